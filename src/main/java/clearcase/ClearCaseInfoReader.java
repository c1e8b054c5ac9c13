/*
 * Loads a ClearCase XML info file into the ProjectFiles view of the given context. Each repository
 * child that has a view path becomes a ViewPath model. Each project info entry that has both a
 * view path and a relative path becomes a ClearCaseElement, with the common entry fields read by
 * the base reader and the ClearCase attributes read here. It returns true once the file is read,
 * and false when load yields null or any exception is thrown.
 */
package clearcase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.commit.BranchConfigReader;
import app.commit.PathFilter;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * Reads ClearCase project info from an XML file into the project context.
 */
public class ClearCaseInfoReader extends BranchConfigReader implements PathFilter, ClearCaseXmlKeys {

    @Override
    public boolean matchesFilter(String projectPath, String projectName, ProjectContext p) {
        XmlDocument2 doc = new XmlDocument2();
        try {
            XmlDocument root = doc.load(new File(projectPath));
            if(root == null)
                return false;
            XmlElement projectNode = root.getRootElement();
            ProjectFiles content = new ProjectFiles(p);

            // getChild with index 0 takes the first child with that tag; without one, no models
            // are added.
            XmlElement e = projectNode.getChild(REPOSITORIES_TAG, 0);
            if(e != null) {
                for(Iterator<XmlElement> i = e.getChildren(REPOSITORY_TAG); i.hasNext();) {
                    ViewPath o = parseRepository(i.next());
                    if(o != null) {
                        content.addModel(o);
                    }
                }
            }
            // PROJECT_INFO_TAG and PROJECT_INFO_ENTRY_TAG share the value "ClearCaseProjectInfo",
            // so entries are same-named children of this element.
            XmlElement infoNode = projectNode.getChild(PROJECT_INFO_TAG, 0);
            if(infoNode != null) {
                List<ClearCaseElement> en = new ArrayList<>();
                for(Iterator<XmlElement> i = infoNode.getChildren(PROJECT_INFO_ENTRY_TAG); i.hasNext();) {
                    ClearCaseElement elem = parseProject(i.next(), projectName);
                    if(elem != null) {
                        en.add(elem);
                    }
                }
                // Items are set only when the info element exists; an info element with no valid
                // entries gives an empty array.
                content.setItems(en.toArray(new RemoteItem[en.size()]));
            }
            return true;
        } catch(Exception e) {
            Logger.traceException(e);
            return false;
        }
    }

    /**
     * Returns null when the view path attribute is missing, and the caller skips it.
     */
    private ViewPath parseRepository(XmlElement e) {
        String viewPath = e.getAttribute(VIEW_PATH_KEY, (String)null);
        if(viewPath != null)
            return new ViewPath(viewPath);
        return null;
    }

    /**
     * Entries lacking either attribute are skipped. The project name is passed to readEntry as its
     * branch argument. The branch type defaults to -1 when absent.
     */
    private ClearCaseElement parseProject(XmlElement e, String branch) {
        String viewPath = e.getAttribute(VIEW_PATH_KEY, (String)null);
        String path = e.getAttribute(VPP_RELATIVE_PATH_KEY, (String)null);
        ClearCaseElement i = null;
        if(viewPath != null && path != null) {
            i = new ClearCaseElement(new ViewPath(viewPath), path);
            super.readEntry(e, i, branch);
            String viewTag = e.getAttribute(VIEW_TAG_KEY, (String)null);
            String branchName = e.getAttribute(BRANCH_NAME_KEY, (String)null);
            int depth = e.getIntAttribute(BRANCH_TYPE_KEY, -1);
            String branchPath = e.getAttribute(BRANCH_PATH_KEY, (String)null);
            // Attributes map as viewTag to label2, branchName to version, branchType to kind and
            // branchPath to branch.
            i.setLabel2(viewTag);
            i.setVersion(branchName);
            i.setKind(depth);
            i.setBranch(branchPath);
        }
        return i;
    }
}
