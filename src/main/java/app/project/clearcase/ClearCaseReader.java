/*
 * Loads ClearCase repository roots and project entries from a project file into a TeamworkManager,
 * using the same keys that ClearCaseWriter writes. open parses the file and turns each repository
 * element into a RepoRoot through readRepository, adding each one to the manager. It then turns
 * each project-info element into a RepoFile through readProjectInfo and hands the collected array
 * to setProjects. Elements missing their required attributes are skipped rather than failing the
 * load. Shared item state such as local path, checkout flag and revision comes from
 * BaseProjectReader.readItemState.
 */
package app.project.clearcase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.project.settings.BaseProjectReader;
import app.project.settings.ProjectLoader;
import app.model8.ModuleChange;
import app.location.RepoFile;
import app.location.RepoRoot;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Reads ClearCase specific information from the project file.
 */
public class ClearCaseReader extends BaseProjectReader implements ProjectLoader, ClearCaseKeys {
    
    /**
     * Returns true once the document is parsed, even if neither section is present. A null
     * document gives false, and so does any exception thrown while reading or building items; the
     * exception is logged.
     */
    public boolean open(String branchFilePath, String pathBase, TeamworkManager man, ModuleChange options) {
        XmlDocument2 doc = new XmlDocument2();
        try {
            XmlDocument document = doc.read(new File(branchFilePath));
            if (document != null) {
                XmlElement rootNode = document.getRoot();

                // Only the first repositories element (index 0) is consulted.
                XmlElement node = rootNode.getChild(ClearCaseKeys.clearCaseRepositoriesKey, 0);
                if (node != null) {
                    Iterator it = node.getChildren(ClearCaseKeys.clearCaseRepositoryKey);
                    while (it.hasNext()) {
                        XmlElement current = (XmlElement) it.next();
                        RepoRoot model = readRepository(current);
                        if (model != null) {
                            man.addModel(model);
                        }
                    }
                }

                // The container and its children use the same tag string, so the child lookup
                // below uses the same name as the container.
                node = rootNode.getChild(ClearCaseKeys.clearCaseProjectInfosKey, 0);
                if (node != null) {
                    List<ProjectItem> buf = new ArrayList<ProjectItem>();
                    Iterator it = node.getChildren(ClearCaseKeys.clearCaseProjectInfoTagKey);
                    while (it.hasNext()) {
                        XmlElement current = (XmlElement) it.next();
                        RepoFile rf = readProjectInfo(current, pathBase);
                        if (rf != null) {
                            buf.add(rf);
                        }
                    }
                    // setProjects is called only when the container exists, and an empty container
                    // passes an empty array.
                    man.setProjects(buf.toArray(new ProjectItem[buf.size()]));
                }
                
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        
        return false;
    }
    
    /**
     * Yields null when viewPath is absent, and open then skips the element.
     */
    private RepoRoot readRepository(XmlElement node) {
        String url = node.getString(ClearCaseKeys.viewPathKey, null);
        if (url != null) {
            return new RepoRoot(url);
        }
        return null;
    }

    private RepoFile readProjectInfo(XmlElement node, String pathBase) {
        String viewPath = node.getString(ClearCaseKeys.viewPathKey, null);
        String path = node.getString(ClearCaseKeys.vppRelativePathKey, null);
        // Both viewPath and vppRelativePath are required. For example, an element with viewPath
        // but no vppRelativePath gives null and is dropped.
        if ((viewPath != null) && (path != null)) {
            RepoFile rf = new RepoFile(new RepoRoot(viewPath), path);
            // Common state is read before the ClearCase-specific fields are applied.
            super.readItemState(node, rf, pathBase);
            String viewTag = node.getString(ClearCaseKeys.viewTagKey, null);
            String branchName = node.getString(ClearCaseKeys.branchNameKey, null);
            // A missing branchType becomes -1, and that value is stored as the item's revision.
            int branchType = node.getInt(ClearCaseKeys.branchTypeKey, -1);
            String branchPath = node.getString(ClearCaseKeys.branchPathKey, null);
            rf.setTitle(viewTag);
            rf.setKind(branchName);
            rf.setRevision(branchType);
            rf.setFilePath(branchPath);
            return rf;
        }
        return null;
    }        
}
