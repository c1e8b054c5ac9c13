/*
 * Builds a split-pane browser whose left side switches between a list of all use cases and a
 * filtered, sortable list of their scenarios, and whose right side shows a diagram editor for the
 * current pick. The toggle buttons, the filter and sort combos and both list selections each reach
 * this panel through a small listener class that calls updateView, onFilterChanged, sortScenarios,
 * onUseCaseSelected or onScenarioSelected. Switching modes rebuilds the target list and carries
 * the current use case and scenario across via currentSelection. The chosen tab and divider
 * position live in static fields that saveState writes and the next constructor reads.
 */
package app.ui.scenario;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import app.dialog5.NaturalOrderComparator;
import app.format.panel.MinHeightPanel;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.ui.listrender.ElementCellRenderer;
import app.ui.listrender.UseCaseWrapper;
import app.ui.BorderFactory2;
import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelContainer2;
import app2.model.ScenarioList;
import app.model.UseCase3;
import app.diagram.Diagram4;
import app.data.DataSession;
import app.command.CommandRunner;
import app.flow.DefinedChecks;
import app.editor.EditorUtil;
import app2.editor.DiagramEditor;
import app2.editorcontext.EditorContext2;
import app.ui.ComponentFactory;
import app2.settings.EditorSettings;
import app2.editorfactory.EditorFactory;
import app.util.UiScale;
import app.altalix.IconLoader;

/**
 * Panel that browses use cases and their scenarios:
 * - Toggle buttons for Use-case/Scenario selection
 * - Scenario filter (all, defined, undefined)
 * - Scenario list with sort options
 * - Editor for the selected use case or scenario
 */
public class UseCaseBrowser extends JPanel {

    /**
     * Supplies the model searched for use cases, and is passed to the read-only check and the
     * editor context each time an editor is built.
     */
    private final Project2 project;

    // UI components
    private final AbstractButton useCasesButton;
    private final AbstractButton scenariosButton;
    /**
     * Holds the three DefinedFilter values; showScenarioMode reads the selected one to decide
     * which scenarios enter the list.
     */
    private final JComboBox wireframeFilter;
    /**
     * Holds ColumnName values; sortScenarios picks its comparator from the selected one.
     */
    private final JComboBox sortCombo;
    /**
     * Visible only in scenario mode, since the filter and sort options apply only to the scenario
     * list.
     */
    private final JPanel selectorPanel;
    /**
     * Its model holds UseCaseWrapper items, which the casts in showEditor and currentSelection
     * rely on.
     */
    private final JList useCaseList;
    /**
     * Its model holds UseCaseNode items, which both comparators, sortScenarios and
     * onScenarioSelected cast to.
     */
    private final JList scenarioList;
    /**
     * The editor most recently built, or null while an empty state is shown; currentSelection
     * reads its selected scenario when leaving use case mode.
     */
    private DiagramEditor currentEditor = null;
    /**
     * Assigned the header panel in the constructor, so the setVisible calls on this field show or
     * hide the title rows above the editor, not the editor itself.
     */
    private final JPanel detailsPanel;
    private final MinHeightPanel useCaseHeaderPanel;
    private final JLabel useCaseTitle;
    private final MinHeightPanel scenarioHeaderPanel;
    private final JLabel scenarioTitle;

    /**
     * Holds one child at a time, the editor panel or one of the two empty panels; every update
     * calls removeAll before adding.
     */
    private final JPanel contentPanel;
    private final JPanel useCaseEmptyPanel;
    private final JPanel scenarioEmptyPanel;
    /**
     * Uses a CardLayout whose cards are named by the CategoryKind labels, so the mode methods
     * switch lists by name.
     */
    private final JPanel cardPanel;
    /**
     * Package-visible so ShowUseCasesAction and ShowScenariosAction can move the divider before
     * calling updateView.
     */
    final JSplitPane splitPane;

    // State
    private DataSession updateGuard = new DataSession();

    // Static fields to remember state across instances
    private static CategoryKind selectedTab = CategoryKind.UseCases;
    /**
     * Static, so it is shared by every instance: saveState stores the current divider position
     * here and the next constructor applies it; it starts at 200.
     */
    private static int dividerLocation = 200;

