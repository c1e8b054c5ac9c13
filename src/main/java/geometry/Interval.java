package geometry;

/**
 * A closed interval [low, high] of the line with the object it stands for and a number that tells
 * apart intervals with the same ends.
 */
class Interval
{
    private final double low;
    private final double high;
    private final Object data;
    private final int id;

    public Interval( double low, double high, Object data, int id )
    {
        this.low = low;
        this.high = high;
        this.data = data;
        this.id = id;
    }

    public double getLow( )
    {
        return low;
    }

    public double getHigh( )
    {
        return high;
    }

    public Object getData( )
    {
        return data;
    }

    public int getId( )
    {
        return id;
    }
}
