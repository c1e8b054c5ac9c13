/*
 * Deletes the Class model element of a class removed from the code and unregisters the code
 * namespace from the listener registry. The element is found by the removed class's name from
 * getValue, among the package element's Class children or, without a package element, among root
 * Class elements.
 */
package app.pelsatra;

import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class DeleteClass extends AbstractDeleteOperation {

    @Override
    public String flushListeners() {
        return "Delete_Class";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        Namespace2 packageInfo = this.getSynchronizeInfo();
        Namespace info = (Namespace) getValue();

        ModelElement3 packageNode = this.toPackageNode(packageInfo);

        String childName = info.getName();
        ModelRepository2 repo = this.getRepository();

        ModelElement3 classNode = null;

        if (packageNode != null) {
            classNode = packageNode.getChildByName("Class", childName);
        } else {
            classNode = repo.findRootElement("Class", childName);
        }

        classNode.delete(null);

        ListenerRegistry.getInstance().unregister(info);
    }

}
