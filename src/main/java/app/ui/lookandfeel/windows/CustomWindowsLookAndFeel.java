/*
 * Extends the stock Windows look and feel in two passes: initClassDefaults maps Swing UI class IDs
 * to replacement delegate classes, and initComponentDefaults sets tree icons, menu margins and
 * popup offsets, borders, dark shadows and custom radio and check icons. When the XP visual style
 * is active, the check box and radio icons are then overwritten with native Windows icons and the
 * menu arrow and check icons are added. Each instance also creates a ClearTypeDetector, so the
 * registry is read when the look and feel is constructed, and exposes it through getTheme.
 */
package app.ui.lookandfeel.windows;

import com.sun.java.swing.plaf.windows.WindowsIconFactory;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;

import v.buttonui.ButtonUI2;
import custom.laf.CheckBoxMenuItemUI;
import v.winui.ThemedCheckBoxUI;
import v.winui.ThemedComboBoxUI;
import custom.laf.LabelUI;
import custom.laf.MenuItemUI2;
import custom.laf.MenuUI;
import custom.laf.RadioButtonMenuItemUI;
import v.winui.ThemedRadioButtonUI;
import custom.laf.SeparatorUI;
import v.winui.ThemedTabbedPaneUI;
import v.winui.ThemedTableHeaderUI;
import app.icons.CheckBoxIcon;
import app.icons.RadioButtonIcon;
import v.paint.XpThemeHelper;

/**
 * Custom style look and feel for Windows.
 */
public class CustomWindowsLookAndFeel extends WindowsLookAndFeel implements v.laf.ThemedLookAndFeel {

    /** */
    private static final long serialVersionUID = -271853985793361002L;

    final public static String NAME = "Example Windows LookAndFeel"; // //$NON-NLS-1$
    final public static String ID = "com.vp.ui.lookandfeel.windows.VPWindowsLookAndFeel"; // //$NON-NLS-1$
    final public static String DESCRIPTION = "The Example Style Look & Feel"; // //$NON-NLS-1$

    /**
     * Built with the look and feel, so the font-smoothing lookup happens once per instance.
     */
    private ClearTypeDetector theme = new ClearTypeDetector();

    public ClearTypeDetector getTheme() {
        return theme;
    }

    /*
     * @see javax.swing.plaf.basic.BasicLookAndFeel#initClassDefaults(javax.swing.UIDefaults)
     */
    @Override
    protected void initClassDefaults(UIDefaults table) {
        // Calling super first keeps the stock mapping for every ID not listed below; putDefaults
        // then overrides only the listed IDs.
        super.initClassDefaults(table);

        // Entries alternate key and class name, so an odd count would shift every later pair.
        // Separators in popup menus and plain separators share one delegate class.
        final Object[] uiDefaults = {
                // uiClassID, className(String),
                "MenuUI", MenuUI.class.getName(),
                "MenuItemUI", MenuItemUI2.class.getName(),
                "RadioButtonMenuItemUI", RadioButtonMenuItemUI.class.getName(),
                "CheckBoxMenuItemUI", CheckBoxMenuItemUI.class.getName(),
                "LabelUI", LabelUI.class.getName(),
                "RadioButtonUI", ThemedRadioButtonUI.class.getName(),
                "CheckBoxUI", ThemedCheckBoxUI.class.getName(),
                "ButtonUI", ButtonUI2.class.getName(),
                "TabbedPaneUI", ThemedTabbedPaneUI.class.getName(),
                "SeparatorUI", SeparatorUI.class.getName(),
                "PopupMenuSeparatorUI", SeparatorUI.class.getName(),
                "ComboBoxUI", ThemedComboBoxUI.class.getName(),
                "TableHeaderUI", ThemedTableHeaderUI.class.getName(),

                };

        // Values are class names rather than classes, so each delegate is loaded by name only when
        // a component of that kind first asks for its UI.
        table.putDefaults(uiDefaults);

    }

