package app.editors;

import java.awt.Component;

import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.ui.property.ChoiceModel;
import app.ui.undo.CommandHistory;

/**
 * The "Data Model" choice of an entity relationship diagram: conceptual, logical or physical, the
 * diagram's data model level 0, 1 or 2.
 */
public class DataModelChooser extends ChoiceModel {

	static final String[] LABELS = { "Conceptual", "Logical", "Physical" };

	private final Diagram2 diagram;

	public DataModelChooser(Diagram2 diagram) {
		this.diagram = diagram;
	}

	public String[] getChoices() {
		return LABELS.clone();
	}

	/** A level other than 0 or 1 reads as physical. */
	public String getValue() {
		int level = ((ClassDiagram2) diagram).getDataModel();
		return LABELS[level == ClassDiagram2.CONCEPTUAL || level == ClassDiagram2.LOGICAL ? level : ClassDiagram2.PHYSICAL];
	}

	public void setValue(String s) {
		select(s, null);
	}

	/**
	 * Sets the diagram's data model to the level of the label chosen, recording the change for
	 * undo; an unknown label or the current level changes nothing.
	 */
	public void select(String label, Component parent) {
		for (int level = 0; level < LABELS.length; level++) {
			if (LABELS[level].equals(label)) {
				ClassDiagram2 erd = (ClassDiagram2) diagram;
				if (erd.getDataModel() != level) {
					CommandHistory.getInstance().recordChange(diagram, "dataModel", int.class);
					erd.setDataModel(level);
				}
				return;
			}
		}
	}
}
