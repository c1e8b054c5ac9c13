/*
 * Builds the right-click menu for one diagram shown in a tree view. bindTarget stores the diagram
 * and the tree, then getSelectedGlossaries appends the groups in a fixed order: open and close,
 * link, locking, refresh, nickname, matrix and analysis, teamwork, inherited teamwork and
 * hierarchy items, referenced-project refactoring, navigation, removal, update and mode items.
 * Whether a group appears depends on platform flags, on canEdit (the diagram is supported and
 * belongs to the tree's own project), and on the diagram's class or type string. Each item gets a
 * small listener holding this menu, which reads element and tree or calls the final helpers here
 * when the item is chosen.
 */
package app.ui.menu2;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.dependents.ElementActionHandler;
import app.dependents.ExplorerEvents;
import app.dependents.ExplorerUtils;
import app.dependents.FileOpener;
import app.diagram.tree.DiagramElementNode;
import app.diagram.tree.DiagramElementNode2;
import app.dropdown.TextValue;
import app.galriza.BaseTreeView;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.moverefactor.MoveRefactor;
import app.copyrefactor.CopyRefactor;
import app.model.ContentTypes;
import app.model.Lock;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.icons.MenuIcons;
import app.diagram.Diagram2;
import generated.DataTableDiagramUI;
import app.filter.ElementFilter;
import generated.FishboneDiagramUI;
import app.model.FrameElement;
import generated.ArchitectureRoadmapUI;
import generated.MaturityAnalysisUI;
import generated.MigrationRoadmapUI;
import app.model.NoteElement;
import app.model.ProfileElement;
import app.diagram.SettingElement;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class DiagramPopupMenu3 extends DiagramPopupMenu2 {
    /**
     * The diagram the menu acts on. It is package-private so the listener classes can read it when
     * an item is chosen. It stays null until bindTarget receives a Diagram2.
     */
    Diagram2 element;
    /**
     * The text, icon and listener of these three items are set while building; the last three
     * items get their label and icon at construction.
     */
    private JMenuItem openItem = new JMenuItem();
    private JMenuItem closeItem = new JMenuItem();
    private JMenuItem showItem = new JMenuItem();
    private JMenuItem expandItem = new JMenuItem(expandText, diagramIcon);
    private JMenuItem refreshItem2 = new JMenuItem(refreshText, refreshIcon);
    private JMenuItem removeItem = new JMenuItem(removeText, diagramIcon);
    
    @Override
    public void bindTarget(Object value, BaseTreeView sourceTree) {
        // Any value that is not a Diagram2 is ignored and leaves the menu unchanged. tree is set
        // before building because most steps read its project.
        if ( value instanceof Diagram2 ) {
            this.element = (Diagram2) value;
            this.tree = sourceTree;
            this.getSelectedGlossaries();
        }
    }
    
    /**
     * Appends every item for the bound diagram in display order. canEdit holds only when
     * ElementFilter supports the diagram (second argument false) and the diagram model's project
     * is the same object as the tree's project. The comparison is by identity, not equals.
     */
    private void getSelectedGlossaries() {
        boolean canEdit = ElementFilter.isSupported(this.element, false) && this.element.getDiagramModel().getProject() == this.tree.getProject();
        // Openable diagrams get an extra item labelled as the diagram's specification. It runs
        // OpenDiagramListener, which opens the diagram through its model and gives focus back to
        // the tree.
        if (this.element.isOpenable()) {
            this.showItem.setText(ExplorerUtils.openSpecificationLabel(LanguageManager.getInstance(), this.element));
            this.showItem.setIcon(showIcon);
            this.showItem.addActionListener(new OpenDiagramListener(this));
            add(showItem);
        }
        // The Open item, labelled with the translated word plus the diagram's name, runs
        // ShowDiagramListener, which opens the model through FileOpener.
        this.openItem.setText(LanguageManager.getInstance().translate("Open") + " " + NameUtil.nameOf(this.element));
        this.openItem.setIcon(openIcon);
        this.openItem.addActionListener(new ShowDiagramListener(this));
        this.add(this.openItem);
        // Close is offered only while the Vp setting is inactive. It removes the diagram from its
        // model, and it is enabled only when that model exists and reports that it can close this
        // diagram.
        if (!AppSettings.getInstance().isVpActive()) {
            this.closeItem.setText(LanguageManager.getInstance().translate("Close") + " " + NameUtil.nameOf(this.element));
            this.closeItem.setIcon(closeIcon);
            this.closeItem.addActionListener(new DeleteDiagramListener(this));
            this.add(this.closeItem);
            if (this.element.getDiagramModel() != null) {
                this.closeItem.setEnabled(this.element.getDiagramModel().canClose(this.element));
            }
            else {
                this.closeItem.setEnabled(false);
            }
        }
        // projectEnabled covers diagrams of the tree's own project; editableEnabled covers
        // SettingElement diagrams that fail canEdit. Both need the EL2 flag, and they test canEdit
        // in opposite ways, so at most one of them is true.
        boolean projectEnabled = PlatformFlags.enabledEL2 && canEdit;
        boolean editableEnabled = PlatformFlags.enabledEL2 && !canEdit && this.element instanceof SettingElement;
        this.addSeparator();
        // Show Link is added for every diagram, between two separators, and its label is not
        // passed through translation.
        JMenuItem showLinkItem = new JMenuItem("Show Link...");
        showLinkItem.setIcon(diagramIcon);
        showLinkItem.addActionListener(new ShowLinkListener(this));
        add(showLinkItem);
        this.addSeparator();
        // Locking group: Expand first, then either Lock or Unlock, depending on whether the
        // element is locked at the moment the menu is built.
        if (projectEnabled) {
            this.expandItem.addActionListener(new ExpandTreeListener(this));
            this.add(this.expandItem);
            // The lock is read before the lock item is chosen. A non-null lock adds Configure Lock
            // after it, whether or not the diagram is currently locked.
            Lock lock = this.element.getLock(true);
            if (!this.element.isElementLocked()) {
                JMenuItem lockItem = new JMenuItem(LanguageManager.getInstance().translate("Lock..."));
                lockItem.setIcon(IconLoader.load("icons/JALTATOR/toolbar/LockDiagram.png"));
                lockItem.addActionListener(new LockListener(this));
                this.add(lockItem);
            }
            else {
                JMenuItem unlockItem = new JMenuItem(LanguageManager.getInstance().translate("Unlock..."));
                unlockItem.setIcon(IconLoader.load("icons/JALTATOR/toolbar/LockDiagram.png"));
                unlockItem.addActionListener(new UnlockListener(this));
                this.add(unlockItem);
            }
            if (lock != null) {
                JMenuItem configureItem = new JMenuItem(LanguageManager.getInstance().translate("Configure Lock..."));
                configureItem.setIcon(Icons.defaultIcon);
                configureItem.addActionListener(new ConfigureLockListener(this));
                this.add(configureItem);
            }
        }
        // Refresh appears in either editable case, so a SettingElement outside the tree's project
        // still gets it even though it gets no locking items.
        final boolean hasExtendedLockingItems = projectEnabled || editableEnabled;
        if (hasExtendedLockingItems) {
            this.refreshItem2.addActionListener(new RefreshTreeListener(this));
            this.add(this.refreshItem2);
        }
        if (projectEnabled) {
            JMenuItem nickEditItem = new JMenuItem();
            nickEditItem.setText(LanguageManager.getInstance().translate("Edit Nickname..."));
            nickEditItem.setIcon(Icons.defaultIcon);
            // Edit Nickname is enabled only when the diagram is writable and the project's
            // nickname table returns at least one nickname; a null or empty array gives a disabled
            // item. The listener is attached only when the item is enabled, but the item is added
            // either way.
            String[] nicknames = this.tree.getProject().getModelRepository().getNicknameTable().getNicknames();
            nickEditItem.setEnabled(!this.element.isReadOnly() && nicknames != null && nicknames.length > 0);
            if (nickEditItem.isEnabled()) {
                nickEditItem.addActionListener(new EditNicknameListener(this));
            }
            this.add(nickEditItem);
        }
        // Setting, profile, frame and note elements, and the five listed generated diagram UIs,
        // skip the matrix and analysis group. Casting to Object lets each instanceof test compile
        // whatever the relation of those types to Diagram2.
        final boolean special = this.element instanceof SettingElement || this.element instanceof ProfileElement || (Object) this.element instanceof MaturityAnalysisUI || (Object) this.element instanceof FishboneDiagramUI || (Object) this.element instanceof DataTableDiagramUI || (Object) this.element instanceof ArchitectureRoadmapUI || (Object) this.element instanceof MigrationRoadmapUI || this.element instanceof FrameElement || this.element instanceof NoteElement;
        if (!special) {
            JMenuItem matrixItem = null;
            JMenuItem analysisItem = null;
            // Create Matrix needs the EL2 and DL flags, the same supported and same-project test
            // as canEdit, and a type outside the twelve listed. For example, a ReportDiagram or
            // ChartDiagram gets no matrix item.
            if ((PlatformFlags.enabledEL2 && PlatformFlags.enabledDL) && ElementFilter.isSupported(this.element, false) && this.element.getDiagramModel().getProject() == this.tree.getProject()) {
                final String diagramType = this.element.getDiagramType();
                final boolean noMatrix = diagramType.equals("WSDLDiagram") || diagramType.equals("CRCCardDiagram") || diagramType.equals("AnalysisDiagram") || diagramType.equals("MatrixDiagram") || diagramType.equals("ChartDiagram") || diagramType.equals("ReportDiagram") || diagramType.equals("WFWebDiagram") || diagramType.equals("WFAndroidPhoneDiagram") || diagramType.equals("WFAndroidTabletDiagram") || diagramType.equals("WFIPhoneDiagram") || diagramType.equals("WFIPadDiagram") || diagramType.equals("WFDesktopDiagram");
                if (!noMatrix) {
                    matrixItem = new JMenuItem();
                    matrixItem.setText(LanguageManager.getInstance().translate("Create Matrix Diagram..."));
                    matrixItem.setIcon(Icons.defaultIcon);
                    matrixItem.addActionListener(new CreateMatrixListener(this));
                }
            }
            // Analysis needs the EL2 and CV flags plus projectEnabled, and it excludes only
            // ReportDiagram and the six WF types. So a MatrixDiagram can get Analysis but not
            // Create Matrix.
            if ((PlatformFlags.enabledEL2 && PlatformFlags.enabledCV) && projectEnabled) {
                final String diagramType = this.element.getDiagramType();
                final boolean noAnalysis = diagramType.equals("ReportDiagram") || diagramType.equals("WFWebDiagram") || diagramType.equals("WFAndroidPhoneDiagram") || diagramType.equals("WFAndroidTabletDiagram") || diagramType.equals("WFIPhoneDiagram") || diagramType.equals("WFIPadDiagram") || diagramType.equals("WFDesktopDiagram");
                if (!noAnalysis) {
                    analysisItem = new JMenuItem();
                    analysisItem.setText(LanguageManager.getInstance().translate("Analysis..."));
                    analysisItem.setIcon(Icons.defaultIcon);
                    analysisItem.addActionListener(new AnalysisListener(this));
                }
            }
            // Both items are built first and added together, so the group's separator appears only
            // when at least one of them exists.
            if (matrixItem != null || analysisItem != null) {
                this.addSeparator();
                if (matrixItem != null) {
                    this.add(matrixItem);
                }
                if (analysisItem != null) {
                    this.add(analysisItem);
                }
            }
        }
        // The teamwork section needs the EL2 and AJ flags, a teamwork project, and a diagram from
        // the tree's own project. It opens with a translated Teamwork label.
        if ((PlatformFlags.enabledEL2 && PlatformFlags.enabledAJ) && this.tree.getProject().isTeamwork() && this.element.getDiagramModel().getProject() == this.tree.getProject()) {
            this.add(new TextValue(LanguageManager.getInstance().translate("Teamwork")));
            JMenuItem commitItem = new JMenuItem();
            commitItem.setText(LanguageManager.getInstance().translate("Commit..."));
            commitItem.setIcon(IconLoader.load("icons/teamworkserver/CheckIn.png"));
            // Commit is always shown in this section, but only a remote project can enable it, and
            // then canCommit decides. For other projects it is disabled and gets no listener.
            if (this.tree.getProject().isRemote() ) {
                commitItem.setEnabled(this.tree.getTeamwork().canCommit());
                commitItem.addActionListener(new CommitListener(this));
            }
            else {
                commitItem.setEnabled(false);
            }
            this.add(commitItem);
            // Visual History needs the teamwork to report history for the project and the diagram
            // type to be versioned. Its label changes for SettingElement, and canShowHistory
            // decides whether it is enabled.
            if (this.tree.getTeamwork().hasHistory(this.tree.getProject())) {
                final boolean versioned = ElementFilter.isVersioned(this.element.getDiagramType());
                if (versioned) {
                    JMenuItem visualHistoryItem = new JMenuItem();
                    visualHistoryItem.setText(LanguageManager.getInstance().translate((this.element instanceof SettingElement) ? "Visual History of Setting..." : "Visual History..."));
                    visualHistoryItem.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
                    visualHistoryItem.setEnabled(this.tree.getTeamwork().canShowHistory(this.tree.getProject()));
                    visualHistoryItem.addActionListener(new VisualHistoryListener2(this));
                    this.add(visualHistoryItem);
                }
            }
            // With teamwork policy 1, Revision History may follow; getSelectedDbTables applies
            // further conditions and can add nothing.
            if (OptionsRegistry.getInstance().getGeneralOptions().getTeamworkPolicy() == 1) {
                this.getSelectedDbTables();
            }
        }
        // Report diagrams get no inherited teamwork items even when they are editable.
        if (canEdit && !this.element.getDiagramType().equals("ReportDiagram")) {
            this.addSeparator();
            this.addTeamworkItems();
        }
        // Hierarchy items need the AH flag, canEdit, and a diagram that reports itself as
        // hierarchical.
        if (PlatformFlags.enabledAH && canEdit && this.element.isHierarchical()) {
            this.addHierarchicalItems();
        }
        // The move-refactor section appears only when MoveRefactor accepts this single diagram for
        // the tree's project.
        if (new MoveRefactor().isMovable(this.tree.getProject(), new Diagram2[] { this.element })) {
            // keep a trailing separator below the inserted section
            final Component comp = this.getComponent(this.getComponentCount()-1);
            if (comp instanceof JSeparator) {
                this.remove(comp);
            }
            this.addSectionHeader(LanguageManager.getInstance().translate("Referenced Project"));
            JMenuItem refactorItem = new JMenuItem();
            refactorItem.setText(LanguageManager.getInstance().translate("Refactor to Referenced Project..."));
            refactorItem.setIcon(Icons.defaultIcon);
            refactorItem.addActionListener(new RefactorToReferenceListener(this));
            this.add(refactorItem);
            if (comp instanceof JSeparator) {
                this.add(comp);
            }
        }
        // The same separator shuffle as the move block, for CopyRefactor. When both apply, each
        // refactor item comes under its own Referenced Project header.
        if (new CopyRefactor().isCopyable(this.tree.getProject(), new Diagram2[] { this.element })) {
            final Component comp = this.getComponent(this.getComponentCount()-1);
            if (comp instanceof JSeparator) {
                this.remove(comp);
            }
            this.addSectionHeader(LanguageManager.getInstance().translate("Referenced Project"));
            JMenuItem refactorItem = new JMenuItem();
            refactorItem.setText(LanguageManager.getInstance().translate("Refactor to Current Project..."));
            refactorItem.setIcon(Icons.defaultIcon);
            refactorItem.addActionListener(new RefactorToCurrentListener(this));
            this.add(refactorItem);
            if (comp instanceof JSeparator) {
                this.add(comp);
            }
        }
        // Navigation items come after refactoring and only for projectEnabled diagrams.
        if (projectEnabled) {
            this.addNavigationItems();
        }
        // Remove sub-diagram needs EL2, canEdit, and exactly one selected DiagramElementNode2
        // whose parent is a DiagramElementNode.
        if (PlatformFlags.enabledEL2 && this.isTreeNodeSelected() && canEdit) {
            this.removeItem.addActionListener(new RemoveSubDiagramListener(this));
            this.add(this.removeItem);
        }
        if (projectEnabled) {
            this.addSeparator();
        }
        if (canEdit) {
        	// addUpdateItems receives true only for a writable diagram; the mode menu follows,
        	// after a separator, only for diagrams ElementFilter reports as compatible.
        	addUpdateItems(!element.isReadOnly());
            if (ElementFilter.isCompatible(this.element)) {
                this.addSeparator();
                this.addModeMenu();
            }
        }
        
        // drop a trailing separator
        final Component comp2 = this.getComponent(this.getComponentCount()-1);
        if (comp2 instanceof JSeparator) {
            this.remove(this.getComponentCount()-1);
        }
    }
    
    
    /**
     * Opens the diagram through its own model, passing the invoker and false, then returns focus
     * to the tree. It is reached from the specification item.
     */
    final void getSelectedNodeObjects() {
        this.element.getDiagramModel().open(this.getInvoker(), this.element, false);
        this.tree.requestFocus();
    }
    
    /**
     * Opens the diagram through FileOpener with the menu's invoker; the Open item reaches it via
     * ShowDiagramListener.
     */
    final void getSelectedResourceObjects() {
        FileOpener.openModel(this.element, this.getInvoker());
    }
    
    /**
     * Removes the diagram from its own diagram model; the Close item calls it through
     * DeleteDiagramListener.
     */
    final void addModelMenu() {
        this.element.getDiagramModel().removeDiagram(this.element);
    }
    
    /**
     * Asks the bound tree to expand all of its nodes; used by the Expand item.
     */
    final void expandTree() {
        this.tree.expandAll();
    }
    
    /**
     * Detaches the diagram from its owner element. A diagram with no owner is left untouched, with
     * no error.
     */
    final void removeSubDiagram() {
        ModelElement3 owner = this.element.getOwnerElement();
        if (owner != null) {
            owner.removeSubDiagram(this.element);
        }
    }
    
    /**
     * Refreshes the bound tree; used by the Refresh item in both editable cases.
     */
    final void refreshTree2() {
        this.tree.refresh();
    }
    
    /**
     * True only when exactly one path is selected and its last node is a DiagramElementNode2 whose
     * parent is a DiagramElementNode. Zero or several selected paths give false.
     */
    private boolean isTreeNodeSelected() {
        boolean nodeSelected = false;
        if (this.tree.getSelectionCount() == 1) {
            Object last = this.tree.getSelectionPath().getLastPathComponent();
            if (last instanceof DiagramElementNode2 && ((DiagramElementNode2)last).getParent() instanceof DiagramElementNode) {
                nodeSelected = true;
            }
        }
        return nodeSelected;
    }
    
    /**
     * Adds Revision History and returns true, or returns false and leaves the menu unchanged. It
     * needs the collaboration flag, a bound diagram, a teamwork project, a type not in the
     * excluded set, and a non-null explorer state. That state decides whether the item is enabled
     * for the project.
     */
    protected final boolean getSelectedDbTables() {
        boolean selected = false;
        if (FeatureFlags.allowsCollaboration && this.element != null && this.tree.getProject().isTeamwork() && !ContentTypes.excludedDiagramTypes.contains(this.element.getDiagramType())) {
            ElementActionHandler explorerState = ExplorerEvents.getInstance().getExplorerState();
            if (explorerState != null) {
                JMenuItem showRevisionHistoryItem = new JMenuItem(LanguageManager.getInstance().translate("Revision History..."), MenuIcons.revisionHistoryIcon);
                showRevisionHistoryItem.setEnabled(explorerState.isEnabledFor(this.tree.getProject()));
                showRevisionHistoryItem.addActionListener(new RevisionHistoryListener(this, explorerState));
                this.add(showRevisionHistoryItem);
                selected = true;
            }
        }
        return selected;
    }
    
    @Override
    protected boolean getSelectedClassPackages() {
        boolean flag = true;
        if ("WFWebDiagram".equals(this.element.getDiagramType()) || "WFAndroidPhoneDiagram".equals(this.element.getDiagramType()) || "WFAndroidTabletDiagram".equals(this.element.getDiagramType()) || "WFIPhoneDiagram".equals(this.element.getDiagramType()) || "WFIPadDiagram".equals(this.element.getDiagramType()) || "WFDesktopDiagram".equals(this.element.getDiagramType())) {
            flag = false;
        }
        return flag;
    }
    
    @Override
    protected boolean getSelectedContainers() {
        boolean containers = true;
        if ("MatrixDiagram".equals(this.element.getDiagramType()) || "WSDLDiagram".equals(this.element.getDiagramType()) || "ZachmanDiagram".equals(this.element.getDiagramType()) || "MaturityAnalysis".equals(this.element.getDiagramType()) || "FishboneDiagram".equals(this.element.getDiagramType()) || "DataTableDiagram".equals(this.element.getDiagramType()) || "ArchitectureRoadmap".equals(this.element.getDiagramType()) || "MigrationRoadmap".equals(this.element.getDiagramType()) || "JITProcess".equals(this.element.getDiagramType()) || "DTBDecisionTableEditorDiagram".equals(this.element.getDiagramType()) || "TextualAnalysis".equals(this.element.getDiagramType()) || "Brainstorm".equals(this.element.getDiagramType()) || "ChartDiagram".equals(this.element.getDiagramType()) || "WFWebDiagram".equals(this.element.getDiagramType()) || "WFAndroidPhoneDiagram".equals(this.element.getDiagramType()) || "WFAndroidTabletDiagram".equals(this.element.getDiagramType()) || "WFIPhoneDiagram".equals(this.element.getDiagramType()) || "WFIPadDiagram".equals(this.element.getDiagramType()) || "WFDesktopDiagram".equals(this.element.getDiagramType())) {
            containers = false;
        }
        return containers;
    }

    /** A hierarchical diagram: the sub-diagrams of the element it details. */
    protected void addHierarchicalItems() {
        // The submenu is added only when the diagram has a model element, and it is built from
        // that element and the tree.
        if (this.element.getModelElement() != null) {
            this.add(new SubDiagramMenu(this.element.getModelElement(), this.tree));
        }
    }
}
