/*
 * Saves the TeamworkManager's Perforce settings as XML in the format PerforceReaderV2 reads. The
 * file has a PerforceInfo root with the version string PerforceLoader checks, then base options,
 * one ConnectionData per server model, and one ProjectInfo per project that embeds its own
 * ConnectionData. The constructor flag, fixed for each instance, decides whether passwords are
 * written, as TokenUtils tokens, in every connection element. Containers appear only for non-empty
 * lists, and only the file write is guarded against exceptions.
 */
package v.perforce;

import java.io.File;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.ServerReference;
import app.remote.VersionedFileItem;
import app.project.settings.AbstractProjectWriter;
import app.project.settings.MergePathsCodec;
import app.sync2.TeamworkManager;
import app.db.TokenUtils;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class PerforceWriter extends AbstractProjectWriter implements PerforceConstants {
	/**
	 * When true, each connection with a non-null password gets a password attribute; when false,
	 * none is written, so the readers restore a null password.
	 */
	private final boolean includePassword;
	public PerforceWriter(boolean includePassword) {
		super();
		this.includePassword = includePassword;
	}

	
	@Override
	public boolean save(String path, String projectPath, TeamworkManager tm) {
		boolean ignorePassword = this.includePassword;
		
		
		XmlDocument2 document = new XmlDocument2();
		XmlElement root = document.getDocumentElement().createChild(PERFORCE_INFO_TAG, true);
		root.setAttribute("version","20080410");
		super.writeOptions(root, tm);
		
		ItemType[] models = tm.toModelArray();
		if (models != null) {
			int n = models.length;
			if (n > 0) {
				XmlElement element = root.getOrCreateChild(CONNECTION_DATAS_TAG);
				for (int u = 0; u < n; u++) {
					// Models must be ServerReference instances. Those without a server are
					// skipped, so the file can hold fewer connections than the manager has models.
					ServerReference node = (ServerReference) models[u];
					RemoteAddress server = node.getServer();
					if (server != null) {
						writeConnection(element, server, ignorePassword);
					}
				}
			}
		}
		
		ProjectItem[] projects = tm.toProjectArray();
		if (projects != null) {
			int n = projects.length;
			if (n > 0) {
				XmlElement element = root.getOrCreateChild(PROJECT_INFOS_TAG);
				for (int u = 0; u < n; u++) {
					VersionedFileItem project = (VersionedFileItem) projects[u];
					writeProjectInfo(element, project, projectPath, ignorePassword);
				}
			}
		}
		
		try {
			return document.save(new File(path), true);
		} catch (Throwable e) {
			Logger.logThrowable(e);
			return false;
		}
	}
	
	private void writeConnection(XmlElement element, RemoteAddress data, boolean ignorePassword) {
		// Each call creates a new child, so every connection is kept under the same parent.
		XmlElement connection = element.createChild(CONNECTION_DATA_TAG, true);
		connection.setAttribute(USER_NAME_KEY, data.getUser());
		connection.setAttribute(HOST_KEY, data.getHost());
		connection.setAttribute(PORT_KEY, data.getPort());
		// The flag here is the constructor's includePassword value. A non-null password is stored
		// as a token, which the readers turn back with parseToken.
		if (ignorePassword) {
			String password = data.getPassword();
			if (password != null) {
				connection.setAttribute(PASSWORD_KEY, TokenUtils.makeToken(password));
			}
		}
	}
	
	private void writeProjectInfo(XmlElement element, VersionedFileItem data, String projectPath, boolean ignorePassword) {
		XmlElement project_Info = element.createChild(PROJECT_INFO_TAG, true);
		super.writeItemState(project_Info, data, projectPath);
		ItemKey key = data.getKey();
		project_Info.setAttribute(RELATIVE_PATH_KEY, key.getRelativePath());
		project_Info.setAttribute(WORKSPACE_KEY, data.getBaseName());
		// The project's connection is nested inside its ProjectInfo element, where the readers
		// look for the first ConnectionData child.
		writeConnection(project_Info, key.getServer(), ignorePassword);
		MergePathsCodec pc = new MergePathsCodec();
		pc.writeMergePaths(project_Info, data.getChildNames());
	}

}
