/*
 * Every call to throwUnsupported ends in a NullPointerException, because throw null raises one.
 */
package app.device.temp;

public class UnsupportedStub {

    public void throwUnsupported() {
        throw null;
    }

}