    /**
     * Builds every component into locals first, assigns the final fields afterwards, registers
     * listeners last and ends with updateView so the list for the restored tab is filled.
     */
    public UseCaseBrowser(Project2 project) {
        this.project = project;

        // 1. Build the tabbed button (Use Cases | Scenarios)
        JToggleButton useCasesButton = new JToggleButton(LanguageManager.getInstance().translate("Use Cases"));
        JToggleButton scenariosButton = new JToggleButton(LanguageManager.getInstance().translate("Scenarios"));
        
        // Restores the tab stored by the last saveState; no listeners are attached yet, so
        // selecting a button here triggers nothing.
        switch (selectedTab) {
            case UseCases -> useCasesButton.setSelected(true);
            case Scenarios -> scenariosButton.setSelected(true);
        }

        // The group keeps exactly one toggle selected once one is set, which lets updateView test
        // only useCasesButton.
        ButtonGroup group = new ButtonGroup();

        AbstractButton[] buttons = { useCasesButton, scenariosButton };
        // Marks each button's segment position; with these two buttons index 0 gets "first" and
        // index 1 fails 1 < N - 1 and gets "last", so "middle" is reached only with three or more
        // buttons.
        for (int i = 0, N = buttons.length; i < N; i++) {
            AbstractButton button = buttons[i];
            button.putClientProperty("JButton.buttonType", "segmentedTextured");
            if (i == 0) {
                button.putClientProperty("JButton.segmentPosition", "first");
            } else if (i < N - 1) {
                button.putClientProperty("JButton.segmentPosition", "middle");
            } else {
                button.putClientProperty("JButton.segmentPosition", "last");
            }
            group.add(button);
        }

        // Build the panel containing the buttons
        MinHeightPanel buttonPanel = new MinHeightPanel();
        GridBagLayout buttonLayout = new GridBagLayout();
        buttonPanel.setLayout(buttonLayout);

        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.anchor = GridBagConstraints.CENTER;
        buttonLayout.setConstraints(useCasesButton, buttonConstraints);
        buttonLayout.setConstraints(scenariosButton, buttonConstraints);

        buttonPanel.add(useCasesButton);
        buttonPanel.add(scenariosButton);

        // Wrap the buttons in a JPanel with GridBagLayout
        JPanel tabPanel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        tabPanel.setLayout(gridBagLayout);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; // This ensures the last component in the row
        gridBagConstraints.anchor = GridBagConstraints.CENTER;

        gridBagLayout.setConstraints(buttonPanel, gridBagConstraints);
        tabPanel.add(buttonPanel);

        // Keeps the tab row at least 45 scaled pixels tall.
        buttonPanel.setMinHeight(UiScale.getInstance().scale(45));

        // 2. Build the scenario selector panel (wireframe filter + sort) (top left)
        JLabel wireframeLabel = new JLabel(LanguageManager.getInstance().translate("Wireframe:"));
        JComboBox wireframeFilter = new JComboBox(new Object[]{DefinedFilter.All, DefinedFilter.Defined, DefinedFilter.NotDefined});

        JLabel sortLabel = new JLabel(LanguageManager.getInstance().translate("Sort by:"));
        JComboBox sortCombo = new JComboBox(new Object[]{ColumnName.UseCase, ColumnName.ScenarioName});

        MinHeightPanel selectorPanel = new MinHeightPanel();
        
        // These glue components end each selector row and, given weightx 1.0, absorb the spare
        // width so the labels and combos stay at the left edge.
        Component toprigid = Box.createGlue();
        Component bottomrigid = Box.createGlue();

        GridBagLayout selectorLayout = new GridBagLayout();
        selectorPanel.setLayout(selectorLayout);

        // GridBagLayout.setConstraints stores a copy, so mutating containerConstraints between
        // calls gives each component its own insets without affecting those already registered.
        GridBagConstraints containerConstraints = new GridBagConstraints();
        containerConstraints.anchor = GridBagConstraints.WEST;

        selectorLayout.setConstraints(wireframeLabel, containerConstraints);
        // The sort label gets a TOP_GAP top inset, which separates the second row from the first.
        containerConstraints.insets.top += Spacing.TOP_GAP;
        selectorLayout.setConstraints(sortLabel, containerConstraints);

        // The combos get a left gap from their labels and stretch horizontally; the top inset is
        // reset so the wireframe combo lines up with its label in the first row.
        containerConstraints.insets.left += Spacing.LEFT_GAP;
        containerConstraints.insets.top = 0;
        containerConstraints.fill = GridBagConstraints.HORIZONTAL;
        selectorLayout.setConstraints(wireframeFilter, containerConstraints);
        containerConstraints.insets.top += Spacing.TOP_GAP;
        selectorLayout.setConstraints(sortCombo, containerConstraints);
        containerConstraints.insets.top = 0;

        containerConstraints.weightx = 1.0;
        containerConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
        selectorLayout.setConstraints(toprigid, containerConstraints);
        selectorLayout.setConstraints(bottomrigid, containerConstraints);

        // The add order sets the grid: wireframeLabel, wireframeFilter and toprigid form row one,
        // because the glue's REMAINDER width ends the row, and sortLabel, sortCombo and
        // bottomrigid form row two.
        selectorPanel.add(wireframeLabel);
        selectorPanel.add(wireframeFilter);
        selectorPanel.add(toprigid);
        selectorPanel.add(sortLabel);
        selectorPanel.add(sortCombo);
        selectorPanel.add(bottomrigid);

        // 3. Build the use case list (left)
        DefaultListModel useCaseListModel = new DefaultListModel();
        JList useCaseList = new JList(useCaseListModel);
        useCaseList.setCellRenderer(new ElementCellRenderer());
        JScrollPane useCaseScroll = new JScrollPane(useCaseList);

        // 4. Build the scenario list
        DefaultListModel scenarioListModel = new DefaultListModel();
        JList scenarioList = new JList(scenarioListModel);
        scenarioList.setCellRenderer(new UseCaseCellRenderer());
        JScrollPane scenarioScroll = new JScrollPane(scenarioList);

        // 5. Build the card panel for left section
        JPanel cardPanel = new JPanel(new CardLayout());
        // The card names must match the labels used by layout.show in showUseCaseMode and
        // showScenarioMode.
        cardPanel.add(useCaseScroll, CategoryKind.UseCases.label);
        cardPanel.add(scenarioScroll, CategoryKind.Scenarios.label);

        // 6. Build the left panel (selector panel + card panel)
        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(selectorPanel, BorderLayout.NORTH);
        leftPanel.add(cardPanel, BorderLayout.CENTER);

        // 7. Build the scenario details panel (right)

        // Add keyboard navigation
        KeyNavigationListener keyNav = new KeyNavigationListener(this);
        // One listener instance serves both lists and forwards the accepted key presses to this
        // panel.
        scenarioList.addKeyListener(keyNav);
        useCaseList.addKeyListener(keyNav);

        // Adjust component height
        useCaseList.setFixedCellHeight(UiScale.getInstance().scale(45));

        // Keeps the two-row selector at least 56 scaled pixels tall.
        selectorPanel.setMinHeight(UiScale.getInstance().scale(56));
        
        // Build the scenario details panel
        JPanel detailsPanel = new JPanel(new BorderLayout());

        JLabel useCaseTitle = new JLabel(IconProvider.getInstance().getIcon("UseCase"));
        MinHeightPanel useCaseHeaderPanel = new MinHeightPanel();
        GridBagLayout glb = new GridBagLayout();
        useCaseHeaderPanel.setLayout(glb);
        GridBagConstraints cons = new GridBagConstraints();
        cons.anchor = GridBagConstraints.WEST;
        glb.setConstraints(useCaseTitle, cons);
        useCaseHeaderPanel.add(useCaseTitle);

        JLabel scenarioTitle = new JLabel();

        MinHeightPanel scenarioHeaderPanel = new MinHeightPanel();
        GridBagLayout glb1 = new GridBagLayout();
        scenarioHeaderPanel.setLayout(glb1);
        GridBagConstraints cons1 = new GridBagConstraints();
        cons1.anchor = GridBagConstraints.WEST;
        glb1.setConstraints(scenarioTitle, cons1);
        scenarioHeaderPanel.add(scenarioTitle);

        JPanel headerPanel = new JPanel();
        GridBagLayout glb2 = new GridBagLayout();
        headerPanel.setLayout(glb2);
        GridBagConstraints cons2 = new GridBagConstraints();
        cons2.anchor = GridBagConstraints.WEST;
        cons2.weightx = 1;
        cons2.insets.left = 10;
        cons2.gridwidth = GridBagConstraints.REMAINDER;
        // Both header panels end their row, so the scenario title stacks below the use case title,
        // and weightx 1 with WEST anchoring keeps both at the left.
        glb2.setConstraints(useCaseHeaderPanel, cons2);
        glb2.setConstraints(scenarioHeaderPanel, cons2);
        headerPanel.add(useCaseHeaderPanel);
        headerPanel.add(scenarioHeaderPanel);

        JPanel contentPanel = new JPanel(new BorderLayout());

        // Use case empty state
        JPanel useCaseEmptyPanel = new JPanel();
        JLabel useCaseBigIcon = new JLabel(IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UseCaseBigIcon.png"));
        JLabel useCaseLabel = new JLabel(LanguageManager.getInstance().translate("No Use Case Selected"));
        useCaseLabel.setFont(useCaseLabel.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFont(20.0F)));
        useCaseLabel.setForeground(new Color(160, 160, 160));

        JPanel ucpanel = new JPanel();
        GridBagLayout ucgbl = new GridBagLayout();
        ucpanel.setLayout(ucgbl);
        GridBagConstraints uccc = new GridBagConstraints();
        uccc.anchor = GridBagConstraints.CENTER;
        uccc.gridwidth = GridBagConstraints.REMAINDER;
        ucgbl.setConstraints(useCaseBigIcon, uccc);
        // The top inset is set only after the icon's constraints are stored, so only the label
        // gets the 15-pixel gap below the icon.
        uccc.insets.top = 15;
        ucgbl.setConstraints(useCaseLabel, uccc);

        ucpanel.add(useCaseBigIcon);
        ucpanel.add(useCaseLabel);

        GridBagLayout gbl = new GridBagLayout();
        useCaseEmptyPanel.setLayout(gbl);
        GridBagConstraints cc = new GridBagConstraints();
        cc.anchor = GridBagConstraints.CENTER;
        // The inner panel has no weight in the outer GridBagLayout, so it stays at its preferred
        // size, centered in whatever space the content area gives it.
        gbl.setConstraints(ucpanel, cc);

        useCaseEmptyPanel.add(ucpanel);

        // Scenario empty state
        JPanel scenarioEmptyPanel = new JPanel();
        JLabel scenarioBigIcon = new JLabel(IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/ScenarioBigIcon.png"));
        JLabel scenarioLabel = new JLabel(LanguageManager.getInstance().translate("No Scenario Selected"));
        scenarioLabel.setFont(scenarioLabel.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFont(20.0F)));
        scenarioLabel.setForeground(new Color(160, 160, 160));

        JPanel panel = new JPanel();
        GridBagLayout gbl1 = new GridBagLayout();
        panel.setLayout(gbl1);
        GridBagConstraints cons3 = new GridBagConstraints();
        cons3.anchor = GridBagConstraints.CENTER;
        cons3.gridwidth = GridBagConstraints.REMAINDER;
        gbl1.setConstraints(scenarioBigIcon, cons3);
        cons3.insets.top = 15;
        gbl1.setConstraints(scenarioLabel, cons3);

        panel.add(scenarioBigIcon);
        panel.add(scenarioLabel);

        GridBagLayout gbl2 = new GridBagLayout();
        scenarioEmptyPanel.setLayout(gbl2);
        GridBagConstraints cc2 = new GridBagConstraints();
        cc2.anchor = GridBagConstraints.CENTER;
        gbl2.setConstraints(panel, cc2);

        scenarioEmptyPanel.add(panel);

        detailsPanel.add(headerPanel, BorderLayout.NORTH);
        detailsPanel.add(contentPanel, BorderLayout.CENTER);

        // Set fonts on headers
        useCaseTitle.setIconTextGap(UiScale.getInstance().scale(5));
        useCaseTitle.setFont(useCaseTitle.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFont(18.0F)));
        useCaseHeaderPanel.setMinHeight(UiScale.getInstance().scale(40));

