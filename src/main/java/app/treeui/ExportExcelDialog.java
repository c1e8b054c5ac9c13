/*
 * Dialog that exports either selected diagrams or a selected model element to an Excel workbook.
 * The active tab picks the mode. The diagrams tab pairs a diagram tree with a model-type tree that
 * refreshModelTypes reloads from the chosen diagrams, and the model tab holds a single-selection
 * model tree. Saved ExportOptionsStore settings seed the path, style, checkboxes and selection.
 * Listeners registered in the constructor react to tab, selection, tree and path changes. OK runs
 * exportToExcel, which validates the input, fills ExportOptions, calls DiagramExportService and
 * saves the settings; the dialog stays open when that fails.
 */
package app.treeui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import app.markup.Definition;
import app.markup.DefinitionList;
import app.dependents.ExplorerEvents;
import app.dependents.FileOpener;
import app.dialog.BaseDialog;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.export7.DiagramExportService;
import app.export7.ExportOptions;
import app.dialog5.FileDialogs;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.SettingElement;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.input.PathTextField;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.settings2.OptionsRegistry;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;
import app.preview.PreviewSection;
import app.project.Project2;
import app.excel.ExportOptionsStore;
import app.excel.ReportSections;
import app.support.DiagramSupport;
import app.tree6.DiagramNavigatorTree;
import app.tree6.DiagramOptions;
import app.tree6.EvneRenView2;
import app.tree6.ModelTreeModel;
import app.tree6.ModelViewTree;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.util.UiScale;
import app.registry.DialogRegistry;

public class ExportExcelDialog extends BaseDialog {
    private static final String DIAGRAMS_TAB_TITLE = LanguageManager.getInstance().translate(
            "Diagrams");
    private static final String MODEL_TAB_TITLE = LanguageManager.getInstance().translate(
            "Model Elements");
    /**
     * Must match the order in which buildContent adds tabs: diagrams first at index 0, model
     * elements second at index 1.
     */
    private static final int MODEL_TAB_INDEX = 1;
    private Project2 project;
    private ModelRepository2 repository;
    private DiagramExportService exporter;
    private PathTextField outputPathField;
    private JLabel outputPathLabel;
    /**
     * Package-private so StyleChangeListener can switch its diagram option when the tab changes.
     */
    ViewModeComboBox styleCombo;
    private JLabel styleLabel;
    /**
     * Diagram tree from buildEvneRen; its selection feeds collectSelectedDiagrams, the OK button
     * state and refreshModelTypes.
     */
    DiagramNavigatorTree evneRen;
    private ModelTypeTreePanel modelTypeTree;
    private JCheckBox launchEditorBox;
    private JCheckBox taggedValuesBox;
    private JCheckBox commentsBox;
    private JCheckBox pmPropertiesBox;
    private JCheckBox testPlansBox;
    private JCheckBox tableRecordsBox;
    private JCheckBox ruleFamilyTablesBox;
    private JCheckBox useUserIdBox;
    private OpaqueTabbedPane tabbedPane;
    private ModelViewTree modelTree;
    /**
     * Loaded from the project in setParameters, applied to the controls in the constructor, and
     * written back by each export that reaches the exporter.
     */
    private app.excel.ExportOptions exportSettings;
    /**
     * Preview section placed to the right of the diagram split pane in buildContent.
     */
    PreviewSection detailPanel;

