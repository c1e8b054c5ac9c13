package app.window.menu;

import javax.swing.JInternalFrame;
import javax.swing.JRadioButtonMenuItem;

/**
 * A JRadioButtonMenu item meant for use with a window's menu.  It provides
 * for keeping track of the JInternalFrame represented by the menu item AND
 * setting the mnemonic for that item.
 */
public class WindowMenuItem extends JRadioButtonMenuItem {

	private final JInternalFrame frame;

	public WindowMenuItem(String title, JInternalFrame frame){
		super(title);
		this.frame=frame;
	}

	/**
	 * Sets the mnemonic and prefixes it to the frame's current title. For example, '3' with title
	 * "Plan" gives "3 Plan".
	 */
	public void setShortcut(char c) {
		super.setMnemonic(c);
		super.setText( c +" "+frame.getTitle());
	}

	/**
	 * Rebuilds the label from the stored mnemonic so a changed frame title appears with the same
	 * shortcut key.
	 */
	public void refreshLabel() {setShortcut((char) getMnemonic());}

	/**
	 * Returns the internal frame associated with this menu item.
	 *
	 * @return JinternalFrame
	 */
	public JInternalFrame getFrame(){ return frame; }
}
