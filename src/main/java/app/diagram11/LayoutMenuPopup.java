/*
 * Builds the Arrange menu's Layout popup. Unlike the other popups, it asks the registry at build
 * time whether items c61, c64 and c65 are enabled, and leaves their entries out when they are not.
 * No command objects are passed; each entry is identified only by its id and key. The c65 check
 * controls the whole block of layout styles, from Auto Layout through Customized, including the
 * style separator.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.ArrangeMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import ui.model.ActionRegistry;
import ui.model.Item;

/**
 * 'Layout' menu of 'Arrange' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class LayoutMenuPopup extends AbstractPopupContent
{
    /**
     * Used both for addAction and for the getItem lookups that decide which entries appear.
     */
    final ActionRegistry registry;
    final ArrangeMenuKeys keys;
    final RibbonBuilder builder;

    LayoutMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, ArrangeMenuKeys keys)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.keys = keys;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // The item is looked up anew on every opening, so a change in its enabled state shows the
        // next time the popup is built.
        Item route = registry.getItem("c61");
        if (route.isEnabled())
        {
            // The label is the item's own text, and languageManager is passed as null, unlike
            // every other entry in this file.
            builder.addAction(registry, menu, null, configManager, true, null, route.getText(), null, "c61", keys.routeConnectors);
        }

        // Added whether or not the route entry was, as is layoutSeparator below.
        menu.addSeparator(keys.routeSeparator);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Route Connectors (Organic)", null, "c62",
            keys.routeOrganic);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Route Connectors (Orthogonal)", null, "c63",
            keys.orthogonalRoute);

        // If c64 is disabled, only the Layout Labels entry is dropped; the two routing entries
        // above are still added.
        Item layoutLabels = registry.getItem("c64");
        if (layoutLabels.isEnabled())
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Layout Labels", null, "c64", keys.layoutLabels);
        }

        menu.addSeparator(keys.layoutSeparator);
        // For example, with c65 disabled the popup ends at layoutSeparator, and c66 to c72 are not
        // added even if those items are enabled themselves.
        Item autoLayout = registry.getItem("c65");
        if (autoLayout.isEnabled())
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Auto Layout", null, "c65", keys.autoLayout);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Hierarchical Style", null, "c66", keys.hierarchicalStyle);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Orthogonal Style", null, "c67", keys.orthogonalRoute);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Tree Style", null, "c68", keys.treeStyle);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Circular Style", null, "c69", keys.circularStyle);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Organic Style", null, "c70", keys.organicStyle);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Compact", null, "c71", keys.compactStyle);

            menu.addSeparator(keys.styleSeparator);
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Customized", null, "c72", keys.customized);
        }

        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
