/*
 * Runs an item's single callback, then each listed one, catching each exception separately so one
 * failure does not stop the others.
 */
package ui.model;

class UpdateTask implements Runnable
{
	final ToolItem2 owner;

	UpdateTask(ToolItem2 item)
	{
		this.owner = item;
	}
	public void run() {
		if (this.owner.callback != null) try {
			this.owner.callback.invoke();
			} catch (Exception ignored) {
		}
		    if (this.owner.callbacks != null) {
					// Size is read once, so callbacks added during this loop are not run in this
					// pass.
					int i = this.owner.callbacks.size();
					for (int j = 0; j < i; j++) try {
						if ((this.owner.callbacks.get(j) instanceof Callback)) {
							((Callback)this.owner.callbacks.get(j)).invoke();
						}
					} catch (Exception ignored) {
					}
				}
	}
}
