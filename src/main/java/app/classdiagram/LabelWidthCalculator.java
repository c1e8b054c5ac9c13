package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Calculates the width of a simple text or rich text label.
 */
public abstract class LabelWidthCalculator {

    /**
     * Estimates the label width, including the optional icon and stereotype.
     *
     * @return width
     */
    public double estimateWidth(boolean showIcon, boolean showStereotype, ModelElement3 element, FontMetricsProvider2 metricsProvider, Diagram2 model, Font font) {
        double width = 2;
        if (showIcon) {
            Icon icon = getIcon();
            if (icon != null) {
                int iconWidth = icon.getIconWidth();
                width += 2 + iconWidth;
            }
        }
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
        Font labelFont = null;
        // Abstract elements are measured with Font.ITALIC added to the style, keeping any bold
        // part.
        if (!element.getModelPropertyAsBoolean("abstract")) {
            labelFont = font;
        } else {
            labelFont = new Font(font.getName(), font.getStyle() | Font.ITALIC, font.getSize());
        }
        FontMetrics metrics = metricsProvider.getFontMetrics(labelFont);
        String[] lines = DiagramController.splitTextLines(element, DiagramController.getGridSize(model), text);
        // With split lines the widest line counts; otherwise the whole text is measured as one
        // line.
        if (lines != null) {
            double maxWidth = 0;
            for (int i = 0; i < lines.length; ++i) {
                double lineWidth = SwingUtilities.computeStringWidth(metrics, lines[i]);
                maxWidth = Math.max(maxWidth, lineWidth);
            }
            width += maxWidth;
        } else {
            double textWidth = SwingUtilities.computeStringWidth(metrics, text);
            width += textWidth;
        }
        return width;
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
