/*
 * A two-page dialog for creating a new diagram: one card for choosing the diagram type and one for
 * details such as name, parent and location. createDiagram fills in the pages from a
 * DiagramRequest, shows the dialog, and runs creation only when the result is 0. A JITProcess
 * choice goes through resolveDiagram, either at once when the server is available or later through
 * a JitProcessAction handed to the explorer presenter; every other type goes to
 * DiagramCreator.create. The Back and OK buttons are forwarded to whichever page is active, and
 * showCard switches that page. The remaining static helpers supply menu paths, icons, recent-type
 * history and UI scaling.
 */
package app.diagram.dialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.util.UiScale;
import app.project.Project2;
import app.revision.RevisionRowData;
import app.diagram12.DiagramBuilder;
import app.model.ActionTarget;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.FrameElement;
import app.types.DiagramType;
import v.cjf.DiagramCreator;
import v.cjo.DiagramTypeDefaults;
import app.dependents.ExplorerEvents;
import app.dependents.Persistable;
import app.diagram.DiagramRequest;
import app.settings2.OptionsRegistry;
import app.preferences.RecentNewDiagramTypeHistory;
import app.catalog.IconCatalog;

/**new diagram choose type dialog
 */
public class NewDiagramDialog extends BaseDialog2 implements ActionListener {
    /**
     * Static, so it is shared by every dialog instance rather than held per dialog; change it
     * through runWithContext so that the previous value comes back.
     */
    static DiagramType context = null;
    
    /**
     * Runs code with the given DiagramType, restoring the previous one afterwards.
     */
    public static void runWithContext(DiagramType newContext, Runnable runnable) {
        // The finally block restores the saved value even when the runnable throws. With nested
        // calls that pass A and then B, the context is B inside the inner call, A after it, and
        // the original value after the outer call.
        DiagramType saved = context;
        context = newContext;
        try {
            runnable.run();
        } finally {
            context = saved;
        }
    }
    
    /**
     * Each card key is used both as the CardLayout name and as the key in cardPages, so showCard
     * finds the page by the same string.
     */
    final private static String CARD_SELECT_TYPE = "selectDiagramType";
    final private static String CARD_DETAILS = "diagramDetails";        
    JButton backButton;
    JButton okButton;
    private JButton cancelButton;
    /**
     * Kept for the dialog's lifetime and cleared in onDispose.
     */
    DiagramRequest request;

    /**
     * Returns null when the user does not confirm, when JIT creation is deferred, or when no
     * diagram could be built.
     */
    public static Diagram2 createDiagram(DiagramRequest request) {
        Diagram2 diagram = null;
        DiagramModel2 diagramModel = request.model;
        Component parent = request.parent;
        String name = request.name;

        NewDiagramDialog dialog = new NewDiagramDialog(request);
        TypePage selectTypePanel = dialog.getTypePage();
        NewDiagramPanel detailsPanel = dialog.getDetailsPage();

        // Preselects the requested type and name before the dialog is shown.
        selectTypePanel.setSelection(request.type, name);
        // A container element supplies its display name and any other element its nickname. Blank
        // or whitespace-only names are ignored, but the element still becomes the parent model.
        if (request.element != null) {
            String nick;
            if (request.element instanceof ContainerElement2) {
                nick = ((ContainerElement2) request.element).getDisplayName();
            } else {
                nick = request.element.getNickname();
            }
            if (nick != null && nick.trim().length() > 0) {
                detailsPanel.setInitialName(nick);
            }
            detailsPanel.setParentModel(request.element);
        }
        DialogWindow dw = DialogWindow.open(parent, true);
        dw.show(dialog);
        int result = dw.getResult();
        // Only result 0 creates anything; Cancel closes with 2 (see actionPerformed).
        if (result == 0) {
            String type = selectTypePanel.getSelectedType();
            DiagramType diagramType = detailsPanel.getSelectedDiagramType();
            String dname = detailsPanel.getDiagramName();
            ModelElement3 parentModel = detailsPanel.getParentModel();
            // JITProcess depends on the server, so it takes a separate path from the other types.
            if ("JITProcess".equals(type)) {
                Project2 project = diagramModel.getProject();
                // When the server is not available, the action is queued with the presenter and
                // diagram stays null, so the caller gets null even if the diagram is created
                // later.
                if (!RevisionRowData.isServerAvailable(project)) {
                    // resolve the diagram later, once the project is available
                    Component ui = SwingUtilities.getRoot(parent);
                    // The parent is stored as its address string, and the window root replaces the
                    // original parent component.
                    Persistable dummy = new JitProcessAction(parentModel != null ? parentModel.getAddress() : null,
                                                             ui,
                                                             diagramType, dname,
                                                             request.flagOne,
                                                             request.flagTwo,
                                                             request.flagThree,
                                                             detailsPanel.isParentReadOnly(), detailsPanel.getLocationText());
                    ExplorerEvents.getInstance().getPresenter().execute(dummy);        
                } else {
                    // Passes the still-null diagram as the fallback that resolveDiagram returns
                    // when nothing is built.
                    diagram = resolveDiagram(parent, project, diagramType, dname, request.flagOne, request.flagTwo, request.flagThree,
                                             parentModel, detailsPanel.isParentReadOnly(), detailsPanel.getLocationText(), diagram);
                }
            } else {
                // All other types are created directly with the same flags, parent, read-only
                // state and location.
                diagram = DiagramCreator.create(type, dname, request.flagOne, request.flagTwo, request.flagThree,
                                                parentModel, detailsPanel.isParentReadOnly(), detailsPanel.getLocationText(), diagramModel.getProject());
            }
        }
        return diagram;
    }
    
