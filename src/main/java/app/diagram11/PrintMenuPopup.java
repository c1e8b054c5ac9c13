/*
 * Builds the Print popup from three flags fixed at construction, adding Print (b17), Print Active
 * Diagram (b31) and Quick Print (b18) in that order. Each flag decides whether its entry is added
 * at all, while the entries themselves always pass true to addAction.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.printing.PrintActiveDiagramCommand;
import app.printing.PrintCommand;
import app.printing.QuickPrintCommand;
import ui.model.ActionRegistry;

/**
 * 'Print' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class PrintMenuPopup extends AbstractPopupContent
{
    final boolean printEnabled;
    final ActionRegistry registry;
    final boolean printActiveEnabled;
    final boolean quickPrintEnabled;
    final RibbonBuilder builder;

    PrintMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, boolean printEnabled, ActionRegistry registry, boolean printActiveEnabled,
        boolean quickPrintEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.printEnabled = printEnabled;
        this.registry = registry;
        this.printActiveEnabled = printActiveEnabled;
        this.quickPrintEnabled = quickPrintEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // For example, printEnabled false with the other two true gives a two-entry popup starting
        // with Print Active Diagram. If all three are false, build still runs, with no entries
        // added.
        if (printEnabled)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Print", new PrintCommand(), "b17", "Print");
        }

        if (printActiveEnabled)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Print Active Diagram", new PrintActiveDiagramCommand(), "b31", "PrintActiveDiagram");
        }

        if (quickPrintEnabled)
        {
            // Keys here are literal strings rather than values from a keys object.
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Quick Print...", new QuickPrintCommand(), "b18", "QuickPrint");
        }

        // The orientation is applied to whichever entries were added, possibly none.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
