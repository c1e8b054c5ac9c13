package app.actions2;

import javax.swing.Action;

/**
 * populates a split button with context appropriate items.
 */
class SplitButtonActionSink implements ActionSink
{
	final ActionSplitButton owner;
	
	private com.jidesoft.swing.JideSplitButton button;
	public SplitButtonActionSink(ActionSplitButton owner, com.jidesoft.swing.JideSplitButton button)
	{
		this.owner = owner;
		this.button = button;
	}
	
	/**
	 * adds a menu item for the defined action
	 */
	public void addAction(Action action)
	{
            // Items come from the split button so each registers its selection listener.
            button.add(owner.createActionComponent(action));
	}
	
	public void addSeparator()
	{
		button.addSeparator();
	}
}
