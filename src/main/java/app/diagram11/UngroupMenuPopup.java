/*
 * Builds the Group menu's Ungroup popup with two entries, Ungroup (c38) and Ungroup All (c47),
 * keyed from GroupMenuKeys. Both flags are fixed at construction and passed to addAction, so both
 * calls run on each opening.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.GroupMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.select.UngroupCommand;
import ui.model.ActionRegistry;

/**
 * 'Ungroup' menu of 'Group' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class UngroupMenuPopup extends AbstractPopupContent
{
    final ActionRegistry registry;
    final boolean ungroupEnabled;
    /**
     * Supplies the two entry keys; this popup adds no separators.
     */
    final GroupMenuKeys groupKeys;
    final boolean ungroupAllEnabled;
    final RibbonBuilder builder;

    UngroupMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, boolean ungroupEnabled, GroupMenuKeys groupKeys, boolean ungroupAllEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.ungroupEnabled = ungroupEnabled;
        this.groupKeys = groupKeys;
        this.ungroupAllEnabled = ungroupAllEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // A fresh UngroupCommand is created each time the popup is built.
        builder.addAction(registry, menu, languageManager, configManager, ungroupEnabled, null, "Ungroup", new UngroupCommand(), "c38", groupKeys.ungroup);
        // Ungroup All passes null as its command, leaving id c47 and its key to identify it.
        builder.addAction(registry, menu, languageManager, configManager, ungroupAllEnabled, null, "Ungroup All", null, "c47", groupKeys.ungroupAll);

        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
