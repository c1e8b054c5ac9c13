package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextArea;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * Simple dialog that tells the user that the academic license is invalid
 */
public class AcademicLicenseDialog extends BaseDialog2 {
	public static void showDialog(Component context) {
		AcademicLicenseDialog dialog = new AcademicLicenseDialog();
		DialogWindow dw = DialogWindow.create(context, true, 4);
		if (dw != null) {
			dw.setContent(dialog);
		    dw.showDialog();
		}
	}
    
    private AcademicLicenseDialog() {
    	setDialogTitle("Academic License");
    	initComponents();
    }
    
    private void initComponents() {
        JTextArea textArea = new JTextArea(
        		"Your academic license is invalid. \n"
        		+ "Please contact academic@vendor.example");
        textArea.setOpaque(false);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setEnabled(true);
        
        JButton ok = new JButton("Close");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
        
        setLayout(new BorderLayout());
        add(textArea, BorderLayout.CENTER);
        add(ok, BorderLayout.SOUTH);
        
        setDialogSize(280, 120);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation( (d.width - getWidth()) / 2, (d.height - getHeight()) / 2);
    }

    /**
     * The actions its buttons' listeners call; the dialog offers nothing but closing, so each
     * closes it.
     */
    public void dispatchA() {
        closeDialog();
    }

    public void dispatchW() {
        closeDialog();
    }

    public void dispatchZ() {
        closeDialog();
    }

    /** Nothing a licence dialog lists may be changed: every item stays locked. */
    public boolean isLocked(Object item) {
        return true;
    }
}
