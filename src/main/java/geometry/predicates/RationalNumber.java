/*
 * Represents an exact fraction as a BigIntNumber numerator and denominator, so geometric
 * predicates can use values such as 1/3 without rounding. Add, subtract, multiply and divide2
 * cross-multiply into a new object without reducing, so parts grow and denominators may turn
 * negative. For that reason signum, compareValues and areEqual account for both signs and compare
 * by cross products rather than by fields. The numerator/denominator constructors reject a zero
 * denominator through setFraction, while reduce and divideBy change the object in place.
 */
package geometry.predicates;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An implementation of the interface {@link ExactNumber} representing 
 * a fraction of two {@link BigIntNumber} values
 */  

public class RationalNumber implements Comparable, ExactNumber 
{

	private BigIntNumber numerator;
    private BigIntNumber denominator;
	
	/**
	 * Converts a double exactly by splitting its IEEE 754 bits into sign, 11-bit biased exponent
	 * and 52-bit fraction. For 1.0 the exponent field is 1023 and the mantissa with its implicit
	 * leading bit is 2^52. Subtracting 1075 (the 1023 bias plus 52 fraction bits) leaves an
	 * exponent of -52, giving 2^52 / 2^52.
	 */
	public RationalNumber(double value) 
	{
		long val = Double.doubleToLongBits(value);

	// mask and compute sign
		int sign = ((val >> 63) == 0 ? 1 : -1);

		int exponent = (int)((val >> 52) & 0x7ffL);
		// Subnormal numbers (exponent field 0) have no implicit leading bit, so their fraction is
		// doubled instead, while normal numbers get bit 52 set.
		long mantissa = (exponent == 0)?
		(val & 0xfffffffffffffL) << 1 :
		(val & 0xfffffffffffffL) | 0x10000000000000L;
	
		exponent -= 1075;
	
		numerator = new BigIntNumber(sign * mantissa);
	
		// A positive exponent scales the numerator by 2^exponent and a negative one becomes a
		// power-of-two denominator, unreduced: 0.5 gives 2^52 / 2^53.
		if (exponent == 0) 
		{
			denominator = BigIntNumber.ONE;
		}
	
		else if (exponent > 0) 
		{
			numerator = (BigIntNumber)numerator.multiply(new BigIntNumber(TWO.pow(exponent)));
			denominator = BigIntNumber.ONE;
		}
		else 
		{
			BigInteger tempD = TWO.pow(-exponent);
			denominator = new BigIntNumber(tempD);
		}
	}
	
	protected ExactNumber fromBigInteger(BigInteger val) {return null;}
	
	/**
	 * Both arguments must be BigIntNumber instances, otherwise the cast throws ClassCastException;
	 * the arithmetic methods build their results through this constructor.
	 */
	public RationalNumber(ExactNumber numerator, ExactNumber denominator) 
	{

        setFraction((BigIntNumber)numerator, (BigIntNumber)denominator);
    }


    public RationalNumber(BigIntNumber numerator, BigIntNumber denominator) {
        /**
     * Creates a RationalNumber from two BigIntNumber objects.
     *
     * @param numerator numerator
     * @param denominator denominator
		*/

        setFraction(numerator, denominator);

        if (denominator.equals(BigIntNumber.ZERO)) 
        {
            throw new IllegalArgumentException("Denominator must be != 0");
        } 
        else 
        {
            this.numerator = numerator;
            this.denominator = denominator;
        }

    }

    public RationalNumber(int numerator, int denominator) {
        /**
     * Creates a RationalNumber from two integers.
     *
     * @param numerator numerator
     * @param denominator denominator
		*/
        this(new BigIntNumber(numerator), new BigIntNumber(denominator));
    }

    public RationalNumber(int numerator) {
        this(numerator, 1);
    }

    public RationalNumber(BigIntNumber numerator) {
        this(numerator, BigIntNumber.ONE);
    }

    /**
     * Throws IllegalArgumentException for a zero denominator before touching either field; a
     * negative denominator is accepted as is.
     */
    private void setFraction(BigIntNumber n, BigIntNumber d) {
        if (d.equals(BigIntNumber.ZERO)) {
            throw new IllegalArgumentException("Denominator must be != 0");
        } else {
            this.numerator = n;
            this.denominator = d;
        }
    }

