package app.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;

import app.i18n.Translator;
import app.text.Element2;

/**
 * The font actions of the story editors' text cells: "font-bold" and "font-italic" turn the style
 * on for every cell given, or off where all of them have it already; "color" asks for a colour once
 * and gives it to every cell. Items that are rows hand the action to the text cells they hold.
 */
public final class StyleHelper {

	private StyleHelper() {
	}

	public static void apply(Element2 cell, String key) {
		applyAll(new Component[] {cell}, key);
	}

	public static void applyStyle(Element2 cell, String key) {
		apply(cell, key);
	}

	public static void applyAll(Component[] items, String key) {
		List<Element2> cells = new ArrayList<Element2>();
		for (Component item : items) {
			collectCells(item, cells);
		}
		if (cells.isEmpty()) {
			return;
		}
		if ("color".equals(key)) {
			Color color = JColorChooser.showDialog(cells.get(0), Translator.translate("Font Color"), cells.get(0).getForeground());
			if (color != null) {
				for (Element2 cell : cells) {
					cell.setForeground(color);
				}
			}
			return;
		}
		int style = "font-bold".equals(key) ? Font.BOLD : "font-italic".equals(key) ? Font.ITALIC : Font.PLAIN;
		if (style == Font.PLAIN) {
			return;
		}
		boolean allOn = true;
		for (Element2 cell : cells) {
			allOn &= (cell.getFont().getStyle() & style) != 0;
		}
		for (Element2 cell : cells) {
			Font font = cell.getFont();
			cell.setFont(font.deriveFont(allOn ? font.getStyle() & ~style : font.getStyle() | style));
		}
	}

	public static void applyStyle(Component[] items, String key) {
		applyAll(items, key);
	}

	public static void applyStyleToAll(Component[] items, String key) {
		applyAll(items, key);
	}

	public static void applyStyleToItems(Component[] items, String key) {
		applyAll(items, key);
	}

	private static void collectCells(Component item, List<Element2> cells) {
		if (item instanceof Element2) {
			cells.add((Element2) item);
		} else if (item instanceof Container) {
			for (Component child : ((Container) item).getComponents()) {
				collectCells(child, cells);
			}
		}
	}

	/** Whether the font actions apply to the cell: it is editable. */
	public static boolean isStyleable(Element2 cell) {
		return cell.isEditable();
	}

	public static boolean isStyled(Element2 cell) {
		return isStyleable(cell);
	}

	public static boolean isBold(Element2 cell) {
		return isStyleable(cell);
	}
}
