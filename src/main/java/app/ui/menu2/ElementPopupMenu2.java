/*
 * Builds the context menu for a diagram shown in a tree view and routes each item to a small
 * ActionListener that calls back into this menu. setElement must run first: it stores the diagram
 * and the panel, and then buildMenu chooses items from the given model, reference mode,
 * ElementFilter, the platform flags and the teamwork state. The action classes read element3,
 * element and model from this object, or call its package-private helpers that open, close,
 * rename, delete or detach the diagram. The build ends with the base class's completeMenu.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import app.copyrefactor.CopyRefactor;
import app.dependents.ExplorerUtils;
import app.dependents.FileOpener;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.diagram.SettingElement;
import app.undo4.UndoManager2;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.moverefactor.MoveRefactor;
import app.config2.PlatformFlags;
import app.project.Project2;
import app.config.AppSettings;
import app.galriza.BaseTreeView;
import app.undo.CompoundEdit;
import app.undo.MoveDiagramEdit;

public class ElementPopupMenu2 extends PropertyMenuBase {
    /**
     * The diagram the menu acts on; only setElement assigns it, and several action classes read it
     * directly.
     */
    Diagram2 element3;
    private JMenuItem openItem = new JMenuItem();
    private JMenuItem closeItem = new JMenuItem();
    private JMenuItem openModelSpecItem = new JMenuItem();
    private JMenuItem openDiagramSpecItem = new JMenuItem();
    /**
     * These three items take their text and icons from base-class fields at construction;
     * buildMenu only attaches their listeners and adds them.
     */
    private JMenuItem editLinkItem = new JMenuItem(renameText, appIcon);
    private JMenuItem clearModelItem = new JMenuItem(deleteText, deleteIcon);
    private JMenuItem clearDiagramItem = new JMenuItem(detachFromParentText, appIcon);
    /**
     * Optional model; when non-null, buildMenu offers its specification, and the two clear actions
     * rebuild the tree root after acting.
     */
    final ModelElement3 model;

    public ElementPopupMenu2(ModelElement3 model) {
        this.model = model;
    }

    /**
     * Any element that is not a Diagram2 is ignored and no items are built; otherwise both the
     * diagram and the panel are stored before buildMenu, which reads both.
     */
    public void setElement(Object element, BaseTreeView panel) {
        if (element instanceof Diagram2 ) {
            element3 = (Diagram2) element;
            this.element = panel;
            buildMenu();
        }
    }

    @Override
    protected void buildMenu() {

        // The model-specification item appears only when a model was passed to the constructor.
        if (model != null) {
            openModelSpecItem.setText(ExplorerUtils.formatActionLabel(
                    LanguageManager.getInstance(), "Open", model,"Model Specification..."));
            openModelSpecItem.setIcon(openSpecificationIcon);
            openModelSpecItem.addActionListener(new OpenModelSpecAction(this));
            add(openModelSpecItem);
        }
        // Only diagrams that report a specification get the diagram-specification item.
        if (element3.hasSpecification()) {
            openDiagramSpecItem.setText(ExplorerUtils.formatActionLabel(
                    LanguageManager.getInstance(), "Open", element3,"Diagram Specification..."));
            openDiagramSpecItem.setIcon(openSpecificationIcon);
            openDiagramSpecItem.addActionListener(new OpenDiagramSpecAction(this));
            add(openDiagramSpecItem);
        }
        openItem.setText(LanguageManager.getInstance().translate("Open") + " " + NameUtil.getDisplayName(element3));
        openItem.setIcon(fileOpenIcon);
        openItem.addActionListener(new OpenAction(this));
        add(openItem);

        // The close item is offered only when isVpActive is false, and it is enabled only when the
        // diagram has a diagram model that allows closing it.
        if (!AppSettings.getInstance().isVpActive()) {
            closeItem.setText(LanguageManager.getInstance().translate("Close") + " " + NameUtil.getDisplayName(element3));
            closeItem.setIcon(fileCloseIcon);
            closeItem.addActionListener(new CloseAction(this));
            add(closeItem);
            if (element3.getDiagramModel() != null) {
                closeItem.setEnabled(element3.getDiagramModel().canClose(element3));
            } else {
                closeItem.setEnabled(false);
            }
        }
        // Read once here and reused by the link, refactor, edit, clear and parent-model sections
        // below.
        final boolean enabled = PlatformFlags.advancedEnabled;
        // Outside reference mode the full editing set is offered; in reference mode only the
        // copy-to-current-project refactor is.
        if (!element.isReferenceMode()) {
            if (ElementFilter.accepts(element3)) {
                JMenuItem showLinkItem = new JMenuItem("Show Link...");
                showLinkItem.setIcon(appIcon);
                showLinkItem.addActionListener(new ShowLinkAction(this));
                add(showLinkItem);
                if (enabled) {
                    addSeparator();
                    if (element3.getDiagramModel() != null) {
                        Project2 project = element.getProject();
                        // The move refactor is offered only when MoveRefactor accepts the panel's
                        // project for this single diagram; that same project is handed to the
                        // action.
                        if (new MoveRefactor().canRefactor(project,new Diagram2[]{element3})) {
                            // the section title brings its own separation, so drop a trailing separator
                            int index = getComponentCount();
                            // For example, when the last component is the separator just added
                            // after Show Link, it is removed so the section title follows Show
                            // Link directly.
                            if (index > 0) {
                                if (getComponent(index - 1) instanceof JSeparator) {
                                    remove(index - 1);
                                }
                            }
                            addSectionTitle(LanguageManager.getInstance().translate("Referenced Project"));
                            JMenuItem refactorToReferencedItem = new JMenuItem("Refactor to Referenced Project...");
                            refactorToReferencedItem.setIcon(appIcon);
                            refactorToReferencedItem.addActionListener(new RefactorToReferencedAction(this,project));
                            add(refactorToReferencedItem);
                            addSeparator();
                        }
                    }
                    editLinkItem.addActionListener(new EditLinkAction(this));
                    add(editLinkItem);
                }
            }
            if (enabled) {
                // The delete item also appears for SettingElement diagrams that ElementFilter does
                // not accept, but detach and add-parent need ElementFilter.
                if ((ElementFilter.accepts(element3)) || (element3 instanceof SettingElement)) {
                    clearModelItem.addActionListener(new ClearModelAction(this));
                    add(clearModelItem);
                }
                if (ElementFilter.accepts(element3)) {
                    clearDiagramItem.addActionListener(new ClearDiagramAction(this));
                    add(clearDiagramItem);
                    // The add-parent item appears when the diagram has no parent model or the
                    // parent's name differs from the title: a diagram titled Orders under model
                    // Sales gets it, one under a model named Orders does not.
                    Boolean needAdd = Boolean.FALSE;
                    ModelElement3 parentModel = element3.getParentModel();
                    if (parentModel == null) {
                        needAdd = Boolean.TRUE;
                    } else if (parentModel != null) {
                        if (!parentModel.getName().equals(element3.getTitle())) {
                            needAdd = Boolean.TRUE;
                        }
                    }
                    if (needAdd) {
                        JMenuItem addParentItem = new JMenuItem(
                                LanguageManager.getInstance().formatOne("Add {0} Parent Model", element3.getTitle()),
                                appIcon);
                        addParentItem.addActionListener(new ParentModelAction(this));
                        add(addParentItem);
                    }
                }
            }
            // Teamwork items need both platform flags and a teamwork project; each item's enabled
            // state comes from the teamwork object.
            if (PlatformFlags.advancedEnabled && (PlatformFlags.teamworkEnabled) ) {
                if (element.getProject().isTeamworkProject()) {
                    addSeparator();
                    JMenuItem checkInItem = new JMenuItem();
                    checkInItem.setText(LanguageManager.getInstance().translate("Commit..."));
                    checkInItem.setIcon(IconLoader.load("icons/teamworkserver/CheckIn.png"));

                    checkInItem.setEnabled(element.getTeamwork().canCommit());
                    checkInItem.addActionListener(new CommitAction(this));

                    add(checkInItem);
                    // History needs both project-level availability and support for this diagram
                    // type.
                    if (element.getTeamwork().isHistoryAvailable(element.getProject())
                            && ElementFilter.supportsHistory(element3.getDiagramType())) {
                        JMenuItem menuItem = new JMenuItem();
                        menuItem.setText(LanguageManager.getInstance().
                                translate(element3 instanceof SettingElement ?
                                        "Visual History of Setting..." :
                                        "Visual History..." ));
                        menuItem.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
                        menuItem.setEnabled(element.getTeamwork().canShowHistory(element.getProject()));
                        menuItem.addActionListener(new VisualHistoryAction(this));
                        add(menuItem);
                    }
                }
            }
        } else {
            // In reference mode the project comes from the diagram's own model rather than from
            // the panel, and nothing is offered when that model is null.
            Diagram2 diagram = element3;
            DiagramModel2 diagramModel = diagram.getDiagramModel();
            if (diagramModel != null) {
                Project2 project = diagramModel.getProject();
                if (new CopyRefactor().canRefactor(project,new Diagram2[]{diagram})) {
                    addSectionTitle(LanguageManager.getInstance().translate("Referenced Project"));
                    JMenuItem refactorToCurrentItem = new JMenuItem("Refactor to Current Project...");
                    refactorToCurrentItem.setIcon(appIcon);
                    refactorToCurrentItem.addActionListener(new RefactorToCurrentAction(this));
                    add(refactorToCurrentItem);
                }
            }
        }
        addSeparator();
        if (PlatformFlags.advancedEnabled && PlatformFlags.matrixDiagramEnabled) {
            if (ElementFilter.accepts(element3, false) && !(element3 instanceof SettingElement)) {
                String modelDiagramTypeName = element3.getDiagramType();
                // These diagram types never get the matrix-diagram item, even when the filters
                // accept them.
                if (!(modelDiagramTypeName.equals("WSDLDiagram") ||
                        modelDiagramTypeName.equals("CRCCardDiagram") ||
                        modelDiagramTypeName.equals("AnalysisDiagram") ||
                        modelDiagramTypeName.equals("MatrixDiagram") ||
                        modelDiagramTypeName.equals("ChartDiagram") ||
                        modelDiagramTypeName.equals("ReportDiagram") ||
                        modelDiagramTypeName.equals("WFWebDiagram") ||
                        modelDiagramTypeName.equals("WFAndroidPhoneDiagram") ||
                        modelDiagramTypeName.equals("WFAndroidTabletDiagram") ||
                        modelDiagramTypeName.equals("WFIPhoneDiagram") ||
                        modelDiagramTypeName.equals("WFIPadDiagram") ||
                        modelDiagramTypeName.equals("WFDesktopDiagram"))) {
                    JMenuItem menuItem = new JMenuItem();
                    menuItem.setText(LanguageManager.getInstance().translate("Create Matrix Diagram..."));
                    menuItem.setIcon(Icons.matrixDiagramIcon);
                    menuItem.addActionListener(new MatrixDiagramAction(this));
                    add(menuItem);
                    addSeparator();
                }
            }
        }
        // The base class finishes the menu after every item above has been added.
        completeMenu();
    }

    /**
     * Opens the diagram specification through the diagram's model, with the popup invoker as
     * parent, then returns focus to the tree view.
     */
    @Override
    protected void selectElement() {
        Diagram2 diagram = element3;
        diagram.getDiagramModel().openSpecification(getInvoker(), element3, false);
        element.requestFocus();
    }

    /**
     * Opens the diagram with FileOpener, with the popup invoker as parent; OpenAction calls this.
     */
    final void getSelectedDbTables() {
        FileOpener.openModel(element3,getInvoker());
    }

    /**
     * Closes the diagram through its diagram model; CloseAction calls this.
     */
    final void getSelectedGlossaries() {
        Diagram2 diagram = element3;
        diagram.getDiagramModel().close(element3);
    }

    /**
     * Has the tree view rename its selection; EditLinkAction calls this.
     */
    final void getSelectedNodeObjects() {
        element.renameSelected();
    }

    // Detaches the diagram from its parent model, recording an undo edit when possible.
    final void getSelectedResourceObjects() {
        CompoundEdit cEdit = new CompoundEdit();
        // begin and end bracket the removal, and end runs even when there is no parent and nothing
        // changes.
        cEdit.begin(0);
        UndoManager2 m = UndoManager2.getCurrent();
        // An edit is recorded only when a current undo manager exists, is enabled and is not
        // running.
        boolean recordEdit = m != null && m.isEnabled() && !m.isRunning();
        Diagram2 diagram = element3;
        ModelElement3 parentModel = diagram.getParentModel();
        if (parentModel != null) {
            if (recordEdit) {
                // The edit is remembered before removeSubDiagram runs, while the parent still
                // holds the diagram.
                m.remember(new MoveDiagramEdit(parentModel,diagram,false));
            }
            parentModel.removeSubDiagram(diagram);
        }
        cEdit.end();
    }

    /**
     * Deletes the tree view's selected items; ClearModelAction calls this.
     */
    final void addModelMenu() {
        element.deleteSelectedItems();
    }
}
