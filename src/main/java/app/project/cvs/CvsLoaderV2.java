/*
 * Loads project files in the versioned CVS layout and hands everything to the TeamworkManager. It
 * reads options through BaseProjectReader.readOptions, then the CVS roots as RepositoryPath
 * models, then each project entry as a BranchItem. Passwords stored with the roots are decoded
 * into the CvsProvider settings map, keyed by the root string. Unlike the legacy loader it does
 * not inspect working copies, so flags and timestamps come only from the stored item state.
 */
package app.project.cvs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import app.db.TokenUtils;
import app.project.settings.BaseProjectReader;
import app.project.settings.ProjectKeys;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.xml.XmlElement;
import v.merge.BranchItem;
import v.merge.RepositoryPath;
import v.merge.VersionSpec;

/**
 * CvsLoader chooses this class when the root's version attribute matches the value CvsWriter
 * writes, so it reads the files this program saves.
 */
public class CvsLoaderV2 extends BaseProjectReader implements CvsVersionedLoader {

    /**
     * Loads the versioned CVS specific (project-wide) information.
     */
    public boolean load(XmlElement node, String pathBase, TeamworkManager man) {
        try {
            // The super call is explicit, so the shared option keys written by
            // AbstractProjectWriter.writeOptions are read.
            super.readOptions(node, man);

            CvsProvider provider = new CvsProvider(man);
            // createCvsRoot adds an entry to this map for each root that carries a password.
            Map<String,String> info = provider.getSettings(true);
            
            XmlElement repositoriesNode = node.getChild(CvsKeys.cvsRootsKey, 0);
            if (repositoriesNode != null) {
                List<RepositoryPath> buf = new ArrayList<RepositoryPath>();
                for (Iterator<XmlElement> it = repositoriesNode.getChildren(CvsKeys.cvsRootKey); it.hasNext();) {
                    XmlElement current = it.next();
                    buf.add(new RepositoryPath(createCvsRoot(current, info)));
                }
                // Models are passed in file order; a missing roots element means setModels is not
                // called.
                man.setModels(buf.toArray(new ItemType[buf.size()]));
            }
            
            XmlElement node2 = node.getChild(CvsKeys.cvsProjectInfosKey, 0);
            if (node2 != null) {
                List<ProjectItem> buf = new ArrayList<ProjectItem>();
                Iterator<XmlElement> it = node2.getChildren(CvsKeys.cvsProjectInfoKey);
                while (it.hasNext()) {
                    XmlElement current = it.next();
                    BranchItem pi = readProjectInfo(current, pathBase);
                    buf.add(pi);
                }
                
                // Called only when the project-infos element exists, and an empty element gives an
                // empty array.
                man.setProjects(buf.toArray(new ProjectItem[buf.size()]));
            }
            
            return true;
        } 
        catch (Exception e) {
            Logger.logException(e);
        }
        
        return false;
    }

    /**
     * Returns the root even without a password. When info is null, as for project entries, no
     * password is read.
     */
    private CvsRoot createCvsRoot(XmlElement node, Map<String,String> info) {
        String method = node.getString(CvsKeys.connectionTypeKey);
        String user = node.getString(CvsKeys.userNameKey);
        String host = node.getString(CvsKeys.hostKey);
        String port = node.getString(CvsKeys.portKey);
        String path = node.getString(CvsKeys.repositoryPathKey);
        CvsRoot result = new CvsRoot(method, user, host, port, path);
        if(info != null) {
            String pass = node.getString(CvsKeys.passwordKey, null);
            if(pass != null) {
                String passStr = new String(TokenUtils.parseToken(pass));
                String key = result.buildRootString();
                info.put(key, passStr);
            }
        }
        return result;
    }
    
    private BranchItem readProjectInfo(XmlElement node, String pathBase) {
        // Project roots are built without the settings map, so passwords are taken only from the
        // top-level roots list.
        CvsRoot cvsRoot = createCvsRoot(node.getChild(CvsKeys.cvsRootKey, 0), null);
        
        String relativePath = node.getString(CvsKeys.relativePathKey);
        String name = node.getString(ProjectKeys.nameKey);
        String branchName = node.getString(CvsKeys.branchNameKey, null);
        int type = node.getInt(CvsKeys.typeKey);
        
        // For example, the name Design yields the file name Design.vpp.
        VersionSpec vs = new VersionSpec(cvsRoot, relativePath, name + ".vpp"); //$NON-NLS-1$
        BranchItem result = new BranchItem(vs);
        result.setTitle(branchName);
        result.setOrder(type);
        // Shared state is read last, after the title and order are set.
        super.readItemState(node, result, pathBase);

        return result;
    }
}
