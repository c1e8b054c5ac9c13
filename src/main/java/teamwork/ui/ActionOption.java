/*
 * One combo entry pairing a mode value with its label, which the combo displays through toString.
 */
package teamwork.ui;

class ActionOption
{
	final ActionCellEditor editor;
	private final int value;
	private String label;
	
	public ActionOption(ActionCellEditor editor , int value)
	{
		this.editor = editor;
		this.value = value;
		// The label is built with no revision, so mode 4 reads "Keep both (Rename ...)".
		this.label = this.editor.panel.getActionLabel(value , null);
	}
	
	@Override
	public String toString()
	{
		return this.label;
	}
	
	public int getValue()
	{
		return value;
	}
}
