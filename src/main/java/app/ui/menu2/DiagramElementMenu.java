/*
 * Popup menu for diagrams and connectors, created by PopupMenuFactory3 and filled by initView. It
 * adds an update-all item when the diagram has shapes or the connector has children. For tree
 * models it then adds the mode menu, separated from the update-all item when both appear.
 */
package app.ui.menu2;

import app.connector.Connector;
import app.diagram.Diagram3;
import app.galriza.BaseTreeView;

public class DiagramElementMenu extends ElementPopupMenu4 {
    private Diagram3 element;
    private Connector stateRef;

    @Override
    public void initView(Object elementRef, BaseTreeView pane) {
        if (elementRef instanceof Diagram3) {
            this.element = (Diagram3) elementRef;
        }

        // The two type checks are independent, so a reference that matches neither leaves both
        // fields null, and then only the mode menu can be added.
        if (elementRef instanceof Connector) {
            this.stateRef = (Connector) elementRef;
        }

        this.tree = pane;
        this.addItems();
    }

    private void addItems() {
        boolean needSep = false;

        if ((this.element != null) && (this.element.getShapeCount() > 0)) {
            this.addUpdateAllItem();
            needSep = true;
        }

        if ((this.stateRef != null) && (this.stateRef.getChildCount() > 0)) {
            this.addUpdateAllItem();
            needSep = true;
        }

        if (this.isTreeModel()) {
            if (needSep) {
                this.addSeparator();
            }

            this.addModeMenu();
        }
    }
}
