package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.schema.EditableModel;
import app.schema.ModelType;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.Icons;

/**
 * Builds a visibility sub-menu for a diagram element. The menu items are
 * created lazily by {@link MenuSelectionListener}.
 */
class VisibilityMenuBuilder {

    MenuItemFactory factory;
    JPopupMenu popup;
    DiagramElement diagram;
    ModelType options;

    void init(DiagramElement diagram, JPopupMenu popup,
                               MenuItemFactory factory, JMenu parent, String menuKey, String keyPage) {
        this.diagram = diagram;
        this.popup = popup;
        this.factory = factory;
        // options supplies every value and action key that the listener and actions use later.
        options = ((EditableModel) this.diagram).getModelType(keyPage);
        JMenu menu = this.factory.createMenu(this.factory.getShowAllKey(), menuKey, this.factory.getHideAllKey());
        parent.add(menu);
        menu.setIcon(Icons.VISIBILITY);
        // Items are added on first selection rather than here, so the menu stays empty until it is
        // opened.
        menu.addMenuListener(new MenuSelectionListener(this, menuKey));
    }

    // Value that "Follow Diagram" currently stands for on the given diagram.
    // Used by {@link MenuSelectionListener#menuSelected} to label the first item.
    protected int getVisibilityMode(Diagram2 diagram) {
        // Picks the value that the diagram-level setting implies, so "Follow Diagram" can show
        // what it resolves to.
        return options.isShown(diagram) ? options.getShowAllValue() : options.getHideAllValue();
    }

    protected final MenuItemFactory getFactory() {
        return factory;
    }

    // Adds the "Customized..." item.
    protected void addCustomizeItem(JMenu menu, String menuKey, VPContextActionController controller, int currentValue) {
        menu.add(factory.createItem(currentValue, options.getCustomValue(), "Customized...",
            null, controller, menuKey, factory.getCustomKey(), true));
    }

    // Translates the label that matches the given value.
    protected String selectLabel(LanguageManager lm, int customizedValue, String showAllLabel, String hideAllLabel) {
        // Any value other than the show-all value gets the hide-all label.
        return lm.translate(customizedValue == options.getShowAllValue() ? showAllLabel : hideAllLabel);
    }
}
