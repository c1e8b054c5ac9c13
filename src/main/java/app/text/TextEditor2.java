package app.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import app.model.ModelElement3;

/**
 * A hint shown under an in-place editor while an element is renamed: the title and the element's
 * text as it stands in the model, shown as long as the edited text differs from it.
 */
public class TextEditor2 implements DocumentListener {

    private final String title;
    private final Component anchor;
    private final JTextComponent field;
    private final JLabel hint = new JLabel();
    private JLayeredPane layer;
    private ModelElement3 element;

    public TextEditor2(String title, Component anchor, JTextComponent field) {
        this.title = title;
        this.anchor = anchor;
        this.field = field;
        hint.setOpaque(true);
        hint.setBackground(new Color(255, 255, 225));
        hint.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    }

    /** The element's text as the model holds it. */
    protected String getTextFor(ModelElement3 element) {
        return element.getName();
    }

    /** The text being entered. */
    protected String getEditorText(ModelElement3 element) {
        return field.getText();
    }

    /** Shows the hint for the element on the layer, over the editor. */
    public void install(JLayeredPane layer, ModelElement3 element) {
        this.layer = layer;
        this.element = element;
        if (layer != null) {
            layer.add(hint, JLayeredPane.POPUP_LAYER);
        }
        if (field != null) {
            field.getDocument().addDocumentListener(this);
        }
        refresh();
    }

    public void uninstall() {
        if (field != null) {
            field.getDocument().removeDocumentListener(this);
        }
        if (layer != null) {
            layer.remove(hint);
            layer.repaint();
        }
        layer = null;
        element = null;
    }

    /** Follows the editor's place and the entered text. */
    public void refresh() {
        if (layer == null || element == null) {
            return;
        }
        String original = getTextFor(element);
        boolean changed = original != null && !original.equals(getEditorText(element));
        hint.setText(title != null ? title + ": " + original : original);
        hint.setVisible(changed);
        Component at = field != null ? field : anchor;
        if (at != null && at.getParent() != null) {
            Point p = SwingUtilities.convertPoint(at.getParent(), at.getX(), at.getY() + at.getHeight(), layer);
            Dimension d = hint.getPreferredSize();
            hint.setBounds(p.x, p.y, d.width, d.height);
        }
        layer.repaint();
    }

    public boolean isShowing() {
        return layer != null && hint.isVisible();
    }

    public void insertUpdate(DocumentEvent e) {
        refresh();
    }

    public void removeUpdate(DocumentEvent e) {
        refresh();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
