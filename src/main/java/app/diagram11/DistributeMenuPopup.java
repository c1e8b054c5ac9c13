/*
 * Builds the Arrange menu's Distribute popup on each call to getPopupPanel. The popup has two
 * overall spacing entries, then left, horizontal-center and right edge entries, then top,
 * vertical-center and bottom edge entries, and last the Distribute Shapes entry. Each entry gets a
 * fresh command object and is registered through builder.addAction, with ids c24 to c32 in menu
 * order. Separator ids come from ArrangeMenuKeys. The popup is finished by applying the button's
 * orientation and building from getItems().
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.ArrangeMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.distribute.DistributeByBottomEdgesCommand;
import app.distribute.DistributeByHorizontalCentersCommand;
import app.distribute.DistributeByLeftEdgesCommand;
import app.distribute.DistributeByRightEdgesCommand;
import app.distribute.DistributeByTopEdgesCommand;
import app.distribute.DistributeByVerticalCentersCommand;
import app.distribute.DistributeHorizontallyCommand;
import app.distribute.DistributeShapesCommand;
import app.distribute.DistributeVerticallyCommand;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

/**
 * 'Distribute' menu of 'Arrange' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class DistributeMenuPopup extends AbstractPopupContent
{
    /**
     * Registry passed to addAction together with each entry id.
     */
    final ActionRegistry registry;
    /**
     * Source of the entry keys and separator ids.
     */
    final ArrangeMenuKeys keys;
    /**
     * Provides the keyBinder for the menu builder and the addAction helper.
     */
    final RibbonBuilder builder;

    DistributeMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, ArrangeMenuKeys keys)
    {
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.keys = keys;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        // A menu builder is obtained per call, so each opening is assembled from scratch.
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // All entries pass true and no config path, so no constructor state switches any of them
        // off.
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Horizontally", new DistributeHorizontallyCommand(),
            "c24", keys.distributeHorizontally);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Vertically", new DistributeVerticallyCommand(), "c25",
            keys.distributeVertically);

        menu.addSeparator(keys.distributeSeparator1);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Left Edges", new DistributeByLeftEdgesCommand(),
            "c26", keys.byLeftEdges);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Horizontal Centers",
            new DistributeByHorizontalCentersCommand(), "c27", keys.byHorizontalCenters);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Right Edges", new DistributeByRightEdgesCommand(),
            "c28", keys.byRightEdges);

        // The left, center and right variants sit above this separator, and the top, center and
        // bottom variants below it.
        menu.addSeparator(keys.distributeSeparator2);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Top Edges", new DistributeByTopEdgesCommand(), "c29",
            keys.byTopEdges);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Vertical Centers",
            new DistributeByVerticalCentersCommand(), "c30", keys.byVerticalCenters);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "By Bottom Edges", new DistributeByBottomEdgesCommand(),
            "c31", keys.byBottomEdges);

        menu.addSeparator(keys.distributeSeparator2);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Distribute Shapes...", new DistributeShapesCommand(),
            "c32", keys.distributeShapes);

        // The button's component orientation is applied after every entry has been added and
        // before build.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
