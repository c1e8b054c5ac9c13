/*
 * Creates a Class model element for a class added to the code. The element goes under the
 * enclosing package's element when one is found, otherwise it becomes a root element; it is then
 * bound to the code namespace, filled by the class updater and registered with the syncer.
 */
package app.pelsatra;

import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class CreateClass extends AbstractPackageOperation {

    @Override
    public String flushListeners() {
        return "Create_Class";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        Namespace2 packageInfo = this.getSynchronizeInfo();
        Namespace info = (Namespace) getRoot();

        ModelElement3 packageNode = this.toPackageNode(packageInfo);

        ModelElement3 classNode = null;

        // When no package element is found, the class is created at the repository root instead.
        if (packageNode != null) {
            classNode = packageNode.createChild("Class");
        } else {
            classNode = this.getRepository().createRootElement("Class", true);
        }

        if (classNode != null) {
            ModelSyncer updater = ctx.getModelUpdater();
            updater.bind(classNode, info, tracker);
            ctx.getClassUpdater().updateClass(info, classNode, true, tracker, null);

            updater.register(info);
        }

    }

}
