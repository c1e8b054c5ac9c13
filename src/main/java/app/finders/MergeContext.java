package app.finders;

import java.awt.Component;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.model.ModelElement4;

/**
 * Finds the model elements a user may pick from (an element to insert into a text) and asks for
 * them: selectElements lists the finder's elements by name in a dialog and answers those chosen.
 */
public abstract class MergeContext {

	/** The elements offered, in the order they are listed. */
	protected abstract List<ModelElement4> findElements();

	/** The title of the dialog that lists them. */
	public String getTitle() {
		return "Select Model Element";
	}

	/** The elements the user chose in the finder's dialog; null when cancelled or none are chosen. */
	public static ModelElement4[] selectElements(MergeContext finder, Component parent) {
		List<ModelElement4> found = finder.findElements();
		String[] names = new String[found.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = found.get(i).getName();
		}
		JList<String> list = new JList<String>(names);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		if (names.length > 0) {
			list.setSelectedIndex(0);
		}
		int answer = JOptionPane.showConfirmDialog(parent, new JScrollPane(list), finder.getTitle(),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		int[] chosen = list.getSelectedIndices();
		if (answer != JOptionPane.OK_OPTION || chosen.length == 0) {
			return null;
		}
		ModelElement4[] result = new ModelElement4[chosen.length];
		for (int i = 0; i < chosen.length; i++) {
			result[i] = found.get(chosen[i]);
		}
		return result;
	}
}
