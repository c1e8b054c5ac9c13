package v.chv;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import app.model.ModelElement3;
import app.overlay.EditorOverlay;
import app.text.TextUtils;

/**
 * The overlay of a text editor: a note below the editor's base component with the title and the
 * description of the edited element (by default its name and documentation).
 */
public class ElementTextEditor extends EditorOverlay {

	private final Component base;
	private final JTextComponent target;
	private final JLabel note = new JLabel();
	private JLayeredPane pane;

	public ElementTextEditor(String text, Component base, JTextComponent target) {
		this.base = base;
		this.target = target;
		if (text != null)
			target.setText(text);
		note.setOpaque(true);
		note.setBackground(UIManager.getColor("ToolTip.background"));
		note.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY),
				BorderFactory.createEmptyBorder(2, 4, 2, 4)));
	}

	protected String getTitle(ModelElement3 element) {
		return element == null ? null : element.getName();
	}

	protected String getDescription(ModelElement3 element) {
		return element == null ? null : element.getModelPropertyAsString("documentation");
	}

	public JTextComponent getTarget() {
		return target;
	}

	@Override
	public void attach(JLayeredPane pane, ModelElement3 element) {
		dispose();
		String title = getTitle(element);
		String description = getDescription(element);
		if ((title == null || title.isEmpty()) && (description == null || description.isEmpty()))
			return;
		StringBuilder html = new StringBuilder("<html>");
		if (title != null && !title.isEmpty())
			html.append("<b>").append(TextUtils.escapeHtml(title)).append("</b>");
		if (description != null && !description.isEmpty())
			html.append(title != null && !title.isEmpty() ? "<br>" : "").append(TextUtils.escapeHtml(description));
		note.setText(html.append("</html>").toString());
		this.pane = pane;
		pane.add(note, JLayeredPane.POPUP_LAYER);
		update();
	}

	@Override
	public void update() {
		if (pane == null || base.getParent() == null)
			return;
		Point at = SwingUtilities.convertPoint(base.getParent(), base.getX(), base.getY() + base.getHeight(), pane);
		Dimension size = note.getPreferredSize();
		note.setBounds(at.x, at.y, size.width, size.height);
		pane.repaint();
	}

	@Override
	public void dispose() {
		if (pane != null) {
			pane.remove(note);
			pane.repaint();
			pane = null;
		}
	}
}
