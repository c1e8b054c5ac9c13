/*
 * Reads the Perforce settings format that has no version attribute into a TeamworkManager. It
 * reads base options, then each ConnectionData as a ServerReference model, then each ProjectInfo
 * as a VersionedFileItem with its own nested connection. Stored passwords are decoded from tokens
 * by TokenUtils, and blank ones become null. For a selected project whose flags are below 1 and
 * whose export file exists, a Perforce client is created through PerforceProvider, and its result
 * becomes the flags.
 */
package v.perforce;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.perforce.sync.PerforceProvider;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import app.project.settings.BaseProjectReader;
import app.project.settings.MergePathsCodec;
import app.sync2.TeamworkManager;
import app.db.TokenUtils;
import app.xml.XmlElement;

public class PerforceReaderV1 extends BaseProjectReader implements PerforceReader {
	public boolean read(XmlElement root, String projectPath, TeamworkManager tm) {
		// Any exception makes read log and return false, but whatever was already set on the
		// manager before it stays set.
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
						tmp.add(readProjectInfo(node, projectPath, tm));
					}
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
		// A null password stays null, a blank or whitespace-only one becomes null, and anything
		// else is decoded. For example, "  " trims to empty and gives null.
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
	
	private VersionedFileItem readProjectInfo(XmlElement element, String path, TeamworkManager tm) {
		String relativePath = element.getAttributeValue(RELATIVE_PATH_KEY);
		String name = element.getAttributeValue("name");
		String workspace = element.getAttributeValue(WORKSPACE_KEY);
		// Each project carries its own connection in a nested ConnectionData child, and only the
		// first such child is read.
		RemoteAddress server = readConnection(element.getChild(CONNECTION_DATA_TAG, 0));
		ItemKey key = new ItemKey(server, relativePath, name + ".vpp");
		VersionedFileItem item = new VersionedFileItem(key);
		item.setBaseName(workspace);
		MergePathsCodec pc = new MergePathsCodec();
		item.setChildNames(pc.readMergePaths(element));
		super.readItemState(element, item, path);
		// Client creation is skipped once flags are 1 or more, and it is tried only for a selected
		// item with a local path.
		if (item.getFlags() < 1 && item.isSelected() && item.getLocalPath() != null) {
			File exportFile = new File(item.getLocalPath());
			PerforceProvider provider = new PerforceProvider(tm);
			// The export file is found by project name with the vpp extension. The client is
			// created only if that file exists, with the export file's parent directory as the
			// last argument.
			File supportFile = provider.getExportFile(exportFile, item.getProjectName(), "vpp" );
			if (supportFile.exists()) {
				String clientSpecName = key.getUniqueName();
				int flags = provider.createClient(
					server, workspace, exportFile.getAbsolutePath(), clientSpecName, exportFile.getParentFile().getAbsolutePath()
				);
				item.setFlags(flags);
			}

		}
		return item;
	}

}
