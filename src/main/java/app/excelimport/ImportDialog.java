/*
 * Swing dialog that collects an Excel file path and an optional character encoding for import.
 * createPanel builds the path combo, browse button, Default/Other radio buttons and charset combo.
 * It also wires listeners that keep the Import button enabled only while the typed path names an
 * existing file. onConfirm checks the path again, records it in a static recent list of at most
 * five entries and remembers the chosen encoding, so both are preselected in the next dialog. The
 * caller reads getResult, getFilePath and getEncoding after the dialog returns.
 */
package app.excelimport;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import app.config2.ProductEnvironment;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.registry.DialogRegistry;
import app.layout.LayoutConstants;
import app.ui.FileComboBox;
import app.util.PlatformInfo;

class ImportDialog extends BaseDialog {
	/**
	 * These three fields are set only near the end of createPanel; getFilePath, getEncoding and
	 * updateButtonState read them.
	 */
	private FileComboBox pathCombo;
	private JRadioButton otherButton;
	JComboBox encodingCombo;
	
    /**
     * Static, so every dialog instance shares it; the list is kept newest first and capped at five
     * by onConfirm.
     */
    private static ArrayList<String> recentPaths = new ArrayList<String>();
    /**
     * The encoding last confirmed with Other and a non-blank entry, otherwise null; a non-null
     * value preselects Other and that charset next time.
     */
    private static String customEncoding;
    
    public ImportDialog() {
        super(LanguageManager.getInstance().translate("Import Excel (.xlsx, .xls) file"),
                LanguageManager.getInstance().translate("Import a modified Excel file back to this project."), BaseDialog.OK_CANCEL_BUTTONS);
        
        final String importLabel = LanguageManager.getInstance().translate("Import");
        setConfirmText(importLabel);

        updateButtonState();
    }

