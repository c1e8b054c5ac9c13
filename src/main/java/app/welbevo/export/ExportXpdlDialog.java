/*
 * Builds the modal export dialog, checks the user's choices and turns them into an export request.
 * The static entry point shows the dialog and blocks until it closes. It builds a request only
 * when onOk has set result 0. The path box, its listeners and the diagram list all share this
 * instance: typing, browsing and diagram selection each call updateExportEnabled to switch the OK
 * button. The OK and Cancel handlers close the window, and the caller then reads the selected
 * diagram and the typed path back from the panel.
 */
package app.welbevo.export;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagramchooser.DiagramSelector;
import app.dialog.BaseDialog;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.ui.UiMetrics;
import app.uisupport.DialogDecorator;
import app.widgets.FileChecks;
import app.widgets.HistoryComboBox;
import app.wordsupport.ExportOptions;
import app.util.Logger;

/**
 * Export XPDL Dialog
 */
public class ExportXpdlDialog extends BaseDialog {

    /**
     * Package-visible so the listener classes can read and change it directly. It stays null until
     * createFilePanel runs, and updateExportEnabled and getOutputPath use it without a null check.
     */
    HistoryComboBox pathBox;
    private DiagramSelector diagramList;    

    private Project2 project;
    private ExportOptions settings;
    
    
    public static ExportRequest showExportDialog(
            Component parent,
            Project2 project,
            ExportOptions settings) {
        
        final DialogWindow dialog = DialogWindow.create(
                SwingUtilities.getRoot(parent), 
                true,
                4);
        
        final ExportXpdlDialog contentPanel = new ExportXpdlDialog(
                project, settings);
        
        dialog.setDialogTitle(LanguageManager.getInstance().translate("Export to XPDL 2.1"));
        dialog.setContentPanel(contentPanel);
        dialog.setPreferredDialogSize(600, 500);
        dialog.show();
        // Cancel sets result 2 and closing the window any other way leaves onOk's 0 unset, so only
        // a confirmed OK reaches the request-building code.
        if (contentPanel.getDialogResult() != 0)
            return null;
        
        // The state returned by beginAction is handed back to endAction, which brackets the
        // request assembly as one logged action.
        Object[] browserState = Logger.beginAction();
        
        final ExportRequest req = new ExportRequest();
        req.setComponent(parent);
        req.setDocument(project);
        req.setDiagram(contentPanel.getSelectedDiagram());
        req.setOutputPath(contentPanel.getOutputPath());
        req.setVersion(contentPanel.getXpdlVersion());
        
        Logger.endAction("Export XPDL", browserState);
        
        return req;
    }
    
    
    /**
     * Project and settings go in an argument array rather than straight into fields, and
     * initArguments picks them out by position.
     */
    public ExportXpdlDialog(Project2 project, ExportOptions settings) {
        super(LanguageManager.getInstance().translate("Export to XPDL 2.1 (.xpdl) file"), 
                LanguageManager.getInstance().translate(
                	"Export Business Process Diagrams to XML Process Definition Language (XPDL) file for use in business process workflow products."), 
                OK_CANCEL_BUTTONS,
                new Object[] { project, settings});
        
        setOkButton(LanguageManager.getInstance().translate("Export"), 'x');
    }
    
    
    @Override
    protected  void initArguments(Object[] args) {
        super.initArguments(args);
        
        // Positions must match the array built in the constructor: index 0 holds the project and
        // index 1 the settings.
        this.project = (Project2)args[0];
        this.settings = (ExportOptions)args[1];
    }
    
    public Component createFilePanel() {
        JLabel groupLabel = new JLabel(LanguageManager.getInstance().translate("Output path:"));
        HistoryComboBox pathBox = new HistoryComboBox();        
        JButton browseButton = new JButton("...");
        
        groupLabel.setDisplayedMnemonic('p');
        groupLabel.setLabelFor(pathBox);
        
        // The set drops repeated history entries. Each kept path goes to index 0, so the stored
        // order is reversed. For example, history [a, b, a] gives box [b, a], and the second "a"
        // is skipped.
        Collection existingPaths = new HashSet();
        
        final String[] history = OptionsRegistry.getInstance().getRecentExportXpdl().getPaths();
        final int historyCount = (history==null) ? 0 : history.length;
        
        for (int i = 0; i < historyCount; i++) {
            final String path = history[i];
            // Null and blank entries are skipped, so they never show up as empty rows.
            if (path != null && path.trim().length() > 0) {
                if (!existingPaths.contains(path)) {
                    existingPaths.add(path);
                    pathBox.insertItemAt(path, 0);
                }
            }
        }
        
        // The first row, which is the last kept history entry, is preselected so the editor starts
        // with a path.
        if (pathBox.getItemCount() > 0)
            pathBox.setSelectedIndex(0);
        
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);

        GridBagConstraints gbconstraints = new GridBagConstraints();
        // The label, the stretched path box and the browse button share one constraints object,
        // changed step by step. REMAINDER on the button ends the row.
        gbconstraints.insets.right = UiMetrics.GAP;
        gbconstraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(groupLabel, gbconstraints);

        gbconstraints.insets.left = UiMetrics.GAP;
        gbconstraints.insets.right = 0;
        gbconstraints.weightx = 1.0;
        gbconstraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints(pathBox, gbconstraints);

        gbconstraints.insets.left = 0;
        gbconstraints.weightx = 0;
        gbconstraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(browseButton, gbconstraints);

