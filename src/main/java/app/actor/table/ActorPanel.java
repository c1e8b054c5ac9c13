/*
 * Builds the actor table view: a toolbar and search bar above an editable JTable of actor rows,
 * with a GoalsAndUseCasesPanel detail area below it in a vertical split pane. The constructor
 * creates the table model, the ActorTableActions handler and the detail panel, which share one
 * ElementListBinding and the updateLock DataSession. The lock is held during construction and
 * during refreshAll and refreshAfterEdit, then put back to its earlier state. The selection
 * queries skip deleted actors and serve both the Bindings lock source and the CellContext methods.
 * dispose saves the divider position, releases its collaborators and removes the repository
 * listener.
 */
package app.actor.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import app.binding.ElementListBinding;
import app.ui.BorderFactory2;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.data.DataSession;
import app.table.EditableTable;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.layout.LayoutConstants;
import app.config.Bindings;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.project.Project2;
import app.header.HeaderRenderer;
import app.util.UiScale;
import app.search.ContextMenuItem;
import app.search.IconMenuItem;
import app.search.SearchBar;
import app.search.SizeSettingsPanel;
import ui.table.CellContext;
import ui.table.TableMouseHandler;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.awt.DividerState;
import app.awt.FontSizeController;
import app.awt.KeyBindings;
import app.awt.PopupMenuBuilder;
import app.awt.UseCasePanel;

public class ActorPanel extends JPanel implements CellContext {
	final ActorTableModel2 tableModel;
	final JTable table;
	private ModelRepository2 repository;
	private ModelListener repositoryListener;
	final ActorTableActions editor;
	private final FontSizeController fontSizeSetting;
	private Collection<AbstractButton> toolbarButtons;
	final GoalsAndUseCasesPanel detailPanel;
	private final JSplitPane splitPane;
	/**
	 * Shared by every instance; dispose sets it from the split pane only when toolbarState reports
	 * finished.
	 */
	static Integer savedDividerLocation = null;
	DividerState toolbarState = new DividerState();
	private ElementListBinding actionRegistry = new ElementListBinding(this);
	/**
	 * Locked while the table model and the detail panel refresh; each refresh method unlocks only
	 * if the lock was free when it started.
	 */
	DataSession updateLock = new DataSession();
	boolean suppressEvents = false;
	/**
	 * Queued on the event thread after the next refreshAll and then cleared, so it runs at most
	 * once.
	 */
	private Runnable pendingAction = null;