    public Component createPanel() {
    	JPanel p = new JPanel();
    	
		JLabel label1 = new JLabel(LanguageManager.getInstance().translate("File path:"));
		label1.setDisplayedMnemonic('F');
		
    	final FileComboBox path = new FileComboBox();
		label1.setLabelFor(path);
		
		if (recentPaths.size() > 0) {
			final java.util.Iterator i = recentPaths.iterator();
			while (i.hasNext()) {
				String s = (String)i.next();
				path.addItem(s);
			}
	    	path.setSelectedItem(recentPaths.get(0));
		}
		
		path.setEditable(true);
		Dimension prefSize = path.getPreferredSize();
		path.setMinimumSize(prefSize);
		path.getEditor().getEditorComponent().addKeyListener(new PathFieldKeyListener(this,path));
		((JTextField)path.getEditor().getEditorComponent()).getDocument().addDocumentListener(new PathChangeListener(this));
		
		JButton chooser = new JButton();
		chooser.setText("...");
		chooser.addActionListener(new FileBrowseListener(this,path));

		JLabel label2 = new JLabel(LanguageManager.getInstance().translate("Encoding:"));
		final JRadioButton defaultButton = new JRadioButton(LanguageManager.getInstance().translate("Default (UTF-8)"));
		final JRadioButton otherButton = new JRadioButton(LanguageManager.getInstance().translate("Other:"));
		// A remembered encoding missing from this JVM's charset names is appended so it can still
		// be selected.
		final Collection encodingList = new ArrayList(Charset.availableCharsets().keySet());
        if(customEncoding != null && !encodingList.contains(customEncoding))
        	encodingList.add(customEncoding);
		final JComboBox encoding = new JComboBox((String[])encodingList.toArray(new String[encodingList.size()]));
		encoding.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        encoding.getActionMap().put("Enter", new ImportAction(this));
		defaultButton.setMnemonic('d');
		otherButton.setMnemonic('t');
        if(customEncoding != null && customEncoding.trim().length() > 0)
        	encoding.setSelectedItem(customEncoding);
		
		final GridBagLayout gbl = new GridBagLayout();
		final GridBagConstraints gbc = new GridBagConstraints();
		
		Insets space1 = new Insets(LayoutConstants.VERTICAL_GAP,0,LayoutConstants.VERTICAL_GAP,Spacing.HORIZONTAL_GAP);
		Insets space2 = new Insets(LayoutConstants.VERTICAL_GAP,Spacing.HORIZONTAL_GAP,LayoutConstants.VERTICAL_GAP,0);
	
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = space1;
		gbl.setConstraints(label1,gbc);
		gbl.setConstraints(label2,gbc);
       
		gbc.insets = space2;
		// The path combo spans three columns and takes extra width; the constraints are reset
		// afterwards so later components stay one column wide without stretching.
		gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(path,gbc);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;

		// Components are placed in add order. The first row ends at the browse button, and Default
		// ends the encoding label's row. Other and the encoding combo then start a third row at
		// column 1, under Default.
		gbc.gridx = 1;
		gbl.setConstraints(otherButton,gbc);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbl.setConstraints(encoding,gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(defaultButton,gbc);
		gbl.setConstraints(chooser,gbc);
		
		p.setLayout(gbl);     
		p.add(label1);
		p.add(path);
		p.add(chooser);
		p.add(label2);
		p.add(defaultButton);
		p.add(otherButton);
		p.add(encoding);
		
		pathCombo = path;
		this.otherButton = otherButton;
		encodingCombo = encoding;
		
		final ButtonGroup group = new ButtonGroup();
		group.add(defaultButton);
		group.add(otherButton);
		
		// The listener is added before the initial selection, so selecting Other below already
		// fires it. The explicit setEnabled calls cover the Default case, where Other fires no
		// event.
		otherButton.addItemListener(new EncodingToggleListener(this));
		
		if (customEncoding != null) {
			otherButton.setSelected(true);
			encoding.setEnabled(true);
			encoding.setSelectedItem(customEncoding);
		} else {
			defaultButton.setSelected(true);
			encoding.setEnabled(false);
		}
	
		// The encoding controls are hidden but not reset, so a remembered encoding still reaches
		// getEncoding.
		if(PlatformInfo.isLegacyPlatform()) {
			label2.setVisible(false);
			defaultButton.setVisible(false);
			otherButton.setVisible(false);
			encoding.setVisible(false);
		}
		
		updateButtonState();
		
		return p;
    }

    @Override
    protected void onHelp() {
        DialogRegistry.register(this);
        super.onHelp();
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();

        final String path = getFilePath();
        final File file = path != null ? new File(path) : null;
    	
        // The check is repeated here because ImportAction calls onConfirm without looking at the
        // button state. A missing or non-file path shows a warning and keeps the dialog open.
        if (file != null && file.exists() && file.isFile()) {
        	// Moving an existing entry to the front keeps duplicates out, and at five entries
        	// index 4 is dropped before inserting. For example, A,B,C,D,E plus a new F gives
        	// F,A,B,C,D.
        	if (recentPaths.contains(path)) 
        		recentPaths.remove(path);
        	
        	if (recentPaths.size() == 5)
        		recentPaths.remove(4);
        	
        	recentPaths.add(0, path);

            customEncoding = getEncoding();
        	setResult(0);

            closeDialog();
        } else {
        	final String warning = LanguageManager.getInstance().translate("Please specify the path of file to import.");
        	final String title = ProductEnvironment.getProductDisplayName();

        	Dialogs.showWarning(this, warning, title, JOptionPane.WARNING_MESSAGE);
        	pathCombo.requestFocus();
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();

        setResult(2);

        refreshDialog();
    }

	/** 0 once an existing file is confirmed, 2 after a cancel. */
	public int getResult() {
		return getDialogResult();
	}

	/**
	 * Returns the selected item's text, or null when it is missing or blank; non-blank text is
	 * returned untrimmed.
	 */
	public final String getFilePath() {
		Object val = pathCombo.getSelectedItem();
		return val != null && val.toString().trim().length() > 0? val.toString() : null;
	}
	
	/**
	 * Null stands for the default encoding: either Default is selected or Other has a blank entry.
	 */
	public String getEncoding() {
		if (otherButton.isSelected()) {
			final Object enc = encodingCombo.getSelectedItem();
			return enc != null && enc.toString().trim().length() > 0? enc.toString() : null;
		}
		
		return null;
	}

    /**
     * Enables the confirm button only when the editor text is non-empty and names an existing
     * regular file; a directory path leaves it disabled. It reads the live editor text rather than
     * the selected item, so it reacts while the user types.
     */
    final void updateButtonState() {
    	final AbstractButton confirmButton = getConfirmButton();

        if (confirmButton != null) {
        	final Component e = pathCombo.getEditor().getEditorComponent();
        	
        	if (e instanceof JTextField) {
        		final String path = ((JTextField) e).getText();
            
        		if (path != null && path.length() > 0) {
        			final File file = new File(path);
        			confirmButton.setEnabled(file.exists() && file.isFile());
        		} else {
        			confirmButton.setEnabled(false);
        		}
        	}
        }
    }
}
