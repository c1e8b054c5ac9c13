package app.tablechooser;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Lets the user pick tables of the project's data model (its DBTable elements) from a list, all
 * picked at first.
 */
public class TableChooser {

	/** The tables picked, in the list's order; null when the user cancels. */
	public static ModelElement3[] chooseTables(Component parent, Project2 project) {
		List<ModelElement3> tables = new ArrayList<ModelElement3>();
		Iterator it = project.getModelRepository().getElementsOfType("DBTable");
		while (it != null && it.hasNext()) {
			tables.add((ModelElement3) it.next());
		}
		String[] names = new String[tables.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = tables.get(i).getName();
		}
		JList<String> list = new JList<String>(names);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		if (names.length > 0) {
			list.setSelectionInterval(0, names.length - 1);
		}
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new Dimension(300, 240));
		int answer = JOptionPane.showConfirmDialog(parent, scroll, LanguageManager.getInstance().translate("Select Tables"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION) {
			return null;
		}
		int[] picked = list.getSelectedIndices();
		ModelElement3[] result = new ModelElement3[picked.length];
		for (int i = 0; i < picked.length; i++) {
			result[i] = tables.get(picked[i]);
		}
		return result;
	}
}
