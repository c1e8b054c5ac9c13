package app.format.panel;

import java.awt.Font;

import app.util.UiScale;

/**
 * A horizontal or vertical ruler drawn beside the canvas.
 *
 */
public class Ruler extends javax.swing.JComponent {

    /**
     * Horizontal orientation.
     */
    public static final int HORIZONTAL = 0;
    
    /**
     * Vertical orientation.
     */
    public static final int VERTICAL   = 1;

    /**
     * The thickness of the ruler.
     */
    public static final int THICKNESS  = scaleInt(15);

    /**
     * Scales by the UI factor; scaleInt gives whole pixels.
     */
    private static float scaleFloat(float value) {
        return UiScale.getInstance().scaleValue(value);
    }

    private static int scaleInt(int value) {
        return UiScale.getInstance().scalePixels(value);
    }

    // The size of a ruler tick.
    private float  tickSpacing;

    // The number of ticks between major ticks.
    private int    majorInterval;

    // The number of units between labels.
    private int labelStep ;

    // The size of a scale.
    private float  scaleSize;

    // How the diagram is currently scaled.
    private float  scale;

    private int    offset;

    private Font   rulerFont;

    /**
     * The orientation of the ruler.
     */
    public int orientation; 

    /**
     * Creates a new instance of Ruler
     */
    public Ruler(int orientation) {
        // At scale 1, ticks every 10 scaled pixels, a major tick every 5.
        this.tickSpacing = scaleInt(10);
        this.majorInterval = 5;
        this.labelStep = 10;
        this.scaleSize = 50.0f;
        this.scale = 1.0f;
        this.offset = 0;

        this.orientation = orientation;
        Font font = javax.swing.UIManager.getFont("Label.font");
        this.rulerFont = new Font(font.getName(), Font.PLAIN, (int) scaleFloat(10.0f));
        setPreferredSize(new java.awt.Dimension(THICKNESS, THICKNESS));
    }

    /**
     * Sets the length of the ruler used as height.
     */
    public void setLength(int length) {
        setPreferredSize(new java.awt.Dimension(THICKNESS, length));
    }

    /**
     * Sets the breadth of the ruler used as width.
     */
    public void setBreadth(int breadth) {
        setPreferredSize(new java.awt.Dimension(breadth, THICKNESS));
    }

    /**
     * Sets the offset of the ruler origin.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        repaint();
    }

    /**
     * Sets the current zooming factor for the ruler.
     */
    public void setScale(float scale) {

        this.scale = scale;
        
        // labelStep is reset on every call, so results never build on the previous zoom.
        labelStep = scaleInt(10);
        
        // initialize tickSpacing with labelStep value
        tickSpacing = labelStep * this.scale;
        // Zoomed far out, the labels grow by steps of 50 until ticks are more than 5 px apart.
        // Example: scale 0.05 with step 10 gives 0.5 px; step 50 gives 2.5 px, rounded to 3; step
        // 100 gives 5; step 150 gives 7.5, rounded to 8, and the loop stops. A scale of 0 or below
        // never ends the loop.
        for (int multiplier = 1;tickSpacing <= 5.0f;multiplier++) {
            // set labelStep value with multiply 50 with multiplier
            labelStep = 50 * multiplier;
            
            // set tickSpacing value with labelstep multiply with scale value
            tickSpacing = Math.round(labelStep * scale);
        }

        // set value of majorIntervar for drawing longer tick mark. 
        scaleSize = tickSpacing * 5 * (this.scale <= 0.3f ? 2 : 1);
        majorInterval = Math.round(scaleSize / tickSpacing);

        // Guards the modulo in paintComponent against dividing by zero.
        if (majorInterval < 1) {
            majorInterval = 1;
        }
        repaint();
    }

