package app.ui.menu2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.ComponentHost;

/**
 * Gives the focus back to the tree when the specification window that a tree menu opened ends,
 * by OK, Cancel or its close box, and stops listening.
 */
class FocusRestorer implements PropertyChangeListener {
    final MenuHost owner;
    final ComponentHost host;

    FocusRestorer(MenuHost owner, ComponentHost host) {
        this.owner = owner;
        this.host = host;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if ("okAction".equals(name) || "cancelAction".equals(name) || "closeAction".equals(name)) {
            host.removePropertyChangeListener(this);
            owner.view.requestFocus();
        }
    }
}
