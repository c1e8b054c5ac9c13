/*
 * Builds the project tree's popup menu for a Diagram3 target and holds the actions its items
 * trigger. bindTarget stores the diagram and tree and then calls buildMenu, which picks the items
 * from the diagram type, platform flags, options and whether the selection lies inside an embedded
 * project. Each item gets a small listener of this package that keeps a reference back to the
 * menu. Those listeners call selectNode, getSelectedNodeObjects, getSelectedDbTables or
 * createDiagram, so diagram and tree must be bound before any item fires. iconsByType is shared by
 * every instance and filled once at class load.
 */
package app.ui.menu2;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.config2.PlatformFlags;
import app.diagram.tree.GroupNode;
import app.diagram.tree.ModelTreeNode;
import app.diagram.tree.ProjectNode;
import app.dropdown.TextValue;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.modeling.ui.Concept;
import app.model.DocumentElement;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.project.IconProvider;
import app.altalix.IconLoader;

/**
 * Every action reads diagram and the inherited tree, and both stay null until bindTarget has run
 * with a Diagram3 target.
 */
public class NewDiagramMenu extends DiagramPopupMenu2 {
    /**
     * Package-private so the listeners can read the bound diagram's type; bindTarget replaces it
     * with each Diagram3 target.
     */
    Diagram3 diagram;
    /**
     * buildMenu sets the icon, text and listener of the two items kept as fields; every other item
     * is created fresh there.
     */
    private JMenuItem newTypeItem = new JMenuItem();
    private JMenuItem newDiagramItem = new JMenuItem();
    /**
     * Keyed by diagram type string. Types missing here fall back to the inherited appIcon in
     * buildMenu, so adding a type needs no entry unless it wants its own icon.
     */
    public static Hashtable<String, Icon> iconsByType = new Hashtable<>();

