package app2.script;

/**
 * A script that failed to evaluate: its message tells where and why (from BeanShell's EvalError).
 */
public class AttributeHandler extends Exception {

	public AttributeHandler(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
