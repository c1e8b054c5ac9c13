/*
 * Static helpers for explorer tables and menus: they release dialogs from the inherited registry,
 * scale tables, choose cell colours and borders, and build localized action labels such as the
 * open-specification menu text. Every label overload funnels into the string-based
 * formatActionLabel, which first gets the element or diagram name and then decides whether that
 * name fits into the label.
 */
package app.dependents;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.registry.DialogRegistry;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.UiScale;

public class ExplorerUtils extends DialogRegistry
{
	/** A dialog leaves the open dialogs as it closes (release and detach are the names its callers use). */
	public static void release(Object dialog)
	{
		unregister(dialog);
	}

	public static void detach(Object dialog)
	{
		unregister(dialog);
	}

	public static void applyTableStyle(JTable table)
	{
		UiScale scale = UiScale.getInstance();
		scale.apply(table);
	}

	public static CellStyle2 createCellStyle(boolean isSelected, Component component, boolean hasFocus)
	{
		// Display mode 6 selects the compact styling used below, where a selected cell always gets
		// selection colours and every cell gets the empty border.
		boolean compact = OptionsRegistry.getInstance().getGeneralOptions().getDisplayMode() == 6;
		// A non-empty selected menu path means a menu is open, which still counts as focus for
		// styling.
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		boolean pathExists = path != null && path.length > 0;
		Color foreground = null;
		Color background = null;

		if (isSelected) {
			if (!compact) {
				// A selected cell looks inactive, with the panel background, only when its
				// component lacks focus, no menu is open and it is not a JTable in edit mode; for
				// example, a selected row in an unfocused table with no open menu gets
				// Panel.background.
				if (!(component.hasFocus() || pathExists || component instanceof JTable && ((JTable)component).isEditing())) {
					background = UIManager.getColor("Panel.background");
					foreground = UIManager.getColor("Tree.textForeground");
				} else {
					background = UIManager.getColor("Tree.selectionBackground");
					foreground = UIManager.getColor("Tree.selectionForeground");
				}
			} else {
				background = UIManager.getColor("Tree.selectionBackground");
				foreground = UIManager.getColor("Tree.selectionForeground");
			}
		} else {
			background = UIManager.getColor("Tree.textBackground");
			foreground = UIManager.getColor("Tree.textForeground");
		}

		Border border = null;

		// The focus highlight border is used only for a focused cell outside compact mode; every
		// other case gets a one-pixel empty border.
		if (!hasFocus || compact) {
			border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		} else {
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}

		CellStyle2 style = new CellStyle2();
		// The computed colours are stored in their matching fields.
		style.foreground = foreground;
		style.background = background;
		style.border = border;

		return style;
	}

	public static final String openSpecificationLabel(LanguageManager strings, Diagram2 diagram)
	{
		String name = NameUtil.getName(diagram);
		return openSpecificationLabel(strings, name);
	}

	public static final String openSpecificationLabel(LanguageManager strings, DiagramElement element)
	{
		String name = NameUtil.getName(element);
		return openSpecificationLabel(strings, name);
	}

	public static final String openSpecificationLabel(LanguageManager strings, ModelElement3 element)
	{
		// The element must also be a ModelElement4, or this cast throws ClassCastException.
		String name = NameUtil.getName((ModelElement4)element, true);
		return openSpecificationLabel(strings, name);
	}

	private static final String openSpecificationLabel(LanguageManager strings, String name)
	{
		// Key and suffix are joined into one translation key, giving "Open {0} Specification..."
		// for a short name or "Open Specification..." when the name is dropped.
		String key = "Open";
		String suffix = "Specification...";
		return formatActionLabel(strings, key, name, suffix);
	}

	public static final String formatActionLabel(LanguageManager strings, String key, Diagram2 diagram, String suffix)
	{
		String name = NameUtil.getName(diagram);
		return formatActionLabel(strings, key, name, suffix);
	}

	public static final String formatActionLabel(LanguageManager strings, String key, DiagramElement element, String suffix)
	{
		String name = NameUtil.getName(element);
		return formatActionLabel(strings, key, name, suffix);
	}

	public static final String formatActionLabel(LanguageManager strings, String key, ModelElement3 element, String suffix)
	{
		String name = NameUtil.getName((ModelElement4)element, true);
		return formatActionLabel(strings, key, name, suffix);
	}

	public static final String formatActionLabel(LanguageManager strings, String key, String name, String suffix)
	{
		String label;

		// long names are left out of the label
		if (name != null && name.length() < 50) {
			// Example: key "Open", name "Order" and suffix "Specification..." give formatOne("Open
			// {0} Specification...", "Order"); a null name, or one of 50 or more characters, falls
			// through to the branches without {0}.
			if (suffix != null) {
				label = strings.formatOne(key + " {0} " + suffix, name);
			} else {
				label = strings.formatOne(key + " {0}", name);
			}
		} else if (suffix != null) {
			label = strings.translate(key + " " + suffix);
		} else {
			// With neither a usable name nor a suffix, the bare key is translated on its own.
			label = strings.translate(key);
		}

		return label;
	}
}
