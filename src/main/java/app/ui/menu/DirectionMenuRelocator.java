/*
 * Edits an already built popup menu in place, lifting one nested submenu up to the top level.
 * Labels are compared only after translation, so the search works in whatever language the menu
 * was built in.
 */
package app.ui.menu;

import app.i18n.Translator;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class DirectionMenuRelocator {
    private final JPopupMenu popupMenu;

    public DirectionMenuRelocator(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    // Moves the "Direction" submenu out of "Model Element Properties" to the top level,
    // dropping the properties menu if it is left empty.
    public void moveDirectionMenu() {
        String searchLabel = Translator.translate("Model Element Properties");
        Component[] topChildren = this.popupMenu.getComponents();
        // Only the first top-level JMenu with the translated label is examined, and the method
        // returns after it whether or not Direction was found.
        int i = 0;
        while (i < topChildren.length) {
            if (topChildren[i] instanceof JMenu) {
                JMenu parent = (JMenu) topChildren[i];
                String childText = parent.getText();
                if (searchLabel.equals(childText)) {
                    String seekLabel = Translator.translate("Direction");
                    for (Component orphan : parent.getMenuComponents()) {
                        if (!(orphan instanceof JMenu)) continue;
                        JMenu orphanMenu = (JMenu) orphan;
                        if (!seekLabel.equals(orphanMenu.getText())) continue;
                        // In Swing, adding a component that already has a parent removes it from
                        // that parent. This call therefore moves the submenu, and the count check
                        // below sees the reduced count.
                        popupMenu.add(orphanMenu);
                        if (parent.getMenuComponentCount() == 0) {
                            popupMenu.remove(parent);
                        }
                        return;
                    }
                    return;
                }
            }
            ++i;
        }
    }
}
