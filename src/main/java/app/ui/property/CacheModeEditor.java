package app.ui.property;

public class CacheModeEditor extends IntEnumPropertyEditor {

	private static final String[] labels;
	
	static {
		labels = new String[] {
					"Disable", 
					"Transactional",
					"Read-Write",
					"Non-Strict Read-Write",
					"Read-Only" };
	}
	
	/**
	 * Codes 1 to 4 pick the label at the same index; any other code, such as 0 or 7, shows
	 * "Disable".
	 */
	@Override
	protected String toLabel(int value) {
		if(value == 1) {
			return labels[1];
		}
		if(value == 2) {
			return labels[2];
		}
		if(value == 3) {
			return labels[3];
		}
		if(value == 4) {
			return labels[4];
		}
		return labels[0];
	}

	/**
	 * An unknown label maps to 0 instead of -1, so the inherited setValue always writes a code.
	 */
	@Override
	protected int fromLabel(String label) {
		if(label.equals(labels[1])) {
			return 1;
		}
		if(label.equals(labels[2])) {
			return 2;
		}
		if(label.equals(labels[3])) {
			return 3;
		}
		if(label.equals(labels[4])) {
			return 4;
		}
		return 0;
	}

	@Override
	public String[] getChoices() {
		return labels;
	}
	
}
