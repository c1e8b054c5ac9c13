/*
 * Shows a fixed, centred HTML message in a read-only, transparent editor pane whose caret
 * NoCaretFilter holds still.
 */
package app.ui.usecase;

import app.generator.AsyncCommand;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;

public class ErrorMessagePanel extends JComponent {
	private static final String MESSAGE = "Cannot find use case model element in project, you may need to merge project and try again.";
	private static final int padding = 5;
	private JEditorPane editorPane;

	public ErrorMessagePanel() {
		setLayout(null);
		add(createEditorPane());
		setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
	}

	@Override
	public void doLayout() {
		int
				totalWidth = getWidth(),
				totalHeight = getHeight();
		// Sizing the pane to the full area first lets its preferred size be computed for that
		// width; for example, in a 400x300 panel a 250x40 preferred size is placed at (75, 130).
		editorPane.setSize(totalWidth, totalHeight);
		Dimension size = editorPane.getPreferredSize();
		if (size.width > totalWidth) size.width = totalWidth;
		// Wider text is clamped to the panel width and starts at x 0; a preferred height at least
		// as tall as the panel pins the pane to y 0.
		editorPane.setBounds(
				totalWidth / 2 - size.width / 2,
				size.height >= totalHeight ? 0 : totalHeight / 2 - size.height / 2,
				size.width,
				size.height
		);
	}

	private Component createEditorPane() {
		editorPane = new JEditorPane("text/html", buildHtml());
		editorPane.setNavigationFilter(new NoCaretFilter(this));
		editorPane.setOpaque(false);
		editorPane.setEditable(false);
		return editorPane;
	}

	private String buildHtml() {
		StringBuilder result = new StringBuilder();
		result.append("<html><p style=\"font-family: verdana; font-size:");
		// The point size comes from AsyncCommand.promptFontSize, read when the HTML is built.
		result.append(AsyncCommand.promptFontSize);
		result.append("pt; text-align:center\">");
		result.append(MESSAGE);
		result.append("</p></html>");
		return result.toString();
	}

}
