/*
 * Waits half a second after a press, then opens the controller's popup only if this timer is still
 * active and the press is still pending.
 */
package app.menu4;

class ControllerPopupDelayThread extends Thread
{
	boolean active = true;
	final ActionMenuController controller;
	
	ControllerPopupDelayThread (ActionMenuController controller)
	{
		super();
		this.controller = controller;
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
			if (controller.delayPending == true)
			{
				controller.showPopup();
				controller.delayTimer = null;
			}
		}
	}
}
