/*
 * Builds the Edit menu's Select popup with Select All, Select All of Same Type, Select Inverse and
 * Deselect, in that order and without separators. Each entry's flag is fixed at construction and
 * handed to addAction, so all four calls run on every opening. Keys come from EditMenuKeys.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.EditMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.select.SelectAllCommand;
import app.select.SelectAllOfSameTypeCommand;
import app.select.SelectInverseCommand;
import ui.model.ActionRegistry;

/**
 * 'Select' sub menu of 'Edit' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class SelectMenuPopup extends AbstractPopupContent
{
    final ActionRegistry registry;
    /**
     * The four flags map one-to-one to the four entries and are read only in getPopupPanel.
     */
    final boolean selectAllEnabled;
    final EditMenuKeys keys;
    final boolean selectAllOfSameTypeEnabled;
    final boolean selectInverseEnabled;
    final boolean deselectEnabled;
    final RibbonBuilder builder;

    SelectMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, boolean selectAllEnabled, EditMenuKeys keys, boolean selectAllOfSameTypeEnabled, boolean selectInverseEnabled, boolean deselectEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.selectAllEnabled = selectAllEnabled;
        this.keys = keys;
        this.selectAllOfSameTypeEnabled = selectAllOfSameTypeEnabled;
        this.selectInverseEnabled = selectInverseEnabled;
        this.deselectEnabled = deselectEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        builder.addAction(registry, menu, languageManager, configManager, selectAllEnabled, null, "Select All", new SelectAllCommand(), "c11", keys.selectAll);
        builder.addAction(registry, menu, languageManager, configManager, selectAllOfSameTypeEnabled, null, "Select All of Same Type", new SelectAllOfSameTypeCommand(), "c12", keys.selectAllOfSameType);
        // Select Inverse uses id c48, outside the c11 to c13 run of its neighbours, so ids do not
        // follow menu position.
        builder.addAction(registry, menu, languageManager, configManager, selectInverseEnabled, null, "Select Inverse", new SelectInverseCommand(), "c48", keys.selectInverse);
        // Deselect has no command object, so only id c13, its key and deselectEnabled describe it.
        builder.addAction(registry, menu, languageManager, configManager, deselectEnabled, null, "Deselect", null, "c13", keys.deselect);

        // The button's component orientation is applied after all four entries and before build.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