    /**
     * Returns the diagram argument unchanged when the project stays offline or no diagram can be
     * built.
     */
    static Diagram2 resolveDiagram(Component parent, Project2 project, DiagramType diagramType, String dname, boolean flagOne, boolean flagTwo, boolean flagThree, ModelElement3 parentModel, boolean isParentReadOnly, String locationText, Diagram2 diagram) {
        // Tries to connect only when a login is needed; online state is checked again below
        // because connect may change it.
        if (!project.isOnline() && project.isLoginRequired()) {
            RevisionRowData.connect(project, parent);
        }
        // Still offline after the attempt: the user sees a message and nothing is created.
        if (!project.isOnline()) {
            Dialogs.showMessage(parent, Translator.translate("In order to create Just-in-Time Process, please connect to server."));
        } else {
            // An identity comparison; the default context and a null type both use DiagramBuilder,
            // and a diagram is taken only when canBuild accepts the project.
            if (DiagramTypeDefaults.DEFAULT_CONTEXT == diagramType || diagramType == null) {
                DiagramBuilder diagramBuiler = new DiagramBuilder(dname, flagOne, flagTwo, flagThree, parentModel, isParentReadOnly, locationText);
                if (diagramBuiler.canBuild(project)) {
                    diagram = diagramBuiler.getDiagram();
                }
            } else {
                // Any other type is looked up by its id; a missing target, or a target that yields
                // no diagram, leaves diagram unchanged.
                ActionTarget target = ExplorerEvents.getInstance().getPresenter().findTarget(diagramType.getId());
                if (target != null) {
                    diagram = FrameElement.fromTarget(target);
                    if (diagram != null) {
                        DiagramCreator.initDiagram(diagram, dname, flagThree, parentModel, isParentReadOnly, locationText, project);
                    }
                }
            }
        }
        return diagram;
    }


    /**
     * The parts are built in a fixed order. buildCards runs before buildButtonBar, so the pages
     * are constructed while okButton and backButton are still null. The default and escape buttons
     * are set only after the button bar has created them.
     */
    public NewDiagramDialog(DiagramRequest request) {
        this.request = request;
        setTitle(LanguageManager.getInstance().translate("New Diagram"));
        setDialogSize(640, 560);
        setResizable(true);
        setCloseMode(2);

        setLayout(new BorderLayout());
        add("Center", buildCards());
        add("South", buildButtonBar());

        setDefaultButton(okButton);
        setEscapeButton(cancelButton);

        // Activates the type page first; showCard needs cardPanel and cardPages to be filled
        // already.
        showCard(CARD_SELECT_TYPE);
    }
    
