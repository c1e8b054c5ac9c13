package app.checkin.serial;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class ProjectListSerializer
{
	private XmlDocument2 builder;
	private XmlDocument document;
	
	
	public static final String PROJECT_LIST = "ProjectList";
    public static final String PROJECT_INFO = "ProjectInfo";
	
    public static final String ID = "id";
    public static final String PROJECT_ID = "projectId";
    public static final String FOLDER_ID = "folderId";
	public static final String NAME = "name";
	public static final String DISPLAY_NAME = "displayName";
	public static final String VERSION = "version";
	public static final String DESCRIPTION = "description";

	public static final String THUMBNAIL = "thumbnail";
	
    public static final String POST_MANIA_NOTIFICATION_COUNT = "selriTiaNotificationCount";	
	
    public ProjectListSerializer()
	{
	}
	
    /**
     * Any exception while opening or parsing is logged and becomes a null result, and
     * try-with-resources closes the stream either way.
     */
    public RevisionList readFile(File projInfoListFile)
    {
		try (FileInputStream fis = new FileInputStream(projInfoListFile))
		{
			return readStream(fis);
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}		
		
		return null;
    }    

    public RevisionList readStream(InputStream is)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(is);
        return parseDocument(xmlDoc);
    }

    public RevisionList readString(String str)
    {
        builder = new XmlDocument2();
        // A null parse result returns null here, before parseDocument is reached.
        XmlDocument xmlDoc = new XmlDocument2().parse(str);
        if (xmlDoc == null)
        	return null;
        return parseDocument(xmlDoc);
    }    
    
    public RevisionList parseDocument(XmlDocument projInfoListDoc)
    {   	
    	RevisionList rList = new RevisionList();
    	
    	
    	XmlElement root = projInfoListDoc.getRootElement();
    	// Only ProjectInfo children become items; any other child is logged as unsupported and
    	// skipped, and kept items are added in document order.
    	for (Iterator pIt = root.childIterator(); pIt.hasNext();)
    	{
    		XmlElement projInfoE = (XmlElement) pIt.next();
    		if (PROJECT_INFO.equals(projInfoE.getName()))
    		{
    			
    	    	ConflictGroup revItem = null;
    	    	
    	    	String id = projInfoE.getValue(ID);
    	    	String name = projInfoE.getChildText(NAME);
    	    	// A ProjectInfo without an id or a name is dropped without any warning.
    	    	if (id == null || name == null)
    	    		continue;
    			
    	    	
    	    	String displayName = projInfoE.getChildText(DISPLAY_NAME);
    	    	revItem = new ConflictGroup(id, name, displayName);
    	    	
    	    	String entityVer = projInfoE.getValue(VERSION);
    	    	// The version is read only when its raw value exists, so an absent version leaves
    	    	// the ConflictGroup's default revision number.
    	    	if (entityVer != null)
    	    		revItem.setRevisionNumber(projInfoE.getChildInt(VERSION));

    	    	if (projInfoE.hasChild(DESCRIPTION))
    	    		revItem.setBranchName(projInfoE.getChildText(DESCRIPTION));
    	    	
    	    	
    	    	if (revItem != null)
    	    	{
    				rList.add(revItem);
    				
    				// The item is added to the list before its branch infos are read, so the list
    				// holds the same object that then gets filled.
    				ProjectInfoSerializer.readBranchInfos(revItem, projInfoE);
    	    	}
    			    				
    		}
    		else
    			Logger.warn("ProjectListXMLHandler :" + projInfoE.getName() + " is not supported.");
    	}
    	
    	return rList;
    }    	
	
	/**
	 * Passes null thumbnails, so a written file carries no thumbnail values, neither for a project
	 * nor for a branch.
	 */
	public void writeFile(File projInfoListFile, RevisionList revList)
	{

		XmlDocument2 outDoc = toDocument(revList, null);
		outDoc.save(projInfoListFile);
		
	}

    public String toXmlString(RevisionList rList, Map<RevisionItem2, String> thumbnails)
	{
		XmlDocument2 outDoc = toDocument(rList, thumbnails);
		return outDoc.toXmlString();
	}
    
	/**
	 * For each item this writes id, order as projectId, description as displayName, branch name as
	 * description and the version. A ConflictGroup also gets its kind as
	 * selriTiaNotificationCount; any other item gets a folderId, but only when its parent id is
	 * not null.
	 */
	private XmlDocument2 toDocument(RevisionList rList, Map<RevisionItem2, String> thumbnails)
	{
		XmlDocument2 outDoc = new XmlDocument2();
    	
		XmlElement projListE = outDoc.getDocumentNode().addElement(PROJECT_LIST);
		
		// Items are written in the order toArray returns them; an empty list gives a bare
		// ProjectList root.
		RevisionItem2[] rlArray = rList.toArray();
		int lLen = rlArray.length;
		Logger.debug("lLen " + lLen);
		for (int i = 0; i < lLen; i++)
		{
			RevisionItem2 rItem = rlArray[i];
			
			XmlElement projE = projListE.addElement(PROJECT_INFO);
			projE.setValue(ID, rItem.getProjectId());
			// The item's order is stored as projectId; parseDocument reads back none of projectId,
			// folderId or selriTiaNotificationCount.
			projE.setIntValue(PROJECT_ID, rItem.getOrder());
			projE.setValue(NAME, rItem.getProjectName());
			projE.setValue(DISPLAY_NAME, rItem.getDescription());
			projE.setValue(DESCRIPTION, rItem.getBranchName());
			projE.setIntValue(VERSION, rItem.getRevisionNumber());
			if (rItem instanceof ConflictGroup)
				projE.setIntValue(POST_MANIA_NOTIFICATION_COUNT, ((ConflictGroup)rItem).getKind());
			else 
			{
				Integer parentId = rItem.getParentId();
				if (parentId != null)
					projE.setIntValue(FOLDER_ID, parentId);
			}
			
			// thumbnail
			if (thumbnails != null)
			{
				// The same map is looked up with the project item here and is then passed to
				// writeBranchInfos for the branch items.
				String thumbnail = thumbnails.get(rItem);
				if (thumbnail != null)
					projE.setValue(THUMBNAIL, thumbnail);
			}
			
			if (rItem instanceof ConflictGroup)
				ProjectInfoSerializer.writeBranchInfos((ConflictGroup) rItem, projE, thumbnails);
		}
		
		return outDoc;
	}

	
	
	public static void main(String[] args)
	{
    	
    	// Builds two plain RevisionItem2 projects, then logs their XML and the list parsed back
    	// from it; they are not ConflictGroups, so no BranchInfos are written.
    	RevisionList rList = new RevisionList();
    	
    	RevisionItem2 p1 = new RevisionItem2("1", "p1", "p1");
    	rList.add(p1);
    	
    	RevisionItem2 p2 = new RevisionItem2("2", "p2", "p2");
    	rList.add(p2);
    	
    	
    	ProjectListSerializer sl = new ProjectListSerializer();
    	Logger.info("kk 1 - " + sl.toXmlString(rList, null));
    	Logger.info("kk 2 - " + sl.readString(sl.toXmlString(rList, null)));
    	
	}
	
}
