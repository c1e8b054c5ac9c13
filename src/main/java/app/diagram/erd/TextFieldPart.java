/*
 * Wraps a JTextField (a FractionalButton) as an editable diagram cell, filled and styled from a
 * VirtualComponent with its current text preselected. Edits reach DocumentRefresher, which queues
 * RefreshTask to fire an auto-resize property change; undo-focus events go through OwnerForwarder
 * to the listener from setListener.
 */
package app.diagram.erd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextField;

import v.erdview.VirtualComponent;
import app.split.FractionalButton;
import app.split.TextComponentHelper;
import app.undo4.FocusUndoAware;

public class TextFieldPart implements EditableCell {
    /**
     * Property fired on the text field when it should be resized.
     */
    public static final String PROPERTY_AUTO_RESIZED = "autoResized";

    private JTextField textField;
    private VirtualComponent theme;
    private FocusUndoAware listener;
    private boolean growsHorizontally = false;
    private boolean growsVertically = false;

    public TextFieldPart(VirtualComponent vi, boolean isGrowHorizontally, boolean isGrowVertically) {
        this.growsHorizontally = isGrowHorizontally;
        this.growsVertically = isGrowVertically;

        final String s = vi.getTextFor(true, isGrowHorizontally, isGrowVertically);
        String currentText = vi.getText(true);
        JTextField tf = new FractionalButton(s, new OwnerForwarder(this));
        TextComponentHelper.configure(tf);
        tf.setBorder(null);

        vi.getDisplayWidth();
        vi.getDisplayHeight();
        tf.setFont(vi.getFont());
        tf.setForeground(vi.getTextColor());
        tf.setText(s);

        // If s is "[ab]" and currentText is "ab", indexOf gives 1 and characters 1 to 3 are
        // selected; if currentText is absent, indexOf is -1 and the whole field is selected.
        int minSelectionIndex = s.indexOf(currentText);
        if (minSelectionIndex >= 0) {
            tf.select(minSelectionIndex, minSelectionIndex + currentText.length());
        } else {
            tf.selectAll();
        }

        theme = vi;
        textField = tf;

        // Attached after setText, so filling the field queues no refresh; the direct call below
        // fires the first change at once.
        textField.getDocument().addDocumentListener(new DocumentRefresher(this));
        fireAutoResized();
    }

    final void fireAutoResized() {
        // Old and new values differ, so the change is never dropped as a no-op and listeners hear
        // it on every call.
        textField.firePropertyChange(PROPERTY_AUTO_RESIZED, false, true);
    }

    public void paintCell(Graphics g, VirtualComponent vi, double sf, int dx, int dy) {
    }

    public void paintCellAlt(Graphics g, VirtualComponent vi, double sf, int dx, int dy) {
        paintCell(g, vi, sf, dx, dy);
    }

    public Component getComponent() {
        return textField;
    }

    public String getText() {
        return (textField.getText());
    }

    public Dimension getPreferredSize(VirtualComponent vi) {
        // Example: displayWidth 4, displayHeight 10 and text 50 pixels wide give 4*2+10+50 = 68;
        // the height is one row.
        int totalWidth = vi.getDisplayWidth() * 2 + vi.getDisplayHeight();
        totalWidth += vi.getElementFontMetrics().stringWidth(vi.getTextFor(true, isTrimLeading(), isTrimTrailing()));
        return (new Dimension(totalWidth, vi.getRowHeight()));
    }

    public boolean isTrimLeading() {
        return growsHorizontally;
    }

    public boolean isTrimTrailing() {
        return growsVertically;
    }

    public void setListener(FocusUndoAware listener) {
        this.listener = listener;
    }

    public FocusUndoAware getListener() {
        return listener;
    }
}
