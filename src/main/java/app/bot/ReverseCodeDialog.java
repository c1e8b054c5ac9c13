/*
 * Runs the modal dialog where the user picks a class, one of its state diagrams and an input file,
 * and turns that choice into saved ReverseOptions. showDialog fills the class box through
 * setClasses, then either preselects a diagram or switches on the auto-create placeholders before
 * opening. A class change reaches refreshDiagrams through ComboChangeListener, which reloads the
 * diagram box from the DiagramProvider and restores the placeholders. OK stores and saves the
 * options; cancel clears them, so showDialog returns null.
 */
package app.bot;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import app.config2.ProductEnvironment;
import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.diagram.Diagram2;
import help.ui.HelpManager;
import app.util.Logger;
import app.util.UiScale;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.layout.GridBagHelper;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.model.ModelElement3;

public class ReverseCodeDialog extends BaseDialog {

    private Project2 project;
    private DiagramProvider source;
    private ReverseOptions options;
    private boolean autoCreate;
    private JComboBox classBox;
    private JComboBox diagramBox;
    private FileComboBox fileField;
    private JButton browseButton;

    public ReverseCodeDialog(Project2 project, DiagramProvider source) throws Exception {
        // The button set depends on isLegacyMode; the project and provider reach the fields only
        // through initArguments.
        super(null, null, isLegacyMode() ? HELP_BUTTONS : OK_CANCEL_BUTTONS, new Object[]{project, source});
    }

    private static boolean isLegacyMode() {
        // Editions 'u', 'g' and 'p' get HELP_BUTTONS; every other edition gets OK_CANCEL_BUTTONS.
        return ProductEnvironment.edition == 'u' || ProductEnvironment.edition == 'g' || ProductEnvironment.edition == 'p';
    }

    @Override
    protected void initArguments(Object[] parts) {
        project = (Project2) parts[0];
        source = (DiagramProvider) parts[1];
    }

    public Component createContent() {
        LanguageManager t = LanguageManager.getInstance();
        setDialogTitle(t.translate("Reverse State Machine Code"));
        setResizable(true);

        JPanel infoContainer = new JPanel(new GridBagLayout());

        JLabel inputFileLabel = new JLabel(t.translate("Input File") + ":");
        FileComboBox inputFileField = new FileComboBox();
        setFileField(inputFileField);
        // The input-file combo starts with the recent input paths kept in OptionsRegistry; onOk
        // adds each confirmed path to that list.
        DefaultComboBoxModel fileCombox = new DefaultComboBoxModel(OptionsRegistry.getInstance().getStateTalmeZaOptions().getRecentReverseStateCodeInputPaths());
        getFileField().setModel(fileCombox);
        inputFileField.setEditable(true);

        JButton browse = new JButton("...");
        setBrowseButton(browse);

        JLabel classLabel = new JLabel(t.translate("Class") + ":");
        JComboBox classifierBox = new JComboBox();
        setClassBox(classifierBox);
        // One DiagramRenderer, wrapping the class box's default renderer, is shared by both combo
        // boxes, so classes show their names and diagrams their display names.
        ListCellRenderer renderer = new DiagramRenderer(classifierBox.getRenderer());
        classifierBox.setRenderer(renderer);


        JLabel diagramLabel = new JLabel(t.translate("State Diagram") + ":");
        JComboBox classDiagramBox = new JComboBox();
        setDiagramBox(classDiagramBox);
        classDiagramBox.setRenderer(renderer);

        int y = 0;

        GridBagHelper.add(infoContainer, classLabel, 0, y, GridBagConstraints.WEST);
        GridBagHelper.add(infoContainer, classifierBox, 1, y++, 2, 1, true, false);

        GridBagHelper.setInsets(UiScale.getInstance().scale(5), 0, 0, 0);
        GridBagHelper.add(infoContainer, diagramLabel, 0, y, GridBagConstraints.WEST);
        GridBagHelper.add(infoContainer, classDiagramBox, 1, y++, 2, 1, true, false);

        GridBagHelper.add(infoContainer, inputFileLabel, 0, y, GridBagConstraints.WEST);
        GridBagHelper.add(infoContainer, inputFileField, 1, y, true, false);
        GridBagHelper.add(infoContainer, browse, 2, y++);
        GridBagHelper.resetInsets();

        bindListeners();

        Project2 project = getProject();
        try {
            // Loaded options preselect the class, diagram and input file; any failure, Error
            // included, is logged and the dialog opens without them.
            setOptions(ReverseOptions.load(project));
        } catch (Throwable t2) {
            Logger.error("Cannot apply project setting to reverse state code dialig.");
            Logger.logThrowable(t2);
        }

        return infoContainer;

    }

