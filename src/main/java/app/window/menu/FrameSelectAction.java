/*
 * Menu action that makes its internal frame the selected one when the matching window menu item is
 * chosen.
 */
package app.window.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

import app.util.Logger;

class FrameSelectAction implements ActionListener {
	final WindowRegistry registry;
	final JInternalFrame frame;

	FrameSelectAction(WindowRegistry registry, JInternalFrame frame){
		this.registry=registry;
		this.frame=frame;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			frame.setSelected(true);
		}
		catch (PropertyVetoException pe) {
			Logger.error(pe);
		}
	}

}
