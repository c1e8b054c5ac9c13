/*
 * Writes the manager's CVS state to a new project XML file in the versioned layout that CvsLoader
 * routes to CvsLoaderV2. save stamps the version and writes options through
 * AbstractProjectWriter.writeOptions. It then writes each CVS root with its password token taken
 * from the provider settings map. Last come the project entries, each with shared item state, its
 * own root, relative path, branch name and type. Only the final file write is inside the try, so
 * failures while building the document reach the caller.
 */
package app.project.cvs;

import java.io.File;
import java.util.Map;

import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import app.db.TokenUtils;
import app.project.settings.AbstractProjectWriter;
import app.project.settings.ProjectKeys;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.merge.BranchItem;
import v.merge.RepositoryPath;
import v.merge.VersionSpec;

/**
 * Writes the CVS information to the project file.
 */
public class CvsWriter extends AbstractProjectWriter implements CvsKeys {

    @Override
    public boolean save(String branchFilePath, String pathBase, TeamworkManager man) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement rootNode = doc.createRoot();
        XmlElement node = rootNode.createChild(CvsKeys.cvsInfoKey, true);
        // CvsLoader.selectCvsLoader compares against this exact string to pick CvsLoaderV2.
        // Changing it here alone means CvsLoader finds no loader for saved files.
        node.setValue(ProjectKeys.versionKey, "20080410");
        super.writeOptions(node, man);

        CvsProvider provider = new CvsProvider(man);
        Map<String,String> info = provider.getSettings(false);
        
        ItemType[] models = man.toModelArray();
        if (models != null) {
            int count = models.length;
            if (count > 0) {
                XmlElement modelsNode = node.addChild(CvsKeys.cvsRootsKey);
                for (int i = 0; i < count; i++) {
                    // Each model must be a RepositoryPath, and models whose repository is null are
                    // skipped.
                    RepositoryPath path = (RepositoryPath) models[i]; 
                    CvsRoot cvsRoot = path.getRepository();
                    if (cvsRoot != null) {
                        writeCvsRoot(modelsNode, cvsRoot, info);
                    }
                }
            }
        }
        
        ProjectItem[] projects = man.toProjectArray();
        if (projects != null) {
            int count = projects.length;
            if (count > 0) {
                XmlElement projectsNode = node.addChild(CvsKeys.cvsProjectInfosKey);
                for (int i = 0; i < count; i++) {
                    // Each project must be a BranchItem for this cast to succeed.
                    writeProjectInfo(projectsNode, (BranchItem) projects[i], pathBase);
                }
            }
        }
        
        try {
            return doc.write(new File(branchFilePath), true);
        } 
        catch (Throwable e) {
            Logger.logThrowable(e);
        }
        return false;
    }
    
    /**
     * The password is looked up under the root's buildRootString, the same key the loaders use
     * when filling the map, and stored as a TokenUtils token. Passing null for info, as
     * writeProjectInfo does, writes no password.
     */
    private void writeCvsRoot(XmlElement node, CvsRoot cvsRoot, Map<String,String> info) {
        XmlElement n = node.addChild(CvsKeys.cvsRootKey);
        n.setValue(CvsKeys.connectionTypeKey, cvsRoot.getMethod());
        n.setValue(CvsKeys.userNameKey, cvsRoot.getUser());
        n.setValue(CvsKeys.hostKey, cvsRoot.getHost());
        n.setValue(CvsKeys.portKey, cvsRoot.getPort());
        n.setValue(CvsKeys.repositoryPathKey, cvsRoot.getRepository());
        if(info != null) {
            String key = cvsRoot.buildRootString();
            String pass = info.get(key);
            if(pass != null) {
                n.setValue(CvsKeys.passwordKey, TokenUtils.makeToken(pass));
            }
        }
    }

    private void writeProjectInfo(XmlElement node, BranchItem pi, String pathBase) {
        XmlElement n = node.createChild(CvsKeys.cvsProjectInfoKey, true);
        super.writeItemState(n, pi, pathBase);
        VersionSpec vs =  pi.getSpec();
        // The VersionSpec's getBranchName value is stored under relativePath, and the loaders pass
        // it back to VersionSpec as the relative path.
        n.setValue(CvsKeys.relativePathKey, vs.getBranchName());
        writeCvsRoot(n, vs.getRepository(), null);

        String branchName = pi.getCategory();
        // Blank or whitespace-only branch names are omitted, so they load back as null.
        if ((branchName != null) && !branchName.trim().equals("")) { //$NON-NLS-1$
                n.setValue(CvsKeys.branchNameKey, branchName);
        }
        int value = pi.getOrder();
        // The type is always written; the loaders read it with getInt and pass it to setOrder.
        n.setInt(CvsKeys.typeKey, value);
    }        
}
