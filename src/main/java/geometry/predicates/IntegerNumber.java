package geometry.predicates;

/**
 * A number of the int range, with the arithmetic of {@link LongNumber}.
 */
public class IntegerNumber extends LongNumber {

    public IntegerNumber(int value) {
        super(value);
    }
}