    static private BigInteger TWO = BigInteger.valueOf(2);
    
    public ExactNumber zero()
    {
    	return ZERO;
    }

    public ExactNumber one()
    {
    	return ONE;
    }

    public final static RationalNumber ONE = new RationalNumber(BigIntNumber.ONE);
    public final static RationalNumber ZERO = new RationalNumber(BigIntNumber.ZERO);
   

    public ExactNumber getDenominator() {
        return denominator;
    }

    public ExactNumber getNumerator() {
        return numerator;
    }
    
    /**
     * Divides the exact parts as BigDecimal to 400 decimal places, rounding away from zero, before
     * narrowing to double, so 1/2 and 2/4 give the same result.
     */
    public double doubleValue2() 
    {
        return new BigDecimal(numerator.value).divide(new BigDecimal(denominator.value),
                100 * 4, BigDecimal.ROUND_UP).doubleValue();
    }

    public float floatValue() 
    {
        return ((float) numerator.doubleValue2() / (float)
                denominator.doubleValue2());
    }

    /**
     * A zero numerator reports 0 whatever the denominator's sign; otherwise -1/-2 gives (-1)(-1) =
     * 1.
     */
    public int signum()
    {
    	// The sign combines both parts, since the results of inverse and divide2 can carry a
    	// negative denominator.
    	if(numerator.equals(BigIntNumber.ZERO))
    		return 0;
    	else
    		return numerator.signum() * denominator.signum();
    }
    public ExactNumber gcd(ExactNumber other)
    {
    		return RationalNumber.ONE;
    }
    
    /**
     * Swaps the parts, so the inverse of zero has a zero denominator and throws
     * IllegalArgumentException.
     */
    public RationalNumber inverse()
    {
    	return new RationalNumber(getDenominator(),getNumerator());
    }
    
    public RationalNumber abs()
    {
    	BigIntNumber na = (BigIntNumber)numerator.abs();
    	BigIntNumber da = (BigIntNumber)denominator.abs();
    	return new RationalNumber(na,da);
    }
    public RationalNumber square()
    {
    	BigIntNumber sn = (BigIntNumber)numerator.square();
    	BigIntNumber sd = (BigIntNumber)denominator.square();
    	return new RationalNumber(sn,sd);
    }

    /**
     * Add a RationalNumber object to this one.
     *
     * @param r addend
     * @return sum
     * @throws ClassCastException if r is not a RationalNumber
		*/
    public ExactNumber add(ExactNumber r) {
        RationalNumber newr = (RationalNumber)r;
        ExactNumber newNumerator, newDenominator;

        // Computes a/b + c/d as (ad + cb)/bd without reducing: 1/2 + 1/3 gives (3 + 2)/6 = 5/6.
        newNumerator = numerator.multiply(newr.getDenominator());
        newNumerator = newNumerator.add(newr.getNumerator().multiply(getDenominator()));
        newDenominator = denominator.multiply(newr.getDenominator());

        return new RationalNumber(newNumerator, newDenominator);
    }

    /**
     * Subtract a RationalNumber object from this one.
     *
     * @param r subtrahend
     * @return difference
     * @throws ClassCastException if r is not a RationalNumber    */
    public ExactNumber subtract(ExactNumber r) {
            RationalNumber newr = (RationalNumber)r;
            ExactNumber newNumerator, newDenominator;

            newNumerator = numerator.multiply(newr.getDenominator());
            newNumerator = newNumerator.subtract(newr.getNumerator().multiply(getDenominator()));
            newDenominator = denominator.multiply(newr.getDenominator());

            return new RationalNumber(newNumerator, newDenominator);
        }

    /**
     * Multiply this object by a RationalNumber.
     *
     * @param r multiplicand
     * @return product
     * @throws ClassCastException if r is not a RationalNumber   */
    public ExactNumber multiply(ExactNumber r) {
            RationalNumber newr = (RationalNumber)r;
            ExactNumber newNumerator;
            ExactNumber newDenominator;

            newNumerator = numerator.multiply(newr.getNumerator());
            newDenominator = denominator.multiply(newr.getDenominator());


            return new RationalNumber(newNumerator, newDenominator);
        }

