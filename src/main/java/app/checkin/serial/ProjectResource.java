/*
 * Extends BaseItem with a name, an active flag and a long timestamp, each stored exactly as given;
 * unset values stay null, false and zero.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class ProjectResource extends BaseItem
{
	private String name;
	private boolean active;
	private long timestamp;

	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public boolean isActive()
	{
		return this.active;
	}
	
	public long getTimestamp()
	{
		return this.timestamp;
	}
	
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
}
