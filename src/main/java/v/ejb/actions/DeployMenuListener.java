/*
 * Fills the deploy submenu with a general Deploy item, followed by one item per target in model
 * order. Deselect and cancel events do nothing, so the submenu keeps its last contents until the
 * next selection.
 */
package v.ejb.actions;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.config2.PlatformFlags;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import v.api.Identifiable;

/**
 * Rebuilds the Deploy submenu from the workspace's deploy targets whenever the EJB menu is selected.
 */
class DeployMenuListener implements MenuListener {
    final JMenu menu;
    /**
     * The EJB menu that registered this listener.
     */
    final EjbMenu owner;

    DeployMenuListener(EjbMenu owner, JMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // With no started session or with EJB off, the submenu is left as it was after the
        // previous selection, not cleared.
        if (ProjectSession.getInstance().isStarted() && PlatformFlags.ejbEnabled) {
            menu.removeAll();
            Identifiable[] selectedElements = ActiveContext.getInstance().getProject().getActionHandler().getDeployModel();
            // A null model counts as zero targets. That leaves only the Deploy item, which is
            // disabled because its count is 0.
            int length = selectedElements == null ? 0 : selectedElements.length;

            menu.add(new DeployAction(length));
            if (length > 0) {
                menu.addSeparator();
            }

            // Example with targets A, B, C: Deploy..., separator, A, separator, B, C. With only A:
            // Deploy..., separator, A. When there are several targets, the first is set apart from
            // the rest.
            if (length == 1) {
                menu.add(new DeployTargetAction(selectedElements[0]));
            } else if (length > 1) {
                menu.add(new DeployTargetAction(selectedElements[0]));
                menu.addSeparator();
                for (int i = 1; i < length; i++) {
                    menu.add(new DeployTargetAction(selectedElements[i]));
                }
            }
        }
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }
}
