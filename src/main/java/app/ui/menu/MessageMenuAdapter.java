/*
 * Adapter that hands the base class's item creation and action lookups to the owning
 * SequenceMessageMenu, so the items it adds use that menu's factories and actions.
 */
package app.ui.menu;

import app.dependents.MenuKit;

import javax.swing.JMenuItem;

class MessageMenuAdapter extends MenuAdapterBase {
    final SequenceMessageMenu owner;

    MessageMenuAdapter(SequenceMessageMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected JMenuItem createMenuItem(String id, String label) {
        return owner.newActionItem(id, label);
    }

    @Override
    protected MenuKit getAction(String id) {
        return owner.findAction(id);
    }

}
