/*
 * Builds a toolbar panel for a tree view and keeps it in step with that tree: the constructor
 * hooks listeners onto the tree's selection and model, builds the buttons in buildToolBar, then
 * registers the panel with ViewModeRegistry. Which buttons appear depends on the tree's runtime
 * type (EvneRen, ModelExplorerTree, ClassBrowser) and on AppSettings and flag values. Each split
 * button is made as a JideSplitButton or, when isVpActive() is true, as a ToolbarSplitButton, and
 * later icon and tooltip updates cast to the matching class. Button faces follow shared state: the
 * observable model's diagram type, ViewModeRegistry's mode character, and the current
 * expand/collapse, view and up/down choices. updateState, updateNavigationLabels and update
 * re-derive enablement after selection, model or mode changes.
 */
package app.galriza;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.project.Project2;
import app.diagram.tree.EvneRen;
import app.diagram.tree.DiagramNode;
import app.diagram.tree.GroupNode;
import app.diagram.tree.ProjectNode;
import app.navigator.DiagramNavigator;
import app.navigator.SelectedItem;
import app.evneren.ModelExplorerTree;
import app.browser3.ClassBrowser;
import app.tree.menu.MenuBuilder;
import app.settings2.OptionsRegistry;
import app.config.AppSettings;
import app.config2.ProductEnvironment;
import app.config2.PlatformFlags;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.buttons.FlatToggleButton;
import app.icons.IconButton;
import app.widgets.ToolbarSplitButton;
import v.modeltree.NewModelElementButton;
import v.modeltree.NewModelElementSplitButton;
import v.modeltree.CollapseTreeAction;
import v.modeltree.ExpandTreeAction;
import v.modeltree.ModelTreePaneAction;
import v.modeltree.NameSortAction;
import v.modeltree.ModelTypeSortAction;
import v.modeltree.UpdateTypeAction;
import v.modeltree.UpdateModelAction2;
import v.modeltree.ForceUpdateTypeAction;
import v.modeltree.ForceUpdateModelAction;

/**
 * Extends JPanel so the inner toolbar container can sit in the centre of a BorderLayout, and
 * implements Observer so an ObservableTreeModel can push changes into update(). Unqualified
 * constants such as diagram_view_icon and refresh_icon are not declared in this class or in
 * JPanel, so they come from ToolbarIcons.
 */
public class NavigatorToolBar extends JPanel implements Observer, ToolbarIcons {
    /**
     * Every enablement check, move, expand and collapse call goes to this tree, and its runtime
     * type decides which buttons buildToolBar adds.
     */
    BaseTreeView tree;

    /**
     * Created only for an EvneRen tree when showNewButton and PlatformFlags.enabledEL2 are both
     * true; it is null otherwise, which is why updateState and updateNewDiagramButton test it
     * first.
     */
    protected JButton newDiagramButton;
    /**
     * Set only for a ModelExplorerTree or ClassBrowser under the same two conditions; it is a
     * NewModelElementSplitButton or a NewModelElementButton depending on isVpActive().
     */
    protected JComponent extraButton;
    protected JButton refreshButton;
    /**
     * Built on every tree; it is either a JideSplitButton or a ToolbarSplitButton, and
     * expandSelected and collapseSelected tell the two apart with instanceof before changing its
     * face.
     */
    protected JComponent expandSplitButton;
    protected Action collapseAction;
    protected Action expandAction;
    /**
     * The expand/collapse action whose icon and tooltip are on expandSplitButton's face; it starts
     * as expandAction and expandSelected or collapseSelected reset it.
     */
    protected Action currentAction;
    /**
     * Only built for an EvneRen tree, holding diagramTypeAction and diagramHierarchyAction; it
     * stays null on other trees.
     */
    private JComponent viewTypeButton;
    private Action diagramTypeAction;
    private Action diagramHierarchyAction;
    /**
     * The view action shown on viewTypeButton. isDiagramMode compares it by identity with
     * diagramHierarchyAction, so it must hold that very instance, not an equal action.
     */
    Action currentViewAction;

    protected ButtonGroup buttonGroup = new ButtonGroup();
    protected JButton diagramButton;

    /**
     * Split button holding upMenuItem and downMenuItem; it exists only when the tree supports
     * reordering and PlatformFlags.enabledEL2 is true, so updateState, onModeChanged and update
     * test it for null.
     */
    protected JComponent upDownButton;
    protected JMenuItem upMenuItem;
    protected JMenuItem downMenuItem;
    /**
     * The item whose listeners performClick replays; it starts as upMenuItem and selectUpItem or
     * selectDownItem switch it, so the split button's main part repeats the direction on its face.
     */
    protected JMenuItem activeNavItem;
    protected JButton instantReverseButton;

    /**
     * Split button of sort and pane actions, built only when the tree is not a ClassBrowser and
     * its model is an ObservableTreeModel; its face shows the action matching the model's diagram
     * type.
     */
    protected JComponent historyButton;
    /**
     * Menu item wrapping emptyAction, set only for reorderable trees. updateState hides it in
     * diagram view mode, and updateSelectionIcon reads its visibility to choose the face for
     * diagram type 0.
     */
    protected JMenuItem emptyMenuItem;
    /**
     * Diagram types 0, 1 and 2 map to emptyAction, singleAction and multipleAction in update() and
     * updateSelectionIcon; emptyAction stays null on trees that do not support reordering.
     */
    protected Action emptyAction;
    protected Action singleAction;
    protected Action multipleAction;

    /**
     * Built only when AppSettings.isEnabled() is true; it carries two or four of the actions
     * below, and updateExpandIcon puts the one matching ViewModeRegistry's mode on its face.
     */
    protected JComponent expandCollapseButton;
    protected Action expandAllAction;
    protected Action collapseAllAction;
    protected Action expandOneAction;
    protected Action collapseOneAction;
    /**
     * Stays null until updateExpandIcon sees one of the mode characters 'a' to 'd'; after that it
     * is the action whose icon is on expandCollapseButton.
     */
    protected Action activeExpandAction = null;
    /**
     * Either a JToolBar or a CommandBar, chosen once in buildToolBar. Every button is added to it,
     * and updateState calls doLayout on it after showing or hiding upDownButton.
     */
    private Container toolBar;

    /**
     * Same as passing true for showNewButton, so the new-element or New Diagram button is offered
     * when the flags allow it.
     */
    public NavigatorToolBar(final BaseTreeView tree) {
        this(tree, true);
    }

