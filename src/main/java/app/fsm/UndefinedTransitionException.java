package app.fsm;

/**
 * Thrown when a state machine receives a transition that its current state does not define.
 */
public class UndefinedTransitionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UndefinedTransitionException(String message) {
        super(message);
    }
}
