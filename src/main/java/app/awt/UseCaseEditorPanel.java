package app.awt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.config.Bindings;
import app.classifier.ui.RecordMenu;
import app.command.CommandRunner;
import app.data.DataSession;
import app.config2.PlatformFlags;
import app.docs.DocumentationUtils;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.EditorPanel;
import app.editor.ui.ModelBinding;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.model.ElementDataSource;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PanelModel;
import app.model.TaggedValue;
import app.model.UseCase3;
import app.project.Project2;
import app.references.ReferenceDispatcher;
import app.reference.ReferenceConfig;
import app.reference.ReferenceKind;
import app.data.ReferenceProvider;
import app.table.ReferenceTable;
import app.search.RequirementsListPanel;
import app.settings.ModelSettings;
import app.text.BasePanel;

/**
 * Panel for editing the details of a use case.
 */
public class UseCaseEditorPanel {

    /**
     * Creates new use case editor control.
     */
    public UseCaseEditorPanel(final Project2 context, ReferenceProvider lookup, FontSizeController fontSize,
            CommandRunner<?> sorter, DataSession session, Bindings bt, PoolChangeListener pool,
            ModelSettings settings) {
        this.useCaseContext = context;

        // The info panel must exist before setUseCase, which forwards every change to it.
        this.infoPanel = new TaskPoolEditor(context, sorter, session, bt, pool, settings);

        // initialize requirements panel
        this.requirementsPanel = new RequirementsListPanel(context.getRepository(), new ModelProviderAdapter(this),
                sorter, UseCasePanel.isEditable(), UseCasePanel.isEditable(), bt);

        fontSize.addTableListener(this.requirementsPanel.getTable());

        // initialize files panel
        ReferenceConfig options = new ReferenceConfig();
        options.setKind(ReferenceKind.SIMPLE);
        PanelModel changeAndDocLinkSource = createDataSource();
        ReferenceTable result =
                ReferenceDispatcher.getInstance().create(changeAndDocLinkSource, context.getRepository(), options, lookup);

        // no editing without a use case
        if (changeAndDocLinkSource instanceof NullPanelModel)
            result.setEditable(false);
        else
            result.setEditable(UseCasePanel.isEditable());

        result.addListener(new RefreshChangeListener(this));
        // Repeats the global edit check after the listener is added, so a read-only panel stays
        // read-only.
        if (!UseCasePanel.isEditable())
            result.setEditable(false);
        result.setBorder(Spacing.BORDER);
        this.filesPanel = result;

        // initialize description RTF panel
        this.descriptionEditor = createDescriptionPanel(this.useCaseContext);
        new FlagBindingField(this, new ModelAccessorAdapter(this), descriptionEditor, session, bt);
        this.descriptionEditor.getEditor().getFocusComponent().addFocusListener(new FocusCommitListener(this));

        // change notification
        this.useCaseListener = new DocumentChangeListener(this);

        // build the main panel
        LanguageManager i18n = LanguageManager.getInstance();

        // create the tabbed panel for the left
        this.tabs = new OpaqueTabbedPane();
        this.tabs.addTab(i18n.translate("Info"), this.infoPanel.getComponent());
        this.tabs.addTab(i18n.translate("Requirements"), this.requirementsPanel.getPanel());
        this.tabs.addTab(i18n.translate("Files"), this.filesPanel);

        // create the sub-panel for the right
        JPanel right = new JPanel(new BorderLayout());
        right.add(new JLabel(i18n.translate("Description:")), BorderLayout.NORTH);
        right.add(this.descriptionEditor, BorderLayout.CENTER);

        // create the split panel
        JPanel split = new JPanel(new GridLayout(1, 2, LayoutConstants.GAP, 0));
        split.add(this.tabs);
        split.add(right);

        // create the the complete content panel
        this.content = split;

        // done
        refreshDescription(null);
    }

    public static boolean isPermanentFocus(FocusEvent evt, EditorPanel editor) {
        // Temporary focus loss, such as a popup, is not treated as leaving the editor.
        if (evt.isTemporary())
            return false;
        return true;
    }

    void refreshDescription(ModelElement3 target) {
        writeDescription(target, this.descriptionEditor, this.useCaseContext);
    }

    public static void writeDescription(ModelElement3 source, EditorPanel editor, Project2 context) {
        writeDescriptionTo(source, null, editor, context);
    }

    public static void writeDescriptionTo(ModelElement3 source, TaggedValue tagged, EditorPanel editor,
            Project2 context) {
        // With neither target there is nothing to write to.
        if (source == null && tagged == null)
            return;

        // A fresh BasePanel takes the editor's font, style and settings (its text in its form),
        // and gives the text back as plain text and as HTML.
        BasePanel temp = editor.getEditor();
        BasePanel target = new BasePanel(temp.getTextFont(), temp.getTextStyle());
        target.setSettings(temp.getSettings());
        String plainText = target.getText();
        String richText = target.hasRichText() ? target.getRichText(true) : null;

        // have plain and rich text been erased?
        if ((richText == null || richText.length() == 0) && (plainText == null || plainText.length() == 0)) {

            // get both documentation-sets and decide whether to blast them
            String currentPlain = null, currentRich = null;
            if (tagged != null) {
                currentPlain = tagged.getValue(false);
                currentRich = tagged.getDetail();
            }
            else {
                currentPlain = DocumentationUtils.getDocumentation(source, false);
                currentRich = DocumentationUtils.getDocumentation(source);
            }

            if (currentPlain == null || currentPlain.length() == 0)
                if (currentRich == null || currentRich.length() == 0)
                    return;
        }

        if (tagged != null) {
            tagged.setRichText(richText);
            tagged.setPlainText(plainText);
        }
        else {
            // Use cases store both texts through setDescriptions with the project; other elements
            // get rich and plain documentation set separately.
            if (source instanceof UseCase3)
                ((UseCase3)source).setDescriptions(richText, plainText, context);
            else {
                DocumentationUtils.setRichDocumentation(source, richText);
                DocumentationUtils.setPlainDocumentation(source, plainText);
            }
        }
    }

