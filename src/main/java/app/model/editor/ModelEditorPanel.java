/*
 * Hosts a model conflict editor: a tree on the left and, on the right, a CardLayout that shows one
 * detail panel at a time for the item picked in the tree. The constructor indexes each model
 * element reachable from the set's nodes by name, builds the cards and buttons, loads the tree and
 * wires the buttons. Callers then use the show methods to switch cards, and the insert, delete and
 * move methods, each paired with a can test, to apply an action through the matching detail panel.
 * A map of EditAction objects keyed by node, and a lazily built schema cache, are shared state
 * kept here.
 */
package app.model.editor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import app.branch.DialogUtils;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.conflict.LegendDialog;
import app.diagram4.DiagramOrder;
import app.docs2.EntryState;
import app.docs2.LocalizedEntry;
import app.docs2.PlainEntry;
import app.docs2.TaggedEntry;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model.merge.ViewBuilder;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;
import app.altarex.DescriptionPanel;
import app.altarex.ObjectConflictPanel;
import app.ui.editor2.DatabaseEditorPanel;
import app.ui.editor2.DocumentationEditorPanel;
import app.ui.editor2.MergePanel;
import app.ui.editor2.PropertyConflictPanel;
import app.ui.revision.RevisionPanel;
import app.undo2.EditAction;
import app2.DiagramElementClassRegistry;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.schema.ElementSchema;
import app.archive.ArchiveWriter;
import app.util.Logger;
import ui.conflict.ValueConflictPanel;

/**
 * Multi-panel container for model editing, supporting conflict resolution
 * via tree and detail views. Manages card-based detail panels for models,
 * projects, reports, and diagrams. Handles insert, delete, move operations
 * and tracks state via EditAction map.
 */
public class ModelEditorPanel {
    /**
     * Root component built by the constructor: the split pane in the centre and the button row
     * along the bottom; getComponent returns it.
     */
    final Component panel;

    /**
     * Field initializers run before the constructor body, so every panel built here receives this
     * while cardPanel, owner, modelIndex, panel and the buttons are still null; a panel that calls
     * back into this object from its own constructor sees those nulls.
     */
    CheckinTreePanel modelTree = new CheckinTreePanel(this);
    private PropertyPanel modelDetail = new PropertyPanel(this);
    private DocumentationEditorPanel projectDetail = new DocumentationEditorPanel(this);
    private PropertyConflictPanel projectPropertyDetail = new PropertyConflictPanel(this);
    private DatabaseEditorPanel projectOrmDetail = new DatabaseEditorPanel(this);
    private MergePanel projectLogicalViewDetail = new MergePanel(this);
    private ObjectConflictPanel reportDetail = new ObjectConflictPanel(this);
    private DescriptionPanel reportOptionsDetail = new DescriptionPanel(this);
    private RevisionPanel diagramIndexDetail = new RevisionPanel(this);
    /**
     * Both nick-name panels take modelDetail, which is non-null here only because it is declared
     * above them; moving these declarations above modelDetail would pass null.
     */
    private ValueConflictPanel nickNameValueDetail = new ValueConflictPanel(this, modelDetail);
    private ValueConflictPanel nickNameDocumentationDetail = new ValueConflictPanel(this, modelDetail);

    /**
     * Holds one card per detail panel, keyed by the card name constants below; cardLayout shows
     * exactly one of them at a time.
     */
    private final JPanel cardPanel;
    private final CardLayout cardLayout;

    /**
     * Each card name is the key passed to cardPanel.add and later to cardLayout.show, so the ten
     * strings must stay distinct or one card would hide another.
     */
    private final String MODEL_DETAIL_CARD = "modelDetail";
    private final String PROJECT_DETAIL_CARD = "projectDetail";
    private final String PROJECT_PROPERTY_DETAIL_CARD = "projectPropertyDetail";
    private final String PROJECT_ORM_DETAIL_CARD = "projectORMDetail";
    private final String PROJECT_LOGICAL_VIEW_DETAIL_CARD = "projectLogicalViewDetail";
    private final String REPORT_DETAIL_CARD = "reportDetail";
    private final String REPORT_OPTIONS_DETAIL_CARD = "reportOptionsDetail";
    private final String DIAGRAM_INDEX_DETAIL_CARD = "diagramIndexDetail";
    private final String NICK_NAME_VALUE_CARD = "nickNameValue";
    private final String NICK_NAME_DOCUMENTATION_CARD = "nickNameDocumentation";

    /**
     * Dialog this editor sits in; it is stored here only after the panels above have already been
     * built.
     */
    final BaseDialog2 owner;

    /**
     * In read-only mode okButton and cancelButton both hold the single Close button, so either
     * accessor returns that button.
     */
    private final JButton okButton, cancelButton, helpButton;
    /**
     * EditAction per node key, filled and read through putState, getState and removeState; a raw
     * HashMap, so a null key is allowed and a repeated key replaces the earlier action.
     */
    private final Map stateByKey = new HashMap();
    /**
     * Element name to ModelElement2, filled once in the constructor and never rebuilt.
     */
    private final Map modelIndex;
    /**
     * Stays null until the first getSchema call creates it.
     */
    private Map schemaCache;
    private final ArchiveWriter context;
    private final DiagramElementSet model;
    private final boolean readOnly;

