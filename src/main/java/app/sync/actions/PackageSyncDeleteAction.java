/*
 * Deletes a model package's contents from the workspace. execute resolves the package fragments
 * from the package's name parts and registers itself as the context's current change. It hands the
 * package's children to ElementDeleter, then clears the children and marks the package state '2'.
 * revert works only with packages recorded through addPackage, passing them with the same
 * fragments to WriterUtil.deletePackage.
 */
package app.sync.actions;

import java.util.Vector;

import org.eclipse.jdt.core.IPackageFragment;

import v.action.FormatAction;
import app.cleanup.ElementDeleter;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import v.signature.NameSplitter;

public class PackageSyncDeleteAction extends FormatAction {

    /**
     * Packages recorded for revert, in insertion order, with null and duplicate entries (as judged
     * by contains) kept out.
     */
    private Vector packages = new Vector();

    public void addPackage(Namespace2 pakage) {
        if (pakage != null && !packages.contains(pakage))
            packages.add(pakage);
    }

    /**
     * Returns null rather than an empty array when nothing was recorded.
     */
    public Namespace2[] getPackages() {
        if (packages.size() > 0) {
            Namespace2[] lists = new Namespace2[packages.size()];
            for (int i = 0, n = packages.size(); i < n; i++) {
                lists[i] = (Namespace2) packages.elementAt(i);
            }
            return lists;
        }
        return null;
    }

    public int getPackageCount() {
        return packages.size();
    }

    @Override
    public void execute(ActionHost host) {
        DebugWindow.getInstance().log("EclipseCodePackageSyncDeleteAction elem name :" +
                                      this.getDiagram().getName());


        Namespace2 pakage = (Namespace2) this.getDiagram();
        ModelElement2[] elem = pakage.getChildren();

        SyncContext context = (SyncContext) host;

        NameSplitter splitter = NameSplitter.getInstance();

        // The DefaultRoot package is looked up with an empty name-part list; any other package
        // uses the parts split from its full name.
        IPackageFragment[] paks =
            JavaElementFinder.findPackagesByParts(context.getPackageRoots(), pakage instanceof DefaultRoot ? new String[] { } : splitter.splitNames(pakage.getFullName ()));

        if (paks != null) {
            ElementDeleter deleter = new ElementDeleter();
            // This action is registered as the context's current change before the deleter runs.
            context.setCurrentChange(this);

            deleter.deleteFromRootsIn(context, context.getPackageRoots(), elem, paks);

            pakage.clearChildren();

            pakage.setState('2');

        } else
            ErrorLog.log("Something wrong in there");

    }

    @Override
    public void revert(ActionHost host) {
        // With no recorded packages revert does nothing.
        if (this.getPackageCount() > 0) {
            Namespace2[] pkgs = this.getPackages();
            SyncContext context = (SyncContext) host;
            Namespace2 pakage = (Namespace2) this.getDiagram();
            NameSplitter splitter = NameSplitter.getInstance();
            IPackageFragment[] paks =
                JavaElementFinder.findPackagesByParts(context.getPackageRoots(), pakage instanceof DefaultRoot ? new String[] { } : splitter.splitNames(pakage.getFullName ()));

            if (paks != null) {
                WriterUtil.getInstance().deletePackage(context, (Namespace2) this.getDiagram(),
                                                       pkgs, context.getPackageRoots(), paks);
            }
        }

    }
}
