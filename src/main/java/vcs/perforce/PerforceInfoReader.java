package vcs.perforce;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.commit.BranchConfigReader;
import app.commit.PathFilter;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import model.support.TokenCodec;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import v.perforce.PerforceConstants;

/**
 * Reads back what PerforceInfoWriter saves: the Perforce connections and the project entries of
 * the client.
 */
public class PerforceInfoReader extends BranchConfigReader implements PathFilter, PerforceConstants {

	@Override
	public boolean matchesFilter(String configPath, String vppPath, ProjectContext context) {
		try {
			XmlDocument doc = new XmlDocument2().load(new File(configPath));
			if (doc == null) {
				return false;
			}
			XmlElement root = doc.getRootElement();
			readOptions(root, context);
			ProjectFiles files = new ProjectFiles(context);
			XmlElement connections = root.getChild(CONNECTION_DATAS_TAG, 0);
			if (connections != null) {
				for (Iterator<XmlElement> i = connections.getChildren(CONNECTION_DATA_TAG); i.hasNext();) {
					files.addModel(new ConnectionSpec(readConnection(i.next())));
				}
			}
			XmlElement projects = root.getChild(PROJECT_INFOS_TAG, 0);
			if (projects != null) {
				List<RemoteItem> items = new ArrayList<RemoteItem>();
				for (Iterator<XmlElement> i = projects.getChildren(PROJECT_INFO_TAG); i.hasNext();) {
					PerforceFile item = readProjectInfo(i.next(), vppPath);
					if (item != null) {
						items.add(item);
					}
				}
				files.setItems(items.toArray(new RemoteItem[items.size()]));
			}
			return true;
		} catch (Exception e) {
			Logger.traceException(e);
			return false;
		}
	}

	private PerforceConnection readConnection(XmlElement element) {
		String password = element.getAttribute(PASSWORD_KEY, (String) null);
		return new PerforceConnection(element.getAttribute(USER_NAME_KEY, (String) null),
				password == null ? null : TokenCodec.decode(password), element.getAttribute(HOST_KEY, (String) null),
				element.getAttribute(PORT_KEY, (String) null));
	}

	/** An entry without a project file is dropped. */
	private PerforceFile readProjectInfo(XmlElement element, String vppPath) {
		String filePath = element.getAttribute(FILE_PATH, (String) null);
		if (filePath == null) {
			return null;
		}
		PerforceLocation location = new PerforceLocation(readConnection(element),
				element.getAttribute(RELATIVE_PATH_KEY, (String) null), new File(filePath).getName());
		PerforceFile item = new PerforceFile(location);
		readEntry(element, item, vppPath);
		item.setClientName(element.getAttribute(WORKSPACE_KEY, (String) null));
		item.setArguments(readArguments(element));
		return item;
	}
}
