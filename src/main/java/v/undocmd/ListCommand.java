/*
 * Shared base for edits on a ProjectDocument that carry one child action per related property. The
 * constructor first adds the document to the shared history collection. Then, for each property
 * not yet in history, it asks the subclass for an action, wraps it in a CompositeEditAction under
 * this action's name, and adds all of them as children.
 */
package v.undocmd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.checkin.ModelProperty;
import app.model.merge.ProjectDocument;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;

public abstract class ListCommand extends EditAction {

    protected ProjectDocument node;

    public ListCommand(ProjectDocument node, List items, Collection history) {
        super("DocumentationType");
        this.node = node;
        // history must not be null, and it is the same collection every child action receives.
        history.add(this.node);

        // Null or empty items add no children.
        if (items != null && !items.isEmpty()) {
            int count = items.size();
            ArrayList children = new ArrayList();

            for (int i = 0; i < count; i++) {
                ModelProperty item = (ModelProperty) items.get(i);
                // Items already handled elsewhere are skipped to avoid cycles
                if (!history.contains(item)) {
                    EditAction child = createChildAction(item, history);
                    children.add(new CompositeEditAction(child, getName()));
                }
            }

            addChildren((CompositeEditAction[]) children.toArray(
                    new CompositeEditAction[children.size()]));
        }
    }

    /**
     * Called from this constructor, so overrides run before the subclass's own field initializers
     * and constructor body.
     */
    protected abstract EditAction createChildAction(ModelProperty item, Collection history);
}
