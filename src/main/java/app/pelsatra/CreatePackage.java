/*
 * Creates a Package model element for a package added to the code. It is made a child of the
 * enclosing package's element when that is found, or a root element otherwise, then bound to the
 * code package, filled by the package updater and registered with the syncer.
 */
package app.pelsatra;

import app.codesync.ModificationTracker;
import app.model3.Namespace2;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class CreatePackage extends AbstractPackageOperation {

    @Override
    public String flushListeners() {
        return "Create_Package";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        Namespace2 packageInfo = this.getSynchronizeInfo();
        Namespace2 info = (Namespace2) getRoot();

        ModelElement3 packageNode = this.toPackageNode(packageInfo);

        ModelElement3 newPackageNode = null;

        // When no enclosing package element is found, the new package is created at the repository
        // root.
        if (packageNode != null) {
            newPackageNode = packageNode.createChild("Package");
        } else {
            newPackageNode = this.getRepository().createRootElement("Package", true);
        }

        if (newPackageNode != null) {
            ModelSyncer updater = ctx.getModelUpdater();
            updater.bind(newPackageNode, info, tracker);
            ctx.getPackageUpdater().updatePackage(info, newPackageNode, true, tracker, null);
            updater.register(info);
        }

    }

}