        // These compact settings overwrite the bold 18-point ones just applied; the constructor's
        // closing updateView reapplies whichever pair the mode needs, bold with a 40 minimum
        // height for use cases, or the label font with 28 for scenarios.
        useCaseTitle.setIconTextGap(UiScale.getInstance().scale(4));
        useCaseTitle.setFont(UIManager.getFont("Label.font"));
        useCaseHeaderPanel.setMinHeight(UiScale.getInstance().scale(28));
        
        scenarioTitle.setFont(scenarioTitle.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFont(18.0F)));
        scenarioHeaderPanel.setMinHeight(UiScale.getInstance().scale(30));
        
        // 8. Create the split pane
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, detailsPanel);
        splitPane.setContinuousLayout(true);
        splitPane.setOpaque(false);
        splitPane.setBorder(BorderFactory2.createDefaultBorder());
        // Restores the divider position saved by an earlier instance, or 200 if none has been
        // saved.
        splitPane.setDividerLocation(dividerLocation);

        // 9. Main layout
        this.setLayout(new BorderLayout());
        this.add(tabPanel, BorderLayout.NORTH);
        this.add(splitPane, BorderLayout.CENTER);

        this.useCasesButton = useCasesButton;
        this.scenariosButton = scenariosButton;
        this.wireframeFilter = wireframeFilter;
        this.sortCombo = sortCombo;
        this.selectorPanel = selectorPanel;
        this.useCaseList = useCaseList;
        this.scenarioList = scenarioList;
        this.cardPanel = cardPanel;
        // The detailsPanel field receives headerPanel, not the local detailsPanel that holds both
        // header and content.
        this.detailsPanel = headerPanel;
        this.useCaseTitle = useCaseTitle;
        this.useCaseHeaderPanel = useCaseHeaderPanel;
        this.scenarioTitle = scenarioTitle;
        this.scenarioHeaderPanel = scenarioHeaderPanel;
        this.contentPanel = contentPanel;
        this.useCaseEmptyPanel = useCaseEmptyPanel;
        this.scenarioEmptyPanel = scenarioEmptyPanel;
        this.splitPane = splitPane;

        // Add listeners
        useCasesButton.addActionListener(new ShowUseCasesAction(this));
        // Listeners are attached only after every field is assigned, because each handler calls
        // back into methods that read these fields.
        scenariosButton.addActionListener(new ShowScenariosAction(this));
        wireframeFilter.addItemListener(new WireframeFilterListener(this));
        sortCombo.addItemListener(new SortChangeListener(this));
        // A use case selection runs onUseCaseSelected, which opens that use case's editor with no
        // scenario selected.
        useCaseList.getSelectionModel().addListSelectionListener(new UseCaseSelectionListener(this));
        scenarioList.getSelectionModel().addListSelectionListener(new ScenarioSelectionListener(this));

        // Update view based on initial state
        updateView();
    }

    /**
     * Updates the view based on the currently selected tab mode.
     */
    final void updateView() {
        // Any state other than the use case button being selected, including neither button being
        // selected, falls to scenario mode.
        if (useCasesButton.isSelected()) {
            showUseCaseMode();
        } else {
            showScenarioMode();
        }
    }

    /**
     * Shows the use case browser mode.
     */
    private void showUseCaseMode() {
        // Configure UI for use case mode
        selectorPanel.setVisible(false);
        // Use case mode hides the scenario title and filter options and gives the use case title
        // the larger bold style.
        scenarioHeaderPanel.setVisible(false);
        useCaseTitle.setIconTextGap(UiScale.getInstance().scale(5));
        useCaseTitle.setFont(useCaseTitle.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFont(18.0F)));
        useCaseHeaderPanel.setMinHeight(UiScale.getInstance().scale(40));
        // Called before the card switch, so it reads the list that was showing: coming from
        // scenario mode with scenario S of use case U selected gives (U, S), the loop reselects U
        // and showEditor(S) opens U with S selected; during construction nothing is showing yet
        // and both values are null.
        ContainerPair pair = currentSelection();

        // Update left panel to show use case list
        CardLayout layout = (CardLayout) cardPanel.getLayout();
        layout.show(cardPanel, CategoryKind.UseCases.label);

        // Update use case list
        ModelElement3[] useCases = this.project.getProjectModel().findElementsOfType("UseCase");
        DefaultListModel model = (DefaultListModel) useCaseList.getModel();
        // Clearing and refilling the model drops the old selection; setSelectedValue below fires
        // the use case listener, which calls showEditor(null), so the final showEditor call is
        // what applies the carried scenario.
        model.removeAllElements();

        if (useCases != null) {
            for (ModelElement3 element : useCases) {
                UseCase3 uc = (UseCase3) element;
                UseCaseWrapper useCase = UseCaseWrapper.fromUseCase(uc);
                model.addElement(useCase);
                // The match is by reference, so only the same UseCase3 instance is reselected, and
                // the wrapper just added is the value passed to setSelectedValue.
                if (pair.container == uc) {
                    useCaseList.setSelectedValue(useCase, true);
                }
            }
        }

        // Runs even when no use case was reselected, in which case showEditor shows the use case
        // empty panel.
        showEditor(pair.element);
    }

    /**
     * Shows the scenario browser mode.
     */
    private void showScenarioMode() {
        // Configure UI for scenario mode
        selectorPanel.setVisible(true);
        // Scenario mode shows the filter options and scenario title and shrinks the use case title
        // to the plain label font.
        scenarioHeaderPanel.setVisible(true);
        useCaseTitle.setIconTextGap(UiScale.getInstance().scale(4));
        useCaseTitle.setFont(UIManager.getFont("Label.font"));
        useCaseHeaderPanel.setMinHeight(UiScale.getInstance().scale(28));
        // Read before the card switch, so coming from use case mode the element is the scenario
        // selected in the current editor, which the loop below reselects.
        ContainerPair pair = currentSelection();

        // Update left panel to show scenario list
        CardLayout layout = (CardLayout) cardPanel.getLayout();
        layout.show(cardPanel, CategoryKind.Scenarios.label);

        // Get all scenarios based on filter
        ModelElement3[] useCases = this.project.getProjectModel().findElementsOfType("UseCase");
        // The filter is read once, so every scenario in this rebuild is judged against the same
        // setting.
        DefinedFilter filter = (DefinedFilter) wireframeFilter.getSelectedItem();
        Collection<ModelContainer2> scenarios = new ArrayList<ModelContainer2>();

        if (useCases != null) {
            for (ModelElement3 element : useCases) {
                UseCase3 uc = (UseCase3) element;
                // This local ScenarioList shadows the scenarioList field only inside the loop; a
                // use case whose getScenarioList(false) returns null contributes no scenarios.
                ScenarioList scenarioList = uc.getScenarioList(false);

                if (scenarioList != null) {
                    for (ModelContainer2 scenario : scenarioList.getScenarios()) {
                        boolean include = false;
                        // All keeps every scenario, Defined keeps those DefinedChecks.isDefined
                        // accepts, and NotDefined or any other value keeps the rest.
                        switch (filter) {
                            case All:
                                include = true;
                                break;
                            case Defined:
                                include = DefinedChecks.isDefined(scenario);
                                break;
                            case NotDefined:
                            default:
                                include = !DefinedChecks.isDefined(scenario);
                                break;
                        }

                        if (include) {
                            scenarios.add(scenario);
                        }
                    }
                }
            }
        }

        // Update scenario list
        DefaultListModel model = (DefaultListModel) scenarioList.getModel();
        model.removeAllElements();

        for (ModelContainer2 scenario : scenarios) {
            // Each scenario is wrapped in a new node, so reselection compares the underlying
            // scenario by reference instead of comparing nodes.
            UseCaseNode node = new UseCaseNode(scenario);
            model.addElement(node);
            if (pair.element == scenario) {
                scenarioList.setSelectedValue(node, true);
            }
        }

        // Called directly so the editor or the empty panel matches the list even when no selection
        // event fired, such as when nothing was reselected; sortScenarios then reorders the
        // rebuilt list and restores the same selection.
        onScenarioSelected();

        // Sort according to current sort criteria
        sortScenarios();
    }

    // Action handlers

    /**
     * Handles selection of a use case in the use case list.
     */
    final void onUseCaseSelected() {
        // Passing null makes showEditor reset the editor's selection instead of selecting a
        // scenario.
        showEditor(null);
    }

    /**
     * Shows the editor for the selected use case, selecting the given scenario if there is one.
     */
    private void showEditor(ModelContainer2 scenario) {
        // A null selection, such as an empty list or one just cleared, leads to the empty state
        // below.
        UseCaseWrapper useCaseNode = (UseCaseWrapper)useCaseList.getSelectedValue();
        if (useCaseNode != null) {
            // Get the selected use case
            UseCase3 useCase = useCaseNode.useCase;

            // Create and show the editor
            Diagram4 diagram = (Diagram4)Diagram4.getDiagram(useCase, true);
            // A new editor with its own factory and settings is built on each call; the previous
            // one leaves the screen when contentPanel is cleared.
            ComponentFactory componentFactory = new ComponentFactory(diagram);
            CommandRunner commandRunner = new EditorSettings();
            // The read-only flag is computed per call from the use case, its diagram and the
            // project, so a change in those is picked up on the next selection.
            boolean aReadOnly = EditorUtil.isReadOnly(false, useCase, diagram, this.project);
            DiagramEditor editor = new DiagramEditor(new EditorContext2(useCase, diagram, this.project.getProjectModel()), componentFactory, EditorFactory.create(), commandRunner, aReadOnly);
            // With a scenario the editor opens on it; without one any selection is reset.
            if (scenario != null) {
                editor.selectScenarios(new ModelContainer2[] {scenario});
            } else {
                editor.resetSelection();
            }
            this.currentEditor = editor;
            editor.getPanel().setBorder(BorderFactory2.createEmptyBorder(0, 10, 10, 10));

            // This shows the header rows, because the field holds headerPanel.
            detailsPanel.setVisible(true);
            useCaseTitle.setVisible(true);
            useCaseTitle.setText(useCase.getNickname());

            // Update the content panel
            contentPanel.removeAll();
            // The panel is added to contentPanel, and the parent is revalidated so the layout
            // picks up the swapped child.
            contentPanel.add(editor.getPanel(), BorderLayout.CENTER);

            if (contentPanel.getParent() instanceof JComponent) {
                ((JComponent)contentPanel.getParent()).revalidate();
            }
        } else {
            // Show empty state
            this.currentEditor = null;
            // With no use case selected, currentEditor is cleared so currentSelection yields no
            // scenario from it.
            detailsPanel.setVisible(false);
            useCaseTitle.setVisible(false);

            // Update the content panel
            contentPanel.removeAll();
            // The use case empty panel is shown here, as opposed to the scenario empty panel used
            // in scenario mode.
            contentPanel.add(useCaseEmptyPanel, BorderLayout.CENTER);

            if (contentPanel.getParent() instanceof JComponent) {
                ((JComponent)contentPanel.getParent()).revalidate();
            }
        }
    }

    /**
     * Handles selection of a scenario in the scenario list.
     */
    final void onScenarioSelected() {
        // The selected node's scenario determines both the editor content and the scenario title.
        UseCaseNode scenarioNode = (UseCaseNode)scenarioList.getSelectedValue();
        if (scenarioNode != null) {
            // Get the selected scenario
            ModelContainer2 scenario = scenarioNode.element;

            // Get the parent use case
            UseCase3 useCase = (UseCase3)NameUtil.findOwner(scenario, "UseCase", "stepContainers");

            // Create and show the editor
            Diagram4 diagram = (Diagram4)Diagram4.getDiagram(useCase, true);
            // The use case that findOwner returns as the scenario's owner supplies the diagram,
            // read-only state and editor context, as in showEditor.
            ComponentFactory componentFactory = new ComponentFactory(diagram);
            CommandRunner commandRunner = new EditorSettings();
            boolean aReadOnly = EditorUtil.isReadOnly(false, useCase, diagram, this.project);
            DiagramEditor editor = new DiagramEditor(new EditorContext2(useCase, diagram, this.project.getProjectModel()), componentFactory, EditorFactory.create(), commandRunner, aReadOnly);
            // The editor is put in scenario mode before the scenario is selected, unlike
            // showEditor, which never sets scenario mode.
            editor.setScenarioMode();
            editor.selectScenarios(new ModelContainer2[] {scenario});
            this.currentEditor = editor;
            editor.getPanel().setBorder(BorderFactory2.createEmptyBorder(0, 10, 10, 10));

            detailsPanel.setVisible(true);
            useCaseTitle.setVisible(true);
            useCaseTitle.setText(useCase.getNickname());
            // Only scenario mode fills and shows the second title row.
            scenarioTitle.setVisible(true);
            scenarioTitle.setText(scenario.getNickname());

            // Update the content panel
            contentPanel.removeAll();
            contentPanel.add(editor.getPanel(), BorderLayout.CENTER);

            if (contentPanel.getParent() instanceof JComponent) {
                ((JComponent)contentPanel.getParent()).revalidate();
            }
        } else {
            // Show empty state
            this.currentEditor = null;
            // With nothing selected, both title rows are hidden along with the header and the
            // scenario empty panel takes the content area.
            detailsPanel.setVisible(false);
            useCaseTitle.setVisible(false);
            scenarioTitle.setVisible(false);

            // Update the content panel
            contentPanel.removeAll();
            contentPanel.add(scenarioEmptyPanel, BorderLayout.CENTER);

            if (contentPanel.getParent() instanceof JComponent) {
                ((JComponent)contentPanel.getParent()).revalidate();
            }
        }
    }

    /**
     * A filter change rebuilds the whole scenario list, which also reapplies the current sort and
     * reselects the scenario if it still passes the filter.
     */
    final void onFilterChanged() {
        showScenarioMode();
    }

    /**
     * Sorts the scenario list based on the selected sort criteria.
     */
    final void sortScenarios() {
        // With no sort item selected the list keeps the order showScenarioMode built.
        ColumnName sortBy = (ColumnName)sortCombo.getSelectedItem();
        if (sortBy != null) {
            NaturalOrderComparator comparator = null;

            // UseCase keeps each use case's scenarios in model order and groups them by use case
            // name; ScenarioName or any other value sorts by scenario nickname.
            switch(sortBy) {
                case UseCase:
                    comparator = new UseCaseComparator(this);
                    break;
                case ScenarioName:
                default:
                    comparator = new ScenarioComparator(this);
                    break;
            }

            // Sort the scenario list
            JList list = this.scenarioList;
            DefaultListModel model = (DefaultListModel)list.getModel();

            // Get currently selected item
            UseCaseNode selected = (UseCaseNode)list.getSelectedValue();

            // Create a sorted list of items
            Collection<UseCaseNode> aItems = new ArrayList<UseCaseNode>();

            // Collect all items into the list
            int size = model.getSize();
            // The model items are copied out first because the model is cleared before the sorted
            // items go back in.
            for (int i = 0; i < size; i++) {
                aItems.add((UseCaseNode)model.get(i));
            }

            UseCaseNode[] sortedItems = aItems.toArray(new UseCaseNode[aItems.size()]);
            // Arrays.sort on objects is stable, so nodes that compare equal, for example two
            // scenarios both named "Login" under the name sort, keep the order showScenarioMode
            // added them in.
            Arrays.sort(sortedItems, comparator);

            // Clear and re-add sorted items
            model.removeAllElements();
            // After re-adding, the previous node is reselected with scrolling; if nothing was
            // selected, passing null clears the selection.
            for (UseCaseNode item : sortedItems) {
                model.addElement(item);
            }

            // Restore selected item
            list.setSelectedValue(selected, true);
        }
    }

    /**
     * Gets the currently selected use case and scenario based on current mode.
     * @return the selected use case and scenario; either may be null
     */
    private ContainerPair currentSelection() {
        // Which list is asked depends on isShowing, which is true only for the list currently on
        // screen; before the panel is displayed both checks fail and the pair is (null, null).
        UseCase3 container = null;
        ModelContainer2 element = null;

        if (this.useCaseList.isShowing()) {
            // In use case mode - get selected use case
            UseCaseWrapper useCase = (UseCaseWrapper)this.useCaseList.getSelectedValue();
            if (useCase != null) {
                container = useCase.useCase;
            }
            // In use case mode the scenario comes from the editor, so it is the one selected
            // inside the diagram, not in any list.
            if (this.currentEditor != null) {
                app2.model.ScenarioElement selected = this.currentEditor.getSelectedScenario();
                element = selected == null ? null : (ModelContainer2) selected.getElement();
            }
        } else if (this.scenarioList.isShowing()) {
            // In scenario mode - get selected scenario and its parent use case
            UseCaseNode scenarioNode = (UseCaseNode)this.scenarioList.getSelectedValue();
            // In scenario mode the use case is derived from the scenario's owner instead of from
            // any use case selection.
            if (scenarioNode != null) {
                element = scenarioNode.element;
                // Find parent use case
                container = (UseCase3)NameUtil.findOwner(element, "UseCase", "stepContainers");
            }
        }

        return new ContainerPair(container, element);
    }

    public void refresh() {
        // The guard stays active while updateView runs and is cleared afterwards only if it was
        // inactive on entry, so a nested refresh does not end an outer caller's protection.
        boolean aWasProtected = this.updateGuard.isActive();
        this.updateGuard.setActive(true);
        try {
            updateView();
        } finally {
            if (!aWasProtected) {
                this.updateGuard.setActive(false);
            }
        }
    }

    public void release() {
        // Nothing to release
    }

    /**
     * Stores the selected tab and the divider position in the static fields for the next instance;
     * if neither button is selected the previous tab is kept, and both lists are left empty until
     * updateView refills them.
     */
    public void saveState() {
        // Store the selected tab
        if (useCasesButton.isSelected()) {
            selectedTab = CategoryKind.UseCases;
        } else if (scenariosButton.isSelected()) {
            selectedTab = CategoryKind.Scenarios;
        }

        // Store divider location
        dividerLocation = splitPane.getDividerLocation();
        
        // Clear both lists
        ((DefaultListModel)useCaseList.getModel()).removeAllElements();
        ((DefaultListModel)scenarioList.getModel()).removeAllElements();
    }
}
