/*
 * Puts a plain double behind the ExactNumber interface, so each operation rounds as IEEE floating
 * point does and nothing here is exact. Arguments are cast to DoubleNumber and read through
 * doubleValue2, and every arithmetic result is a new instance.
 */
package geometry.predicates;

/**
 * A class for arithmetic functions applied to {@link double} objects.
 * Acts as an implementation of the {@link ExactNumber} interface.
 */

public class DoubleNumber implements ExactNumber 
{

	private static DoubleNumber ZERO = new DoubleNumber(0d);
    private static DoubleNumber ONE = new DoubleNumber(1d);
    private double value;
    
    public DoubleNumber(double value) 
    {
        this.value = value;
    }
    
    public ExactNumber zero() 
    {
        return ZERO;
    }
    
    public ExactNumber one() 
    {
        return ONE;
    }
    
    public ExactNumber add(ExactNumber other) 
    {
        DoubleNumber doubleNumber = (DoubleNumber) other;
        return new DoubleNumber(value + doubleNumber.doubleValue2());
    }
    
    public ExactNumber subtract(ExactNumber other) 
    {
        DoubleNumber doubleNumber = (DoubleNumber) other;
        return new DoubleNumber(value - doubleNumber.doubleValue2());
    }
    
    public ExactNumber multiply(ExactNumber other) 
    {
        DoubleNumber doubleNumber = (DoubleNumber) other;
        return new DoubleNumber(value * doubleNumber.doubleValue2());
    }
    
    public ExactNumber divide2(ExactNumber other) 
    {
        DoubleNumber doubleNumber = (DoubleNumber) other;
        // Dividing by zero yields an infinity or NaN rather than throwing.
        return new DoubleNumber(value / doubleNumber.doubleValue2());
    }
    
    public ExactNumber negate() 
    {
        return new DoubleNumber(-value);
    }
    
    /**
     * Always returns one, so dividing by this result leaves a value unchanged.
     */
    public ExactNumber gcd(ExactNumber other) 
    {
        return ONE;
    }
    
    /**
     * NaN fails both comparisons and so reports 0, as does -0.0.
     */
    public int signum() 
    {
        if (value < 0d) 
        	return -1;
        if (value > 0d) 
        	return 1;
        return 0;
    }
    
    public int compareTo2(ExactNumber other) 
    {
        if (other == this) 
        	return 0;
        
        DoubleNumber doubleNumber = (DoubleNumber) other;
        
		// Decides by the sign of the difference; when both values are the same infinity the
		// difference is NaN, so the result is 0.
		if ((value - doubleNumber.doubleValue2()) < 0d) 
		{
            return -1;
        } 
		else if ((value - doubleNumber.doubleValue2()) > 0d) 
		{
            return 1;
        }
		return 0;
    }
    
    public boolean equals(Object object) 
	{
        if (object == this) 
        	return true;
        
        if (!(object instanceof DoubleNumber)) 
        	return false;
        
        DoubleNumber doubleNumber = (DoubleNumber) object;
        // Uses ==, so 0.0 equals -0.0 and a NaN equals nothing but the same object.
        return (value == doubleNumber.doubleValue2());
    }
    
    public double doubleValue2() 
    {
        return value;
    }
    
    public String toString() 
    {
        return value + "";
    }

}
