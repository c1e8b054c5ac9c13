/*
 * Replaces the right area with the left area's text passed through CommentFormatter.stripComment,
 * then empties the left area, the reverse of ToCommentBlockListener.
 */
package v.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// To Documentation Listener:
class ToDocumentationListener implements ActionListener {
	final CommentConverterFrame frame;

	ToDocumentationListener(CommentConverterFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.outputArea.setText(
			app.codegen7.CommentFormatter.stripComment(
				frame.inputArea.getText()
			)
		);
		frame.inputArea.setText("");
	}

}
