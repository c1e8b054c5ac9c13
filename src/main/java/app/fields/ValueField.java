package app.fields;

import javax.swing.JTextField;

/**
 * A one-line field whose value is committed on Enter or when the field loses the focus. A value the
 * field's format does not accept, or that commitText refuses, is not taken: onReset is told, and
 * the field shows the last value taken again.
 */
public abstract class ValueField extends EditableField {

	private final FieldFormat format;
	private String taken = "";

	protected ValueField(FieldFormat format) {
		super(FieldKind.SINGLE_LINE);
		this.format = format;
	}

	protected ValueField(int columns) {
		this((FieldFormat) null);
		((JTextField) getTextComponent()).setColumns(columns);
	}

	/** Takes the value; answers whether it was taken. */
	protected abstract boolean commitText(String newValue);

	/** Told when a value was not taken. */
	protected abstract void onReset();

	@Override
	public void setValue(String value, boolean notify) {
		super.setValue(value, notify);
		if (!notify) {
			taken = getValue();
		}
	}

	@Override
	protected final boolean valueCommitted(String newValue) {
		if ((format == null || format.accepts(newValue)) && commitText(newValue)) {
			taken = newValue;
			return true;
		}
		onReset();
		getTextComponent().setText(taken);
		return false;
	}

	@Override
	protected void editingStopped() {
	}
}
