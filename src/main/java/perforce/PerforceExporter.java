/*
 * Serializes a DepotSnapshot into an XML config file, then has the project collection's filter
 * save its projects beside that file. write builds a PerforceInfo root and adds three parts: an
 * Option block from the server cache, a ConnectionDatas list of servers and a ProjectInfos list of
 * revision entries. It then saves the document and finally hands the file's folder to the filter.
 * Connection data is written both in the server list and inside each project entry. An encoded
 * password is included only when the constructor flag is set, and PerforceImporter reads the same
 * layout back.
 */
package perforce;

import java.io.File;

import app.checkout.ConfigWriter;
import app.checkout.ProjectCollection;
import model.support.TokenCodec;
import app.commit.MergePathStore;
import app.perforce.model.DepotSnapshot;
import app.perforce.model.RevisionEntry;
import app.perforce.model.ServerCache;
import app.perforce.ui.PerforcePathMapper;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

public class PerforceExporter extends ConfigWriter implements PerforceKeys
{    
    /**
     * Fixed at construction; for every connection this instance writes, it decides whether an
     * encoded password attribute is added.
     */
    private final boolean includePassword;
    
    public PerforceExporter(boolean includePassword)
    {
	this.includePassword = includePassword;
    }
    
    @Override
    public void handleEntry(String filename, app.solsatia.ItemProvider provider,
	    String path, ProjectCollection columnOrder)
    {
	// The provider must be a DepotSnapshot; any other type fails here with a ClassCastException.
	write(filename, (DepotSnapshot) provider, path, columnOrder);
    }
    
    public void write(String filename, DepotSnapshot info, String root, ProjectCollection columns)
    {   
	boolean includePass = includePassword;
	XmlDocument2 document = new XmlDocument2();
	XmlElement root2 = document.getDocument().addChild(PERFORCE_INFO_TAG, true);

	//write option
	XmlElement opt = root2.getOrCreateChild(OPTION_TAG);
	// The Option element is created even when the snapshot has no cache, in which case it stays
	// empty.
	writeOptions(opt, info);
	
	// write connection
	PerforceConnection[] connects = info.getServers();
	if (connects != null)
	{
	    int length = connects.length;
	    if (length > 0)
	    {
		// The ConnectionDatas element appears only when at least one server exists, and null slots
		// in the array are skipped.
		XmlElement parent = root2.getOrCreateChild(CONNECTION_DATAS_TAG);
		for (int i = 0; i < length; i++)
		{
		    PerforceConnection connect = connects[i];
		    if (connect != null)
		    {
			writeConnection(parent, connect, includePass);
		    }
		}
	    }
	}

	//write revision info
	RevisionEntry[] entries = info.getRevisions();
	if (entries != null)
	{
	    int length = entries.length;
	    if (length > 0)
	    {
		XmlElement parent = root2.getOrCreateChild(PROJECT_INFOS_TAG);
		for (int i = 0; i < length; i++)
		{
		    writeProjectInfo(parent, entries[i], root, includePass);
		}
	    }
	}

	try
	{
	    document.save(new File(filename), true);
	}
	catch (Throwable e)
	{
	    // A failed save is only logged; the filter below still saves the projects into the same
	    // folder.
	    Logger.logError(e);
	}
	
	columns.getOrCreateFilter(true).saveProjects(new File(filename).getParentFile().getAbsolutePath(), columns,
		new PerforcePathMapper());
    }
    
    private void writeOptions(XmlElement parent, DepotSnapshot p4info)
    {
	ServerCache cch = p4info.getCache();
	if (cch != null)
	{
	    XmlElement opt = parent.getOrCreateChild(UI_OPTION_TAG);
	    opt.setBoolean(BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER_KEY, cch.getStore().getSelectDefault());
	    opt.setAttribute(BRANCH_TAG_POST_ACTION_KEY, cch.getStore().getPostAction());
	}
    }
    
    private void writeConnection(XmlElement parent, PerforceConnection connect, boolean includePassword)
    {
	XmlElement elem = parent.getOrCreateChild(CONNECTION_DATA_TAG);
	elem.setAttribute(USER_NAME_KEY, connect.getUser());
	elem.setAttribute(HOST_KEY, connect.getHost());
	elem.setAttribute(PORT_KEY, connect.getPort());
	if (includePassword)
	{
	    // The value from getClient is what gets stored under the password key, after TokenCodec
	    // encoding; a null value writes no attribute.
	    String password = connect.getClient();
	    if (password != null)
	    {
		password = TokenCodec.encode(password);
		elem.setAttribute(PASSWORD_KEY, password);
	    }
	}
    }    
    
    private void writeProjectInfo(XmlElement parent, RevisionEntry entry, String root,
	    boolean includePassword)
    {
	XmlElement elem = parent.addChild(PROJECT_INFO_TAG, true);
	// Shared entry fields come from the superclass first. PerforceImporter maps the attributes
	// that follow back: dateTime to the revision, rerlativePath to the project id and workspace to
	// the project name.
	super.writeEntry(elem, entry, root);
	elem.setLong(DATE_TIME_KEY, entry.getRevision());
	elem.setAttribute(RELATIVE_PATH_KEY, entry.getDepotPath());
	elem.setAttribute(WORKSPACE_KEY, entry.getClientPath());
       
	writeConnection(elem, entry.getServer(), includePassword);
	
	//merge info
	MergePathStore paths = new MergePathStore();
	paths.saveMergePaths(elem, entry.getPaths());
    }
}
