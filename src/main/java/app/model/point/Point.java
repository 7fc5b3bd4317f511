/*
 * Mutable pair of float coordinates; the no-argument constructor leaves both at 0.
 */
package app.model.point;

/** 点 */

public class Point {
    public float x;
    public float y;
    public Point(){

    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
