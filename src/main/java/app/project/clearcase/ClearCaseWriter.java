/*
 * Serialises the manager's repository roots and ClearCase project entries into a new XML document
 * under a ClearCaseInfo element, then writes it to the given file. Repository roots are stored as
 * their URL under viewPath. Each project entry stores the shared item state from
 * AbstractProjectWriter.writeItemState plus its view path, relative path, view tag and branch
 * fields.
 */
package app.project.clearcase;

import java.io.File;

import app.project.settings.AbstractProjectWriter;
import app.location.RepoFile;
import app.location.RepoRoot;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Provides writing ClearCase specific information to the project file.
 */
public class ClearCaseWriter extends AbstractProjectWriter implements ClearCaseKeys {
    
    @Override
    public boolean save(String branchFilePath, String pathBase, TeamworkManager man) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement rootNode = doc.createRoot();
        XmlElement node = rootNode.createChild(ClearCaseKeys.clearCaseInfoKey, true);
        
        ItemType[] models = man.toModelArray();
        // The repositories element is added whenever the array is non-null, even if the array is
        // empty. The projects element below needs at least one entry.
        if (models != null) {
            XmlElement modelsNode = node.addChild(ClearCaseKeys.clearCaseRepositoriesKey);
            // writeRepository casts each model to RepoRoot, so a model of another type throws
            // ClassCastException. That exception is not caught, because only the file write is
            // inside the try.
            for (ItemType model : models) {
                writeRepository(modelsNode, model);
            }
        }
        
        ProjectItem[] projects = man.toProjectArray();
        if (projects != null) {
            int count = projects.length;
            if (count > 0) {
                XmlElement projectsNode = node.addChild(ClearCaseKeys.clearCaseProjectInfosKey);
                for (int i = 0; i < count; i++) {
                    // Each project must be a RepoFile for this cast to succeed.
                    writeProjectInfo(projectsNode, (RepoFile) projects[i], pathBase);
                }
            }
        }
        
        try {
            // Returns whatever doc.write reports; any Throwable while writing is logged and turned
            // into false.
            return doc.write(new File(branchFilePath), true);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
        
        return false;
    }

    private void writeRepository(XmlElement node, ItemType model) {
        RepoRoot rootModel = (RepoRoot) model;
        node.createChild(ClearCaseKeys.clearCaseRepositoryKey, true).
            setValue(ClearCaseKeys.viewPathKey, rootModel.getUrl());
    }
    
    private void writeProjectInfo(XmlElement node, RepoFile repoFile, String pathBase) {
        XmlElement n = node.createChild(ClearCaseKeys.clearCaseProjectInfoTagKey, true);
        super.writeItemState(n, repoFile, pathBase);
        RepoRoot model = repoFile.getRepo();
        String relPath = repoFile.getPath();
        String viewTag = repoFile.getTitle();
        String branchName = repoFile.getBranchName();
        int branchType = repoFile.getRevision();
        String branchPath = repoFile.getFilePath();
        // The repository URL goes under viewPath, the key readProjectInfo requires when loading.
        // branchType is written as an int through setInt.
        n.setValue(ClearCaseKeys.viewPathKey, model.getUrl());
        n.setValue(ClearCaseKeys.vppRelativePathKey, relPath);
        n.setValue(ClearCaseKeys.viewTagKey, viewTag);
        n.setValue(ClearCaseKeys.branchNameKey, branchName);
        n.setInt(ClearCaseKeys.branchTypeKey, branchType);
        n.setValue(ClearCaseKeys.branchPathKey, branchPath);
    }        
}
