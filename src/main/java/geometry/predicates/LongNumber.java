/*
 * Wraps a single long and does each operation with Java's long arithmetic, so sums, differences
 * and products beyond the long range wrap around instead of growing. Each operation casts its
 * argument to LongNumber and returns a new instance. ONE and ZERO are shared and handed out by
 * one() and zero().
 */
package geometry.predicates;

/**
 * A class for arithmetic functions applied to {@link long} objects.
 * Acts as an implementation of the {@link ExactNumber} interface.
 */

public class LongNumber implements ExactNumber {
    public static final LongNumber ONE = new LongNumber(1L);
    public static final LongNumber ZERO = new LongNumber(0L);
    private long value;
    
    public LongNumber(long value) 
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
        LongNumber number = (LongNumber) other;
        return new LongNumber(value + number.longValue());
    }

    public ExactNumber subtract(ExactNumber other) 
    {
        LongNumber number = (LongNumber) other;
        return new LongNumber(value - number.longValue());
    }

    public ExactNumber multiply(ExactNumber other) 
    {
        LongNumber number = (LongNumber) other;
        return new LongNumber(value * number.longValue());
    }

    public ExactNumber divide2(ExactNumber other) 
    {
        LongNumber number = (LongNumber) other;
        // Truncates toward zero, so -7 divided by 2 gives -3, and a zero divisor throws
        // ArithmeticException.
        return new LongNumber(value / number.longValue());
    }

    /**
     * Runs Euclid's algorithm starting from the larger value: for 12 and 18, 18 % 12 = 6 and 12 %
     * 6 = 0, leaving 6. When one value is zero the other comes back, and two zeros give zero.
     */
    public ExactNumber gcd(ExactNumber other) 
    {
        LongNumber number = (LongNumber) other;
        long gcd;
        boolean test = (value > number.longValue());
        long a = (test ? value : number.longValue());
        long b = (test ? number.longValue() : value);
        
		while (b != 0) 
		{
            gcd = a % b;
            a = b;
            b = gcd;
        }
        return new LongNumber(a);
    }

    public int signum() 
    {
        if (value < 0L) 
        	return -1;
        if (value > 0L) 
        	return 1;
       
        return 0;
    }

    public ExactNumber abs() 
    {
        return new LongNumber(value < 0L ? -value : value);
    }

    public ExactNumber negate() 
    {
        return new LongNumber(-value);
    }

    public int compareTo2(ExactNumber other) {
        LongNumber longNumber = (LongNumber) other;
        // Long.compare gives -1, 0 or 1 directly, for any two long values.
        return Long.compare(value, longNumber.longValue());
    }

    /**
     * Widening to double rounds once the magnitude passes 2^53.
     */
    public double doubleValue2() 
    {
        return value;
    }

    public float floatValue() 
    {
        return value;
    }

    /**
     * Keeps only the low 32 bits.
     */
    public int intValue() 
    {
        return (int) value;
    }

    public long longValue() 
    {
        return value;
    }

    public boolean equals(Object object) 
    {
        if (object == this) 
        {
            return true;
        }
        // An argument that is not a LongNumber, including null, is never equal.
        if (!(object instanceof LongNumber)) 
        {
            return false;
        }
        LongNumber number = (LongNumber) object;
        return ((number.longValue() == value));
    }

    /**
     * Hashes the same long that equals compares, so equal objects hash alike.
     */
    public int hashCode() 
    {
        return Long.hashCode(value);
    }

    public String toString() 
    {
        return (value + "");
    }

}
