package app.checkin.serial;

import com.vp.vpserver.server.jsp.UserRightInfo;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Vector;

public class ProjectStructSerializer
{
	/**
	 * Replaced by every readStream and readString call, so it holds only the parser from the
	 * latest read.
	 */
	private XmlDocument2 builder;
	private XmlDocument document;
	
	
	public static final String PROJECT_STRUCT = "ProjectStruct";
	
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String EMAIL = "email";
	public static final String RELATIVE_PROJ_DIR = "relativeProjDir";
	
    public static final String DESCRIPTION = "description";
    /**
     * The XML key is enableSelriTia; it is read into setEnableSelriTia and written from
     * isEnableSelriTia.
     */
    public static final String ENABLE_POST_MANIA = "enableSelriTia";
    public static final String ENABLE_TASIFIER = "enableTasifier";
    public static final String ENABLE_UEXCELER = "enableUexceler";
    public static final String ENABLE_UCS = "enableUCS";
    

	public static final String PROJECT_USER_INFO = "ProjectUserInfo";
	public static final String INVITE_PROJECT_USER_INFO = "InviteProjectUserInfo";
    public static final String PROJECT_USER_GROUP_INFO = "ProjectUserGroupInfo";
	public static final String VALUE = "value";
	public static final String USER_RIGHT_KEY = "userRightKey";
	/**
	 * Element name for every right, both when the three parse methods collect rights and when
	 * writeUserRights emits them, so changing its spelling changes the format in both directions
	 * at once.
	 */
	public static final String PROJ_USER_RIGHT_INFO = "ProjUserRigthInfo";
	public static final String ENABLE = "enable";
	public static final String KEY = "key";
	
	
	/**
	 * The same object reads user info in parseProjectUser and writes it in writeProjectUsers, so
	 * the user info format is defined in one place.
	 */
	private UserInfoXml userInfoParser;
    private UserGroupXml userGroupParser;
	
	public ProjectStructSerializer()
	{
		userInfoParser = new UserInfoXml();
		userGroupParser = new UserGroupXml();
	}
	
	/**
	 * Any failure to open or parse is logged and returns null instead of a struct;
	 * try-with-resources closes the stream on both paths.
	 */
	public ProjectStruct readFile(File file)
    {
		try (FileInputStream fis = new FileInputStream(file))
		{
			return readStream(fis);		
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}		
		
		return null;
    }
	
    public ProjectStruct readStream(InputStream is)
    {
        // A fresh XmlDocument2 per call; readString differs only in parsing a string instead of a
        // stream.
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(is);
        return parseDocument(xmlDoc);
    }

