/*
 * Wraps an arbitrary-precision BigInteger so geometric code can compute through the ExactNumber
 * interface without overflow. Each operation casts its argument to BigIntNumber, so passing
 * another ExactNumber type throws ClassCastException. Each operation returns a new instance
 * instead of changing either operand. RationalNumber builds its fractions from these objects and
 * reads the value field directly.
 */
package geometry.predicates;

import java.math.BigInteger;

/**
 * A class for arithmetic functions applied to {@link BigInteger} objects.
 * Acts as an implementation of the {@link ExactNumber} interface.
 */

public class BigIntNumber implements ExactNumber {

	// represent 1 and zero
	public final static BigIntNumber ONE = new BigIntNumber(1);
    public final static BigIntNumber ZERO = new BigIntNumber(0);

    /**
     * Protected so RationalNumber can hand it straight to BigDecimal when converting a fraction to
     * double.
     */
    protected BigInteger value;
    
    public BigIntNumber(long val) 
    {
        value = BigInteger.valueOf(val);
    }
    
    public BigIntNumber(BigInteger val) 
    {
        value = val;
    }
    
    public ExactNumber zero() {return ZERO;}
    public ExactNumber one() {return ONE;}
    
    public ExactNumber add(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return new BigIntNumber(value.add(s.value));
    }
    public ExactNumber subtract(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return new BigIntNumber(value.subtract(s.value));
    }
    public ExactNumber multiply(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return new BigIntNumber(value.multiply(s.value));
       
    }
    /**
     * Integer division truncating toward zero, as BigInteger.divide does: -7 divided by 2 gives
     * -3, and a zero divisor throws ArithmeticException.
     */
    public ExactNumber divide2(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return new BigIntNumber(value.divide(s.value));
       
    }
    public ExactNumber square() 
    {
    	return new BigIntNumber(value.multiply(value));
    }
    /**
     * The result is never negative, e.g. -12 and 18 give 6, while two zeros give zero, which
     * RationalNumber.reduce checks for.
     */
    public ExactNumber gcd(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return new BigIntNumber(value.gcd(s.value));
    }
    public int signum() 
    {
        return value.signum();
    }
    public ExactNumber abs() 
    {
        return new BigIntNumber(value.abs());
    }
    public ExactNumber negate() 
    {
        return new BigIntNumber(value.negate());
    }
    
    public int compareTo2(ExactNumber x) 
    {
        BigIntNumber s = (BigIntNumber) x;
        return value.compareTo(s.value);
    }
    /**
     * Shares the immutable BigInteger instance rather than duplicating its digits.
     */
    public static BigIntNumber copyOf(ExactNumber x) 
    {
        return new BigIntNumber(((BigIntNumber) x).value);
    }
    
    public double doubleValue2() 
    {
        return value.doubleValue();
    }
    public float floatValue() 
    {
    	// returns the value stored in big integer as type float
        return value.floatValue();
    }
    /**
     * Keeps only the low 32 bits, so values outside the int range come back wrapped.
     */
    public int intValue()
    {
        return value.intValue();
     }    
    
	public boolean equals(Object o) 
	{
        if (o == this) 
        	return true;
        
        if (!(o instanceof BigIntNumber)) 
        	return false;
        
        BigIntNumber b = (BigIntNumber) o;
        return value.equals(b.value);
    }
    
    public String toString() 
    {
        return (value.toString());
    }
    
}
