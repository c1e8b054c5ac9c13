package app.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextArea;

/**
 * A text area that shows a hint (placeholder, prompt) while it is empty and has no focus. It listens
 * to itself for focus and clicks; a caller that paints the hint its own way removes those listeners.
 */
public class HintTextArea extends JTextArea implements FocusListener, MouseListener {

    private String hint;
    private Font hintFont;
    private Color hintColor = Color.GRAY;

    public HintTextArea(String hint) {
        this.hint = hint;
        addFocusListener(this);
        addMouseListener(this);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    public void setHintFont(Font font) {
        this.hintFont = font;
        repaint();
    }

    public void setHintColor(Color color) {
        this.hintColor = color;
        repaint();
    }

    public void setPlaceholderFont(Font font) {
        setHintFont(font);
    }

    public void setPlaceholderColor(Color color) {
        setHintColor(color);
    }

    /** True while the hint is painted: there is a hint, no text and no focus. */
    protected boolean showsPlaceholder() {
        return hint != null && getDocument().getLength() == 0 && !isFocusOwner();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (showsPlaceholder()) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setFont(hintFont != null ? hintFont : getFont());
            g2.setColor(hintColor);
            Insets in = getInsets();
            FontMetrics fm = g2.getFontMetrics();
            g2.drawString(hint, in.left, in.top + fm.getAscent());
            g2.dispose();
        }
    }

    public void focusGained(FocusEvent e) {
        repaint();
    }

    public void focusLost(FocusEvent e) {
        repaint();
    }

    public void mouseClicked(MouseEvent e) {
        if (isEnabled() && !isFocusOwner()) {
            requestFocusInWindow();
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
