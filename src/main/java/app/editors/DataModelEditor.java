package app.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Edits the "Data Model" of an entity relationship diagram in the property pane: a list of the
 * levels a DataModelChooser offers.
 */
public class DataModelEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public DataModelEditor() {
		super(new JComboBox<String>(DataModelChooser.LABELS));
	}
}
