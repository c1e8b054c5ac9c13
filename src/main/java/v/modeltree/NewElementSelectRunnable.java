/*
 * Deferred step that selects only the new element through the item's SelectionTarget and, when the
 * element's model type is a container type, also calls selectAndReveal with true.
 */
package v.modeltree;

import app.ui.menu2.ElementContextMenu;
import app.model.ModelElement3;

class NewElementSelectRunnable implements Runnable {
    final ModelElement3 element;
    final NewElementMenuItemListener listener;

    NewElementSelectRunnable(NewElementMenuItemListener listener, ModelElement3 element) {
        this.listener = listener;
        this.element = element;
    }


    public void run() {
        // Select and display the new element
        listener.item.factory.selectItemOnly(element);
        if(ElementContextMenu.isContainerType(element.getModelType())) {
            listener.item.factory.selectAndReveal(element,true);
        }
    }
}
