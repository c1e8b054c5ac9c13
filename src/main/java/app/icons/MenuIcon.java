package app.icons;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The down arrow of a button that opens a menu.
 */
public class MenuIcon extends ArrowIcon {

	public MenuIcon(int size) {
		super(size, ArrowDirection.DOWN);
	}

	/** The colour the arrow is shown in where its button sets none. */
	public static Color defaultColor() {
		Color color = UIManager.getColor("Label.foreground");
		return color == null ? Color.DARK_GRAY : color;
	}
}
