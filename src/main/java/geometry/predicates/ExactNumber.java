package geometry.predicates;

/**
 * The number interface used in the implementation of geometric algorithms,
 * with implementations ranging from double precision to arbitrary precision
 * arithmetic
 */
public interface ExactNumber 
{
	
	public ExactNumber zero();
	public ExactNumber one();
	public ExactNumber add(ExactNumber other);
	public ExactNumber subtract(ExactNumber other);
	public ExactNumber multiply(ExactNumber other);
	/**
	 * Division rules vary by type: BigIntNumber, LongNumber and HybridNumber truncate,
	 * RationalNumber is exact, and DoubleNumber rounds.
	 */
	public ExactNumber divide2(ExactNumber other);
	public ExactNumber negate();
	public ExactNumber gcd(ExactNumber other);
	public int signum();
	public int compareTo2(ExactNumber other);
	public double doubleValue2();
	
}
