package app.buttons;

import javax.swing.Icon;

import app.icons.IconButton;

/**
 * An icon button that also shows a text, as the story's task tab offers its choices (create or
 * link a task pool).
 */
public class LabeledIconButton extends IconButton {

	public LabeledIconButton(String text, Icon icon) {
		super(icon);
		setText(text);
	}
}
