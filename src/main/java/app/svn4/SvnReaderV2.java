/*
 * Reads the versioned SVN settings format written by SvnWriter into a TeamworkManager. It takes
 * the same path as SvnReaderV1: options first, then SvnRepository entries as UrlLocation models,
 * then SvnProjectInfo entries as RevisionNode projects. It uses the base class option reading, and
 * it restores projects only from the file, without touching any working copy.
 */
package app.svn4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.project.settings.BaseProjectReader;
import app.project.settings.MergePathsCodec;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import app.sync2.TeamworkManager;
import app.xml.XmlElement;

public class SvnReaderV2 extends BaseProjectReader implements SvnReader {

	/**
	 * Returns true only for an SvnRepositories element with at least one SvnRepository child.
	 */
	public boolean hasRepositories(XmlElement root) {
		XmlElement element = root.getChild(SVN_REPOSITORIES_TAG, 0);
		if (element != null) {
			Iterator u = element.getChildren(SVN_REPOSITORY_TAG);
			return u.hasNext();
		}else {
			return false;
		}
	}

	public boolean read(XmlElement root, String projectPath, TeamworkManager manager) {
		// Calls the base readOptions directly, so the Option-element handling that SvnReaderV1
		// overrides plays no part in this format.
		super.readOptions(root, manager);
        {
	        XmlElement element = root.getChild(SVN_REPOSITORIES_TAG, 0);
	        // A missing container means setModels is never called and the manager's models stay as
	        // they were.
	        if (element != null) {
	            List tmp = new ArrayList();
	            for (Iterator i = element.getChildren(SVN_REPOSITORY_TAG); i.hasNext();) {
	                XmlElement node = (XmlElement) i.next();
	                tmp.add(readRepository(node));
	            }
	            manager.setModels((ItemType[]) tmp.toArray(new ItemType[tmp.size()]));
	        }
	    }
        
        {
			XmlElement element = root.getChild(SVN_PROJECT_INFOS_TAG, 0);
			if (element != null) {
				List tmp = new ArrayList();
				for (Iterator i = element.getChildren(SVN_PROJECT_INFO_TAG); i.hasNext();) {
					XmlElement node = (XmlElement) i.next();
					tmp.add(readProjectInfo(node, projectPath, manager));
				}
				// The array's runtime type is RevisionNode[], which matches every element
				// readProjectInfo adds.
				manager.setProjects((ProjectItem[]) tmp.toArray(new RevisionNode[tmp.size()]));
			}
		}
        
        return true;

	}
	

	private ItemType readRepository(XmlElement node) {
		return new UrlLocation(node.getAttributeValue(URL_KEY));
	}
	
	
	protected RevisionNode readProjectInfo(XmlElement node, String projectPath, TeamworkManager manager) {
		String id = node.getAttributeValue(REPOSITORY_KEY);
        String path = node.getAttributeValue(PROJECT_URL_KEY);
        String name = node.getAttributeValue(NAME_KEY);
        
        // Name plus .vpp gives the project file name, for example Design becomes Design.vpp.
        ProjectLocation key = new ProjectLocation(id, path, name + ".vpp");
        RevisionNode item = new RevisionNode(key);
        MergePathsCodec codec = new MergePathsCodec();
        item.setPaths(codec.readMergePaths(node));

        // Beyond this stored state, no flags or timestamp are set, unlike the V1 reader.
        super.readItemState(node, item, projectPath);
        

        return item;
	}
}
