package app.checkin.serial;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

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


	public ProjectUser readFile(File projUserFile)
    {
		try
		{
			FileInputStream fis = new FileInputStream(projUserFile);
			ProjectUser projUser = readStream(fis);		
			fis.close();
			return projUser;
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
     * Returns null for any document.
     */
    public ProjectUser parseDocument(XmlDocument xmlDoc)
    {
    	// Parsing of this format is not implemented.
		return null;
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
		return outDoc.toXmlString().getBytes();
	}
	
	private XmlDocument2 toDocument(ProjectUser projUser)
	{
		XmlDocument2 outDoc = null;
		
		return outDoc;
	}
	
    public static void main(String[] args)
    {
	}
    
	
}
