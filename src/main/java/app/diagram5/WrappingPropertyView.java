/*
 * PropertyView whose wrapText calls TextUtil.wrapText with the font metrics and availableWidth
 * line width from PropertyView, instead of TextUtil.splitLines.
 */
package app.diagram5;

import java.awt.FontMetrics;

import app.text.TextSegment;

public class WrappingPropertyView extends PropertyView
{
    final CellRendererFactory owner;

    protected WrappingPropertyView(CellRendererFactory context)
    {
        super(context);
        this.owner = context;
    }

    protected TextSegment[] wrapText(FontMetrics fm, String text, double lineWidth)
    {
        return TextUtil.wrapText(fm, text, lineWidth);
    }
}
