/*
 * Runnable, queued by selectText, that notifies the SuggestBox action listeners when it runs.
 */
package app.dad;

class FireActionTask implements Runnable
{
	final SuggestBox owner;
	
	FireActionTask(SuggestBox owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.fireActionPerformed();
	}
}
