/*
 * Keeps a ChangeTreePanel's ModelItems bound to the provider's current project when they fire
 * property changes, then re-runs the panel's selected action and updates the item's tree node.
 */
package teamwork.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.EditState;
import app.util.Logger;
import app.model.ModelItem;
import app.diff.XmlFileItem;

/**
 * When a ModelItem that is not emphasized fires a PropertyChangeEvent, it gets
 * the current project again (in linked mode so do the labelled nodes up to the
 * first emphasized one) and performSelectedAction is re-run.
 */
/* package */class ModelChangeListener implements PropertyChangeListener {
    final ChangeTreePanel owner;

    ModelChangeListener(ChangeTreePanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        Object source = event.getSource();

        if (source instanceof ModelItem) {
            ModelItem item = (ModelItem) source;

            // Emphasized sources skip the project reset and the re-run, but still reach the node
            // update below.
            if (!item.isEmphasized()) {
                try {
                    // The reset is skipped only for an XmlFileItem that has a backing file.
                    if ((!(item instanceof XmlFileItem)) || (((XmlFileItem) item).getBackingFile() == null)) {
                        // The previous suspended flag is saved and restored in the finally block,
                        // so forcing it on here never leaks past the updates, even if setProject
                        // throws.
                        boolean suspended = EditState.isSuspended();

                        EditState.setSuspended(true);

                        try {
                            item.setProject(this.owner.provider.getProject());

                            if (this.owner.provider.isLinked()) {
                                ModelItem[] nodes = this.owner.provider.getNodes();

                                if (nodes != null) {
                                    int length = nodes.length;
                                    boolean flag = true;

                                    // Resets each labelled, non-emphasized node in order and stops
                                    // at the first labelled emphasized one; unlabelled nodes are
                                    // passed over. For nodes [A labelled, B unlabelled, C labelled
                                    // emphasized, D labelled], only A is reset.
                                    for (int j = 0; flag && (j < length); j++) {
                                        ModelItem item2 = nodes[j];

                                        if (item2.isLabelled()) {
                                            if (item2.isEmphasized()) {
                                                flag = false;
                                            }
                                            else {
                                                item2.setProject(this.owner.provider.getProject());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        finally {
                            EditState.setSuspended(suspended);
                        }
                    }
                }
                catch (Exception e) {
                    Logger.log(e);
                }

                this.owner.performSelectedAction();
            }

            ChangeTreePanel.updateNodeFor(this.owner, item);
        }
    }
}
