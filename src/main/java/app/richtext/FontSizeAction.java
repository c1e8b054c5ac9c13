package app.richtext;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

import app.text.BasePanel;

/** Sets the font size (in points) of the selected text. */
public class FontSizeAction extends RichTextAction {

	private final int size;

	public FontSizeAction(String name, int size, BasePanel host) {
		super(name, host);
		this.size = size;
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.FontSizeAction((String) getValue(NAME), size);
	}
}
