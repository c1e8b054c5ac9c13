/*
 * Rebuilds a UeXcelerMenu from the active project's toolbar IDE actions each time the menu opens,
 * and empties it when it closes. menuSelected feeds each action to UeXcelerMenu.addMenuEntry, then
 * turns the collected list into items and separators and stores the items in menu.subItems. The
 * other two callbacks clear subItems and all children, so the next open starts empty.
 */
package app.menu2;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.ide.integration.IdeAction;
import app.editor.actions.ActionProvider;
import app.collections2.SeparatedList;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

class DynamicMenuListener implements javax.swing.event.MenuListener {

    final UeXcelerMenu menu;

    DynamicMenuListener(final UeXcelerMenu menu) {
        this.menu = menu;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // If the session is not started, nothing is added and subItems keeps its current value.
        if (ProjectSession.getInstance().isStarted() ) {
            final SeparatedList al = new SeparatedList<>();
            final ActionProvider p = ActiveContext.getInstance().getProject();
            // A missing project or a null action array leaves the list empty, so subItems becomes
            // a zero-length array.
            IdeAction[] ia = p == null ? null : p.getToolbarActions().getIdeActions();

            if (ia != null){
               for(IdeAction ida : ia){
                 UeXcelerMenu.addMenuEntry(ida, al);
               }
            }
            // a null entry in the list marks a separator
            final Collection<JMenuItem> lst = new ArrayList<>();
            for (final javax.swing.JMenuItem jmi : (JMenuItem[]) al.toArray(new JMenuItem[al.size()])) {
                if (jmi == null) {
                    menu.addSeparator();
                } else {
                    menu.add(jmi);
                    lst.add(jmi);
                }
            }
            menu.revalidate();
            menu.subItems = lst.toArray(new JMenuItem[lst.size()]);
        }

    }

    @Override
    public void menuDeselected(MenuEvent e) {
        menu.subItems = null;
        menu.removeAll();
    }

    @Override
    public void menuCanceled(MenuEvent e) {
        menu.subItems = null;
        menu.removeAll();
    }
    

}
