/*
 * Result of DbTableConverter.parseKeyLine: flag is true for a positive key number, and text holds
 * the column name only then.
 */
package app.diagram.archimatebpmn;

class KeyLineResult { 
	private boolean flag;

	private String text;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
};
