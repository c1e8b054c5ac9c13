/*
 * Mutable 2D vector of two doubles, changed in place by normalize, negate, scale and the setters.
 * Its static helpers build new vectors or Point2D values from points and vectors and leave their
 * arguments unchanged.
 */
package app.geom;

import java.awt.geom.Point2D;

/**
 * Class representing 2D vector
 */

public class Vector2D {
    private double xValue;
    private double yValue;

    public Vector2D() {
        xValue = 0.0;
        yValue = 0.0;
    }

    /**
     * This constructor expects another Vector2D object and clone that.
     */
    public Vector2D(Vector2D another) {
        // Reads the other vector's fields directly, so later changes to another do not affect this
        // one.
        xValue = another.xValue;
        yValue = another.yValue;
    }

    public Vector2D(double newX, double newY) {
        xValue = newX;
        yValue = newY;
    }

    public double getX() {
        return xValue;
    }

    public void setX(double newValue) {
        xValue = newValue;
    }

    public double getY() {
        return yValue;
    }

    public void setY(double newValue) {
        yValue = newValue;
    }

    public void normalize() {
        // Example: (3, 4) has length 5 and becomes (0.6, 0.8). A zero vector stays (0, 0) instead
        // of being divided by zero.
        double vectorLength = length();
        if (vectorLength != 0.0) {
            xValue /= vectorLength;
            yValue /= vectorLength;
        }
    }

    public double length() {
        return Math.sqrt(lengthSquared());
    }

    public double lengthSquared() {
        // Squaring drops the sign, so (-3, 4) gives 25.
        return xValue * xValue + yValue * yValue;
    }

    public void negate() {
        xValue = -xValue;
        yValue = -yValue;
    }

    public void scale(double amount) {
        xValue *= amount;
        yValue *= amount;
    }

    /**
     * Dot product of two vectors: x*x + y*y.
     */
    static public double dot(Vector2D vectorA, Vector2D vectorB) {
        return vectorA.xValue * vectorB.xValue + vectorA.yValue * vectorB.yValue;
    }

    /**
     * Vector2D Interface for Geom package
     */
    public static Vector2D vectorFromPoint(Point2D p, double directionFlag) {
        // directionFlag multiplies both coordinates: 1 keeps the point as it is, and -1 gives the
        // opposite vector, so (2, 5) becomes (-2, -5).
        return new Vector2D(p.getX() * directionFlag, p.getY() * directionFlag);
    }

    public static Point2D vectorToPoint(Vector2D v, double directionFlag) {
        return new Point2D.Double(v.getX() * directionFlag, v.getY() * directionFlag);
    }

    public static Vector2D vectorBetween(Point2D a, Point2D b) {
        // The result is a minus b, the vector from b to a: a = (3, 4) and b = (1, 1) give (2, 3).
        return new Vector2D(a.getX() - b.getX(), a.getY() - b.getY());
    }

    public static Vector2D pointMinusVector(Point2D p, Vector2D v) {
        return new Vector2D(p.getX() - v.getX(), p.getY() - v.getY());
    }

    public static Vector2D add(Vector2D a, Vector2D b) {
        return new Vector2D(a.getX() + b.getX(), a.getY() + b.getY());
    }

    public static Point2D pointPlusVector(Point2D p, Vector2D v) {
        return new Point2D.Double(p.getX() + v.getX(), p.getY() + v.getY());
    }
}
