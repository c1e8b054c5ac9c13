/*
 * Reports a model element that its importer could not create, and runs later as a deferred task.
 * If the session has already imported an element for the source node's parent, the failure is sent
 * to the session as an ImportError attached to that parent. Otherwise only a log line is written,
 * naming the node's author and id and the parent's code and id, or null when there is no parent.
 */
package app.diagram.importer;

import app.model14.Element2;
import app.model14.PackageNode;
import app.report.ImportError;
import app.model.ModelElement3;

class AttributeFailureReporter implements Runnable {

    final PackageNode element;
    final ImportContext session;
    final ElementImporter owner;

    AttributeFailureReporter(ElementImporter owner, PackageNode element, ImportContext session) {
        this.owner = owner;
        this.element = element;
        this.session = session;
    }

    public void run() {
        Element2 package_ = element.getParent();
        ModelElement3 parent = null;
        if(package_ != null) {
            parent = session.findElement(package_);
        }
        if(parent != null) {
            session.sendMessage(new ImportError(parent, parent.getModelRepository(), 2, " failed to create attribute: " + element.getAuthor() + " (" +
                    element.getId() + ")", null));
        }
        else {
            session.logMessage("Failed to import attribute: " + element.getAuthor() + " (" +
                    element.getId() + "). " +
                    "Parent: " + ((package_ == null) ? null : package_.getCode() + " (" + package_.getId() + ")"));
        }
    }
}
