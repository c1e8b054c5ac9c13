/*
 * Writes the context's ClearCase project info as XML to projectPath, in the layout
 * ClearCaseInfoReader reads. Under a ClearCaseInfo root it adds one repository element per view
 * path and one project info entry per item. The entry's common fields are written by the base
 * writer and the ClearCase attributes here. The result is the save's result, or false when saving
 * throws, which is logged at debug level.
 */
package clearcase;

import java.io.File;

import app.commit.BranchConfigWriter;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * Writes ClearCase project info from the project context into an XML file.
 */
public class ClearCaseInfoWriter extends BranchConfigWriter implements ClearCaseXmlKeys {

    @Override
    public boolean matchesPattern(String projectPath, String branchPath, ProjectContext p) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement projectNode = doc.getRootNode().createChild(CLEARCASE_INFO_TAG, true);
        ProjectFiles content = new ProjectFiles(p);

        NameMatcher[] repositories = content.getRepositories();
        // A null repository array writes no repository list. A null or empty item array writes no
        // info element, so reading the file back leaves items unset.
        if(repositories != null) {
            XmlElement e = projectNode.addChild(REPOSITORIES_TAG);
            for(NameMatcher repo : repositories) {
                writeRepository(e, repo);
            }
        }
        RemoteItem[] projects = content.getItems();
        if(projects != null) {
            int count = projects.length;
            if(count > 0) {
                XmlElement infoNode = projectNode.addChild(PROJECT_INFO_TAG);
                for(int i = 0; i < count; i++) {
                    // Every item must be a ClearCaseElement, or the cast throws before anything is
                    // saved.
                    writeProject(infoNode, (ClearCaseElement)projects[i], branchPath);
                }
            }
        }
        try {
            return doc.save(new File(projectPath), true);
        } catch(Throwable e) {
            Logger.debugException(e);
            return false;
        }
    }

    private void writeRepository(XmlElement root, NameMatcher o) {
        // The matcher must be a ViewPath; its path value becomes the viewPath attribute.
        ViewPath co = (ViewPath)o;
        XmlElement e = root.createChild(REPOSITORY_TAG, true);
        e.setAttribute(VIEW_PATH_KEY, co.getPathValue());
    }

    private void writeProject(XmlElement root, ClearCaseElement item, String branchPath) {
        XmlElement entry = root.createChild(PROJECT_INFO_ENTRY_TAG, true);
        super.writeEntry(entry, item, branchPath);
        // The item's parent must be a ViewPath. Label5, branch name, depth and branch become
        // viewTag, branchName, branchType and branchPath, which the reader maps back to label2,
        // version, kind and branch.
        ViewPath co = (ViewPath)item.getParent();
        String path = item.getElementPath();
        String viewTag = item.getLabel5();
        String branchName = item.getBranchName();
        int depth = item.getDepth();
        String branchPath2 = item.getBranch();
        entry.setAttribute(VIEW_PATH_KEY, co.getPathValue());
        entry.setAttribute(VPP_RELATIVE_PATH_KEY, path);
        entry.setAttribute(VIEW_TAG_KEY, viewTag);
        entry.setAttribute(BRANCH_NAME_KEY, branchName);
        entry.setIntAttribute(BRANCH_TYPE_KEY, depth);
        entry.setAttribute(BRANCH_PATH_KEY, branchPath2);
    }
}
