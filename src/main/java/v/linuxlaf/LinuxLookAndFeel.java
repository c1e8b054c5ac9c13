/*
 * Swing look and feel on top of BasicLookAndFeel, with colors and defaults taken from a theme that
 * ThemeFactory creates in the constructor. When UIManager asks for defaults, BasicLookAndFeel
 * first calls initClassDefaults to map UI class IDs to custom delegates. It then calls
 * initSystemColorDefaults, which fills the system colors from the theme's ColorScheme. Last,
 * initComponentDefaults lets DefaultsRegistry layer theme values over the basic component
 * defaults. The constructor also stores itself as the shared instance and applies the theme's text
 * anti-aliasing setting.
 */
package v.linuxlaf;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicLookAndFeel;

import app.ui.painter.TextAntiAliasing;
import custom.laf.StyledButtonUI;
import custom.laf.CheckBoxMenuItemUI;
import custom.laf.ColorChooserUI;
import custom.laf.ComboBoxUI;
import custom.laf.EditorPaneUI;
import custom.laf.FileChooserUI;
import custom.laf.FormattedTextFieldUI;
import custom.laf.InternalFrameUI;
import custom.laf.LabelUI;
import custom.laf.ListUI2;
import custom.laf.MenuBarUI;
import custom.laf.MenuItemUI2;
import custom.laf.MenuUI;
import custom.laf.OptionPaneUI;
import custom.laf.PanelUI;
import custom.laf.PasswordFieldUI;
import custom.laf.PopupMenuUI;
import custom.laf.ProgressBarUI;
import custom.laf.RadioButtonMenuItemUI;
import custom.laf.RadioButtonUI;
import custom.laf.ScrollBarUI;
import custom.laf.ScrollPaneUI;
import custom.laf.SeparatorUI;
import custom.laf.SpinnerUI;
import custom.laf.SquareCheckBoxUI;
import custom.laf.TabbedPaneUI;
import custom.laf.TableHeaderUI;
import custom.laf.TableUI;
import custom.laf.TextAreaUI;
import custom.laf.TextFieldUI;
import custom.laf.TextPaneUI;
import custom.laf.ToggleButtonUI;
import custom.laf.ToolBarUI;
import custom.laf.TreeUI;
import custom.laf.ViewportUI;
import v.theme.ColorScheme;
import v.theme.ThemeFactory;
import v.theme.SettingsSource;
import app.uidefaults.DefaultsRegistry;

public class LinuxLookAndFeel extends BasicLookAndFeel {
	private static final long serialVersionUID = 1111303529037249163L;
	public static final String NAME = "Acme Linux Look And Feel";
	public static final String ID = "com.vp.ui.VPLinuxLookAndFeel";
	public static final String DESCRIPTION = "The acme look and feel for linux platform";
	/**
	 * Points at the most recently constructed instance and stays null until one is constructed.
	 */
	private static LinuxLookAndFeel instance;
	private SettingsSource palette;

	public LinuxLookAndFeel() {
		instance = this;
		// The palette must exist before the init methods run, since each of them reads it.
		this.palette = ThemeFactory.create();
		TextAntiAliasing.applyAntiAliasSetting(palette);
	}

	@Override
	protected void initComponentDefaults(UIDefaults table) {
		// super runs first so DefaultsRegistry entries replace the basic values for any key both
		// of them set.
		super.initComponentDefaults(table);
		DefaultsRegistry.applyDefaults(palette, table);
	}


	@Override
	protected void initSystemColorDefaults(final UIDefaults table) {
		ColorScheme p = palette.getColorScheme();
		// Flat array of 26 key and value pairs: even slots hold the system color name and odd
		// slots hold the theme value.
		Object systemColors[] = {
				"desktop", p.getDesktop(),
				"activeCaption", p.getActiveCaption(),
				"activeCaptionText", p.getActiveCaptionText(),
				"activeCaptionBorder", p.getActiveCaptionBorder(),
				"inactiveCaption", p.getInactiveCaption(),
				"inactiveCaptionText", p.getInactiveCaptionText(),
				"inactiveCaptionBorder", p.getInactiveCaptionBorder(),
				"window", p.getWindow(),
				"windowBorder", p.getWindowBorder(),
				"windowText", p.getWindowText(),
				"menu", p.getMenu(),
				"menuText", p.getMenuText(),
				"text", p.getText(),
				"textText", p.getTextText(),
				"textHighlight", p.getTextHighlight(),
				"textHighlightText", p.getTextHighlightText(),
				"textInactiveText", p.getTextInactiveText(),
				"control", p.getControl(),
				"controlText", p.getControlText(),
				"controlHighlight", p.getControlHighlight(),
				"controlLtHighlight", p.getControlLtHighlight(),
				"controlShadow", p.getControlShadow(),
				"controlDkShadow", p.getControlDkShadow(),
				"scrollbar", p.getScrollbar(),
				"info", p.getInfo(),
				"infoText", p.getInfoText()
		};

		// Pairs of key and value; values that are not colors are decoded from their text form
		for (int i = 0; i < systemColors.length; i += 2) {
			Object key = systemColors[i];
			Object value = null;
			Color color = null;
			if (systemColors[i + 1] != null && !(systemColors[i + 1] instanceof Color))
				color = Color.decode((systemColors[i + 1])+"");
			else
				color = (Color) systemColors[i + 1];
			// A null value falls back to black. Wrapping in ColorUIResource marks the value as a
			// look-and-feel default, so Swing replaces it on the next look-and-feel change. A text
			// value such as "#336699" decodes to red 51, green 102, blue 153.
			table.put(key, new ColorUIResource(color ==null?Color.BLACK:color));
		}
	}


