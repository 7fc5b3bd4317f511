/*
 * Pairs a success flag with a message; the no-argument constructor leaves success false and
 * message null.
 */
package app.model.point;

/**
 * The type Result.
 *
 */

public class Result {
    public String message;
    public boolean success;

    public Result(){

    }

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }

    public Result(boolean isSuccess, String message) {
        this.success = isSuccess;
        this.message = message;
    }
}
