/*
 * Shows a modal dialog that lets the user pick which categories a CategoryPane shows. The body
 * comes from a CategoryPanel, and its OK and Cancel listeners call confirm and close. Because the
 * dialog is modal, the private constructor blocks in setVisible(true) until close hides it.
 */
package v.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import app.dock.CategoryPane;

public class CategoryDialog extends JDialog implements DialogLauncher {
		
	private CategoryPanel panel;
	
	/**
	 * This instance only serves as a DialogLauncher; show builds the real dialog, and this one
	 * holds no content.
	 */
	public CategoryDialog() {
	}		
	
	private CategoryDialog(CategoryPane linkedDocument, JFrame owner, String title) {
		super(owner, title, true);			
				
		this.panel = new CategoryPanel();
		final OkListener ok = new OkListener(this);
        final CancelListener cancel = new CancelListener(this);
		
		final JComponent body = panel.buildPanel(linkedDocument, ok, cancel); 
		
		body.setBorder(new EmptyBorder(6, 6, 6, 6));
		
		final Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		pane.add(body, BorderLayout.CENTER);
		
		// With the window's close control disabled, the dialog is hidden only through close(),
		// from Cancel or a successful OK.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(CategoryPanel.DIALOG_WIDTH, CategoryPanel.DIALOG_HEIGHT);
		
		final Dimension buttonPanelSize = getPreferredSize();
		if (buttonPanelSize != null)
			buttonPanelSize.setSize(getSize());
		
		final Point loc = owner.getLocation();
		// Centres on the owner. For a 1000x800 owner at (100,50), the dialog is placed at
		// (400,225).
		setLocation((owner.getWidth() - CategoryPanel.DIALOG_WIDTH) / 2 + (int) loc.getX(), 
				    (owner.getHeight() - CategoryPanel.DIALOG_HEIGHT) / 2 + (int) loc.getY());
		
		setVisible(true);
	}
    
    
    final void confirm() {
    	// A null result means the selection was applied. Otherwise the message is shown and the
    	// dialog stays open.
    	RuntimeException re = panel.applySelection();
    	if (re == null)
    		close();
    	else
    		JOptionPane.showMessageDialog(this, re.getMessage());    		
    }
    
    
    final void close() {
    	setVisible(false);
    }
	
    
	/**
	 * Walks up the parent chain and returns the first JFrame, or null if there is none.
	 */
	private static JFrame findOwnerFrame(CategoryPane linkedDocument) {
		Container parent = linkedDocument.getParent();
		while (parent != null && !(parent instanceof JFrame))
			parent = parent.getParent();
		
		return (JFrame) parent;
	}

	public void show(CategoryPane linkedDocument, String title) {
		new CategoryDialog(linkedDocument, findOwnerFrame(linkedDocument), title);
	}
    
}