        panel.add(groupLabel);
        panel.add(pathBox);
        panel.add(browseButton);
        
        this.pathBox = pathBox;
        
        // register listeners
        try {
            // The cast assumes the combo editor is a JTextField. If it fails, the error is logged,
            // no key, focus or document listener is attached, and the OK button then changes only
            // on diagram selection.
            JTextField pathField = (JTextField)pathBox.getEditor().getEditorComponent();
            pathField.addKeyListener(
                    new ExportKeyListener(this));
            pathField.addFocusListener(
                    new PathFocusListener(this));
            pathField.getDocument().addDocumentListener(new PathDocumentListener(this));
        } catch (Exception err) {
            Logger.logError(err);
        }
        
        browseButton.addActionListener(new BrowseButtonListener(this));
        
        return panel;
    }
    
    
    @Override
    public Component createPanel() {
        // Only diagrams of this type are offered for export.
        String[] filters = new String[] { 
                "BusinessProcessDiagram"
        };
       
        this.diagramList = new DiagramSelector(project.getDiagramManager(), filters);

        diagramList.getList().addListSelectionListener(
                new DiagramSelectionListener(this));
        
        JPanel panel = new JPanel();
        
        panel.setLayout(new GridBagLayout());
        
        panel.add(this.diagramList.component, new GridBagConstraints(
            0 , 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(UiMetrics.SECTION_GAP,0,0,0), 0, 0));
        
        return panel;
    }
    
    
    @Override
    public void onShow() {
        super.onShow();
        
        // Sets the button state right away, since no listener has fired yet when the dialog first
        // appears.
        this.updateExportEnabled();
        
        DialogDecorator.decorate(this);
    }
    
    
    /**
     * OK is enabled only when a diagram is selected and the editor text is not empty. Text made
     * only of spaces counts as not empty here.
     */
    final void updateExportEnabled() {
        String path = pathBox.getEditorText();
        if (path == null || getSelectedDiagram() == null) {
            getOkButton().setEnabled(false);
        } else {
            getOkButton().setEnabled(
                    path.length() > 0);
        }
    }
    
    
    // Overrides the OK button action
    @Override
    protected void onOk() {
        // Checks run in this order: path given, file writable, diagram selected, overwrite
        // confirmed. Any failure returns with the dialog still open and no result set.
        super.onOk();
        
        final String outputPath = getOutputPath();
        if (outputPath == null || outputPath.length() == 0) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), 
                    LanguageManager.getInstance().translate("Please specify the file path."), 
                    LanguageManager.getInstance().translate("Export XPDL"), 
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        
        File outputFile = new File(outputPath);
        if (!FileChecks.confirmWritable(outputFile, true, SwingUtilities.getRoot(this)))
            return;
        
        // check if any diagram selected
        if (this.getSelectedDiagram() == null) {
            Dialogs.showMessage(SwingUtilities.getRoot(this), 
                    LanguageManager.getInstance().translate("Please select a Business Process Diagram to be generated to XPDL."), 
                    LanguageManager.getInstance().translate("Export XPDL"), 
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        File destFile = new File(outputPath);
        if (destFile.exists()) {
            if (Dialogs.showConfirm(
                    SwingUtilities.getRoot(this), 
                    LanguageManager.getInstance().format("File \"{0}\" already existing.\nDo you want to overwrite it?", outputPath), 
                    LanguageManager.getInstance().translate("Overwrite"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
        }
        
        // The path is added to the recent history only after every check has passed.
        OptionsRegistry.getInstance().getRecentExportXpdl().addPath(outputPath);
        
        // Result 0 is the value showExportDialog tests before building a request.
        setResult(0);
        closeDialog();
    }
    
    @Override
    protected void onCancel() {
        super.onCancel();
        
        setResult(2);
        closeDialog();
    }
    
    /**
     * Reads the live editor text, which can differ from the selected item while the user is
     * typing. If the editor cannot be read as a JTextField, it falls back to the selected item
     * when that item is a String, and otherwise returns null.
     */
    public String getOutputPath() {
        try {
            return ((JTextField)pathBox.getEditor().getEditorComponent()).getText();
        } catch (Exception err) {
            final Object currentSelectedItem = pathBox.getSelectedItem();
            if (currentSelectedItem instanceof String)
                return (String)currentSelectedItem;
            
            Logger.logError(err);
            return null;
        }
    }
    
    
    
    /**
     * Null when getOutputPath returns null. An empty path still gives a File object.
     */
    public File getOutputFile() {
        String path = getOutputPath();
        if (path != null)
            return new File(path);
        return null;
    }
    
    /**
     * A fixed value. It does not depend on any user choice.
     */
    public String getXpdlVersion() {
        return "2.1";
    }
    
    
    /**
     * Null while no diagram is selected in the list. updateExportEnabled and onOk both rely on
     * this.
     */
    public Diagram2 getSelectedDiagram() {
        return this.diagramList.getSelectedDiagram();
    }

    
    /**
     * Adds ".xpdl" only when the file name contains no dot at all. For example, "report" becomes
     * "/home/u/report.xpdl", while "report.v2" keeps its name because any dot counts as an
     * extension.
     */
    final protected String appendXpdlExtension(File outputFile) {
        final String fileName = outputFile.getName();
        if (fileName != null && !(fileName.indexOf(".") > -1)) {
            String absolutePath = outputFile.getAbsolutePath();
            if (absolutePath != null)
                return absolutePath + ".xpdl";
        }
        return outputFile.getAbsolutePath();
    }
}
