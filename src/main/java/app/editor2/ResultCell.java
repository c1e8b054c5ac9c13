/*
 * An editable cell that delegates its state, save test, new value, dirty flag and state clearing
 * to its SpanNode model. Its text is read from the model target's label and written back through
 * ModelEdits.updateText, and its create hooks are empty. It shows a hint only for a savable or New
 * cell. The hint always appears when the cell is unfocused; when focused, it appears only if the
 * cell is the sole ResultCell among the items panel's direct children.
 */
package app.editor2;

import java.awt.Component;

import app.i18n.Translator;
import app.model.ModelEdits;

// editable cell holding the expected result of a row
final class ResultCell extends EditableTextCell {

	public ResultCell(ConfirmationPanel panel, ConfirmationItem row, SpanNode model) {
		super(panel);
		this.owner = panel;
		this.row = row;
		this.model = model;
		// This adapter is added alongside the CellMouseAdapter that the superclass constructor
		// already installed, so a press triggers both.
		addMouseListener(new EditorMouseAdapter(this, panel));
	}
	
	// data members
	private final ConfirmationItem row;
	private final SpanNode model;
	/**
	 * Holds the same panel as the inherited panel field.
	 */
	final ConfirmationPanel owner;

	@Override
	protected void setState(CellState min) {
		model.setState(min);
	}

	@Override
	protected CellState getState() {
		return model.getState();
	}
	
	@Override
	protected final boolean canSave() {
		return model.canSave();
	}

	@Override
	protected void onCreateStart() {
	}

	@Override
	protected void onCreateEnd() {
	}

	@Override
	protected Integer getNewValue() {
		return model.getNewValue();
	}

	@Override
	protected void setValue(Integer val) {
		model.setValue(val);
	}
	
	@Override
	protected String getStoredText() {
		return model.getTarget().getLabel();
	}

	@Override
	protected void storeText(String label) {
		ModelEdits.updateText(model.getTarget(), label, owner.project);
	}

	@Override
	protected void afterUpdate() {
		model.afterUpdate();
	}

	@Override
	protected void setFlag(boolean state) {
		model.setFlag(state);
	}

	@Override
	protected boolean isDirty() {
		return model.isDirty();
	}

	@Override
	protected void clearState() {
		model.clearState();
	}

	@Override
	protected boolean showHint() {
		// A cell whose model cannot save and that is not New never shows a hint, even while empty.
		if(!canSave() && !isNew())
			return false;
		// always show while unfocused
		if(!hasFocus())
			return true;
		// don't show if there is another result cell on the panel
		var comps = owner.itemsPanel.getComponents();
		// For example, with two ResultCells on the panel, the focused one hides its hint while the
		// unfocused one still shows its own.
		for(var comp : comps) {
			if(comp != this) {
				if(comp instanceof ResultCell) {
					return false;
				}
			}
		}
		
		return true;
	}

	@Override
	protected String getHintText() {
		return Translator.translate("<Expected Result>");
	}

	public ConfirmationItem getRow() {
		return row;
	}

	public SpanNode getModel() {
		return model;
	}

}