	public ActorPanel(Project2 project) {
		// The Bindings' lockable source is the single selected actor, through SelectionSupplier.
		Bindings bindings = Bindings.create(new SelectionSupplier(this));
		ActorTableModel2 tableModel = new ActorTableModel2(UseCasePanel.isEditable(), bindings, this, project, actionRegistry);
		JTable table = new EditableTable(tableModel);
		tableModel.setTable(table);
		JScrollPane scrollPane = new JScrollPane(table);
		table.getTableHeader().setDefaultRenderer(new HeaderRenderer(table, tableModel));
		table.getTableHeader().addMouseListener(new ActorTableSorter(this, table, project));
		editor = new ActorTableActions(table, tableModel, this, project, actionRegistry);
		fontSizeSetting = new FontSizeController(project);
		// The font size comes from FontSizeController and is scaled. Row height is that size plus
		// a scaled 10 pixels; for example, a 12-point font at scale 1 gives 22-pixel rows.
		table.setFont(table.getFont().deriveFont(UiScale.getInstance().scale((float) fontSizeSetting.getFontSize())));
		table.setRowHeight(table.getFont().getSize() + UiScale.getInstance().scale(10));
		ActorTableSetup.setUpTable(table, this, bindings, project, editor);
		repository = project.getRepository();
		repositoryListener = new NicknameChangeListener(this);
		repository.addListener(repositoryListener);
		table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "Delete");
		table.getActionMap().put("Delete", new OpenSelectedAction(this));
		SearchBar searchBar = new SearchBar(new ActorTableModel(this));
		// buildToolbarItems fills these three lists. Every action is then registered with a key
		// listener on the table, so its keystroke works while the table has focus.
		Collection leftButtons = new ArrayList<>();
		Collection rightButtons = new ArrayList<>();
		Collection actions = new ArrayList<>();
		buildToolbarItems(leftButtons, rightButtons, actions);
		KeyBindings keyBindings = new KeyBindings();
		table.addKeyListener(keyBindings);
		for (BaseAction action : (Collection<BaseAction>) actions) {
			keyBindings.register(action);
		}
		toolbarButtons = new ArrayList<>();
		ToolBarPanel leftPanel = new ToolBarPanel();
		ToolBarPanel rightPanel = new ToolBarPanel();
		// Two passes, left list then right list. Each non-null button is also kept in
		// toolbarButtons so that refreshToolbarState can enable or disable it.
		for (int i = 0; i < 2; i++) {
			ToolBarPanel toolBar;
			Collection buttons;
			if (i == 0) {
				toolBar = leftPanel;
				buttons = leftButtons;
			} else {
				toolBar = rightPanel;
				buttons = rightButtons;
			}
			ButtonBar buttonBar = new PopupMenuBuilder(toolBar);
			toolBar.add(buttonBar);
			toolBar.setFlat(true);
			// a null entry marks a separator
			for (AbstractButton button : (Collection<AbstractButton>) buttons) {
				if (button != null) {
					buttonBar.add(button);
					toolbarButtons.add(button);
				} else {
					buttonBar.addSeparator();
				}
			}
			buttonBar.setOpaque(false);
		}
		JComponent topPanel = new JPanel(new BorderLayout());
		JLabel notice;
		// No notice appears when the full-edition flag is set. Otherwise the text depends on
		// ProductEnvironment.edition, and values not listed give no notice.
		if (PlatformFlags.fullEditionEnabled) {
			notice = null;
		} else {
			switch (ProductEnvironment.edition) {
			case 'e':
			case 'i':
			case 'n':
			case 'u':
			case 'v':
				notice = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Visual Paradigm Professional)"));
				break;
			case 'g':
				notice = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Enterprise Edition)"));
				break;
			default:
				notice = null;
			}
		}
		if (notice != null) {
			// Any exception while styling the notice is ignored, and the label is still added.
			try {
				notice.setForeground(Color.red);
				notice.setBorder(BorderFactory2.createBorder(0, 10, 0, 10));
			} catch (Exception ex){}
		}
		JPanel toolbarRow = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		toolbarRow.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		layout.setConstraints(leftPanel, constraints);
		// With a notice, the order is left toolbar, notice, right toolbar: the notice takes the
		// spare width and the right toolbar keeps a 100-pixel right inset. Without a notice, the
		// right toolbar takes the spare width and is centered.
		if (notice != null) {
			constraints.insets.right = 100;
			layout.setConstraints(rightPanel, constraints);
			constraints.insets.right = 0;
			constraints.weightx = 1.0;
			constraints.anchor = GridBagConstraints.WEST;
			layout.setConstraints(notice, constraints);
		} else {
			constraints.weightx = 1.0;
			constraints.anchor = GridBagConstraints.CENTER;
			layout.setConstraints(rightPanel, constraints);
		}
		toolbarRow.add(leftPanel);
		if (notice != null) {
			toolbarRow.add(notice);
		}
		toolbarRow.add(rightPanel);
		JPanel northPanel = new JPanel(new BorderLayout());
		JPanel toolbarArea = new JPanel(new BorderLayout());
		toolbarArea.add(toolbarRow, BorderLayout.CENTER);
		// The search field sits to the right of the toolbar row, and the search bar's panel sits
		// below them.
		toolbarArea.add(searchBar.getSearchField(), BorderLayout.EAST);
		toolbarArea.add(searchBar.getPanel(), BorderLayout.SOUTH);
		northPanel.add(toolbarArea, BorderLayout.CENTER);
		topPanel.add(northPanel, BorderLayout.NORTH);
		topPanel.add(scrollPane, BorderLayout.CENTER);
		// Locked from here to the end of the constructor, so building the detail panel and the
		// first table refresh happen under the lock.
		updateLock.setLocked(true);
		ActorCellEditHandler editHandler = new ActorCellEditHandler(this, project);
		GoalsAndUseCasesPanel detail = new GoalsAndUseCasesPanel(project, editor, fontSizeSetting, actionRegistry, updateLock, bindings, editHandler);
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPanel, detail.getComponent());
		splitPane.setContinuousLayout(true);
		splitPane.setOpaque(false);
		splitPane.setBorder(BorderFactory2.createBorder());
		splitPane.addAncestorListener(new SplitPaneAncestorListener(this, splitPane));
		detail.getComponent().setBorder(BorderFactory2.createBorder(LayoutConstants.topGap, 0, 0, 0));
		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
		// Fields are assigned before the listeners below are added, because those handlers reach
		// the table and model through this panel.
		this.tableModel = tableModel;
		this.table = table;
		this.detailPanel = detail;
		this.splitPane = splitPane;
		table.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
		tableModel.addTableModelListener(new TableModelChangeHandler(this));
		table.addKeyListener(new KeyboardOpenHandler(this));
		TableMouseHandler mouseHandler = new TableMouseHandler(table, editor, this);
		table.addMouseListener(mouseHandler);
		table.getSelectionModel().addListSelectionListener(mouseHandler);
		// Loads the rows once with an initial TableSelection.
		tableModel.refresh(new TableSelection(table, null));
		searchBar.rebuildColumnChecks();
		fontSizeSetting.addTableListener(table);
		refreshToolbarState();
		updateLock.setLocked(false);
	}

	JTable getTable() {
		return table;
	}

	ActorTableModel2 getTableModel() {
		return tableModel;
	}

	public Component getComponent() {
		return this;
	}

	/**
	 * The time of the last revealElement that found its actor, or -1 if there has been none.
	 */
	public long getSelectionTimeMillis() {
		return lastSelectTime;
	}

	public void decorate(Component component, boolean flag1, boolean flag2, int row, int column) {
	}

	public boolean isEditingAllowed(Component component, int row, int column) {
		return false;
	}

	public boolean isSelectable(int row) {
		return tableModel.isIdColumn(row);
	}

	public ModelElement3 getElementAt(int row) {
		return tableModel.getRow(row).getActor();
	}

	public ModelElement3 getSelectedElement() {
		return findSingleSelectedElement();
	}

	public ModelElement3[] getSelectedElements() {
		return collectSelectedElements();
	}

	/**
	 * Returns an actor only when exactly one row is selected and that actor is not deleted. No
	 * selection or several selected rows give null, and so does a row whose actor is null.
	 */
	final ActorNode2 findSingleSelectedElement() {
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows != null && selectedRows.length == 1) {
			ActorNode2 element = tableModel.getRow(selectedRows[0]).getActor();
			if (element != null && element.isDeleted()) {
				return null;
			}
			return element;
		}
		return null;
	}

	/**
	 * Rows with no actor or a deleted actor are dropped, so the array can be shorter than the
	 * selection; it is empty when nothing is selected.
	 */
	public ActorNode2[] collectSelectedElements() {
		Collection elements = new ArrayList<ActorNode2>();
		for (ActorRow row : collectSelectedRows()) {
			if (row.getActor() != null && !row.getActor().isDeleted()) {
				elements.add(row.getActor());
			}
		}
		return (ActorNode2[]) elements.toArray(new ActorNode2[elements.size()]);
	}

	/**
	 * Turns each selected row index into its ActorRow through the model's getRow, in selection
	 * order.
	 */
	private ActorRow[] collectSelectedRows() {
		Collection rows = new ArrayList<ActorRow>();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows != null) {
			ActorTableModel2 model = (ActorTableModel2) table.getModel();
			int[] rowIndexes = selectedRows;
			int count = selectedRows.length;
			for (int position = 0; position < count; position++) {
				int index = rowIndexes[position];
				rows.add(model.getRow(index));
			}
		}
		return (ActorRow[]) rows.toArray(new ActorRow[rows.size()]);
	}

	/**
	 * Maps actors to row indexes, drops actors not in the model (index -1) and sorts what remains.
	 * A null array changes nothing. Duplicate actors give a length mismatch, so the selection is
	 * rebuilt.
	 */
	public void selectElements(ActorNode2[] elements) {
		if (elements != null) {
			ActorTableModel2 model = (ActorTableModel2) table.getModel();
			Collection rowIndexes = new ArrayList<Integer>();
			ActorNode2[] candidates = elements;
			int candidateCount = elements.length;
			for (int position = 0; position < candidateCount; ++position) {
				ActorNode2 element = candidates[position];
				int row = model.indexOfActor(element);
				if (row > -1) {
					rowIndexes.add(row);
				}
			}
			int[] rows = NameUtil.toIntArray(rowIndexes);
			Arrays.sort(rows);
			int length = rows.length;
			int[] selectedRows = table.getSelectedRows();
			// leave the selection untouched when it already matches
			if (length == (selectedRows == null ? 0 : selectedRows.length)) {
				boolean same = true;
				for (int index = 0; index < length; ++index) {
					if (rows[index] != selectedRows[index]) {
						same = false;
						break;
					}
				}
				if (same) {
					return;
				}
			}
			table.clearSelection();
			int[] targetRows = rows;
			int rowCount = rows.length;
			for (int position = 0; position < rowCount; position++) {
				int row = targetRows[position];
				table.addRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Left list: the new-actor button, the font-size popup, then a null separator. Right list:
	 * open specification and show view, plus visualize only when the panel is editable. Each
	 * action also goes into the actions list for key bindings.
	 */
	protected void buildToolbarItems(Collection<AbstractButton> leftButtons, Collection<AbstractButton> rightButtons, Collection<BaseAction> actions) {
		NewDiagramAction newAction = new NewDiagramAction("Actor", editor);
		leftButtons.add(new IconMenuItem(newAction));
		actions.add(newAction);
		FontGrowAction fontGrow = new FontGrowAction(fontSizeSetting);
		FontShrinkAction fontShrink = new FontShrinkAction(fontSizeSetting);
		FontDefaultAction fontDefault = new FontDefaultAction(fontSizeSetting);
		ContextMenuItem fontMenu = new ContextMenuItem(new SizeSettingsPanel(fontSizeSetting, new BaseAction[] { fontGrow, fontShrink, fontDefault }));
		fontMenu.setIcon(IconLoader.load("icons/toolbar/FontSize24Popup.png"));
		// Visibility is decided once here, from whether any font action is enabled at build time.
		fontMenu.setVisible(fontMenu.hasEnabledItem());
		leftButtons.add(fontMenu);
		actions.add(fontGrow);
		actions.add(fontShrink);
		actions.add(fontDefault);
		leftButtons.add(null);
		OpenSpecificationAction openSpec = new OpenSpecificationAction(editor);
		rightButtons.add(new IconMenuItem(openSpec));
		actions.add(openSpec);
		ShowViewAction showView = new ShowViewAction(editor);
		rightButtons.add(new IconMenuItem(showView));
		actions.add(showView);
		if (UseCasePanel.isEditable()) {
			VisualizeAction visualize = new VisualizeAction(editor);
			rightButtons.add(new IconMenuItem(visualize));
			actions.add(visualize);
		}
	}

	/**
	 * Buttons whose action is a BaseAction follow isAvailable(). Other popup items follow
	 * hasEnabledItem(). Any other button is left unchanged.
	 */
	final void refreshToolbarState() {
		if (toolbarButtons != null) {
			for (AbstractButton button : toolbarButtons) {
				if (button.getAction() instanceof BaseAction) {
					button.setEnabled(((BaseAction) button.getAction()).isAvailable());
				} else if (button instanceof ContextMenuItem) {
					button.setEnabled(((ContextMenuItem) button).hasEnabledItem());
				}
			}
		}
	}
	
	/**
	 * The lock is released in finally only if it was free on entry, so a call made inside an
	 * already locked section keeps it locked, even if the refresh throws.
	 */
	public void refreshAfterEdit() {
		boolean wasLocked = updateLock.isLocked();
		updateLock.setLocked(true);
		try {
			TableSelection selection = new TableSelection(table);
			tableModel.refresh(selection);
			detailPanel.refresh();
		} finally {
			if (!wasLocked) {
				updateLock.setLocked(false);
			}
		}
	}

	void setPendingAction(Runnable pendingAction) {
		this.pendingAction = pendingAction;
	}

	private long lastSelectTime = -1L;

	/**
	 * An actor not in the model is ignored. Otherwise the actor's row is selected and scrolled
	 * into view, and focus is requested now and again later through RequestFocusTask. Any cell
	 * edit in progress is then stopped.
	 */
	public void revealElement(ActorNode2 element) {
		int row = tableModel.indexOfActor(element);
		if (row > -1) {
			JTable table = this.table;
			table.getSelectionModel().setSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
			lastSelectTime = System.currentTimeMillis();
			table.requestFocus();
			SwingUtilities.invokeLater(new RequestFocusTask(this));
			TableCellEditor cellEditor = table.getCellEditor();
			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
	}

	/**
	 * Like refreshAfterEdit, but it first notifies the font-size listeners and refreshes with a
	 * selection marked not editable and active.
	 */
	public void refreshAll() {
		boolean wasLocked = updateLock.isLocked();
		updateLock.setLocked(true);
		try {
			fontSizeSetting.notifyListeners();
			TableSelection selection = new TableSelection(table);
			selection.setEditable(false);
			selection.setActive(true);
			tableModel.refresh(selection);
			detailPanel.refresh();
			// pendingAction is handed to invokeLater and cleared, so it runs after this refresh
			// returns, and only once.
			if (pendingAction != null) {
				SwingUtilities.invokeLater(pendingAction);
				pendingAction = null;
			}
		} finally {
			if (!wasLocked) {
				updateLock.setLocked(false);
			}
		}
	}

	/**
	 * Passes the call to detailPanel.refreshAfterChange().
	 */
	public void saveState() {
		detailPanel.refreshAfterChange();
	}

	/** Shows the details of the selected actor again. */
	public void refreshDetails() {
		detailPanel.refresh();
	}

	/**
	 * After the first call, repository and repositoryListener are null, so a repeated call skips
	 * removing the listener.
	 */
	public void dispose() {
		if (toolbarState.isFinished()) {
			savedDividerLocation = splitPane.getDividerLocation();
		}
		tableModel.clearRows();
		editor.dispose();
		fontSizeSetting.release();
		detailPanel.dispose();
		actionRegistry.unbind(this);
		if (repository != null) {
			repository.removeListener(repositoryListener);
		}
		repository = null;
		repositoryListener = null;
	}
}
