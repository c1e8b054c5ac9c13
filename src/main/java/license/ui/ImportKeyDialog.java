/*
 * Lets the user pick a license key file, either by typing a path or through a file chooser, and
 * records whether OK or Cancel closed the dialog. Callers show it, then read isConfirmed and
 * getSelectedFile once it has closed. The OK, Cancel and browse buttons each call a private
 * handler that sets the flag or fills in the path field.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import app.filechooser.FileChooserDialog;
import app.dialog.BaseDialog2;

/**
 * Simple dialog to import a license key
 */
public class ImportKeyDialog extends BaseDialog2 {
	
	private EmptyBorder border;
	
	private JPanel centerPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JLabel pathLabel = new JLabel();
    private JTextField pathField = new JTextField();
    private JButton browseButton = new JButton();
    
	/**
	 * Stays false unless OK closed the dialog, so any other way of closing it counts as cancelled.
	 */
	private boolean confirmed = false;
	
	public ImportKeyDialog() {
        try {
            initComponents();
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
    	setDialogTitle("Import License Key");
    	browseButton.setToolTipText("Open a file chooser");
    	okButton.setToolTipText("Ok");
    	cancelButton.setToolTipText("Cancel");
    }
    
    private void initComponents() throws Exception {
        setLayout(new BorderLayout());
        border = new EmptyBorder(new Insets(5,5,5,5));
        
        this.setDialogSize(400,200);
        setForeground(new Color(0, 0, 0));
        centerPanel.setLayout(new GridBagLayout());
        centerPanel.setBorder(border);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        okButton.setText("OK");
        okButton.setMnemonic(KeyEvent.VK_O);
        cancelButton.setText("Cancel");
        cancelButton.setMnemonic(KeyEvent.VK_C);
        pathLabel.setText("Path:");
        browseButton.setText("...");
        add(buttonPanel, BorderLayout.SOUTH);
        add(centerPanel, BorderLayout.CENTER);

        // The path field sits in column 1 and is the only cell that takes extra width (weight 0.1,
        // horizontal fill), between the label in column 0 and the browse button in column 2.
        centerPanel.add(pathField, new GridBagConstraints(1, 0, 1, 1, 0.1, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        centerPanel.add(pathLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
        centerPanel.add(browseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        
        browseButton.setMaximumSize(new Dimension(40, 24));
        
        okButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent ev) {
        		onOk(ev);
        	}
        });
        
        cancelButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent ev) {
        		onCancel(ev);
        	}
        });
        
        browseButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent ev) {
        		onBrowse(ev);
        	}
        });
    }
    
    private void onOk(ActionEvent ev) {
    	this.confirmed = true;
    	closeDialog();
    }
    
    private void onCancel(ActionEvent ev) {
    	this.confirmed = false;
    	closeDialog();
    }
    
    /**
     * Builds the File from whatever text the field holds; this method does not check that the path
     * exists.
     */
    public File getSelectedFile() {
    	return new File(this.pathField.getText());
    }
    
    public boolean isConfirmed() {
    	return this.confirmed;
    }
    
    private void onBrowse(ActionEvent ev) {
    	FileChooserDialog dlg = new FileChooserDialog();
    	// The filter keeps directories visible so the user can move between folders, and shows
    	// files whose names end in the listed key extensions, matched with case.
    	dlg.setFileFilter(new FileFilter() {
    		public boolean accept(File f) {
    			return f.isDirectory() 
		    		|| f.getName().endsWith(".vpl")
		    		|| f.getName().endsWith(".txt")
		    		|| f.getName().endsWith(".zvpl")
		    		|| f.getName().endsWith(".vpl");
    		}
    		public String getDescription() {
    			return "License key";
    		}
    	});
    	dlg.setMultiSelectionEnabled(false);
    	int c = dlg.showOpenDialog(this);
    	// A chooser result of 0 is taken as approval; any other result leaves the current path
    	// unchanged.
    	if (c == 0) {
    		this.pathField.setText(dlg.getSelectedFile().getAbsolutePath());
    	}
    }
}