    /**
     * Sets the use case which will be mapped by the editor panel.
     */
    public void setUseCase(UseCase3 useCase) {
        // clear listeners from old use case
        this.requirementsPanel.detachModel();
        // The listener moves from the old case to the new one, so only one use case notifies this
        // panel at a time.
        if (this.useCase != null)
            this.useCase.removePropertyChangeListener(this.useCaseListener);

        // change use case
        this.useCase = useCase;

        // add changes listener to the new use case
        if (this.useCase != null)
            this.useCase.addPropertyChangeListener(this.useCaseListener);

        // update info panel and requirements panel
        this.infoPanel.setModel(useCase);
        this.requirementsPanel.attachModel();

        // link panel
        PanelModel changeAndDocLinkSource = createDataSource();
        this.filesPanel.setModel(changeAndDocLinkSource);
        // no editing without a use case
        if (changeAndDocLinkSource instanceof NullPanelModel)
            this.filesPanel.setEditable(false);
        else
            this.filesPanel.setEditable(UseCasePanel.isEditable());

        // description panel
        refreshEditor();
    }

    /**
     * Refreshes the description editor from the current use case.
     */
    final void refreshEditor() {
        if (this.useCase != null) {
            // Edit mode 1 loads the editable form of the documentation; other modes load the
            // display form.
            boolean editable = useCaseContext.getEditMode() == 1;
            this.descriptionEditor.setEditorFlag(editable);
            String text = editable ? DocumentationUtils.getDocumentation(this.useCase, true)
                    : DocumentationUtils.getDocumentation(this.useCase);
            this.descriptionEditor.getEditor().setText(text);

            // Without global edit rights the editor is locked and keeps the loaded text.
            if (!UseCasePanel.isEditable()) {
                this.descriptionEditor.setEditable(false);
            }
            else {
                this.descriptionEditor.setEditable(true); // reenable on refresh
                // The flag is set again after setEditable, which may reset it.
                this.descriptionEditor.setEditorFlag(editable);
            }
        }
        else {
            // With no use case the editor is cleared and locked.
            this.descriptionEditor.getEditor().setText((String)null);
            this.descriptionEditor.setEditable(false);
            this.descriptionEditor.getEditor().clearText();
        }
    }

    /**
     * Returns the panel that contains the editor.
     */
    public JComponent getContent() {
        return this.content;
    }

    /**
     * Refreshes the contents of the editor panel.
     */
    public void refresh() {
        this.infoPanel.setModel(this.useCase);
        this.requirementsPanel.refreshContent();
        PanelModel changeAndDocLinkSource = createDataSource();
        this.filesPanel.setModel(changeAndDocLinkSource);
        // no editing without a use case
        if (changeAndDocLinkSource instanceof NullPanelModel)
            this.filesPanel.setEditable(false);
        else
            this.filesPanel.setEditable(UseCasePanel.isEditable());
    }

    /**
     * Commits changes to the editor panel.
     */
    public void commit() {
        // write the description back to the use case
        refreshDescription(this.useCase);

        this.requirementsPanel.commitChanges();
    }

    /**
     * Removes all listeners from the editor panel.
     */
    public void dispose() {
        // clear listeners
        if (this.useCase != null)
            this.useCase.removePropertyChangeListener(this.useCaseListener);
        this.requirementsPanel.disposeContent();
    }

    /**
     * Creates the data source for the files panel; an empty one if no use case is set.
     */
    private PanelModel createDataSource() {
        // An empty model lets the files table show nothing and signals read-only mode.
        if (this.useCase == null)
            return new NullPanelModel();
        return new ElementDataSource(this.useCase, null);
    }

    /**
     * Creates a new editor for entering and displaying use cases.
     */
    private EditorPanel createDescriptionPanel(final Project2 context) {
        final ModelRepository2 st = context.getRepository();

        EditorPanel editor = new EditorPanel(context);
        editor.setEditorFlag(context.getEditMode() == 1);
        editor.getEditor().addBinding(new ModelBinding(st));
        editor.getEditor().addBinding(new ContextBinding(context));
        editor.getEditor().addBinding(new ChangeBinding(new ElementContextAdapter(this)));

        // Under this platform flag the default action bar is replaced by the record button alone.
        if (PlatformFlags.enabledFU) {
            editor.getActionBar().clear();
            new RecordMenu(new ModelSupplierAdapter(this), context, editor).addRecordButton(editor.getActionBar());
        }

        return editor;
    }

    /**
     * Editor tabbed panel.
     */
    private final OpaqueTabbedPane tabs;

    /**
     * Contains the info for a particular use case.
     */
    private final TaskPoolEditor infoPanel;

    /**
     * Contains the list of requirements for a particular use case.
     */
    private final RequirementsListPanel requirementsPanel;

    /**
     * Contains the file links for a particular use case.
     */
    final ReferenceTable filesPanel;

    /**
     * Contains the description editor for the current use case.
     */
    final EditorPanel descriptionEditor;

    /**
     * Represents the use case that is currently being mapped by this control.
     */
    UseCase3 useCase;

    boolean busy = false;

    /**
     * Change listener for this editor
     */
    private final PropertyChangeListener useCaseListener;

    /**
     * Use case context
     */
    private final Project2 useCaseContext;

    /**
     * Contains the main panel that is created by this container.
     */
    private final JComponent content;
}
