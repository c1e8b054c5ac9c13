/*
 * Carries a project's id, name, optional folder id, directory, description, member users, invited
 * users, user groups and four feature flags. Apart from plain accessors, two lookups, findUser and
 * findGroup, scan the users and groups arrays in order and return the first entry whose id
 * matches, or null.
 */
package app.checkin.serial;

public class ProjectStruct
{
	private String id;
	private String name;
	/**
	 * Boxed Integer, so it stays null when no folder id is set, and getFolderId returns that null
	 * as is.
	 */
	private Integer folderId;
	
	private ProjectUser[] users;
	private DgSource[] invitedUsers;
	private String relativeProjDir;
	private String description;
	private boolean enableSelriTia;
    private boolean enableTasifier;
    private boolean enableUexceler;
    private boolean enableUCS;
	
	private ProjectUserGroup[] groups;
	
	
	public String getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public Integer getFolderId()
	{
		return folderId;
	}

	public void setFolderId(Integer folderId)
	{
		this.folderId = folderId;
	}
	
	public ProjectUser[] getUsers()
	{
		return users;
	}	
	
	public void setUsers(ProjectUser[] users)	
	{
		this.users = users;
	}
	
	public DgSource[] getInvitedUsers()
	{
		return invitedUsers;
	}
	
	public void setInvitedUsers(DgSource[] invitedUsers)	
	{
		this.invitedUsers = invitedUsers;
	}

	public String getRelativeProjDir()
	{
		return relativeProjDir;
	}
	
	/**
	 * Matches userId against each user's UserInfo id, not against the alias that ProjectUser.getId
	 * returns; a null userId or null users array gives null.
	 */
	public ProjectUser findUser(String userId)
	{
		if (userId != null)
		{
			ProjectUser[] users = getUsers();
			
			ProjectUser user = null;
			if (users != null)
			{
				int length = users.length;
				// The user == null test ends the loop at the first match, so with duplicate ids
				// the earliest entry wins.
				for (int i = 0; user == null && i < length; i++)
				{
					ProjectUser target = users[i];
					if (userId.equals(target.getUserInfo().getId()))	// found
					{
						user = target;
					}
				}
			}
			
			return user;
		}
		return null;
	}
	
	public void setRelativeProjDir(String relativeProjDir)
	{
		this.relativeProjDir = relativeProjDir;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	
    public String getDescription()
	{
		return description;
	}
	
	public ProjectUserGroup[] getGroups()
	{
		return groups;
	}

	public void setGroups(ProjectUserGroup[] groups)
	{
		this.groups = groups;
	}
	
	/**
	 * Same scan as findUser but keyed on each group's UserGroup id, returning on the first match;
	 * a null id or null groups array gives null.
	 */
	public ProjectUserGroup findGroup(String _id)
	{
		if (_id != null)
		{
			ProjectUserGroup[] groups = getGroups();
			if (groups != null)
			{
				for (ProjectUserGroup group : groups)
				{
					if (_id.equals(group.getUserGroup().getId()))
						return group;
				}
			}
		}
		return null;
	}
	
	public boolean isEnableSelriTia()
	{
		return enableSelriTia;
	}
	
	public void setEnableSelriTia(boolean enable)
	{
		this.enableSelriTia = enable;
	}
	
	public boolean isEnableTasifier()
	{
		return enableTasifier;
	}
	
	public void setEnableTasifier(boolean enable)
	{
		this.enableTasifier = enable;
	}
	
	public boolean isEnableUexceler()
	{
		return enableUexceler;
	}
	
	public void setEnableUexceler(boolean enable)
	{
		this.enableUexceler = enable;
	}
    
	public boolean isEnableUCS()
	{
		return enableUCS;
	}
	
	public void setEnableUCS(boolean enable)
	{
		this.enableUCS = enable;
	}
}