    /**
     * Cancel and OK go on the right, Back on the left, and all three report to actionPerformed.
     */
    private Component buildButtonBar() {
        JPanel rightButtons = new JPanel();
        rightButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JPanel leftButtons = new JPanel();
        leftButtons.setLayout(new FlowLayout(FlowLayout.LEFT));

        JPanel ret = new JPanel();
        ret.setLayout(new BorderLayout());
        ret.add("East", rightButtons);
        ret.add("West", leftButtons);

        LanguageManager lm = LanguageManager.getInstance();
        // The OK button starts with a one-space label; this class never sets its text again, and
        // pages reach the button through getOkButton.
        final String OK = " ";

        okButton = new JButton(OK);
        rightButtons.add(okButton);
        okButton.addActionListener(this);

        cancelButton = new JButton(lm.translate("Cancel"));
        rightButtons.add(cancelButton);
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(this);

        backButton = new JButton(lm.translate("Back"));
        leftButtons.add(backButton);
        backButton.setMnemonic('b');
        backButton.addActionListener(this);

        ButtonBar bar = new ButtonBar();
        JComponent[] comps = { backButton, okButton, cancelButton };
        bar.setComponents(comps);
        bar.setAlignment(ButtonBar.DEFAULT_ALIGNMENT);
        // Returns the panel that holds the left and right groups.
        return ret;
    }
    
    /**
     * The type page is added first and the details page second; the constructor then shows the
     * type page by key.
     */
    private Component buildCards() {
        cardPanel = new JPanel();
        cardPanel.setLayout(new CardLayout());
        addCard(cardPanel, CARD_SELECT_TYPE, createTypePage());
        addCard(cardPanel, CARD_DETAILS, createDetailsPage());
        return cardPanel;
    }
    
  /**
   * Maps each card key to its page so showCard can find the page it must activate.
   */
  private Map<String, BaseDialogPanel> cardPages = new HashMap<String, BaseDialogPanel>(2);
  private JPanel cardPanel;
    
    /**
     * Registers the same name with the layout and the map; a card shown by a key that was not
     * added here would give a null current page.
     */
    private void addCard(JPanel cardPanel, String name, BaseDialogPanel panel) {
        cardPanel.add(name, panel);
        cardPages.put(name, panel);
    }

    private NewDiagramPanel detailsPage;
    
    private BaseDialogPanel createDetailsPage() {
        detailsPage = new NewDiagramPanel(this);
        return detailsPage;
    }
    
    /**
     * Maximum number of entries kept in the recent-type history.
     */
    private final static int RECENT_LIMIT = 3;
    
    /** Adds the type to the recent new diagram types, moving it to the end
     if already present. Up to three of the latest choices are kept. */
    public void recordRecentType(String type) {
        // Null or empty types are ignored.
        if (type != null && type.length() > 0) {
            RecentNewDiagramTypeHistory rndt = OptionsRegistry.getInstance().getRecentNewDiagramTypes();
            String[] types = rndt.getNewDiagramTypes();
            int length = types != null ? types.length : 0;
            // Nothing changes when the type already equals the last entry. Otherwise any earlier
            // copy is removed and the type is added again.
            if (length == 0 || !type.equals(types[length-1])) {
                if (rndt.hasNewDiagramType(type)) {
                    rndt.removeNewDiagramType(type);
                }
                rndt.addNewDiagramType(type);
                // The list is read again after the add, and the entries beyond the limit are
                // removed from its front. For example, if the list has four entries after adding
                // D, one entry is removed: types[0].
                types = rndt.getNewDiagramTypes();
                if (types != null && types.length > RECENT_LIMIT) {
                    int numOfItemsToRemove = types.length - RECENT_LIMIT;
                    for (int i = 0; i < numOfItemsToRemove; i++) {
                        rndt.removeNewDiagramType(types[i]);
                    }
                }
            }
        }
    }
    
    public NewDiagramPanel getDetailsPage() {
        return detailsPage;
    }

    private TypePage typePage;

    private BaseDialogPanel createTypePage()
    {
        typePage = new TypePage(this);
        return typePage;
    }
    
    public TypePage getTypePage() {
        return typePage;
    }
    
    /**
     * Sets both scroll bars to move 40 per unit step and per block step.
     */
    public static void configureScrolling(JScrollPane sp) {
        // set larger value for scrolling
        JScrollBar vert = sp.getVerticalScrollBar();
        vert.setBlockIncrement(40);
        vert.setUnitIncrement(40);
        JScrollBar horz = sp.getHorizontalScrollBar();
        horz.setBlockIncrement(40);
        horz.setUnitIncrement(40);
    }

    /**
     * Cancel closes the dialog itself; Back and OK are left to the active page, which decides how
     * to navigate or finish.
     */
    public void actionPerformed(ActionEvent ev) {
        Object comp = ev.getSource();
        if (comp == cancelButton) {
            closeWithResult(2);
            dismiss();
        } else if (comp == backButton) {
            currentPage.onBack();
        } else if (comp == okButton) {
            currentPage.onFinish();
        }
    }
    