    public ProjectStruct readString(String str)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(str);
        return parseDocument(xmlDoc);
    }
    
    /**
     * The header fields and children are read only when a root exists. Each flag defaults to false
     * when it is absent.
     */
    private ProjectStruct parseDocument(XmlDocument xmlDoc)
    {
    	XmlElement rootE = xmlDoc.getRootElement();
    	
    	ProjectStruct projStruct = new ProjectStruct();
    	
    	// Without a root the header fields stay unset, but the user arrays below are still filled.
    	if (rootE != null)
    	{
	    	projStruct.setName(rootE.getChildText(NAME));
	    	projStruct.setId(rootE.getChildText(ID));
	    	projStruct.setRelativeProjDir(rootE.getChildText(RELATIVE_PROJ_DIR));
	    	projStruct.setDescription(rootE.getChildText(DESCRIPTION));
	    	
	    	projStruct.setEnableSelriTia(rootE.getBooleanOrDefault(ENABLE_POST_MANIA, false));
	    	projStruct.setEnableTasifier(rootE.getBooleanOrDefault(ENABLE_TASIFIER, false));
	    	projStruct.setEnableUexceler(rootE.getBooleanOrDefault(ENABLE_UEXCELER, false));
	    	projStruct.setEnableUCS(rootE.getBooleanOrDefault(ENABLE_UCS, false));
    	}
    	
    	// When there is no root, an empty iterator makes the loop run zero times, so the struct
    	// still receives three empty arrays.
    	Iterator iterator = rootE != null ? rootE.childIterator() : new Vector<XmlElement>().iterator();
    	Vector<ProjectUser> users = new Vector<ProjectUser>();
    	Vector<DgSource> invitedUsers = new Vector<DgSource>();
        Vector<ProjectUserGroup> groups = new Vector<ProjectUserGroup>();
		// Children are sorted by element name into users, invited users and groups, and any other
		// names are ignored. Each list keeps the document's order.
		while (iterator.hasNext())
		{
	    	// The cast assumes childIterator yields only XmlElement objects.
	    	XmlElement userE = (XmlElement) iterator.next();
			
	    	if (PROJECT_USER_INFO.equals(userE.getName()))
	    	{
	    		ProjectUser projUser = parseProjectUser(userE);
	    		users.add(projUser);
	    	}
	    	else if (INVITE_PROJECT_USER_INFO.equals(userE.getName()))
	    	{
	    		DgSource invitedUser = parseInviteUser(userE);
	    		invitedUsers.add(invitedUser);
	    	}
            else if (PROJECT_USER_GROUP_INFO.equals(userE.getName()))
            {
	    		ProjectUserGroup projUserGroup = parseUserGroup(userE);
	    		groups.add(projUserGroup);
            }
		}
		// Always sets non-null arrays, which are empty when no matching children were found.
		ProjectUser usersArray[] = new ProjectUser[users.size()];
		users.toArray(usersArray);
		projStruct.setUsers(usersArray);		
		DgSource invitedUsersArray[] = new DgSource[invitedUsers.size()];
		invitedUsers.toArray(invitedUsersArray);
		projStruct.setInvitedUsers(invitedUsersArray);
		projStruct.setGroups(groups.toArray(new ProjectUserGroup[groups.size()]));
    	return projStruct;
    }
    
    
    
    /**
     * Reads an invited user's name into the DgSource key and email into its value, then gathers
     * ProjUserRigthInfo children in document order and ignores any other children;
     * writeInviteUsers writes the same name and email fields.
     */
    private DgSource parseInviteUser(XmlElement rootE)
    {
	    
	    DgSource inviteUser = new DgSource();
	
	    inviteUser.setKey(rootE.getValue(NAME));
	    inviteUser.setValue(rootE.getValue(EMAIL));
	
	    Iterator rightIt = rootE.childIterator();
	    Vector<UserRight> userRightVector = new Vector<UserRight>();
	    while (rightIt.hasNext())
	    {
	        XmlElement userRightE = (XmlElement) rightIt.next();
	        if (PROJ_USER_RIGHT_INFO.equals(userRightE.getName()))
	        {
	        	UserRight userRight = parseUserRight(userRightE);
	        	userRightVector.add(userRight);
	        }
	    }
	    
	    // Zero matching children give an empty, non-null array.
	    UserRight userRightArray[] = new UserRight[userRightVector.size()];
	    userRightVector.toArray(userRightArray);
	    inviteUser.setItems(userRightArray);
	    
	    return inviteUser;
    }
    
    /**
     * Walks the children twice: once to find the user info and once to collect the
     * ProjUserRigthInfo rights.
     */
    private ProjectUser parseProjectUser(XmlElement rootE)
    {
	    ProjectUser projUser = new ProjectUser();
	    
	    // The id is read with getValue before the child passes begin.
	    projUser.setId(rootE.getValue(ID));
	    
	    Iterator it = rootE.childIterator();
	    UserInfo userInfo = userInfoParser.findUserInfo(it);
	    projUser.setUserInfo(userInfo);
	
	    // A new iterator is needed because findUserInfo has already consumed some or all of the
	    // first one; reusing it would skip rights that come before or beside the user info.
	    Iterator rightIt = rootE.childIterator();
	    Vector<UserRight> userRightVector = new Vector<UserRight>();
	    while (rightIt.hasNext())
	    {
	        XmlElement userRightE = (XmlElement) rightIt.next();
	        if (PROJ_USER_RIGHT_INFO.equals(userRightE.getName()))
	        {
	        	UserRight userRight = parseUserRight(userRightE);
	        	userRightVector.add(userRight);
	        }
	    }
	    // Rights keep document order, and no rights give an empty array.
	    UserRight userRightArray[] = new UserRight[userRightVector.size()];
	    userRightVector.toArray(userRightArray);
	    projUser.setRights(userRightArray);
	    
	    return projUser;
    }
    
    /**
     * Uses the same two-pass read as parseProjectUser, but for a group.
     */
    private ProjectUserGroup parseUserGroup(XmlElement rootE)
    {
    	ProjectUserGroup projUserGroup = new ProjectUserGroup();
    	
	    Iterator it = rootE.childIterator();
	    UserGroup userGroup = userGroupParser.findUserGroup(it);
	    projUserGroup.setUserGroup(userGroup);
	
	    // As in parseProjectUser, a second iterator starts the rights pass from the first child
	    // whatever findUserGroup consumed.
	    Iterator rightIt = rootE.childIterator();
	    Vector<UserRight> userRightVector = new Vector<UserRight>();
	    
	    while (rightIt.hasNext())
	    {
	        XmlElement userRightE = (XmlElement) rightIt.next();
	        if (PROJ_USER_RIGHT_INFO.equals(userRightE.getName()))
	        {
	        	UserRight userRight = parseUserRight(userRightE);
	        	userRightVector.add(userRight);
	        }
	    }
	    UserRight userRightArray[] = new UserRight[userRightVector.size()];
	    userRightVector.toArray(userRightArray);
	    projUserGroup.setRights(userRightArray);
	    
	    return projUserGroup;
    }
    
    /**
     * Each right is a key with an enable flag.
     */
    private UserRight parseUserRight(XmlElement rootE)
    {
       UserRight userRight = new UserRight();
       
       userRight.setEnabled(rootE.getChildBoolean(ENABLE));
       userRight.setKey(rootE.getChildText(KEY));
	    
       return userRight;
    }    
    
	/**
	 * A new document is built on every call, so earlier reads leave nothing in the output.
	 */
	public void writeFile(File file, ProjectStruct projStruct)
	{
		XmlDocument2 outDoc = toDocument(projStruct);
		outDoc.save(file);		
	}
	

	public String toXmlString(ProjectStruct projStruct)
	{
		XmlDocument2 outDoc = toDocument(projStruct);
		return outDoc.toXmlString();
	}
	
	/**
	 * The string is encoded as UTF-8, so the byte output is the same on every JVM.
	 */
	public byte[] toBytes(ProjectStruct projStruct)
	{
		XmlDocument2 outDoc = toDocument(projStruct);
		return outDoc.toXmlString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Groups are parsed but are not written here, so writing and then reading a struct loses its
	 * groups.
	 */
	private XmlDocument2 toDocument(ProjectStruct projStruct)
	{
		XmlDocument2 outDoc = new XmlDocument2();
		
		XmlElement projStructE = outDoc.getDocumentNode().addElement(PROJECT_STRUCT);
		
		// Written as id, name, relativeProjDir, description, then the four flags; parseDocument
		// looks each one up by name, so this order does not matter when reading back.
		projStructE.setValue(ID, projStruct.getId());
		projStructE.setValue(NAME, projStruct.getName());
		projStructE.setValue(RELATIVE_PROJ_DIR, projStruct.getRelativeProjDir());
		projStructE.setValue(DESCRIPTION, projStruct.getDescription());
		projStructE.setValue(ENABLE_POST_MANIA, projStruct.isEnableSelriTia());
		projStructE.setValue(ENABLE_TASIFIER, projStruct.isEnableTasifier());
		projStructE.setValue(ENABLE_UEXCELER, projStruct.isEnableUexceler());
		projStructE.setValue(ENABLE_UCS, projStruct.isEnableUCS());
		
		// Users are appended before invited users, so all ProjectUserInfo elements precede
		// InviteProjectUserInfo ones; parseDocument sorts children by name, so reading does not
		// need this order.
		writeProjectUsers(projStructE, projStruct.getUsers());
		writeInviteUsers(projStructE, projStruct.getInvitedUsers());
		
		return outDoc;
	}
	
	/**
	 * A null array writes nothing; each entry becomes one InviteProjectUserInfo element with name
	 * from getKey, email from getValue and rights from getValues.
	 */
	private void writeInviteUsers(XmlElement rootE, DgSource[] inviteUsers)
	{
		if (inviteUsers != null)
		{
			int tLength = inviteUsers.length;
			for (int i = 0; i < tLength; i++)
			{
				XmlElement inviteUserE = rootE.addElement(INVITE_PROJECT_USER_INFO);
				inviteUserE.setValue(NAME, inviteUsers[i].getKey());
	            inviteUserE.setValue(EMAIL, inviteUsers[i].getValue());
	            writeUserRights(inviteUserE, inviteUsers[i].getValues());
			}
		}
	}
	
	/**
	 * Each user becomes one ProjectUserInfo element holding the id, then the user info that
	 * userInfoParser writes into that same element, then the rights. A null array writes nothing.
	 */
	private void writeProjectUsers(XmlElement rootE, ProjectUser[] users)
	{
		if (users != null)
		{
			int tLength = users.length;
			for (int i = 0; i < tLength; i++)
			{
				XmlElement projectUserE = rootE.addElement(PROJECT_USER_INFO);
				projectUserE.setValue(ID, users[i].getId());
				
				userInfoParser.writeUserInfo(users[i].getUserInfo(), projectUserE);
				writeUserRights(projectUserE, users[i].getRightArray());
			}
		}
	}
	
	/**
	 * Writes every right, enabled or not, as a key and an enable flag, which parseUserRight reads
	 * back; ProjectUserSerializer instead keeps only enabled rights.
	 */
	private void writeUserRights(XmlElement rootE, UserRight[] rights)
	{
		if (rights != null)
		{
			int tLength = rights.length;
			for (int i = 0; i < tLength; i++)
			{
				XmlElement rightE = rootE.addElement(PROJ_USER_RIGHT_INFO);
				rightE.setValue(KEY, rights[i].getKey());
				rightE.setValue(ENABLE, rights[i].isEnabled());
			}
		}
	}	
	    
    /**
     * Round-trips a struct holding two users, the first of which has two rights, and prints the
     * fields back out.
     */
    public static void main(String[] args)
    {
    	ProjectStruct p = new ProjectStruct();
    	p.setId("1");
    	p.setName("n");
    	p.setRelativeProjDir("re");

    	ProjectUser u1 = new ProjectUser();
    	u1.setId("11");
    	
    	ProjectUser u2 = new ProjectUser();
    	u2.setId("22");
    	
    	ProjectUser uArray[] = new ProjectUser[2];
    	uArray[0] = u1;
    	uArray[1] = u2;
    	
    	p.setUsers(uArray);
    	
    	
    	
    	String keyArray[] = {"k1", "k2"};
    	UserRightInfo uri1 = new UserRightInfo("kk1");
    	uri1.setEnable(true);
    	UserRightInfo uri2 = new UserRightInfo("kk2");
    	uri2.setEnable(false);
    	UserRightInfo urArray[] = new UserRightInfo[2];
    	urArray[0] = uri1;
    	urArray[1] = uri2;
    	
    	UserRight ur1 = new UserRight();
    	ur1.setEnabled(true);
    	ur1.setKey("k1");
    	
    	UserRight ur2 = new UserRight();
    	ur2.setEnabled(true);
    	ur2.setKey("k2");
    	
    	UserRight urArray2[] = new UserRight[2];
    	urArray2[0] = ur1;
    	urArray2[1] = ur2;
    	// Only u1 gets rights, so after the round trip u2 should come back with an empty rights
    	// array.
    	u1.setRights(urArray2);

    	ProjectStructSerializer sl = new ProjectStructSerializer();
    	System.out.println("1 " + sl.toXmlString(p));
    	p = sl.readString(sl.toXmlString(p));
    	System.out.println("2 " + sl.toXmlString(p));
    	
    	System.out.println("id " + p.getId());
    	System.out.println("name " + p.getName());
    	System.out.println("dir " + p.getRelativeProjDir());
    	
    	ProjectUser uList[] = p.getUsers();
    	System.out.println("---------- ProjectUserInfo");

    	System.out.println("lenght " + uList.length);
    	// uList[0] is u1 with id 11, since users are written and then collected in array order.
    	System.out.println("id " + uList[0].getId());

    	System.out.println("userInfo " + uList[0].getUserInfo());
    	UserInfo uInfo = uList[0].getUserInfo();
    	System.out.println("lUerInfo id " + uInfo.getId());
    	System.out.println("lUerInfo name " + uInfo.getName());
    	System.out.println("lUerInfo pw " + uInfo.getPassword());

    	System.out.println("---------- ProjectUserRightInfo");

    	UserRight l2UList[] = uList[0].getValues();
    	System.out.println("key " + l2UList[0].getKey());
    	System.out.println("enable " + l2UList[0].isEnabled());
    }
	
}
