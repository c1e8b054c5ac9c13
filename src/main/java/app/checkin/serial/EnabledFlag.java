/*
 * Holds one on/off switch that starts enabled when constructed and can be changed later.
 */
package app.checkin.serial;

public class EnabledFlag
{
	private boolean enabled;

	
	public EnabledFlag()
	{
		this.enabled  = true;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}
	
}
