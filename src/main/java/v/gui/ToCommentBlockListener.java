/*
 * Replaces the left area with the right area's text formatted by CommentFormatter.toJavadoc with
 * arguments 0, false and 4, then empties the right area.
 */
package v.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// To Comment Block Listener:
class ToCommentBlockListener implements ActionListener {
	final CommentConverterFrame frame;

	ToCommentBlockListener(CommentConverterFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.inputArea.setText(
			app.codegen7.CommentFormatter.toJavadoc(frame.outputArea.getText(), 0, false, 4)
		);
		frame.outputArea.setText("");
	}

}
