/*
 * Ties a UserGroup to its array of UserRight switches and answers lookups on them; getRights and
 * getRightArray return the same array.
 */
package app.checkin.serial;

public class ProjectUserGroup
{

	private UserRight[] rights;
	private UserGroup userGroup;

	public ProjectUserGroup()
	{	
	}

	public ProjectUserGroup(UserGroup userGroup2)
	{
		this.userGroup = userGroup2;
	}

	public UserRight[] getRights() 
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
	 * Every right with a matching key is changed; a null array or null key leaves everything as it
	 * was.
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
	 * Returns the first match's state, so with duplicate keys later entries are ignored; false
	 * when nothing matches.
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

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}

	/**
	 * Same lookup as isRightEnabled with the fixed key "Update project"; false when the array is
	 * null or that key is absent.
	 */
	public boolean isUpdateProjectEnabled()
	{
		boolean isEnabled = false;
		UserRight userRights[] = getRightArray();
		if (userRights != null)
		{
			for (UserRight userRight : userRights)
			{
				if ("Update project".equals(userRight.getKey()))
				{
					return userRight.isEnabled();
				}
			}
		}
		return isEnabled;
	}
	
}
