package app.codegen4;

/**
 * The policy that ObjectUtil's comparisons of template objects run under (ObjectUtil.setPolicy):
 * whether two objects are compared at all, and whether the run went past what the policy allows.
 */
public interface ExecutionContext {

	/** Whether the two objects are to be compared; when not, a comparison gives the permissive flag. */
	boolean matches(Object first, Object second);

	/** Whether the comparisons went past the policy's limit; the generator then asks for a smaller selection. */
	boolean isExhausted();

	/** isExhausted, as the generators also name it. */
	default boolean isLimitReached() {
		return isExhausted();
	}

	default boolean isLimitExceeded() {
		return isExhausted();
	}

	default boolean isExceeded() {
		return isExhausted();
	}

	default boolean isFailed() {
		return isExhausted();
	}
}
