/*
 * Maps code 1 to "Yes" and code 2 to "No", and any other code to "Unspecified".
 */
package app.ui.property;

public class YesNoEditor extends IntEnumPropertyEditor {
	private static final String[] labels = new String[] {
			"Unspecified",
			"Yes",
			"No" };

	@Override
	protected String toLabel(int value) {
		if(value == 1) {
			return labels[1]; 
		}
		if(value == 2) {
			return labels[2];
		}
		return labels[0];
	}

	/**
	 * An unknown label stores 0 and -1 is never returned, so setValue always writes.
	 */
	@Override
	protected int fromLabel(String label) {
		if(label.equals(labels[1])) {
			return 1;
		}
		if(label.equals(labels[2])) {
			return 2;
		}
		return 0;
	}

	@Override
	public String[] getChoices() {
		return labels;
	}
	
}
