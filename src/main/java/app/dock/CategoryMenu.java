/*
 * Keeps a menu within the screen height by moving items that would overflow into a nested italic
 * "<More>" submenu, recursively. Items must be added before wrapOverflow is called.
 */
package app.dock;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JMenu;

class CategoryMenu extends JMenu
{
	
	final ToolbarPanel owner;
	
	public CategoryMenu(ToolbarPanel owner, String label)
	{
		super(label);
		this.owner = owner;
	}
	
	/**
	 * Height of the active window's screen, or of the maximum window bounds when no window or
	 * configuration exists.
	 */
	private int getScreenHeight()
	{
		GraphicsConfiguration gc = null;
		KeyboardFocusManager kfm = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		Window w = kfm.getActiveWindow();
		if (w != null){
			gc = w.getGraphicsConfiguration();
		}
		Rectangle bounds = (gc != null) ? gc.getBounds() : GraphicsEnvironment
				.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		return bounds.height;
	}
	
	public void wrapOverflow(){
		int screenHeight = getScreenHeight();
		Component[] menuComps = getMenuComponents();
		int count = menuComps.length;
		int accumulatedHeight = 0;
		int c = 0;
		// Measuring pass: stops once the total passes the screen height; the rebuild runs only on
		// real overflow.
		while (accumulatedHeight <= screenHeight && c < count){
			accumulatedHeight += menuComps[c++].getPreferredSize().height;
		}
		if (accumulatedHeight > screenHeight){
			// build the More menu
			boolean overflow = false;
			removeAll();
			CategoryMenu moreMenu = new CategoryMenu(owner, "<More>");
			moreMenu.setFont(moreMenu.getFont().deriveFont(Font.ITALIC));
			// Counting starts with the More entry's height so it still fits; e.g. screen 800, More
			// 20, items of 100: the eighth item reaches 820, so it and all later items go into
			// More.
			int height = moreMenu.getPreferredSize().height;
			for (int i = 0; i < count; i++){
				Component comp = menuComps[i];
				Dimension size = comp.getPreferredSize();
				height += size.height;
				if (!overflow && height > screenHeight){
					overflow = true; // switch to overflow menu
					add(moreMenu);
				}
				if (!overflow){
					add(comp);
				} else {
					moreMenu.add(comp);
				}
			}
			// finally wrap overflow again as the <More> menu can
			// itself create another level of indirections if the
			// overflow items are more than can be presented
			moreMenu.wrapOverflow();
		}
	}
}
