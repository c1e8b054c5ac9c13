/*
 * Reads the SVN settings format that has no version attribute into a TeamworkManager. read first
 * applies the Option element, then turns each SvnRepository into a UrlLocation model and each
 * SvnProjectInfo into a RevisionNode project, handing each list to the manager in one call. Unlike
 * SvnReaderV2, each selected project with a local path is also checked against its working copy on
 * disk through SvnPlugin, which supplies its flags and its revision timestamp.
 */
package app.svn4;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.Logger;
import app.model8.CheckoutSettings;
import app.project.settings.BaseProjectReader;
import app.project.settings.MergePathsCodec;
import app.svn3.SvnPlugin;
import app.svn3.SvnXmlParser;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import v.nodes2.UrlLocation;
import app.sync2.TeamworkManager;
import app.xml.XmlElement;

public class SvnReaderV1 extends BaseProjectReader implements SvnReader {
	/**
	 * Returns true only when the SvnRepositories element exists and has at least one SvnRepository
	 * child, so an empty container counts as none.
	 */
	public boolean hasRepositories(XmlElement root) {
		XmlElement element = root.getChild(SVN_REPOSITORIES_TAG, 0);
		if (element != null) {
			Iterator u = element.getChildren(SVN_REPOSITORY_TAG);
			return u.hasNext();
		}
		else {
			return false;
		}
	}
	
	public boolean read(XmlElement root, String projectPath, TeamworkManager manager) {
		readOptions(root, manager);
        
        {
	        XmlElement element = root.getChild(SVN_REPOSITORIES_TAG, 0);
	        // When the container is absent, setModels is never called and the manager keeps its
	        // previous models; a container that is present but empty sets an empty array.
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
				// The list is copied into a RevisionNode array, which matches what readProjectInfo
				// returns, and that array is then passed on as ProjectItem[].
				manager.setProjects((ProjectItem[]) tmp.toArray(new RevisionNode[tmp.size()]));
			}
		}

        return true;
	}
	
	@Override
	public void readOptions(XmlElement root, TeamworkManager manager) {
    	// Overrides the base option reading. Only the last selected repository and file path are
    	// copied from the Option element into the manager's CheckoutSettings, and a missing Option
    	// element changes neither.
    	CheckoutSettings info = manager.getStatistics(true);
        XmlElement element = root.getChild("Option", 0);
        if (element != null) {
            info.setRepository(element.getAttribute("lastSelectedRepository", (String) null));
            info.setBranch(element.getAttribute("lastSelectedFilePath", (String) null));
        }
    }
    
	private ItemType readRepository(XmlElement node) {
		return new UrlLocation(node.getAttributeValue(URL_KEY));
	}

	protected RevisionNode readProjectInfo(XmlElement node, String projectPath, TeamworkManager manager) {
		String id = node.getAttributeValue(REPOSITORY_KEY);
        String path = node.getAttributeValue(PROJECT_URL_KEY);
        String name = node.getAttributeValue(NAME_KEY);
        
        // The project file name is the stored name plus .vpp, so a name of Model gives Model.vpp.
        ProjectLocation key = new ProjectLocation(id, path, name + ".vpp");
        RevisionNode item = new RevisionNode(key);
        MergePathsCodec codec = new MergePathsCodec();
        item.setPaths(codec.readMergePaths(node));

        // This runs before the working-copy check below, which tests the item's selection and
        // local path after the stored state has been applied.
        super.readItemState(node, item, projectPath);
        
        if (item.isSelected() && item.getLocalPath() != null) {
            File file = new File(item.getLocalPath());
            SvnPlugin plugin = new SvnPlugin(manager);
            file = plugin.getWorkingFile(file, item.getProjectName());
            // Flags and timestamp are set only when the working file exists; otherwise the item
            // keeps what readItemState gave it.
            if (file.exists()) {
                File direcory = file.getParentFile();
				item.setFlags(plugin.getWorkingCopyVersion(direcory.getAbsolutePath()));
				// A one-element array that parseInfo fills with the revision. If no info text
				// comes back it stays 0, so the timestamp becomes 0 in that case.
				long[] rev = new long[1];
				String text = plugin.getInfoText(key.getInfoUrl());
	            if (text != null) {
	                SvnXmlParser parser = new SvnXmlParser();
	                parser.parseInfo(text, null, rev, null);
	            }else{
	            	Logger.logMessage("cannot get info xml");
	            }
	            item.setTimestamp(rev[0]);
            }
        }

        return item;
	}
}
