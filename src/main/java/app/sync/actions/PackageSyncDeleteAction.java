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
import app.model.ModelElement3;
import app.model.PackageElement;
import v.signature.NameSplitter;

/**
 * Deletes a package's children from the source. The packages recorded on this action are used to
 * restore them on revert.
 */
public class PackageSyncDeleteAction extends FormatAction {

    private Vector packages = new Vector();

    public void addPackage(PackageElement pakage) {
        // Null and duplicate packages are ignored.
        if (pakage != null && !packages.contains(pakage))
            packages.add(pakage);
    }

    public PackageElement[] getPackages() {
        if (packages.size() > 0) {
            PackageElement[] lists = new PackageElement[packages.size()];
            for (int i = 0, n = packages.size(); i < n; i++) {
                lists[i] = (PackageElement) packages.elementAt(i);
            }
            return lists;
        }
        // Returns null, not an empty array, when nothing was added.
        return null;
    }

    public int getPackageCount() {
        return packages.size();
    }

    @Override
    public void execute(ActionHost host) {
        DebugWindow.getInstance().log("EclipseCodePackageSyncDeleteAction elem name :" +
                                      this.getDiagram().getName());


        PackageElement pakage = (PackageElement) this.getDiagram();
        ModelElement3[] elem = pakage.getChildren();

        SyncContext context = (SyncContext) host;

        NameSplitter splitter = NameSplitter.getInstance();

        IPackageFragment[] paks =
            JavaElementFinder.findPackagesByParts(context.getPackageRoots(), pakage instanceof DefaultRoot ? new String[] { } : splitter.splitNames(pakage.getFullName ()));

        if (paks != null) {
            ElementDeleter deleter = new ElementDeleter();
            // The action registers itself as the current change before deleting, presumably so the
            // deleter can record affected packages on it.
            context.setCurrentChange(this);

            deleter.deleteFromRootsIn(context, context.getPackageRoots(), elem, paks);

            pakage.clearChildren();

            pakage.setState('2');

        } else
            ErrorLog.log("Something wrong in there");

    }

    @Override
    public void revert(ActionHost host) {
        // Revert does nothing if no packages were recorded.
        if (this.getPackageCount() > 0) {
            PackageElement[] pkgs = this.getPackages();
            SyncContext context = (SyncContext) host;
            PackageElement pakage = (PackageElement) this.getDiagram();
            NameSplitter splitter = NameSplitter.getInstance();
            IPackageFragment[] paks =
                JavaElementFinder.findPackagesByParts(context.getPackageRoots(), pakage instanceof DefaultRoot ? new String[] { } : splitter.splitNames(pakage.getFullName ()));

            if (paks != null) {
                WriterUtil.getInstance().deletePackage(context, (PackageElement) this.getDiagram(),
                                                       pkgs, context.getPackageRoots(), paks);
            }
        }

    }
}
