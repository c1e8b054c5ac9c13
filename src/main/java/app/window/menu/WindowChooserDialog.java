/*
 * Modal dialog listing every registered window in a scrollable WindowList with OK and Cancel
 * buttons. show() blocks in setVisible until a button handler disposes the dialog, then returns
 * the item that handler stored in selected.
 */
package app.window.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.stencil.dialog2.UiFactory;
import app.stencil.dialog2.WindowUtils;
import app.startpage.AltaLix;

/**
 * A dialog to list all the currently open windows.
 */
public class WindowChooserDialog extends JDialog {

	/**
	 * Written by OkListener and CancelListener; it stays null if the dialog is closed any other
	 * way.
	 */
	protected WindowMenuItem selected;

	/**
	 * Displays a dialog that allows a user to select from all the currently
	 * open windows.
	 * @param owner
	 * @param model
	 * @return WindowMenuItem
	 */
	public static WindowMenuItem show(AltaLix owner, WindowRegistry model) {
		WindowChooserDialog dialog = new WindowChooserDialog(owner, model);
		// Because the dialog is modal, this call returns only after the dialog is hidden or
		// disposed.
		dialog.setVisible(true);
		return dialog.getSelection();
	}

	public WindowChooserDialog(AltaLix owner, WindowRegistry model){
		super(owner, "Select Window", true);
		buildLayout(model);
		// The size is set before centering so the position is computed from the final dimensions.
		setSize(400,300);
		WindowUtils.center(this);
	}

	private void buildLayout(WindowRegistry model){
		final Container container = getContentPane();
		WindowList list = new WindowList(model);	
		Component buttonPanel =UiFactory.getInstance().createOkCancelPanel(new OkListener(this,list), new CancelListener(this));
		JPanel temp;

		container.setLayout(new BorderLayout());
		// Empty panels on the north, east and west sides surround the list, and the button panel
		// fills the south.
		temp=new JPanel();
		temp.setSize(10,10);
		container.add(temp,BorderLayout.NORTH);

		temp=new JPanel();
		temp.setSize(10,10);
		container.add(temp,BorderLayout.EAST);

		temp=new JPanel();
		temp.setSize(10,10);
		container.add(temp,BorderLayout.WEST);

		container.add( new JScrollPane(list), BorderLayout.CENTER);
		container.add(buttonPanel,BorderLayout.SOUTH);
	}

	private WindowMenuItem getSelection() {return selected;}
}
