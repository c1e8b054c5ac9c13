/*
 * Positions an InfoTip's text area just below the arrow, at the tip's fixed width and at the
 * height the text area prefers.
 */
package app.notification.overview;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class InfoTipLayout extends AttributeGroup
{
    final InfoTip tip;

    InfoTipLayout( InfoTip tip )
    {
        super();
        this.tip = tip;
    }

    @Override
    protected void layout( ColumnExportStyle position )
    {
        int maxWidth = tip.getWidth(),
            maxHeight = tip.getHeight();
/*
 * Position the label at ARROW_HEIGHT:
 */
        tip.label.setSize( InfoTip.WIDTH, 0 );

        // The preferred size is read after the width is set to WIDTH, and only its height is used.
        Dimension d = tip.label.getPreferredSize();

        int y = InfoTip.ARROW_HEIGHT,
            x = 0,
            width = InfoTip.WIDTH,
            height = d.height;

        position.place( tip.label, x, y, width, height );
    }
}
