/*
 * Pairs an action code with a label computed once from the editor's panel; toString supplies the
 * combo text.
 */
package app.branch;

/**
 * Option for the commit action.
 */
class ActionOption
{
	public ActionOption(ActionCellEditor owner, int value)
	{
		this.owner = owner;
		this.value = value;
		label =  owner.owner.getActionLabel(value, null);
	}
	
	public String toString()
	{
		return label;
	}
	
	private final int value;
	final ActionCellEditor owner;
	private String label;

	public int getValue()
	{
		return this.value;
	}
	
}
