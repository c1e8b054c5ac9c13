package app.richtext;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/** Sets the background (highlight) colour of the selected text of the editor the event comes from. */
public class HighlightColorAction extends RichTextAction {

	private final Color color;

	public HighlightColorAction(String name, Color color) {
		super(name, null);
		this.color = color;
	}

	@Override
	protected Action createEdit() {
		return new Highlight();
	}

	private class Highlight extends StyledEditorKit.StyledTextAction {

		Highlight() {
			super("highlight");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JEditorPane pane = getEditor(e);
			if (pane == null)
				return;
			SimpleAttributeSet set = new SimpleAttributeSet();
			StyleConstants.setBackground(set, color);
			setCharacterAttributes(pane, set, false);
		}
	}
}
