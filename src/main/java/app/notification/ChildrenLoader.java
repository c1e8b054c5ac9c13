/*
 * Background thread that looks up the panel's root element by id and collects the children of the
 * panel's element type that the panel accepts. It turns them into list items and hands them to
 * setItems, which moves the list update onto the event thread.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement3;
import app.tree.TreeItem;

/* package */
class ChildrenLoader
    extends Thread
{

    ChildrenLoader(CompositeListPanel owner, String rootElementId)
    {
        this.owner = owner;
        this.key = rootElementId;
    }

    @Override
    public void run()
    {
        ModelElement3 rootElement = this.owner.owner.getContext().getContext().getModelRepository().getElementFinder()
            .findElementById(this.key);

        if (rootElement != null) {
            Iterator children = rootElement.childIterator(this.owner.elementType);

            if (children != null && children.hasNext()) {
                ArrayList items = new ArrayList(rootElement.childrenCount(this.owner.elementType));

                do {
                    Object current = children.next();

                    if (this.owner.acceptsElement(current)) {
                        ModelElement3 att = (ModelElement3)current;
                        TreeItem item = this.owner.createItem(att);

                        items.add(item);
                    }
                }
                while (children.hasNext());
                this.owner.setItems(items);
            }
        }
        else {
            // The element is not in the local model, so the panel registers itself as the pending
            // detail listener and fills its list from the server detail later passed to
            // applyDetail.
            this.owner.setCallback(this.owner);
        }
    }

    final CompositeListPanel owner;
    final String key;
}