    /**
     * Deactivates the previous page before the new one is shown and activated, so at most one page
     * is active. The key must have been registered through addCard.
     */
    void showCard(String key) {
        if (currentPage != null) {
            currentPage.setActive(false);
        }
        CardLayout cardLayout = (CardLayout)cardPanel.getLayout();
        cardLayout.show(cardPanel, key);
        currentPage = cardPages.get(key);
        currentPage.setActive(true);
    }
    
    private BaseDialogPanel currentPage;
    
    public JButton getOkButton() {
        return okButton;
    }
    
    public JButton getBackButton() {
        return backButton;
    }
    
    /**
     * Maps a type id to its fixed dialog menu path; unknown ids and null return null, because
     * equals is called on the literal.
     */
    public static String getMenuPath(String type) {
        String menuPath;
            if ("UseCaseDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Use Case Diagram";
            } else if ("ClassDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Class Diagram";
            } else if ("InteractionDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Sequence Diagram";
            } else if ("CommunicationDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Communication Diagram";
            } else if ("StateDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/State Machine Diagram";
            } else if ("ActivityDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Activity Diagram";
            } else if ("ComponentDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Component Diagram";
            } else if ("DeploymentDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Deployment Diagram";
            } else if ("PackageDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Package Diagram";
            } else if ("ObjectDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Object Diagram";
            } else if ("CompositeStructureDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Composite Structure Diagram";
            } else if ("TimingDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Timing Diagram";
            } else if ("InteractionOverviewDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Interaction Overview Diagram";
            } else if ("TextualAnalysis".equals(type)) {
                menuPath = "Dialog/New Diagram/Textual Analysis";
            } else if ("RequirementDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Requirement Diagram";
            } else if ("FreehandDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Basic Diagram";
            } else if ("FreehandDiagram2".equals(type)) {
                menuPath = "Dialog/New Diagram/Business Concept Diagram";
            } else if ("CRCCardDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/CRC Card Diagram";
            } else if ("WFAndroidTabletDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Android Tablet Wireframe";
            } else if ("WFAndroidPhoneDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Android Phone Wireframe";
            } else if ("WFDesktopDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Desktop Wireframe";
            } else if ("WFIPadDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/iPad Wireframe";
            } else if ("WFIPhoneDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/iPhone Wireframe";
            } else if ("WFWebDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Web Wireframe";
            } else if ("ERDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Entity Relationship Diagram";
            } else if ("ORMDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/ORM Diagram";
            } else if ("BusinessProcessDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Business Process Diagram";
            } else if ("ConversationDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Conversation Diagram";
            } else if ("DataFlowDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Data Flow Diagram";
            } else if ("EPCDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/EPC Diagram";
            } else if ("ProcessMapDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Process Map Diagram";
            } else if ("OrganizationChart".equals(type)) {
                menuPath = "Dialog/New Diagram/Organization Chart";
            } else if ("BreakdownStructure".equals(type)) {
                menuPath = "Dialog/New Diagram/Break Down Structure Diagram";
            } else if ("WSDLDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/WSDL Diagram";
            } else if ("FactDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Fact Diagram";
            } else if ("DTBDecisionTableEditorDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Decision Table";
            } else if ("BlockDefinitionDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Block Definition Diagram";
            } else if ("InternalBlockDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Internal Block Diagram";
            } else if ("ParametricDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Parametric Diagram";
            } else if ("ZachmanDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Zachman Framework";
            } else if ("MaturityAnalysis".equals(type)) {
                menuPath = "Dialog/New Diagram/Maturity Analysis";
            } else if ("FishboneDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Cause and Effect Diagram";
            } else if ("DataTableDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Data Table";
            } else if ("ArchitectureRoadmap".equals(type)) {
                menuPath = "Dialog/New Diagram/Implementation Plan Diagram";
            } else if ("MigrationRoadmap".equals(type)) {
                menuPath = "Dialog/New Diagram/Migration Roadmap";
            } else if ("JITProcess".equals(type)) {
                menuPath = "Dialog/New Diagram/JIT Process Composer";
            } else if ("PERTChart".equals(type)) {
                menuPath = "Dialog/New Diagram/Enhanced PERT Chart";
            } else if ("DocumentationCabinet".equals(type)) {
                menuPath = "Dialog/New Diagram/Documentation Cabinet";
            } else if ("BusinessMotivationModelDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Business Motivation Model Diagram";
            } else if ("AlvoTorDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/AlvoTor Diagram";
            } else if ("CMMNDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/CMMN Diagram";
            } else if ("SoaMLServiceInterfaceDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Service Interface Diagram";
            } else if ("SoaMLServiceParticipantDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Service Participant Diagram";
            } else if ("SoaMLServiceContractDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Service Contract Diagram";
            } else if ("SoaMLServicesArchitectureDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Services Architecture Diagram";
            } else if ("SoaMLServiceCategorizationDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Service Categorization Diagram";
            } else if ("MatrixDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Matrix Diagram";
            } else if ("ChartDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Chart Diagram";
            } else if ("OverviewDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Overview Diagram";
            } else if ("UserInterfaceDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/User Interface";
            } else if ("MindMapDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Mind Mapping Diagram";
            } else if ("GridDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Grid";
            } else if ("ReportDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Document";
            } else if ("Brainstorm".equals(type)) {
                menuPath = "Dialog/New Diagram/Brainstorm";
            } else if ("BusinessRuleEditorDiagram".equals(type)) {
                menuPath = "Dialog/New Diagram/Business Rule";
            } else {
                menuPath = null;
            }
            return menuPath;
    }
    