    public ExportExcelDialog(Project2 project, Diagram2[] diagrams) {
        // The params array reaches setParameters. The body below then reads exportSettings,
        // outputPathField, the trees and tabbedPane without creating them, so setParameters and
        // the build methods must already have run when super returns.
        super(Translator.translate(
                "Export to Excel (.xlsx, .xls) file"), Translator.format(
                "Export selected diagrams or model elements to Microsoft Excel file. You may export diagram to Excel file, edit their names and properties in tabular format, and then import the changes back to {0}.",
                ProductEnvironment.getProductShortName()),
                OK_CANCEL_BUTTONS, new Object[] { project,
                        new DiagramExportService() });
        setOkButton(Translator.translate("Export"), 'x');
        // Listeners attach to the tabs, trees and path field, so they can only be registered once
        // that content exists.
        registerListeners();
        ExcelDialogs.initDialog(this, 900, 650,
                Translator.translate("Export to Excel"));
        outputPathField.setText(exportSettings.getOutputPath());
        launchEditorBox.setSelected(exportSettings.getLaunchEditor());
        styleCombo.selectByValue(exportSettings.getExportYStyle());
        // Diagrams passed by the caller win over the saved selection and switch to the diagrams
        // tab.
        if (diagrams != null) {
            int count = diagrams.length;
            Object[] selectedDiagrams = new Object[count];

            for (int idx = 0; idx < count; ++idx) {
                selectedDiagrams[idx] = diagrams[idx];
            }

            evneRen.selectObjects(selectedDiagrams);
            tabbedPane.setSelectedIndex(0);
        } else {
            // With no caller diagrams, the saved selection is restored: saved model elements open
            // the model tab, otherwise the saved diagrams are selected on the default tab.
            ModelElement3[] metaElements = exportSettings.getMetaModelElements();
            Diagram2[] diagramModels = exportSettings.getDiagramUIModels();

            if (metaElements != null) {
                modelTree.setSelectedObjects(metaElements);
                tabbedPane.setSelectedIndex(1);
            } else {
                evneRen.selectObjects(diagramModels);
            }
        }

        taggedValuesBox.setSelected(exportSettings.getExportTaggedValue());
        commentsBox.setSelected(exportSettings.getExportComment());
        pmPropertiesBox.setSelected(exportSettings.getExportPmProperties());
        testPlansBox.setSelected(exportSettings.getExportTestPlans());
        // A saved true value still shows as checked while the box is disabled by the platform
        // flag, but exportToExcel then passes false.
        testPlansBox.setEnabled(PlatformFlags.testPlansEnabled);
        tableRecordsBox.setSelected(exportSettings.getExportEntityRecord());
        ruleFamilyTablesBox.setSelected(exportSettings.getExportRuleFamilyTables());
        useUserIdBox.setSelected(exportSettings.getExportRelationshipFromToInUserId());
        // The rule family option is only shown when the project holds at least one diagram of type
        // DecisionModelDiagram; the loop keeps scanning after the first match.
        boolean foundDecision = false;
        Diagram2[] availableDiagrams = project.getDiagramStore().getDiagramArray();

        if (availableDiagrams != null) {
            for (Diagram2 diagram : availableDiagrams) {
                if ("DecisionModelDiagram".equals(diagram.getDiagramType())) {
                    foundDecision = true;
                }
            }
        }

        ruleFamilyTablesBox.setVisible(foundDecision);

        // Only namespace mode 1 shows the user-ID option; any other mode hides it, which also
        // makes exportToExcel pass false for it.
        switch (OptionsRegistry.getInstance()
                .getGeneralOptions()
                .getNameSpaceMode()) {
        case 1:
            useUserIdBox.setVisible(true);
            break;

        default:
            useUserIdBox.setVisible(false);
            break;
        }

        // Loads the model types for whatever diagrams the code above selected; on the model tab
        // this does nothing.
        refreshModelTypes();
    }

    @Override
    protected void setParameters(Object[] params) {
        // Params must hold the project first and the exporter second; the repository and the saved
        // settings are both derived from the project.
        project = (Project2) params[0];
        repository = project.getModelRepository();
        exporter = (DiagramExportService) params[1];
        exportSettings = new ExportOptionsStore().loadOptions(project);
    }

    private void registerListeners() {
        // Tab changes go to StyleChangeListener; diagram selection, changes to either tree model,
        // and path edits each notify a listener holding this dialog.
        tabbedPane.addChangeListener(new StyleChangeListener(this));
        evneRen.addTreeSelectionListener(new DiagramSelectionListener(this));
        evneRen.getModel()
                .addTreeModelListener(new TreeStructureRefresher(this));
        modelTree.getModel()
                .addTreeModelListener(new TreeNodeRefresher(this));
        outputPathField.getDocument()
                .addDocumentListener(new DocumentChangeRefresher(this));
    }

