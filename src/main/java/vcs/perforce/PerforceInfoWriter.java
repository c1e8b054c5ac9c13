package vcs.perforce;

import java.io.File;

import app.commit.BranchConfigWriter;
import app.util.Logger;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import model.support.TokenCodec;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import v.perforce.PerforceConstants;

/**
 * Writes the Perforce connections and project entries of a context to the client's XML config
 * file, returning whether the save succeeded.
 */
public class PerforceInfoWriter extends BranchConfigWriter implements PerforceConstants {

	@Override
	public boolean matchesPattern(String configPath, String vppPath, ProjectContext context) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getRootElement().addChild(PERFORCE_INFO_TAG, true);
		root.setAttribute("version", "20080410");
		super.writeOptions(root, context);

		ProjectFiles files = new ProjectFiles(context);
		NameMatcher[] connections = files.getNameMatchers();
		if (connections != null && connections.length > 0) {
			XmlElement element = root.addChild(CONNECTION_DATAS_TAG);
			for (NameMatcher connection : connections) {
				writeConnection(element.addChild(CONNECTION_DATA_TAG, true), ((ConnectionSpec) connection).getSpec(), true);
			}
		}
		RemoteItem[] projects = files.getRemoteItems();
		if (projects != null && projects.length > 0) {
			XmlElement element = root.addChild(PROJECT_INFOS_TAG);
			for (RemoteItem project : projects) {
				writeProjectInfo(element, (PerforceFile) project, vppPath);
			}
		}
		try {
			return doc.save(new File(configPath), true);
		} catch (Throwable e) {
			Logger.debug(e);
		}
		return false;
	}

	private void writeConnection(XmlElement element, PerforceConnection connection, boolean withPassword) {
		element.setAttribute(USER_NAME_KEY, connection.getUser());
		element.setAttribute(HOST_KEY, connection.getHost());
		element.setAttribute(PORT_KEY, connection.getPort());
		if (withPassword && connection.getPassword() != null) {
			element.setAttribute(PASSWORD_KEY, TokenCodec.encode(connection.getPassword()));
		}
	}

	/** A project's own connection is written without its password. */
	private void writeProjectInfo(XmlElement parent, PerforceFile project, String vppPath) {
		XmlElement element = parent.addChild(PROJECT_INFO_TAG, true);
		super.writeEntry(element, project, vppPath);
		PerforceLocation location = project.getLocation();
		element.setAttribute(RELATIVE_PATH_KEY, location.getDirectory());
		element.setAttribute(WORKSPACE_KEY, project.getClientName());
		writeConnection(element, location.getConnection(), false);
		writeArguments(element, project.getArguments());
	}
}