    /**
     * True when a diagram of the type folderAddress names has exactly this name (the first
     * argument, the name the user typed).
     */
    public static boolean containsDiagram(String type, String folderAddress, DiagramModel2 model) {
        // The first argument is compared with the name of each diagram in the folder found by
        // folderAddress; the diagram's type is not checked. A missing folder yields an empty
        // iterator and false, and the loop stops at the first match.
        boolean result = false;
        app.diagram.Diagram3 folder = model.getDiagrams(folderAddress);
        Iterator iterator = folder != null ? folder.iterator() : java.util.Collections.emptyIterator();
        while (iterator.hasNext()) {
            Diagram2 diagram = (Diagram2)iterator.next();
            if (type.equals(diagram.getName())) {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Icons for nine types are loaded once, when the class is initialized; getIcon checks this map
     * before the shared catalog.
     */
    private static final Map<String, Icon> ICONS = new HashMap<String, Icon>(10);
    
    static {
        ICONS.put("BusinessRuleGridDiagram", IconLoader.load("icons/JALTATOR/diagram/elementgrid/BusinessRuleGrid64_new_diagram_dialog.png"));
        ICONS.put("GlossaryGridDiagram", IconLoader.load("icons/JALTATOR/diagram/elementgrid/GlossaryGrid64_new_diagram_dialog.png"));
        ICONS.put("GridDiagram", IconLoader.load("icons/JALTATOR/diagram/elementgrid/GridDiagram64_new_diagram_dialog.png"));
        ICONS.put("WFAndroidPhoneDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidPhonePaper64_new_diagram_dialog.png"));
        ICONS.put("WFAndroidTabletDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidTabletPaper64_new_diagram_dialog.png"));
        ICONS.put("WFDesktopDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/desktop/WireframeDiagramDesktopPaper64_new_diagram_dialog.png"));
        ICONS.put("WFIPadDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPadPaper64_new_diagram_dialog.png"));
        ICONS.put("WFIPhoneDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPhonePaper64_new_diagram_dialog.png"));
        ICONS.put("WFWebDiagram", IconLoader.load("icons/JALTATOR/diagram/wireframediagram/web/WireframeDiagramWebPaper64_new_diagram_dialog.png"));
    }
    
    /**
     * Falls back to IconCatalog only when its entry is an Icon; any other value, or no entry at
     * all, gives null.
     */
    public static Icon getIcon(String type) {
        Icon icon = NewDiagramDialog.ICONS.get(type);
        if (icon == null) {
            Object obj = IconCatalog.icons.get(type);
            if (obj instanceof Icon) {
                icon = (Icon) obj;
            }
        }
        return icon;
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        // Drops the request so the disposed dialog no longer holds it.
        request = null;
    }
    
    /**
     * Uses the name of the look-and-feel's Label.font.
     */
    static String getDefaultFontName() {
        return UIManager.getFont("Label.font").getName();
    }
    
    /**
     * The cast truncates toward zero: a scaled value of 12.7 becomes 12.
     */
    static int scaleToInt(float value) {
        return (int) scaleValue(value);
    }
    
    static float scaleValue(float value) {
        return UiScale.getInstance().scale(value);
    }
    
    /**
     * Delegates to UiScale, so the four insets are scaled the same way as scaleValue.
     */
    static Border scaledBorder(int top, int left, int bottom, int right) {
        return UiScale.getInstance().createBorder(top, left, bottom, right);
    }
}
