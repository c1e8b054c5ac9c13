package app.richtext;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

import app.text.BasePanel;

/** Aligns the selected paragraphs (a StyleConstants alignment: left, center or right). */
public class AlignmentAction extends RichTextAction {

	private final int alignment;

	public AlignmentAction(String name, int alignment, BasePanel host) {
		super(name, host);
		this.alignment = alignment;
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.AlignmentAction((String) getValue(NAME), alignment);
	}
}