	@Override
	protected void initClassDefaults(UIDefaults table) {
		// super first keeps the basic delegates for every UI class ID not overridden below.
		super.initClassDefaults(table);
		//ComponentUI
		table.put("MenuUI", MenuUI.class.getName());
		// Keys are the IDs components return from getUIClassID. Values are class names that
		// UIDefaults loads by reflection when a component asks for its UI.
		table.put("MenuItemUI", MenuItemUI2.class.getName());
		table.put("RadioButtonMenuItemUI", RadioButtonMenuItemUI.class.getName());
		table.put("LabelUI", LabelUI.class.getName());
		table.put("TreeUI", TreeUI.class.getName());
		//Buttons
		table.put("ButtonUI", StyledButtonUI.class.getName());
		// StyledButton reports "ButtonUI", so it also gets StyledButtonUI under this look and
		// feel.
		table.put("ToggleButtonUI", ToggleButtonUI.class.getName());
		table.put("RadioButtonUI", RadioButtonUI.class.getName());
		table.put("CheckBoxUI", SquareCheckBoxUI.class.getName());

		table.put("ColorChooserUI", ColorChooserUI.class.getName());
		table.put("ComboBoxUI", ComboBoxUI.class.getName());
		table.put("ListUI", ListUI2.class.getName());

		//Menu
		table.put("MenuBarUI", MenuBarUI.class.getName());
		table.put("CheckBoxMenuItemUI", CheckBoxMenuItemUI.class.getName());
		table.put("PopupMenuUI", PopupMenuUI.class.getName());

		table.put("OptionPaneUI", OptionPaneUI.class.getName());
		table.put("PanelUI", PanelUI.class.getName());
		table.put("ProgressBarUI", ProgressBarUI.class.getName());
		table.put("ScrollPaneUI", ScrollPaneUI.class.getName());
		table.put("ViewportUI", ViewportUI.class.getName());
		table.put("SpinnerUI", SpinnerUI.class.getName());
		table.put("TabbedPaneUI", TabbedPaneUI.class.getName());
		table.put("TableUI", TableUI.class.getName());
		table.put("TableHeaderUI", TableHeaderUI.class.getName());

		// Editor
		table.put("TextFieldUI", TextFieldUI.class.getName());
		table.put("FormattedTextFieldUI", FormattedTextFieldUI.class.getName());
		table.put("PasswordFieldUI", PasswordFieldUI.class.getName());
		table.put("TextAreaUI", TextAreaUI.class.getName());
		table.put("TextPaneUI", TextPaneUI.class.getName());
		table.put("EditorPaneUI", EditorPaneUI.class.getName());

		table.put("ToolBarUI", ToolBarUI.class.getName());
		// Initialize JInternalFrame defaults.
		table.put("InternalFrameUI", InternalFrameUI.class.getName());
		table.put("ScrollBarUI", ScrollBarUI.class.getName());

		table.put("FileChooserUI", FileChooserUI.class.getName());

		table.put("SeparatorUI", SeparatorUI.class.getName());
	}


	/**
	 * Returns null if no LinuxLookAndFeel has been constructed yet.
	 */
	public static LinuxLookAndFeel getInstance() {
		return instance;
	}

	public SettingsSource getPalette() {
		return palette;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getID() {
		return ID;
	}

	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	@Override
	public boolean isNativeLookAndFeel() {
		return true;
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		// Exact, case-sensitive match on the os.name property, so any other spelling reports the
		// look and feel as unsupported.
		return "Linux".equals(System.getProperty("os.name"));
	}

}
