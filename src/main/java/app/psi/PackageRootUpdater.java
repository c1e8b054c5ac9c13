/*
 * Walks a namespace tree and re-attaches IDE file objects to its nodes from the paths the nodes
 * store. refreshRoots handles one container. Each of its namespace entries, and every entry nested
 * below them, gets the virtual file found at its path as its user object. Each sub-namespace is
 * resolved from path to directory to package, and the package's directories are stored on the
 * node. refreshRoots and refreshPackageTree call each other, so the whole subtree below the
 * container is covered. A failing lookup is logged and the walk goes on with the rest of the tree.
 */
package app.psi;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;

import app.model3.Namespace2;
import app.model3.Namespace;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class PackageRootUpdater {
    private static PackageRootUpdater s_instance;


    private PackageRootUpdater() {}

    /**
     * Returns the one shared updater, creating it on the first call.
     */
    public static PackageRootUpdater getInstance() {
        if(s_instance == null) {
            s_instance = new PackageRootUpdater();
        }

        return(s_instance);
    }


    public void refreshRoots(Namespace2 containerNamespace, VirtualFileSystem fileSystem, PsiManager mgr, PsiUtil packageUtil) {
        Namespace[]  actives  = containerNamespace.getNamespaceArray();
        // A null array counts as empty, so a container without entries skips straight to its
        // sub-namespaces.
        int           size     = ((actives != null) ? actives.length : 0);

        int           index    = 0;

        // update content root entries
        while(index < size) {
            refreshContentEntry(actives[index], fileSystem);
            index++;
        }

        Namespace2[]  subFoundNodes  = containerNamespace.getSubNamespaces();
        size           = ((subFoundNodes != null) ? subFoundNodes.length : 0);
        index          = 0;

        // refresh package tree nodes
        while(index < size) {
            refreshPackageTree(subFoundNodes[index], fileSystem, mgr, packageUtil);
            index++;
        }
    }


    /**
     * Sets the entry's user object to whatever the file system returns for its path, which is null
     * when nothing is there, then repeats for nested entries at any depth; a thrown lookup is
     * logged and the nested entries are still refreshed.
     */
    private void refreshContentEntry(Namespace ceProperty, VirtualFileSystem fileSystem) {
        try {
            VirtualFile vdName = fileSystem.findFileByPath(ceProperty.getPath());

            // update virtual file reference
            ceProperty.setUserObject(vdName);
        }
        catch(Throwable ex) {
            Logger.printStack(ex);
        }

        Namespace[]  nested   = ceProperty.getNamespaceArray();
        int           size     = ((nested != null) ? nested.length : 0);
        int           index    = 0;

        while(index < size) {
            // update nested properties (if any)
            refreshContentEntry(nested[index], fileSystem);
            index++;
        }
    }


    /**
     * The chain from path to directory to package stops at the first null, and the node's stored
     * files are then left as they were; otherwise they are replaced with one virtual file per
     * package directory.
     */
    private void refreshPackageTree(Namespace2 namespaceNode, VirtualFileSystem fileSystem,
                                    PsiManager mgr, PsiUtil packageUtil) {
        try {
            VirtualFile vdName        = fileSystem.findFileByPath(namespaceNode.getPath());
            PsiDirectory directory     = ((vdName != null) ? mgr.findDirectory(vdName) : null);
            PsiPackage   psiPackage    = ((directory != null) ? IdeBridge.getInstance().getPackage2(directory) : null);

            if(psiPackage != null) {
                VirtualFile[]     corresponding    = packageUtil.getVirtualFiles(psiPackage);
                namespaceNode.setVirtualFiles(corresponding);
            }
        }
        catch(Throwable ex) {
            Logger.printStack(ex);
        }

        // Runs even when the lookup above failed, so nodes below a missing directory are still
        // refreshed.
        refreshRoots(namespaceNode, fileSystem, mgr, packageUtil);
    }


}
