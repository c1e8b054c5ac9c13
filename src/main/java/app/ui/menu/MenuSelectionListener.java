/*
 * Fills the visibility sub-menu the first time it is selected. It adds four items: a Follow
 * Diagram radio item labelled with the value the diagram currently implies, then Show All, Hide
 * All and Customized.... All four share one VisibilityMenuAction and one action key built from the
 * menu name.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

import app.i18n.LanguageManager;
import app.model.KeyBuilder;
import app.schema.EditableModel;
import app.diagram.Diagram2;

/**
 * Fills the visibility sub-menu the first time it is selected.
 */
class MenuSelectionListener extends NamedMenuListener {
    final VisibilityMenuBuilder owner;

    MenuSelectionListener(VisibilityMenuBuilder owner, String menuKey) {
        super(menuKey);
        this.owner = owner;
    }

    public void menuSelected(MenuEvent e) {
        JMenu source = (JMenu) e.getSource();
        // Removing the listener before adding items keeps a later selection from appending a
        // second set of items.
        source.removeMenuListener(this);
        String key = KeyBuilder.build(getName(), owner.factory.getShowAllKey());
        VisibilityMenuAction action = new VisibilityMenuAction(this);
        // Each item gets this current value next to its own value.
        int selected = owner.options.getCurrentValue((EditableModel) owner.diagram);
        LanguageManager lm = LanguageManager.getInstance();
        Diagram2 diagram = owner.diagram.getDiagram();
        // For example, when options.isShown(diagram) holds, followed is the Show All value and the
        // first item reads "Follow Diagram (Show All)" with the translated label.
        int followed = owner.getVisibilityMode(diagram);
        String showAll = "Show All";
        String hideAll = "Hide All";
        source.add(owner.factory.createRadioItem(selected, owner.options.getDefaultValue(),
            (new StringBuffer(lm.translate("Follow Diagram"))).append(" (").
            append(owner.selectLabel(lm, followed, showAll, hideAll)).append(')').toString(),
            null, action, key, owner.factory.getNoneKey(), false));
        source.add(owner.factory.createItem(selected, owner.options.getShowAllValue(), showAll, null, action, key,
            owner.factory.getCustomizeKey(), false));
        source.add(owner.factory.createItem(selected, owner.options.getHideAllValue(), hideAll, null, action, key,
            owner.factory.getDefaultKey(), false));
        owner.addCustomizeItem(source, key, action, selected);
    }

    @Override
    public void menuDeselected(MenuEvent e) {}

    @Override
    public void menuCanceled(MenuEvent e) {}
}
