package app.checkin.serial;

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

public class ProjectUserSerializer
{
	private XmlDocument2 builder;
	private XmlDocument document;
	
    public ProjectUserSerializer()
	{
	}
	
	public static final String PROJECT_USER_INFO = "ProjectUserInfo";

    public static final String USER_RIGHT = "UserRight";
    public static final String USER_ID = "userId";
    public static final String VALUE = "value";


	/**
	 * Any failure to open or parse is logged and null is returned; the stream is closed either
	 * way.
	 */
	public ProjectUser readFile(File projUserFile)
    {
		try (FileInputStream fis = new FileInputStream(projUserFile))
		{
			return readStream(fis);		
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}		
		
		return null;
    }
	
    public ProjectUser readStream(InputStream is)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(is);
        return parseDocument(xmlDoc);
    }

    public ProjectUser readString(String str)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(str);
        return parseDocument(xmlDoc);
    }
    
    /**
     * The user's id, and a UserRight element naming each right the user holds.
     */
    public ProjectUser parseDocument(XmlDocument xmlDoc)
    {
		XmlElement root = xmlDoc.getRootElement();
		ProjectUser projUser = new ProjectUser();
		projUser.setId(root.getAttribute(USER_ID));
		Vector<UserRight> rights = new Vector<UserRight>();
		for (Iterator it = root.childrenNamed(USER_RIGHT); it.hasNext();)
		{
			UserRight right = new UserRight(((XmlElement) it.next()).getAttribute(VALUE));
			right.setEnabled(true);
			rights.add(right);
		}
		// No UserRight children give an empty, non-null array.
		projUser.setRights(rights.toArray(new UserRight[rights.size()]));
		return projUser;
	}
	
	public void writeFile(File projUserFile, ProjectUser projUser)
	{
		XmlDocument2 outDoc = toDocument(projUser);
		outDoc.save(projUserFile);		
	}

	public String toXmlString(ProjectUser projUser)
	{
		XmlDocument2 outDoc = toDocument(projUser);
		return outDoc.toXmlString();
	}
	
	public byte[] toBytes(ProjectUser projUser)
	{
		XmlDocument2 outDoc = toDocument(projUser);
		return outDoc.toXmlString().getBytes(StandardCharsets.UTF_8);
	}
	
	private XmlDocument2 toDocument(ProjectUser projUser)
	{
		XmlDocument2 outDoc = new XmlDocument2();
		XmlElement root = outDoc.getDocumentNode().addChild(PROJECT_USER_INFO);
		root.setAttribute(USER_ID, projUser.getId());
		UserRight[] rights = projUser.getRightArray();
		// The null check sits in the loop condition, so a user without a rights array yields a
		// root with only the userId attribute.
		for (int i = 0; rights != null && i < rights.length; i++)
		{
			// A user with rights k1 enabled and k2 disabled gets a single UserRight child with
			// value k1.
			if (rights[i].isEnabled())
				root.addChild(USER_RIGHT).setAttribute(VALUE, rights[i].getKey());
		}
		return outDoc;
	}
	
    public static void main(String[] args)
    {
	}
    
	
}
