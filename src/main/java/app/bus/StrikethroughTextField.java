/*
 * A text field that shows its full text but draws a horizontal line through only a leading part of
 * it, the part given as strikeText. The text value renderer uses it to show a value with a
 * struck-through label.
 */
package app.bus;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

class StrikethroughTextField extends JTextField {
    final String strikeText;
    final TextValueRenderer owner;

    StrikethroughTextField(TextValueRenderer paramTextValueRenderer, String paramString1, String paramString2) {
        super(paramString1);
        this.owner = paramTextValueRenderer;
        this.strikeText = paramString2;
    }

    // Draws a line through the struck text part
    @Override
    protected void paintComponent(Graphics paramGraphics) {
        super.paintComponent(paramGraphics);
        FontMetrics localFontMetrics = getFontMetrics(getFont());
        // Only the width of the struck text is measured. With a text of "value (overwritten)", the
        // line covers "value" but not the suffix.
        int i = localFontMetrics.stringWidth(this.strikeText);
        int j = localFontMetrics.getHeight();
        paramGraphics.setColor(getForeground());
        // Calls getBorder without a null check, so the field needs a border, as the default
        // JTextField look provides.
        Insets localInsets = getBorder().getBorderInsets(this);
        // The line sits half a font height below the top inset. For example, a height of 16 and a
        // top inset of 3 give y = 11.
        int k = j / 2 + localInsets.top;
        paramGraphics.drawLine(localInsets.left, k, i + localInsets.left, k);
    }

}
