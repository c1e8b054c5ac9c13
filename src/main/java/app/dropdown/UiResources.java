package app.dropdown;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;
import app.altalix.Icons;

/**
 * The icons that the tool bar and reorder panels share, for the classes that implement it.
 */
public interface UiResources {

	ImageIcon upIcon = IconLoader.load("icons/toolbar/Up.png");
	ImageIcon downIcon = IconLoader.load("icons/toolbar/Down.png");
	ImageIcon smallUpIcon = IconLoader.load("icons/toolbar/UpSmall.png");
	ImageIcon smallDownIcon = IconLoader.load("icons/toolbar/SmallDown.gif");
	ImageIcon smallBackIcon = IconLoader.load("icons/toolbar/Back.png");
	ImageIcon smallForwardIcon = IconLoader.load("icons/toolbar/SmallForward.gif");
	ImageIcon DEFAULT_ICON = Icons.DEFAULT_ICON;
}
