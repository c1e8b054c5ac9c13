/*
 * Shows the details of one user story: a header with one tab button per pane view, an editable
 * name navigator, a go-to selector and a status label, above a card panel that shows either a
 * tabbed set of editors or the storyboard alone. The constructor builds the widgets and ends by
 * calling setStory, which creates a StoryController for the story and rebuilds the conversation,
 * confirmation, scenario and storyboard editors against it. resume and pause then activate and
 * deactivate those editors, make this instance the static active one, and route the sprint command
 * and the format commands to it. Tab titles carry counts read from the controller, and on teamwork
 * projects the selected tab is published as a story context. dispose releases the editors and the
 * controller and unregisters the project, model and tasks-feature listeners.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.actions.ActionRegistry;
import app2.borders.Borders;
import app2.chart.PERTChartUI;
import app2.command.ActionContext;
import app.actions.CommandListener;
import app2.command.SelectionContext;
import app2.detailtabs.DetailTab;
import app2.edition.EditionAccess;
import app.change.ElementChange;
import app2.events.ElementRemoval;
import app.events.UpdateListener;
import app.config2.PlatformFlags;
import app.editor.FontHolder;
import app.format.SettingsProvider;
import app2.formatting.ScenarioTableModel;
import app.i18n.Messages;
import app.i18n.Translator;
import app2.listing.ScenarioListModel;
import app2.listmodel.DefaultSelectionModel;
import app2.locate.ElementLocator;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelSorter;
import app.model.source.ModelSource;
import app2.model.ScenarioElement;
import app2.model.ScenarioList;
import app.model.StateMachine2;
import app.model.StyleSettings;
import app.model.UseCase3;
import app2.pane.ContentView;
import app.panes.PaneHost;
import app2.pane.PanePersistable;
import app2.pane.PaneView;
import app.project.Project2;
import app.connector.ProjectListener;
import app.editor2.ScenarioEditor;
import app2.scenarioactions.ScenarioActionHandler;
import app2.document.SelectionModel;
import app2.services.ScenarioServices;
import app2.sprint.AddToSprintCommand;
import app2.sprint.SprintChange;
import app2.sprint.SprintUpdate;
import app2.story.StoryController;
import app2.story.StoryRef;
import app2.story.StoryRules;
import app2.storyboard.EditionNotice;
import app2.storyboard.StoryboardPanel;
import app2.storyboard.StoryboardRenderer;
import app2.storyboard.StoryboardScenarioSource;
import app2.storyboard.StoryboardSource;
import app2.storyboard.StoryboardUIState;
import app2.styles.StyleLookup;
import app2.swing.Gaps;
import app2.swing.LinkedTabbedPane;
import app.format.panel.OpaqueTabbedPane;
import app2.tabs.TabBar;
import app2.tabs.TabButton;
import app2.teamwork.FeatureListener;
import app2.teamwork.TeamworkFeature;
import app2.teamwork.TeamworkService;
import app2.teamwork.TeamworkSession;
import app2.text.DisplayNames;
import app2.transition.Transition;
import app.util.UiScale;
import app.model.Confirmation;
import app.model.ContextSpec;
import app.model.SprintInfo;
import app2.userstory.StoryFeatures;
import app.usecase.ElementInfo;
import app2.userstory.StoryGroupSelection;
import app2.userstory.StoryPath;
import app.usecase.UseCaseEntry;
import app.editor.EditorContext;
import app2.workbench.ItemSelector;
import app.model.ModelUtil;
import app2.workbench.NavigationService;
import app2.workbench.ViewState;

public class StoryDetailsPane extends ContentView implements UpdateListener, CommandListener {

    /**
     * Looked up through Messages for the notice above the scenario editor, shown only when the EL2
     * flag is on and scenario editing is not supported.
     */
    private static final String SCENARIO_PRO_MSG = "Scenario editing is supported in Larkspur Modeler Professional.";
    /**
     * Looked up through Messages for the notice above the design tree, shown only when the EL2
     * flag is on and the design tree is not compact.
     */
    private static final String DESIGN_PRO_MSG = "Design editing is supported in Larkspur Modeler Professional.";
    /**
     * The host is static, so every instance notifies the same lifecycle. setStory sets it to null
     * while it rebuilds the editors, so notifyHost and notifyHostHeader do nothing during that
     * time.
     */
    private static ScenarioLifecycle host = null;

    /**
     * Replaces the single host shared by all instances. A null host turns off notifyHost and
     * notifyHostHeader.
     */
    public static void setHost(ScenarioLifecycle host) {
        StoryDetailsPane.host = host;
    }

    /**
     * Used only as the unscaled preferred width of the header wrapper. Its height is fixed at 34
     * before scaling.
     */
    private static final int LAYOUT_GAP = 10;

    /** The commands of the story's editors that the ribbon routes to the active editor. */
    private static final String[] FORMAT_COMMANDS = { "fontBold", "fontItalic", "fontColor", "moveUpPoint",
            "moveDownPoint", "increaseIndent", "decreaseIndent" };

    /** The format state the story's editors share: the last activated editor's is current. */
    private SettingsProvider formatState;

    /**
     * Every field the editors need is assigned before setStory runs at the end. setStory fills the
     * conversation, confirmation, scenario and storyboard containers, so it relies on those fields
     * being set.
     */
    public StoryDetailsPane(final EditorContext editor, final PaneHost paneHost, final NavigationService navigation, final ElementInfo group, final Project2 project) {
        // The teamwork service is initialised first because updateTasksTab and setStory register
        // listeners on it while the constructor runs.
        TeamworkService.getInstance().initialize();
        // The group is bound to the project before createTasksTab uses it to find the use case,
        // model container and PERT chart.
        group.bind(project);
        this.editor = editor;
        this.paneHost = paneHost;
        this.navigation = navigation;
        this.project = project;
        projectListener = new ProjectListenerAdapter(this);
        selectionState = new DefaultSelectionModel();
        final TabBar tabBar = new TabBar();
        // One tab button is made for each pane view the host offers, and only the first is marked
        // active. If the host offers no panes, the bar has no buttons.
        final PaneView[] views = paneHost.getPanes();
        int index = 0;
        for (PaneView aView : views) {
            final TabButton b = new TabButton();
            b.setTitle(aView.getTitle());
            b.addMouseListener(new TabMouseListener(this, aView));
            tabBar.addButton(b);
            if (index == 0) {
                b.setActive(true);
            } else {
                b.setActive(false);
            }
            index++;
        }
        final EditableNamePanel navigatorPanel = new ScenarioRefreshPanel(this, tabBar, group, this.project);
        navigatorPanel.setCursor(Cursor.getDefaultCursor());
        tabBar.setTrailingComponent(navigatorPanel);
        // The go-to selector can be neither cleared nor searched. setStory later points it at the
        // story through updateFilterBox.
        final ItemSelector goCombo = new SizedLabelField(this, project, new ScenarioCallback(this), null, null, false, false);
        goCombo.setClearable(false);
        goCombo.setSearchable(false);
        final JLabel statusLabel = new JLabel();
        statusLabel.setFont(statusLabel.getFont().deriveFont(Font.BOLD));
        statusLabel.setForeground(Color.decode("#808080"));
        final JPanel operationPanel = new JPanel();
        final GridBagLayout operationLayout = new GridBagLayout();
        operationPanel.setLayout(operationLayout);
        // One constraints object serves all three components, and each setConstraints call copies
        // it. So the tab bar and the status label keep the WEST anchor with no weight. Only the
        // go-to selector, set after weightx is raised to 1.0, takes the spare width and sits to
        // the east. Components are placed in the order they are added, so the status label ends up
        // after the selector.
        final GridBagConstraints operationCst = new GridBagConstraints();
        operationCst.anchor = GridBagConstraints.WEST;
        operationCst.insets.right = Gaps.RIGHT_GAP;
        operationLayout.setConstraints(tabBar.getComponent(), operationCst);
        operationLayout.setConstraints(statusLabel, operationCst);
        operationCst.weightx = 1.0;
        operationCst.anchor = GridBagConstraints.EAST;
        operationLayout.setConstraints(goCombo, operationCst);
        operationPanel.add(tabBar.getComponent());
        operationPanel.add(goCombo);
        operationPanel.add(statusLabel);
        this.topPanel = operationPanel;
        final JPanel wrapper = new JPanel();
        // Single-pixel spacer row.
        final JPanel topMargin = new JPanel();
        topMargin.setPreferredSize(UiScale.getInstance().scale(new Dimension(1, 1)));
        topMargin.setMinimumSize(topMargin.getPreferredSize());
        final JPanel bottomMargin = new JPanel();
        bottomMargin.setPreferredSize(UiScale.getInstance().scale(new Dimension(1, 2)));
        bottomMargin.setMinimumSize(bottomMargin.getPreferredSize());
        final GridBagLayout dialogLayout = new GridBagLayout();
        wrapper.setLayout(dialogLayout);
        final GridBagConstraints cst = new GridBagConstraints();
        cst.anchor = GridBagConstraints.WEST;
        cst.fill = GridBagConstraints.BOTH;
        cst.weightx = 1.0;
        // REMAINDER puts each component on its own row: top spacer, operation panel, bottom
        // spacer. The right inset and weighty are raised only after the spacers' constraints are
        // copied, so only the operation panel gets the 20-pixel scaled inset and the extra height.
        cst.gridwidth = GridBagConstraints.REMAINDER;
        cst.fill = GridBagConstraints.HORIZONTAL;
        dialogLayout.setConstraints(topMargin, cst);
        dialogLayout.setConstraints(bottomMargin, cst);
        cst.insets.right = UiScale.getInstance().scale(20);
        cst.weighty = 1.0;
        dialogLayout.setConstraints(operationPanel, cst);
        wrapper.add(topMargin);
        wrapper.add(operationPanel);
        wrapper.add(bottomMargin);
        wrapper.setPreferredSize(UiScale.getInstance().scale(new Dimension(LAYOUT_GAP, 34)));
        topMargin.setBorder(Borders.create(1, 0, 0, 0, Color.decode("#ACACAC")));
        bottomMargin.setBorder(Borders.create(2, 0, 0, 0, Color.decode("#ACACAC")));
        final JPanel conversationPanel = new JPanel(new BorderLayout());
        final JPanel confirmationPanel = new JPanel(new BorderLayout());
        // The scenario and storyboard containers are built with true for their last argument. The
        // design container instead passes DesignTreePanel.isCompact().
        final ReferenceContainer scenarioPane = new ReferenceContainer(new JPanel(new BorderLayout()),
                group, this.project, true);

        final ReferenceContainer storyboardPane = new ReferenceContainer(new JPanel(new BorderLayout()),
                group, this.project, true);
        final JPanel storyboardTabPanel = new JPanel(new BorderLayout());
        final StoryDetailPanel descriptionPanel = new StoryDetailPanel(this, project);
        // The tasks tab is the PERT chart panel when the story's use case model has a chart, and a
        // plain StoryTaskPanel otherwise.
        final TaskPoolTab taskPool = createTasksTab(group);
        // designTree has to exist before createDesignTab runs below, because buildDesignView wraps
        // or returns this field.
        designTree = new DesignTreePanel(this);
        this.referencesPanel = new ReferencesPanel(this);
        // The order in which tabs are added fixes the indices used elsewhere: 0 conversation, 1
        // confirmation, 2 scenario, 3 storyboard, 4 design, 5 references. The update-title methods
        // use indices 1 to 5, and navigateUp, getLocationText and selectStoryboard use index 3.
        final LinkedTabbedPane workbenchPane = new LinkedTabbedPane();
        workbenchPane.addTab(Translator.translate(CONVERSATION_TITLE), conversationPanel);
        workbenchPane.addTab(Translator.translate(CONFIRMATION_TITLE), confirmationPanel);
        workbenchPane.addTab(Translator.translate(SCENARIO_TITLE), scenarioPane);
        workbenchPane.addTab(Translator.translate(STORYBOARD_TITLE), storyboardPane);
        workbenchPane.addTab(Translator.translate(DESIGN_TITLE), createDesignTab(group));
        workbenchPane.addTab(Translator.translate(REFERENCES_TITLE), this.referencesPanel);
        // This runs before the description tab is added, so six tabs exist and a tasks tab
        // inserted at index 6 lands at the end. If no tasks tab is mounted, the description tab
        // takes index 6.
        updateTasksTab(workbenchPane, taskPool);
        workbenchPane.addTab(Translator.translate(DESCRIPTION_TITLE), descriptionPanel.getComponent());
        // Wrap each pane's editor.
        final Border margin = Borders.create(5, 5, 5, 5);
        this.referencesPanel.setBorder(margin);
        designTree.setBorder(BorderFactory.createEmptyBorder());
        ((JComponent) taskPool).setBorder(BorderFactory.createCompoundBorder(margin, BorderFactory.createMatteBorder(1, 1, 1, 1, Color.decode("#818181"))));
        // If the description component already has a border, it is kept inside the margin instead
        // of being replaced.
        if (descriptionPanel.getComponent().getBorder() != null) {
            final Border inner = descriptionPanel.getComponent().getBorder();
            descriptionPanel.getComponent().setBorder(BorderFactory.createCompoundBorder(margin, inner));
        } else {
            descriptionPanel.getComponent().setBorder(margin);
        }

        final JPanel wrapper1 = new JPanel(new BorderLayout());
        // The tabbed pane sits 14 pixels from the top and 10 from the other sides of its card.
        final Border b4 = Borders.create(14, 10, 10, 10);
        wrapper1.setBorder(b4);
        wrapper1.add(workbenchPane);
        // Card layout switching between the tabbed view and the storyboard view.
        cardPanel = new JPanel(new CardLayout());
        cardPanel.add("TabbedPane", wrapper1);
        cardPanel.add("Storyboard", storyboardHost = new JPanel(new BorderLayout()));
        setLayout(new BorderLayout());
        add(wrapper, BorderLayout.NORTH);
        add(cardPanel, BorderLayout.CENTER);
        this.tabBar = tabBar;
        this.navigator = navigatorPanel;
        filterBox = goCombo;
        this.statusLabel = statusLabel;
        tabs = workbenchPane;
        this.conversationPanel = conversationPanel;
        this.confirmationPanel = confirmationPanel;
        this.scenarioPane = scenarioPane;
        this.storyboardPane = storyboardPane;
        storyboardTabHost = storyboardTabPanel;
        this.tasksView = taskPool;
        this.descriptionPanel = descriptionPanel;
        workbenchPane.addChangeListener(new TabChangeListener(this));
        // Initialize the panes for the story.
        setStory(group, views);
        // The project listener is added last, after the controller and editors exist, and dispose
        // removes it.
        this.project.addProjectListener(projectListener);
    }

    /**
     * Creates the tasks tab, falling back to a plain task panel when no PERT chart is available.
     */
    private TaskPoolTab createTasksTab(final ElementInfo group) {
        // createPertChartTab returns null whenever any step from the group to the chart fails. In
        // that case the plain task panel is used.
        TaskPoolTab result = createPertChartTab(group);
        if (result == null) {
            result = new StoryTaskPanel(this);
        }
        return result;
    }

    /**
     * @return null if the story has no use case model with a PERT chart.
     */
    private DeferredPanel createPertChartTab(final ElementInfo group) {
        // Each link in the chain must be present: a model source, a model container (requested
        // with true), and a PERT chart (requested with true). A null at any step leaves the result
        // null.
        DeferredPanel result = null;
        if (findModelSource(group) != null) {
            final ModelContainer2 mc = group.getModelContainer(project, true);
            if (mc != null) {
                final PERTChartUI chart = mc.getPertChart(true);
                if (chart != null) {
                    result = new DeferredPanel(chart);
                }
            }
        }
        return result;
    }

    /**
     * @return the model source of the story's use case, or null.
     */
    private ModelSource findModelSource(final ElementInfo group) {
        // Goes from the group to its use case entry, then to the project's use case, then to its
        // model source. The result is null if either lookup gives null.
        ModelSource result = null;
        final UseCaseEntry uc = findUseCase(group);
        if (uc != null) {
            final UseCase3 u = uc.getUseCase(project);
            if (u != null) {
                result = u.getModelSource();
            }
        }
        return result;
    }

    /**
     * @return the use case of the group, or null if there is none.
     */
    private UseCaseEntry findUseCase(final ElementInfo group) {
        // The use case is looked up within the project's current scope. A null group gives null
        // without touching the project.
        if (group != null) {
            return group.findUseCase(project.getScope());
        }
        return null;
    }

    /**
     * Adds or removes the tasks tab depending on whether the tasks feature is enabled.
     *
     * @param workbenchPane shall not be null.
     * @param tasksTab shall not be null.
     */
    private void updateTasksTab(final LinkedTabbedPane workbenchPane, final TaskPoolTab tasksTab) {
        // mount has three states. TRUE inserts the tab, FALSE removes it, and null leaves the tab
        // as it is because the teamwork service does not yet know the TASKS feature. The feature
        // listener is registered at most once while the project is a connected teamwork project
        // with tasks enabled. It is removed as soon as those conditions fail.
        Boolean mount = null;
        if (project.isTeamworkProject() &&
            project.isConnected() &&
            StoryFeatures.isTasksEnabled(project)) {
            if (tabBinding == null) {
                tabBinding = new ScenarioRefreshTask(this, workbenchPane, tasksTab);
                TeamworkService.getInstance().addFeatureListener(TeamworkFeature.TASKS, tabBinding);
            }
            if (TeamworkService.getInstance().isFeatureKnown(TeamworkFeature.TASKS)) {
                mount = TeamworkService.getInstance().isFeatureEnabled(TeamworkFeature.TASKS) ? Boolean.TRUE : Boolean.FALSE;
            }
        } else {
            if (tabBinding != null) {
                TeamworkService.getInstance().removeFeatureListener(TeamworkFeature.TASKS, tabBinding);
                tabBinding = null;
            }
            mount = Boolean.FALSE;
        }
        if (mount != null) {
            final Component c = (Component) tasksTab;
            final int index = workbenchPane.indexOfComponent(c);
            final boolean isMount = index >= 0;
            // Nothing changes when the tab is already in the wanted state. For example, mount TRUE
            // with the tab found at index 7 is a no-op. Comparing the Boolean to the boolean
            // unboxes it, which is safe here because mount is non-null.
            if (isMount != mount) {
                if (mount) {
                    // If the tab at index 6 was selected before the insert, the new tasks tab at 6
                    // is selected afterwards.
                    final boolean selected = workbenchPane.getSelectedIndex() == 6;
                    workbenchPane.insertTab(Translator.translate(TASKS_TITLE), null, c, null, 6);
                    if (selected) {
                        workbenchPane.setSelectedIndex(6);
                    }
                } else {
                    // index comes from indexOfComponent, and this branch runs only when that index
                    // is 0 or more, so it points at the tasks tab itself.
                    workbenchPane.removeTabAt(index);
                }
            }
        }
    }

    private JComponent createDesignTab(final ElementInfo group) {
        // The container is stored in designPane because isDesignTab, findTab and
        // updateStoryContext identify the design tab by this reference.
        designPane = new ReferenceContainer(buildDesignView(),
                group, project, DesignTreePanel.isCompact());
        return designPane;
    }

    /**
     * Returns the design tree, wrapped with an edition notice when design editing is not supported.
     */
    private JComponent buildDesignView() {
        // The edition notice is added only when the EL2 flag is on and the design tree is not
        // compact. Otherwise the bare tree is used.
        if (PlatformFlags.enabledEL2 && !DesignTreePanel.isCompact()) {
            return wrapDesignView(designTree);
        } else {
            return designTree;
        }
    }

    final ElementInfo getStoryGroup() {
        // Requires the controller, so this must not be called before setStory has created it.
        return controller.getStoryGroup();
    }

    boolean isDesignTab(final Component selectedPane) {
        // designPane is null until createDesignTab assigns it, so no component counts as the
        // design tab before then.
        return designPane != null && selectedPane == designPane;
    }

    private boolean isDescriptionTab(final Component selectedPane) {
        return selectedPane == descriptionPanel.getComponent();
    }

    @Override
    public void detach() {
    }

    @Override
    public SelectionModel<?> getListModel() {
        // Returns the DefaultSelectionModel made in the constructor. Nothing else in this class
        // changes it.
        return selectionState;
    }

    private static final String CONVERSATION_TITLE = "Conversation";
    /**
     * Each static block appends a placeholder suffix to the plain title. This block gives
     * "Confirmation ({0}/{1})"; the others give, for example, "Scenario ({0})". Translator fills
     * the placeholders with counts.
     */
    private static final String CONFIRMATION_COUNT_TITLE;
    private static final String CONFIRMATION_TITLE = "Confirmation";
    static {
        StringBuilder sb = new StringBuilder(CONFIRMATION_TITLE);
        sb.append(" ({0}/{1})");
        CONFIRMATION_COUNT_TITLE = sb.toString();
    }
    private static final String SCENARIO_COUNT_TITLE;
    private static final String SCENARIO_TITLE = "Scenario";
    static {
        StringBuilder sb = new StringBuilder(SCENARIO_TITLE);
        sb.append(" ({0})");
        SCENARIO_COUNT_TITLE = sb.toString();
    }
    private static final String STORYBOARD_COUNT_TITLE;
    private static final String STORYBOARD_TITLE = "Storyboard";
    static {
        StringBuilder sb = new StringBuilder(STORYBOARD_TITLE);
        sb.append(" ({0})");
        STORYBOARD_COUNT_TITLE = sb.toString();
    }
    private static final String DESIGN_COUNT_TITLE;
    private static final String DESIGN_TITLE = "Design";
    static {
        StringBuilder sb = new StringBuilder(DESIGN_TITLE);
        sb.append(" ({0})");
        DESIGN_COUNT_TITLE = sb.toString();
    }
    private static final String REFERENCES_COUNT_TITLE;
    private static final String REFERENCES_TITLE = "References";
    static {
        StringBuilder sb = new StringBuilder(REFERENCES_TITLE);
        sb.append(" ({0})");
        REFERENCES_COUNT_TITLE = sb.toString();
    }
    private static final String TASKS_TITLE = "Tasks";
    private static final String DESCRIPTION_TITLE = "Description";
    /**
     * Context kinds published by updateStoryContext for the conversation, confirmation, scenario,
     * storyboard and design tabs. The references tab, the tasks tab and any other tab publish the
     * literal values 6, 8 and 7.
     */
    private static final int KIND_NONE = 0;
    private static final int KIND_ONE = 1;
    private static final int KIND_TWO = 2;
    private static final int KIND_THREE = 3;
    private static final int KIND_FOUR = 4;
    private static final int KIND_FIVE = 5;
    /**
     * Static, so at most one pane at a time is active and listening on the teamwork bus through
     * busListener. resume sets it and pause clears it.
     */
    private static StoryDetailsPane activeInstance = null;
    /**
     * Static. resume selects this tab index after reactivating the editors.
     */
    static int defaultTabIndex = 0;
    public static boolean primaryFlag = false;
    public static boolean secondaryFlag = false;
    /** Whether the estimate side panel of the story panes is expanded, as last chosen. */
    public static boolean loaded = false;
    /** Whether the followers of the story panes are shown, as last chosen. */
    public static boolean showFollowers = false;
    private final TabBar tabBar;
    final EditableNamePanel navigator;
    private final ItemSelector filterBox;
    private final JLabel statusLabel;
    /**
     * Card panel switching between the tabbed view and the storyboard view.
     */
    private final JPanel cardPanel;
    /**
     * Tabs of the open story.
     */
    final LinkedTabbedPane tabs;
    final JPanel conversationPanel;
    /**
     * Replaced on every setStory. The previous one is destroyed before the new one is created.
     */
    ConversationEditor storyView;
    final JPanel confirmationPanel;
    /**
     * Replaced together with storyView on every setStory, and disposed in the same step.
     */
    ConfirmationPanel detailView;
    final ReferenceContainer scenarioPane;
    /**
     * Replaced on every setStory. Its selection listener drives SelectionChangeListener, and its
     * selected scenario feeds the published story context.
     */
    app.editor2.ScenarioEditor scenarioEditor;
    /**
     * Owns the scenario editor's action callback. It is disposed and recreated together with
     * scenarioEditor.
     */
    private ScenarioActionHandler scenarioModel;
    final ReferenceContainer storyboardPane;
    /**
     * Holds the storyboard panel while the storyboard view is shown.
     */
    private final JPanel storyboardHost;
    /**
     * Holds the storyboard panel while the tabbed view is shown.
     */
    private final JPanel storyboardTabHost;
    final TaskPoolTab tasksView;
    /**
     * Unlike the other editors, it survives setStory when the model and editability are unchanged.
     * It moves between storyboardTabHost and storyboardHost as switchStoryboard changes cards.
     */
    StoryboardPanel storyboardPanel;
    private PropertyChangeListener storyboardListener;
    /**
     * The item last shown by switchStoryboard. Asking again for the same item with no editing or
     * refresh request skips the rebuild.
     */
    StateMachine2 selectedStoryboard;
    /**
     * Inline name editor placed on the tab bar while the storyboard card is shown. Its editing
     * flag stops updateStoryContext from publishing a scenario id while a name is being typed.
     */
    InlineEditField storyboardController;
    final DesignTreePanel designTree;
    final ReferencesPanel referencesPanel;
    final StoryDetailPanel descriptionPanel;
    /**
     * Null until the first setStory. Most methods that read the model or story group call through
     * it without a null check.
     */
    StoryController controller;
    /**
     * The views passed to the last setStory. onReload reuses them to rebuild for the same story.
     */
    PaneView[] panes;
    /**
     * Host of the story panes.
     */
    private final PaneHost paneHost;
    /**
     * Editor context.
     */
    private final EditorContext editor;
    /**
     * Navigation service.
     */
    private final NavigationService navigation;
    /**
     * The project.
     */
    final Project2 project;
    /**
     * Listener for project change.
     */
    private final ProjectListener projectListener;
    /**
     * Selection model exposed to the host.
     */
    private final SelectionModel<?> selectionState;
    /**
     * Added to the teamwork service in resume and removed in pause, only by the instance that is
     * or becomes activeInstance.
     */
    private final SelectionEventHandler busListener = new SelectionEventHandler(this);
    boolean active;
    /**
     * Listens to the controller's model. setStory moves it from the old model to the new one
     * whenever the story changes.
     */
    private PropertyChangeListener storyPropertyListener = new ScenarioPropertyListener(this);
    /**
     * Non-null only while the TASKS feature listener is registered. updateTasksTab and dispose
     * unregister it and clear this field.
     */
    private FeatureListener tabBinding;

    /**
     * Header panel with the tab bar, filter and status label.
     */
    private JPanel topPanel;

    /**
     * Container of the design tab.
     */
    private ReferenceContainer designPane;

    @Override
    public void addNotify() {
        super.addNotify();
        // Revalidates once the pane joins a displayable hierarchy so that the scaled header sizes
        // take effect.
        revalidate();
    }

    /**
     * Set changeable names.
     */
    private void refreshHeader() {
        // Goto combo.
        updateFilterBox();
        // Status label.
        refreshStatusLabel();
        // Editable name.
        navigator.refresh();
    }

    /**
     * Refresh the display of all tabs.
     */
    private void refreshViews() {
        // With no story, the pane detaches and no editor is refreshed, because the editors would
        // have nothing to read.
        if (getStory() == null) {
            detach();
            return;
        }
        // Heading.
        refreshHeader();
        // Description.
        descriptionPanel.refresh();
        // Conversation.
        storyView.refresh();
        // Confirmation.
        detailView.refresh();
        // Scenario editor.
        scenarioEditor.reload(true);
        // Storyboard.
        storyboardPanel.refresh();
        // Design.
        designTree.refresh();
        // References.
        referencesPanel.refresh(false);
        // Tasks.
        tasksView.onReload();
    }
    /**
     * Use case of the current story, watched for teamwork changes.
     */
    private UseCaseEntry currentItem = null;

    // Persistence keys
    private static final String STORY_DETAILS_TAB_KEY = "storyDetailsSelectedTabIndex";
    /**
     * Keys under which saveState writes, and restoreState reads, the selected tab, the storyboard
     * UI state and the pane owner.
     */
    private static final String STORYBOARD_STATUS_KEY = "storyDetailsStoryboardUIStatus";
    private static final String PANE_OWNER_KEY = "paneOwnerPersistable";

    /**
     * The action context follows the selected tab. The scenario and storyboard tabs ask their
     * editors for a context id, the design and description tabs set dedicated flags, and any other
     * tab uses the default. The story is then set as the selection and the context is published.
     */
    final void updateSelection() {
        // Set the action context of the selected tab.
        final Component selectedPane = tabs.getSelectedComponent();
        int contextId;
        if (selectedPane == conversationPanel) contextId = ActionContext.CONVERSATION;
        else if (selectedPane == confirmationPanel) contextId = ActionContext.CONFIRMATION;
        else if (selectedPane == scenarioPane) contextId = scenarioEditor.getActionContextId();
        else if (isStoryboardTab(selectedPane)) contextId = storyboardPanel.getActionContextId();
        else if (selectedPane == referencesPanel) contextId = ActionContext.REFERENCES;
        else contextId = ActionContext.DEFAULT;

        ActionContext.getInstance().setContext(contextId);
        SelectionContext.getInstance().setDesignActive(isDesignTab(selectedPane));

        SelectionContext.getInstance().setDescriptionActive(isDescriptionTab(selectedPane));

        final ElementInfo group = getStory();
        if (group != null) {
            SelectionContext.getInstance().setSelection(new StoryGroupSelection(group));
        } else {
            SelectionContext.getInstance().clearSelection();
        }

        updateStoryContext();
    }

    final void updateStoryContext() {
        // Only teamwork projects publish a context. A uid is sent only for the scenario tab with a
        // selected scenario, or for the storyboard tab in "2 Scenario" mode with exactly one
        // selected item while no name is being edited. For example, two selected storyboard
        // scenarios publish kind 4 with a null uid.
        if (project.isTeamworkProject()) {
            final ElementInfo group = getStory();
            if (group != null) {
                String uid = null;
                int kind = KIND_NONE;
                final Component selectedPane = tabs.getSelectedComponent();
                if (selectedPane == conversationPanel) {
                    kind = KIND_ONE;
                } else if (selectedPane == confirmationPanel) {
                    kind = KIND_TWO;
                } else if (selectedPane == scenarioPane) {
                    kind = KIND_THREE;
                    final ScenarioElement sc = scenarioEditor.getSelectedScenario();
                    if (sc != null) {
                        uid = sc.getId();
                    }
                } else if (isStoryboardTab(selectedPane)) {
                    kind = KIND_FOUR;
                    if ("2 Scenario".equals(storyboardPanel.getMode())
                            && (storyboardController == null || !storyboardController.editing)) {
                        // Scenario mode && not editing name.
                        final ArrayList<StateMachine2> scenarios = storyboardPanel.getSelectedItems(false);
                        if (scenarios.size() == 1) {
                            // Only a single selected scenario is published.
                            uid = scenarios.get(0).getId();
                        }
                     }
                } else if (selectedPane == referencesPanel) {
                    kind = 6;
                } else if (selectedPane == designPane) {
                    kind = KIND_FIVE;
                } else if (selectedPane == tasksView) {
                    kind = 8;
                } else {
                    kind = 7;
                }
                // Publish.
                TeamworkService.getInstance().publish(this.project, group.getStoryId(), (short) kind, uid);
            }
        }
    }

    private boolean isStoryboardTab(final Component component) {
        // storyboardPane is final and set in the constructor, so the null check matters only if
        // this is called during construction.
        return storyboardPane != null && component == storyboardPane;
    }

    /**
     * Activates this pane and the selected tab.
     *
     * @see #refreshViews()
     */
    public void resume() {
        // The whole activation runs inside beginUpdate and endUpdate, and the finally block ends
        // the update even if an editor throws. The bus listener is added only on the switch to
        // this instance, so resuming twice does not register it twice.
        try {
            TeamworkService.getInstance().beginUpdate();
            // Register listener for model change event.
            if (activeInstance != this) {
                activeInstance = this;
                TeamworkService.getInstance().addListener(busListener);
            }
            active = true;
            // The controller is activated before refreshViews so the editors read a live story.
            controller.activate();
            // Refresh the display itself.
            refreshViews();
            // Each editor's active state follows the tab selected before the default index is
            // applied below.
            final Component c = tabs.getSelectedComponent();
            descriptionPanel.setActive(isDescriptionTab(c));
            storyView.setActive(c == conversationPanel);
            detailView.setActive(c == confirmationPanel);
            scenarioEditor.setActive(c == scenarioPane);
            storyboardPanel.activate();
            if (isDesignTab(c)) {
                designTree.activate();
            } else if (c == referencesPanel) {
                referencesPanel.activate();
            } else if (c == tasksView) {
                tasksView.onActivate();
            }
            updateSelection();
            // The static default tab is selected after the context for the previous tab was
            // published. Any context change then comes from the tab-change listener.
            tabs.setSelectedIndex(defaultTabIndex);
            // Routes "AddUserStoryToCurrentSprint" to this pane only while the story is in no
            // sprint; otherwise the handler is cleared.
            refreshCurrentSprint();
            registerFormatCommands(true);
        } finally {
            TeamworkService.getInstance().endUpdate();
        }
    }

    private void refreshCurrentSprint() {
        registerSprintCommand(isOutsideSprint());
    }

    /** The editors' format and move commands go to this pane while it is active. */
    private void registerFormatCommands(final boolean active) {
        // A null handler unregisters the command. pause passes false so that the format commands
        // stop reaching an inactive pane.
        for (final String command : FORMAT_COMMANDS) {
            ActionContext.getInstance().registerHandler(command, active ? this : null);
        }
    }

    private boolean isOutsideSprint() {
        return getSprintEntry() == null;
    }

    private SprintInfo getSprintEntry() {
        // Null-safe, so the sprint command can be checked before any controller exists.
        return controller != null ? controller.getSprintEntry() : null;
    }

    private void registerSprintCommand(final boolean enabled) {
        ActionContext.getInstance().registerHandler("AddUserStoryToCurrentSprint", enabled ? this : null);
    }

    /**
     * Only the active instance clears activeInstance and removes the bus listener. Every editor is
     * deactivated whatever was selected, while the design, references and tasks views are
     * deactivated only when their tab is selected. The references panel also stops any edit in
     * progress.
     */
    public void pause() {
        if (activeInstance == this) {
            activeInstance = null;
            TeamworkService.getInstance().removeListener(busListener);
        }
        active = false;
        descriptionPanel.setActive(false);
        storyView.deactivate();
        detailView.deactivate();
        scenarioEditor.deactivate();
        storyboardPanel.deactivate();
        final Component selectedPane = tabs.getSelectedComponent();
        if (isDesignTab(selectedPane)) {
            designTree.deactivate();
        } else if (selectedPane == referencesPanel) {
            referencesPanel.deactivate();
        } else if (selectedPane == tasksView) {
            tasksView.onDeactivate();
        }
        referencesPanel.stopEditing();
        controller.deactivate();
        registerSprintCommand(false);
        registerFormatCommands(false);
    }

    /** A node of the shown story changed on the story bus: the views are shown afresh. */
    void onDataChanged(final ui.listener.NodeEvent event) {
        refreshViews();
    }

    /** The project's part of the story changed: the header is shown afresh. */
    void onProjectRefreshed(final ui.listener.ChangeEvent2 event) {
        refreshHeader();
    }

    /** The story's sprint changed: the sprint command and the name's editability follow it. */
    void onSprintChanged(final ui.listener.ChangeEvent2 event) {
        refreshCurrentSprint();
        navigator.setEditable(canEditStory());
    }

    /** The story changed as a whole: its views are built again. */
    void onReload() {
        // Passes the current group and panes back to setStory, which rebuilds the editors and
        // keeps the controller when the group counts as the same story.
        setStory(getStoryGroup(), panes);
    }

    public static StoryDetailsPane getActive() {
        return activeInstance;
    }

    void showConfirmation() {
        // Selects the tab by component, so it works whether or not a tasks tab shifts the indices.
        tabs.setSelectedComponent(confirmationPanel);
    }

    public void dispose() {
        // The "disposed" property change fires in the finally block, so listeners hear of disposal
        // even if releasing an editor throws. Passing null to setCurrentItem unregisters the
        // teamwork update listener.
        try {
            setCurrentItem((UseCaseEntry) null);
            if (controller != null) {
                controller.getModel().removePropertyChangeListener(storyPropertyListener);
            }
            descriptionPanel.dispose();
            storyView.destroy();
            detailView.dispose();
            scenarioEditor.dispose();
            scenarioModel.dispose();
            storyboardPanel.dispose();
            designTree.dispose();
            referencesPanel.dispose();
            tasksView.onDetach();
            controller.dispose();
            project.removeProjectListener(projectListener);
            if (tabBinding != null) {
                TeamworkService.getInstance().removeFeatureListener(TeamworkFeature.TASKS, tabBinding);
                tabBinding = null;
            }
        } finally {
            firePropertyChange("disposed", false, true);
        }
    }

    boolean canEditStory() {
        // Conversation edits need both the general edit checks and the story rules for the
        // conversation.
        return isEditable() && StoryRules.canEditConversation(getStory(), project);
    }

    private boolean canEditConfirmation() {
        return isEditable() && StoryRules.canEditConfirmation(getStory(), project);
    }

    private boolean isEditable() {
        // Editing needs all four: the edition allows it, the model can be modified, the model is
        // editable, and the story's sprint entry is not in state 2. A story in no sprint passes
        // the last check.
        if (!EditionAccess.canEdit(project)) {
            return false;
        }
        final ModelContainer2 model = getModel();
        if (!model.canModify()) {
            return false;
        }
        if (!model.isModelEditable()) {
            return false;
        }
        final SprintInfo sprintEntry = controller.getSprintEntry();
        if (sprintEntry != null && sprintEntry.getState() == 2) {
            return false;
        }
        return true;
    }

    void setStory(final ElementInfo group, final PaneView[] views) {
        // changed decides whether a new controller and listeners are needed. With no controller
        // yet, the group is compared against null.
        final boolean changed = !StoryRules.isSame(group, controller == null ? null : getStoryGroup());
        if (changed) {
            if (controller != null) {
                // The property listener comes off the old model before the old controller is
                // disposed, and it goes onto the new model only after the rebuild below.
                controller.getModel().removePropertyChangeListener(storyPropertyListener);
                controller.dispose();
            }
            controller = new StoryController(new StoryRef(group.getStoryId()), project, new ScenarioChangeHandler(this));
            // Re-reads the use case for the new story. setCurrentItem adds or removes the update
            // listener only when moving between no use case and some use case.
            refreshCurrentItem();
        }
        // The host is muted while the panes are rebuilt.
        final ScenarioLifecycle savedHost = host;
        // The host is set back in the finally block, so it returns even if building an editor
        // throws.
        host = null;
        try {
            panes = views;
            final boolean editable = canEditStory();
            final boolean confirmationEditable = canEditConfirmation();
            final boolean modelEditable = isEditable();
            refreshHeader();
            descriptionPanel.refresh();
            descriptionPanel.setControlsEnabled(editable, modelEditable);
            // storyView is null only on the first call from the constructor. Later calls dispose
            // the previous editors before replacing them, which assumes all four were created
            // together; the storyboard is disposed below, where it is replaced.
            if (storyView != null) {
                storyView.destroy();
                detailView.dispose();
                scenarioEditor.dispose();
                scenarioModel.dispose();
            }
            final Border border = Borders.create(5, 5, 5, 5);
            final StyleSettings style = StyleLookup.find(controller.getModel());
            int fontSize;
            // Without style settings for the model, the font size is 12.
            if (style != null) {
                fontSize = style.fontSize;
            } else {
                fontSize = 12;
            }
            // One FontHolder and one new SettingsProvider are shared by the conversation,
            // confirmation and scenario editors. performCommand sends format commands through
            // formatState, so they reach whichever editor was activated last.
            final FontHolder format = new FontHolder(fontSize, false);
            formatState = new SettingsProvider();
            final ConversationEditor conversation = new ConversationEditor(project, controller, new NoOpCallback(this), editable, format, formatState);
            conversation.getComponent().setBorder(border);
            conversationPanel.removeAll();
            conversationPanel.add(conversation.getComponent());
            // The new editor component is registered as tab content after it replaces the old one
            // in its panel.
            tabs.registerContent(conversation.getComponent());
            storyView = conversation;
            final ConfirmationPanel confirmation = new ConfirmationPanel(project, controller, new StoryMoveHandler(this), confirmationEditable, format, formatState);
            confirmation.getComponent().setBorder(border);
            confirmationPanel.removeAll();
            confirmationPanel.add(confirmation.getComponent());
            tabs.registerContent(confirmation.getComponent());
            // The title counts come from the controller, so they can be set before detailView
            // points at the new confirmation panel.
            updateConfirmationTitle();
            detailView = confirmation;
            final ScenarioActionHandler actionHandler = new ScenarioActionHandler(ActionRegistry.getInstance());
            actionHandler.setCallback(new ScenarioActionCallback(this));
            final ScenarioListModel listModel = new ScenarioListModel();
            // Scenarios are editable only when the story is editable and
            // PlatformFlags.scenarioEditing is set.
            final ScenarioEditor scenario = new StoryScenarioEditor(this, new ScenarioTableModel(controller.getModel(), format, formatState), actionHandler, ScenarioServices.getInstance(), (SelectionModel) listModel, editable && isScenarioEditingSupported());
            scenario.initialize();
            scenario.getComponent().setBorder(border);
            scenarioPane.clearContent();
            scenarioPane.addContent(buildScenarioView(scenario));
            // Clears opacity on the scenario editor's panels, check boxes and radio buttons so the
            // container shows through.
            makeTransparent(scenario.getComponent());
            scenarioEditor = scenario;
            scenario.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
            scenarioModel = actionHandler;
            if (!scenario.isSupported()) {
                scenarioPane.markUnsupported();
            }
            // The storyboard is rebuilt only if its model or editability changed.
            boolean rebuild = true;
            if (storyboardPanel != null) {
                final StoryboardSource source = storyboardPanel.getSource();
                if (source instanceof StoryboardScenarioSource) {
                    final StoryboardScenarioSource current = (StoryboardScenarioSource) source;
                    if (controller.getModel() == current.getModel() && editable == current.isEditable()) {
                        rebuild = false;
                    }
                }
            }
            if (rebuild) {
                final StoryboardScenarioSource source = new StoryboardScenarioSource(controller.getModel(), editable);
                final StoryboardRenderer renderer = editor.getStoryboardRenderer();
                final StoryboardPanel storyboard = new StoryStoryboardPanel(this, source, views, renderer);
                storyboard.refresh();
                // The new panel goes into the tab host before the old one is disposed. The old
                // one's listener is removed first so it can no longer notify this pane.
                storyboardTabHost.removeAll();
                storyboardTabHost.add(storyboard);
                storyboardPane.clearContent();
                storyboardPane.addContent(storyboardTabHost);
                if (storyboardPanel != null) {
                    storyboardPanel.removePropertyChangeListener(storyboardListener);
                    storyboardListener = null;
                    storyboardPanel.dispose();
                }
                // The listener was cleared above, or was never made on the first build, so a fresh
                // CardPropertyListener is attached to the new panel.
                if (storyboardListener == null) {
                    storyboardListener = new CardPropertyListener(this);
                }
                storyboard.addPropertyChangeListener(storyboardListener);
                storyboardPanel = storyboard;
                if (!StoryboardPanel.isSupported(source)) {
                    storyboardPane.markUnsupported();
                }
                storyboard.setBorder(border);
            }
            navigator.setEditable(editable);
            if (changed) {
                // Scrolling to the top is deferred to the event thread's next turn, after the new
                // editors have been laid out.
                SwingUtilities.invokeLater(new ScrollToTopTask(this));
            }
        } finally {
            host = savedHost;
        }
        // The model listener and the counted titles are updated only for a new story. The
        // references, storyboard and design titles keep their counts when the same story is
        // rebuilt.
        if (changed) {
            controller.getModel().addPropertyChangeListener(storyPropertyListener);
            updateScenarioTitle();
            updateStoryboardTitle();
            updateDesignTitle();
            updateReferencesTitle();
        }
        // When this pane is active, the new editors take the active state of the selected tab at
        // once, without waiting for resume.
        if (this == activeInstance) {
            final Component selectedPane = tabs.getSelectedComponent();
            storyView.setActive(selectedPane == conversationPanel);
            detailView.setActive(selectedPane == confirmationPanel);
            scenarioEditor.setActive(selectedPane == scenarioPane);
            storyboardPanel.activate();
            if (isDesignTab(selectedPane)) {
                designTree.activate();
            } else if (selectedPane == referencesPanel) {
                referencesPanel.activate();
            } else if (selectedPane == tasksView) {
                tasksView.onActivate();
            }
        }
    }

    void openPane(final PaneView view) {
        // Opens the given pane view for this pane.
        view.open(true, this);
    }

    final void refreshStoryboardMode() {
        updateStoryboardMode(false, false);
    }

    /**
     * In "1 Storyboard" mode the tabbed card is shown. In "2 Scenario" mode the single selected
     * item is shown, or none if zero or several are selected. In any other mode nothing changes.
     */
    private void updateStoryboardMode(final boolean startEditing, final boolean forceRefresh) {
        final String mode = storyboardPanel.getMode();
        if ("1 Storyboard".equals(mode)) {
            showStoryboard((StateMachine2) null);
        } else if ("2 Scenario".equals(mode)) {
            StateMachine2 item = null;
            final ArrayList list = storyboardPanel.getSelectedItems(false);
            if (list.size() == 1) {
                item = (StateMachine2) list.get(0);
            }
            switchStoryboard(item, startEditing, forceRefresh);
        }
    }

    /** Starts (or ends) the naming of a new scenario in the storyboard; refresh shows it afresh. */
    void setScenarioCreationMode(final boolean start, final boolean refresh) {
        updateStoryboardMode(start, refresh);
    }

    /** The teamwork feature of tasks changed: the tasks tab is mounted or unmounted to follow it. */
    void refreshTaskPool(final OpaqueTabbedPane pane, final TaskPoolTab tab) {
        // The cast assumes the pane passed in is the LinkedTabbedPane built by the constructor.
        updateTasksTab((LinkedTabbedPane) pane, tab);
    }

    private void showStoryboard(final StateMachine2 item) {
        switchStoryboard(item, false, false);
    }

    /**
     * Shows the storyboard view for the given item, or the tabbed view when there is none.
     */
    private void switchStoryboard(final StateMachine2 item, final boolean startEditing, final boolean forceRefresh) {
        // The view is reset to the tabbed card first: the inline edit field is removed, navigation
        // is enabled again, and the storyboard panel returns to its tab host. The storyboard card
        // is shown only for an item or a new name being typed. Adding the panel to one host
        // removes it from the other, since a Swing component has one parent. The context is
        // published even when nothing changed.
        if (selectedStoryboard != item || startEditing || forceRefresh) {
            if (storyboardController != null) {
                tabBar.removeEditField(storyboardController);
                storyboardController = null;
            }
            navigator.setCursor(Cursor.getDefaultCursor());
            navigator.setNavigationEnabled(true);
            storyboardHost.removeAll();
            storyboardTabHost.add(storyboardPanel);
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "TabbedPane");
            selectedStoryboard = item;
            if (item != null || startEditing) {
                storyboardController = new InlineEditField(this, tabBar);
                storyboardController.edit(project, item);
                tabBar.deselectAll();
                tabBar.addEditField(storyboardController);
                navigator.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                navigator.setNavigationEnabled(false);
                storyboardTabHost.removeAll();
                storyboardHost.add(storyboardPanel);
                ((CardLayout) cardPanel.getLayout()).show(cardPanel, "Storyboard");
            }
            if (startEditing) {
                storyboardController.startEditing();
            }
        }
        updateStoryContext();
    }

    static boolean isScenarioEditingSupported() {
        // Read on every call, so the flag's current value decides editability at each rebuild.
        return PlatformFlags.scenarioEditing;
    }

    private JComponent buildScenarioView(final ScenarioEditor scenario) {
        JComponent component;
        // Scenario editing off with the EL2 flag on adds the edition notice. Otherwise the
        // editor's component is placed bare.
        if (PlatformFlags.enabledEL2 && !isScenarioEditingSupported()) {
            component = wrapScenarioView(scenario);
        } else {
            component = scenario.getComponent();
        }
        return component;
    }

    private JPanel wrapScenarioView(final ScenarioEditor scenario) {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add("Center", scenario.getComponent());
        // The notice sits above the editor with a 6-pixel top and 5-pixel left inset.
        final EditionNotice notice = new EditionNotice(Messages.getInstance().get(SCENARIO_PRO_MSG));
        panel.add("North", notice);
        notice.setBorder(Borders.create(6, 5, 0, 0));
        return panel;
    }

    private JPanel wrapDesignView(final DesignTreePanel tree) {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add("Center", tree);
        // The notice sits above the tree with 4 top, 5 left and 5 bottom pixels.
        final EditionNotice notice = new EditionNotice(Messages.getInstance().get(DESIGN_PRO_MSG));
        panel.add("North", notice);
        notice.setBorder(Borders.create(4, 5, 5, 0));
        return panel;
    }

    private void refreshCurrentItem() {
        // Runs after a new controller is made and on sprint updates, so the watched use case
        // follows the story.
        setCurrentItem(findCurrentItem());
    }

    /**
     * Registers for teamwork updates while a use case is set, unregisters otherwise.
     */
    private void setCurrentItem(final UseCaseEntry item) {
        // Only a change between null and non-null toggles the registration. For example, moving
        // from one use case to another keeps the single update listener, and setting null twice
        // removes it once.
        final UseCaseEntry previous = this.currentItem;
        this.currentItem = item;
        if (this.currentItem != previous && (previous == null || this.currentItem == null)) {
            if (this.currentItem == null) {
                TeamworkService.getInstance().removeUpdateListener(this);
            } else {
                TeamworkService.getInstance().addUpdateListener(this);
            }
        }
    }

    private UseCaseEntry findCurrentItem() {
        // Null when the story group or the project scope is missing.
        UseCaseEntry item = null;
        final ElementInfo group = getStoryGroup();
        if (group != null) {
            final ContextSpec scope = project.getScope();
            if (scope != null) {
                item = group.findUseCase(scope);
            }
        }
        return item;
    }

    final void updateScenarioTitle() {
        // A missing scenario list counts as 0, which shows the plain title. For example, 3
        // scenarios give "Scenario (3)" before translation, set at tab index 2.
        final ScenarioList scenarios = controller.getModel().getScenarioList(false);
        final int count = scenarios != null ? scenarios.metaModelElementCount() : 0;
        tabs.setTitleAt(2, count == 0 ? Translator.translate(SCENARIO_TITLE) : Translator.translate(SCENARIO_COUNT_TITLE, String.valueOf(count)));
    }

    final void updateStoryboardTitle() {
        // Counts the model's "WFScenario" children for the storyboard title at index 3.
        final int childrenCount = controller.getModel().childrenCount("WFScenario");
        tabs.setTitleAt(3, childrenCount == 0 ? Translator.translate(STORYBOARD_TITLE) : Translator.translate(STORYBOARD_COUNT_TITLE, String.valueOf(childrenCount)));
    }

    final void updateDesignTitle() {
        // Counts the model's sub-diagrams for the design title at index 4.
        final int subDiagramCount = controller.getModel().subDiagramCount();
        tabs.setTitleAt(4, subDiagramCount == 0 ? Translator.translate(DESIGN_TITLE) : Translator.translate(DESIGN_COUNT_TITLE, String.valueOf(subDiagramCount)));
    }

    /** Brings every counted tab title (scenario, storyboard, design, references) up to date. */
    final void refreshTabs() {
        updateScenarioTitle();
        updateStoryboardTitle();
        updateDesignTitle();
        updateReferencesTitle();
    }

    /** Brings the pane up to date: its counted tab titles. */
    @Override
    public void onUpdate() {
        // Teamwork updates refresh only the counted titles, not the editors.
        refreshTabs();
    }

    /** Shows the card of the card panel that the card names (the tabbed pane or the storyboard). */
    final void activatePane(final app.cardmodel.Card card) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, card.getName());
    }

    final void updateReferencesTitle() {
        // A null reference array counts as 0. The title goes to index 5, the references tab.
        final app.model.ReferenceRecord[] references = controller.getReferences();
        final int count = references == null ? 0 : references.length;
        tabs.setTitleAt(5, count == 0 ? Translator.translate(REFERENCES_TITLE) : Translator.translate(REFERENCES_COUNT_TITLE, String.valueOf(count)));
    }

    void notifyHost() {
        // Does nothing while setStory has the host muted or when no host was set.
        if (host != null) {
            host.storyChanged();
        }
    }

    /**
     * Updates the confirmation tab title with the checked and total counts.
     *
     * @return true if all confirmations are checked.
     */
    final boolean updateConfirmationTitle() {
        // A null confirmation array counts as no items. For example, 2 of 5 confirmed gives
        // "Confirmation (2/5)" and returns false. With no items the plain title is shown and true
        // is returned, since 0 equals 0.
        final Confirmation[] items = controller.getConfirmations();
        int total = 0;
        int checked = 0;
        if (items != null) {
            total = items.length;
            for (Confirmation item : items) {
                if (item.isConfirmed()) {
                    checked++;
                }
            }
        }
        String title;
        if (checked == 0 && total == 0) {
            title = Translator.translate(CONFIRMATION_TITLE);
        } else {
            title = Translator.format(CONFIRMATION_COUNT_TITLE, String.valueOf(checked), String.valueOf(total));
        }
        tabs.setTitleAt(1, title);
        return checked == total;
    }

    private static void makeTransparent(final Component component) {
        // A JList's whole subtree keeps its opacity. Panels, check boxes and radio buttons become
        // non-opaque, and the method then recurses into the children of every container.
        if (component instanceof JList) {
            return;
        }
        if (component instanceof JPanel || component instanceof JCheckBox || component instanceof JRadioButton) {
            ((JComponent) component).setOpaque(false);
        }
        if (component instanceof Container) {
            final Component[] components = ((Container) component).getComponents();
            if (components != null) {
                for (Component child : components) {
                    makeTransparent(child);
                }
            }
        }
    }

    public void prepareShowTransition(final Transition transition, final Container container) {
        // The header's parent is sized to the container's width and laid out through its whole
        // tree, so topPanel has its real width before it is captured. The fade-in runs from 10
        // pixels above the end point to the end point and is put first among the transition's
        // steps.
        final ArrayList steps = transition.getSteps();
        SwingUtilities.convertPointToScreen(new Point(0, 0), container);
        final Container parent = topPanel.getParent();
        final Dimension preferredSize = parent.getPreferredSize();
        preferredSize.width = container.getWidth();
        parent.setSize(preferredSize);
        layoutTree(parent);
        final Point end = new Point(topPanel.getWidth(), 0);
        SwingUtilities.convertPointToScreen(end, container);
        final Point start = new Point(end.x, end.y - 10);
        steps.add(0, new FadeInPainter(this, container, Transition.capture(topPanel, null).getImage(), start, end));
    }

    private void layoutTree(final Container container) {
        // Each container is laid out before its children, so the children lay out inside their
        // parent's new bounds.
        container.doLayout();
        final int componentCount = container.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            final Component component = container.getComponent(i);
            if (component instanceof Container) {
                layoutTree((Container) component);
            }
        }
    }

    public void prepareHideTransition(final Transition transition, final Container container) {
        // The header is captured at its current screen location, faded out toward 10 pixels
        // higher, and hidden only after it has been captured.
        final ArrayList steps = transition.getSteps();
        final Point location = topPanel.getLocation();
        SwingUtilities.convertPointToScreen(location, topPanel.getParent());
        final Point end = new Point(location.x, location.y - 10);
        steps.add(0, new FadeOutPainter(this, container, Transition.capture(topPanel, null).getImage(), location, end));
        topPanel.setVisible(false);
    }

    public Project2 getProject() {
        return project;
    }

    public StoryController getController() {
        return controller;
    }

    /** The story the pane shows, as its editors read it. */
    public app.data.ReferenceSource getSource() {
        // The controller serves as the story source for the editors.
        return controller;
    }

    /** The project whose story context holds the story. */
    public Project2 getDocument() {
        return project;
    }

    public ElementInfo getStory() {
        return getStoryGroup();
    }

    public ModelContainer2 getModel() {
        return controller.getModel();
    }

    public PaneView[] getPanes() {
        return panes;
    }

    NavigationService getNavigation() {
        return navigation;
    }

    public void saveState(final Properties properties) {
        // The tab index is saved only when a tab is selected, and it is boxed as an Integer.
        // restoreState accepts only an Integer.
        final int selectedIndex = tabs.getSelectedIndex();
        if (selectedIndex >= 0) {
            properties.put(STORY_DETAILS_TAB_KEY, selectedIndex);
        }
        // The storyboard UI state is saved as text, which StoryboardUIState.fromText reads back.
        properties.put(STORYBOARD_STATUS_KEY, storyboardPanel.getUIState().toText());
        savePaneOwner(properties);
    }

    private void savePaneOwner(final Properties properties) {
        // Stores the persistable object itself, not text. restorePaneOwner accepts only a
        // PanePersistable under this key.
        final PanePersistable persistable = paneHost.getPersistable();
        if (persistable != null) {
            properties.put(PANE_OWNER_KEY, persistable);
        }
    }

    public void restoreState(final Properties properties) {
        final Object tabIndex = properties.get(STORY_DETAILS_TAB_KEY);
        // A saved index at or beyond the current tab count is ignored. For example, index 7 saved
        // with the tasks tab and restored without it leaves the selection as it was.
        if (tabIndex instanceof Integer) {
            final int intValue = (Integer) tabIndex;
            if (intValue < tabs.getTabCount()) {
                tabs.setSelectedIndex(intValue);
            }
        }
        final Object status = properties.get(STORYBOARD_STATUS_KEY);
        if (status instanceof String) {
            final StoryboardUIState state = new StoryboardUIState();
            state.fromText((String) status);
            storyboardPanel.setUIState(state);
        }
    }

    public final boolean navigateUp() {
        // Index 3 is the storyboard tab. The storyboard moves up its own path when it can;
        // otherwise the navigator moves up. The result is true in both cases.
        if (3 == tabs.getSelectedIndex() && storyboardPanel.canNavigateUp()) {
            storyboardPanel.navigateUp();
            return true;
        }
        navigator.navigateUp();
        return true;
    }

    public final String getLocationText() {
        // On the storyboard tab the location comes from the storyboard; otherwise it is the
        // story's path, formatted with false.
        if (3 == tabs.getSelectedIndex()) {
            return storyboardPanel.getLocationText();
        }
        return DisplayNames.format(new StoryPath(getStoryGroup(), project), false);
    }

    public final boolean selectStoryboard(final StateMachine2 item) {
        // The storyboard tab is selected before the item, so the item is selected in the visible
        // tab.
        tabs.setSelectedIndex(3);
        return storyboardPanel.select(item);
    }

    public final boolean selectStoryboardItem(final ModelSorter item) {
        tabs.setSelectedIndex(3);
        return storyboardPanel.select(item);
    }

    public final void restoreView(final ViewState state) {
        // The stored index is applied without checking it against the tab count, unlike
        // restoreState.
        tabs.setSelectedIndex(state.getTabIndex());
        final StoryboardUIState storyboardState = state.getStoryboardState();
        storyboardPanel.setUIState(storyboardState);
    }

    public final void storeView(final ViewState state) {
        state.setTabIndex(tabs.getSelectedIndex());
        state.setStoryboardState(storyboardPanel.getUIState());
    }

    public void showScenarioElement(final ModelElement3 element) {
        // The scenario tab is shown first. The locator brings a non-null element into view, and
        // selection is asked for even when the element is null.
        tabs.setSelectedComponent(scenarioPane);
        if (element != null) {
            final ElementLocator locator = scenarioEditor.getLocator();
            if (locator != null) {
                locator.locate(element.getId());
            }
        }
        scenarioEditor.select(element, true);
    }

    public void showInStoryboard(final StateMachine2 item) {
        tabs.setSelectedComponent(storyboardPane);
        if (item != null) {
            storyboardPanel.select(item);
        }
    }

    public void refreshDescription() {
        descriptionPanel.refresh();
        repaint();
    }

    public void applyDisplayOption(final boolean enabled) {
        // Changes the scenario editor's display option and redraws the storyboard to match.
        scenarioEditor.setDisplayOption(enabled);
        storyboardPanel.refreshDisplay();
    }

    final void refreshStatusLabel() {
        // The status text comes from the story rules for the current story and project.
        final String text = StoryRules.getStatusText(getStory(), project);
        statusLabel.setText(text);
    }

    final void reloadDescription() {
        descriptionPanel.refresh();
    }

    final void updateFilterBox() {
        // Points the go-to selector at the current story so it follows a story change.
        filterBox.setStory(getStory());
    }

    public static void notifyHostHeader() {
        // Static; does nothing when no host is set.
        if (host != null) {
            host.headerChanged();
        }
    }

    public void selectTab(final DetailTab tab) {
        // A null tab or a value findTab does not map leaves the selection unchanged.
        final Component component = findTab(tab);
        if (component != null) {
            tabs.setSelectedComponent(component);
        }
    }

    public void setDescriptionEditing(final boolean editing) {
        // Writes straight to the description panel's field, so the description tab does not need
        // to be selected.
        descriptionPanel.descriptionField.setEditing(editing);
    }

    private Component findTab(final DetailTab tab) {
        // The tasks tab has no mapping here, so tabs are chosen by component and an unmapped value
        // gives null.
        Component component = null;
        if (tab != null) {
            if (tab == DetailTab.CONVERSATION) {
                component = conversationPanel;
            } else if (tab == DetailTab.CONFIRMATION) {
                component = confirmationPanel;
            } else if (tab == DetailTab.SCENARIO) {
                component = scenarioPane;
            } else if (tab == DetailTab.STORYBOARD) {
                component = storyboardPane;
            } else if (tab == DetailTab.DESIGN) {
                component = designPane;
            } else if (tab == DetailTab.REFERENCES) {
                component = referencesPanel;
            } else if (tab == DetailTab.DESCRIPTION) {
                component = descriptionPanel.getComponent();
            }
        }
        return component;
    }

    public void sprintChanged(final SprintChange change) {
        navigator.sprintChanged(change);
        // Editability is checked again because a sprint change can move the story into or out of
        // an editable sprint state.
        navigator.setEditable(canEditStory());
    }

    public void close() {
        closeStory();
    }

    private void closeStory() {
        // Detaches before asking the host to close the story pane.
        detach();
        paneHost.closeStoryPane();
    }

    public void storyRemoved() {
        closeStory();
    }

    public void sprintUpdated(final SprintUpdate update) {
        // A sprint change can change which use case belongs to the story, so the watched item is
        // looked up again.
        refreshCurrentItem();
    }

    public void elementChanged(final TeamworkSession session, final ElementChange change) {
    }

    public void elementRemoved(final TeamworkSession session, final ElementRemoval removal) {
    }

    public void useCaseDeleted(final TeamworkSession session, final UseCaseEntry item) {
        // The pane closes only when the deleted use case is the one it watches.
        if (currentItem != null && ModelUtil.isSame(currentItem, item)) {
            storyRemoved();
        }
    }

    public static void restorePaneOwner(final Properties properties, final Project2 project, final ElementInfo group) {
        // Static, so the owner can be restored before any pane exists. Values that are not
        // PanePersistable are ignored.
        final Object owner = properties.get(PANE_OWNER_KEY);
        if (owner instanceof PanePersistable) {
            ((PanePersistable) owner).restore(project, group);
        }
    }

    public PaneView[] getAvailablePanes() {
        return paneHost.getPanes();
    }

    /**
     * The sprint command runs here. Every other command, such as "fontBold", is handed to the
     * shared format state, and null is returned if no state exists yet.
     */
    public Object performCommand(final String command, final Object argument) {
        // The sprint command is the pane's own; the others run through the active editor's state.
        if ("AddUserStoryToCurrentSprint".equals(command)) {
            addToCurrentSprint();
            return null;
        }
        return formatState != null ? formatState.invoke(command, argument) : null;
    }

    private void addToCurrentSprint() {
        // With no story group nothing is added. Otherwise the command adds the story, by id, to
        // the project's current sprint.
        final ElementInfo group = getStoryGroup();
        if (group != null) {
            new AddToSprintCommand(group.getStoryId()).execute(project);
        }
    }

    public void sprintMembershipChanged(final SprintUpdate update) {
        // Joining or leaving a sprint turns the sprint command's handler on or off.
        refreshCurrentSprint();
    }

}
