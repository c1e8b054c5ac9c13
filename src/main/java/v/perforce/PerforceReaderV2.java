/*
 * Reads the versioned Perforce format written by PerforceWriter. It takes the same path as
 * PerforceReaderV1: options, then ConnectionData entries as ServerReference models, then
 * ProjectInfo items with their nested connections and merge paths. Each project is restored only
 * from the file; no Perforce client is created and no flags are set here.
 */
package v.perforce;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import app.project.settings.BaseProjectReader;
import app.project.settings.MergePathsCodec;
import app.sync2.TeamworkManager;
import app.db.TokenUtils;
import app.xml.XmlElement;

public class PerforceReaderV2 extends BaseProjectReader implements PerforceReader {
	public boolean read(XmlElement root, String projectPath, TeamworkManager tm) {
		// An exception logs and returns false, while anything already applied to the manager
		// remains.
		try {
			super.readOptions(root, tm);
			{
				XmlElement element = root.getChild(CONNECTION_DATAS_TAG, 0);
				if (element != null) {
					List tmp = new ArrayList();
					for (Iterator u = element.getChildren(CONNECTION_DATA_TAG); u.hasNext();) {
						XmlElement node = (XmlElement) u.next();
						RemoteAddress item = readConnection(node);
						tmp.add(new ServerReference(item));
					}
					tm.setModels((ItemType[]) tmp.toArray(new ItemType[tmp.size()]));
				}
			}

			{
				XmlElement element = root.getChild(PROJECT_INFOS_TAG, 0);
				if (element != null) {
					List tmp = new ArrayList();
					for (Iterator u = element.getChildren(PROJECT_INFO_TAG); u.hasNext();) {
						XmlElement node = (XmlElement) u.next();
						// No TeamworkManager is passed because this format needs no provider to
						// restore a project.
						tmp.add(readProjectInfo(node, projectPath));
					}
					// The array's runtime type is VersionedFileItem[], matching every element
					// readProjectInfo returns.
					tm.setProjects((ProjectItem[]) tmp.toArray(new VersionedFileItem[tmp.size()]));
				}
			}

			return true;
		}catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}
	
	private RemoteAddress readConnection(XmlElement root) {
		String password = root.getAttributeValue(PASSWORD_KEY);
		// Same password rule as the V1 reader: null stays null, blank becomes null, and any other
		// value is decoded from its token.
		if (password == null || !password.trim().equals("")) {
			if (password != null) {
				password = TokenUtils.parseToken(password);
			}
		}else {
			password = null;
		}
		
		return new RemoteAddress(
			root.getAttributeValue(USER_NAME_KEY), password, root.getAttributeValue(HOST_KEY),
			root.getAttributeValue(PORT_KEY)
		);
	}
	
	private VersionedFileItem readProjectInfo(XmlElement element, String path) {
		String relativePath = element.getAttributeValue(RELATIVE_PATH_KEY);
		String name = element.getAttributeValue("name");
		String workspace = element.getAttributeValue(WORKSPACE_KEY);
		RemoteAddress server = readConnection(element.getChild(CONNECTION_DATA_TAG, 0));
		// The project file name is the stored name plus .vpp, so Plan gives Plan.vpp.
		ItemKey key = new ItemKey(server, relativePath, name + ".vpp");
		VersionedFileItem item = new VersionedFileItem(key);
		item.setBaseName(workspace);
		MergePathsCodec pc = new MergePathsCodec();
		item.setChildNames(pc.readMergePaths(element));
		super.readItemState(element, item, path);
		return item;
	}

}
