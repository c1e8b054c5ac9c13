/*
 * Pairs a right's key with an enabled flag that starts false, unlike EnabledFlag, which starts
 * true.
 */
package app.checkin.serial;

public class UserRight
{
	private String key;
	private boolean enabled;


	public UserRight()
	{
	}


	public UserRight(String key2)
	{
		this.key = key2;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getKey() {
		return key;
	}


	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}
	
	public void setKey(String name) {
		this.key = name;
	}


}
