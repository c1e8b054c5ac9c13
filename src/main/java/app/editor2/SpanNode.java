package app.editor2;

import static app.model.ReferenceUtils.resolveText;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.icons.AddIcon;
import app.icons.IconFactory;
import app.model.ReferenceUtils;
import app.refmodel.ReferenceSlot;
import app.reference.ReferenceCommands;

/**
 * The text cell of one step of a confirmation in the confirmation panel. Its row holds, in the
 * panel's grid, a leading panel with the button that adds the next step, this cell, the cell of
 * the result expected, and a trailing panel with the button that saves the step. A step without a
 * stored slot is made when it is saved.
 */
final class SpanNode extends EditableTextCell {

	/** The confirmation the step belongs to. */
	final ConfirmationItem parent;
	/** The step shown; null until it is stored. */
	ReferenceSlot model;
	/** The last component of the step's row, which a following step is inserted after. */
	final Component component;

	private final EditorPanel editorPanel;
	private final ResultCell result;
	private final PreferredSizePanel trailing;
	private CellState state = CellState.None;
	/** Which cell the step was added from: true its text, false its result, null neither. */
	private Boolean origin;
	/** Whether the step is flagged: the mouse is over it, or it is edited. */
	private boolean dirty;

	SpanNode(ConfirmationPanel panel, ConfirmationItem parent, ReferenceSlot model) {
		super(panel);
		this.parent = parent;
		this.model = model;
		setEditable(panel.editable);
		addKeyListener(new EditorKeyListener(this, panel));
		addMouseListener(new EditorMouseAdapter(this, panel));
		editorPanel = new EditorPanel(this, new BorderLayout(), panel);
		editorPanel.setOpaque(false);
		IconLabel add = new IconLabel(this, IconFactory.createIcon(new AddIcon()), panel);
		add.setToolTipText(app.i18n.Translator.translate("Add Step"));
		add.addActionListener(new CommandAction(this, panel));
		add.setEnabled(panel.editable);
		editorPanel.add(add, BorderLayout.NORTH);
		result = new ResultCell(panel, parent, this);
		result.setEditable(panel.editable);
		result.addKeyListener(new EditorKeyListener(this, panel));
		trailing = new PreferredSizePanel(this, new BorderLayout(), panel);
		trailing.setOpaque(false);
		MinSizeIconLabel save = new MinSizeIconLabel(this, IconFactory.createIcon(new AddIcon()), panel);
		save.setToolTipText(app.i18n.Translator.translate("Save Step"));
		save.addActionListener(new ToggleAction(this, panel));
		save.setEnabled(panel.editable);
		trailing.add(save, BorderLayout.NORTH);
		component = trailing;
		if (model != null) {
			super.setText(ReferenceUtils.toDisplay(model.getText()));
			result.setText(ReferenceUtils.toDisplay(model.getLabel()));
		}
		state = CellState.None;
	}

	Integer getId() {
		return model == null ? null : model.getId();
	}

	/** The step, for the result cell's edits. */
	ReferenceSlot getTarget() {
		return model;
	}

	ReferenceSlot[] getEntries() {
		return model == null ? new ReferenceSlot[0] : new ReferenceSlot[]{model};
	}

	ResultCell getResultCell() {
		return result;
	}

	ResultCell getEntry() {
		return result;
	}

	ResultCell getTextCell() {
		return result;
	}

	EditorPanel getEditorPanel() {
		return editorPanel;
	}

	ConfirmationItem owningItem() {
		return parent;
	}

	/** The step after this one in its confirmation, or null. */
	SpanNode getNext() {
		int i = parent.spans.indexOf(this);
		return i >= 0 && i + 1 < parent.spans.size() ? parent.spans.get(i + 1) : null;
	}

	/** The step before this one in its confirmation, or null. */
	SpanNode getPrevious() {
		int i = parent.spans.indexOf(this);
		return i > 0 ? parent.spans.get(i - 1) : null;
	}

	/** The step the navigator's advance goes to, toward the confirmation: the one before. */
	SpanNode nextSpan() {
		return getPrevious();
	}

	/** The step the navigator's retreat goes to, away from the confirmation: the one after. */
	SpanNode previousSpan() {
		return getNext();
	}

	/** A stored step keeps a selection of rows when it gets the focus. */
	boolean isSelectable() {
		return model != null;
	}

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

