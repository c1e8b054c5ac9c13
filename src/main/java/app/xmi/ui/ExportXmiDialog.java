/*
 * Collects XMI export settings in a dialog, checks the output path and builds the export task. The
 * superclass receives the encoding, the host's diagram and the dependency mode as an argument
 * array, which setArguments unpacks into fields. createOptionsPanel then uses those fields to
 * build the advanced check boxes and the encoding, nickname and dependency panels, and the
 * constructor finally applies the caller's format and option values on top. On confirmation,
 * canRun settles the file name and overwrite question, and createOperation turns the controls into
 * a MelvoBexTask, stores the choices in static fields for the next dialog and saves them with the
 * project.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import app.icons.IconButton;
import app.config2.ProductEnvironment;
import app.registry.DialogRegistry;
import app.ui.FileAccessChecker;
import app.format.panel.Spacing;
import help.ui.HelpManager;
import app.i18n.Translator;
import app.iconset.IconKey;
import app.icons.IconFactory;
import app.message.MessageLog;
import app.dialog.Dialogs;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.melvobex.ExportOptions;
import app.melvobex.ImportHost;
import app.melvobex.ImportOptions;

public class ExportXmiDialog extends OptionDialogBase {
    /**
     * Data type modes as returned by getDataTypeMode and kept in dataTypeMode: none, UML primitive
     * types, Ecore primitive types.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_UML = 1;
    public static final int TYPE_ECORE = 2;

    /**
     * Translated combo entries; getDataTypeMode compares the selection against these same strings.
     */
    public static final String UML_PRIMITIVE_TYPE = Translator.translate("UML Primitive Type");
    public static final String ECORE_PRIMITIVE_TYPE = Translator.translate("Ecore Primitive Type");
    /**
     * These static fields carry the last confirmed choices from createOperation to the next
     * dialog's createOptionsPanel, so they are shared by every instance in the JVM.
     */
    private static boolean uml2Selected = false;
    private static boolean eaSelected = false;
    private static int dataTypeMode = TYPE_NONE;
    private static boolean annotationSelected = false;
    private static boolean interfaceSelected = false;
    private static boolean realizationSelected = false;
    /**
     * Holds the last chosen encoding, or null for Default, as set by createOperation; setArguments
     * uses it when no encoding string is passed.
     */
    private static String lastOutputPath = null;
    private ImportHost exportOptions;
    /**
     * Set by canRun once the path has been completed and approved; null until then.
     */
    private File outputFile;
    JPanel mainPanel;
    private JPanel advancedPanel;
    JCheckBox uml2Check;
    JCheckBox eaCheck;
    JCheckBox dataTypeCheck;
    JComboBox dataTypeCombo;
    JCheckBox annotationCheck;
    private JCheckBox interfaceCheck;
    private JCheckBox realizationCheck;
    private EncodingPanel encodingOptions;
    private NicknamePanel nicknameOptions;
    private DependencyPanel dependencyOptions;
    private String initialEncoding;
    private Project2 project;
    private int exportMode;

    /**
     * exportAs uses the same character codes createOperation produces: 'f' selects UML2 and 'g'
     * selects EA.
     */
    ExportXmiDialog(
        Component parent,
        File file,
        char exportAs,
        ImportOptions importOptions,
        String encoding,
        int exportMode,
        ImportHost exportOptions
    ) {
        // The last array becomes the state given to setArguments; createOptionsPanel reads the
        // fields it fills, so the arguments must be unpacked before the options panel is built.
        super(
            parent,
            exportOptions.getContext(),
            exportOptions.getDiagram(),
            Translator.translate("Export to XMI (.xmi, .uml) file"),
            Translator.format(
                "Export {0} project to XML Metadata Interchange (XMI). XMI is an OMG standard for describing the structure for storing UML model in XML format.",
                ProductEnvironment.getProductShortName()
            ),
            new Object[]{encoding, exportOptions.getDiagram(), new Integer(exportMode)}
        );
        this.exportOptions = exportOptions;
        // An explicit file fills the path combo; otherwise the combo keeps its own contents.
        if (file != null) {
            getPathCombo().setSelectedItem(file.getAbsolutePath());
        }

        setOkButtonText(Translator.translate("Export"));
        // The check boxes used from here on must already exist, so createOptionsPanel has to have
        // run; the values set here override the remembered choices it applied. This switch only
        // ticks boxes, so another exportAs value leaves the remembered choice as it is.
        switch (exportAs) {
            case 'f':
                uml2Check.setSelected(true);
                break;
            case 'g':
                // EA export is chosen only while the import/export preference allows it, matching
                // the visibility of its panel.
                if (isPreferenceEnabled()) {
                    eaCheck.setSelected(true);
                }
                break;
        }

        // Mode 1 selects UML primitive types and 2 Ecore; any other mode unticks the data type box
        // and leaves the combo as it was.
        switch (importOptions.mode) {
            default:
                dataTypeCheck.setSelected(false);
                break;
            case 1:
                dataTypeCheck.setSelected(true);
                dataTypeCombo.setSelectedItem(UML_PRIMITIVE_TYPE);
                break;
            case 2:
                dataTypeCheck.setSelected(true);
                dataTypeCombo.setSelectedItem(ECORE_PRIMITIVE_TYPE);
                break;
        }
        // The dialog reads locked as the annotation option, visible as the interface option and
        // enabled as the realization option; createOperation writes them back the same way.
        annotationCheck.setSelected(importOptions.locked);
        interfaceCheck.setSelected(importOptions.visible);
        realizationCheck.setSelected(importOptions.enabled);
    }

    @Override
    protected void setArguments(Object[] state) {
        super.setArguments(state);
        // A non-string first argument, such as null, falls back to the encoding remembered in
        // lastOutputPath.
        if (state[0] instanceof String) {
            initialEncoding = (String) state[0];
        } else {
            initialEncoding = lastOutputPath;
        }
        // The second argument is the host's diagram, used as the project for the nickname and
        // dependency panels.
        project = (Project2) state[1];
        exportMode = ((Integer) state[2]).intValue();
    }

    protected boolean isAlwaysValid() {
        return true;
    }

    public ImportHost getExportOptions() {
        return exportOptions;
    }

    @Override
    protected boolean isExport() {
        return true;
    }

    @Override
    public Component createOptionsPanel() {
        // Controls are built in locals, laid out and given the remembered choices, and only then
        // copied into the fields that the listeners and accessors use.
        JCheckBox uml2Check = new JCheckBox(Translator.translate("Export for UML2"));
        uml2Check.setMnemonic('u');
        JCheckBox eaCheck = new JCheckBox(Translator.translate("Export for EA"));
        eaCheck.setMnemonic('a');
        IconButton eaIcon = new IconButton(IconFactory.createIcon(new IconKey()));
        JPanel eaPanel = new JPanel();
        GridBagLayout eaLayout = new GridBagLayout();
        eaPanel.setLayout(eaLayout);
        GridBagConstraints eaConstraints = new GridBagConstraints();
        eaConstraints.anchor = GridBagConstraints.WEST;
        eaLayout.setConstraints(eaCheck, eaConstraints);
        // The icon sits 2 pixels right of the EA box and takes the spare width, so the pair stays
        // left-aligned.
        eaConstraints.insets.left = 2;
        eaConstraints.weightx = 1.0;
        eaLayout.setConstraints(eaIcon, eaConstraints);
        eaPanel.add(eaCheck);
        eaPanel.add(eaIcon);
        eaIcon.addActionListener(new ExperimentalNoticeListener(this));

        JCheckBox dataTypeCheck = new JCheckBox(Translator.translate("Export Data Type to:"));
        JComboBox dataTypeCombo = new JComboBox(new String[]{UML_PRIMITIVE_TYPE, ECORE_PRIMITIVE_TYPE});
        dataTypeCheck.setMnemonic('e');
        JCheckBox annotationCheck = new JCheckBox(Translator.translate("Export Java Annotation to EAnnotation"));
        annotationCheck.setMnemonic('j');
        JCheckBox interfaceCheck = new JCheckBox(Translator.translate("Export <<Interface>> to Interface"));
        interfaceCheck.setMnemonic('i');
        JCheckBox realizationCheck = new JCheckBox(Translator.translate("Export Interface Realization"));
        realizationCheck.setMnemonic('r');

        JPanel advancedPanel = new JPanel();
        advancedPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Translator.translate("Advanced")),
            Spacing.PANEL_BORDER
        ));
        Component glue = Box.createGlue();
        GridBagLayout advancedLayout = new GridBagLayout();
        advancedPanel.setLayout(advancedLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.top = Spacing.ROW_GAP;
        constraints.insets.bottom = Spacing.ROW_GAP;
        constraints.anchor = GridBagConstraints.WEST;
        // Each of these controls ends its own row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        advancedLayout.setConstraints(uml2Check, constraints);
        advancedLayout.setConstraints(eaPanel, constraints);
        advancedLayout.setConstraints(interfaceCheck, constraints);
        advancedLayout.setConstraints(realizationCheck, constraints);
        // The UML2-only options are indented below their check box
        constraints.insets.left += Spacing.INDENT;
        advancedLayout.setConstraints(annotationCheck, constraints);
        // RELATIVE makes the data type box next-to-last in its row, so the combo, set below with
        // REMAINDER, sits beside it.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        advancedLayout.setConstraints(dataTypeCheck, constraints);
        // The indent is taken off again so the combo directly follows the box.
        constraints.insets.left -= Spacing.INDENT;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        advancedLayout.setConstraints(dataTypeCombo, constraints);
        advancedLayout.setConstraints(glue, constraints);
        // The add order sets the rows: UML2, data type box with combo, annotation, EA, interface,
        // realization, and the glue last.
        advancedPanel.add(uml2Check);
        advancedPanel.add(dataTypeCheck);
        advancedPanel.add(dataTypeCombo);
        advancedPanel.add(annotationCheck);
        advancedPanel.add(eaPanel);
        advancedPanel.add(interfaceCheck);
        advancedPanel.add(realizationCheck);
        advancedPanel.add(glue);

        if (uml2Selected) {
            uml2Check.setSelected(true);
        }
        if (eaSelected) {
            eaCheck.setSelected(true);
        }

        // Example: dataTypeMode 2 ticks the box and selects the Ecore entry; 0 leaves the box
        // unticked.
        if (dataTypeMode == TYPE_UML || dataTypeMode == TYPE_ECORE) {
            dataTypeCheck.setSelected(true);
            if (dataTypeMode == TYPE_UML) {
                dataTypeCombo.setSelectedItem(UML_PRIMITIVE_TYPE);
            } else {
                dataTypeCombo.setSelectedItem(ECORE_PRIMITIVE_TYPE);
            }
        }

        if (annotationSelected) {
            annotationCheck.setSelected(true);
        }
        if (interfaceSelected) {
            interfaceCheck.setSelected(true);
        }
        if (realizationSelected) {
            realizationCheck.setSelected(true);
        }

        this.advancedPanel = advancedPanel;
        this.uml2Check = uml2Check;
        this.eaCheck = eaCheck;
        this.dataTypeCheck = dataTypeCheck;
        this.dataTypeCombo = dataTypeCombo;
        this.annotationCheck = annotationCheck;
        this.interfaceCheck = interfaceCheck;
        this.realizationCheck = realizationCheck;

        // The EA panel is shown only while the import/export preference is enabled.
        eaPanel.setVisible(isPreferenceEnabled());
        // UML2-only options are shown only while UML2 export is selected; FormatToggleListener keeps
        // this in step.
        dataTypeCheck.setVisible(this.uml2Check.isSelected());
        dataTypeCombo.setVisible(this.uml2Check.isSelected());
        annotationCheck.setVisible(this.uml2Check.isSelected());
        uml2Check.addItemListener(new FormatToggleListener(this));
        eaCheck.addItemListener(new MutualExclusionListener(this));

        // The combo is usable only while its check box is ticked; DependentEnableListener keeps
        // this as the box changes.
        dataTypeCombo.setEnabled(dataTypeCheck.isSelected());
        dataTypeCheck.addItemListener(new DependentEnableListener(this));

        // These rely on initialEncoding, project and exportMode from setArguments.
        encodingOptions = new EncodingPanel(initialEncoding);
        nicknameOptions = new NicknamePanel(project);
        dependencyOptions = new DependencyPanel(project, exportMode);

        JPanel optionsPanel = new JPanel();
        Component mainGlue = Box.createGlue();
        GridBagLayout optionsLayout = new GridBagLayout();
        optionsPanel.setLayout(optionsLayout);
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        constraints.insets.top = Spacing.ROW_GAP;
        constraints.insets.bottom = Spacing.ROW_GAP;
        optionsLayout.setConstraints(this.advancedPanel, constraints);
        optionsLayout.setConstraints(encodingOptions.getPanel(), constraints);
        optionsLayout.setConstraints(nicknameOptions.getPanel(), constraints);
        optionsLayout.setConstraints(dependencyOptions.getPanel(), constraints);
        // The last glue takes all extra height, keeping the panels at the top.
        constraints.weighty = 1.0;
        optionsLayout.setConstraints(mainGlue, constraints);
        optionsPanel.add(this.advancedPanel);
        optionsPanel.add(encodingOptions.getPanel());
        // The nickname panel is added only when the project has nicknames, and the dependency
        // panel only when the project has relations; their constraints are set either way.
        if (nicknameOptions.hasNicknames()) {
            optionsPanel.add(nicknameOptions.getPanel());
        }
        if (dependencyOptions.isExportAvailable()) {
            optionsPanel.add(dependencyOptions.getPanel());
        }
        optionsPanel.add(mainGlue);

        mainPanel = optionsPanel;
        return optionsPanel;
    }

    @Override
    protected boolean canRun() {
        // A path rejected by the path combo keeps the dialog open with focus in the combo.
        if (!getPathCombo().validatePath(SwingUtilities.getRoot(this))) {
            getPathCombo().requestFocus();
            return false;
        }

        String fileName = getPathText();
        if (fileName == null || fileName.trim().length() == 0) {
            Dialogs.showMessage(
                super.getParent(),
                Translator.translate("Please specify the path of the file to export."),
                Translator.translate(ProductEnvironment.getProductDisplayName()),
                JOptionPane.WARNING_MESSAGE
            );
            getPathCombo().requestFocus();
            return false;
        }

        // Example: with UML2, "model" becomes "model.uml"; without it, "model" becomes "model.xmi"
        // while "Model.XML" is kept, since the check ignores case. The result still passes through
        // ensureExtension.
        if (uml2Check.isSelected()) {
            if (!fileName.toLowerCase().endsWith(".uml")) {
                fileName = fileName + ".uml";
            }
        } else if (!fileName.toLowerCase().endsWith(".xmi") && !fileName.toLowerCase().endsWith(".xml")) {
            fileName = fileName + ".xmi";
        }

        outputFile = new File(ensureExtension(fileName));
        // Only a path that passes the access check is used; an existing file also needs a Yes to
        // overwrite, and any other answer keeps the dialog open.
        if (FileAccessChecker.checkAccess(outputFile, true, getParent(), FileAccessChecker.DEFAULT_MODE)) {
            if (outputFile.exists()) {
                String message = "\"" + outputFile.getAbsolutePath() + "\" "
                    + Translator.translate("already exists, want to overwrite?");
                int confirm = Dialogs.showConfirm(
                    super.getParent(),
                    message,
                    ProductEnvironment.getProductDisplayName(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE
                );
                if (confirm != JOptionPane.YES_OPTION) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected XmiBaseDialog createOperation(Project2 project, MessageLog log) {
        // 102 = UML2, 103 = EA, 101 = plain XMI
        int exportAs;
        // UML2 takes precedence if both boxes are ticked; cast to char, 102, 103 and 101 are 'f',
        // 'g' and 'e', so 'f' and 'g' are the codes the constructor reads.
        if (isUml2Selected()) {
            exportAs = 102;
        } else if (isEaSelected()) {
            exportAs = 103;
        } else {
            exportAs = 101;
        }

        // ImportOptions is filled in the order data type mode, annotation, interface, realization.
        ImportOptions importOptions = new ImportOptions(
            getDataTypeMode(),
            isAnnotationSelected(),
            isInterfaceSelected(),
            isRealizationSelected()
        );
        // A null encoding means Default, and that null is also what lastOutputPath remembers.
        String encoding = encodingOptions.isDefaultSelected() ? null : encodingOptions.getEncoding();
        String nickname = nicknameOptions.getNickname();
        // This is mode 1 whenever the project has no relations, whatever the combo shows.
        int dependencyExportMode = dependencyOptions.getExportMode();
        MelvoBexTask task = new MelvoBexTask(
            getOutputFile(),
            (char) exportAs,
            importOptions,
            encoding,
            nickname,
            dependencyExportMode,
            log,
            getExportOptions()
        );

        // The choices are remembered for the next dialog only once the task has been built.
        uml2Selected = isUml2Selected();
        eaSelected = isEaSelected();
        dataTypeMode = getDataTypeMode();
        annotationSelected = isAnnotationSelected();
        interfaceSelected = isInterfaceSelected();
        realizationSelected = isRealizationSelected();
        lastOutputPath = encoding;

        // The same settings are saved with the project, which is marked modified only when save
        // reports true.
        ExportOptions exportOptions = new ExportOptions();
        exportOptions.setPath(getOutputFile().getAbsolutePath());
        exportOptions.setExportAs((char) exportAs);
        exportOptions.setExportDataType(importOptions.mode);
        exportOptions.setJavaAnnotation(importOptions.locked);
        exportOptions.setInterfaceStereotype(importOptions.visible);
        exportOptions.setRealization(importOptions.enabled);
        exportOptions.setEncoding(encoding);
        exportOptions.setDependentProjectModel(dependencyExportMode);
        if (ExportOptions.save(project, exportOptions, "xmisupport/export.property")) {
            project.markModified();
        }
        return task;
    }

    private boolean isUml2Selected() {
        return uml2Check.isSelected();
    }

    private boolean isEaSelected() {
        return eaCheck.isSelected();
    }

    private int getDataTypeMode() {
        if (!dataTypeCheck.isSelected()) {
            return TYPE_NONE;
        }
        return UML_PRIMITIVE_TYPE.equals(dataTypeCombo.getSelectedItem())
            ? TYPE_UML
            : TYPE_ECORE;
    }

    private boolean isAnnotationSelected() {
        return annotationCheck.isSelected();
    }

    private boolean isInterfaceSelected() {
        return interfaceCheck.isSelected();
    }

    private boolean isRealizationSelected() {
        return realizationCheck.isSelected();
    }

    /**
     * Reads the global import/export option that decides whether EA export is offered.
     */
    private boolean isPreferenceEnabled() {
        return OptionsRegistry.getInstance().getImportExportOptions().isEnabled();
    }

    public final File getOutputFile() {
        return outputFile;
    }

    @Override
    protected void onHelp() {
        HelpManager.open("exportXMIDialog", this);
    }

    /**
     * The chosen path goes into the recent XMI export list, which getDefaultItems returns for the
     * path combo.
     */
    @Override
    protected void setPath(String path) {
        OptionsRegistry.getInstance().getRecentExportXmi().addPath(path);
    }

    @Override
    protected String[] getDefaultItems() {
        return OptionsRegistry.getInstance().getRecentExportXmi().getPaths();
    }

    @Override
    protected String getDefaultName() {
        return Translator.translate("XMI Export completed.");
    }

    /**
     * Runs the export, as the OK button does.
     */
    @Override
    protected void execute() {
        onOk();
    }

    @Override
    public void finish() {
        super.finish();
        // After the base class finishes, the components are refreshed and the dialog is registered
        // with DialogRegistry.
        updateComponents();
        DialogRegistry.register(this);
    }

    @Override
    protected String getLabelText() {
        return Translator.translate("Output path:");
    }

    @Override
    protected char getMnemonic() {
        return 'p';
    }

    @Override
    protected void updatePath(DocumentEvent e) {
        // OK is enabled only while the path text has a non-blank character; if the text cannot be
        // read, OK is disabled.
        try {
            String text = e.getDocument().getText(0, e.getDocument().getLength());
            getOkButton().setEnabled(text != null && text.trim().length() > 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            getOkButton().setEnabled(false);
        }
    }
}
