package app.field;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.fields.ActorField;
import app.fields.ElementNode;
import app.fields.ElementRenderer;
import app.model.ModelElement4;

/**
 * One item of an element field: a label with the item's text and icon, highlighted while the
 * field marks it.
 */
public class ElementPart extends JPanel {

	private final ModelElement4 item;
	private final JLabel label = new JLabel();
	private boolean highlighted;

	public ElementPart(ModelElement4 item, ActorField field, ElementRenderer renderer) {
		super(new BorderLayout());
		this.item = item;
		if (renderer != null) {
			ElementNode node = new ElementNode(item);
			label.setText(renderer.text(node));
			label.setIcon(renderer.icon(node, label));
		} else {
			label.setText(field.getLabel(item));
		}
		label.setFont(field.getFont());
		add(label, BorderLayout.CENTER);
	}

	/** An item shown with the text and font given. */
	public ElementPart(ModelElement4 item, String text, java.awt.Font font) {
		super(new BorderLayout());
		this.item = item;
		label.setText(text);
		label.setFont(font);
		add(label, BorderLayout.CENTER);
	}

	public ModelElement4 getItem() {
		return item;
	}

	public JLabel getLabel() {
		return label;
	}

	public void setFontSize(float size) {
		label.setFont(label.getFont().deriveFont(size));
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		label.setForeground(highlighted ? new Color(0, 0, 160) : null);
	}
}