    /**
     * Paints the ruler using the given graphics.
     */
    protected void paintComponent(java.awt.Graphics g) {
        // Only the clip area is painted, so the loops start from its origin.
        java.awt.Rectangle drawHere = g.getClipBounds();

        ((java.awt.Graphics2D)g).setRenderingHint
        ( java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
          java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        
        // Fill clipping area with white.
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(drawHere.x, drawHere.y, drawHere.width, drawHere.height);

        // drawing separate line between ruler and carvas
        g.setColor(java.awt.Color.BLACK);

        if (orientation == HORIZONTAL) {
            // Draw a line at the bottom of the Ruler
            g.drawLine(drawHere.x, drawHere.y + drawHere.height - 1,
            drawHere.x + drawHere.width, 
            drawHere.y + drawHere.height - 1);
        } else {
            g.drawLine(drawHere.x + drawHere.width - 1, drawHere.y,
            drawHere.x + drawHere.width - 1,
            drawHere.y + drawHere.height - 1);
        }
        
        // Use a small font.
        g.setFont(rulerFont);
        g.setColor(java.awt.Color.black);

        int fontHeight = 0;
        java.awt.FontMetrics fontMetrics = g.getFontMetrics();
        fontHeight = fontMetrics.getHeight() - fontMetrics.getDescent();

        int position = 0;
        int tick = 0;
        int pixels = 0;
        int maxPos;
        String text = null;
        int fontOffset = 0;
        // Rounded spacing for the integer maths below; a spacing under 0.5 rounds to 0 and the
        // divisions fail.
        int tickInterval = Math.round(tickSpacing);

        // Set the values for positioning the ticks along the ruler.
        if (orientation == HORIZONTAL) {
            // Moves forward to the first tick at or past the clip edge; tick ends one past that
            // tick's index.
            for (; pixels < drawHere.x; tick++) {
                pixels = Math.round(tick * tickSpacing);
            }
            // The horizontal ruler takes the offset modulo the float spacing, and the vertical one
            // the rounded spacing.
            position = (int)(pixels + offset % tickSpacing);
            // Rounds the clip end up to the next whole tick, so the last tick is drawn.
            maxPos = Math.round(((drawHere.x + drawHere.width) / tickInterval + 1) * tickInterval);
        }
        else {
            for (; pixels < drawHere.y; tick++) {
                pixels = Math.round(tick * tickSpacing);
            }
            position = pixels + offset % tickInterval;
            maxPos = Math.round(((drawHere.y + drawHere.height) / tickInterval + 1) * tickInterval);
        }

        // A positive offset shifts the tick count so major ticks line up with the moved origin.
        if (offset > 0) {
            tick = (int)(tick - offset / tickSpacing);
        }
        else if (tick > 0) {
            --tick;
        }

        // Draw each tick
        int startPos = position;
        int preferenceUnitPos = 0;
        while (position < maxPos) {
            // Computed from the start each time, so rounding error does not build up across ticks.
            position = Math.round(startPos + preferenceUnitPos * tickSpacing);

            // Use longer tick and label when on major tick.
            int size = 0;
            if (tick % majorInterval == 0) {
                // size and value of tick mark on ruler
                size = scaleInt(10);
                // display in number of ticks from offset origin, also convert to ruler's tick mark
                int value = (int)((position - offset) / tickSpacing * labelStep / scaleInt(10)) * 10;
                text = Integer.toString(value);
            } 
            else {
                // size and value of tick mark on ruler
                size = scaleInt(5);
                text = null;
            }

            if (size != 0) {
                if (orientation == HORIZONTAL) {
                    // Draw horz tick, then label.
                    g.setColor(java.awt.Color.BLACK);
                    g.drawLine(position, THICKNESS-1, position, THICKNESS-size-1);
                    g.setColor(java.awt.Color.LIGHT_GRAY);
                    g.drawLine(position+1, THICKNESS-2, position+1, THICKNESS-size);

                    if (text != null) {
                        g.setColor(java.awt.Color.BLACK);
                        g.drawString(text, position + scaleInt(3), scaleInt(10));
                    }
                } 
                else {
                    // Draw vertical tick and label characters from top down.
                    g.setColor(java.awt.Color.BLACK);
                    g.drawLine(THICKNESS-1, position, THICKNESS-size-1, position);
                    g.setColor(java.awt.Color.LIGHT_GRAY);
                    g.drawLine(THICKNESS-2, position+1, THICKNESS-size, position+1);

                    if (text != null) {
                        int textLength = text.length();
                        for (int index = 0; index < textLength; index++) {
                            g.setColor(java.awt.Color.BLACK);
                            // Vertical labels are drawn one character per line, going down.
                            g.drawString(text.substring(index, index + 1), scaleInt(2), position+(1 + index)*fontHeight);
                        }
                    }
                }
            }
            preferenceUnitPos++;  // using number of ticks from offset origin, but needed display with current scale
            tick++;
        }
    }
}
