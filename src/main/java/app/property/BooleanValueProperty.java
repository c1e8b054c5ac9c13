/*
 * Adapts a boolean flag held by a subclass to the Object value API: getValue boxes readFlag, and
 * setValue unboxes a Boolean into setFlag.
 */
package app.property;

public abstract class BooleanValueProperty extends AbstractValueHolder {

    protected abstract boolean readFlag();

    protected abstract void setFlag(boolean val);


	@Override
	public Object getValue() {
		return new Boolean(readFlag());
	}

	@Override
	public void setValue(Object v) {
		// Anything but a Boolean fails the cast with ClassCastException, and null fails when it is
		// unboxed.
		setFlag(((Boolean) v).booleanValue());
	}

}
