/*
 * Modal dialog that lets the user reorder a choreography element's participants around a marker
 * row. The rows come from the element list of the element's ChoreographyModel and are first
 * ordered by ActivityComparator using the stored top and bottom ids. The user moves rows with
 * ListReorderPanel. The OK listener splits the final list at the marker, Reset re-sorts from the
 * stored ids, and Cancel closes the dialog.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import app.diagram.shape.ChoreographyDiagramObject;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import v.reorder.ListReorderPanel;
import app.model.ChoreographyModel;
import app.model.ElementList;
import app.model.ModelElement3;
import app.model.ValueSpecification;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.util.Logger;

class ReorderActivityDialog extends BaseDialog2 {

	final ParticipantMenuBase owner;
	

	/**
	 * Identity sentinel for the marker row. The comparator and the OK listener test it with ==,
	 * never with equals.
	 */
	final Object blankKey = new Object();

	private JList participantList;
	/**
	 * Backs the JList model and is read by the OK listener for the final order. After it changes
	 * in place, the model must be refreshed.
	 */
	ArrayList participants;

	ChoreographyDiagramObject element;

	ReorderActivityDialog(ParticipantMenuBase _owner, ChoreographyDiagramObject _element) {
		super();
		owner = _owner;
		element = _element;
		setCloseOperation(!Logger.isDebugEnabled() ? 4 : javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		setSize(520, 300);
		setModal(true);
		LanguageManager lm = LanguageManager.getInstance();
		setTitle(lm.translate("Reorder Participants"));
		setLayout(new BorderLayout());
		JLabel participants_label = new JLabel(lm.translate("Participants: "));
		add("North", participants_label);
		participants_label.setDisplayedMnemonic('p');
		// The model wraps this same ArrayList, which is why the sort in sortParticipants is
		// followed by a refresh.
		participantList = new JList(new ReorderableListModel(participants = new ArrayList(10)));
		participantList.setCellRenderer(new BaseNodeLabeler());
		participants_label.setLabelFor(participantList);
		add("Center", new ListReorderPanel(participantList));
		add("South", buildButtonBar(lm));

		// The marker row has no icon and holds blankKey as its value, so it can be moved like any
		// other row.
		TreeItem blankItem = new TreeItem((new StringBuffer("<<"))
				.append("Choreography activity name").append(">>")
				.toString(), null, blankKey);
		participants.add(blankItem);
		blankItem.setFont(participants_label.getFont().deriveFont(Font.ITALIC));
		
		// Assumes the element's model is a ChoreographyModel; any other model throws
		// ClassCastException.
		ChoreographyModel model = ((ChoreographyModel) element.getModel());
		ElementList newElementList = model.getElements();

		// With no element list, the dialog shows only the marker row.
		if (newElementList != null) {
			Iterator iter = newElementList.iterator();
			if (iter != null) {
				newElementList.metaModelElementCount();
				ImageIcon icon = IconLoader.load("icons/JALTATOR/diagram/bpmn/SwimlanePool.png");
				while (iter.hasNext()) {
					// Every entry is cast to ValueSpecification, and the row keeps the referenced
					// element itself as its value.
					ModelElement3 elem = ((ValueSpecification) iter.next()).getReferencedElement();
					participants.add(new TreeItem(ParticipantMenuBase.displayName(elem), icon, elem));
				}
			}
		}

		((ReorderableListModel) participantList.getModel()).refresh();
		// Sorting here makes the dialog open in the stored order rather than the raw list order.
		sortParticipants();
	}

	private Component buildButtonBar(LanguageManager lm) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		ButtonBar buttonbar = new ButtonBar();
		panel.add("West", buildResetPanel(lm, buttonbar));
		panel.add("East", buildOkCancel(lm, buttonbar));
		buttonbar.setSpacing(75);
		return panel;
	}

	private Component buildOkCancel(LanguageManager lm, ButtonBar bb) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JButton b = new JButton(lm.translate("OK"));
		panel.add(b);
		styleOk(b);
		b.setMnemonic('o');
		bb.add(b);
		b.addActionListener(new ReorderActivityOkListener(this));
		b = new JButton(lm.translate("Cancel"));
		panel.add(b);
		styleCancel(b);
		b.setMnemonic('c');
		bb.add(b);
		b.addActionListener(new ReorderActivityCancelListener(this));
		return panel;
	}// end private Component buildOkCancel(LanguageManager lm, ButtonBar bb)

	private Component buildResetPanel(LanguageManager lm, ButtonBar bb) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton b = new JButton(lm.translate("Reset"));
		panel.add(b);
		b.setMnemonic('r');
		bb.add(b);
		b.addActionListener(new ReorderActivityResetListener(this));
		return panel;
	}// end private Component buildResetPanel(LanguageManager lm, ButtonBar bb)

	/**
	 * Rereads the element list and the stored ids on every call, so Reset drops any unsaved moves.
	 * The selection is cleared because it may no longer point at the same row.
	 */
	final void sortParticipants() {
		ChoreographyModel model = ((ChoreographyModel) element.getModel());
		ElementList emodel = model.getElements();
		
		Collections.sort(participants, new ActivityComparator(this, emodel,
				element.getTopParticipantIds(), element
						.getBottomParticipantIds()));
		((ReorderableListModel) participantList.getModel()).refresh();
		participantList.clearSelection();
	}

}// end class ReorderActivityDialog extends BaseDialog2
