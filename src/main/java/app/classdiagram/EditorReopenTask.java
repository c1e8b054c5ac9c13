/*
 * Deferred task that InlineEditKeyHandler queues in IDE mode to reopen an inline editor for its
 * element, using the captured reopen flag.
 */
package app.classdiagram;

class EditorReopenTask implements Runnable
{
	final InlineEditKeyHandler owner;
	final boolean reopen;

	EditorReopenTask(InlineEditKeyHandler owner, boolean reopen)
	{
		this.owner = owner;
		this.reopen = reopen;
	}

	@Override
	public void run()
	{
		owner.reopenEditor(owner.element, reopen);
	}
}
