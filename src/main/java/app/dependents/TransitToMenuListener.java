package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;
import app.project.ElementLink;
import app.project.LinkUtil;

/**
 * Fills the Transit To menu each time it opens: the targets every selected element leads to, then
 * "Manage..." which opens the Transit To dialog where the elements may be changed.
 */
class TransitToMenuListener implements MenuListener {

    final PackageMenuItems owner;
    final boolean allModifiable;

    TransitToMenuListener(PackageMenuItems owner, boolean allModifiable) {
        this.owner = owner;
        this.allModifiable = allModifiable;
    }

    /** The links shared by all selected elements; to is true for the links they lead to. */
    static ElementLink[] sharedLinks(PackageMenuItems owner, boolean to) {
        ArrayList shared = null;
        for (int i = 0; i < owner.selectedElements.length; i++) {
            ElementLink[] links = to ? LinkUtil.getTargets(owner.selectedElements[i]) : LinkUtil.getSources(owner.selectedElements[i]);
            if (shared == null) {
                shared = new ArrayList(Arrays.asList(links));
            } else {
                shared.retainAll(Arrays.asList(links));
            }
        }
        return shared == null ? new ElementLink[0] : (ElementLink[]) shared.toArray(new ElementLink[shared.size()]);
    }

    static void fill(final PackageMenuItems owner, final JMenu menu, boolean allModifiable, final boolean to) {
        menu.removeAll();
        ElementLink[] links = sharedLinks(owner, to);
        if (links.length == 0 || owner.hasNoElementObjects(new ArrayList(Arrays.asList(links)))) {
            owner.addNoneItem(menu);
        }
        if (links.length > 0) {
            owner.addTransitItems(menu, links);
        }
        menu.addSeparator();
        JMenuItem manage = new JMenuItem(LanguageManager.getInstance().translate("Manage..."));
        manage.setEnabled(allModifiable);
        manage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                java.awt.Component parent = SwingUtilities.getRoot(owner.popupMenu == null ? menu : owner.popupMenu.getInvoker());
                if (to) {
                    owner.showTransitTo(parent, owner.selectedElements, owner.diagram, owner.selectedEndpoints);
                } else {
                    owner.showTransitFrom(parent, owner.diagram, owner.selectedElements, owner.selectedEndpoints);
                }
            }
        });
        menu.add(manage);
    }

    public void menuSelected(MenuEvent e) {
        fill(owner, (JMenu) e.getSource(), allModifiable, true);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
