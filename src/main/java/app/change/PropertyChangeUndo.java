package app.change;

import java.lang.reflect.Method;

import app.undo.ChangeEvent2;

/**
 * The undo record of one bean property of an object, taken before the property is set: undoing
 * puts the value back that the property had when the record was made, redo sets again the value
 * it had when it was undone. The property is read through its getter (get or is) and written
 * through its setter of the given type.
 */
public class PropertyChangeUndo extends ChangeEvent2 {

	private final Object target;
	private final String property;
	private final Class type;
	private final Object oldValue;
	private Object newValue;

	public PropertyChangeUndo(Object target, String property, Class type) {
		super(null, true);
		this.target = target;
		this.property = property;
		this.type = type;
		this.oldValue = read();
	}

	@Override
	public void undo() {
		newValue = read();
		write(oldValue);
	}

	@Override
	public void redo() {
		write(newValue);
	}

	@Override
	public Object getValue() {
		return target;
	}

	private String suffix() {
		return Character.toUpperCase(property.charAt(0)) + property.substring(1);
	}

	private Object read() {
		try {
			Method getter;
			try {
				getter = target.getClass().getMethod("get" + suffix());
			} catch (NoSuchMethodException e) {
				getter = target.getClass().getMethod("is" + suffix());
			}
			return getter.invoke(target);
		} catch (Exception e) {
			throw new IllegalArgumentException("No readable property " + property + " on " + target, e);
		}
	}

	private void write(Object value) {
		try {
			target.getClass().getMethod("set" + suffix(), type).invoke(target, value);
		} catch (Exception e) {
			throw new IllegalArgumentException("No writable property " + property + " on " + target, e);
		}
	}
}