    /**
     * Builds the name index first, then the cards and layout, then loads the tree, wires the
     * buttons, enables OK only if the tree has content, and finally shows the empty project card.
     * A null model or a model with no nodes gives an empty index.
     */
    public ModelEditorPanel(final DiagramElementSet model, final BaseDialog2 owner, final InputStream xml, final ArchiveWriter bookFile, boolean readOnly) {
        this.context = bookFile;
        this.model = model;
        this.readOnly = readOnly;
        // A local map shadows the field while it is filled; it is assigned to the final field only
        // after every node has been walked.
        Map modelIndex = new HashMap();
        ModelElement2[] nodes = model == null ? null : model.getNodes();
        int nodeCount = nodes == null ? 0 : nodes.length;

        // Each top-level node starts its own recursive walk; all walks write into the same map, so
        // a later name replaces an earlier one.
        for (int i = 0; i < nodeCount; i++) {
            collectModels(modelIndex, nodes[i]);
        }
        this.modelIndex = modelIndex;
        this.owner = owner;
        JSplitPane splitPane;
        JPanel buttonPanel;
        JButton buttonOk, buttonCancel, buttonHelp;
        ButtonBar buttonBar;

        // Model detail card panel
        cardLayout = new CardLayout();
        // CardLayout shows the first card added, the model detail, until showProjectDetail
        // switches cards at the end of the constructor.
        cardPanel = new JPanel(cardLayout);
        cardPanel.add(modelDetail.getComponent(), MODEL_DETAIL_CARD);
        cardPanel.add(projectDetail.getPanel(), PROJECT_DETAIL_CARD);
        cardPanel.add(projectPropertyDetail.getComponent(), PROJECT_PROPERTY_DETAIL_CARD);
        cardPanel.add(projectOrmDetail.getPanel(), PROJECT_ORM_DETAIL_CARD);
        cardPanel.add(projectLogicalViewDetail.getPanel(), PROJECT_LOGICAL_VIEW_DETAIL_CARD);
        cardPanel.add(reportDetail.getComponent(), REPORT_DETAIL_CARD);
        cardPanel.add(reportOptionsDetail.getView(), REPORT_OPTIONS_DETAIL_CARD);
        cardPanel.add(diagramIndexDetail.getComponent(), DIAGRAM_INDEX_DETAIL_CARD);
        cardPanel.add(nickNameValueDetail.getPanel(), NICK_NAME_VALUE_CARD);
        cardPanel.add(nickNameDocumentationDetail.getPanel(), NICK_NAME_DOCUMENTATION_CARD);
        // Only these five panels are reset with nulls here; the report, report options, diagram
        // index and both nick-name panels are not given an initial entry.
        modelDetail.showProperty((ModelElement2) null);
        projectDetail.attach((ProjectDocument) null);
        projectPropertyDetail.setConflict(null, null);
        projectOrmDetail.bind(null, null);
        projectLogicalViewDetail.setEntry(null, null);

        // Set the editor panel
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(modelTree.getComponent());
        splitPane.setRightComponent(cardPanel);
        // The tree side starts 350 pixels wide; continuous layout repaints both sides while the
        // divider is dragged.
        splitPane.setDividerLocation(350);
        splitPane.setContinuousLayout(true);
        // Buttons
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonOk = new JButton("OK");
        buttonCancel = new JButton("Cancel");
        buttonHelp = new JButton("Help");
        buttonOk.setMnemonic('O');
        buttonCancel.setMnemonic('C');
        buttonHelp.setMnemonic('H');
        // Read-only mode leaves OK off the panel and relabels Cancel as Close, so the row holds
        // two buttons instead of three.
        if (!readOnly) {
            buttonPanel.add(buttonOk);
            buttonPanel.add(buttonCancel);
        } else {
            buttonCancel.setText("Close");
            buttonPanel.add(buttonCancel);
        }
        // FlowLayout.RIGHT keeps the order of adding, so Help always sits at the right end of the
        // row.
        buttonPanel.add(buttonHelp);
        buttonBar = new ButtonBar();
        buttonBar.add(buttonOk);
        buttonBar.add(buttonCancel);
        buttonBar.add(buttonHelp);
        buttonBar.setWidth(75);
        // Set the main panel
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(splitPane, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        // Initialize members
        if (!readOnly) {
            this.okButton = buttonOk;
            this.cancelButton = buttonCancel;
        } else {
            this.okButton = buttonCancel;
            this.cancelButton = buttonCancel;
        }
        this.helpButton = buttonHelp;
        this.panel = mainPanel;
        // Look up models
        modelTree.load(model, xml, bookFile);
        // Register listeners
        buttonOk.addActionListener(new ConflictResolveListener(this));
        buttonCancel.addActionListener(new ReloadListener(this));
        buttonHelp.addActionListener(new CloseListener(this));
        // Initialize for focus
        modelTree.getComponent().requestFocus();
        // This runs after modelTree.load, so OK is enabled exactly when the loaded tree has
        // content.
        if (!modelTree.hasContent()) {
            buttonOk.setEnabled(false);
        } else {
            buttonOk.setEnabled(true);

        }

        // Leaves the project card on top with no project attached, replacing the model card that
        // CardLayout showed by default.
        showProjectDetail((ProjectDocument) null);
    }

    /**
     * Registers node by its name, then walks its children and then every element reachable through
     * its properties' connectors. Nodes are registered before their descendants, so on a duplicate
     * name the one visited last wins: a root "A" with a child also named "A" leaves the child in
     * the index. No visited set is kept, so termination relies on these links forming no cycle.
     */
    private void collectModels(Map modelIndex, ModelElement2 node) {
        // Register model
        modelIndex.put(node.getName(), node);
        // Recurse into child nodes
        if (node.hasChildren()) {
            // The walk descends only when hasChildren is true; a null node array from getNodes
            // counts as zero children.
            ModelElement2[] children = node.getChildren().getNodes();
            int nodeCount = (children == null ? 0 : children.length);
            for (int j = 0; j < nodeCount; j++) {
                collectModels(modelIndex, children[j]);
            }
        }
        // Recurse into nodes attached to properties
        if (node.getPropertyCount() > 0) {
            // Only reached when getPropertyCount is above zero; a null item array still counts as
            // zero properties.
            ModelProperty[] properties = node.getPropertyList().getItems();
            int propertyCount = (properties == null ? 0 : properties.length);

            for (int i = 0; i < propertyCount; i++) {
                // Each property may link to several elements, and each of them is indexed with its
                // own subtree.
                ModelElement2[] nodes2 = properties[i].getConnectors();
                int nodeCount2 = (nodes2 == null ? 0 : nodes2.length);
                for (int j = 0; j < nodeCount2; j++) {
                    collectModels(modelIndex, nodes2[j]);
                }
            }
        }

    }

    public Component getComponent() {
        return panel;
    }

    // Accessors
    public AbstractButton getOkButton() {
        // In read-only mode this returns the Close button, the same object getCancelButton
        // returns.
        return okButton;
    }

    public AbstractButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes also changes this editor's
     * index.
     */
    public Map getModelIndex() {
        return modelIndex;
    }

    /**
     * All three model show methods share one card; they differ only in which PropertyPanel method
     * receives the item. The card is switched before the item is bound.
     */
    void showModelDetail(ModelElement2 model) {
        cardLayout.show(cardPanel, MODEL_DETAIL_CARD);
        modelDetail.showProperty(model);
    }

    void showModelItemDetail(ModelProperty prop) {
        cardLayout.show(cardPanel, MODEL_DETAIL_CARD);
        modelDetail.showValue(prop);
    }

    void showModelRelationDetail(ChangeEntry rel) {
        cardLayout.show(cardPanel, MODEL_DETAIL_CARD);
        modelDetail.showPath(rel);
    }

    /**
     * Passing null, as the constructor does, leaves the project card visible with nothing
     * attached.
     */
    void showProjectDetail(ProjectDocument project) {
        cardLayout.show(cardPanel, PROJECT_DETAIL_CARD);
        projectDetail.attach(project);
    }

    void showProjectPropertyDetail(ProjectDocument project, ProjectItemState prop) {
        cardLayout.show(cardPanel, PROJECT_PROPERTY_DETAIL_CARD);
        projectPropertyDetail.setConflict(project, prop);
    }

    void showProjectOrmDetail(ProjectDocument project, ParserState orm) {
        cardLayout.show(cardPanel, PROJECT_ORM_DETAIL_CARD);
        projectOrmDetail.bind(project, orm);
    }

    void showProjectLogicalViewDetail(ProjectDocument project, ViewBuilder view) {
        cardLayout.show(cardPanel, PROJECT_LOGICAL_VIEW_DETAIL_CARD);
        projectLogicalViewDetail.setEntry(project, view);
    }

    void showReportDetail(ReportEntry report) {
        cardLayout.show(cardPanel, REPORT_DETAIL_CARD);
        reportDetail.setProperty(report);
    }

    void showReportOptionsDetail(ReportOptions options) {
        cardLayout.show(cardPanel, REPORT_OPTIONS_DETAIL_CARD);
        reportOptionsDetail.setRevision(options);
    }

    void showDiagramIndexDetail(DiagramOrder index) {
        cardLayout.show(cardPanel, DIAGRAM_INDEX_DETAIL_CARD);
        diagramIndexDetail.setRevision(index);
    }

    /**
     * Public, unlike most show methods; it binds a TaggedEntry to the value panel, while
     * showNickNameDocumentation below uses the documentation panel.
     */
    public void showNickNameValue(TaggedEntry nickName) {
        cardLayout.show(cardPanel, NICK_NAME_VALUE_CARD);
        nickNameValueDetail.setEntry(nickName);
    }

    public void showNickNameDocumentation(LocalizedEntry nickName) {
        cardLayout.show(cardPanel, NICK_NAME_DOCUMENTATION_CARD);
        nickNameDocumentationDetail.setEntry(nickName);
    }

    /**
     * Each call wraps the element in a new LocalDiffRow; runAction runs only for an editable row
     * whose label the detail panel does not already hold, so a second call with the same element
     * does nothing.
     */
    void insertModel(ModelElement2 model) {
        DiffRow modelNode = new LocalDiffRow(model, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            modelDetail.runAction(modelNode);
        }
    }

    /**
     * Uses the same guard as insertModel but calls revertItem instead of runAction.
     */
    void deleteModel(ModelElement2 model) {
        DiffRow modelNode = new LocalDiffRow(model, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            modelDetail.revertItem(modelNode);
        }
    }

    /**
     * Unlike insert and delete there is no editable or label guard here: resetItem always runs on
     * a new LocalDiffRow.
     */
    void moveModel(ModelElement2 model) {
        LocalDiffRow modelNode = new LocalDiffRow(model, this);
        modelDetail.resetItem(modelNode);
    }

    /**
     * Same guard as insertModel; once it passes, the answer comes from isMergeable, so a row that
     * passes the guard may still be refused.
     */
    boolean canInsertModel(ModelElement2 model) {
        DiffRow modelNode = new LocalDiffRow(model, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            return modelNode.isMergeable();
        }
        return false;
    }

    /**
     * Same guard as deleteModel, but the answer comes from isCommittable.
     */
    boolean canDeleteModel(ModelElement2 model) {
        DiffRow modelNode = new LocalDiffRow(model, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            return modelNode.isCommittable();
        }
        return false;
    }

    /**
     * Only asks whether the detail panel already holds a matching row; editability is not checked,
     * matching moveModel.
     */
    boolean canMoveModel(ModelElement2 model) {
        LocalDiffRow modelNode = new LocalDiffRow(model, this);
        return modelDetail.hasNode(modelNode);
    }

    /**
     * Same pattern as insertModel, but the property is wrapped in a PropertyNodeAdapter that also
     * gets the root component, true and this editor.
     */
    void insertModelItem(ModelProperty prop) {
        DiffRow modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            modelDetail.runAction(modelNode);
        }
    }

