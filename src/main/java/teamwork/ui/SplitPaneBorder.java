/*
 * Border that draws a single line across the top edge in the look and feel's SplitPane.shadow
 * colour.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

class SplitPaneBorder implements Border {


    final TeamworkPanel2 owner;

    SplitPaneBorder( TeamworkPanel2 owner ) { this.owner = owner; }


    public boolean isBorderOpaque() { return ( false ); }

    public void paintBorder( final Component laComponent, final Graphics laGraphics, final int lnX, final int lnY, final int lnWidth, final int lnHeight )
    {
        laGraphics.setColor( UIManager.getColor( "SplitPane.shadow" ) );
        laGraphics.drawLine( lnX, lnY, lnX + lnWidth, lnY );
    }

    /**
     * Zero insets mean the line takes no layout space and is painted over the component's top row;
     * because isBorderOpaque is false, the component paints its own background.
     */
    public Insets getBorderInsets( final Component laComponent ) { return ( new Insets( 0, 0, 0, 0 ) ); }
}
