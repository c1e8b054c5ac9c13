/*
 * Maps a diagram node's name alignment code, from 0 to 9, to ten translated labels, recording each
 * change before it is applied.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.view.DiagramNode;
import app.i18n.LanguageManager;

/**
 * Property editor used in diagram elements: ModelElementNameAlignment property
 */
public class NameAlignmentEditor extends MappedChoice {

	/**
	 * The labels are translated once, when the class loads, so a later change of language does not
	 * alter them.
	 */
	private static final String[] labels = new String[] {
		LanguageManager.getInstance().translate("Top Left"),
		LanguageManager.getInstance().translate("Top Center"),
		LanguageManager.getInstance().translate("Top Right"),
		LanguageManager.getInstance().translate("Middle Left"),
		LanguageManager.getInstance().translate("Middle Center"),
		LanguageManager.getInstance().translate("Middle Right"),
		LanguageManager.getInstance().translate("Bottom Left"),
		LanguageManager.getInstance().translate("Bottom Center"),
		LanguageManager.getInstance().translate("Bottom Right"),
		LanguageManager.getInstance().translate("Follow Diagram")
	};

	/**
	 * Listed in the same order as the labels, so 9 sits beside "Follow Diagram".
	 */
	private static final int[] values = new int[] {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9
	};

	private final DiagramNode target;

	public NameAlignmentEditor(DiagramNode target) {
		this.target = target;
	}

	@Override
	protected int getCurrentValue() {
		return target.getModelElementNameAlignment();
	}

	@Override
	protected String[] getLabels() {
		return labels;
	}

	@Override
	protected int[] getValues() {
		return values;
	}

	@Override
	protected void applyValue(int value) {
		CommandHistory.getInstance().recordChange(target, "modelElementNameAlignment", int.class);
		target.setModelElementNameAlignment(value);
	}

    /**
     * Returns false, where the author and preview size editors return true.
     */
    @Override
    public boolean isEditable() {
        return false;
    }
}
