/*
 * Runnable that fires the action listeners of the navigator's owning SuggestBox.
 */
package app.dad;

class EnterKeyTask implements Runnable
{
	final KeyNavigator owner;
	
	EnterKeyTask(KeyNavigator owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.owner.fireActionPerformed();
	}
}
