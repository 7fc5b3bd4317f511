/*
 * Supplies a person's gender, birthday, height and weight to the library through its IUserProfile
 * interface. Each getter returns the matching public field.
 */
package app.device.temp.ble;

import androidx.annotation.NonNull;

import com.linktop.constant.IUserProfile;

public class UserProfile implements IUserProfile {

    public int gender;
    public long birthday;
    public int height;
    public int weight;
    /**
     * Defaults to empty rather than null because getUsername is marked NonNull and the constructor
     * does not set it.
     */
    public String username = "";

    public UserProfile(int gender, long birthday, int height, int weight) {
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public long getBirthday() {
        return birthday;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    @NonNull
    public String getUsername() {
        return username;
    }
}
