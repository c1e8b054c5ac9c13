/*
 * Holds an exact integer as a BigInteger and, when it is small enough, also as a long with its bit
 * length, so arithmetic on small values can skip BigInteger. Add, subtract, multiply and
 * compareTo2 take the long path only when both operands fit and their bit lengths leave headroom
 * below BIT_LIMIT. Otherwise they fall back to BigInteger. Every result goes back through a
 * constructor, which works out afresh whether it fits.
 */
package geometry.predicates;

import java.math.BigInteger;

/*
 * An implementation of the interface {@link ExactNumber} for 
 * values represented by {@link BigInteger} and {@link long}
 */
public class HybridNumber implements ExactNumber {

	private static final BigInteger MAX_LONG = BigInteger.valueOf(Long.MAX_VALUE);
    private static final BigInteger MIN_LONG = BigInteger.valueOf(Long.MIN_VALUE);
      
    /**
     * Bit lengths are kept below this so long sums, differences and products stay under 2^61 and
     * cannot overflow.
     */
    private static final int BIT_LIMIT = 62;
    
    public static final HybridNumber ONE = new HybridNumber(1L);
    public static final HybridNumber ZERO = new HybridNumber(0L);
    
    protected BigInteger big;
    protected long smallValue;
    protected boolean fitsLong = false;
    protected int bitLength;
   
    public HybridNumber(BigInteger val) 
    {
        big = val;

        // The strict comparisons leave Long.MAX_VALUE and Long.MIN_VALUE on the BigInteger path
        // only.
        if ((big.compareTo(MAX_LONG) < 0) && (big.compareTo(MIN_LONG) > 0)) {
            fitsLong = true;
            smallValue = big.longValue();

            // Counts the shifts needed to empty the magnitude: 5 (binary 101) gives 3, -8 gives 4
            // and zero gives 0.
            bitLength = 0;
            for (long v = Math.abs(smallValue); v != 0; v >>= 1) {
                bitLength += 1;
            }
        }
    }
    
    /**
     * Marks every long as fitting, including the two extremes the BigInteger constructor leaves
     * out.
     */
    public HybridNumber(long l) 
    {
        big = BigInteger.valueOf(l);
        fitsLong = true;
        smallValue = l;

        bitLength = 0;
        for (long v = Math.abs(smallValue); v != 0; v >>= 1) 
        {
            bitLength += 1;
        }
    }
    
    public ExactNumber zero() {return ZERO;}
    public ExactNumber one() {return ONE;}

    public ExactNumber add(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;

        // Two 60-bit operands pass (61 < 62) and their sum stays below 2^61, while a 61-bit
        // operand sends the sum to BigInteger.
        if (fitsLong && n.fitsLong && (bitLength + 1 < BIT_LIMIT)
                && (n.bitLength + 1 < BIT_LIMIT)) 
       {
            return new HybridNumber(smallValue + n.smallValue);
        } else {
            return new HybridNumber(big.add(n.big));
        }
    }

    public ExactNumber subtract(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;

        if (fitsLong && n.fitsLong && (bitLength + 1 < BIT_LIMIT)
                && (n.bitLength + 1 < BIT_LIMIT)) 
       {
            return new HybridNumber(smallValue - n.smallValue);
        } 

        else {
            return new HybridNumber(big.subtract(n.big));
        }
    }

    public ExactNumber multiply(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;

        // Bit lengths of 30 and 31 sum to 61, under the limit, so the product is below 2^61 and
        // fits a long. A factor of one returns the other operand itself rather than a new object.
        if (fitsLong && n.fitsLong && (bitLength + n.bitLength < BIT_LIMIT)) 
        {
            if (smallValue == 1)
                return n;
            else if (n.smallValue == 1)
                return this;
            else
                return new HybridNumber(smallValue * n.smallValue);
        } 
        else {
            return new HybridNumber(big.multiply(n.big));
        }
    }

    public ExactNumber divide2(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;
        // Always works on the BigInteger, truncating toward zero; a zero divisor throws
        // ArithmeticException.
        return new HybridNumber(big.divide(n.big));
    }

    public ExactNumber square() 
    {
        return new HybridNumber(big.multiply(big));
    }

    public ExactNumber gcd(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;
        return new HybridNumber(big.gcd(n.big));
    }

    public int signum() {
        return big.signum();
    }

    public ExactNumber abs() 
    {
        // A non-negative value is returned as the same object.
        if (compareTo2(ZERO) >= 0) 
        {
            return this;
        }

        if (fitsLong) 
        {
            return new HybridNumber(Math.abs(smallValue));
        } 
        else 
        {
            return new HybridNumber(big.abs());
        }
    }

    // because we are using BigInteger, negation is
    // the same as multiplying by -1
    public ExactNumber negate() 
    {
        return new HybridNumber(big.negate());
    }

    public int compareTo2(ExactNumber x) 
    {
        HybridNumber n = (HybridNumber) x;

        if (fitsLong && n.fitsLong && (bitLength + 1 < BIT_LIMIT)
                && (n.bitLength + 1 < BIT_LIMIT)) 
        {
            // The long difference cannot overflow here because the guard keeps both magnitudes
            // under 2^60.
            if ((smallValue - n.smallValue) == 0)
                return 0;
            else
                return (((smallValue - n.smallValue) < 0) ? -1 : 1);
        } 
        else 
        {
            return (big.compareTo(n.big));
        }
    }

    public double doubleValue2() 
    {
        // Converting the long to double rounds once the magnitude passes 2^53.
        if (fitsLong) 
        {
            return smallValue;
        } 
        else {
            return big.doubleValue();
        }
    }

    public float floatValue() 
    {
        if (fitsLong) 
        {
            return smallValue;
        } 
        else 
        {
            return big.floatValue();
        }
    }

    public int intValue() {
        if (fitsLong)
            return (int) smallValue;
        else
            return big.intValue();
    }
 
    public boolean equals(Object o) 
    {
        if (o == this)
            return true;

        if (!(o instanceof HybridNumber))
            return false;

        HybridNumber n = (HybridNumber) o;

        // Both paths compare the same value, since the long copy always matches the BigInteger
        // when fitsLong is set.
        if (fitsLong && n.fitsLong)
            return (smallValue == n.smallValue);
        else
            return (big.equals(n.big));
    }

    public String toString() 
    {
        if (fitsLong)
            return (Long.toString(smallValue));
        else
            return (big.toString());
    }

}
