package app2.formatting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.editor.FontHolder;
import app.format.SettingsProvider;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app2.model.ScenarioElement;
import app2.model.ScenarioList;

/**
 * The scenarios of a user story's model as the scenario editor's table shows them: one row a
 * scenario, by name; an editable name renames it. The font and settings are those of the pane's
 * other editors.
 */
public class ScenarioTableModel extends AbstractTableModel {

	private final ModelContainer2 model;
	/** The element whose scenarios the rows are: the model, or the use case of a use case's editor. */
	private final ModelElement3 owner;
	private final FontHolder font;
	private final SettingsProvider settings;
	private final List<ScenarioElement> rows = new ArrayList<ScenarioElement>();
	private boolean editable;

	public ScenarioTableModel(ModelContainer2 model, FontHolder font, SettingsProvider settings) {
		this((ModelElement3) model, font, settings);
	}

	/** The scenarios of any element that holds them (its "stepContainers"), such as a use case. */
	public ScenarioTableModel(ModelElement3 owner, FontHolder font, SettingsProvider settings) {
		this.owner = owner;
		this.model = owner instanceof ModelContainer2 ? (ModelContainer2) owner : null;
		this.font = font;
		this.settings = settings;
		reload();
	}

	public ModelContainer2 getModel() {
		return model;
	}

	public FontHolder getFont() {
		return font;
	}

	public SettingsProvider getSettings() {
		return settings;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** Reads the scenarios of the model again. */
	public void reload() {
		rows.clear();
		ScenarioList scenarios = owner == null ? null : owner instanceof ModelContainer2 ? model.getScenarioList(false)
				: ScenarioList.of(owner, false);
		if (scenarios != null) {
			for (Iterator<?> it = scenarios.scenarioIterator(); it.hasNext();) {
				rows.add(new ScenarioElement((ModelElement3) it.next()));
			}
		}
		fireTableDataChanged();
	}

	/** Adds a scenario of the name to the model and its row to the table; its row index. */
	public int addScenario(String name) {
		ModelElement3 scenario = owner.getModelRepository().createModelElement("StepContainer", name);
		if (model != null) {
			model.getScenarioList(true).addMetaModelElement(scenario);
		} else {
			owner.getModelPropertyAsMetaModelElementCollection("stepContainers", true).addMetaModelElement(scenario);
		}
		reload();
		return rows.size() - 1;
	}

	public ScenarioElement getScenarioAt(int row) {
		return row < 0 || row >= rows.size() ? null : rows.get(row);
	}

	/** The row of the scenario of the id, or -1. */
	public int indexOf(String id) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Scenario";
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row).getName();
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editable;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		String name = value == null ? "" : value.toString().trim();
		if (name.length() > 0) {
			rows.get(row).getElement().setName(name);
			fireTableRowsUpdated(row, row);
		}
	}
}