	void setState(Boolean origin) {
		this.origin = origin;
	}

	void setFlag(Boolean origin) {
		this.origin = origin;
	}

	/** A step not stored yet is made at its first edit, or when focus leaves it. */
	@Override
	protected boolean canSave() {
		return model == null && isNone() && parent.getItem() != null;
	}

	@Override
	protected void onCreateStart() {
	}

	@Override
	protected void onCreateEnd() {
	}

	/** The step after this one, which a new step is inserted before. */
	@Override
	protected Integer getNewValue() {
		return getValue();
	}

	Integer getValue() {
		SpanNode next = getNext();
		return next == null ? null : next.getId();
	}

	/** Stores the step (where it is not stored yet) before the step with the id given. */
	@Override
	protected void setValue(Integer beforeId) {
		if (model == null && parent.getItem() != null) {
			model = ReferenceCommands.createSlot(parent.getItem(), resolveText(getText(), panel.project),
			    resolveText(result.getText(), panel.project), beforeId, panel.project);
		}
	}

	void setId(Integer beforeId) {
		setValue(beforeId);
	}

	/** Stores a step not stored yet. */
	void save() {
		storeValue(getNewValue());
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

	/** Flags the step while the mouse is over it (or while it is edited), cleared on leaving. */
	@Override
	protected void setFlag(boolean state) {
		dirty = state;
		repaint();
	}

	@Override
	protected boolean isDirty() {
		return dirty;
	}

	@Override
	protected void clearState() {
		dirty = false;
		state = CellState.None;
	}

	@Override
	protected boolean showHint() {
		return panel.editable && (canSave() || isNew() || !hasFocus());
	}

	@Override
	protected String getHintText() {
		return app.i18n.Translator.translate("<Step>");
	}

	/** Shows the step's texts anew, its edits dropped. */
	void updateFromModel(ReferenceSlot slot) {
		model = slot;
		super.setText(ReferenceUtils.toDisplay(slot.getText()));
		result.setText(ReferenceUtils.toDisplay(slot.getLabel()));
		state = CellState.None;
	}

	/** Esc: a step not stored goes, a changed one gets the stored texts back. */
	void cancelEdit() {
		if (model == null) {
			detach();
			panel.itemsPanel.revalidate();
		} else if (!isNone()) {
			updateFromModel(model);
		}
	}

	/** Adds a step after this one and focuses it. */
	void addNext() {
		SpanNode next = new SpanNode(panel, parent, null);
		int at = panel.itemsPanel.getComponentCount();
		for (int i = 0; i < at; i++) {
			if (panel.itemsPanel.getComponent(i) == component) {
				at = i + 1;
				break;
			}
		}
		next.attachAt(new ConstraintsHolder(), parent.spans.indexOf(this) + 1, at);
		next.requestFocus();
	}

	/** Adds the step as its confirmation's last, its row at the end of the panel. */
	void attachTo(ConstraintsHolder cons) {
		attachAt(cons, parent.spans.size(), panel.itemsPanel.getComponentCount());
	}

	/** Adds the step at the place given in its confirmation, its row at the component index given. */
	void attachAt(ConstraintsHolder cons, int spanIndex, int componentIndex) {
		parent.spans.add(Math.min(spanIndex, parent.spans.size()), this);
		addComponents(cons, componentIndex);
		panel.itemsPanel.revalidate();
	}

	void addToLayout(ConstraintsHolder cons, int spanIndex, int componentIndex) {
		attachAt(cons, spanIndex, componentIndex);
	}

	/** Adds the step's row at the component index given; answers the index after it. */
	int addComponents(ConstraintsHolder cons, int index) {
		panel.itemsPanel.add(editorPanel, cons.bodyConstraints, index++);
		panel.itemsPanel.add(this, cons.imageConstraints, index++);
		panel.itemsPanel.add(result, cons.tableConstraints, index++);
		panel.itemsPanel.add(trailing, cons.footerConstraints, index++);
		return index;
	}

	List<Component> rowComponents() {
		List<Component> all = new ArrayList<Component>();
		all.add(editorPanel);
		all.add(this);
		all.add(result);
		all.add(trailing);
		return all;
	}

	/** Takes the step's row out of the panel and the step out of its confirmation. */
	void detach() {
		for (Component c : rowComponents()) {
			panel.itemsPanel.remove(c);
		}
		parent.spans.remove(this);
	}
}
