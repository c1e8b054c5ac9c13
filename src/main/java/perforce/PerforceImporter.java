/*
 * Restores a DepotSnapshot from the XML written by PerforceExporter, then lets the project
 * collection's filter load the projects stored beside the config file. read parses the file and
 * applies the first Option block to the snapshot's cache. It then rebuilds the server list and the
 * revision entries from their container elements, replacing each list on the snapshot only when
 * its container is present. Each connection's password attribute is decoded, and blank ones become
 * null. Any exception during parsing or reading is logged and turns into a false result.
 */
package perforce;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.solsatia.ItemProvider;
import app.checkout.ConfigReader;
import app.checkout.ProjectCollection;
import model.support.TokenCodec;
import app.commit.MergePathStore;
import app.perforce.model.DepotSnapshot;
import app.perforce.model.RevisionEntry;
import app.perforce.model.ServerCache;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

public class PerforceImporter extends ConfigReader implements PerforceKeys
{
    @Override
    public boolean handleEntry(String configFile, ItemProvider provider, String path,
	    ProjectCollection collection)
    {
	// Casts the provider to DepotSnapshot, so other provider types throw ClassCastException before
	// reading starts.
	return read(configFile, (DepotSnapshot) provider, path, collection);
    }

    public boolean read(String configFile, DepotSnapshot info, String projectBase,
	    ProjectCollection columnOrder)
    {
	XmlDocument2 document = new XmlDocument2();
	try
	{
	    File file = new File(configFile);
	    XmlDocument xml = document.parse(file);
	    // A null parse result means nothing could be read; the snapshot is left untouched and
	    // false is returned.
	    if (xml == null)
	    {
		return false;
	    }
	    XmlElement root = xml.getRootElement();

	    //read option info
	    XmlElement optionEle = root.getChild(OPTION_TAG, 0);
	    if (optionEle != null)
	    {
		readOptions(optionEle, info);
	    }

	    //read connection info
	    XmlElement connectEle = root.getChild(CONNECTION_DATAS_TAG, 0);
	    if (connectEle != null)
	    {
		List<PerforceConnection> connections = new ArrayList<PerforceConnection>();

		for (Iterator iter = connectEle.getChildren(CONNECTION_DATA_TAG);
			iter.hasNext();)
		{
		    XmlElement ele = (XmlElement) iter.next();
		    PerforceConnection connect = readConnection(ele);
		    connections.add(connect);
		}
		// The whole server array is replaced by what the file lists, in document order; an empty
		// ConnectionDatas element gives an empty array.
		info.setServers(connections.toArray(new PerforceConnection[connections.size()]));
	    }

	    //read revision info
	    XmlElement projects = root.getChild(PROJECT_INFOS_TAG, 0);
	    if (projects != null)
	    {
		List<RevisionEntry> entries = new ArrayList<RevisionEntry>();

		for (Iterator iter = projects.getChildren(PROJECT_INFO_TAG);
			iter.hasNext();)
		{
		    XmlElement entry = (XmlElement) iter.next();
		    RevisionEntry remote = readProjectInfo(entry, projectBase);
		    entries.add(remote);
		}
		info.setRevisions(entries.toArray(new RevisionEntry[entries.size()]));
	    }
	    // Runs only after every section was read without an exception, so a failure above skips
	    // loading the projects.
	    columnOrder.getOrCreateFilter(true).loadProjects(new File(configFile).getParentFile().getAbsolutePath());
	}
	catch (Exception e)
	{
	    Logger.logException(e);
	    return false;
	}
	return true;
    }

    private void readOptions(XmlElement parent, DepotSnapshot p4info)
    {
	XmlElement option = parent.getChild(UI_OPTION_TAG, 0);
	if (option != null)
	{
	    // Creates the cache when it is missing, so a file with a UIOption element always leaves
	    // the snapshot with a cache.
	    ServerCache cache = p4info.getOrCreateCache(true);
	    cache.getStore().setSelectDefault(
		    option.getBoolean(BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER_KEY, true));
	    cache.getStore().setPostAction(
		    option.getAttributeOrDefault(BRANCH_TAG_POST_ACTION_KEY, "Start working in branch"));
	}
    }

    private PerforceConnection readConnection(XmlElement parent)
    {
	String password = parent.getAttribute(PASSWORD_KEY);
	// A password that is empty or only whitespace is treated as absent, e.g. "  " becomes null;
	// any other value is decoded with TokenCodec.
	if (password != null && password.trim().equals(""))
	{
	    password = null;
	}
	else if (password != null)
	{
	    password = TokenCodec.decode(password);
	}
	// Arguments go in the order user, password, host, port.
	return new PerforceConnection(
		parent.getAttribute(USER_NAME_KEY),
		password,
		parent.getAttribute(HOST_KEY),
		parent.getAttribute(PORT_KEY));
    }

    private RevisionEntry readProjectInfo(XmlElement parent, String base)
    {
	String relativePath = parent.getAttribute(RELATIVE_PATH_KEY);
	String workspace = parent.getAttribute(WORKSPACE_KEY);
	long dateTime = parent.getLong(DATE_TIME_KEY);

	// Only the first nested ConnectionData is used as this entry's server.
	XmlElement connectElem = parent.getChild(CONNECTION_DATA_TAG, 0);
	PerforceConnection connection = readConnection(connectElem);

	// The entry starts empty and is filled from attributes: rerlativePath becomes the project id,
	// workspace the project name and dateTime the revision. The superclass reads the shared fields
	// last.
	RevisionEntry entry = new RevisionEntry(null, null);
	entry.assignProjectId(relativePath);
	entry.setServer(connection);
	entry.assignProjectName(workspace);
	entry.setRevision(dateTime);

	MergePathStore paths = new MergePathStore();
	entry.setPaths(paths.loadMergePaths(parent));
	super.readEntry(parent, entry, base);
	return entry;
    }
}
