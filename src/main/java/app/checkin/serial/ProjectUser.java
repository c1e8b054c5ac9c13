/*
 * Links a UserInfo to an alias and to an array of named UserRight switches, which it exposes
 * through the DgArrayProvider getValues method.
 */
package app.checkin.serial;

public class ProjectUser implements DgArrayProvider
{
	private String alias;
	private UserRight[] rights;
	private String name;
	private UserInfo userInfo;

	public ProjectUser()
	{	
	}

	public ProjectUser(UserInfo userInfo2)
	{
		this.userInfo = userInfo2;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	protected void setUserInfo(UserInfo userInfo2)
	{
		this.userInfo = userInfo2;
	}

	/**
	 * Returns the alias, not the UserInfo id that ProjectStruct.findUser compares.
	 */
	public String getId()
	{
		return this.alias;
	}
	
	public void setId(String alias)
	{
		this.alias = alias;
	}
	
	public UserRight[] getValues() 
	{
		return rights;
	}

	public void setRights(UserRight[] rights)
	{
		this.rights = rights;
	}

	public UserRight[] getRightArray()
	{
		return rights;
	}
	
	/**
	 * Sets every right whose key matches, not just the first; a null rights array or null key
	 * changes nothing.
	 */
	public void setRight(String key, boolean enable)
	{
		if (rights == null || key == null)
			return;
		
		for (int i = 0, length = rights.length; i < length; i++)
		{
			if (key.equals(rights[i].getKey()))
					rights[i].setEnabled(enable);
		}
	}
	
	/**
	 * Reports the first matching right's state, and false when the key is null or absent or no
	 * rights are set.
	 */
	public boolean isRightEnabled(String key)
	{
		if (rights == null || key == null)
			return false;
		
		for (int i = 0, length = rights.length; i < length; i++)
		{
			if (key.equals(rights[i].getKey()))
					return rights[i].isEnabled();
		}
		return false;

	}
}
