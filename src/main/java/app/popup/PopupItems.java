package app.popup;

import javax.swing.Action;

/**
 * The items of a popup button: actions, shown in its menu in their order.
 */
public class PopupItems {

    private final Object[] items;

    public PopupItems(Object[] items) {
        this.items = items == null ? new Object[0] : items.clone();
    }

    public Action[] getActions() {
        java.util.List<Action> actions = new java.util.ArrayList<Action>();
        for (Object item : items) {
            if (item instanceof Action) {
                actions.add((Action) item);
            }
        }
        return actions.toArray(new Action[actions.size()]);
    }

    /** Whether the item is shown; an action may say so by a "visible" value. */
    public boolean isVisible(Action action) {
        Object visible = action.getValue("visible");
        return !Boolean.FALSE.equals(visible);
    }
}
