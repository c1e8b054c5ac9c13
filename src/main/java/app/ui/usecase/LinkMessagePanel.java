/*
 * Shows a centred HTML message in a read-only editor pane. When the explorer presenter reports
 * that the project can be updated, the message holds a link whose activation calls updateProject;
 * otherwise it is plain text and no listener is added. Layout and caret suppression work as in
 * ErrorMessagePanel, here using LinkNoCaretFilter.
 */
package app.ui.usecase;

import app.generator.AsyncCommand;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.dependents.ExplorerEvents;

public class LinkMessagePanel extends JComponent implements HyperlinkListener {
	private static final String LINKED_MESSAGE = "Cannot find use case model element in project, please <a " +
			"href=\"#\">update project</a> and try again.";
	private static final String PLAIN_MESSAGE = "Cannot find use case model element in project.";
	private static final int padding = 5;
	/**
	 * Field initializers run before the constructor body, so this flag is fixed before
	 * createEditorPane and buildHtml read it; later changes to canUpdateProject are not seen.
	 */
	private final boolean linkEnabled =
			ExplorerEvents.getInstance().getPresenter().canUpdateProject();
	private JEditorPane editorPane;

	public LinkMessagePanel() {
		setLayout(null);
		add(createEditorPane());
		setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
	}

	@Override
	public void doLayout() {
		int
				totalWidth = getWidth(),
				totalHeight = getHeight();
		// The pane is sized to the full area before its preferred size is read; wide content is
		// clamped and tall content is pinned to y 0.
		editorPane.setSize(totalWidth, totalHeight);
		Dimension size = editorPane.getPreferredSize();
		if (size.width > totalWidth) size.width = totalWidth;
		editorPane.setBounds(
				totalWidth / 2 - size.width / 2,
				size.height >= totalHeight ? 0 : totalHeight / 2 - size.height / 2,
				size.width,
				size.height
		);
	}

	private Component createEditorPane() {
		editorPane = new JEditorPane("text/html", buildHtml());
		editorPane.setNavigationFilter(new LinkNoCaretFilter(this));
		editorPane.setOpaque(false);
		editorPane.setEditable(false);
		if (linkEnabled) editorPane.addHyperlinkListener(this);
		return editorPane;
	}

	private String buildHtml() {
		StringBuilder result = new StringBuilder();
		result.append("<html><p style=\"font-family: verdana; font-size:");
		result.append(AsyncCommand.promptFontSize);
		result.append("pt; text-align:center\">");
		result.append(linkEnabled ? LINKED_MESSAGE : PLAIN_MESSAGE);
		result.append("</p></html>");
		return result.toString();
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only ACTIVATED counts, so hovering over the link (ENTERED, EXITED) does not start an
		// update; the href value itself is not used.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			ExplorerEvents.getInstance().getPresenter().updateProject();
	}

}
