/*
 * Context-menu builder for execution occurrences that, after the shared items, adds a split item
 * and a create-overlapping item, each wired to its own listener. The split item is left out only
 * when the element is not marked overlapping and some constraint link on an activations property
 * is owned by an Activation.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.link.ConstraintLink;
import app.model.ModelElement3;

import java.util.Iterator;

import javax.swing.JMenuItem;

public class ExecutionOccurrenceMenuBuilder extends AbstractMenuBuilder {
    public ExecutionOccurrenceMenuBuilder(ApplicationContext ap) throws Exception {
        super(ap);
    }

    private void addCreateOverlapItem(LanguageManager lMgr) {
        String actionKey = "CreateOverlappingExecutionOccurrence";
        String caption = lMgr.translate("Create Overlapping Execution Occurrence");
        JMenuItem item = createActionItem(actionKey, null, caption, Icons.ITEM_ICON);
        item.setActionCommand("0CrOvExOc");
        add(item);
        getAction(actionKey).setListener(new CreateOverlappingExecutionAction(this));
    }

    @Override
    protected void addCustomItems() {
        super.addCustomItems();
        LanguageManager lMgr = LanguageManager.getInstance();
        // The split item comes before the create-overlapping item in the menu.
        addSplitActivationItem(lMgr);
        addCreateOverlapItem(lMgr);
    }

    private void addSplitActivationItem(LanguageManager lMgr) {
        boolean addIt = true;
        ModelElement3 modelElt = this.element.getModelElement();
        // An element with overlappingExecutionOccurrence set always gets the split item; the
        // reference scan runs only otherwise.
        if (!modelElt.getModelPropertyAsBoolean("overlappingExecutionOccurrence")) {
            Iterator it = modelElt.referencedByIterator();
            if (it != null) {
                // The loop stops at the first activations link owned by an Activation, so a later
                // link cannot turn addIt back on.
                while (addIt && it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof ConstraintLink) {
                        ConstraintLink link = (ConstraintLink) next;
                        if ("activations".equals(link.getPropertyName())) {
                            addIt = !"Activation".equals(link.getOwner().getModelType());
                        }
                    }
                }
            }
        }
        if (addIt) {
            String actionKey = "SplitActivationHere";
            JMenuItem item = createActionItem(actionKey, null, lMgr.translate("Split Overlapping Execution"), Icons.ITEM_ICON);
            item.setActionCommand("1SpAt");
            add(item);
            getAction(actionKey).setListener(new SplitActivationAction(this));
        }
    }
}
