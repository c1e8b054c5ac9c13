/*
 * Base for connector context menus whose items change the connector's type. An item appears only
 * when both ends have model elements and the connection rule for the target type allows their
 * model types. Each item hands off to ConnectorTypeAction, which reads the dialog title and side
 * rule this menu stores.
 */
package app.ui.menu;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.rule.ConnectionRule;

import javax.swing.JMenuItem;

abstract class ConnectorMenuBase extends MenuBase {
    /**
     * Set by addConnectorMenuItem and read by ConnectorTypeAction; each call overwrites both, even
     * one that adds no item, so the action sees the values from the last call.
     */
    String dialogTitle;
    boolean requireSameSide;

    protected void addConnectorMenuItem(String modelType, String actionName, String dialogTitleKey, String iconKey, boolean reverse, String command) {
        this.dialogTitle = dialogTitleKey;
        this.requireSameSide = reverse;
        Connector connector = (Connector) this.element;
        DiagramNode n1 = connector.getSource();
        DiagramNode n2 = connector.getTarget();
        // A connector with either end missing gets no item.
        if (!(n1 == null || n2 == null)) {
            ModelElement3 modelElt1 = n1.getModelElement();
            ModelElement3 modelElt2 = n2.getModelElement();
            if (modelElt1 != null && modelElt2 != null) {
                if (ConnectionRule.forType(modelType).allows(modelElt1.getModelType(), modelElt2.getModelType())) {
                    LanguageManager lMgr = LanguageManager.getInstance();
                    JMenuItem item = createActionItem(actionName, null, lMgr.translate(dialogTitleKey), IconLoader.load(iconKey));
                    add(item);
                    item.setActionCommand(command);
                    // The listener gets this menu, not the item, so it reads element, dialogTitle
                    // and requireSameSide from here at click time.
                    getAction(actionName).setListener(new ConnectorTypeAction(this));
                }
            }
        }
    }

    /** After the shared items, the items that change the connector to another type (addChangeTypeItems). */
    @Override
    protected void addCustomItems() {
        super.addCustomItems();
        addChangeTypeItems(element.getModelElement(), element);
    }

    /** Adds the items that change the connector of the model element to another type; none here. */
    protected void addChangeTypeItems(ModelElement3 modelElement, DiagramElement handle) {
    }

    protected ConnectorMenuBase(ApplicationContext ac) {
        super(ac);
    }
}
