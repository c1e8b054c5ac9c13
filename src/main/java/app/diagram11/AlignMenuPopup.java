/*
 * Builds the Arrange menu's Align popup each time getPopupPanel runs. A RibbonMenuBuilder bound to
 * the owning RibbonBuilder's key binder receives four groups in order: edge alignment, center
 * alignment, then six width and height matching entries followed by three combined size entries,
 * and finally the Align Shapes entry. A separator whose id comes from ArrangeMenuKeys splits each
 * group from the next. Every entry goes through builder.addAction with the registry, the language
 * and config singletons, an id and a key from keys. The button's orientation is applied last, and
 * build receives getItems() from the superclass.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbonmenu.ArrangeMenuKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.align.AlignBottomCommand;
import app.align.AlignHorizontalCentersCommand;
import app.align.AlignLeftCommand;
import app.align.AlignRightCommand;
import app.align.AlignShapesCommand;
import app.align.AlignTopCommand;
import app.align.AlignVerticalCentersCommand;
import app.align.SameHeightCommand;
import app.align.SameHeightLargestCommand;
import app.align.SameHeightSmallestCommand;
import app.align.SameSizeCommand;
import app.align.SameWidthCommand;
import app.align.SameWidthLargestCommand;
import app.align.SameWidthSmallestCommand;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

/**
 * 'Align' sub menu of 'Arrange' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class AlignMenuPopup extends AbstractPopupContent
{
    /**
     * Registry handed to every addAction call together with each entry's id, such as c15.
     */
    final ActionRegistry registry;
    /**
     * Source of each entry's key and of the three separator ids; it is only read here.
     */
    final ArrangeMenuKeys keys;
    /**
     * Owner of the keyBinder used for the menu builder and of the addAction helper that creates
     * every entry.
     */
    final RibbonBuilder builder;

    AlignMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, ActionRegistry registry, ArrangeMenuKeys keys)
    {
        // The popup button goes to AbstractPopupContent, which supplies getName() and getItems()
        // used when the menu is built.
        super(popupButton);

        this.builder = builder;
        this.registry = registry;
        this.keys = keys;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        // A menu builder and new command objects are obtained on each call, so nothing from an
        // earlier opening is reused.
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // Every entry in this popup passes true and a null config path, so no constructor flag
        // switches any of them off.
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Top", new AlignTopCommand(), "c15", keys.topAlign);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Bottom", new AlignBottomCommand(), "c16", keys.bottomAlign);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Left", new AlignLeftCommand(), "c17", keys.leftAlign);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Right", new AlignRightCommand(), "c18", keys.rightAlign);

        menu.addSeparator(keys.alignEdgesSeparator);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Horizontal Center", new AlignHorizontalCentersCommand(),
            "c19", keys.horizontalCenterAlign);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Vertical Center", new AlignVerticalCentersCommand(),
            "c20", keys.verticalCenterAlign);

        menu.addSeparator(keys.sameSizeSeparator);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width (Follow Smallest)",
            new SameWidthSmallestCommand(), "c51", keys.sameWidthSmallest);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width", new SameWidthCommand(), "c21", keys.sameWidth);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width (Follow Largest)", new SameWidthLargestCommand(),
            "c52", keys.sameWidthLargest);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Height (Follow Smallest)",
            new SameHeightSmallestCommand(), "c53", keys.sameHeightSmallest);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Height", new SameHeightCommand(), "c22", keys.sameHeight);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Height (Follow Largest)", new SameHeightLargestCommand(),
            "c54", keys.sameHeightLargest);

        // One SameSizeCommand instance backs all three combined size entries. They differ only in
        // label, id (c55, c40 or c56) and key.
        SameSizeCommand cmd = new SameSizeCommand();
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width and Height (Follow Smallest)", cmd, "c55",
            keys.sameSizeSmallest);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width and Height", cmd, "c40", keys.sameSize);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Same Width and Height (Follow Largest)", cmd, "c56",
            keys.sameSizeLargest);

        menu.addSeparator(keys.alignShapesSeparator);
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Align Shapes...", new AlignShapesCommand(), "c23",
            keys.alignShapes);

        // Orientation is applied after the last entry and just before build, passing on the
        // invoking button's component orientation.
        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