    private boolean exportToExcel() {
        // The context from beginTask is handed to endTask in the outermost finally, so the task is
        // closed on every return path.
        Object[] logContext = Logger.beginTask();
        boolean result = false;

        try {
            LanguageManager languageManager = LanguageManager.getInstance();
            Object selectedModels = null;
            String path = outputPathField.getText();

            // A null, empty or blank path such as "   " is rejected first, and focus returns to
            // the field.
            if ((path == null) || path.trim()
                                    .equals("")) {
                ExcelDialogs.showError(SwingUtilities.getRoot(this),
                        languageManager.translate(
                                "Please specify file path to export."));
                outputPathField.requestFocus();
                result = false;

                return result;
            }

            // The extension test ignores case, so "Report.XLS" passes. "C:/out/report" prompts
            // and, on Yes, becomes "C:/out/report.xlsx".
            if (!path.toLowerCase()
                     .endsWith(".xlsx") && !path.toLowerCase()
                                                .endsWith(".xls")) {
                int confirm = Dialogs.showConfirm(SwingUtilities.getRoot(this),
                        languageManager.translate(
                                "Do you want to export as .xlsx instead?"),
                        languageManager.translate("Export Excel"),
                        JOptionPane.YES_NO_OPTION);

                // Any answer but Yes, including closing the prompt, abandons the export; the
                // appended extension is never written back to the field.
                if (confirm != JOptionPane.YES_OPTION) {
                    result = false;

                    return result;
                }

                path += ".xlsx";
            }

            File destination = new File(path);

            // getParentFile is null when the path has no directory part, so a bare name such as
            // "report.xlsx" is rejected.
            if (destination.getParentFile() == null) {
                ExcelDialogs.showError(SwingUtilities.getRoot(this),
                        languageManager.translate(
                                "Please specify directory to export."));
                outputPathField.requestFocus();
                result = false;

                return result;
            }

            // options is reset by the finally block below on every exit after this point.
            ExportOptions options = new ExportOptions();

            try {
                // The active tab decides the mode, and options is flagged flat only for a model
                // export.
                boolean specificModels = isModelExport();
                options.setFlat(specificModels);

                ArrayList models;
                Diagram2[] selectedModels2 = null;
                ModelElement3[] selectedElements = null;

                if (specificModels) {
                    models = new ArrayList();

                    // A null result counts as an empty selection, and entries that are not
                    // ModelElement3 are dropped.
                    Object[] candidates = modelTree.getSelectedValues();

                    if (candidates == null) {
                        candidates = new Object[0];
                    }

                    // A selection holding no ModelElement3, or no selection at all, is rejected.
                    for (Object element : candidates) {
                        if (element instanceof ModelElement3) {
                            models.add((ModelElement3) element);
                        }
                    }

                    if (models.isEmpty()) {
                        ExcelDialogs.showError(SwingUtilities.getRoot(this),
                                languageManager.translate(
                                        "Please select models to export."));
                        result = false;

                        return result;
                    }

                    selectedElements = (ModelElement3[]) models.toArray(
                            new ModelElement3[models.size()]);
                } else {
                    // Only diagrams whose type is listed in DiagramExportService.DIAGRAM_TYPES are
                    // kept; for example, three selected diagrams with one unsupported type export
                    // two.
                    ElementArrayHolder collected = collectSelectedDiagrams();

                    if (collected.elements.length > 0) {
                        ArrayList supported = new ArrayList();
                        List allowedTypes = Arrays.asList(
                                DiagramExportService.DIAGRAM_TYPES);

                        for (Diagram2 diagram : collected.elements) {
                            if (allowedTypes.contains(diagram.getDiagramType())) {
                                supported.add(diagram);
                            }
                        }

                        if (!supported.isEmpty()) {
                            selectedModels2 = (Diagram2[]) supported.toArray(
                                    new Diagram2[supported.size()]);
                        }
                    }

                    // Stops with an error if nothing is selected or every selected diagram has an
                    // unsupported type.
                    if ((selectedModels2 == null) ||
                            (selectedModels2.length == 0)) {
                        ExcelDialogs.showError(SwingUtilities.getRoot(this),
                                languageManager.translate(
                                        "Please select diagrams to export."));
                        result = false;

                        return result;
                    }

                    // The model-type tree's current choices become the export provider and are
                    // also stored as the saved type filter.
                    DefinitionList provider = modelTypeTree.toModel();

                    if (specificModels && ((provider == null) ||
                            provider.isEmpty())) {
                        ExcelDialogs.showError(SwingUtilities.getRoot(this),
                                languageManager.translate(
                                        "Please select model to export."));
                        result = false;

                        return result;
                    }

                    options.setProvider(provider);
                    exportSettings.setTypeFilter(provider);
                }

                // An existing file is overwritten only after the user confirms; declining ends the
                // export before any settings are saved.
                if (destination.exists() &&
                        !ExcelDialogs.confirmOverwrite(this, destination)) {
                    result = false;

                    return result;
                }

                // The mode is set only when the combo holds a ViewMode; otherwise ExportOptions
                // keeps its own default.
                Object styleChoice = styleCombo.getSelectedItem();

                if (styleChoice instanceof ViewMode) {
                    options.setMode(((ViewMode) styleChoice).value);
                }

                // The first three boxes are passed as selected. The next two also need to be
                // enabled, and the last two need to be visible too. So an option hidden for this
                // project is sent as false even if its saved value is true.
                options.setNested(taggedValuesBox.isSelected());
                options.setNumbered(commentsBox.isSelected());
                options.setLinked(pmPropertiesBox.isSelected());
                options.setExpanded(testPlansBox.isEnabled() &&
                    testPlansBox.isSelected());
                options.setVerbose(tableRecordsBox.isEnabled() &&
                    tableRecordsBox.isSelected());
                options.setCompact(ruleFamilyTablesBox.isEnabled() &&
                    ruleFamilyTablesBox.isVisible() &&
                    ruleFamilyTablesBox.isSelected());
                options.setTitled(useUserIdBox.isEnabled() &&
                    useUserIdBox.isVisible() && useUserIdBox.isSelected());

                // The presenter's auto-select setting is captured here, switched off for the
                // export, and restored in the finally block whether the export succeeds, fails or
                // throws.
                boolean shouldAutoSelectDiagrams = ExplorerEvents.getInstance()
                                                                 .getPresenter()
                                                                 .isAutoSelect();

                try {
                    ExplorerEvents.getInstance()
                                  .getPresenter()
                                  .setAutoSelect(false);
                    // The formatter is built from options after every flag above has been set.
                    options.setFormatter(new ReportSections(options));

                    String exportError;

                    // Only the exported kind of selection is remembered and the other is cleared,
                    // so the next dialog reopens in this mode.
                    if (specificModels) {
                        exportSettings.setDiagramUIModels(
                            (Diagram2[]) null);
                        exportSettings.setMetaModelElements(selectedElements);
                        exportError = exporter.exportModels(selectedElements,
                                destination, options, project);
                    } else {
                        exportSettings.setDiagramUIModels(selectedModels2);
                        exportSettings.setMetaModelElements(
                            (ModelElement3[]) null);

                        exportError = exporter.exportDiagrams(selectedModels2,
                                destination, options, project);
                    }

                    // Persist options
                    exportSettings.setOutputPath(outputPathField.getText());
                    // Settings are saved before the result is checked, so a failed export still
                    // remembers the path and choices. Raw checkbox states are stored, including
                    // hidden or disabled ones.
                    exportSettings.setLaunchEditor(launchEditorBox.isSelected());
                    exportSettings.setExportYStyle(
                        (byte) ((ViewMode) styleCombo.getSelectedItem()).value);
                    exportSettings.setExportTaggedValue(
                        taggedValuesBox.isSelected());
                    exportSettings.setExportComment(commentsBox.isSelected());
                    exportSettings.setExportPmProperties(
                        pmPropertiesBox.isSelected());
                    exportSettings.setExportTestPlans(
                        testPlansBox.isSelected());
                    exportSettings.setExportEntityRecord(
                        tableRecordsBox.isSelected());
                    exportSettings.setExportRuleFamilyTables(
                        ruleFamilyTablesBox.isSelected());
                    exportSettings.setExportRelationshipFromToInUserId(
                        useUserIdBox.isSelected());
                    new ExportOptionsStore().saveOptions(exportSettings, project);

                    // A null error string from the exporter means success.
                    if (exportError == null) {
                        if (launchEditorBox.isSelected()) {
                            try {
                                boolean launched = FileOpener.openPath(
                                        destination.getAbsolutePath(),
                                        SwingUtilities.getRoot(this));

                                // If the file cannot be opened, Launch Editor is unchecked.
                                // Exceptions from the opener are only logged and do not turn the
                                // export into a failure.
                                if (!launched) {
                                    launchEditorBox.setSelected(false);
                                }
                            } catch (Exception error) {
                                Logger.logException(error);
                            }
                        }

                        // Success is logged at level 2 with the absolute destination path.
                        ExcelDialogs.logMessage(languageManager.format(
                                "Excel exported to {0}",
                                new String[] { destination.getAbsolutePath() }),
                            2);
                        result = true;

                        return result;
                    }

                    // Export failed
                    ExcelDialogs.showError(SwingUtilities.getRoot(this),
                        exportError);
                    result = false;
                } finally {
                    ExplorerEvents.getInstance()
                    .getPresenter()
                    .setAutoSelect(shouldAutoSelectDiagrams);
                }
            } finally {
                // Runs on every exit after the options were created, including early returns from
                // validation.
                options.reset();
            }
        } finally {
            Logger.endTask("Export Excel", logContext);
        }

        return result;
    }

