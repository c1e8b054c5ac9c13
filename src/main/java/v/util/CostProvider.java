package v.util;

import app.graph.EdgeMap;

/**
 * An edge map whose values are costs that a subclass computes (cost); read as an int, a double or
 * an Integer. Costs are not set from outside: the setters change nothing.
 */
public abstract class CostProvider implements EdgeMap {

    public abstract int cost(Object edge);

    public int getInt(Object edge) {
        return cost(edge);
    }

    public double getDouble(Object edge) {
        return cost(edge);
    }

    public Object getObject(Object edge) {
        return Integer.valueOf(cost(edge));
    }

    public boolean getBoolean(Object edge) {
        return cost(edge) != 0;
    }

    public void setObject(Object edge, Object value) {
    }

    public void setInt(Object edge, int value) {
    }

    public void setDouble(Object edge, double value) {
    }

    public void setBoolean(Object edge, boolean value) {
    }
}
