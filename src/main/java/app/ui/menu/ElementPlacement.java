/*
 * Holds two lane shapes, a name and a point. They are set once by the package-private constructor
 * and read back through getters; nothing here changes them afterwards.
 */
package app.ui.menu;

import java.awt.Point;

import app.shapes.LaneShape;

public class ElementPlacement
{
    private LaneShape first;
    private LaneShape second;
    private String name;
    private Point location;

    ElementPlacement(LaneShape first, LaneShape second, String name, Point location) {
        this.first = first;
        this.second = second;
        this.name = name;
        this.location = location;
    }

    public Point getLocation()
    {
        return location;
    }

    public LaneShape getFirst()
    {
        return first;
    }

    public LaneShape getSecond()
    {
        return second;
    }

    public String getName()
    {
        return name;
    }
}
