/*
 * Look-and-feel delegate for a header toggle: a flat light gray bar over a 3 pixel shadow strip,
 * with a white arrow at the right that points down when selected and right when not. installUI
 * sets the border, left alignment, colour and a larger font. paint draws on a copy and then lets
 * the basic UI draw the text on top.
 */
package diagram.share;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

class ToggleUi extends BasicToggleButtonUI {

    /**
     * Returns a new delegate for each component; the argument is not used.
     */
    public static ComponentUI createCollapseUI( JComponent c ) {
       return new ToggleUi();
   }

    @Override
    public void installUI( JComponent c ) {
        super.installUI( c );
        c.setBorder( app.util.UiScale.getInstance().createBorder( 15, 8, 15, 8 ) );
        JToggleButton tb = ( JToggleButton )c;
        tb.setHorizontalAlignment( SwingConstants.LEFT );
        tb.setContentAreaFilled( false );
        tb.setForeground( Color.WHITE );
        // Derives a 16 point font from the current one and then passes it through UiScale.
        tb.setFont( app.util.UiScale.getInstance().scaleFont( tb.getFont().deriveFont( 16F ) ) );
    }
    
    final private static Color shadowColor = new Color( 0xA4, 0xA4, 0xA4 );

    @Override
    public void paint( Graphics g, JComponent c ) {
        Graphics2D g2 = ( Graphics2D )g.create();
        try {
            g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

            // paint the shadow
            g2.setColor( shadowColor );
            g2.fillRect( 0, 0, c.getWidth() - 1, c.getHeight() - 1 );

            // paint the button
            g2.setColor( Color.LIGHT_GRAY );
            // The face stops 3 scaled pixels above the shadow's bottom, leaving a fixed strip.
            // Unlike the round button, the face does not move when pressed.
            g2.fillRect( 0, 0, c.getWidth() - 1, c.getHeight() - 1 - app.util.UiScale.getInstance().scale( 3 ) );

            // paint the arrow
            JToggleButton tb = ( JToggleButton )c;
            g2.setColor( Color.WHITE );
            
            // The arrow box starts 28 scaled pixels left of the right edge and is centred for a 16
            // pixel height. At scale 1 with height 40, y is (40 - 16) / 2 = 12.
            int x = c.getWidth() - app.util.UiScale.getInstance().scale( 28 );
            int y = ( c.getHeight() - app.util.UiScale.getInstance().scale( 16 ) ) / 2;

            // Selected draws a downward triangle 15 wide and 12 tall; unselected draws a
            // right-pointing one 12 wide and 15 tall.
            if( tb.getModel().isSelected() ) {
                g2.fillPolygon
                    ( new int[] { x + 0, x + app.util.UiScale.getInstance().scale( 15 ), x + app.util.UiScale.getInstance().scale( 7 ) }
                   , new int[] { y + 1, y + 1, y + app.util.UiScale.getInstance().scale( 13 ) }
                   , 3 );
            }
            else {
                g2.fillPolygon
                    ( new int[] { x + 0, x + app.util.UiScale.getInstance().scale( 12 ), x + 0 }
                   , new int[] { y + 0, y + app.util.UiScale.getInstance().scale( 7 ), y + app.util.UiScale.getInstance().scale( 15 ) }
                   , 3 );
            }
        }
        finally {
            g2.dispose();
        }

        super.paint( g, c );
   }
}
