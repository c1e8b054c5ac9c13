/*
 * Sleeps half a second, then opens the MenuButton's popup only if this timer is still active and a
 * press is still pending.
 */
package app.menu4;

class PopupDelayThread extends Thread
{
	boolean active = true;
	final MenuButton button;
	
	PopupDelayThread (MenuButton button)
	{
		super();
		this.button = button;
	}
	
	@Override
	public void run ()
	{
		try
		{
			sleep(500L); //time in milliseconds
		}
		catch (Exception e)
		{
		}
		if (active)
		{
			if (button.delayPending == true)
			{
				button.showPopup();
				button.delayTimer = null;
			}
		}
	}
}
