package geometry.predicates;

/**
 * An interface for the creation of number types (AKA the factory pattern)
 */
public interface NumberFactory {

	/**
	 * Builds a number of the implementing type from a double.
	 */
	public ExactNumber fromDouble(double n);
}
