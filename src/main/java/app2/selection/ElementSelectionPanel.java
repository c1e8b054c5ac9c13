package app2.selection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The dialog content that picks one element of a project's repository, the one given selected at
 * the start; OK closes the dialog with OK, Cancel with CANCEL.
 */
public class ElementSelectionPanel extends BaseDialog2 {

	private final JList list;

	public ElementSelectionPanel(ModelElement3 selected, Project2 project) {
		setLayout(new BorderLayout());
		list = new JList(project.getRepository().getModelElements());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setSelectedValue(selected, true);
		add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> closeWithResult(DialogWindow.OK));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> closeWithResult(DialogWindow.CANCEL));
		buttons.add(ok);
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		setDialogTitle("Select Element");
	}

	/** The element picked, or null when none is. */
	public ModelElement3 getSelectedElement() {
		return (ModelElement3) list.getSelectedValue();
	}
}
