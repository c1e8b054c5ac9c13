/*
 * Builds the Edit menu's Copy popup each time getPopupPanel runs, using clipboard-format flags and
 * readOnly captured at construction. Copy entries come first. After a separator come Cut and
 * Duplicate, then Change From/To Shape after another separator. readOnly removes the XML pair, Cut
 * and Change From/To Shape entirely. The EMF, PDF and OLE flags are instead passed through to
 * addAction. The JPG, EMF and PDF trio appears only when the config path checked for the JPG entry
 * is enabled.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.EditMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.edit.ChangeShapeCommand;
import app.edit.CopyCommand;
import app.edit.CopyImageCommand;
import app.edit.CopyXmlCommand;
import app.edit.CutCommand;
import app.edit.DuplicateCommand;
import ui.model.ActionRegistry;

/**
 * 'Copy' sub menu of 'Edit' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class CopyMenuPopup extends AbstractPopupContent
{
    final ActionRegistry registry;
    final EditMenuKeys keys;
    /**
     * These flags are final and read only in getPopupPanel, so every build of this instance uses
     * the values given to the constructor.
     */
    final boolean emfEnabled;
    /**
     * When true, the two XML copy entries, Cut and Change From/To Shape are not added at all.
     */
    final boolean readOnly;
    final boolean oleEnabled;
    final boolean pdfEnabled;
    final RibbonBuilder builder;

    CopyMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, EditMenuKeys keys, boolean emfEnabled, boolean pdfEnabled, boolean readOnly, boolean oleEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.keys = keys;
        this.emfEnabled = emfEnabled;
        this.pdfEnabled = pdfEnabled;
        this.readOnly = readOnly;
        this.oleEnabled = oleEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), this.builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Copy/Default Copy", "Default Copy", new CopyCommand(), "c33", keys.defaultCopy);
        menu.addSeparator(keys.copySeparator);

        // The label is built at call time from the product display name, while the config path
        // stays the fixed Within Application string.
        builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Copy/Within Application",
            "Within " + ProductEnvironment.getProductDisplayName(), new CopyCommand(), "c4", keys.withinApplication);

        // Only the JPG config path is checked. If it is off, the EMF and PDF entries are left out
        // too, even when emfEnabled or pdfEnabled is true.
        boolean enabled = configManager.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)");
        if (enabled)
        {
            // One CopyImageCommand serves all three image entries, which are told apart by id c6,
            // c7 or c50. JPG passes true, while EMF and PDF pass their own flags.
            CopyImageCommand command = new CopyImageCommand();
            builder.addAction(registry, menu, languageManager, configManager, true, null, "To Clipboard as Image (JPG)", command, "c6", keys.imageJpg);
            builder.addAction(registry, menu, languageManager, configManager, emfEnabled, null, "To Clipboard as Image (EMF)", command, "c7", keys.imageEmf);
            builder.addAction(registry, menu, languageManager, configManager, pdfEnabled, null, "To Clipboard as Image (PDF)", command, "c50", keys.imagePdf);
        }

        if (!readOnly)
        {
            // Both XML entries share this CopyXmlCommand and differ by config path, id (c59 or
            // c49) and key.
            CopyXmlCommand command = new CopyXmlCommand();
            builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Copy/To Clipboard as XML (Simple)", "To Clipboard as XML (Simple)", command, "c59", keys.xmlSimple);
            builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Copy/To Clipboard as XML (Traditional)", "To Clipboard as XML (Traditional)", command, "c49", keys.xmlTraditional);
        }

        // No command object is given for OLE, so only id c5, its key and oleEnabled describe this
        // entry.
        builder.addAction(registry, menu, languageManager, configManager, oleEnabled, null, "To Clipboard as OLE", null, "c5", keys.oleCopy);

        menu.addSeparator(keys.copyEditSeparator);
        if (!readOnly)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Cut", "Cut", new CutCommand(), "c3", keys.cut);
        }
        // Duplicate is added regardless of readOnly. With readOnly true, it is the only entry
        // between copyEditSeparator and duplicateSeparator.
        builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Duplicate", "Duplicate", new DuplicateCommand(), "c39", keys.duplicate);

        menu.addSeparator(keys.duplicateSeparator);

        if (!readOnly)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, "Menu/Edit/Change From/To Shape", "Change From/To Shape...", new ChangeShapeCommand(), "c42", keys.changeShape);
        }

        menu.applyOrientation(commandButton.getComponentOrientation());
        return menu.build(getItems());
    }
}
