/*
 * Adapter that lets the shared participant menu code build items, look up actions and find the
 * invoker through ShowIdMenuBuilder; the invoker is reduced to its top-level root before it is
 * returned.
 */
package app.ui.menu;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

class ShowIdMenuHelper extends ParticipantMenuBase {
    final ShowIdMenuBuilder owner;

    ShowIdMenuHelper(ShowIdMenuBuilder owner, DiagramElement element) {
        super(element);
        this.owner = owner;
    }

    @Override
    protected JMenuItem createMenuItem(String name, String caption, String helpText, Icon icon) {
        return this.owner.buildMenuItem(name, caption, helpText, icon);
    }

    @Override
    protected MenuKit findAction(String name) {
        return this.owner.getAction(name);
    }

    @Override
    protected Component getInvoker() {
        return SwingUtilities.getRoot(this.owner.getInvoker());
    }
}
