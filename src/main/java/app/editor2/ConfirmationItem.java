package app.editor2;

import static app.model.ReferenceUtils.resolveText;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.icons.AddIcon;
import app.icons.IconFactory;
import app.model.Confirmation;
import app.model.ReferenceUtils;
import app.reference.ReferenceCommands;

/**
 * The text cell of one confirmation of a user story in the confirmation panel. Its row holds, in
 * the panel's grid, a leading panel with the button that adds a step, this cell, and the check box
 * that marks the confirmation confirmed; the rows of its steps (spans) follow it. The blank row at
 * the end of the panel is a ConfirmationItem without a confirmation: typing into it makes one.
 */
final class ConfirmationItem extends EditableTextCell {

	/** The confirmation shown; null for the blank row at the end. */
	Confirmation model;
	/** The steps of the confirmation, in their order. */
	final List<SpanNode> spans = new ArrayList<SpanNode>();
	final List<SpanNode> children = spans;
	final List<SpanNode> spanNodes = spans;

	private CellState state = CellState.None;
	/** Whether the row is flagged: the mouse is over it, or it is edited. */
	private boolean flagged;
	/** The id of the confirmation a new one is inserted before, or null for the end. */
	private Integer value;
	private final ParagraphPanel editorPanel;
	private final SelectionCheckBox trailing;

	/** The blank row at the end of the panel. */
	ConfirmationItem(ConfirmationPanel panel) {
		this(panel, null);
	}

	ConfirmationItem(ConfirmationPanel panel, Confirmation model) {
		super(panel);
		this.model = model;
		setEditable(panel.editable);
		addKeyListener(new ParagraphKeyListener(this, panel));
		addMouseListener(new EditorMouseAdapter(this, panel));
		editorPanel = new ParagraphPanel(this, new BorderLayout(), panel);
		editorPanel.setOpaque(false);
		ParagraphLabel add = new ParagraphLabel(this, IconFactory.createIcon(new AddIcon()), panel);
		add.setToolTipText(app.i18n.Translator.translate("Add Step"));
		add.addActionListener(new NewBlockAction(this, panel));
		add.setEnabled(panel.editable);
		editorPanel.add(add, BorderLayout.NORTH);
		trailing = new SelectionCheckBox(panel, this);
		trailing.setEnabled(panel.editable);
		if (model != null) {
			super.setText(ReferenceUtils.toDisplay(model.getText()));
			trailing.setSelected(model.isConfirmed());
		}
		state = CellState.None;
		editorPanel.setVisible(model != null);
		trailing.setVisible(model != null);
	}

	Integer getId() {
		return model == null ? null : model.getId();
	}

	Confirmation getItem() {
		return model;
	}

	/** The confirmation whose confirmed flag the row shows; null for the blank row. */
	Confirmation getHighlight() {
		return model;
	}

	ParagraphPanel getEditorPanel() {
		return editorPanel;
	}

	SelectionCheckBox getTrailing() {
		return trailing;
	}

	/** The blank row and a confirmation not yet stored take no part in a selection of rows. */
	boolean isLocked() {
		return model == null;
	}

	/** Whether the cell holds an edit not yet written to the confirmation. */
	boolean isEditing() {
		return !isNone();
	}

	@Override
	protected CellState getState() {
		return state;
	}

	@Override
	protected void setState(CellState state) {
		this.state = state;
	}

	/** The blank row turns into a confirmation at its first edit. */
	@Override
	protected boolean canSave() {
		return model == null && isNone();
	}

	@Override
	protected void onCreateStart() {
		editorPanel.setVisible(true);
		trailing.setVisible(true);
	}

	/** A new blank row follows the row that became a confirmation. */
	@Override
	protected void onCreateEnd() {
		if (panel.getNextItem(this) == null) {
			panel.addSpacer();
			panel.itemsPanel.revalidate();
		}
	}

	/** The confirmation after this one, which a new confirmation is inserted before. */
	@Override
	protected Integer getNewValue() {
		ConfirmationItem next = panel.getNextItem(this);
		return next == null ? null : next.getId();
	}

	/** Stores the confirmation (where it is not stored yet) before the one with the id given. */
	@Override
	protected void setValue(Integer beforeId) {
		value = beforeId;
		if (model == null) {
			model = ReferenceCommands.createItem(panel.referenceSource, resolveText(getText(), panel.project), value,
			    panel.project);
			editorPanel.setVisible(true);
			trailing.setVisible(true);
		}
	}

	void setId(Integer beforeId) {
		setValue(beforeId);
	}

	@Override
	protected String getStoredText() {
		return model == null ? "" : model.getText();
	}

	@Override
	protected void storeText(String label) {
		model.setText(label);
		panel.project.markModified();
	}

	@Override
	protected void afterUpdate() {
		panel.changeTracker.changed(false);
	}

	/** Flags the row while the mouse is over it (or while it is edited), cleared on leaving. */
	@Override
	protected void setFlag(boolean state) {
		flagged = state;
		repaint();
	}

	@Override
	protected boolean isDirty() {
		return flagged;
	}

	@Override
	protected void clearState() {
		flagged = false;
		state = CellState.None;
	}

	@Override
	protected boolean showHint() {
		return model == null && panel.editable;
	}

	@Override
	protected String getHintText() {
		return app.i18n.Translator.translate("<Enter a confirmation here>");
	}

	/** Shows the confirmation's text and confirmed flag anew, its edits dropped. */
	void updateFromModel(Confirmation item) {
		model = item;
		super.setText(ReferenceUtils.toDisplay(item.getText()));
		trailing.setSelected(item.isConfirmed());
		state = CellState.None;
	}

	/** Esc: a new confirmation's row goes, a changed one gets the stored text back. */
	void cancel() {
		switch (state) {
		case New:
			reset();
			panel.itemsPanel.revalidate();
			break;
		case Changed:
			updateFromModel(model);
			break;
		default:
			break;
		}
	}

	/** Takes the row and the rows of its steps out of the panel. */
	void reset() {
		for (SpanNode span : new ArrayList<SpanNode>(spans)) {
			span.detach();
		}
		ConfirmationPanel owner = panel;
		owner.itemsPanel.remove(editorPanel);
		owner.itemsPanel.remove(this);
		owner.itemsPanel.remove(trailing);
		state = CellState.None;
	}

	/** Adds the row at the end of the panel. */
	void attachTo(ConstraintsHolder cons) {
		attachAt(cons, panel.itemsPanel.getComponentCount());
	}

	/**
	 * Adds the row at the component index given, followed by the rows of its steps; answers the
	 * index after them.
	 */
	int attachAt(ConstraintsHolder cons, int index) {
		panel.itemsPanel.add(editorPanel, cons.labelConstraints, index++);
		panel.itemsPanel.add(this, cons.titleConstraints, index++);
		panel.itemsPanel.add(trailing, cons.subtitleConstraints, index++);
		for (SpanNode span : spans) {
			index = span.addComponents(cons, index);
		}
		return index;
	}

	/** Moves the row, its steps with it, before the row given, or to the end where there is none. */
	void attachBefore(ConstraintsHolder cons, ConfirmationItem next) {
		for (Component c : rowComponents()) {
			panel.itemsPanel.remove(c);
		}
		attachAt(cons, panel.getInsertIndex(next));
	}

	private List<Component> rowComponents() {
		List<Component> all = new ArrayList<Component>();
		all.add(editorPanel);
		all.add(this);
		all.add(trailing);
		for (SpanNode span : spans) {
			all.addAll(span.rowComponents());
		}
		return all;
	}
}