    protected void bindListeners() {
        getClassBox().addItemListener(new ComboChangeListener(this));
        getBrowseButton().addActionListener(new BrowseButtonListener(this));
    }

    //Cancel Method ========================================

    @Override
    protected void onCancel() {
        // Clearing the options drops the settings loaded on open, so nothing from this session is
        // kept after cancel.
        setOptions(null);
        setCancelled(true);
        closeDialog();
    }

    //Help Method ========================================

    protected void showHelp() {
        HelpManager.open("stateMachineCodeReverseCodeDialog", this);
    }

    //OK Method ======================================

    @Override
    protected void onOk() {
        LanguageManager t = LanguageManager.getInstance();
        // A selected placeholder is a String, not a ModelElement3 or Diagram2, so in that case the
        // class and diagram stay null in the saved options.
        ModelElement3 modelClass = null;
        JComboBox classBox = getClassBox();
        if (classBox.getSelectedItem() instanceof ModelElement3) {
            modelClass = (ModelElement3) classBox.getSelectedItem();
        }

        Diagram2 diagram = null;
        JComboBox diagramCombo = getDiagramBox();
        if (diagramCombo.getSelectedItem() instanceof Diagram2) {
            diagram = (Diagram2) diagramCombo.getSelectedItem();
        }

        JComboBox inputFileField = getFileField();
        String inputFileName = (String) inputFileField.getSelectedItem();
        // A null selection becomes an empty name so the File constructor and exists check still
        // run; a missing file keeps the dialog open with an error.
        if (inputFileName == null) {
            inputFileName = "";
        }
        File inputFile = new File(inputFileName);
        if (!inputFile.exists()) {
            Dialogs.showMessage(this, t.translate("Please select a Input File"),
                    t.translate("Error"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE
            );
            return;
        }

        // Save Settings
        getOptions().setSelectedClass(modelClass);
        getOptions().setSelectedDiagram(diagram);
        getOptions().setInputFile(inputFileName);

        // The confirmed path joins the recent-paths list that seeds the input combo next time.
        OptionsRegistry.getInstance().getStateTalmeZaOptions().addRecentReverseStateCodeInputPath((String) inputFileField.getSelectedItem());

        // A save failure is only logged; the dialog still closes as confirmed.
        try {
            Project2 project = getProject();
            getOptions().save(project);
        } catch (Exception e1) {
            Logger.logException(e1);
        }

        setCancelled(false);
        closeDialog();
    }

    /**
     * Puts the translated auto-create entries at index 0 of each box unless an equal entry is
     * already there, and selects index 0 only when nothing is selected. Example: a class box
     * holding [A, B] with A selected becomes [placeholder, A, B] and A stays selected; an empty
     * box becomes [placeholder] with the placeholder selected.
     */
    protected void addPlaceholders() {
        LanguageManager t = LanguageManager.getInstance();

        // Classes
        JComboBox classBox = getClassBox();
        // The cast holds because every model these boxes receive is a DefaultComboBoxModel,
        // including the default one JComboBox creates.
        DefaultComboBoxModel classModel = (DefaultComboBoxModel) classBox.getModel();
        if (classModel.getIndexOf(t.translate("Auto create class model")) < 0) {
            classModel.insertElementAt(t.translate("Auto create class model"), 0);
        }
        if (classBox.getSelectedIndex() == -1) {
            classBox.setSelectedIndex(0);
        }

        // Diagrams
        JComboBox diagramBox = getDiagramBox();
        DefaultComboBoxModel diagramModel = (DefaultComboBoxModel) diagramBox.getModel();
        if (diagramModel.getIndexOf(t.translate("Auto create state diagram")) < 0) {
            diagramModel.insertElementAt(t.translate("Auto create state diagram"), 0);
        }
        if (diagramBox.getSelectedIndex() == -1) {
            diagramBox.setSelectedIndex(0);
        }
    }

    /**
     * Removes the placeholders by equality with the translated strings, so nothing happens when
     * they are absent.
     */
    protected void removePlaceholders() {
        LanguageManager t = LanguageManager.getInstance();

        // Classes
        DefaultComboBoxModel classModel = (DefaultComboBoxModel) getClassBox().getModel();
        classModel.removeElement(t.translate("Auto create class model"));

        // Diagrams
        DefaultComboBoxModel diagramModel = (DefaultComboBoxModel) getDiagramBox().getModel();
        diagramModel.removeElement(t.translate("Auto create state diagram"));
    }

    /**
     * Records the flag and adds or removes the placeholder entries to match; other methods call
     * setAutoCreate(isAutoCreate()) to reapply it after replacing a model.
     */
    public void setAutoCreate(boolean b) {
        autoCreate = b;
        if (autoCreate) {
            addPlaceholders();
        } else {
            removePlaceholders();
        }
    }

    public boolean isAutoCreate() {
        return autoCreate;
    }

    protected Project2 getProject() {
        return project;
    }

    protected DiagramProvider getSource() {
        return source;
    }

    protected void setClassBox(JComboBox classBox) {
        this.classBox = classBox;
    }

    protected JComboBox getClassBox() {
        return classBox;
    }

    protected void setDiagramBox(JComboBox diagramBox) {
        this.diagramBox = diagramBox;
    }

    protected JComboBox getDiagramBox() {
        return diagramBox;
    }

    protected void setFileField(FileComboBox fileField) {
        this.fileField = fileField;
    }

    protected JComboBox getFileField() {
        return fileField;
    }

    protected void setBrowseButton(JButton browseButton) {
        this.browseButton = browseButton;
    }

    protected JButton getBrowseButton() {
        return browseButton;
    }

    /**
     * Also pushes the stored class, diagram and input file into the boxes, so it needs
     * createContent to have built them; null only clears the field.
     */
    public void setOptions(ReverseOptions options) {
        this.options = options;
        if (options != null) {
            JComboBox classes = getClassBox();
            JComboBox diagrams = getDiagramBox();
            JComboBox inputFile = getFileField();

            classes.setSelectedItem(options.getSelectedClass());
            diagrams.setSelectedItem(options.getSelectedDiagram());
            inputFile.setSelectedItem(options.getInputFile());
        }
    }

    protected ReverseOptions getOptions() {
        return options;
    }

    /**
     * Runs only when a provider exists and the selected class item is a ModelElement3, so choosing
     * the class placeholder leaves the diagram list as it is.
     */
    public void refreshDiagrams() {
        DiagramProvider source = getSource();

        if (source != null) {
            JComboBox classes = getClassBox();
            JComboBox diagrams = getDiagramBox();

            if (classes.getSelectedItem() instanceof ModelElement3) {

                ModelElement3 cl = (ModelElement3) classes.getSelectedItem();
                Diagram2[] modelDiagrams = source.getDiagrams(cl);
                // A fresh model replaces the old one, which drops any placeholder; the
                // setAutoCreate call below puts it back when auto-create is on.
                DefaultComboBoxModel diagramModel = new DefaultComboBoxModel(modelDiagrams);
                diagrams.setModel(diagramModel);

                Diagram2 selection = source.pickDefaultDiagram(modelDiagrams);
                diagrams.setSelectedItem(selection);

                setAutoCreate(isAutoCreate());
            }
        }
    }

    /**
     * A DefaultComboBoxModel built from a non-empty array selects its first element, so
     * refreshDiagrams then loads that class's diagrams before the placeholders are reapplied.
     */
    protected void setClasses(ModelElement3[] modelClasses) {
        DefaultComboBoxModel classModel = new DefaultComboBoxModel(modelClasses);
        getClassBox().setModel(classModel);

        refreshDiagrams();
        setAutoCreate(isAutoCreate());
    }

    public void setDiagrams(Diagram2[] modelDiagrams) {
        DefaultComboBoxModel diagramModel = new DefaultComboBoxModel(modelDiagrams);
        getDiagramBox().setModel(diagramModel);
        setAutoCreate(isAutoCreate());
    }

    protected void setSelectedClass(ModelElement3 selection) {
        getClassBox().setSelectedItem(selection);
    }

    public void setSelectedDiagram(Diagram2 selection) {
        getDiagramBox().setSelectedItem(selection);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        ExplorerUtils.release(this);
    }

    // Static Methods =================================

    public static ReverseOptions showDialog(Component owner, Project2 proj,
                                            DiagramProvider source, ModelElement3[] modelClasses, Diagram2 selection) throws Exception {
        // The content is attached before setClasses, which works on the combo boxes that
        // createContent builds.
        DialogWindow b = DialogWindow.create(owner, true, 4);
        ReverseCodeDialog d = new ReverseCodeDialog(proj, source);
        b.setContent(d);

        d.setClasses(modelClasses);

        if (selection != null) {
            // With a diagram given, its getOriginal() is selected and auto-create stays off, so no
            // placeholders appear.
            d.setSelectedDiagram(selection.getOriginal());
        } else {
            // Without one, auto-create is switched on and index 0, the placeholder in each box, is
            // selected.
            d.setAutoCreate(true);
            d.getClassBox().setSelectedIndex(0);
            d.getDiagramBox().setSelectedIndex(0);
        }

        b.prepare();
        b.open();

        // Check Result ===============================================

        if (d.isCancelled()) {
            return null;
        } else {
            return d.getOptions();
        }
    }
}
