/*
 * Renames a package's model element after a rename in the code. The stored Namespace2 is the
 * renamed package; its parent's element is the search scope, and the child is found under the old
 * name from getValue and given the new name from getRoot.
 */
package app.pelsatra;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class UpdatePackageName extends AbstractPackageUpdate {

    @Override
    public String flushListeners() {
        return "Update_Name";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        Namespace2 info = this.getSynchronizeInfo();
        String name = (String) getRoot();
        String oldName = (String) getValue();
        ModelRepository2 repo = this.getRepository();

        Namespace2 packageInfo = (Namespace2) info.getParent();
        ModelElement3 packageNode = this.toPackageNode(packageInfo);

        ModelElement3 newPackageNode = null;

        // the node is still found under the old name
        if (packageNode != null) {
            newPackageNode = ModelUtil.findNamespaceChildByName(oldName, packageNode);
        } else {
            // Without a parent element the lookup runs over the repository with a null parent.
            newPackageNode = ModelUtil.findChildByName(repo, oldName, null);
        }

        newPackageNode.setName(name);

    }
}
