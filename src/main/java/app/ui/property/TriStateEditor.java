/*
 * Three-way label for an integer property, registered for association end navigability.
 */
package app.ui.property;

public class TriStateEditor extends IntEnumPropertyEditor {
	private static String[] labels = new String[] {
		"Unspecified", 
		"True", 
		"False" };

	/**
	 * The codes are not in label order: 0 is "True", 2 is "False" and any other code is
	 * "Unspecified".
	 */
	@Override
	public String toLabel(int value) {
		if(value == 0) {
			return labels[1]; 
		}
		if(value == 2) {
			return labels[2];
		}
		return labels[0];
	}

	/**
	 * An unknown label gives 1, which reads back as "Unspecified"; -1 is never returned, so
	 * setValue always writes.
	 */
	@Override
	public int fromLabel(String label) {
		if(labels[1].equals(label)) {
			return 0;
		}
		else if(labels[2].equals(label)) {
			return 2;
		}
		return 1;
	}

	@Override
	public String[] getChoices() {
		return labels;
	}

}
