package app2.listing;

import javax.swing.DefaultListSelectionModel;

import app2.document.SelectionModel;
import app2.model.ScenarioElement;

/** The selection of a scenario editor's rows: one scenario at a time. */
public class ScenarioListModel extends DefaultListSelectionModel implements SelectionModel<ScenarioElement> {

	public ScenarioListModel() {
		setSelectionMode(SINGLE_SELECTION);
	}
}
