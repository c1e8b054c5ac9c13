/*
 * Dialog content for choosing a Rational model file to import and the two URIs that map
 * platform:/resource/ and platform:/base/ references. chooseFile shows it and, on OK, returns the
 * file and fills the caller's parameter map with the two URIs. getDialogComponent builds the
 * controls. The listener classes read pathBox and panel and call onOk and updateOkState, which
 * keep OK tied to whether the typed path exists. The last confirmed URIs are kept in static fields
 * and prefill the next dialog.
 */
package rational.importer;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.format.panel.Spacing;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.registry.DialogRegistry;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;

public class RationalImportDialog
    extends BaseDialog
{
    /**
     * The last URIs confirmed through chooseFile, shared by all instances; buildUi prefills the
     * fields from them, so they stay empty until the first confirmed import.
     */
    private static String resourceUri = "";
    private static String baseUri = "";
    
    
    public RationalImportDialog(String[] selectedPathItems)
    {
        super(Messages.translate("Import Rational Software Architect (.emx) file"), 
              Messages.translateFormat("Import entire Rational Software Architect files into {0}.", ProductEnvironment.getProductShortName()), 
              BaseDialog.OK_CANCEL_BUTTONS);
        
        setOkButtonText(Messages.translate("Import")); 
        
        // Each item is inserted at index 0, so the order is reversed and the last entry is
        // selected. For example, {"a.emx", "b.emx"} lists b.emx first and selects it.
        if(selectedPathItems != null && selectedPathItems.length > 0) {
            for(String item : selectedPathItems)
                pathBox.insertItemAt(item, 0);
            if(pathBox.getItemCount()>0)
                pathBox.setSelectedIndex(0);
        }
    }
    

    /**
     * Builds the path row and the URI panel and stores them in fields. The local pathBox is
     * assigned to the field after layout, just before the editor listeners are attached.
     */
    private void buildUi()
    {
        // Row1 Label - File path:
        JLabel label = new JLabel(Messages.translate("File path:")); 
        label.setDisplayedMnemonic('F');
        
        // Row1 pathBox
        final FileComboBox pathBox = new FileComboBox();
        label.setLabelFor(pathBox);
        
        // Col3 Browse
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new BrowseListener(this));
        
        JPanel uriPanel = new JPanel();
        uriPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                        LanguageManager.getInstance().translate(
                                "Platform Scheme URI")), 
                                Spacing.INNER_BORDER));
        
        JLabel resourceLabel = new JLabel("platform:/resource/");
        JLabel resourceEqualChar = new JLabel("=");
        JTextField resourceField = new JTextField(resourceUri);
        
        JLabel baseLabel = new JLabel("platform:/base/");
        JLabel baseEqualChar = new JLabel("=");
        JTextField baseField = new JTextField(baseUri);
        
        this.resourceField = resourceField;
        this.baseField = baseField;
        
        GridBagLayout layout = new GridBagLayout();
        uriPanel.setLayout(layout);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        
        // setConstraints keeps a copy, so one constraints object can be changed between calls. The
        // label and "=" columns get a gap below the resource row and above the base row; only the
        // text fields end their row and stretch.
        gridBagConstraints.insets.bottom = Spacing.ROW_GAP;
        gridBagConstraints.insets.right = Spacing.COLUMN_GAP;
        layout.setConstraints(resourceLabel, gridBagConstraints);
        gridBagConstraints.insets.top = Spacing.ROW_GAP;
        gridBagConstraints.insets.bottom = 0;
        layout.setConstraints(baseLabel, gridBagConstraints);
        
        gridBagConstraints.insets.top = 0;
        gridBagConstraints.insets.bottom = Spacing.ROW_GAP;
        layout.setConstraints(resourceEqualChar, gridBagConstraints);
        gridBagConstraints.insets.top = Spacing.ROW_GAP;
        gridBagConstraints.insets.bottom = 0;
        layout.setConstraints(baseEqualChar, gridBagConstraints);
        
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets.left = Spacing.COLUMN_GAP;
        gridBagConstraints.insets.right = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
        layout.setConstraints(resourceField, gridBagConstraints);
        layout.setConstraints(baseField, gridBagConstraints);
        
        
        uriPanel.add(resourceLabel);
        uriPanel.add(resourceEqualChar);
        uriPanel.add(resourceField);
        uriPanel.add(baseLabel);
        uriPanel.add(baseEqualChar);
        uriPanel.add(baseField);
        
        JPanel panel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        panel.setLayout(gridbag);
        GridBagConstraints constraints = new GridBagConstraints();
        
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.right = Spacing.COLUMN_GAP;
        // Constraints are registered before the components are added; add passes no constraints,
        // which leaves the registered ones in place.
        gridbag.addLayoutComponent(label, constraints);
        
        constraints.insets.left = Spacing.COLUMN_GAP;
        constraints.insets.right = 0;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.addLayoutComponent(pathBox, constraints);
        
        constraints.weightx = 0.0;
        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.addLayoutComponent(browseButton, constraints);

        constraints.weightx = 1.0;
        // The URI panel takes the whole second row, below the label, path box and browse button.
        constraints.gridy = 1;
        constraints.insets.top = Spacing.SECTION_GAP;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.addLayoutComponent(uriPanel, constraints);
               
        panel.add(label);
        panel.add(pathBox);
        panel.add(browseButton);
        panel.add(uriPanel);
        this.panel = panel;
        
        this.pathBox = pathBox;
        
        // If the editor is not a JTextField, the error is logged and the Enter, focus and document
        // listeners are not attached, so the OK state is then set only when the dialog opens.
        try {
            JTextField editor = (JTextField)pathBox.getEditor().getEditorComponent();
            editor.addKeyListener(new EnterKeyListener(this));
            editor.addFocusListener(new PopupFocusListener(this));
            editor.getDocument().addDocumentListener(new PathDocumentListener(this));

        } catch (Exception e) {
            Logger.error(e);
        }
        
    }
    

    /**
     * Shows the dialog. Only on OK does it remember both URIs for next time and put them into
     * parameters under the keys "platform:/resource/" and "platform:/base/" before returning the
     * selected file. Any other outcome returns null and leaves parameters untouched.
     */
    public static File chooseFile(Component parent,  String[] selectedPathItems, Map<String, String> parameters)
    {
        DialogWindow dialog = DialogWindow.create(parent, true, 4);
        RationalImportDialog content = new RationalImportDialog(selectedPathItems);
        dialog.setContent(content);                 
        content.setDialogTitle(Messages.translate("Import Rational Model")); 
        content.packDialog();

        // selected the import option
        if(DialogWindow.OK == dialog.showDialog()) {
            
            resourceUri = content.getResourceUri();
            baseUri = content.getBaseUri();
            
            parameters.put("platform:/resource/", content.getResourceUri());
            parameters.put("platform:/base/", content.getBaseUri());
            
            return content.getSelectedFile();
        }

        return null;
    }
    
    /**
     * Returns null only when getPathText does; empty text still gives a File, whose exists() is
     * false.
     */
    public File getSelectedFile()
    {
        String path = getPathText();
        if(path != null)
            return new File(path); 
        else 
            return null;
    }

    /**
     * Reads the editor's text. If that fails, it falls back to the selected item when that is a
     * String; otherwise it logs the error and returns null.
     */
    private String getPathText() {
        try {
            JTextField editor = (JTextField)pathBox.getEditor().getEditorComponent();
            return editor.getText();
        } catch (Exception e) {
            Object selectedItem  = pathBox.getSelectedItem();
            if(selectedItem instanceof String)
                return (String)selectedItem;
            else {
                Logger.error(e);
                return null;
            }
        }
    }

    public String getResourceUri() {
        return resourceField.getText();
    }

    public String getBaseUri() {
        return baseField.getText();
    }

    /**
     * Each call builds new controls and points the fields at them before returning the panel.
     */
    public Component getDialogComponent() 
    {
        buildUi();
        
        return panel;
    }
     
    
    @Override
    public void onOpened() 
    {
        super.onOpened();
        updateOkState();
        DialogRegistry.register(this);
    }
    
    /**
     * Any existing path enables OK, a directory included; a null path disables it.
     */
    final void updateOkState()
    {
        String path = getPathText();
        if(path!=null)
        {
            String pathString = path.toString();
            File file = new File(pathString) ;
            getOkButton().setEnabled(file.exists());
        }
        else {
            getOkButton().setEnabled(false);
        }
    }


    /**
     * Closes with result 0 only for an existing file. A missing file shows an error and keeps the
     * dialog open, and a null file does nothing.
     */
    @Override
    protected void onOk() 
    {    
        super.onOk();
        
        File selectedFile = getSelectedFile();
        if(selectedFile!=null) {
            if(selectedFile.exists()) {            
                setResult(0);
                closeDialog();
                
            } else         
                Dialogs.showMessage(this, Messages.translate("File not found:") + " " + selectedFile.getAbsolutePath(), 
                    Messages.translate("File Not Found"), JOptionPane.ERROR_MESSAGE); 
        }    
    }
    
    @Override
    protected void onCancel() 
    {
        super.onCancel();
        // Cancel closes the dialog with result 2.
        setResult(2);
        closeDialog();
    }
    
    

    /**
     * Package-private so that BrowseListener, EnterKeyListener and PopupFocusListener can reach
     * the panel and the path box.
     */
    Component panel;
    JComboBox pathBox;
    private JTextField resourceField;
    private JTextField baseField;
}
