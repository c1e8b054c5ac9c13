/*
 * Deletes the model element of a package removed from the code, found by its name under the parent
 * package's element or, when that element is not found, through a repository-wide child lookup,
 * then unregisters the removed package from the listener registry.
 */
package app.pelsatra;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class DeletePackage extends AbstractDeleteOperation {

    @Override
    public String flushListeners() {
        return "Delete_Package";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        Namespace2 packageInfo = this.getSynchronizeInfo();
        Namespace2 info = (Namespace2) getValue();

        ModelElement3 packageNode = this.toPackageNode(packageInfo);

        String childName = info.getName();
        ModelRepository2 repo = this.getRepository();

        ModelElement3 newPackageNode = null;

        if (packageNode != null) {
            newPackageNode = ModelUtil.findNamespaceChildByName(childName, packageNode);
        } else {
            // Here packageNode is null, so the repository lookup is given a null parent.
            newPackageNode = ModelUtil.findChildByName(repo, childName, (ModelParent) packageNode);
        }

        newPackageNode.delete(null);

        ListenerRegistry.getInstance().unregister(info);
    }

}
