package app.classdiagram;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import app.config2.AppConfig;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.font.DefaultFontContext;
import app.font.FontContext;
import app.font.GraphicsFontContext;

/**
 * Counts the number of lines in a rich text label, wrapping if necessary.
 */
public abstract class LabelLineCounter {

    /**
     * Counts the lines the label needs within the width of the pane.
     *
     * @param showIcon icon displayed
     * @param showStereotype stereotype displayed
     * @param element element to measure
     * @param model diagram model
     * @param pane pane giving width and scale
     * @return line count
     */
    public int countLines(boolean showIcon, boolean showStereotype, ModelElement3 element, Diagram2 model, CompartmentPane pane) {
        double offset = 2;
        if (showIcon) {
            Icon icon = getIcon();
            if (icon != null) {
                int iconWidth = icon.getIconWidth();
                offset += 2 + iconWidth;
            }
        }

        // Text to measure
        String text = getText();
        if (showStereotype) {
            String stereotype = StereotypeFormatter.buildStereotypeLabel(element);
            if (stereotype != null) {
                StringBuffer buffer = new StringBuffer(stereotype);
                buffer.append(' ');
                buffer.append(text);
                text = buffer.toString();
            }
        }

        Graphics2D graphics = (Graphics2D) pane.getGraphics();
        FontContext context = graphics != null? new GraphicsFontContext(graphics) : new DefaultFontContext();

        context.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        if (AppConfig.getInstance().getSettings().isFractionalMetrics()) {
            context.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        }
        Font font = app.colors.ElementStyleResolver.getFont((app.elements.StyledElement) model, element);
        // An italic font drops its ITALIC bit here, so wrapping is measured with the upright font.
        if (font.isItalic()) {
            font = new Font(font.getName(), font.getStyle() - 2, font.getSize());
        }

        context.setFont(font);

        Map attributes = new HashMap();
        attributes.put(TextAttribute.FONT, font);
        // Pane width is converted to model units; a 300-pixel pane at scale 1.5 gives 200.
        double availableWidth = pane.getWidth() / pane.getScale();
        int total = 0;
        String[] lines = DiagramController.splitTextLines(element, DiagramController.getGridSize(model), text);
        // Unlike the width calculator, this assumes splitTextLines never returns null.
        for (int i = 0; i < lines.length; ++i) {
            int count = 0;
            if (lines[i] != null && !lines[i].equals("")) {
                AttributedString attributed = new AttributedString(lines[i], attributes);
                LineBreakMeasurer measurer = new LineBreakMeasurer(attributed.getIterator(), context.getFontRenderContext());

                // The first line subtracts the icon width and margin.
                double wrapWidth = availableWidth - offset;
                // Too little room falls back to the offset as the width, so the measurer always
                // gets a positive width.
                if (wrapWidth < 0) {
                    wrapWidth = offset;
                }

                TextLayout layout = measurer.nextLayout((float) wrapWidth);
                while (layout != null) {
                    ++count;

                    // The remaining lines subtract two cell margins.
                    wrapWidth = availableWidth - 2;
                    layout = measurer.nextLayout((float) wrapWidth);
                }
            }
            // Empty or null lines still take one line each.
            if (count < 1) {
                count = 1;
            }
            total += count;
        }
        if (graphics != null) {
            graphics.dispose();
        }
        return total;
    }

    /**
     * Provides the text string for the label.
     *
     * @return text (may contain HTML markup)
     */
    protected abstract String getText();

    /**
     * Provides the icon to the left of the label.
     *
     * @return icon or null
     */
    protected abstract Icon getIcon();

}
