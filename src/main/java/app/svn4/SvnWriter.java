/*
 * Saves the TeamworkManager's SVN settings as XML in the format SvnReaderV2 reads back. The file
 * has an SvnInfo root stamped with the version string SvnLoader checks, then base options, one
 * SvnRepository per URL model and one SvnProjectInfo per project. A container element is created
 * only when its list has at least one entry, so an empty list leaves no container and the reader
 * then leaves that list in the manager unchanged. Only the final file write is guarded, and it
 * returns false on any Throwable.
 */
package app.svn4;

import java.io.File;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.project.settings.AbstractProjectWriter;
import app.project.settings.MergePathsCodec;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import app.sync2.TeamworkManager;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class SvnWriter extends AbstractProjectWriter implements SvnConstants {
	
	@Override
	public boolean save(String path, String projectPath, TeamworkManager manager) {
		XmlDocument2 document = new XmlDocument2();
		
		XmlElement root = document.getDocumentElement().createChild(SVN_INFO_TAG, true);
		// SvnLoader matches this exact string to choose SvnReaderV2, so the two must change
		// together.
		root.setAttribute("version","20080410");
		
		super.writeOptions(root, manager);
		
		ItemType[] models = manager.toModelArray();
		if (models != null) {
			int n = models.length;
			if (n > 0) {
				XmlElement element = root.getOrCreateChild(SVN_REPOSITORIES_TAG);
				for (int u = 0; u < n; u++) {
					// Every model must be a UrlLocation and every project a RevisionNode. Any
					// other type throws ClassCastException outside the try block, so save does not
					// catch it.
					UrlLocation model = (UrlLocation) models[u];
					String url = model.getUrl();
					writeRepository(element, url);
				}
			}
		}

		ProjectItem[] projects = manager.toProjectArray();
		if (projects != null) {
			int n = projects.length;
			if (n > 0) {
				XmlElement element = root.getOrCreateChild(SVN_PROJECT_INFOS_TAG);
				for (int u = 0; u < n; u++) {
					RevisionNode project = (RevisionNode) projects[u];
					writeProjectInfo(element, project, projectPath);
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

	private void writeRepository(XmlElement element, String url) {
		XmlElement repository = element.createChild(SVN_REPOSITORY_TAG, true);
		repository.setAttribute(URL_KEY, url);
	}
	
	private void writeProjectInfo(XmlElement element, RevisionNode data, String projectPath) {
		XmlElement project_Info = element.createChild(SVN_PROJECT_INFO_TAG, true);
		// Base item state is written first, then the repository and project URL that
		// readProjectInfo reads back, then the merge paths through the same codec the readers use.
		super.writeItemState(project_Info, data, projectPath);
		
        ProjectLocation key = data.getInfo();
        project_Info.setAttribute(REPOSITORY_KEY, key.getRepository());
        project_Info.setAttribute(PROJECT_URL_KEY, key.getProjectUrl());
        MergePathsCodec codec = new MergePathsCodec();
        codec.writeMergePaths(project_Info, data.getPaths());
	}
}
