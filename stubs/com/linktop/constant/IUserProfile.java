// Stand-in for the Linktop health monitor SDK's IUserProfile (the person measured, for ECG).
package com.linktop.constant;

public interface IUserProfile {
    int getGender();

    long getBirthday();

    int getHeight();

    int getWeight();

    String getUsername();
}
