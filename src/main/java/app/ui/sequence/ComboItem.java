/*
 * Pairs a display label with a model value for a combo box; the item shows its label and is
 * compared by its value.
 */
package app.ui.sequence;

public class ComboItem {

	private String text;
	private Object value;
	final ModelComboBox combo;

	public ComboItem(ModelComboBox combo, String text, Object value) {
		this.combo = combo;

		setEntry(text, value);
	}

	protected void setEntry(String text, Object value) {
		setText(text);
		setValue(value);
	}

	protected void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	protected void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return getText();
	}

	@Override
	public boolean equals(Object o) {
		Object otherValue, ownValue;

		if(o instanceof ComboItem) {
			otherValue = ((ComboItem)o).getValue();
			ownValue = getValue();

			if(otherValue == ownValue) {
				return true;
			}
			else if(otherValue != null && ownValue != null && otherValue.equals(ownValue)) {
				return true;
			}
			else if(otherValue != null && otherValue.equals(ownValue)) {
				return true;
			}
			else if(ownValue != null && ownValue.equals(otherValue)) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return super.equals(o);
		}
	}
}