    @Override
    protected void okPressed() {
        // The dialog closes only when the export reports success; after a validation error, a
        // declined prompt or an export error it stays open for another try.
        if (exportToExcel()) {
            setDialogResult(0);
            closeDialog();
        }
    }

    @Override
    protected void cancelPressed() {
        setDialogResult(2);
        closeDialog();
    }

    final void browseOutputPath() {
        // Starts in the last directory from the general options and only allows files to be
        // picked.
        File selectedFile = FileDialogs.showFileDialogDefault(SwingUtilities.getRoot(
                    this),
                OptionsRegistry.getInstance()
                               .getGeneralOptions()
                               .getLastDirectory(),
                JFileChooser.FILES_ONLY,
                new FileFilter[] { new CancelButtonListener(), new ImportButtonListener() },
                1,
                LanguageManager.getInstance()
                               .translate("Export"));

        if (selectedFile != null) {
            String path = selectedFile.getAbsolutePath();

            // ".xlsx" is added only for a new file with no Excel extension. A new "summary"
            // becomes "summary.xlsx", while an existing "summary.csv" is kept and later triggers
            // the prompt in exportToExcel.
            if (!selectedFile.exists() &&
                    !path.toLowerCase()
                         .endsWith(".xlsx") &&
                    !path.toLowerCase()
                         .endsWith(".xls")) {
                path += ".xlsx";
            }

            // Setting the text fires the document listener registered for path edits.
            outputPathField.setText(path);
        }
    }

