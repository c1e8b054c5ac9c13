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

/**
 * Maps project info XML to and from a project item with its branch infos.
 */

public class ProjectInfoSerializer
{
	private XmlDocument2 builder;
	private XmlDocument document;
	
    public static final String PROJECT_INFO = "ProjectInfo";   
	
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String DISPLAY_NAME = "displayName";
	public static final String VERSION = "version";
	
    public static final String DESCRIPTION = "description";

	
	private static final String BRANCH_INFOS = "BranchInfos";
	private static final String BRANCH_INFO = "BranchInfo";
	private static final String BRANCH_NAME = "branchName";
	private static final String BRANCH_TYPE = "branchType";
	private static final String IS_DELETED = "isDeleted";
	private static final String COPY_FROM_PATH = "copyFromPath";
	private static final String BRANCH_PATH = "branchPath";
	private static final String THUMBNAIL = "thumbnail";
    private static final String POST_MANIA_NOTIFICATION_COUNT = "selriTiaNotificationCount";	

	
	
    public ProjectInfoSerializer()
	{
	}	
    
    /**
     * Reads a project info file into a revision item, which is a ConflictGroup with the branch
     * infos attached. On any exception the error is logged and null is returned. The stream is
     * closed in every case.
     */
    public RevisionItem2 readFile(File projInfoFile)
    {
		try (FileInputStream fis = new FileInputStream(projInfoFile))
		{
			return readStream(fis);		
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}		
		
		return null;
    }    
	