    static {
        // Each key has to equal a string returned by Diagram3.getType(), since buildMenu and
        // hasModelWithNickname look icons up by that exact string; all icons load once when the
        // class is initialised.
        iconsByType.put("CMMNDiagram", IconLoader.load("icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png"));
        iconsByType.put("PERTChart", IconLoader.load("icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png"));
        iconsByType.put("DocumentationCabinet", IconLoader.load("icons/JALTATOR/diagram/documentationcabinet/NewDocumentationCabinetPaper.png"));
        iconsByType.put("UseCaseDiagram", IconLoader.load("icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"));
        iconsByType.put("ClassDiagram", IconLoader.load("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"));
        iconsByType.put("InteractionDiagram", IconLoader.load("icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"));
        iconsByType.put("CommunicationDiagram", IconLoader.load("icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png"));
        iconsByType.put("StateDiagram", IconLoader.load("icons/JALTATOR/diagram/statediagram/NewStatePaper.png"));
        iconsByType.put("ActivityDiagram", IconLoader.load("icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"));
        iconsByType.put("ComponentDiagram", IconLoader.load("icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png"));
        iconsByType.put("DeploymentDiagram", IconLoader.load("icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png"));
        iconsByType.put("TextualAnalysis", IconLoader.load("icons/JALTATOR/toolbar/NewTextualAnalysis.png"));
        iconsByType.put("FreehandDiagram", IconLoader.load("icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png"));
        iconsByType.put("FreehandDiagram2", IconLoader.load("icons/JALTATOR/diagram/freehand2/NewFreehand2Paper.png"));
        iconsByType.put("CRCCardDiagram", IconLoader.load("icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png"));
        iconsByType.put("CompositeStructureDiagram", IconLoader.load("icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png"));
        iconsByType.put("TimingDiagram", IconLoader.load("icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png"));
        iconsByType.put("ERDiagram", IconLoader.load("icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png"));
        iconsByType.put("OverviewDiagram", IconLoader.load("icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png"));
        iconsByType.put("InteractionOverviewDiagram", IconLoader.load("icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png"));
        iconsByType.put("EJBDiagram", IconLoader.load("icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png"));
        iconsByType.put("PackageDiagram", IconLoader.load("icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"));
        iconsByType.put("ObjectDiagram", IconLoader.load("icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png"));
        iconsByType.put("ORMDiagram", IconLoader.load("icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png"));
        iconsByType.put("BusinessProcessDiagram", IconLoader.load("icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png"));
        iconsByType.put("RequirementDiagram", IconLoader.load("icons/JALTATOR/diagram/requirementdiagram/NewRequirementPaper.png"));
        iconsByType.put("WFWebDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/web/NewWireframeDiagramWeb.png"));
        iconsByType.put("WFAndroidPhoneDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidPhone.png"));
        iconsByType.put("WFAndroidTabletDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidTablet.png"));
        iconsByType.put("WFIPhoneDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPhone.png"));
        iconsByType.put("WFIPadDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPad.png"));
        iconsByType.put("WFDesktopDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/desktop/NewWireframeDiagramDesktop.png"));
        iconsByType.put("DataFlowDiagram", IconLoader.load("icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png"));
        iconsByType.put("UserInterfaceDiagram", IconLoader.load("icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png"));
        iconsByType.put("MindMapDiagram", IconLoader.load("icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png"));
        iconsByType.put("EPCDiagram", IconLoader.load("icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png"));
        iconsByType.put("ProcessMapDiagram", IconLoader.load("icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png"));
        iconsByType.put("OrganizationChart", IconLoader.load("icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png"));
        iconsByType.put("BreakdownStructure", IconLoader.load("icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png"));
        iconsByType.put("MatrixDiagram", IconLoader.load("icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png"));
        iconsByType.put("WSDLDiagram", IconLoader.load("icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png"));
        iconsByType.put("ConversationDiagram", IconLoader.load("icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png"));
        iconsByType.put("ProfileDiagram", IconLoader.load("icons/JALTATOR/diagram/profilediagram/NewProfileDiagram.png"));
        iconsByType.put("GridDiagram", IconLoader.load("icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png"));
        iconsByType.put("AlvoTorDiagram", IconLoader.load("icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png"));
        iconsByType.put("FactDiagram", IconLoader.load("icons/JALTATOR/diagram/factdiagram/NewFactPaper.png"));
        iconsByType.put("BlockDefinitionDiagram", IconLoader.load("icons/JALTATOR/diagram/blockdefinitiondiagram/NewBlockDefinitionPaper.png"));
        iconsByType.put("InternalBlockDiagram", IconLoader.load("icons/JALTATOR/diagram/internalblockdiagram/NewInternalBlockPaper.png"));
        iconsByType.put("ParametricDiagram", IconLoader.load("icons/JALTATOR/diagram/parametricdiagram/NewParametricPaper.png"));
        iconsByType.put("ReportDiagram", IconLoader.load("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
        iconsByType.put("ChartDiagram", IconLoader.load("icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png"));
        iconsByType.put("ZachmanDiagram", IconLoader.load("icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png"));
        iconsByType.put("MaturityAnalysis", IconLoader.load("icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png"));
        iconsByType.put("FishboneDiagram", IconLoader.load("icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png"));
        iconsByType.put("DataTableDiagram", IconLoader.load("icons/JALTATOR/diagram/datatablediagram/NewDataTableDiagramPaper.png"));
        iconsByType.put("ArchitectureRoadmap", IconLoader.load("icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png"));
        iconsByType.put("MigrationRoadmap", IconLoader.load("icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png"));
        iconsByType.put("JITProcess", IconLoader.load("icons/JALTATOR/diagram/jitprocess/NewJITProcessPaper.png"));
        iconsByType.put("BusinessMotivationModelDiagram", IconLoader.load("icons/JALTATOR/diagram/bmm/NewBMMPaper.png"));
        iconsByType.put("Brainstorm", IconLoader.load("icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png"));
        iconsByType.put("SoaMLServiceInterfaceDiagram", IconLoader.load("icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png"));
        iconsByType.put("SoaMLServiceParticipantDiagram", IconLoader.load("icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png"));
        iconsByType.put("SoaMLServiceContractDiagram", IconLoader.load("icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png"));
        iconsByType.put("SoaMLServicesArchitectureDiagram", IconLoader.load("icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png"));
        iconsByType.put("SoaMLServiceCategorizationDiagram", IconLoader.load("icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png"));
        iconsByType.put("DecisionModelDiagram", IconLoader.load("icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png"));
        iconsByType.put("DTBDecisionTableEditorDiagram", IconLoader.load("icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png"));
    }
    
    /**
     * A target that is not a Diagram3 is ignored, and diagram, tree and the menu contents stay as
     * they were. For a Diagram3, tree is set before buildMenu because buildMenu reads the tree's
     * selection, controller and teamwork.
     */
    @Override
    public void bindTarget(Object target, BaseTreeView tree) {
        if (target instanceof Diagram3) {
            diagram = (Diagram3) target;
            this.tree = tree;
            buildMenu();
        }
    }
    
    /**
     * Items are added in a fixed order: the creation items for the type, New Diagram, a separator,
     * export items, print, sort with its own separator, update items and last the teamwork block.
     */
    private void buildMenu() {
        // allowNew starts from whether the type is creatable and is only narrowed afterwards; it
        // gates the New item, the print item and the sort item.
        boolean allowNew = ElementFilter.isCreatableType(diagram.getType());
        boolean embeddedSelected = false;
        javax.swing.tree.TreePath selectedPath = tree.getSelectionPath();
        if (selectedPath != null) {
            Object[] nodes = selectedPath.getPath();
            // Walks from the selected leaf toward the root. One embedded ProjectNode anywhere on
            // the path turns off creation and, through embeddedSelected, the New Diagram and
            // export items; the walk direction does not change the result because the loop stops
            // at the first hit.
            for (int ii = nodes.length-1; ii >= 0; --ii) {
                if ((nodes[ii] instanceof ProjectNode) && ((ProjectNode) nodes[ii]).isEmbedded()) {
                    allowNew = false;
                    embeddedSelected = true;
                    break;
                }
            }
        }
        // Types without their own entry in iconsByType get the inherited appIcon, which the grid
        // and RACI items always use.
        Icon icon = iconsByType.get(diagram.getType());
        if (icon == null) {
            icon = appIcon;
        }
        // The whole creation block, New Diagram included, needs diagram editing on and a supported
        // type; when either is false these items are skipped entirely.
        if (PlatformFlags.diagramEditingEnabled && ElementFilter.isSupported(diagram.getType())) {
            // ReportDiagram gets its own two creation items below instead of the generic New item.
            if (allowNew && !"ReportDiagram".equals(diagram.getType())) {
                newTypeItem.setIcon(icon);
                newTypeItem.setText(LanguageManager.getInstance().translate("New " + IconProvider.getInstance().formatName(diagram.getType())));
                // The listener calls getSelectedNodeObjects, which passes null to selectNode, so
                // the model's first element of this type is looked up and selected.
                newTypeItem.addActionListener(new ResetSelectionListener(this));
                add(newTypeItem);
            }
            // For a given type, at most one of the Chart, Grid and Report branches runs.
            if ("ChartDiagram".equals(diagram.getType())) {
                if (PlatformFlags.raciChartEnabled) {
                    JMenuItem raciDiagram = new JMenuItem();
                    raciDiagram.setIcon(appIcon);
                    raciDiagram.setText(LanguageManager.getInstance().translate("New RACI Diagram"));
                    raciDiagram.addActionListener(new RaciDiagramListener(this));
                    add(raciDiagram);
                }
            } else if ("GridDiagram".equals(diagram.getType())) {
                // Use case and actor grids need the general grid option as well as their own flag,
                // business rule and glossary grids need only their flag, and the requirement grid
                // checks both below. Example: with the grid option off and every flag on, this
                // branch adds only Business Rule Grid and Glossary Grid.
                if (OptionsRegistry.getInstance().getGeneralOptions().isGridEnabled()) {
                    if (PlatformFlags.useCaseGridEnabled) {
                        JMenuItem useCaseGrid = new JMenuItem();
                        useCaseGrid.setIcon(appIcon);
                        useCaseGrid.setText(LanguageManager.getInstance().translate("New Use Case Grid"));
                        useCaseGrid.addActionListener(new UseCaseGridListener(this));
                        add(useCaseGrid);
                    }
                    if (PlatformFlags.actorGridEnabled) {
                        JMenuItem actorGrid = new JMenuItem();
                        actorGrid.setIcon(appIcon);
                        actorGrid.setText(LanguageManager.getInstance().translate("New Actor Grid"));
                        actorGrid.addActionListener(new ActorGridListener(this));
                        add(actorGrid);
                    }
                }
                if (PlatformFlags.businessRuleGridEnabled) {
                    JMenuItem ruleGrid = new JMenuItem();
                    ruleGrid.setIcon(appIcon);
                    ruleGrid.setText(LanguageManager.getInstance().translate("New Business Rule Grid"));
                    ruleGrid.addActionListener(new BusinessRuleGridListener(this));
                    add(ruleGrid);
                }
                if (OptionsRegistry.getInstance().getGeneralOptions().isGridEnabled() && PlatformFlags.requirementGridEnabled) {
                    JMenuItem reqGrid = new JMenuItem();
                    reqGrid.setIcon(appIcon);
                    reqGrid.setText(LanguageManager.getInstance().translate("New Requirement Grid"));
                    reqGrid.addActionListener(new RequirementGridListener(this));
                    add(reqGrid);
                }
                if (PlatformFlags.glossaryGridEnabled) {
                    JMenuItem gloGrid = new JMenuItem();
                    gloGrid.setIcon(appIcon);
                    gloGrid.setText(LanguageManager.getInstance().translate("New Glossary Grid"));
                    gloGrid.addActionListener(new GlossaryGridListener(this));
                    add(gloGrid);
                }
            } else if ("ReportDiagram".equals(diagram.getType())) {
                // Both report items use the type's icon, or appIcon when none is stored, while the
                // grid items always use appIcon.
                JMenuItem scratchDoc = new JMenuItem();
                scratchDoc.setIcon(icon);
                scratchDoc.setText(LanguageManager.getInstance().translate("Create Doc from Scratch"));
                // ScratchDocListener creates and adds a new document; the fill-in item goes to
                // TreeCreateListener instead.
                scratchDoc.addActionListener(new ScratchDocListener(this));
                add(scratchDoc);
                JMenuItem fillinDoc = new JMenuItem();
                fillinDoc.setIcon(icon);
                fillinDoc.setText(LanguageManager.getInstance().translate("Create Fill-in Doc"));
                fillinDoc.addActionListener(new TreeCreateListener(this));
                add(fillinDoc);
            }
            // Shown even when allowNew is false, as long as no embedded project is on the
            // selection path.
            if (!embeddedSelected) {
                newDiagramItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/NewDiagram.png"));
                newDiagramItem.setText(LanguageManager.getInstance().translate("New Diagram..."));
                newDiagramItem.addActionListener(new NewDiagramListener(this));
                add(newDiagramItem);
            }
        }
        // getComponentCount covers everything already in the popup, so a menu with nothing in it
        // gets no leading separator.
        if (getComponentCount() > 0) {
            addSeparator();
        }
        if (!embeddedSelected) {
            // Export items are left out for content under an embedded project.
            addExportItems();
        }
        // A group that is not read-only holds a diagram, so getElement(0) gives one.
        if (allowNew && !this.diagram.isReadOnly() && this.diagram.getElement(0).isFixed()) {
            addPrintItem();
        }
        if (allowNew) {
            // For read-only diagrams the sort item is still added but disabled. It reaches
            // getSelectedDbTables through SortListener, and a separator always follows it.
            JMenuItem sortItem = new JMenuItem();
            sortItem.setText(LanguageManager.getInstance().translate("Sort " + IconProvider.getInstance().formatName(diagram.getType()) + " by name"));
            sortItem.setIcon(IconLoader.load("icons/JALTATOR/toolbar/NameSort.png"));
            sortItem.addActionListener(new SortListener(this));
            sortItem.setEnabled(!this.diagram.isReadOnly());
            add(sortItem);
            addSeparator();
        }
        // Runs for every diagram type, embedded or not; the diagram's writable state is passed in.
        addUpdateItems(!this.diagram.isReadOnly());
        // The teamwork block needs five conditions at once: editing enabled, teamwork enabled, a
        // connected controller, a versioned type and history enabled for the tree's project. The
        // checks run left to right and stop at the first false one.
        if (PlatformFlags.diagramEditingEnabled && PlatformFlags.teamworkEnabled
                && tree.getController().isConnected() && ElementFilter.isVersioned(diagram.getType()) && tree.getTeamwork().isHistoryEnabled(tree.getProject())) {
            add(new TextValue(LanguageManager.getInstance().translate("Teamwork")));
            JMenuItem showHistory = new JMenuItem();
            showHistory.setText(LanguageManager.getInstance().translate("Visual History..."));
            showHistory.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
            // The history item appears whenever the block does, but stays disabled unless
            // canShowHistory allows it for the project.
            showHistory.setEnabled(tree.getTeamwork().canShowHistory(tree.getProject()));
            showHistory.addActionListener(new VisualHistoryListener(this));
            add(showHistory);
        }
    }
    
    /**
     * Passing null makes selectNode make a new diagram of this diagram's type and select it.
     */
    final void getSelectedNodeObjects() {
        // The null argument makes selectNode fetch the first element of this diagram's type from
        // the root model with getFirstOfType, instead of using a given element.
        selectNode((Concept) null);
    }
    
    /**
     * Selects the tree child whose user object is identical to element, matching by reference,
     * under the current selection; a null element is first made a new diagram of this menu's type.
     * It selects nothing when nothing is selected, or when the selected node is not a GroupNode.
     */
    private void selectNode(Concept element) {
        // The root ProjectNode must hold a DiagramModel2, otherwise the casts throw
        // ClassCastException.
        if (element == null) {
            DiagramModel2 dm = (DiagramModel2) ((ProjectNode) tree.getModel().getRoot()).getUserObject();
            element = dm.getFirstOfType(diagram.getType());
        }
        // If getFirstOfType finds nothing, the method returns without touching the tree.
        if (element != null) {
            TreePath path = tree.getSelectionPath();
            if (path != null) {
                // The selected node is expanded before its children are read, so a matched child
                // sits in an opened branch once selected.
                tree.expandPath(path);
                Object pathComponent = path.getLastPathComponent();
                // Every child of the group is assumed to be a ModelTreeNode; the cast throws on
                // any other node type.
                if (pathComponent instanceof GroupNode) {
                    for (Enumeration children = ((GroupNode) pathComponent).children(); children != null && children.hasMoreElements();) {
                        ModelTreeNode node = (ModelTreeNode) children.nextElement();
                        if (node.getUserObject() == element) {
                            // Only the first match is selected, and it replaces the old selection;
                            // with no match the selection stays on the group node.
                            tree.setSelectionPath(path.pathByAddingChild(node));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the bound diagram's elements by name and stores the result with setElements; a null
     * array is left alone and nothing is written back.
     */
    public void getSelectedDbTables() {
        Concept[] elements = diagram.getElements();
        // The project tree options decide case sensitivity; when it is off, names are lowercased
        // before comparison, so "beta" and "Beta" compare as equal strings.
        boolean isCaseSensitive = OptionsRegistry.getInstance().getProjectTreeOptions().isCaseSensitive();
        if (elements != null) {
            // Arrays.sort on objects is stable, so elements whose compared names are equal, such
            // as "Beta" and "beta" in case-insensitive mode, keep their previous relative order.
            Arrays.sort(elements, new NameComparator(this, isCaseSensitive));
            diagram.setElements(elements);
        }
    }
    
    /**
     * Returns the stored icon for a diagram type key, or null for a key with no entry. A null key
     * throws NullPointerException from Hashtable, and the cast requires the stored Icon to be an
     * ImageIcon.
     */
    public static ImageIcon hasModelWithNickname(String nick) {
        return (ImageIcon) iconsByType.get(nick);
    }

    /**
     * Returns false only for the six wireframe types and true for every other type, including one
     * the method does not list.
     */
    @Override
    protected boolean getSelectedClassPackages() {
        boolean result = true;
        if ("WFWebDiagram".equals(diagram.getType())
                || "WFAndroidPhoneDiagram".equals(diagram.getType())
                || "WFAndroidTabletDiagram".equals(diagram.getType())
                || "WFIPhoneDiagram".equals(diagram.getType())
                || "WFIPadDiagram".equals(diagram.getType())
                || "WFDesktopDiagram".equals(diagram.getType())) {
            result = false;
        }
        return result;
    }

    /**
     * Returns false for the matrix, WSDL and chart types and for the same six wireframe types as
     * getSelectedClassPackages, and true otherwise.
     */
    @Override
    protected boolean getSelectedContainers() {
        boolean result = true;
        if ("MatrixDiagram".equals(diagram.getType())
                || "WSDLDiagram".equals(diagram.getType())
                || "ChartDiagram".equals(diagram.getType())
                || "WFWebDiagram".equals(diagram.getType())
                || "WFAndroidPhoneDiagram".equals(diagram.getType())
                || "WFAndroidTabletDiagram".equals(diagram.getType())
                || "WFIPhoneDiagram".equals(diagram.getType())
                || "WFIPadDiagram".equals(diagram.getType())
                || "WFDesktopDiagram".equals(diagram.getType())) {
            result = false;
        }
        return result;
    }

    // Lets the listeners of this package reach the private selectNode.
    static void selectNodeOf(NewDiagramMenu menu, Concept element) {
        // The node is selected only if the selected tree node is a GroupNode that already has a
        // child for element.
        menu.selectNode(element);
    }

    /** Selects the node of a document just added to the project. */
    static void attachDocument(NewDiagramMenu menu, DocumentElement document) {
        // As with any element, nothing is selected unless the current selection is a GroupNode
        // with a child whose user object is this document.
        menu.selectNode(document);
    }
}
