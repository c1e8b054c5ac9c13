/*
 * Modal dialog that lets the user reorder the participants of a choreography element around a
 * marker row. The rows come from the element list of the ActorReference inside the element's
 * ChoreographyModel and are ordered by ParticipantComparator from the stored top and bottom ids.
 * The user moves rows with ListReorderPanel. OK splits the final list at the marker, Reset
 * re-sorts from the stored ids, and Cancel closes the dialog.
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
import app.model.ActorReference;
import app.model.ElementList;
import app.model.ModelElement3;
import app.model.ChoreographyModel;
import app.model.ValueSpecification;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.util.Logger;

class ReorderChoreographyDialog extends BaseDialog2 {

	final ChoreographyMenu owner;
	

	/**
	 * Identity sentinel for the marker row, which ParticipantComparator and ReorderOkListener
	 * compare with ==.
	 */
	final Object blankKey = new Object();

	private JList participantList;
	/**
	 * Shared with the list model and read by ReorderOkListener. After the list is sorted or
	 * changed, the model must be refreshed.
	 */
	ArrayList participants;

	ChoreographyDiagramObject element;

	ReorderChoreographyDialog(ChoreographyMenu _owner, ChoreographyDiagramObject _element) {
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
		// The model wraps this very list, so in-place sorting only shows after refresh.
		participantList = new JList(new ReorderableListModel(participants = new ArrayList(10)));
		participantList.setCellRenderer(new BaseNodeLabeler());
		participants_label.setLabelFor(participantList);
		add("Center", new ListReorderPanel(participantList));
		add("South", buildButtonBar(lm));

		// The marker row holds blankKey and no icon, and it can be moved like a participant.
		TreeItem blankItem = new TreeItem((new StringBuffer("<<"))
				.append("Choreography sub-process name").append(">>")
				.toString(), null, blankKey);
		participants.add(blankItem);
		// The italic marker stands apart from the real participants.
		blankItem.setFont(participants_label.getFont().deriveFont(Font.ITALIC));

		// Assumes the element's model is a ChoreographyModel wrapping an ActorReference; any other model
		// throws ClassCastException.
		ChoreographyModel holder_model = ((ChoreographyModel) element.getModel());
		ActorReference ar = ((ActorReference) holder_model.getElement());
		ElementList newElementList = ar.getElementList();

		// A null element list leaves only the marker row.
		if (newElementList != null) {
			Iterator iter = newElementList.iterator();
			if (iter != null) {
				newElementList.metaModelElementCount();
				ImageIcon icon = IconLoader.load("icons/JALTATOR/diagram/bpmn/SwimlanePool.png");
				while (iter.hasNext()) {
					// Every entry is cast to ValueSpecification, and the referenced element
					// becomes the row value.
					ModelElement3 elem = ((ValueSpecification) iter.next()).getReferencedElement();
					participants.add(new TreeItem(ChoreographyMenu.displayName(elem), icon, elem));
				}
			}
		}

		((ReorderableListModel) participantList.getModel()).refresh();
		// Opens the dialog in the stored order.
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
		b.addActionListener(new ReorderOkListener(this));
		b = new JButton(lm.translate("Cancel"));
		panel.add(b);
		styleCancel(b);
		b.setMnemonic('c');
		bb.add(b);
		b.addActionListener(new ReorderCancelListener(this));
		return panel;
	}

	private Component buildResetPanel(LanguageManager lm, ButtonBar bb) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JButton b = new JButton(lm.translate("Reset"));
		panel.add(b);
		b.setMnemonic('r');
		bb.add(b);
		b.addActionListener(new ReorderResetListener(this));
		return panel;
	}// end private Component buildResetPanel(LanguageManager lm, ButtonBar bb)

	/**
	 * Reads the ActorReference element list and stored ids again on each call, so Reset restores
	 * the saved order. The selection is cleared after the refresh.
	 */
	final void sortParticipants() {
		ChoreographyModel holder_model = ((ChoreographyModel) element.getModel());
		ActorReference ar = ((ActorReference) holder_model.getElement());
		ElementList emodel = ar.getElementList();
		Collections.sort(participants, new ParticipantComparator(this, emodel,
				element.getTopParticipantIds(), element
						.getBottomParticipantIds()));
		((ReorderableListModel) participantList.getModel()).refresh();
		participantList.clearSelection();
	}

}// end class ReorderChoreographyDialog extends BaseDialog2
