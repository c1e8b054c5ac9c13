/*
 * Runnable that calls updateUI on the owning panel's root field.
 */
package app.model.editor;

class UpdateUiTask implements Runnable
{
	private final PropertyPanel owner;
	
	UpdateUiTask(PropertyPanel owner0)
	{
		owner = owner0;
	}
	
	public void run()
	{
		owner.root.updateUI();
	}
}
