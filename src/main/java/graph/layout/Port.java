/*
 * Models one slot on a side of a node box. nextStart hands out successive positions along the side
 * and nextEnd successive outward offsets. Other methods convert between port-local coordinates and
 * absolute points. The side number 0..3 and the inverted flag fix the directions: along follows
 * the side and is reversed when inverted, while across does not depend on inverted. setBase and
 * setInitial set where the sequences begin and reset returns to them; the extent methods predict
 * positions from the number of edges in items.
 */
package graph.layout;

import app.graph.EdgeList;
import geometry.Point2;

public class Port {

    int side;
    public double start;
    public double end;
    /**
     * baseStart and spacing drive the start sequence; initialPosition, minSpacing and increment
     * drive the end sequence.
     */
    double baseStart;
    double minSpacing;
    double spacing;
    double increment;
    public EdgeList items;
    double initialPosition;
    double originX;
    double originY;
    boolean inverted;

    public void setStart(double value) {
        start = value;
    }

    public void setMinSpacing(double value) {
        minSpacing = value;
    }

    public void setSpacing(double value) {
        spacing = value;
    }

    public void setUniform(double value) {
        setStartAndIncrement(value, value);
    }

    /**
     * min becomes minSpacing and step becomes increment; spacing for the start sequence is not
     * touched.
     */
    public void setStartAndIncrement(double min, double step) {
        increment = step;
        setMinSpacing(min);
    }

    /**
     * After setBase the first call returns baseStart itself, then baseStart + spacing, and so on.
     */
    public double nextStart() {
        start += spacing;
        return start;
    }

    /**
     * The end jumps to at least minSpacing on the way up. With end 5, increment 10 and minSpacing
     * 20, the calls return 20 and then 30.
     */
    public double nextEnd() {
        if (end < minSpacing)
            end = Math.max(end + increment, minSpacing);
        else
            end += increment;
        return end;
    }

    public void setEnd(double value) {
        end = value;
    }

    public void setBounds(double base, double initial) {
        setBase(base);
        setInitial(initial);
    }

    public void setInitial(double value) {
        initialPosition = value;
        end = value;
    }

    public void setBase(double value) {
        baseStart = value;
        // Backing off by one spacing makes the first nextStart land exactly on the base. Because
        // reset uses the current spacing, changing spacing later shifts this value.
        start = baseStart - spacing;
    }

    public void reset() {
        setInitial(initialPosition);
        setBase(baseStart);
    }

    public double maxExtent() {
        if (items.size() < 1)
            return initialPosition;
        // For a positive increment, this equals the end that nextEnd reaches after one call per
        // item, starting from initialPosition. Initial 5, increment 10, minSpacing 20 and two
        // items give max(25, 30) = 30.
        return Math.max(initialPosition + increment * items.size(), minSpacing + increment * (items.size() - 1));
    }

    /**
     * The same prediction for an arbitrary number of calls instead of the item count.
     */
    public double extentFor(int offset) {
        if (offset == 0)
            return initialPosition;
        return Math.max(initialPosition + increment * offset, minSpacing + increment * (offset - 1));
    }

    /**
     * Computes the same value as maxExtent.
     */
    public double totalExtent() {
        if (items.size() == 0)
            return initialPosition;
        else
            return Math.max(initialPosition + increment * items.size(), minSpacing + increment * (items.size() - 1));
    }

    /**
     * This is the start nextStart returns for the last item, and totalLength lies one spacing
     * beyond it. With base 0, spacing 20 and three items they are 40 and 60.
     */
    public double lastStart() {
        if (items.size() < 1)
            return baseStart;
        return baseStart + spacing * (items.size() - 1);
    }

    public double totalLength() {
        if (items.size() < 1)
            return baseStart;
        return baseStart + spacing * items.size();
    }

    /**
     * Spacing, increment and minSpacing default to 20, while base and initial position default to
     * 0.
     */
    Port(double x, double y, int side, boolean flag) {
        baseStart = 0.0d;
        minSpacing = 20D;
        initialPosition = 0.0d;
        spacing = 20D;
        increment = 20D;
        items = new EdgeList();
        this.side = side;
        inverted = flag;
        originX = x;
        originY = y;
    }

    /**
     * Maps a distance along the side and an offset across it to an absolute point measured from
     * the origin corner; inverted reverses only the along term. Side 0, not inverted, origin (10,
     * 5), along 20, across 8 gives (30, -3).
     */
    public Point2 pointFor(double along, double across) {
        if (inverted) {
            switch (side) {
                case 0:
                    return new Point2(originX - along, originY - across);

                case 1:
                    return new Point2(originX + across, originY - along);

                case 2:
                    return new Point2(originX + along, originY + across);

                case 3:
                    return new Point2(originX - across, originY + along);
            }
        } else {
            switch (side) {
                case 0:
                    return new Point2(originX + along, originY - across);

                case 1:
                    return new Point2(originX + across, originY + along);

                case 2:
                    return new Point2(originX - along, originY + across);

                case 3:
                    return new Point2(originX - across, originY - along);
            }
        }
        // Reached only for a side outside 0..3, as in the other conversions.
        throw new RuntimeException("Cannot be!");
    }

    /**
     * Recovers the along term of a point, so calling distance on pointFor(a, c) returns a.
     */
    public double distance(double x, double y) {
        if (inverted) {
            switch (side) {
                case 0:
                    return originX - x;

                case 1:
                    return originY - y;

                case 2:
                    return x - originX;

                case 3:
                    return y - originY;
            }
        } else {
            switch (side) {
                case 0:
                    return x - originX;

                case 1:
                    return y - originY;

                case 2:
                    return originX - x;

                case 3:
                    return originY - y;
            }
        }
        throw new RuntimeException("Cannot be!");
    }

    /**
     * Recovers the across term; it ignores inverted because pointFor's across term does too.
     */
    public double outwardDistance(double x, double y) {
        switch (side) {
            case 0:
                return originY - y;

            case 1:
                return x - originX;

            case 2:
                return y - originY;

            case 3:
                return originX - x;
        }
        throw new RuntimeException("Cannot be!");
    }

    /**
     * Returns only the y coordinate that pointFor would give for the same arguments.
     */
    public double perpCoordinate(double along, double across) {
        if (inverted) {
            switch (side) {
                case 0:
                    return originY - across;

                case 1:
                    return originY - along;

                case 2:
                    return originY + across;

                case 3:
                    return originY + along;
            }
        } else {
            switch (side) {
                case 0:
                    return originY - across;

                case 1:
                    return originY + along;

                case 2:
                    return originY + across;

                case 3:
                    return originY - along;
            }
        }
        throw new RuntimeException("Cannot be!");
    }

    /**
     * Returns only the x coordinate that pointFor would give for the same arguments.
     */
    public double portPosition(double along, double across) {
        if (inverted) {
            switch (side) {
                case 0:
                    return originX - along;

                case 1:
                    return originX + across;

                case 2:
                    return originX + along;

                case 3:
                    return originX - across;
            }
        } else {
            switch (side) {
                case 0:
                    return originX + along;

                case 1:
                    return originX + across;

                case 2:
                    return originX - along;

                case 3:
                    return originX - across;
            }
        }
        throw new RuntimeException("Cannot be!");
    }
}
