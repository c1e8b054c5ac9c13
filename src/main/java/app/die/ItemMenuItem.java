package app.die;

import java.awt.Graphics;

import javax.swing.JMenuItem;

import app.diagram7.Perspective;

/**
 * Menu item for a Perspective.
 */
public class ItemMenuItem extends JMenuItem {

	private Perspective item;
	
	/**
	 * Constructor accepts the perspective shown by this menu item.
	 * @param item the perspective.
	 */
	public ItemMenuItem(Perspective item) {
		super();
		this.item = item;
	}

	/**
	 * Returns the Perspective given to the constructor.
	 */
	public Perspective getItem() {
		return item;
	}

	/**
	 * Overriden to render the current value of the item's name before handing off painting to the superclass.
	 */
	@Override
	public void paint(Graphics g) {
		// The name is read on every paint, so a rename shows without rebuilding the menu.
		setText(item.getName());
		super.paint(g);
	}

	/**
	 * Overriden to indicate whether the perspective should show up in this list.  If item.isShowInMenu()
	 * returns false, this method returns false.  If true, this method returns true.
	 */
	@Override
	public boolean isVisible() {
		// Visibility follows the item's flag instead of a stored state, so setVisible has no
		// lasting effect here.
		return item.isShowInMenu();
	}

}
