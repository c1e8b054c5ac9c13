/*
 * Extends the display menu with a separator and a "Movable" check box whose starting state comes
 * from the diagram view's isCaptionMovable. Its handler, MovableCaptionAction, calls back into
 * setMovableFlag, which copies the check box state onto the selected elements.
 */
package app2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import app.actions.ActionBase;
import app.diagram.DiagramElement;
import v.diagram.DiagramFigureD;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.ui.menu.AbstractDisplayMenu;
import app.ui.menu.ApplicationContext;

public class MovableCaptionMenu extends AbstractDisplayMenu {

    public MovableCaptionMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected boolean addMenuItems(final JMenu menu, String shortcut,
            LanguageManager styleManager) {

        // The inherited items are added first, so the separator and the new check box come after
        // them.
        super.addMenuItems(menu, shortcut, styleManager);

        menu.addSeparator();
        addMovableItem(menu, shortcut);
        
        return true;
    }

    private void addMovableItem(final JMenu menu, String shortcut) {
        menu.add(createCheckBoxItem("CaptionMovable", shortcut, Translator
                .translate("Movable"), diagramView.isCaptionMovable()));
        getMenuItem("CaptionMovable").setHandler(createListener());
    }

    private ActionBase createListener() {
        return new MovableCaptionAction(this);
    }

    /**
     * source must be a JCheckBoxMenuItem, which MovableCaptionAction checks before calling.
     * Elements that are not DiagramFigureD keep their current flag.
     */
    void setMovableFlag(Object source, DiagramElement[] currents) {
        boolean boolean0 = ((JCheckBoxMenuItem)source).isSelected();
        for (DiagramElement current : currents) {
            if (current instanceof DiagramFigureD) {
                current.setCaptionMovable(boolean0);
            }
        }
    }
}
