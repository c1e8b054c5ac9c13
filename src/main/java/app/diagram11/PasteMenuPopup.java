/*
 * Builds the Edit menu's Paste popup with two entries, Paste View (c8) and Paste Model Element
 * (c9). Each has a new command object and a flag fixed when the popup was constructed. The flags
 * are handed to addAction rather than used to skip entries, so both calls run on every opening.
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
import app.edit.PasteModelElementCommand;
import app.edit.PasteViewCommand;
import ui.model.ActionRegistry;

/**
 * 'Paste' sub menu of 'Edit' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class PasteMenuPopup extends AbstractPopupContent
{
    final ActionRegistry registry;
    /**
     * Final and read only in getPopupPanel, so a different value needs a new popup instance.
     */
    final boolean pasteViewEnabled;
    final EditMenuKeys keys;
    final boolean pasteModelEnabled;
    final RibbonBuilder builder;

    PasteMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, boolean pasteViewEnabled, EditMenuKeys keys, boolean pasteModelEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.pasteViewEnabled = pasteViewEnabled;
        this.keys = keys;
        this.pasteModelEnabled = pasteModelEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // Keys for both entries come from EditMenuKeys, the same keys type the Copy and Select
        // popups use.
        builder.addAction(registry, menu, languageManager, configManager, pasteViewEnabled, null, "Paste View", new PasteViewCommand(), "c8", keys.pasteView);
        builder.addAction(registry, menu, languageManager, configManager, pasteModelEnabled, null, "Paste Model Element", new PasteModelElementCommand(), "c9", keys.pasteModelElement);

        // The button's component orientation is applied after both entries and before build.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
