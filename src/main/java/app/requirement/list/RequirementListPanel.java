/*
 * Builds and runs the requirement list view: a sortable table backed by RequirementTableModel,
 * file and edit toolbars with a search bar above it, and a detail panel below it in a vertical
 * split pane. The constructor wires up the model, table, header sorter, key and mouse handlers,
 * and a repository listener, then loads the rows once under the busy flag. Later reloads go
 * through refreshTable or reloadTable, which capture the selection, reload the model and save the
 * detail panel; each clears the shared busy flag only if no outer caller already held it. The
 * selection helpers translate between table rows and requirements for the listener classes, and
 * dispose releases what the constructor set up.
 */
package app.requirement.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import toolbar.action.BaseAction;
import toolbar.action.FontDefaultAction;
import toolbar.action.FontGrowAction;
import toolbar.action.FontShrinkAction;
import toolbar.action.NewDiagramAction;
import toolbar.action.OpenSpecificationAction;
import toolbar.action.ShowViewAction;
import toolbar.action.VisualizeAction;
import app.ui.BorderFactory2;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.header.HeaderRenderer;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.layout.LayoutConstants;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.project.Project2;
import app.search.ContextMenuItem;
import app.search.IconMenuItem;
import app.search.SearchBar;
import app.search.SizeSettingsPanel;
import app.config.Bindings;
import app.data.DataSession;
import app.swing.UpdateGuard;
import ui.table.CellContext;
import ui.table.TableMouseHandler;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.awt.DividerState;
import app.awt.FontSizeController;
import app.awt.KeyBindings;
import app.awt.PopupMenuBuilder;
import app.awt.UseCasePanel;
import app.util.UiScale;

/**
 * Panel that lists requirements in a table. A toolbar and a search bar are shown above the
 * table, and a detail panel for the selected requirement is shown below it in a split pane.
 */
public class RequirementListPanel extends JPanel implements CellContext {

  final RequirementTableModel model;
  final JTable table;

  private ModelRepository2 source; // used to listen for the name change events
  private ModelListener sourceListener; // used to listen for the name change events
  /**
   * Row action handler shared by the toolbar actions, the Enter key listener and the right-click
   * mouse handler.
   */
  final RequirementTableActions actions;

  /**
   * Holds the table font size; the font size toolbar actions change it, and reloadTable notifies
   * the tables registered with it.
   */
  private final FontSizeController settings ;
  private Collection<AbstractButton> toolbarButtons; // both buttons and popup menus
  private UpdateGuard updateGuard;
  final DetailPanel detailPanel;
  private final JSplitPane splitPane;

  // divider location remembered when the panel is disposed
  static Integer dividerLocation = null;
  /**
   * dispose copies the split pane's divider position into the static dividerLocation only once
   * this reports finished, so the position outlives this panel instance.
   */
  DividerState rememberDivider = new DividerState();

  public RequirementListPanel(Project2 project) {
    // The bindings get their lockable selection from SelectionSupplier, which yields the single
    // selected non-deleted requirement or null.
    Bindings bindings = Bindings.create(new SelectionSupplier(this));
    // eventBinder and busyFlag are declared further down, but their initializers run before this
    // constructor body, so both are already set here.
    this.model = new RequirementTableModel(UseCasePanel.isEditable(), bindings, this, project, eventBinder) ;
    this.table = new RequirementTable(this, model);

    // A non-null tooltip text registers the table with Swing's tooltip manager, so
    // RequirementTable.getToolTipText is consulted on hover.
    table.setToolTipText("");
    model.setTable(table);

    JScrollPane tableScrollPane = new JScrollPane(table);

    // init table header
    table.getTableHeader().setDefaultRenderer(new HeaderRenderer(table, model));
    // Header clicks go to HeaderSortListener, which changes the project's sort options and reloads
    // the model.
    table.getTableHeader().addMouseListener(new HeaderSortListener(this, table, project));

    this.actions = new RequirementTableActions(table, model, this, project, eventBinder);

    settings = new FontSizeController(project);
    // The controller's font size is scaled for the display, and row height is the font size plus a
    // scaled 10-pixel margin; e.g. a 12-point font with no scaling gives 22-pixel rows.
    table.setFont(table.getFont().deriveFont(UiScale.getInstance().scale((float)settings.getFontSize())));
    table.setRowHeight(table.getFont().getSize() + UiScale.getInstance().scale(10));

    TableConfigurator.configure(table, this, bindings, project, actions);

    // Listens for repository property changes so that a nickname change reloads the table; the
    // listener is kept in a field so dispose can remove it.
    this.source = project.getModelRepository();
    sourceListener = new NicknameChangeListener(this);
    source.addModelListener(sourceListener);

    // The Delete key on the table is routed to EditAction through the "Delete" action map key.
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "Delete");
    table.getActionMap().put("Delete", new EditAction(this));
    final SearchBar searchBar = new SearchBar(new UseCaseTableBinding(this));