    void deleteModelItem(ModelProperty prop) {
        DiffRow modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            modelDetail.revertItem(modelNode);
        }
    }

    /**
     * As with moveModel, resetItem runs without the editable or label guard.
     */
    void moveModelItem(ModelProperty prop) {
        PropertyNodeAdapter modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        modelDetail.resetItem(modelNode);
    }

    /**
     * Uses the guard from insertModelItem; isMergeable decides once it passes.
     */
    boolean canInsertModelItem(ModelProperty prop) {
        DiffRow modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            return modelNode.isMergeable();
        }
        return false;
    }

    boolean canDeleteModelItem(ModelProperty prop) {
        DiffRow modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        // Check for duplicates
        if (modelNode.isEditable() && !modelDetail.containsNode(modelNode.getLabel())) {
            return modelNode.isCommittable();
        }
        return false;
    }

    /**
     * Like canMoveModel, only hasNode decides.
     */
    boolean canMoveModelItem(ModelProperty prop) {
        PropertyNodeAdapter modelNode = new PropertyNodeAdapter(prop, panel, true, this);
        return modelDetail.hasNode(modelNode);
    }

    // The names the tree nodes call for a change entry and a nick name entry.

    void showChangeEntry(ChangeEntry rel) {
        showModelRelationDetail(rel);
    }

    void insertChangeEntry(ChangeEntry relation) {
        insertModelRelation(relation);
    }

    void deleteChangeEntry(ChangeEntry relation) {
        deleteModelRelation(relation);
    }

    void moveChangeEntry(ChangeEntry relation) {
        moveModelRelation(relation);
    }

    boolean canInsertChangeEntry(ChangeEntry relation) {
        return canInsertModelRelation(relation);
    }

    boolean canDeleteChangeEntry(ChangeEntry relation) {
        return canDeleteModelRelation(relation);
    }

    boolean canMoveChangeEntry(ChangeEntry relation) {
        return canMoveModelRelation(relation);
    }

    void showTaggedEntry(TaggedEntry nickName) {
        showNickNameValue(nickName);
    }

    void showLocalizedEntry(LocalizedEntry nickName) {
        showNickNameDocumentation(nickName);
    }

    /**
     * Relations are wrapped in a ServerDiffRow, given the root component, and then follow the same
     * guard and runAction call as model elements.
     */
    void insertModelRelation(ChangeEntry relation) {
        DiffRow relationNode = new ServerDiffRow(relation, panel, this);
        if (relationNode.isEditable() && !modelDetail.containsNode(relationNode.getLabel())) {
            modelDetail.runAction(relationNode);
        }
    }

    void deleteModelRelation(ChangeEntry relation) {
        DiffRow relationNode = new ServerDiffRow(relation, panel, this);
        if (relationNode.isEditable() && !modelDetail.containsNode(relationNode.getLabel())) {
            modelDetail.revertItem(relationNode);
        }
    }

    /**
     * resetItem runs without a guard, as for elements and properties.
     */
    void moveModelRelation(ChangeEntry relation) {
        ServerDiffRow relationNode = new ServerDiffRow(relation, panel, this);
        modelDetail.resetItem(relationNode);
    }

    /**
     * isMergeable decides only after the editable and label guard passes.
     */
    boolean canInsertModelRelation(ChangeEntry relation) {
        DiffRow relationNode = new ServerDiffRow(relation, panel, this);
        if (relationNode.isEditable() && !modelDetail.containsNode(relationNode.getLabel())) {
            return relationNode.isMergeable();
        }
        return false;
    }

    boolean canDeleteModelRelation(ChangeEntry relation) {
        DiffRow relationNode = new ServerDiffRow(relation, panel, this);
        if (relationNode.isEditable() && !modelDetail.containsNode(relationNode.getLabel())) {
            return relationNode.isCommittable();
        }
        return false;
    }

    /**
     * Only hasNode decides.
     */
    boolean canMoveModelRelation(ChangeEntry relation) {
        ServerDiffRow relationNode = new ServerDiffRow(relation, panel, this);
        return modelDetail.hasNode(relationNode);
    }

    /**
     * Acts only when the project has model changes; the name is overwritten when neither side
     * created the project, and the documentation when neither side modified it. Both checks are
     * independent: with local created true and nothing modified, only the documentation is
     * overwritten. The refresh runs whenever the outer test passes, even if neither overwrite did.
     */
    void insertProject(ProjectDocument project) {
        if (project.hasModelChanges()) {
            if (!project.isLocalCreated() && !project.isRemoteCreated()) {
                projectDetail.applyOverwriteName(project);
            }
            if (!project.isLocalModified() && !project.isRemoteModified()) {
                projectDetail.applyOverwriteDocumentation(project);
            }
            projectDetail.refresh();
        }
    }

    /**
     * Same conditions as insertProject, applying the revert operations instead of the overwrite
     * ones.
     */
    void deleteProject(ProjectDocument project) {
        if (project.hasModelChanges()) {
            if (!project.isLocalCreated() && !project.isRemoteCreated()) {
                projectDetail.applyRevertName(project);
            }
            if (!project.isLocalModified() && !project.isRemoteModified()) {
                projectDetail.applyRevertDocumentation(project);
            }
            projectDetail.refresh();
        }
    }

    /**
     * The inverse of insertProject: it acts only when there are no model changes, resetting the
     * name if either side created the project and the documentation if either side modified it.
     * With remote modified true and nothing created, only the documentation is reset.
     */
    void moveProject(ProjectDocument project) {
        if (!project.hasModelChanges()) {
            if (project.isLocalCreated() || project.isRemoteCreated()) {
                projectDetail.applyResetName(project);
            }
            if (project.isLocalModified() || project.isRemoteModified()) {
                projectDetail.applyResetDocumentation(project);
            }
            projectDetail.refresh();
        }
    }

    /**
     * True when at least one of insertProject's two overwrite branches would run; false whenever
     * hasModelChanges is false.
     */
    boolean canInsertProject(ProjectDocument project) {
        if (project.hasModelChanges()) {
            if (!project.isLocalCreated() && !project.isRemoteCreated()) {
                return true;
            }
            if (!project.isLocalModified() && !project.isRemoteModified()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as canInsertProject, since deleteProject uses the same two branches.
     */
    boolean canDeleteProject(ProjectDocument project) {
        if (project.hasModelChanges()) {
            if (!project.isLocalCreated() && !project.isRemoteCreated()) {
                return true;
            }
            if (!project.isLocalModified() && !project.isRemoteModified()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one of moveProject's two reset branches would run.
     */
    boolean canMoveProject(ProjectDocument project) {
        if (!project.hasModelChanges()) {
            if (project.isLocalCreated() || project.isRemoteCreated()) {
                return true;
            }
            if (project.isLocalModified() || project.isRemoteModified()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the parser state has a position change. The supported value is overwritten
     * when neither start offset nor end changed, and the default value when neither start index
     * nor follows changed. With start offset changed and the other three unchanged, only
     * applyOverwriteDefault runs, then refresh.
     */
    void insertProjectOrm(ParserState orm) {
        if (orm.hasPositionChange()) {
            if (!orm.isStartOffsetChanged() && !orm.isEndChanged()) {
                projectOrmDetail.applyOverwriteSupported(orm);
            }
            if (!orm.isStartIndexChanged() && !orm.isFollowsChanged()) {
                projectOrmDetail.applyOverwriteDefault(orm);
            }
            projectOrmDetail.refresh();
        }
    }

    /**
     * Same conditions as insertProjectOrm, applying the revert operations.
     */
    void deleteProjectOrm(ParserState orm) {
        if (orm.hasPositionChange()) {
            if (!orm.isStartOffsetChanged() && !orm.isEndChanged()) {
                projectOrmDetail.applyRevertSupported(orm);
            }
            if (!orm.isStartIndexChanged() && !orm.isFollowsChanged()) {
                projectOrmDetail.applyRevertDefault(orm);
            }
            projectOrmDetail.refresh();
        }
    }

    /**
     * Inverse of insertProjectOrm: with no position change, it resets supported if start offset or
     * end changed and default if start index or follows changed.
     */
    void moveProjectOrm(ParserState orm) {
        if (!orm.hasPositionChange()) {
            if (orm.isStartOffsetChanged() || orm.isEndChanged()) {
                projectOrmDetail.applyResetSupported(orm);
            }
            if (orm.isStartIndexChanged() || orm.isFollowsChanged()) {
                projectOrmDetail.applyResetDefault(orm);
            }
            projectOrmDetail.refresh();
        }
    }

    /**
     * True when at least one overwrite branch of insertProjectOrm would run; the example above
     * gives true through the second branch.
     */
    boolean canInsertProjectOrm(ParserState orm) {
        if (orm.hasPositionChange()) {
            if (!orm.isStartOffsetChanged() && !orm.isEndChanged()) {
                return true;
            }
            if (!orm.isStartIndexChanged() && !orm.isFollowsChanged()) {
                return true;
            }
        }
        return false;
    }

    boolean canDeleteProjectOrm(ParserState orm) {
        if (orm.hasPositionChange()) {
            if (!orm.isStartOffsetChanged() && !orm.isEndChanged()) {
                return true;
            }
            if (!orm.isStartIndexChanged() && !orm.isFollowsChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one reset branch of moveProjectOrm would run.
     */
    boolean canMoveProjectOrm(ParserState orm) {
        if (!orm.hasPositionChange()) {
            if (orm.isStartOffsetChanged() || orm.isEndChanged()) {
                return true;
            }
            if (orm.isStartIndexChanged() || orm.isFollowsChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a clean view, acceptLocal runs only if neither hidden nor filtered items are shown; the
     * refresh runs for every clean view, even when acceptLocal was skipped.
     */
    public void insertLogicalView(ViewBuilder tree) {
        if (tree.isClean()) {
            if (!tree.isHiddenShown() && !tree.isFilteredShown()) {
                projectLogicalViewDetail.acceptLocal(tree);
            }
            projectLogicalViewDetail.refresh();
        }
    }

    /**
     * Mirrors insertLogicalView, but calls acceptRemote.
     */
    public void deleteLogicalView(ViewBuilder tree) {
        if (tree.isClean()) {
            if (!tree.isHiddenShown() && !tree.isFilteredShown()) {
                projectLogicalViewDetail.acceptRemote(tree);
            }
            projectLogicalViewDetail.refresh();
        }
    }

    /**
     * Runs only for a view that is not clean; discardAll runs if hidden, filtered or grouped items
     * are shown, and refresh runs either way.
     */
    public void moveLogicalView(ViewBuilder tree) {
        if (!tree.isClean()) {
            if (tree.isHiddenShown() || tree.isFilteredShown() || tree.isGroupedShown()) {
                projectLogicalViewDetail.discardAll(tree);
            }
            projectLogicalViewDetail.refresh();
        }
    }

    /**
     * Stricter than insertLogicalView's refresh path: a clean view that shows hidden items gives
     * false here, although insertLogicalView would still refresh it.
     */
    boolean canInsertLogicalView(ViewBuilder tree) {
        if (tree.isClean() && !tree.isHiddenShown() && !tree.isFilteredShown()) {
            return true;
        }
        return false;
    }

    boolean canDeleteLogicalView(ViewBuilder tree) {
        if (tree.isClean() && !tree.isHiddenShown() && !tree.isFilteredShown()) {
            return true;
        }
        return false;
    }

    /**
     * Also requires hasChanges, which moveLogicalView itself does not test.
     */
    boolean canMoveLogicalView(ViewBuilder tree) {
        if (!tree.isClean() && tree.hasChanges() && (tree.isHiddenShown() || tree.isFilteredShown() || tree.isGroupedShown())) {
            return true;
        }
        return false;
    }

    /**
     * A pending-base property is overwritten only if it is neither resolved nor skipped; refresh
     * runs for every pending-base property.
     */
    void insertProjectProperty(ProjectItemState property) {
        if (property.isPendingBase()) {
            if (!property.isResolved() && !property.isSkipped()) {
                projectPropertyDetail.overwriteProperty(property);
            }
            projectPropertyDetail.refresh();
        }
    }

    /**
     * Same conditions as insertProjectProperty, calling revertProperty instead.
     */
    void deleteProjectProperty(ProjectItemState property) {
        if (property.isPendingBase()) {
            if (!property.isResolved() && !property.isSkipped()) {
                projectPropertyDetail.revertProperty(property);
            }
            projectPropertyDetail.refresh();
        }
    }

    /**
     * Inverse test: with no pending base, a resolved or skipped property is reset, and refresh
     * runs regardless.
     */
    void moveProjectProperty(ProjectItemState property) {
        if (!property.isPendingBase()) {
            if (property.isResolved() || property.isSkipped()) {
                projectPropertyDetail.resetProperty(property);
            }
            projectPropertyDetail.refresh();
        }
    }

    /**
     * True exactly when insertProjectProperty would call overwriteProperty.
     */
    boolean canInsertProjectProperty(ProjectItemState property) {
        if (property.isPendingBase() && !property.isResolved() && !property.isSkipped()) {
            return true;
        }
        return false;
    }

    boolean canDeleteProjectProperty(ProjectItemState property) {
        if (property.isPendingBase() && !property.isResolved() && !property.isSkipped()) {
            return true;
        }
        return false;
    }

    /**
     * True exactly when moveProjectProperty would call resetProperty.
     */
    boolean canMoveProjectProperty(ProjectItemState property) {
        if (!property.isPendingBase() && (property.isResolved() || property.isSkipped())) {
            return true;
        }
        return false;
    }

    /**
     * Acts only when the report has text changes, then checks three independent pairs: title and
     * author gate overwriteName, document title and comment gate overwriteAuthor, and remarks and
     * footer gate overwriteDescription. With only the title and the footer changed, just
     * overwriteAuthor runs. Refresh follows in every case that passes the outer test.
     */
    void insertReport(ReportEntry report) {
        if (report.hasTextChanges()) {
            if (!report.getTitleChanged() && !report.getAuthorChanged()) {
                reportDetail.overwriteName(report);
            }
            if (!report.getDocumentTitleChanged() && !report.getCommentChanged()) {
                reportDetail.overwriteAuthor(report);
            }
            if (!report.getRemarksChanged() && !report.getFooterChanged()) {
                reportDetail.overwriteDescription(report);
            }
            reportDetail.refresh();
        }
    }

    /**
     * Same three pairs as insertReport, calling the revert operations.
     */
    void deleteReport(ReportEntry report) {
        if (report.hasTextChanges()) {
            if (!report.getTitleChanged() && !report.getAuthorChanged()) {
                reportDetail.revertName(report);
            }
            if (!report.getDocumentTitleChanged() && !report.getCommentChanged()) {
                reportDetail.revertAuthor(report);
            }
            if (!report.getRemarksChanged() && !report.getFooterChanged()) {
                reportDetail.revertDescription(report);
            }
            reportDetail.refresh();
        }
    }

    /**
     * Inverse of insertReport: with no text changes, each pair that has at least one change
     * triggers its reset, so title changed alone resets only the name.
     */
    void moveReport(ReportEntry report) {
        if (!report.hasTextChanges()) {
            if (report.getTitleChanged() || report.getAuthorChanged()) {
                reportDetail.resetName(report);
            }
            if (report.getDocumentTitleChanged() || report.getCommentChanged()) {
                reportDetail.resetAuthor(report);
            }
            if (report.getRemarksChanged() || report.getFooterChanged()) {
                reportDetail.resetDescription(report);
            }
            reportDetail.refresh();
        }
    }

    /**
     * True when any of insertReport's three branches would run; false whenever there are no text
     * changes.
     */
    boolean canInsertReport(ReportEntry report) {
        if (report.hasTextChanges()) {
            if (!report.getTitleChanged() && !report.getAuthorChanged()) {
                return true;
            }
            if (!report.getDocumentTitleChanged() && !report.getCommentChanged()) {
                return true;
            }
            if (!report.getRemarksChanged() && !report.getFooterChanged()) {
                return true;
            }
        }
        return false;
    }

    boolean canDeleteReport(ReportEntry report) {
        if (report.hasTextChanges()) {
            if (!report.getTitleChanged() && !report.getAuthorChanged()) {
                return true;
            }
            if (!report.getDocumentTitleChanged() && !report.getCommentChanged()) {
                return true;
            }
            if (!report.getRemarksChanged() && !report.getFooterChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any of moveReport's three reset branches would run.
     */
    boolean canMoveReport(ReportEntry report) {
        if (!report.hasTextChanges()) {
            if (report.getTitleChanged() || report.getAuthorChanged()) {
                return true;
            }
            if (report.getDocumentTitleChanged() || report.getCommentChanged()) {
                return true;
            }
            if (report.getRemarksChanged() || report.getFooterChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the options need restoring, markOverwritten runs only if neither the text nor the
     * options changed; refresh runs whenever restore is needed.
     */
    void insertReportOptions(ReportOptions options) {
        if (options.needsRestore()) {
            if (!options.getTextChanged() && !options.getOptionsChanged()) {
                reportOptionsDetail.markOverwritten(options);
            }
            reportOptionsDetail.refresh();
        }
    }

    /**
     * Same conditions as insertReportOptions, calling revert.
     */
    void deleteReportOptions(ReportOptions options) {
        if (options.needsRestore()) {
            if (!options.getTextChanged() && !options.getOptionsChanged()) {
                reportOptionsDetail.revert(options);
            }
            reportOptionsDetail.refresh();
        }
    }

    /**
     * Inverse test: when no restore is needed, a text or options change triggers reset.
     */
    void moveReportOptions(ReportOptions options) {
        if (!options.needsRestore()) {
            if (options.getTextChanged() || options.getOptionsChanged()) {
                reportOptionsDetail.reset(options);
            }
            reportOptionsDetail.refresh();
        }
    }

    /**
     * True exactly when insertReportOptions would call markOverwritten.
     */
    boolean canInsertReportOptions(ReportOptions options) {
        if (options.needsRestore() && !options.getTextChanged() && !options.getOptionsChanged()) {
            return true;
        }
        return false;
    }

    boolean canDeleteReportOptions(ReportOptions options) {
        if (options.needsRestore() && !options.getTextChanged() && !options.getOptionsChanged()) {
            return true;
        }
        return false;
    }

    /**
     * True exactly when moveReportOptions would call reset.
     */
    boolean canMoveReportOptions(ReportOptions options) {
        if (!options.needsRestore() && (options.getTextChanged() || options.getOptionsChanged())) {
            return true;
        }
        return false;
    }

    /**
     * For a reorderable index, the revision is overwritten only if the index is neither dirty nor
     * disabled; refresh runs for every reorderable index.
     */
    void insertDiagramIndex(DiagramOrder index) {
        if (index.canReorder()) {
            if (!index.isDirty() && !index.isDisabled()) {
                diagramIndexDetail.overwriteRevision(index);
            }
            diagramIndexDetail.refresh();
        }
    }

    /**
     * Same conditions as insertDiagramIndex, calling revertRevision.
     */
    void deleteDiagramIndex(DiagramOrder index) {
        if (index.canReorder()) {
            if (!index.isDirty() && !index.isDisabled()) {
                diagramIndexDetail.revertRevision(index);
            }
            diagramIndexDetail.refresh();
        }
    }

    /**
     * Inverse test: a non-reorderable index that is dirty or disabled is reset, and refresh runs
     * for every non-reorderable index.
     */
    void moveDiagramIndex(DiagramOrder index) {
        if (!index.canReorder()) {
            if (index.isDirty() || index.isDisabled()) {
                diagramIndexDetail.resetRevision(index);
            }
            diagramIndexDetail.refresh();
        }
    }

    /**
     * True exactly when insertDiagramIndex would call overwriteRevision.
     */
    boolean canInsertDiagramIndex(DiagramOrder index) {
        if (index.canReorder() && !index.isDirty() && !index.isDisabled()) {
            return true;
        }
        return false;
    }

    boolean canDeleteDiagramIndex(DiagramOrder index) {
        if (index.canReorder() && !index.isDirty() && !index.isDisabled()) {
            return true;
        }
        return false;
    }

    /**
     * True exactly when moveDiagramIndex would call resetRevision.
     */
    boolean canMoveDiagramIndex(DiagramOrder index) {
        if (!index.canReorder() && (index.isDirty() || index.isDisabled())) {
            return true;
        }
        return false;
    }

    /**
     * Needs a pending translation and an editor from findNickNameEditor; for an entry type with no
     * editor, nothing happens.
     */
    void insertNickName(EntryState nickName) {
        if (nickName.hasPendingTranslation()) {
            // This local shadows the panel field for the rest of the block.
            ValueConflictPanel panel = findNickNameEditor(nickName);
            if (panel != null) {
                panel.applyLocal(nickName);
                panel.refresh();
            }
        }
    }

    /**
     * Same conditions as insertNickName, applying the remote value instead of the local one.
     */
    void deleteNickName(EntryState nickName) {
        if (nickName.hasPendingTranslation()) {
            ValueConflictPanel panel = findNickNameEditor(nickName);
            if (panel != null) {
                panel.applyRemote(nickName);
                panel.refresh();
            }
        }
    }

    /**
     * No pending-translation test here, unlike canMoveNickName; clearLocal runs whenever an editor
     * is found.
     */
    void moveNickName(EntryState nickName) {
        ValueConflictPanel panel = findNickNameEditor(nickName);
        if (panel != null) {
            panel.clearLocal(nickName);
            panel.refresh();
        }
    }

    /**
     * True for any entry with a pending translation, including entry types that findNickNameEditor
     * maps to no panel.
     */
    boolean canInsertNickName(EntryState nickName) {
        return nickName.hasPendingTranslation();
    }

    boolean canDeleteNickName(EntryState nickName) {
        return nickName.hasPendingTranslation();
    }

    /**
     * True only without a pending translation and when the entry is hidden or marked.
     */
    boolean canMoveNickName(EntryState nickName) {
        if (!nickName.hasPendingTranslation()) {
            return nickName.isHidden() || nickName.isMarked();
        }
        return false;
    }

    /**
     * TaggedEntry is tested first, so an entry that is both a TaggedEntry and a PlainEntry goes to
     * the value panel. Any other type gives null.
     */
    private ValueConflictPanel findNickNameEditor(EntryState entry) {
        if (entry instanceof TaggedEntry) {
            return nickNameValueDetail;
        } else if (entry instanceof PlainEntry) {
            return nickNameDocumentationDetail;
        }
        return null;
    }

    /**
     * Delegates to the tree panel, without touching the detail cards.
     */
    public void refreshTree() {
        modelTree.refresh();
    }

    /**
     * A second call with the same key replaces the stored action.
     */
    void putState(String nodeKey, EditAction taskState) {
        stateByKey.put(nodeKey, taskState);
    }

    /**
     * Returns null for a key that was never stored or has been removed.
     */
    EditAction getState(String nodeKey) {
        return (EditAction) stateByKey.get(nodeKey);
    }

    void removeState(String nodeKey) {
        stateByKey.remove(nodeKey);
    }

    /**
     * Looks up a schema by model type through the model registry and caches the result per type. A
     * failed lookup is logged and gives null.
     */
    public ElementSchema getSchema(String modelType) {
        // The first call creates the cache and fetches directly, without reading from it.
        if (schemaCache == null) {
            schemaCache = new HashMap();
            // This first-call branch catches Throwable, so errors are logged too; the later branch
            // catches only Exception.
            try {
                ElementSchema schema = app.model.ModelRegistry.getInstance().getSchema(modelType);
                schemaCache.put(modelType, schema);
                return schema;
            } catch (Throwable ex) {
                Logger.error("Model's schema not found: " + modelType);
                Logger.logException(ex);
            }
            // After a failed first call the cache exists but is empty, so the next call for the
            // same type takes the lookup branch below and fetches again.
            return null;
        }
        ElementSchema schema = (ElementSchema) schemaCache.get(modelType);
        // A missing entry and a cached null look the same, so a type whose schema came back null
        // is fetched again on every call.
        if (schema == null) {
            try {
                schema = app.model.ModelRegistry.getInstance().getSchema(modelType);
                schemaCache.put(modelType, schema);
                return schema;
            } catch (Exception ex) {
                Logger.error("Model's schema not found: " + modelType);
                Logger.logException(ex);
            }
            return null;
        }
        return schema;
    }
    // Accessors

    public ArchiveWriter getContext() {
        // Returns the ArchiveWriter passed to the constructor as bookFile.
        return context;
    }

    public DiagramElementSet getModel() {
        return model;
    }

    /**
     * The result comes entirely from the tree's hasChanges, with the closing flag passed through
     * unchanged.
     */
    public boolean validateModel(boolean closing) {
        return modelTree.hasChanges(closing);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Builds a new LegendDialog and shows it through DialogUtils, relative to this editor's root
     * component.
     */
    final void registerListeners() {
        LegendDialog legend = new LegendDialog();
        DialogUtils.showDialog(getComponent(), legend);
    }

    /**
     * Returns the shared PropertyPanel behind the model detail card, the same one both nick-name
     * panels were given.
     */
    public PropertyPanel getDetailPanel() {
        return modelDetail;
    }
}
