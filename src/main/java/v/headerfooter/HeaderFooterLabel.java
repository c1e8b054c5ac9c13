package v.headerfooter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * A small label area for the header and footer regions of a printed page.
 */
class HeaderFooterLabel extends JComponent {
    /**
     * Text string for display.
     */
    private String text = ""; //$NON-NLS-1$


    /**
     * Holds the default style of this label.
     *
     * @associates StyleContext
     * @supplierCardinality 1
     */
    private StyleContext styleContext = new StyleContext();


    /**
     * Alignment of the text.
     */
    private int alignment;


    /**
     * Whether the text is underlined.
     */
    private boolean underlined;

    /**
     * @associates HeaderFooterPanel
     * @supplierCardinality 1
     */
    final HeaderFooterPanel owner;

    /**
     * Constructor.
     *
     */
    public HeaderFooterLabel(HeaderFooterPanel owner) {
        // Loads the initial font and colors from the style context's empty default style.
        super();
        this.owner = owner;
        applyDefaultStyle();
    }


    /**
     * Set the text for this label.
     *
     * @param s the text for this label
     */
    public void setText(String s) {
        text = s;
    }


    /**
     * Get the text for this label.
     *
     * @return the text for this label
     */
    public String getText() {
        return text;
    }


    /**
     * Copies the given style settings to the default style attached to this
     * label and applies them.
     *
     * @param s the style settings to apply
     */
    public void applyStyle(Style s) {
        // Changes this label's own default style in place, then reloads the font and colors from
        // it.
        Style styleCopy = styleContext.getStyle("default"); //$NON-NLS-1$
        owner.copyStyle(styleCopy, s);
        applyDefaultStyle();
    }


    /**
     * Returns the default style for this label.
     *
     * @return the default style for this label
     */
    public Style getDefaultStyle() {
        return styleContext.getStyle("default"); //$NON-NLS-1$
    }


    /**
     * Sets up this component so that it is set to the default style attached to
     * this label.
     */
    private void applyDefaultStyle() {
        Style defaultStyle = styleContext.getStyle("default"); //$NON-NLS-1$
        // The alignment is stored here because paint uses it to place each line.
        alignment = StyleConstants.getAlignment(defaultStyle);
        boolean bold = StyleConstants.isBold(defaultStyle);
        boolean italic = StyleConstants.isItalic(defaultStyle);
        int fontStyle = 0;
        if (bold) {
            fontStyle |= Font.BOLD;
        }
        if (italic) {
            fontStyle |= Font.ITALIC;
        }
        setFont(new Font(StyleConstants.getFontFamily(defaultStyle),
                         fontStyle,
                         StyleConstants.getFontSize(defaultStyle)));
        setForeground(StyleConstants.getForeground(defaultStyle));
        underlined = StyleConstants.isUnderline(defaultStyle);
    }


    /**
     * Paint the component.
     *
     * @param g graphics context of this component
     */
    @Override
    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics(getFont());
        int lineStart = 0; // index where current line starts
        int lineEnd = 0; // index used to find end of current line
        int lineNumber = 0; // used to calculate position of text relative to current line
        String s = getText(); // string to print to screen
        lineEnd = s.indexOf('\n');
        // Paints each newline-separated line; the text after the last newline is drawn separately.
        while (lineEnd >= 0 && lineEnd >= lineStart) {
            //print current line
            drawTextLine(g, s.substring(lineStart, lineEnd), lineNumber);
            lineStart = lineEnd + 1;
            lineEnd = s.indexOf('\n', lineStart);
            lineNumber++;
        }
        //print final line
        drawTextLine(g, s.substring(lineStart), lineNumber);
    }


    /**
     * Given a line of text, and the current line number, work out where to start
     * drawing and write the string to the screen.
     *
     * @param g graphics context to draw into
     * @param line text of the line
     * @param lineNumber index of the line
     */
    private void drawTextLine(Graphics g,
                              String line,
                              int lineNumber) {
        // Empty lines draw nothing but still take up a line, because later lines are placed by
        // their line number.
        if (line.length() > 0) {
            FontMetrics fm = g.getFontMetrics(getFont());
            g.setFont(getFont());
            Rectangle2D r = fm.getStringBounds(line, g);
            int horizontalStart = 0; // x coordinate to draw the text at
            int verticalStart = 0; // baseline y coordinate to draw the text at
            // Line spacing uses the height of the current line, so lines in one font are spaced
            // evenly.
            int strHeight = (int) r.getHeight();
            if (alignment == StyleConstants.ALIGN_CENTER) {
                // center the text within this component
                horizontalStart = (getWidth() / 2) -
                                  ((int) r.getWidth() / 2);
            } else if (alignment == StyleConstants.ALIGN_RIGHT) {
                // align the end of the text with the right edge
                horizontalStart = getWidth() - (int) r.getWidth();
            }

            // work out where vertically to start drawing.
            verticalStart = strHeight * lineNumber + fm.getAscent();

            g.setColor(getForeground());
            g.drawString(line, horizontalStart, verticalStart);
            // underline this section of text if necessary
            if (underlined) {
                // The underline is drawn one pixel below the baseline, across the measured width.
                g.drawLine(horizontalStart, verticalStart + 1,
                           horizontalStart + (int) r.getWidth(),
                           verticalStart + 1);
            }
        }
    }
}
