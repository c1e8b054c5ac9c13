/*
 * Entry of the check list: a display label, a value returned when checked, and a checked flag that
 * starts true.
 */
package app.diagrameditor;

class CheckListItem
{
	private String label = "";
	private boolean checked = true;
	private String value = null;
	final CheckListPanel owner;

	public String getValue()
	{
		return value;
	}

	public CheckListItem(CheckListPanel owner, String label, String value)
	{
		this.owner = owner;
		this.label = label;
		this.value = value;
	}

	public void setChecked( boolean state )
	{
		checked = state;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public String getLabel()
	{
		return label;
	}
}
