/*
 * Removes the owning panel's status label whenever the reported state becomes true.
 */
package teamwork.ui;

class PreviewClearer implements StateListener
{
	final PreviewPanel owner;

	PreviewClearer(PreviewPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onStateChanged(boolean state)
	{
		if (state)
		{
			owner.clearStatus();
		}
	}
}