    public Component createExtraPanel() {
        // Stacks the path row, the style row and the option checkboxes vertically with 5-pixel
        // gaps between them.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(buildOutputPathRow());
        panel.add(Box.createVerticalStrut(5));
        panel.add(buildStyleRow());
        panel.add(Box.createVerticalStrut(5));
        panel.add(buildPropertyCheckboxes());
        // Give both row labels the width of the widest one
        JComponent[] labels = new JComponent[] { outputPathLabel, styleLabel };
        int width = 0;

        // Keeps the larger preferred width; for example, 80 and 95 give 95.
        for (JComponent label : labels) {
            width = Math.max(width, label.getPreferredSize().width);
        }

        ButtonBar bar = new ButtonBar();
        bar.setComponents(labels);
        bar.setWidth(width);

        return panel;
    }

    @Override
    public Component buildContent() {
        // The field is assigned at once, and the local name shadows it for the rest of this
        // method.
        OpaqueTabbedPane tabbedPane = new OpaqueTabbedPane();
        this.tabbedPane = tabbedPane;

        JPanel diagramPanel = new JPanel();
        JPanel help = new JPanel();
        help.setLayout(new FlowLayout(FlowLayout.LEFT));
        help.add(new JLabel(Translator.translate("Why missing some diagrams")));

        JButton button = new JButton(ResourceLoader2.getInstance()
                                                   .getIcon("icons/toolbar/Help.png"));
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setBorder(BorderFactory.createEmptyBorder());
        button.addActionListener(new ActionDelegateListener(this));
        help.add(button);

        diagramPanel.setLayout(new BorderLayout());
        diagramPanel.add(new JScrollPane(this.buildEvneRen()),
            BorderLayout.CENTER);

        // The help row appears only when ExcelExportHelpPanel reports unsupported types in the
        // repository.
        if (ExcelExportHelpPanel.hasUnsupportedTypes(repository)) {
            diagramPanel.add(help, BorderLayout.SOUTH);
        }

        diagramPanel.setOpaque(false);

        LanguageManager languageManager = LanguageManager.getInstance();
        modelTypeTree = new ModelTypeTreePanel();
        modelTypeTree.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                    languageManager.translate("Model Types")),
                Spacing.INNER_PADDING));

        JSplitPane diagramTab = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        diagramTab.setContinuousLayout(true);
        // The divider starts at 350 pixels scaled for the display, with the diagram tree on the
        // left and the model types on the right.
        diagramTab.setDividerLocation(UiScale.getInstance()
                                             .scale(350));
        diagramTab.setLeftComponent(diagramPanel);
        diagramTab.setRightComponent(modelTypeTree);
        diagramTab.setOpaque(false);

        // Model elements tab
        JScrollPane modelTabScrollPane = new JScrollPane(this.buildModelTree());

        //Layout Preview Section
        PreviewSection previewSection = new PreviewSection();
        this.detailPanel = previewSection;

        // Tree and preview container
        JPanel container = new JPanel();
        container.setBorder(Spacing.PANEL_PADDING);
        container.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        // Weights of 3 here and 1 for the preview split spare width 3:1; for example, 400 spare
        // pixels give 300 to the split pane and 100 to the preview.
        gbc.weightx = 3.0;
        gbc.weighty = 1.0;
        gbc.gridx = 0;
        container.add(diagramTab, gbc);

        // Preview panel container
        gbc.weightx = 1.0;
        gbc.gridx = 1;
        gbc.insets.left = Spacing.COMPONENT_GAP;
        container.add(previewSection, gbc);

        JPanel modelTabContainer = new JPanel(new BorderLayout());
        modelTabContainer.setBorder(Spacing.PANEL_PADDING);
        modelTabContainer.add(modelTabScrollPane, BorderLayout.CENTER);
        // The diagrams tab is added first and the model tab second, giving the model tab index 1,
        // which MODEL_TAB_INDEX relies on.
        tabbedPane.addTab(DIAGRAMS_TAB_TITLE, container);
        tabbedPane.addTab(MODEL_TAB_TITLE, modelTabContainer);

        JPanel modePanel = new JPanel();
        modePanel.setLayout(new GridBagLayout());
        // The tabbed pane fills the panel in both directions, with a section gap above it.
        modePanel.add(tabbedPane,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(Spacing.SECTION_GAP, 0, 0, 0), 0, 0));

        return modePanel;
    }

    protected int preferredWidth() {
        // Matches the 900 width passed to initDialog, scaled for the display.
        return UiScale.getInstance()
                      .scale(900);
    }

    @Override
    public void updateComponents() {
        // After the base update, the OK button state is recomputed and the dialog is registered
        // with DialogRegistry.
        super.updateComponents();
        updateExportEnabled();
        DialogRegistry.register(this);
    }

    final void updateExportEnabled() {
        String value = outputPathField.getText();
        boolean enabled = false;

        // Both trees are checked whatever tab is active, so a model selection can enable OK while
        // the diagrams tab shows and exportToExcel then rejects the empty diagram choice. A path
        // of one space also enables OK and is rejected there.
        if ((value != null) && (value.length() > 0)) {
            Diagram2[] selectedDiagrams = collectSelectedDiagrams().elements;
            Object[] selectedModels = modelTree.getSelectedValues();
            enabled = ((selectedDiagrams != null) && (selectedDiagrams.length > 0)) ||
                    ((selectedModels != null) && (selectedModels.length > 0));
        }

        getOkButton()
        .setEnabled(enabled);
    }

    private Component buildOutputPathRow() {
        LanguageManager languageManager = LanguageManager.getInstance();
        outputPathField = new PathTextField();
        outputPathLabel = new JLabel(languageManager.translate(
                    "Output path:"));
        outputPathLabel.setDisplayedMnemonic('p');
        outputPathLabel.setLabelFor(outputPathField);

        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new RefreshActionListener(this));

        launchEditorBox = new JCheckBox(languageManager.translate(
                    "Launch Editor"));

        // Output path row
        JPanel outputPathPanel = new JPanel(new GridBagLayout());
        outputPathPanel.add(outputPathLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, Spacing.ROW_GAP, Spacing.LABEL_GAP), 0, 0));
        // Only the path field has weightx 1, so it absorbs extra row width while the label, button
        // and checkbox keep their preferred sizes.
        outputPathPanel.add(outputPathField,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,
            new Insets(0, Spacing.LABEL_GAP, Spacing.ROW_GAP, 0), 0, 0));
        outputPathPanel.add(browseButton,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 0, Spacing.ROW_GAP, 0), 0, 0));
        outputPathPanel.add(launchEditorBox,
            new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(0, Spacing.COMPONENT_GAP, Spacing.ROW_GAP, 0), 0, 0));

        return outputPathPanel;
    }

    private Component buildStyleRow() {
        LanguageManager languageManager = LanguageManager.getInstance();
        styleCombo = new ViewModeComboBox();
        styleLabel = new JLabel(languageManager.translate(
                    "Export Style:"));
        styleLabel.setDisplayedMnemonic('e');
        styleLabel.setLabelFor(styleCombo);

        JPanel stylePanel = new JPanel(new GridBagLayout());
        stylePanel.add(styleLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, Spacing.ROW_GAP, Spacing.LABEL_GAP), 0, 0));
        // Weight 1 with fill NONE and a WEST anchor keeps the combo at its preferred width, pinned
        // to the left of the spare space.
        stylePanel.add(styleCombo,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, Spacing.LABEL_GAP, Spacing.ROW_GAP, 0), 0, 0));

        return stylePanel;
    }

    private Component buildPropertyCheckboxes() {
        LanguageManager languageManager = LanguageManager.getInstance();
        taggedValuesBox = new JCheckBox(languageManager.translate(
                    "Tagged Values"));
        commentsBox = new JCheckBox(languageManager.translate("Comments"));
        pmPropertiesBox = new JCheckBox(languageManager.translate(
                    "PM Properties"));
        testPlansBox = new JCheckBox(languageManager.translate("Test Plans"));
        tableRecordsBox = new JCheckBox(languageManager.translate(
                    "Table Records"));
        ruleFamilyTablesBox = new JCheckBox(languageManager.translate(
                    "Rule Family Tables"));
        useUserIdBox = new JCheckBox(languageManager.translate(
                    "Use User ID in Relationship"));

        // Properties panel
        JPanel propertiesPanel = new JPanel(new MinimumSizeLayout(this));
        propertiesPanel.setBorder(BorderFactory.createTitledBorder(
                languageManager.translate("Export Properties")));
        // The boxes are only created and added here; the constructor sets their values, enabled
        // state and visibility afterwards.
        propertiesPanel.add(taggedValuesBox);
        propertiesPanel.add(commentsBox);
        propertiesPanel.add(pmPropertiesBox);
        propertiesPanel.add(testPlansBox);
        propertiesPanel.add(tableRecordsBox);
        propertiesPanel.add(ruleFamilyTablesBox);
        propertiesPanel.add(useUserIdBox);

        return propertiesPanel;
    }

    private Component buildEvneRen() {
        // The tree lists only the types in DIAGRAM_TYPES, with the stereotype and every grid
        // option switched off.
        DiagramNavigatorTree tree = new DiagramNavigatorTree();

        DiagramOptions diagramOptions = new DiagramOptions();
        diagramOptions.stereotype = false;
        diagramOptions.actorsGrid = false;
        diagramOptions.useCasesGrid = false;
        diagramOptions.requirementsGrid = false;
        diagramOptions.glossaryGrid = false;
        EvneRenView2 diagramSource = new EvneRenView2(
                repository.getDiagramRegistry(), diagramOptions,
                DiagramExportService.DIAGRAM_TYPES);
        // Grid diagrams that are not active are excluded from the tree
        ArrayList deActivatedDiagrams = new ArrayList();
        // Nested diagrams of the GridDiagram type that are SettingElements and not active are
        // collected for exclusion; if the type is absent or has no diagrams, nothing is excluded.
        Diagram3 gridDiagram = repository.getDiagramRegistry()
                                                                .findType(
                "GridDiagram");

        if (gridDiagram != null) {
            Diagram2[] nestedDiagrams = gridDiagram.getDiagrams();

            if (nestedDiagrams != null) {
                for (Diagram2 diagram : nestedDiagrams) {
                    if ((diagram instanceof SettingElement) &&
                            !DiagramSupport.isActive(
                                (SettingElement) diagram)) {
                        deActivatedDiagrams.add(diagram);
                    }
                }
            }
        }

        if (deActivatedDiagrams.size() > 0) {
            diagramSource.setExcludedDiagrams((Diagram2[]) deActivatedDiagrams.toArray(
                    new Diagram2[deActivatedDiagrams.size()]));
        }

        tree.setDiagramSource(diagramSource);

        TreeModel model = tree.getModel();
        model.addTreeModelListener(new DiagramModelListener(this));
        // The refresh runs later on the event dispatch thread, not while the dialog is still being
        // built.
        SwingUtilities.invokeLater(new RefreshTask(this, tree));
        evneRen = tree;

        return tree;
    }

    final void refreshModelTypes() {
        // On the model tab the model-type tree is left as it is. On the diagrams tab it is
        // reloaded from the types the exporter finds for the selected diagrams, and with no
        // selection an empty array is passed.
        if (!isModelExport()) {
            Diagram2[] selectedDiagrams = collectSelectedDiagrams().elements;
            Definition[] metaTypes = exporter.findDiagrams(selectedDiagrams,
                    repository);
            modelTypeTree.load(metaTypes);
        }
    }

    final boolean isModelExport() {
        return (tabbedPane.getSelectedIndex() == MODEL_TAB_INDEX);
    }

    private Component buildModelTree() {
        ModelViewTree tree = new ModelViewTree();
        tree.getSelectionModel()
            .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setDataModel(this.repository.getModelRoot());
        ModelTreeModel treeModel = (ModelTreeModel) tree.getModel();
        // The model is locked and filtered before refreshView, so the first view already applies
        // DbIndexTreeFilter.
        treeModel.setLocked(true);
        treeModel.setFilter(new DbIndexTreeFilter(this));
        tree.refreshView();
        modelTree = tree;

        return tree;
    }

    private ElementArrayHolder collectSelectedDiagrams() {
        Collection containers = new ArrayList();
        // Selections that are not Diagram2 are dropped; with nothing selected the holder gets a
        // zero-length array rather than null.
        Object[] selectedObjects = evneRen.getSelectedObjects();

        if (selectedObjects != null) {
            for (Object obj : selectedObjects) {
                if (obj instanceof Diagram2) {
                    containers.add((Diagram2) obj);
                }
            }
        }

        return new ElementArrayHolder((Diagram2[]) containers.toArray(
                new Diagram2[containers.size()]));
    }
}