    /*
     * @see javax.swing.plaf.basic.BasicLookAndFeel#initComponentDefaults(javax.swing.UIDefaults)
     */
    @Override
    protected void initComponentDefaults(UIDefaults table) {
        // Super runs first so that the values below replace the stock Windows ones rather than
        // being replaced by them.
        super.initComponentDefaults(table);

        final String mediaDir = "lookandfeel/windows";

        // One insets instance serves all four menu margin keys.
        final InsetsUIResource zeroInsets = new InsetsUIResource(0, 0, 0, 0);

        // The lazy value defers the reflective call to BasicBorders.getButtonBorder until the key
        // is first read.
        final UIDefaults.ProxyLazyValue buttonBorder =
                new UIDefaults.ProxyLazyValue("javax.swing.plaf.basic.BasicBorders", "getButtonBorder");
        // Shared by the combo box, text field and password field border keys.
        final UIDefaults.ProxyLazyValue textFieldBorder =
                new UIDefaults.ProxyLazyValue("javax.swing.plaf.basic.BasicBorders", "getTextFieldBorder");

        final ColorUIResource darkShadowSet = new ColorUIResource(0, 0, 0);
        final ColorUIResource gridColor = new ColorUIResource(236, 233, 216);

        // Tree icons

        Object[] defaults = {
                "Tree.openIcon", XpThemeHelper.loadIcon(mediaDir + "/folder-open.png"),
                "Tree.closedIcon", XpThemeHelper.loadIcon(mediaDir + "/folder.png"),
                "Table.gridColor", gridColor,
                "Menu.margin", zeroInsets,
                "MenuItem.margin", zeroInsets,
                "CheckboxMenuItem.margin", zeroInsets,
                "RadioMenuItem.margin", zeroInsets,
                "Menu.submenuPopupOffsetX", new Integer(-5),
                "Menu.submenuPopupOffsetY", new Integer(0),
                //
                // borders and icons
                "RadioButton.icon", new RadioButtonIcon(),
                "CheckBox.icon", new CheckBoxIcon(),
                "Button.border", buttonBorder,
                "ComboBox.border", textFieldBorder,
                "TextField.border", textFieldBorder,
                "PasswordField.border", textFieldBorder,

                // dark shadow
                "RadioButton.darkShadow", darkShadowSet,
                "CheckBox.darkShadow", darkShadowSet,
                "ComboBox.buttonDarkShadow", darkShadowSet,
                "TitledBorder.titleColor", Color.BLACK,
                "SmartToolbar.itemTextAntiAliasing", Boolean.TRUE,
        };

        // Must come before the XP branch, which overwrites CheckBox.icon and RadioButton.icon;
        // reversing the order would put the custom icons back.
        table.putDefaults(defaults);

        // Without the XP style the menu arrow and check icon keys keep whatever super installed,
        // and the custom radio and check icons stay.
        if (XpThemeHelper.isXpThemeActive()) {
            // when the XP theme is active, use the native Windows icons
            table.put("CheckBox.icon", WindowsIconFactory.getCheckBoxIcon());

            // menu arrow
            table.put("Menu.arrowIcon", WindowsIconFactory.getMenuArrowIcon());

            // check ok menu icon
            table.put("MenuItem.checkIcon", WindowsIconFactory.getMenuItemCheckIcon());
            table.put("MenuItem.arrowIcon", WindowsIconFactory.getMenuItemArrowIcon());

            table.put("RadioButton.icon", WindowsIconFactory.getRadioButtonIcon());
        }

    }

    /**
     * return the look and feel name
     */
    public String getName() {
        // Returned from the constant so the name matches NAME wherever it is shown.
        return CustomWindowsLookAndFeel.NAME;
    }

    /**
     * return the identifier of the Look and Feel.
     *
     * @return the look and feel identifier
     */
    public String getID() {
        // UIManager-level code identifies this look and feel by this string.
        return CustomWindowsLookAndFeel.ID;
    }

    public String getDescription() {
        return CustomWindowsLookAndFeel.DESCRIPTION;
    }

}
