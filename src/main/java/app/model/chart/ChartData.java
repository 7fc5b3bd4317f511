/*
 * Carries chart input as public fields: a point list, a count and a maximum.
 */
package app.model.chart;

import java.util.List;

public class ChartData {
    public int count;
    public List<ChartPoint> points;
    public float maximum;

    public int getCount() {
        return count;
    }

    /**
     * Non-static inner class, so each ChartPoint needs an enclosing ChartData instance to be
     * created.
     */
    public class ChartPoint {
        public float x;
        public float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    public float getMaximum() {
        return maximum;
    }

}
