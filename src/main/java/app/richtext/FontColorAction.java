package app.richtext;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

/** Sets the colour of the selected text of the editor the event comes from. */
public class FontColorAction extends RichTextAction {

	private final Color color;

	public FontColorAction(String name, Color color) {
		super(name, null);
		this.color = color;
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.ForegroundAction((String) getValue(NAME), color);
	}
}
