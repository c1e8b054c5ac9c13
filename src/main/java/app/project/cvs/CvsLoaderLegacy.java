/*
 * Loads project files written without a version attribute: the last-selected CVS options, the list
 * of CVS roots and the CVS project entries, storing them in the TeamworkManager. load applies the
 * options first. It then builds a RepositoryPath model from each root element, recording any
 * stored password in the provider's settings map, and finally builds a BranchItem for each project
 * element. For checked-out entries it also looks at the working copy through CvsProvider to
 * recompute the item's flags and timestamp. Exceptions anywhere in load are logged and make the
 * result false.
 */
package app.project.cvs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cvs2.CvsOutputParser;
import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import app.db.TokenUtils;
import app.model8.CheckoutSettings;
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
 * Provides loading the <em>legacy</em> (unversioned) CVS-specific information from the project file.
 */
public class CvsLoaderLegacy extends BaseProjectReader implements CvsVersionedLoader {
     
    public boolean load(XmlElement node, String pathBase, TeamworkManager man) {
        try {
            // This calls the overriding readOptions below, which reads the legacy option keys
            // instead of those BaseProjectReader.readOptions reads.
            readOptions(node, man);

            CvsProvider provider = new CvsProvider(man);
            // createCvsRoot fills this map with the decoded passwords of the root elements, keyed
            // by each root's buildRootString.
            Map<String,String> info = provider.getSettings(true);
            
            XmlElement repositoriesNode = node.getChild(CvsKeys.cvsRootsKey, 0);
            if (repositoriesNode != null) {
                List<RepositoryPath> buf = new ArrayList<RepositoryPath>();
                for (Iterator<XmlElement> it = repositoriesNode.getChildren(CvsKeys.cvsRootKey); it.hasNext();) {
                    XmlElement current = it.next();
                    buf.add(new RepositoryPath(createCvsRoot(current, info)));
                }
                // Models are passed in file order, and setModels is not called at all when no
                // roots element exists.
                man.setModels(buf.toArray(new ItemType[buf.size()]));
            }
            
            XmlElement node2 = node.getChild(CvsKeys.cvsProjectInfosKey, 0);
            if (node2 != null) {
                List<ProjectItem> buf = new ArrayList<ProjectItem>();
                Iterator<XmlElement> it = node2.getChildren(CvsKeys.cvsProjectInfoKey);
                while (it.hasNext()) {
                    XmlElement current = it.next();
                    BranchItem pi = readProjectInfo(current, pathBase, man);
                    buf.add(pi);
                }
                
                man.setProjects(buf.toArray(new ProjectItem[buf.size()]));
            }
            
            return true;
        } 
        catch (Exception e) {
            Logger.logException(e);
        }
        
        return false;
    }

    @Override
    public void readOptions(XmlElement node, TeamworkManager man) {
        CheckoutSettings results = man.getStatistics(true);
        
        XmlElement optionNode = node.getChild(ProjectKeys.optionKey, 0);
        if(optionNode != null) {
            XmlElement lastIndex = optionNode.getChild(CvsKeys.lastSelectedCvsRootKey, 0);
            if (lastIndex != null) {
                XmlElement cvsRootNode = lastIndex.getChild(CvsKeys.cvsRootKey, 0);
                if (cvsRootNode != null) {
                    // Passing null for info keeps any password on this root out of the settings
                    // map.
                    CvsRoot cell = createCvsRoot(cvsRootNode, null);
                    results.setBranch(cell.toString());
                }
            }
            results.setBranch(optionNode.getString(CvsKeys.lastSelectedRelativePathKey, null));
        }
    }

    /**
     * Builds a CvsRoot from the five connection attributes. When info is non-null and the element
     * carries a password, the token is decoded with TokenUtils.parseToken and stored under the
     * root's buildRootString key.
     */
    protected CvsRoot createCvsRoot(XmlElement node, Map<String,String> info) {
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

    protected BranchItem readProjectInfo(XmlElement node, String pathBase, TeamworkManager man) {
        // The project's own root is built without the settings map, so project-level passwords are
        // not recorded.
        CvsRoot cvsRoot = createCvsRoot(node.getChild(CvsKeys.cvsRootKey, 0), null);
        String relativePath = node.getString(CvsKeys.relativePathKey);
        String name = node.getString(ProjectKeys.nameKey);
        String branchName = node.getString(CvsKeys.branchNameKey, null);
        int type = node.getInt(CvsKeys.typeKey);
        
        // The VersionSpec file name is the stored name plus .vpp; for example, the name Design
        // gives Design.vpp.
        VersionSpec vs = new VersionSpec(cvsRoot, relativePath, name + ".vpp"); //$NON-NLS-1$
        BranchItem result = new BranchItem(vs);
        result.setTitle(branchName);
        result.setOrder(type);
        // readItemState must run before the checkout check, because it sets the selected flag and
        // the local path tested next.
        super.readItemState(node, result, pathBase);
        
        // Check if branch items are checked out
        if(result.isSelected() && (result.getLocalPath() != null)) {
            // red becomes the item's flags, replacing the revision that readItemState set. It
            // stays 0 when the entry listing returns null.
            int red = 0;
            File syncTarget = new File(result.getLocalPath());
            CvsProvider provider = new CvsProvider(man);
            File vpp = provider.getVppFile(syncTarget, result.getName());
            // Flags and timestamp are overwritten only when the project file exists in the working
            // copy; otherwise the values from readItemState remain.
            if (vpp.exists()) {
                long[] timestamp = new long[1];
                String absPath = vpp.getAbsolutePath();
                // With a branch name and type 2, the flags become 1 without querying CVS and the
                // timestamp is set to 0. Otherwise the entries are listed and parsed for the
                // timestamp, and the branch's revision index becomes the flags.
                if ((branchName != null) && (type == 2)) {
                    red = 1;
                } 
                else {
                    String[] lines = provider.listEntries(cvsRoot, absPath, false);
                    if (lines != null) {
                        new CvsOutputParser().parseRevisionInfo(lines, new int[1], timestamp, branchName);
                        red = provider.indexOfRevision(cvsRoot, absPath, branchName);
                    }
                }
                result.setFlags(red);
                result.setTimestamp(timestamp[0]);
            }
        }

        return result;
    }
}