    /**
     * The tree's selection model and model are dereferenced here, so both must be set before the
     * toolbar is built. The model listener is attached to whatever model the tree holds at this
     * moment.
     */
    public NavigatorToolBar(final BaseTreeView tree, boolean showNewButton)
    {
        this.tree = tree;
        tree.getSelectionModel().addTreeSelectionListener(new SelectionRefreshListener(this));
        tree.getModel().addTreeModelListener(new TreeModelRefreshListener(this));

        // Built after the listeners are attached, so an event arriving during construction finds
        // some button fields still null; the refresh methods guard against this with null tests.
        buildToolBar(showNewButton);
        // Registration comes after buildToolBar, so the panel is fully built when it joins
        // ViewModeRegistry; unregister, registerTarget and dispose remove it again.
        ViewModeRegistry.registerView(this);
    }

    /**
     * Re-derives visibility and enablement from the current view mode. Outside diagram view mode
     * it shows the up/down button and defers to updateNavigationLabels and updateNewDiagramButton;
     * in diagram view mode it hides the up/down button and decides New Diagram from the
     * DiagramNavigator's state instead.
     */
    public void updateState()
    {
        // Diagram view mode needs both a EvneRen and the hierarchy view. isDiagramMode() alone
        // is not enough, because on other trees both view actions are null and the identity test
        // in isDiagramMode() returns true.
        boolean diagramViewMode = this.tree instanceof EvneRen && isDiagramMode();
        // emptyMenuItem exists only on reorderable trees. Hiding it changes which icon
        // updateSelectionIcon picks for diagram type 0, so the face is refreshed right after the
        // visibility change.
        if (emptyMenuItem != null) {
            emptyMenuItem.setVisible(!diagramViewMode);
            updateSelectionIcon();
        }

        if (!diagramViewMode) {
            // Visibility is toggled only on a real change, so doLayout runs only when the
            // toolbar's contents actually shift.
            if (upDownButton != null && !upDownButton.isVisible()) {
                upDownButton.setVisible(true);
                toolBar.doLayout();
            }

            updateNavigationLabels();
            updateNewDiagramButton();
        } else {
            if (upDownButton != null && upDownButton.isVisible()) {
                upDownButton.setVisible(false);
                toolBar.doLayout();
            }

            // The cast holds because diagramViewMode already required the tree to be an EvneRen.
            EvneRen dt = (EvneRen) this.tree;
            DiagramNavigator colSetts = dt.getColumnSettings();
            // With no DiagramNavigator the New Diagram button keeps whatever enabled state it had
            // before.
            if (colSetts != null) {
                SelectedItem selItem = colSetts.getSelectedItem();

                if (newDiagramButton != null) {
                    // Enabled only when the navigator is read-only and has a builder, and then
                    // either nothing is selected or the selected item belongs to the builder's
                    // project and targets a Project2 or a ModelElement3. For example, a selected
                    // item from another project leaves it disabled.
                    boolean enabled = false;
                    if (colSetts.isReadOnly() && colSetts.getBuilder() != null) {
                        if (selItem == null) {
                            enabled = true;
                        } else {
                            // The project match is by identity, not equals, so an equal but
                            // distinct project object does not count.
                            if (selItem.project == colSetts.getBuilder().project) {
                                if (selItem.target instanceof Project2 ||
                                        selItem.target instanceof ModelElement3) {
                                    enabled = true;
                                }
                            }
                        }
                    }

                    newDiagramButton.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Protected access to the container built in buildToolBar; it is null until buildToolBar has
     * run.
     */
    protected Container getToolBar() {
        return toolBar;
    }

    /**
     * Runs once from the constructor and adds buttons left to right: new button, expand/collapse
     * split, diagram view button, sort split, up/down split, expand/collapse-all split, reverse
     * buttons, refresh, view-as split, then trailing glue. Every group except expand/collapse and
     * refresh depends on the tree's type or on settings flags, so it may be absent.
     */
    protected void buildToolBar(boolean showNewButton) {
        if (AppSettings.getInstance().isVpActive()) {
            JToolBar tb = new JToolBar();
            tb.setFloatable(false);
            // The end of this method adds glue under exactly the negated test, so at most one glue
            // is added: leading here, only for a JToolBar, or trailing at the end. A leading glue
            // pushes all buttons to the right.
            if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'e' || (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'a' && AppSettings.getInstance().isSdeMode())) {
                tb.add(Box.createGlue());
            }
            toolBar = tb;
        } else {
            // When isVpActive() is false a non-floatable, non-hidable CommandBar is used, and
            // every later button creator makes the matching Jide class for this branch.
            CommandBar cb = new CommandBar();
            cb.setFloatable(false);
            cb.setHidable(false);
            toolBar = cb;
        }

        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.CENTER);

        // New-element buttons need both the caller's showNewButton and PlatformFlags.enabledEL2;
        // the tree's type then picks which kind is added, and other tree types get none.
        if (showNewButton && PlatformFlags.enabledEL2) {
            if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
                if (!AppSettings.getInstance().isVpActive()) {
                    extraButton = new NewModelElementSplitButton(tree);
                } else {
                    extraButton = new NewModelElementButton(new PopupMenuProvider(this), tree);
                }
                toolBar.add(extraButton);
            } else if (this.tree instanceof EvneRen) {
                //Add a "New Diagram" button
                newDiagramButton = createButton((Icon) IconLoader.load("icons/JALTATOR/diagram/NewDiagram.png"));
                newDiagramButton.setToolTipText(LanguageManager.getInstance().translateWithListener("New Diagram...", new NewDiagramToolTipUpdater(this)));
                newDiagramButton.addActionListener(new ExecuteSelectionListener(this));
                toolBar.add(newDiagramButton);
            }
        }

        expandAction = new CollapseTreeAction(this);
        collapseAction = new ExpandTreeAction(this);
        // The split button's face starts on expandAction; expandSelected and collapseSelected move
        // it later.
        currentAction = expandAction;

        if (!AppSettings.getInstance().isVpActive()) {
            // Both actions become menu items, but the split button itself is not bound to an
            // Action, so its face icon and tooltip are copied from expandAction here.
            expandSplitButton = createSplitButton(new Action[]{expandAction, collapseAction});
            ((JideSplitButton)expandSplitButton).setIcon((Icon) expandAction.getValue(Action.SMALL_ICON));
            ((JideSplitButton)expandSplitButton).setToolTipText((String) expandAction.getValue(Action.SHORT_DESCRIPTION));
            LanguageManager.getInstance().addListener(new SplitButtonToolTipUpdater(this));
            ((JideSplitButton)expandSplitButton).addActionListener(new ForwardingActionListener(this));
        } else {
            expandSplitButton = createRibbonButton(new Action[]{expandAction, collapseAction});
            ((ToolbarSplitButton)expandSplitButton).setButtonIcon((Icon) expandAction.getValue(Action.SMALL_ICON));
            ((ToolbarSplitButton)expandSplitButton).setToolTipText((String) expandAction.getValue(Action.SHORT_DESCRIPTION));
            LanguageManager.getInstance().addListener(new ToolTipFromActionUpdater(this));
            ((ToolbarSplitButton)expandSplitButton).addActionListener(new ForwardingActionListenerTwo(this));
        }
        toolBar.add(expandSplitButton);

        // Only EvneRen trees get this extra diagram-view button.
        if (this.tree instanceof EvneRen) {
            diagramButton = createButton(diagram_view_icon);
            diagramButton.setToolTipText(MenuLabels.getShowDiagramViewLabel(new TooltipUpdater(this)));
            diagramButton.addActionListener(new RefreshActionListener(this));
            toolBar.add(diagramButton);
        }

        // ClassBrowser trees never get the sort split or model observation, even with an
        // observable model. For other trees this panel becomes an Observer of the model, so
        // update() runs whenever the model notifies its observers.
        if (!(tree instanceof ClassBrowser) && tree.getModel() instanceof ObservableTreeModel) {
            ((ObservableTreeModel) tree.getModel()).addObserver(this);

            Action[] actions;
            // Reorderable trees get a third entry, emptyAction, placed last; other trees get only
            // the two sort actions and leave emptyAction and emptyMenuItem null.
            if (tree.supportsReordering()) {
                emptyAction = new ModelTreePaneAction(this);
                singleAction = new NameSortAction(this);
                multipleAction = new ModelTypeSortAction(this);
                actions = new Action[]{
                        singleAction,
                        multipleAction,
                        emptyAction
                };
            } else {
                singleAction = new NameSortAction(this);
                multipleAction = new ModelTypeSortAction(this);

                actions = new Action[]{
                        singleAction,
                        multipleAction
                };
            }

            // Items are built here rather than by createSplitButton(Action[]) so the one wrapping
            // emptyAction can be kept for later visibility changes; the loop finds it by identity.
            JMenuItem[] items = new JMenuItem[actions.length];
            for (int counter = 0; counter < items.length; counter++) {
                items[counter] = new JMenuItem(actions[counter]);
                if (actions[counter] == emptyAction) {
                    emptyMenuItem = items[counter];
                }    
            }

            // The same action-backed items go into either button class, chosen by isVpActive() as
            // everywhere else.
            if (!AppSettings.getInstance().isVpActive()) {
                historyButton = createSplitButton(items);
            } else {
                historyButton = createRibbonButton(items);
            }
            // Called before the button is added so its face already matches the model's current
            // diagram type.
            updateSelectionIcon();
            toolBar.add(historyButton);
        }

        // The up/down pair is built for reorderable trees under PlatformFlags.enabledEL2. EvneRen
        // trees get diagram wording and other trees model-element wording; updateNavigationLabels
        // may reword them later.
        if (tree.supportsReordering() && PlatformFlags.enabledEL2) {
            //Add a "Up/Down" split button
            upMenuItem = new JMenuItem();
            upMenuItem.setIcon(IconLoader.load("icons/toolbar/Up.png"));
            if (tree instanceof EvneRen) {
                upMenuItem.setText(MenuLabels.getMoveSelectedDiagramUpLabel(new LabelUpdater(this)));
            } else {
                upMenuItem.setText(MenuLabels.getMoveSelectedModelElementUpLabel(new LabelUpdater2(this)));
            }
            upMenuItem.addActionListener(new ActionForwarder(this));

            downMenuItem = new JMenuItem();
            downMenuItem.setIcon(IconLoader.load("icons/toolbar/Down.png"));
            if (tree instanceof EvneRen) {
                downMenuItem.setText(MenuLabels.getMoveSelectedDiagramDownLabel(new LabelUpdater3(this)));
            } else {
                downMenuItem.setText(MenuLabels.getMoveSelectedModelElementDownLabel(new LabelUpdater4(this)));
            }
            downMenuItem.addActionListener(new ActionForwarder2(this));

            // The split button's main part starts as Up, and its icon and tooltip are copied from
            // upMenuItem below to match.
            activeNavItem = upMenuItem;

            if (!AppSettings.getInstance().isVpActive()) {
                JideSplitButton splitButton = createSplitButton(new JMenuItem[]{upMenuItem, downMenuItem});
                splitButton.addActionListener(new ActionForwarder3(this));
                splitButton.setIcon(upMenuItem.getIcon());
                splitButton.setToolTipText(upMenuItem.getText());
                LanguageManager.getInstance().addListener(new ButtonTooltipUpdater(this, splitButton));
                upDownButton = splitButton;
            } else {
                ToolbarSplitButton splitButton = createRibbonButton(new JMenuItem[]{upMenuItem, downMenuItem});
                splitButton.addActionListener(new ActionForwarder4(this));
                splitButton.setButtonIcon(upMenuItem.getIcon());
                splitButton.setToolTipText(upMenuItem.getText());
                LanguageManager.getInstance().addListener(new ButtonTooltipUpdater2(this, splitButton));
                upDownButton = splitButton;
            }
            toolBar.add(upDownButton);

            // Sets enablement, and possibly switches the face to Down, as soon as the items and
            // the button exist.
            updateNavigationLabels();
        }

        // The expand/collapse-all split exists only when AppSettings.isEnabled() is true. When any
        // of isSdeMode, isPluginMode, isJ2eeMode or isIdeMode is true, only expandAllAction and
        // collapseAllAction are offered; otherwise all four actions are.
        if (AppSettings.getInstance().isEnabled()) {
            boolean needsRestore = AppSettings.getInstance().isSdeMode()
                    || AppSettings.getInstance().isPluginMode()
                    || AppSettings.getInstance().isJ2eeMode()
                    || AppSettings.getInstance().isIdeMode();

            // Add Expand/Collapse menu
            expandAllAction = new UpdateTypeAction(this);
            collapseAllAction = new UpdateModelAction2(this);
            expandOneAction = new ForceUpdateTypeAction(this);
            collapseOneAction = new ForceUpdateModelAction(this);
            
            if (!AppSettings.getInstance().isVpActive()) {
                if (needsRestore) {
                    expandCollapseButton = createSplitButton(new Action[]{expandAllAction, collapseAllAction});
                } else {
                    expandCollapseButton = createSplitButton(new Action[]{expandAllAction, expandOneAction, collapseAllAction, collapseOneAction});
                }
                ((JideSplitButton)expandCollapseButton).setIcon((Icon) expandAllAction.getValue(Action.SMALL_ICON));
                // expandCollapseButton must be assigned before this call because updateExpandIcon
                // casts it. The face was just set from expandAllAction, and updateExpandIcon
                // replaces it if ViewModeRegistry holds one of 'a' to 'd'.
                updateExpandIcon();
                ((JideSplitButton)expandCollapseButton).addActionListener(new ActionForwarder5(this));
            } else {

                if (needsRestore) {
                    expandCollapseButton = createRibbonButton(new Action[]{expandAllAction, collapseAllAction});
                } else {
                    expandCollapseButton = createRibbonButton(new Action[]{expandAllAction, expandOneAction, collapseAllAction, collapseOneAction});
                }
                ((ToolbarSplitButton)expandCollapseButton).setButtonIcon((Icon) expandAllAction.getValue(Action.SMALL_ICON));
                updateExpandIcon();
                ((ToolbarSplitButton)expandCollapseButton).addActionListener(new ActionForwarder6(this));
            }

            toolBar.add(expandCollapseButton);
            // The button is still added, but it stays disabled unless PlatformFlags.enabledS is
            // true.
            expandCollapseButton.setEnabled(PlatformFlags.enabledS);
        }

        // ClassBrowser trees may get Reverse Code, only when AppSettings is not enabled and
        // FeatureFlags.supportsNonWindowsExport is true, and Instant Reverse under
        // PlatformFlags.enabledD2; both attach a ReverseCodeAction listener.
        if (tree instanceof ClassBrowser) {
            if (!AppSettings.getInstance().isEnabled() && FeatureFlags.supportsNonWindowsExport) {
                //Add an "Update model" button
                JButton revCodeButton = createButton((Icon) IconLoader.load("icons/JALTATOR/toolbar/UpdateModel.png"));
                revCodeButton.setToolTipText(LanguageManager.getInstance().translateWithListener("Reverse Code...", new ButtonTooltipUpdater3(this, revCodeButton)));
                revCodeButton.addActionListener(new ReverseCodeAction(this));
                toolBar.add(revCodeButton);
            }

            //Add an "Instantly Reverse" button
            if (PlatformFlags.enabledD2) {
                // Unlike revCodeButton this one is kept in a field.
                instantReverseButton = createButton((Icon) IconLoader.load("icons/JALTATOR/toolbar/InstantReverse.png"));
                instantReverseButton.setToolTipText(LanguageManager.getInstance().translateWithListener("Instant Reverse...", new InstantReverseTooltipUpdater(this)));
                instantReverseButton.addActionListener(new ReverseCodeAction(this));
                toolBar.add(instantReverseButton);
            }
        }

        //"Refresh" button
        refreshButton = createButton(refresh_icon);
        if (showNewButton) {
            refreshButton.setToolTipText(MenuLabels.getRefreshLabel(new ClearToolTipUpdater(this)));
        } else {
            refreshButton.setToolTipText(LanguageManager.getInstance().translateWithListener("Refresh", new RefreshToolTipUpdater(this)));
        }
        refreshButton.addActionListener(new ExecuteActionListener(this));
        toolBar.add(refreshButton);

        //"View as ..." menu
        if (this.tree instanceof EvneRen) {
            diagramTypeAction = new RefreshAction(this);
            diagramTypeAction.putValue(Action.NAME, LanguageManager.getInstance().translateWithListener("Diagram Type", new DiagramTypeNameUpdater(this, diagramTypeAction)));
            diagramTypeAction.putValue(Action.SHORT_DESCRIPTION, LanguageManager.getInstance().translateWithListener("Diagram Type", new DiagramTypeDescriptionUpdater(this, diagramTypeAction)));
            diagramTypeAction.putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/DiagramNavigatorDiagramType.png"));

            diagramHierarchyAction = new UpdateAction(this);
            diagramHierarchyAction.putValue(Action.NAME, LanguageManager.getInstance().translateWithListener("Diagram Hierarchy", new DiagramHierarchyNameUpdater(this, diagramHierarchyAction)));
            diagramHierarchyAction.putValue(Action.SHORT_DESCRIPTION, LanguageManager.getInstance().translateWithListener("Diagram Hierarchy", new DiagramHierarchyDescriptionUpdater(this, diagramHierarchyAction)));
            diagramHierarchyAction.putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/DiagramNavigatorDiagramStructure.png"));

            if (!AppSettings.getInstance().isVpActive()) {
                viewTypeButton = createSplitButton(new Action[]{diagramTypeAction, diagramHierarchyAction});
            } else {
                viewTypeButton = createRibbonButton(new Action[]{diagramTypeAction, diagramHierarchyAction});
            }
            ActionListener actListener = new DelegatingActionListener(this);
            // Stored mode 1 starts on diagramHierarchyAction, which makes isDiagramMode true; any
            // other stored value falls back to diagramTypeAction. showDiagramType and
            // showDiagramHierarchy write 0 and 1 back.
            switch (OptionsRegistry.getInstance().getProjectTreeOptions().getMode()) {
                case(1):
                    this.currentViewAction = diagramHierarchyAction;
                    break;
                default:
                    this.currentViewAction  = diagramTypeAction;
            }

            // ToolbarSplitButton is tested first, so a ribbon button takes that branch; a
            // JideSplitButton is an AbstractButton and takes the second one.
            if (this.viewTypeButton instanceof ToolbarSplitButton) {
                ToolbarSplitButton vpButton = (ToolbarSplitButton)this.viewTypeButton;
                vpButton.addActionListener(actListener);
                vpButton.setButtonIcon((Icon) currentViewAction.getValue(Action.SMALL_ICON));
                // The tooltip is "View as" followed by the current action's short description, for
                // example "View as Diagram Type" when the type view is current.
                vpButton.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsToolTipUpdater(this, vpButton)));
            } else if (this.viewTypeButton instanceof AbstractButton) {
                AbstractButton button = (AbstractButton)this.viewTypeButton;
                button.addActionListener(actListener);
                button.setIcon((Icon) currentViewAction.getValue(Action.SMALL_ICON));
                button.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsButtonToolTipUpdater(this, button)));
            }
            toolBar.add(this.viewTypeButton);
        }

        // Trailing glue under the exact negation of the leading-glue test, keeping the buttons
        // packed to the left.
        if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME != 'e' && (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME != 'a' || !AppSettings.getInstance().isSdeMode())) {
            toolBar.add(Box.createHorizontalGlue());
        }
    }

    /**
     * Mirrors the model's diagram type on historyButton's face. Type 0 on a reorderable tree shows
     * emptyAction's icon, or singleAction's while emptyMenuItem is hidden in diagram view mode;
     * types 1 and 2 show singleAction's and multipleAction's icons. Type 0 on a non-reorderable
     * tree, or any other value, leaves the face unchanged.
     */
    private void updateSelectionIcon() {
        // This guard matches the one in buildToolBar that decided whether historyButton was built
        // at all.
        if (!(tree instanceof ClassBrowser) && tree.getModel() instanceof ObservableTreeModel) {
            ObservableTreeModel model = (ObservableTreeModel) tree.getModel();
            //Set current icon
            if (!AppSettings.getInstance().isVpActive()) {
                if (this.emptyAction != null && 0 == model.getDiagramType()) {
                    if (this.emptyMenuItem.isVisible()) {
                        ((JideSplitButton)historyButton).setIcon((Icon) emptyAction.getValue(Action.SMALL_ICON));
                    } else {
                        ((JideSplitButton)historyButton).setIcon((Icon) singleAction.getValue(Action.SMALL_ICON));
                    }
                } else if (1 == model.getDiagramType()) {
                    ((JideSplitButton)historyButton).setIcon((Icon) singleAction.getValue(Action.SMALL_ICON));
                } else if (2 == model.getDiagramType()) {
                    ((JideSplitButton)historyButton).setIcon((Icon) multipleAction.getValue(Action.SMALL_ICON));
                }
            } else {
                if (this.emptyAction != null && 0 == model.getDiagramType()) {
                    if (this.emptyMenuItem.isVisible()) {
                        ((ToolbarSplitButton)historyButton).setButtonIcon((Icon) emptyAction.getValue(Action.SMALL_ICON));
                    } else {
                        ((ToolbarSplitButton)historyButton).setButtonIcon((Icon) singleAction.getValue(Action.SMALL_ICON));
                    }
                } else if (1 == model.getDiagramType()) {
                    ((ToolbarSplitButton)historyButton).setButtonIcon((Icon) singleAction.getValue(Action.SMALL_ICON));
                } else if (2 == model.getDiagramType()) {
                    ((ToolbarSplitButton)historyButton).setButtonIcon((Icon) multipleAction.getValue(Action.SMALL_ICON));
                }
            }
        }
    }

    /**
     * Outside diagram view mode each selected path of the main tree is expanded, or the whole tree
     * when getSelectionPaths returns null; an empty array expands nothing. In diagram view mode
     * the navigator's own JTree is used instead. Either way expandAction then becomes current and
     * its icon and tooltip go on the split button.
     */
    public void expandSelected() {
        if (!(this.tree instanceof EvneRen && this.isDiagramMode())) {
            final TreePath[] selPaths = this.tree.getSelectionPaths();
            if (selPaths != null) {
                for (int i = 0; i < selPaths.length; i++) {
                    this.tree.expandSelectedPath(selPaths[i]);
                }
            } else {
                this.tree.expandAll();
            }
        } else {
            EvneRen eTree = (EvneRen)this.tree;
            DiagramNavigator colSetts = eTree.getColumnSettings();
            if (colSetts != null) {
                JTree jTree = colSetts.getTree();
                TreePath[] selPaths = jTree.getSelectionPaths();
                // Unlike the main-tree branch, both null and empty selections fall back to the
                // navigator's root path, so the call always has at least one path to work on.
                if (selPaths == null || selPaths.length == 0) {
                    selPaths = new TreePath[] { DiagramNavigator.getTreePath(colSetts.getRootNode()) };
                }

                MenuBuilder.expandOrCollapsePaths(colSetts, true, jTree, selPaths);
            }
        }
        this.currentAction = this.expandAction;

        if (this.expandSplitButton instanceof ToolbarSplitButton) {
            ((ToolbarSplitButton)this.expandSplitButton).setButtonIcon((Icon) this.expandAction.getValue(Action.SMALL_ICON));
            ((ToolbarSplitButton)this.expandSplitButton).setToolTipText((String) this.expandAction.getValue(Action.SHORT_DESCRIPTION));
        } else if (this.expandSplitButton instanceof JideSplitButton) {
            ((JideSplitButton)this.expandSplitButton).setIcon((Icon) this.expandAction.getValue(Action.SMALL_ICON));
            ((JideSplitButton)this.expandSplitButton).setToolTipText((String) this.expandAction.getValue(Action.SHORT_DESCRIPTION));
        }
    }

    /**
     * Mirror of expandSelected: collapse calls on the main tree, or false passed to
     * expandOrCollapsePaths in diagram view mode, then collapseAction becomes current and its icon
     * and tooltip go on the split button.
     */
    public void collapseSelected() {
        if (!(this.tree instanceof EvneRen && this.isDiagramMode())) {
            final TreePath[] selPaths = this.tree.getSelectionPaths();
            if (selPaths != null) {
                for (int i = 0; i < selPaths.length; i++) {
                    this.tree.collapseSelectedPath(selPaths[i]);
                }
            } else {
                this.tree.collapseAll();
            }
        } else {
            EvneRen eTree = (EvneRen)this.tree;
            DiagramNavigator colSetts = eTree.getColumnSettings();
            if (colSetts != null) {
                JTree jTree = colSetts.getTree();
                TreePath[] selPaths = jTree.getSelectionPaths();
                if (selPaths == null || selPaths.length == 0) {
                    selPaths = new TreePath[] { DiagramNavigator.getTreePath(colSetts.getRootNode()) };
                }
                MenuBuilder.expandOrCollapsePaths(colSetts, false, jTree, selPaths);
            }
        }
        this.currentAction = this.collapseAction;
        if (this.expandSplitButton instanceof ToolbarSplitButton) {
            ((ToolbarSplitButton)this.expandSplitButton).setButtonIcon((Icon) this.collapseAction.getValue(Action.SMALL_ICON));
            ((ToolbarSplitButton)this.expandSplitButton).setToolTipText((String) this.collapseAction.getValue(Action.SHORT_DESCRIPTION));
        } else if (this.expandSplitButton instanceof JideSplitButton) {
            ((JideSplitButton)this.expandSplitButton).setIcon((Icon) this.collapseAction.getValue(Action.SMALL_ICON));
            ((JideSplitButton)this.expandSplitButton).setToolTipText((String) this.collapseAction.getValue(Action.SHORT_DESCRIPTION));
        }
    }

    /**
     * Applies a new diagram type. In type 0 Up and Down follow canMoveUp and canMoveDown; any
     * other type disables both. The split button is enabled when either item is. The type is then
     * stored in the observable model, an EvneRen flushes its settings, and updateState plus
     * updateUI refresh the view.
     */
    public void onModeChanged(final byte newMode) {
        if (newMode == 0) {
            if (downMenuItem != null) {
                downMenuItem.setEnabled(this.tree.canMoveDown());
            }
            if (upMenuItem != null) {
                upMenuItem.setEnabled(this.tree.canMoveUp());
            }
        } else {
            if (downMenuItem != null) {
                downMenuItem.setEnabled(false);
            }
            if (upMenuItem != null) {
                upMenuItem.setEnabled(false);
            }
        }
        if (this.upDownButton != null && upMenuItem != null && downMenuItem != null) {
            upDownButton.setEnabled(upMenuItem.isEnabled() || downMenuItem.isEnabled());
        }

        final TreeModel treeModel = this.tree.getModel();
        if (treeModel instanceof ObservableTreeModel) {
            ObservableTreeModel oModel = (ObservableTreeModel) treeModel;
            // Stored before updateState runs, because updateSelectionIcon inside updateState reads
            // getDiagramType.
            oModel.setDiagramType(newMode);
            if (this.tree instanceof EvneRen) {
                EvneRen eTree = (EvneRen)tree;
                // A EvneRen keeps its own settings, and they are flushed once the mode has
                // changed.
                eTree.flushSettings();
            }
        }
        updateState();
        this.tree.updateUI();
    }

    /**
     * Observer callback; it ignores both arguments and rereads the diagram type from the tree's
     * current model. Types 0, 1 and 2 put emptyAction's, singleAction's or multipleAction's icon
     * on historyButton; type 0 re-enables Up and Down from canMoveUp and canMoveDown, while 1 and
     * 2 disable both.
     */
    public void update(Observable o, Object arg) {
        // Observable from model: reflect its mode on the buttons
        if (this.tree.getModel() instanceof ObservableTreeModel) {
            ObservableTreeModel model = (ObservableTreeModel) this.tree.getModel();
            byte mode = model.getDiagramType();

            // Decides which split-button class to cast to, matching how buildToolBar created
            // historyButton.
            boolean vpActive = AppSettings.getInstance().isVpActive();
            if (0 == mode) {
                if (vpActive) {
                    ((ToolbarSplitButton)this.historyButton).setButtonIcon((Icon) this.emptyAction.getValue(Action.SMALL_ICON));
                } else {
                    ((JideSplitButton)this.historyButton).setIcon((Icon) this.emptyAction.getValue(Action.SMALL_ICON));
                }

                if (upMenuItem != null && downMenuItem != null) {
                    upMenuItem.setEnabled(this.tree.canMoveUp());
                    downMenuItem.setEnabled(this.tree.canMoveDown());
                }
            } else if (1 == mode) {
                if (vpActive) {
                    ((ToolbarSplitButton)this.historyButton).setButtonIcon((Icon) this.singleAction.getValue(Action.SMALL_ICON));
                } else {
                    ((JideSplitButton)this.historyButton).setIcon((Icon) this.singleAction.getValue(Action.SMALL_ICON));
                }

                if (upMenuItem != null && downMenuItem != null) {
                    upMenuItem.setEnabled(false);
                    downMenuItem.setEnabled(false);
                }
            }  else if (2 == mode) {
                if (vpActive) {
                    ((ToolbarSplitButton)this.historyButton).setButtonIcon((Icon) this.multipleAction.getValue(Action.SMALL_ICON));
                } else {
                    ((JideSplitButton)this.historyButton).setIcon((Icon) this.multipleAction.getValue(Action.SMALL_ICON));
                }

                if (upMenuItem != null && downMenuItem != null) {
                    upMenuItem.setEnabled(false);
                    downMenuItem.setEnabled(false);
                }
            }
            // The split button is enabled while at least one direction is; for example, at the top
            // of a list canMoveUp is false and canMoveDown true, which leaves it enabled.
            if (this.upDownButton != null && upMenuItem != null && downMenuItem != null) {
                upDownButton.setEnabled(upMenuItem.isEnabled() || downMenuItem.isEnabled());
            }
        }
    }

    /**
     * For an EvneRen tree it rewords Up and Down to diagram wording when hasSelectedNames() is
     * true and to diagram-element wording otherwise. Then, for reorderable trees with an
     * observable model, it sets enablement from canMoveUp and canMoveDown in type 0 or on any
     * EvneRen, and disables both otherwise.
     */
    public void updateNavigationLabels() {
        if ((this.tree instanceof EvneRen) && (upMenuItem != null || downMenuItem != null)) {
            EvneRen dTree = (EvneRen)this.tree;
            boolean hasNames = dTree.hasSelectedNames();

            if (upMenuItem != null) {
                if (hasNames) {
                    upMenuItem.setText(MenuLabels.getMoveSelectedDiagramUpLabel(new FirstLabelTextUpdater(this)));
                } else {
                    upMenuItem.setText(MenuLabels.getMoveSelectedDiagramElementUpLabel(new SecondLabelTextUpdater(this)));
                }
            }
            if (downMenuItem != null) {
                if (hasNames) {
                    downMenuItem.setText(MenuLabels.getMoveSelectedDiagramDownLabel(new ThirdLabelTextUpdater(this)));
                } else {
                    downMenuItem.setText(MenuLabels.getMoveSelectedDiagramElementDownLabel(new FourthLabelTextUpdater(this)));
                }
            }
        }

        if (this.tree.supportsReordering() && this.tree.getModel() instanceof ObservableTreeModel &&
                this.upMenuItem != null && this.downMenuItem != null) {
            ObservableTreeModel oModel = (ObservableTreeModel) this.tree.getModel();
            // An EvneRen tree keeps move enablement live in every diagram type; other trees allow
            // moves only in type 0.
            if (oModel.getDiagramType() == 0 || tree instanceof EvneRen) {
                boolean isUpEnabled = this.tree.canMoveUp();
                boolean isDownEnabled = this.tree.canMoveDown();

                upMenuItem.setEnabled(isUpEnabled);
                downMenuItem.setEnabled(isDownEnabled);

                // The face switches only when exactly one direction is possible: up-only selects
                // Up and down-only selects Down. For example, the last item (up yes, down no) puts
                // Up on the face; with both or neither possible the face stays as it was.
                if (isUpEnabled) {
                    if (!isDownEnabled) {
                        selectUpItem();
                    }
                } else if (isDownEnabled) {
                    selectDownItem();
                }
            } else {
                upMenuItem.setEnabled(false);
                downMenuItem.setEnabled(false);
            }

            if (this.upDownButton != null && upMenuItem != null && downMenuItem != null) {
                upDownButton.setEnabled(upMenuItem.isEnabled() || downMenuItem.isEnabled());
            }
        }
    }

    /**
     * Enables New Diagram when nothing is selected, or when one node is selected and it is a
     * GroupNode, ProjectNode or DiagramNode; two or more selected nodes disable it.
     */
    public void updateNewDiagramButton() {
        if (this.newDiagramButton != null) {
            int count = this.tree.getSelectionCount();
            if (count == 1) {
                TreePath selPath = this.tree.getSelectionPath();
                Object obj = selPath.getLastPathComponent();
                boolean enabled = (obj instanceof GroupNode || obj instanceof ProjectNode ||
                        obj instanceof DiagramNode);
                newDiagramButton.setEnabled(enabled);
            } else if (count == 0) {
                newDiagramButton.setEnabled(true);
            } else {
                newDiagramButton.setEnabled(false);
            }
        }
    }

    /**
     * Ties historyButton's enablement to EvneRen.isHistoryAvailable(); on other trees, or when
     * historyButton was not built, nothing changes.
     */
    private void updateAddEnabled() {
        if (this.tree instanceof EvneRen) {
            if (this.historyButton != null) {
                EvneRen dTree = (EvneRen)this.tree;
                this.historyButton.setEnabled(dTree.isHistoryAvailable());
            }
        }
    }

    /**
     * Only EvneRen trees react. In type view the tree is rebuilt by refreshTree; in hierarchy view
     * the navigator restores its expansion instead. Other trees do nothing here.
     */
    public void refresh() {
        if (this.tree instanceof EvneRen) {
            EvneRen dTree = (EvneRen)this.tree;
            if (!isDiagramMode()) {
                dTree.refreshTree();
            } else {
                dTree.getColumnSettings().restoreExpansion();
            }
        }
    }

    /**
     * This switches to the diagram-type view. It persists mode 0, stops the tree's listening, and
     * refreshes the button face and state. It assumes the tree is a EvneRen.
     */
    final void showDiagramType() {
        OptionsRegistry.getInstance().getProjectTreeOptions().setMode((byte) 0);

        EvneRen dTree = (EvneRen)this.tree;
        dTree.stopListening();
        // Assigned before updateState so isDiagramMode already reads false there and the up/down
        // button is shown again.
        this.currentViewAction = this.diagramTypeAction;
        if (this.viewTypeButton instanceof ToolbarSplitButton) {
            ToolbarSplitButton vpButton = (ToolbarSplitButton)this.viewTypeButton;
            vpButton.setButtonIcon((Icon) this.currentViewAction.getValue(Action.SMALL_ICON));
            vpButton.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) this.currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsToolTipUpdaterTwo(this, vpButton)));
        } else if (this.viewTypeButton instanceof AbstractButton) {
            AbstractButton button = (AbstractButton)this.viewTypeButton;
            button.setIcon((Icon) this.currentViewAction.getValue(Action.SMALL_ICON));
            button.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) this.currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsButtonToolTipUpdaterTwo(this, button)));
        }
        updateState();
    }

    /**
     * Counterpart of showDiagramType: it persists mode 1, starts the tree's listening and puts
     * diagramHierarchyAction on the View-as button. The action is set before updateState, so
     * isDiagramMode is already true there and the up/down button gets hidden. It casts the tree to
     * EvneRen without a check.
     */
    final void showDiagramHierarchy() {
        OptionsRegistry.getInstance().getProjectTreeOptions().setMode((byte) 1);

        EvneRen dTree = (EvneRen)this.tree;
        dTree.startListening();
        this.currentViewAction = this.diagramHierarchyAction;
        if (this.viewTypeButton instanceof ToolbarSplitButton) {
            ToolbarSplitButton vpButton = (ToolbarSplitButton) this.viewTypeButton;
            vpButton.setButtonIcon((Icon) this.currentViewAction.getValue(Action.SMALL_ICON));
            vpButton.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) this.currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsToolTipUpdaterThree(this, vpButton)));
        } else if (this.viewTypeButton instanceof AbstractButton) {
            AbstractButton button = (AbstractButton)this.viewTypeButton;
            button.setIcon((Icon) this.currentViewAction.getValue(Action.SMALL_ICON));
            button.setToolTipText(LanguageManager.getInstance().formatWithListener("View as {0}", (String) this.currentViewAction.getValue(Action.SHORT_DESCRIPTION), new ViewAsButtonToolTipUpdaterThree(this, button)));
        }
        updateState();
    }

    /**
     * This compares by identity. On a tree that is not a EvneRen, both fields stay null and
     * the result is true, so callers pair it with an instanceof EvneRen check.
     */
    public boolean isDiagramMode() {
        return this.currentViewAction == this.diagramHierarchyAction;
    }

    /**
     * Lets a DiagramNavigator's own JTree send selection events to this toolbar. Each call adds
     * another TreeSelectionHandler, so calling it twice for the same navigator registers two
     * handlers.
     */
    public void addTreeListener(DiagramNavigator nav) {
        JTree jTree = nav.getTree();
        jTree.addTreeSelectionListener(new TreeSelectionHandler(this));
    }

    /**
     * Replays the event to every listener on activeNavItem, so the split button's main part
     * repeats whichever direction is on its face. When activeNavItem is null, as on trees without
     * Up/Down, nothing happens.
     */
    public void performClick(ActionEvent ev) {
        if (this.activeNavItem != null) {
            ActionListener[] listeners = this.activeNavItem.getActionListeners();
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].actionPerformed(ev);
                }
            }
        }
    }

    /**
     * Calls moveUp on the tree, puts Up on the button face, then recomputes labels and enablement;
     * that last step can flip the face to Down if Up is no longer possible, as at the top of a
     * list.
     */
    public void navigateUp() {
        this.tree.moveUp();
        selectUpItem();
        updateNavigationLabels();
    }

    /**
     * Requires upDownButton to exist; the cast follows isVpActive() just as buildToolBar did when
     * it created the button.
     */
    private void selectUpItem() {
        this.activeNavItem = this.upMenuItem;
        if (AppSettings.getInstance().isVpActive()) {
            ((ToolbarSplitButton)this.upDownButton).setButtonIcon(this.upMenuItem.getIcon());
            ((ToolbarSplitButton)this.upDownButton).setToolTipText(this.upMenuItem.getText());
        } else {
            ((JideSplitButton)this.upDownButton).setIcon(this.upMenuItem.getIcon());
            ((JideSplitButton)this.upDownButton).setToolTipText(this.upMenuItem.getText());
        }
    }

    /**
     * Same sequence as navigateUp in the other direction; at the bottom of a list the recompute
     * flips the face back to Up.
     */
    public void navigateDown() {
        this.tree.moveDown();
        selectDownItem();
        updateNavigationLabels();
    }

    /**
     * Requires upDownButton to exist; the cast follows isVpActive() just as buildToolBar did when
     * it created the button.
     */
    private void selectDownItem() {
        this.activeNavItem = this.downMenuItem;
        if (AppSettings.getInstance().isVpActive()) {
            ((ToolbarSplitButton)this.upDownButton).setButtonIcon(this.downMenuItem.getIcon());
            ((ToolbarSplitButton)this.upDownButton).setToolTipText(this.downMenuItem.getText());
        } else {
            ((JideSplitButton)this.upDownButton).setIcon(this.downMenuItem.getIcon());
            ((JideSplitButton)this.upDownButton).setToolTipText(this.downMenuItem.getText());
        }
    }

    /**
     * Changes the shared ViewModeRegistry mode only when the tree allows it, and does not call
     * updateExpandIcon itself; the same holds for the three activate methods below.
     */
    public void activateExpandAll() {
        if (this.tree.canExpandAll()) {
            ViewModeRegistry.setMode('a');
        }
    }

    public void activateExpandOne() {
        if (this.tree.canExpandOne()) {
            ViewModeRegistry.setMode('c');
        }
    }

    public void activateCollapseOne() {
        if (this.tree.canCollapseOne()) {
            ViewModeRegistry.setMode('b');
        }
    }

    public void activateCollapseAll() {
        if (this.tree.canCollapseAll()) {
            ViewModeRegistry.setMode('d');
        }
    }

    /**
     * Maps the registry's mode character to an action: 'a' to expandAllAction, 'b' to
     * collapseAllAction, 'c' to expandOneAction and 'd' to collapseOneAction. That action becomes
     * activeExpandAction and its icon goes on expandCollapseButton; any other character leaves
     * both unchanged. Callers need expandCollapseButton built, that is AppSettings.isEnabled()
     * true.
     */
    public void updateExpandIcon() {
        if (ViewModeRegistry.getMode() == 'a') {
            this.activeExpandAction = this.expandAllAction;
            if (AppSettings.getInstance().isVpActive()) {
                ((ToolbarSplitButton)this.expandCollapseButton).setButtonIcon((Icon) this.expandAllAction.getValue(Action.SMALL_ICON));
            } else {
                ((JideSplitButton)this.expandCollapseButton).setIcon((Icon) this.expandAllAction.getValue(Action.SMALL_ICON));
            }
        } else if (ViewModeRegistry.getMode() == 'b') {
            this.activeExpandAction = this.collapseAllAction;
            if (AppSettings.getInstance().isVpActive()) {
                ((ToolbarSplitButton)this.expandCollapseButton).setButtonIcon((Icon) this.collapseAllAction.getValue(Action.SMALL_ICON));
            } else {
                ((JideSplitButton)this.expandCollapseButton).setIcon((Icon) this.collapseAllAction.getValue(Action.SMALL_ICON));
            }
        } else if (ViewModeRegistry.getMode() == 'c') {
            this.activeExpandAction = this.expandOneAction;
            if (AppSettings.getInstance().isVpActive()) {
                ((ToolbarSplitButton)this.expandCollapseButton).setButtonIcon((Icon) this.expandOneAction.getValue(Action.SMALL_ICON));
            } else {
                ((JideSplitButton)this.expandCollapseButton).setIcon((Icon) this.expandOneAction.getValue(Action.SMALL_ICON));
            }
        } else if (ViewModeRegistry.getMode() == 'd') {
            this.activeExpandAction = this.collapseOneAction;
            if (AppSettings.getInstance().isVpActive()) {
                ((ToolbarSplitButton)this.expandCollapseButton).setButtonIcon((Icon) this.collapseOneAction.getValue(Action.SMALL_ICON));
            } else {
                ((JideSplitButton)this.expandCollapseButton).setIcon((Icon) this.collapseOneAction.getValue(Action.SMALL_ICON));
            }
        }
    }

    /**
     * Makes a flat, non-focusable, transparent button: an IconButton fixed at its preferred size
     * when isVpActive() is true, a JideButton otherwise. The sizes are read right after
     * construction, so they reflect the icon passed in here.
     */
    public JButton createButton(Icon icon) {
        if (AppSettings.getInstance().isVpActive()) {
            JButton button = new IconButton(icon);
            button.setMaximumSize(button.getPreferredSize());
            button.setMinimumSize(button.getPreferredSize());
            button.setFocusable(false);
            button.setOpaque(false);
            button.setRequestFocusEnabled(false);

            return button;
        } else {
            JideButton button = new JideButton();
            button.setIcon(icon);
            button.setFocusable(false);
            button.setOpaque(false);
            button.setRequestFocusEnabled(false);

            return button;
        }
    }

    /**
     * Same pattern as createButton for toggle buttons: a FlatToggleButton fixed at its preferred
     * size, or a JideToggleButton.
     */
    public AbstractButton createToggleButton(ImageIcon from) {
        if (AppSettings.getInstance().isVpActive()) {
            JToggleButton button = new FlatToggleButton(from);
            button.setMaximumSize(button.getPreferredSize());
            button.setMinimumSize(button.getPreferredSize());
            button.setFocusable(false);
            button.setOpaque(false);
            button.setRequestFocusEnabled(false);

            return button;
        } else {
            JideButton button = new JideToggleButton();
            button.setIcon(from);
            button.setFocusable(false);
            button.setOpaque(false);
            button.setRequestFocusEnabled(false);

            return button;
        }
    }

    /**
     * Wraps each action in a new JMenuItem, so every item follows its action's name, icon and
     * enabled state. The button's own face is left unset for the caller, and an empty array gives
     * a button with no items.
     */
    public static JideSplitButton createSplitButton(Action[] items) {
        JideSplitButton button = new JideSplitButton();
        for (int i = 0; i < items.length; i++) {
            JMenuItem item = new JMenuItem(items[i]);
            button.add(item);
        }

        return button;
    }

    /**
     * Adds the given items unchanged, so callers keep working references to them, as with
     * emptyMenuItem, upMenuItem and downMenuItem.
     */
    public JideSplitButton createSplitButton(JMenuItem[] items) {
        JideSplitButton button = new JideSplitButton();
        for (int i = 0; i < items.length; i++) {
            button.add(items[i]);
        }

        return button;
    }

    /**
     * Builds a non-focusable ToolbarSplitButton whose popup comes from an ActionListMenuProvider
     * over the actions. The maximum size is pinned to the preferred size at once, keeping the
     * button at its natural width in the toolbar.
     */
    public static ToolbarSplitButton createRibbonButton(Action[] actions) {
        ActionListMenuProvider popup = new ActionListMenuProvider(actions);
        ToolbarSplitButton button = new ToolbarSplitButton(popup);
        button.setMaximumSize(button.getPreferredSize());
        button.setFocusable(false);

        return button;
    }

    /**
     * An instance method rather than static because ItemMenuProvider is given this panel together
     * with the items.
     */
    public ToolbarSplitButton createRibbonButton(JMenuItem[] items) {
        ItemMenuProvider popup = new ItemMenuProvider(this, items);
        ToolbarSplitButton button = new ToolbarSplitButton(popup);
        button.setMaximumSize(button.getPreferredSize());
        button.setFocusable(false);

        return button;
    }

    public BaseTreeView getTree() {
        return this.tree;
    }

    /**
     * Removes the panel from ViewModeRegistry; registerTarget and dispose both just call this.
     */
    public void unregister() {
        ViewModeRegistry.unregisterView(this);
    }

    /** What the panes call as they discard the toolbar: it leaves the view mode registry. */
    public void registerTarget() {
        unregister();
    }

    public void dispose() {
        unregister();
    }
}
