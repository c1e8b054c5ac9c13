package app2.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.actions.ActionRegistry;
import app.command.CommandRunner;
import app.i18n.Translator;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.undo.CountEvent;
import app2.command.ActionContext;
import app2.document.SelectionModel;
import app.ui.ComponentFactory;
import app2.editorcontext.EditorContext2;
import app2.editorfactory.EditorFactory;
import app2.formatting.ScenarioTableModel;
import app2.listing.ScenarioListModel;
import app2.locate.ElementLocator;
import app2.model.ScenarioElement;
import app2.scenarioactions.ScenarioActionHandler;
import app2.services.ScenarioServices;

/**
 * The scenario editor of a user story: a table of the scenarios of the story's model, whose
 * selection is the given selection model. Where it is editable a scenario is renamed in its cell
 * and "Add Scenario" adds one, named by the services; each change goes through the action handler.
 */
public class DiagramEditor {

	private final ScenarioTableModel model;
	private final ScenarioActionHandler actions;
	private final ScenarioServices services;
	private final SelectionModel<?> selection;
	private final boolean editable;
	private final JPanel panel = new JPanel(new BorderLayout());
	private JTable table;
	private JPanel buttons;
	private boolean active;

	public DiagramEditor(ScenarioTableModel model, ScenarioActionHandler actions, ScenarioServices services,
	    SelectionModel<?> selection, boolean editable) {
		this.model = model;
		this.actions = actions;
		this.services = services;
		this.selection = selection;
		this.editable = editable;
	}

	/**
	 * The scenario editor of a use case (the use case browser's): the factory's table of the
	 * context's use case's scenarios, editable unless readOnly; built at once.
	 */
	public DiagramEditor(EditorContext2 context, ComponentFactory components, EditorFactory factory,
	    CommandRunner runner, boolean readOnly) {
		this(factory.createTableModel(context), new ScenarioActionHandler(ActionRegistry.getInstance()),
		    ScenarioServices.getInstance(), new ScenarioListModel(), !readOnly);
		initialize();
	}

	/** Builds the table (and, where editable, the add button). */
	public void initialize() {
		model.setEditable(editable);
		table = new JTable(model);
		table.setSelectionModel(selection);
		table.setFont(table.getFont().deriveFont((float) model.getFont().getSize()));
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		if (editable) {
			JButton add = new JButton(Translator.translate("Add Scenario"));
			add.addActionListener(e -> addScenario());
			buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			buttons.add(add);
			panel.add(buttons, BorderLayout.NORTH);
		}
		model.addTableModelListener(e -> contentChanged());
	}

	/** Adds a scenario and selects it; its row index. */
	public int addScenario() {
		int row = model.addScenario(services.newScenarioName(model));
		selection.setSelectionInterval(row, row);
		countChanged(new CountEvent());
		actions.performed();
		return row;
	}

	public JComponent getComponent() {
		return panel;
	}

	/** The controller of the editor's scenario table (its panel while the table is not built). */
	public app.diagram.Controller getDiagramController() {
		return new app.diagram.Controller(table != null ? table : panel);
	}

	/** The controller of the editor's whole panel. */
	public app.diagram.Controller getOverviewController() {
		return new app.diagram.Controller(panel);
	}

	public JComponent getPanel() {
		return getComponent();
	}

	/** Scenario mode: the scenarios are chosen from the browser's list, so none is added here. */
	public void setScenarioMode() {
		if (buttons != null) {
			panel.remove(buttons);
		}
	}

	/** Selects the rows of the scenarios. */
	public void selectScenarios(ModelContainer2[] scenarios) {
		selection.clearSelection();
		for (ModelContainer2 scenario : scenarios) {
			int row = model.indexOf(scenario.getId());
			if (row >= 0) {
				selection.addSelectionInterval(row, row);
			}
		}
	}

	public void resetSelection() {
		selection.clearSelection();
	}

	public SelectionModel<?> getSelectionModel() {
		return selection;
	}

	/** Whether there is a model whose scenarios can be edited. */
	public boolean isSupported() {
		return model.getModel() != null;
	}

	public int getActionContextId() {
		return ActionContext.SCENARIO;
	}

	/** Reads the scenarios again, keeping the selected one where keep is set and it is still there. */
	public void reload(boolean keep) {
		ScenarioElement selected = getSelectedScenario();
		model.reload();
		int row = keep && selected != null ? model.indexOf(selected.getId()) : -1;
		if (row >= 0) {
			selection.setSelectionInterval(row, row);
		}
	}

	public ScenarioElement getSelectedScenario() {
		return model.getScenarioAt(selection.getMinSelectionIndex());
	}

	/** Selects the scenario of the element (none for null), scrolling to it where asked. */
	public void select(ModelElement3 element, boolean scroll) {
		int row = element == null ? -1 : model.indexOf(element.getId());
		if (row < 0) {
			selection.clearSelection();
			return;
		}
		selection.setSelectionInterval(row, row);
		if (scroll && table != null) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	public ElementLocator getLocator() {
		return id -> {
			int row = model.indexOf(id);
			if (row >= 0) {
				selection.setSelectionInterval(row, row);
			}
			return row >= 0;
		};
	}

	/** Shows the rows with or without their grid lines. */
	public void setDisplayOption(boolean enabled) {
		if (table != null) {
			table.setShowGrid(enabled);
		}
	}

	/** Ends the cell edit under way: commit keeps its text, otherwise it is dropped. */
	public void commitEdits(boolean commit) {
		if (table != null && table.isEditing()) {
			if (commit) {
				table.getCellEditor().stopCellEditing();
			} else {
				table.getCellEditor().cancelCellEditing();
			}
		}
	}

	public void focusDiagram() {
		if (table != null) {
			table.requestFocusInWindow();
		}
	}

	/**
	 * While the editor is active and editable, it handles the ribbon's Add Scenario (the command
	 * addScenario that the user story scenario tab routes).
	 */
	public void setActive(boolean active) {
		this.active = active;
		if (editable) {
			ActionContext.getInstance().registerHandler("addScenario", active ? addHandler : null);
		}
	}

	private final app.actions.CommandListener addHandler = new app.actions.CommandListener() {
		public Object handle(String command, Object argument) {
			addScenario();
			return null;
		}
	};

	public boolean isActive() {
		return active;
	}

	public void activate() {
		setActive(true);
	}

	public void deactivate() {
		commitEdits(true);
		setActive(false);
	}

	public void dispose() {
		deactivate();
	}

	/** The number of scenarios changed. */
	protected void countChanged(CountEvent event) {
	}

	/** A scenario changed. */
	protected void contentChanged() {
	}
}