    final Collection<AbstractButton> fileButtons = new ArrayList<AbstractButton>();
    final Collection<AbstractButton> editButtons = new ArrayList<AbstractButton>();
    final Collection<BaseAction> allActions = new ArrayList<BaseAction>();
    // buildActions fills the two button lists, using null entries to mark separators, and collects
    // every action so it can be bound to keys.
    buildActions(fileButtons, editButtons, allActions);

    final KeyBindings keyBindings = new KeyBindings();
    table.addKeyListener(keyBindings);
    for (BaseAction action : allActions)
      keyBindings.register(action);

    // used only when toolbarButtons are updated
    toolbarButtons = new ArrayList<AbstractButton>();

    final ToolBarPanel fileToolbarPanel = new ToolBarPanel();
    final ToolBarPanel editToolbarPanel = new ToolBarPanel();

    // Pass 0 lays out the file buttons and pass 1 the edit buttons; null entries become separators
    // and are not tracked in toolbarButtons, so updateButtonStates never sees them.
    for (int i = 0; i < 2; i++) {
      final Collection<AbstractButton> bucket;
      final ToolBarPanel toolbarPanel;
      if (i == 0) {
        toolbarPanel = fileToolbarPanel;
        bucket = fileButtons;
      } else {
        toolbarPanel = editToolbarPanel;
        bucket = editButtons;
      }

      final ButtonBar bar = new PopupMenuBuilder(toolbarPanel);
      toolbarPanel.add(bar);
      toolbarPanel.setFlat(true);

      for (AbstractButton b : bucket) {
        if (b != null) {
          bar.add(b);
          toolbarButtons.add(b);
        }
        else {
          bar.addSeparator();
        }
      }
      bar.setOpaque(false);
    }
    JComponent topComponent = new JPanel(new BorderLayout());

    // A red hint label is created only when full editing is off and the edition code is one of the
    // listed letters; for any other code it stays null, and the layout below leaves it out.
    JLabel sizeMessage = null;