    /**
     * Divide this object by a RationalNumber.
     *
     * @param r divisor
     * @return quotient
     * @throws ClassCastException if r is not a RationalNumber    */
    public ExactNumber divide2(ExactNumber r) {
            RationalNumber newr = (RationalNumber)r;
            ExactNumber newNumerator;
            ExactNumber newDenominator;

            // Multiplies by the divisor's reciprocal, so a divisor with a zero numerator gives a
            // zero denominator, which the constructor rejects with IllegalArgumentException. A
            // negative divisor leaves its sign in the denominator.
            newNumerator = numerator.multiply(newr.getDenominator());
            newDenominator = denominator.multiply(newr.getNumerator());


            return new RationalNumber(newNumerator, newDenominator);
        }

    /**
     * Changes this object in place, dividing both parts with BigIntNumber's truncating division,
     * so the value is kept only when d divides both.
     */
    public void divideBy(BigIntNumber d) {
        numerator = (BigIntNumber)numerator.divide2(d);
        denominator = (BigIntNumber)denominator.divide2(d);
    }

    /**
     * Divides both parts by their gcd in place, e.g. 6/4 becomes 3/2. Because BigInteger.gcd is
     * never negative, the signs of both parts are kept. A zero gcd skips the division.
     */
    public void reduce() {
        BigIntNumber gcd = (BigIntNumber)numerator.gcd(denominator);
        if (gcd.equals(gcd.zero())) 
        {
            return;
        } 
        else 
        {
            divideBy(gcd);
        }
    }

    /**
     * Get the value of this object negated (+/-)
     *
     * @return negated result */
        public ExactNumber negate() {
            // Only the numerator changes sign; the denominator object is shared with this one.
            return new RationalNumber(numerator.negate(), denominator);
        }

    public int compareTo(Object o) 
    {
        RationalNumber x = (RationalNumber)o;
        return compareValues(this, x);
    }

    public int compare(RationalNumber x) {
        return compareValues(this, x);
    }
    public int compareTo2(ExactNumber x)
    {
    	RationalNumber xRational = (RationalNumber)x;
    	return compareValues(this, xRational);
    }
    
    static public int compare(Object x, Object y) 
    {
        return compareValues((RationalNumber)x, (RationalNumber)y);
    }

    /**
     * Compares by the sign of xn*yd - yn*xd, corrected by the signs of both denominators.
     */
    static public int compareValues(RationalNumber x, RationalNumber y) 
    {

        // For 1/2 against 1/3 this gives 1*3 - 1*2 = 1, so 1. For 1/-2 against 0/1 the difference
        // is 1, but the denominator signs -1 and 1 flip it to -1, as -1/2 is smaller.
        ExactNumber evenX = x.getNumerator().multiply(y.getDenominator());
        ExactNumber evenY = y.getNumerator().multiply(x.getDenominator());
        ExactNumber d = evenX.subtract(evenY);
        return d.signum() * x.getDenominator().signum() * y.getDenominator().signum();
    }
    
    public boolean equals(Object o)
    { 
        if (this == o) 
        {
            return true;
        }
        if (!(o instanceof RationalNumber)) 
        {
	        return false;
	    }

        RationalNumber that = (RationalNumber) o;
        return areEqual(this, that);
    }

    /**
     * Hashes the double value rather than the parts, so 1/2 and 2/4, which equals treats as equal,
     * get the same hash.
     */
    public int hashCode()
    {
        return Double.valueOf(doubleValue2()).hashCode();
    }

    public boolean equalTo(RationalNumber x) 
    {
        if (this == x) 
        {
            return true;
        }
        return areEqual(this, x);
    }
    
    static public boolean areEqual(RationalNumber x, RationalNumber y) 
    {
        if (x == y)
            return true;

        // Zero over any denominator equals any other zero, e.g. 0/3 and 0/-5.
        if (x.getNumerator().equals(BigIntNumber.ZERO)  &&  y.getNumerator().equals(BigIntNumber.ZERO)) 
        {
            return true;
        }

        if (x.getNumerator().equals(y.getNumerator())   && x.getDenominator().equals(y.getDenominator())) 
        {
            return true;
        }

        
        // Cross multiplication compares the values without changing either argument.
        if (compareValues(x, y) == 0) 
        {
            return (true);
        } 
        else {
            return false;
        }
    }
    
	public String toString() {
		return("[" + numerator.toString() + " / " + denominator.toString() + "]");
	}

}
