package app2.script;

import bsh.EvalError;
import bsh.Interpreter;

/**
 * The script interpreter of the Java scrapbooks: evaluates Java statements with BeanShell.
 */
public class ProductActionListener3 {

	private final Interpreter interpreter = new Interpreter();

	/** Strict Java: variables must be declared with their types. */
	public void setStrict(boolean strict) {
		interpreter.setStrictJava(strict);
	}

	public void setClassLoader(ClassLoader loader) {
		interpreter.setClassLoader(loader);
	}

	public void setVariable(String name, Object value) throws AttributeHandler {
		try {
			interpreter.set(name, value);
		} catch (EvalError e) {
			throw new AttributeHandler(e);
		}
	}

	public Object eval(String statements) throws AttributeHandler {
		try {
			return interpreter.eval(statements);
		} catch (EvalError e) {
			throw new AttributeHandler(e);
		}
	}
}