    if (!PlatformFlags.fullEditing) {
      switch (ProductEnvironment.editionCode) {
        case 'e':
        case 'i':
        case 'n':
        case 'u':
        case 'v':
          sizeMessage = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Visual Paradigm Professional)"));
          break;
        case 'g':
          sizeMessage = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Enterprise Edition)"));
          break;
      }
    }

    if(sizeMessage != null){
      try{
        sizeMessage.setForeground(Color.red);
        sizeMessage.setBorder(BorderFactory2.createEmptyBorder(0, 10, 0, 10));
      }catch(Exception e){}
    }
    JPanel toolbarPanel = new JPanel();
    GridBagLayout gridbagLayout = new GridBagLayout();
    toolbarPanel.setLayout(gridbagLayout);
    GridBagConstraints gridbagConstraints = new GridBagConstraints();
    gridbagConstraints.anchor = GridBagConstraints.WEST;
    gridbagLayout.setConstraints(fileToolbarPanel, gridbagConstraints);
    // setConstraints stores a copy, so the one constraints object can be changed between calls.
    // With the hint label, the edit toolbar sits left with a 100-pixel right inset and the label
    // takes the spare width. Without it, the edit toolbar takes the spare width and is centered.
    if(sizeMessage != null) {
      gridbagConstraints.insets.right = 100;
      gridbagLayout.setConstraints(editToolbarPanel, gridbagConstraints);
      gridbagConstraints.insets.right = 0;
      gridbagConstraints.weightx = 1;
      gridbagConstraints.anchor = GridBagConstraints.WEST;
      gridbagLayout.setConstraints(sizeMessage, gridbagConstraints);
    } else {
      gridbagConstraints.weightx = 1;
      gridbagConstraints.anchor = GridBagConstraints.CENTER;
      gridbagLayout.setConstraints(editToolbarPanel, gridbagConstraints);
    }
    toolbarPanel.add(fileToolbarPanel);
    if(sizeMessage != null)
      toolbarPanel.add(sizeMessage);
    toolbarPanel.add(editToolbarPanel);

    // The toolbars fill the centre, the search field sits to the east and the search bar's panel
    // sits below them.
    JPanel northPanel = new JPanel(new BorderLayout());
    JPanel northPanel2 = new JPanel(new BorderLayout());
    northPanel2.add(toolbarPanel, BorderLayout.CENTER);
    northPanel2.add(searchBar.getSearchField(), BorderLayout.EAST);
    northPanel2.add(searchBar.getPanel(), BorderLayout.SOUTH);
    northPanel.add(northPanel2, BorderLayout.CENTER);
    topComponent.add(northPanel, BorderLayout.NORTH);
    topComponent.add(tableScrollPane, BorderLayout.CENTER);

    // We are controlling the busy flag manually below.
    busyFlag.setBusy(true);

    ElementChangeListener elementChangeListener = new ElementChangeListener(this, project);

    this.detailPanel = new DetailPanel(project, actions, eventBinder, busyFlag, bindings, elementChangeListener);
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topComponent, detailPanel.getComponent());
    splitPane.setContinuousLayout(true);
    splitPane.setOpaque(false);
    splitPane.setBorder(BorderFactory2.createDefaultBorder());
    splitPane.addAncestorListener(new SplitPaneAncestorListener(this, splitPane));

    detailPanel.getComponent().setBorder(BorderFactory2.createEmptyBorder(LayoutConstants.SECTION_GAP, 0, 0, 0));

    setLayout(new BorderLayout());
    add(splitPane, BorderLayout.CENTER);

    // The local splitPane shadows the field until this assignment; dispose reads the field to save
    // the divider location.
    this.splitPane = splitPane;


    // Helpful listeners
    table.getSelectionModel().addListSelectionListener(new SelectionSyncListener(this));
    // The table model's change events go to TableChangeListener, and Enter handling is added
    // alongside the KeyBindings listener registered earlier.
    model.addTableModelListener(new TableChangeListener(this));
    table.addKeyListener(new EnterKeyListener(this));

    // One handler serves both mouse clicks and selection changes on the table.
    TableMouseHandler tableMouseRightHandler = new TableMouseHandler(table, actions, this);
    table.addMouseListener(tableMouseRightHandler);
    table.getSelectionModel().addListSelectionListener(tableMouseRightHandler);

    // Loads the rows once while the busy flag is still set, before the search bar rebuilds its
    // column checks and the button states are computed.
    this.model.reload(new SelectionState(table, null));

    searchBar.rebuildColumnChecks();

    settings.addTableListener(table);
    updateButtonStates();

    // Cleared only after construction is finished, so all setup above runs with the flag set.
    busyFlag.setBusy(false);
  }

  /**
   * Applies the update guard with updates suspended, then restores the previous
   * suspended state.
   */
  public void runGuarded() {
    // Saves the current suspended state so a call made while updates are already suspended does
    // not resume them on exit; finally restores it even if apply throws.
    boolean current = updateGuard.isSuspended() ;

    try {
      updateGuard.setSuspended(true);
      updateGuard.apply(null);
    }
    finally {
      updateGuard.setSuspended(current);
    }
  }
  //===============================================================================
  //                          CellContext Implementation
  //===============================================================================
  JTable getTable() {
    return table;
  }


  RequirementTableModel getModel() {
    return model;
  }

  public Component getComponent() {
    return this;
  }

  /**
   * Time of the last selectRequirement call, or -1 if none has happened yet.
   */
  public long getSelectionTimeMillis() {
    return lastSelectTime;
  }

  public void decorate(Component component, boolean selected, boolean hasFocus,
      int row, int col) {
    // For now, do nothing.
  }

  public boolean isEditingAllowed(Component component, int row, int col) {
    // Don't have defaults for this table.
    return false;
  }

  public boolean isSelectable(int row) {
    return model.isIdColumn(row);
  }


  public ModelElement3 getElementAt(int row) {
    return model.getRow(row).getElement();
  }

  /**
   * Returns null unless exactly one non-deleted requirement is selected.
   */
  public ModelElement3 getSelectedElement() {
    return findSingleSelection();
  }

  public ModelElement3[] getSelectedElements() {
    return getSelectedObjects();
  }


  //===============================================================================
  /**
   * @return the selected requirement if exactly one row is selected and its requirement
   * is not deleted; null otherwise
   */
  final Classifier2 findSingleSelection() {
    int[] selectedRows = table.getSelectedRows();
    if (selectedRows == null || selectedRows.length != 1)
      return null;
    else {
      Classifier2 result = model.getRow(selectedRows[0]).getElement();
      // A null element passes through unchanged, so a row without a requirement also yields null.
      if (result != null && result.isDeleted())
        result = null;
      return result;
    }
  }

  public Classifier2[] getSelectedObjects() {
    // Requirements of the selected rows, skipping empty and deleted ones.
    final NamedItem[] rows = getSelectedRowItems();
    final Collection<Classifier2> objs = new ArrayList<Classifier2>();
    // Never returns null: with no usable selection the array is empty, which EnterKeyListener
    // treats as nothing to open.
    for (NamedItem row : rows)
      if (row.getElement() != null && !row.getElement().isDeleted())
      objs.add(row.getElement());
    return objs.toArray(new Classifier2[objs.size()]);
  }

  private NamedItem[] getSelectedRowItems() {
    final Collection<NamedItem> rows = new ArrayList<NamedItem>();
    int[] selectedRows = table.getSelectedRows();
    if (selectedRows != null) {
      RequirementTableModel model = (RequirementTableModel)table.getModel();
      for (int row : selectedRows) {
        rows.add(model.getRow(row));
      }
    }

    return rows.toArray(new NamedItem[rows.size()]);
  }

  public void setSelectedRequirements(Classifier2[] objects) {
    // objects can be null if no selected elements of the appropriate type can be found
    if (objects != null) {
      RequirementTableModel model = (RequirementTableModel)table.getModel();
      Collection<Integer> rows = new ArrayList<Integer>();
      for (Classifier2 obj : objects) {
        // Requirements not found in the table (index -1) are skipped.
        int row = model.indexOfRequirement(obj);
        if (row > -1)
          rows.add(row);
      }

      int[] selectRows = NameUtil.toIntArray(rows);
      // Sorted so it can be compared index by index with JTable.getSelectedRows, which returns
      // rows in ascending order.
      Arrays.sort(selectRows);

      boolean changesRequired = false;
      int selectedCount = selectRows.length;
      int alreadySelected[] = table.getSelectedRows();
      int originalCount = alreadySelected == null ? 0 : alreadySelected.length;
      // The selection is rebuilt only when it differs; e.g. requested rows {3, 1} against a
      // selection of {1, 3} cause no change and fire no selection events.
      if (selectedCount != originalCount) {
        changesRequired = true;
      }
      else {
        for (int j = 0; j < selectedCount; j++) {
          if (selectRows[j] != alreadySelected[j]) {
            changesRequired = true;
            break;
          }
        }
      }
      if (changesRequired) {
        // Clearing first and then adding single-row intervals builds a selection that may be
        // non-contiguous.
        table.clearSelection();
        for (int row : selectRows) {
          table.addRowSelectionInterval(row, row);
        }
      }
    }
  }

  /**
   * Adds the appropriate buttons to File or Edit menus.
   *
   * @param toolbarFile  Buttons associated with the file menu toolbar
   * @param toolbarEdit Buttons associated with the edit menu
   * @param actionList  All actions (for keyboard binding).
   */
  protected void buildActions(Collection<AbstractButton> toolbarFile,
                                         Collection<AbstractButton> toolbarEdit,
                                         Collection<BaseAction> actionList) {

    //File section -----------------------------------------------------------------------------------------------
    final NewDiagramAction requirementAction = new NewDiagramAction("Requirement", actions);
    // Each toolbar button wraps its action, and the same action object goes into actionList so its
    // key binding and button share the enabled state.
    toolbarFile.add(new IconMenuItem(requirementAction));
    actionList.add(requirementAction);

    final FontGrowAction growAction = new FontGrowAction(settings);
    final FontShrinkAction shrinkAction = new FontShrinkAction(settings);
    final FontDefaultAction defaultAction = new FontDefaultAction(settings);
    SizeSettingsPanel settingsPanel = new SizeSettingsPanel(settings, new BaseAction[] { growAction,
      shrinkAction, defaultAction });

    final ContextMenuItem fontSizeMenu = new ContextMenuItem(settingsPanel);
    fontSizeMenu.setIcon(IconLoader.load("icons/toolbar/FontSize24Popup.png"));

    // We want to hide the "Font size" button if all its component buttons are disabled.
    fontSizeMenu.setVisible(fontSizeMenu.hasEnabledItem());
    toolbarFile.add(fontSizeMenu);
    actionList.add(growAction);
    actionList.add(shrinkAction);
    actionList.add(defaultAction);

    // The null entry is turned into a separator by the constructor's toolbar loop.
    toolbarFile.add(null);//separator

    final OpenSpecificationAction openSpecificationAction = new OpenSpecificationAction(actions);
    toolbarEdit.add(new IconMenuItem(openSpecificationAction));
    actionList.add(openSpecificationAction);

    final ShowViewAction showViewAction = new ShowViewAction(actions);
    toolbarEdit.add(new IconMenuItem(showViewAction));
    actionList.add(showViewAction);

    // The visualize action is offered only when editing is enabled, the same flag the table model
    // was built with.
    if (UseCasePanel.isEditable()) {
      final VisualizeAction visualizeAction = new VisualizeAction(actions);
      toolbarEdit.add(new IconMenuItem(visualizeAction));
      actionList.add(visualizeAction);
    }

  }

  final void updateButtonStates() {
    // Returns early if called before the constructor has created the list.
    if (toolbarButtons == null)
      return;

    for (AbstractButton b : toolbarButtons) {
      // Action-backed buttons ask their action, and popup menu buttons are enabled if any of their
      // items is; any other button is left as it is.
      if (b.getAction() instanceof BaseAction)
        b.setEnabled(((BaseAction)b.getAction()).computeEnabled());
      else if (b instanceof ContextMenuItem)
        b.setEnabled(((ContextMenuItem)b).hasEnabledItem());
    }
  }

  public void refreshTable() {
    // update the requirement list
    boolean busyFlagValue = busyFlag.isBusy(); // check for outer busy flag
    busyFlag.setBusy(true); // set busy flag to indicate we are updating

    try {
      SelectionState state = new SelectionState(table);
      model.reload(state);
      // The detail panel is saved after the rows are reloaded.
      detailPanel.save();
    } finally {
      if(!busyFlagValue)
        busyFlag.setBusy(false); // unset busy flag
    }
  }

  /**
   * Action to take after reloading the table.
   */
  void setPendingAction(Runnable listener) {
    // Only one action is held, so a second call before the next reloadTable replaces the first.
    pendingAction = listener;
  }

  DataSession busyFlag = new DataSession();
  boolean updating = false;
  private Runnable pendingAction = null;
  private long lastSelectTime = -1L;

  /**
   * Selects the row of the given requirement, scrolls to it and focuses the table.
   */
  public void selectRequirement(Classifier2 cuc) {
    // -1 means the requirement is not in the table, and nothing happens.
    int row = model.indexOfRequirement(cuc);
    if (row > -1) {
      JTable tableParam = this.table;
      tableParam.getSelectionModel().setSelectionInterval(row,row);
      Rectangle r = tableParam.getCellRect(row, 0, true);
      tableParam.scrollRectToVisible(r);
      // Recorded for getSelectionTimeMillis.
      lastSelectTime = System.currentTimeMillis();
      tableParam.requestFocus();
      // Focus is requested now and again after the pending events are processed, so focus changes
      // already queued do not take it away.
      SwingUtilities.invokeLater(new FocusRequester(this));
      TableCellEditor editor = tableParam.getCellEditor();
      // Any open cell edit is committed so the new selection is not left with an active editor.
      if(editor != null) editor.stopCellEditing();
    }
  }

  /**
   * Reloads the table with the busy flag set, then schedules any pending action.
   */
  public void reloadTable() {
    boolean busyFlagValue = busyFlag.isBusy(); // check for outer busy flag
    busyFlag.setBusy(true); // set busy flag to indicate we are updating

    try {
      // Font listeners are notified before the reload, so the table uses the current font size.
      settings.notifyListeners();
      SelectionState state = new SelectionState(table);
      // Unlike refreshTable, this marks the selection state non-editable and exclusive before
      // reloading.
      state.setEditable(false);
      state.setExclusive(true);
      this.model.reload(state);
      detailPanel.save();
      if (pendingAction != null) {
        // The pending action runs after this reload has finished, and it is cleared so it runs
        // only once.
        SwingUtilities.invokeLater(pendingAction);
        pendingAction = null;
      }
    } finally {
      if(!busyFlagValue)
        busyFlag.setBusy(false); // unset busy flag
    }
  }

  public void refreshDetailPanel() {
    detailPanel.reapply();
  }

  /** Disposes any resources associated with this object. */
  public void dispose() {
    // The divider location is stored in the static field only when the divider state reports
    // finished, so a later panel can reuse it.
    if (rememberDivider.isFinished()) {
      dividerLocation = splitPane.getDividerLocation();
    }
    model.release();
    actions.release();
    settings.release();
    detailPanel.dispose();
    eventBinder.unregister(this);

    // A second dispose skips the removal, since source is null by then.
    if (source != null)
      source.removeModelListener(sourceListener);

    // Allow any objects remaining to be garbage collected.
    source = null;
    sourceListener = null;
  }

  /**
   * Set by the field initializers before the constructor body runs; dispose unregisters this panel
   * from it.
   */
  private app.binding.AttributeListBinding eventBinder = new app.binding.AttributeListBinding(this);
}
