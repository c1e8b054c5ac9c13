package app.dialog5;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;

/**
 * Window that moves files between two lists: the files on offer and the files chosen. The arrow
 * buttons move the selected files of one list over to the other; each list has its own Select All
 * and Deselect All buttons.
 */
public class ExchangeWindow extends JDialog {

	private final DefaultListModel availableModel = new DefaultListModel();
	private final DefaultListModel chosenModel = new DefaultListModel();
	private final JList availableList = new JList(availableModel);
	private final JList chosenList = new JList(chosenModel);

	public ExchangeWindow(Window owner, String title, Collection available, Collection chosen) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		addFiles(availableList, availableModel, new ArrayList(available));
		addFiles(chosenList, chosenModel, new ArrayList(chosen));
		availableList.clearSelection();
		chosenList.clearSelection();

		LanguageManager strings = LanguageManager.getInstance();
		JButton add = new JButton(">");
		add.addActionListener(new ListTransferListener(this, availableList, availableModel, chosenList, chosenModel));
		JButton remove = new JButton("<");
		remove.addActionListener(new ListTransferListener(this, chosenList, chosenModel, availableList, availableModel));
		JPanel arrows = new JPanel(new GridLayout(2, 1, 0, 5));
		arrows.add(add);
		arrows.add(remove);
		JPanel middle = new JPanel(new GridBagLayout());
		middle.add(arrows);

		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.X_AXIS));
		content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		content.add(listPanel(availableList, availableModel, strings));
		content.add(middle);
		content.add(listPanel(chosenList, chosenModel, strings));
		setContentPane(content);
		pack();
	}

	private JPanel listPanel(JList list, DefaultListModel model, LanguageManager strings) {
		JButton all = new JButton(strings.translate("Select All"));
		all.addActionListener(new SelectAllListener(this, list, model));
		JButton none = new JButton(strings.translate("Deselect All"));
		none.addActionListener(new DeselectAllListener(this, list, model));
		JPanel buttons = new JPanel(new GridLayout(1, 2, 5, 0));
		buttons.add(all);
		buttons.add(none);
		JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** The files in the chosen list, in their order. */
	public List getChosenFiles() {
		return Collections.list(chosenModel.elements());
	}

	/** Selects every entry of the list, or none. */
	void selectAll(JList list, DefaultListModel model, boolean select) {
		if (select && model.size() > 0) {
			list.setSelectionInterval(0, model.size() - 1);
		} else {
			list.clearSelection();
		}
	}

	ArrayList selectedFiles(JList list) {
		return new ArrayList(list.getSelectedValuesList());
	}

	void removeFiles(JList list, DefaultListModel model, List files) {
		for (Object file : files) {
			model.removeElement(file);
		}
		list.clearSelection();
	}

	/** Adds the files not yet in the list at its end and selects them. */
	void addFiles(JList list, DefaultListModel model, List files) {
		list.clearSelection();
		for (Object file : files) {
			if (!model.contains(file)) {
				model.addElement(file);
			}
			int index = model.indexOf(file);
			list.addSelectionInterval(index, index);
		}
	}
}