    /**
     * Replaces the builder field on every call, so one instance must not be shared by concurrent
     * readers.
     */
    public RevisionItem2 readStream(InputStream is)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(is);
        return parseDocument(xmlDoc);
    }

    public RevisionItem2 readString(String str)
    {
        builder = new XmlDocument2();
        XmlDocument xmlDoc = builder.parse(str);
        return parseDocument(xmlDoc);
    }  
    
    /**
     * Builds a ConflictGroup from the ProjectInfo root. The id and version are read with getValue,
     * while name, displayName and description are read as child text. The version is set only when
     * a value for it exists.
     */
    public RevisionItem2 parseDocument(XmlDocument projInfoDoc)
    {   	
    	XmlElement rootE = projInfoDoc.getRootElement();
    	String projId = rootE.getValue(ID);
    	String name = rootE.getChildText(NAME);
    	String displayName = rootE.getChildText(DISPLAY_NAME);
    	ConflictGroup rItem = new ConflictGroup(projId, name, displayName);
    	
    	String entityVer = rootE.getValue(VERSION);
    	if (entityVer != null)
    		rItem.setRevisionNumber(rootE.getChildInt(VERSION));
    	
    	if (rootE.hasChild(DESCRIPTION))
    		rItem.setBranchName(rootE.getChildText(DESCRIPTION));
    	
    	// Branch infos go on after the header fields, so any items added here follow the item's
    	// current contents.
    	readBranchInfos(rItem, rootE);
    	return rItem;
    }
	
	public void writeFile(File projInfoFile, RevisionItem2 revItem)
	{
		XmlDocument2 outDoc = toDocument(revItem);
		outDoc.save(projInfoFile);		
	}
	
	public String toXmlString(RevisionItem2 rItem)
	{
		XmlDocument2 outDoc = toDocument(rItem);
		return outDoc.toXmlString();
	}
	
	
	
	/**
	 * Writes the fields in the order id, name, displayName, description, version. Branch infos are
	 * written only for a ConflictGroup, and no thumbnail map is passed here.
	 */
	private XmlDocument2 toDocument(RevisionItem2 rItem)
	{
		XmlDocument2 outDoc = new XmlDocument2();
		
		XmlElement rootE = outDoc.getDocumentNode().addElement(PROJECT_INFO);
		
		rootE.setValue(ID, rItem.getProjectId());
		rootE.setValue(NAME, rItem.getProjectName());
		rootE.setValue(DISPLAY_NAME, rItem.getDisplayName());
		rootE.setValue(DESCRIPTION, rItem.getBranchName());
		rootE.setIntValue(VERSION, rItem.getRevisionNumber());
		
		if (rItem instanceof ConflictGroup)
			writeBranchInfos((ConflictGroup)rItem, rootE, null/*thumbnails*/);
		
		return outDoc;
	}
	
	
	
	
    
	/**
	 * Adds one BranchInfos element and a BranchInfo child for each item. When getItems returns
	 * null, nothing is written, not even the container. The version field goes into branchType,
	 * the label into copyFromPath, the summary into branchPath and the sort order into
	 * selriTiaNotificationCount.
	 */
	public static void writeBranchInfos(ConflictGroup rItem, XmlElement parentE, Map<RevisionItem2, String> thumbnails)
	{
		RevisionItem[] bInfoList = rItem.getItems();
		if (bInfoList != null)
		{
			XmlElement branchInfosE = parentE.addElement(BRANCH_INFOS);
			for (RevisionItem bInfo : bInfoList)
			{
				XmlElement branchInfoE = branchInfosE.addElement(BRANCH_INFO);
				branchInfoE.setValue(BRANCH_NAME, bInfo.getName());
				branchInfoE.setIntValue(BRANCH_TYPE, bInfo.getVersion());

				branchInfoE.setValue(IS_DELETED, bInfo.isDeleted());
				branchInfoE.setIntValue(VERSION, bInfo.getRevisionNumber());
				branchInfoE.setValue(COPY_FROM_PATH, bInfo.getLabel());
				branchInfoE.setValue(BRANCH_PATH, bInfo.getSummary());
				branchInfoE.setIntValue(POST_MANIA_NOTIFICATION_COUNT, bInfo.getSortOrder());
				
				// thumbnail
				if (thumbnails != null)
				{
					String thumbnail = thumbnails.get(bInfo);
					if (thumbnail != null)
						branchInfoE.setValue(THUMBNAIL, thumbnail);
				}				
				
				branchInfoE.setValue(ID, bInfo.getProjectId());
			}
		}
	}
    
	/**
	 * Reads only the first BranchInfos element and skips any later ones. A missing container or a
	 * missing BranchInfo iterator leaves the item unchanged. Thumbnail and
	 * selriTiaNotificationCount are not read back.
	 */
	public static void readBranchInfos(ConflictGroup rItem, XmlElement parentE)
	{
		XmlElement branchInfosE = parentE.getChild(BRANCH_INFOS, 0);// get the first BranchInfos element
		if (branchInfosE == null)
			return;
		
		Iterator biIt = branchInfosE.getChildren(BRANCH_INFO);
		if (biIt == null)
			return;
		
		while(biIt.hasNext())
		{
			XmlElement branchInfoE = (XmlElement) biIt.next();
			
			String branchName = branchInfoE.getChildText(BRANCH_NAME);
			
			int branchType = branchInfoE.getChildInt(BRANCH_TYPE);
			
			String id = branchInfoE.getChildText(ID);
			
			boolean isDeleted = branchInfoE.getChildBoolean(IS_DELETED);
			int version = branchInfoE.getChildInt(VERSION);
			String copyFromPath = branchInfoE.getChildText(COPY_FROM_PATH);
		
			String branchPath = branchInfoE.getChildText(BRANCH_PATH);		
						
			// Passes the parent group in, so each branch info refers back to the item it is added
			// to.
			RevisionItem bInfo = new RevisionItem(id, branchName, branchType, rItem, isDeleted, copyFromPath, branchPath);
			bInfo.setRevisionNumber(version);

			rItem.addItem(bInfo);
		}
	}
    	
	/**
	 * Round-trips a RevisionItem2 through toXmlString and readString and logs the result.
	 */
	public static void main(String[] args)
	{
		RevisionItem2 revItem = new RevisionItem2("1", "name", "name");
		revItem.setRevisionNumber(1);
		
    	ProjectInfoSerializer sl = new ProjectInfoSerializer();
    	Logger.info("kk 1 - " + sl.toXmlString(revItem));
    	
    	revItem = sl.readString(sl.toXmlString(revItem));
    	Logger.info("kk 2 - " + revItem.getProjectId());
    	Logger.info("kk 2 - " + revItem.getProjectName());
    	Logger.info("kk 2 - " + revItem.getRevisionNumber());
	}
    
}
