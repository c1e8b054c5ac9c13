/*
 * Swing look-and-feel delegate that paints a button as a light gray rounded face over a darker
 * rounded shadow, with the white text drawn afterwards by the basic UI. installUI sets the border,
 * colour and fill once per component. paint then draws the background on a private graphics copy
 * and hands the original graphics to the superclass.
 */
package diagram.share;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

class ButtonUi extends BasicButtonUI {

    /**
     * Factory that returns a new delegate for each component; the argument is not used.
     */
    public static ComponentUI createRoundUI( JComponent c ) {
       return new ButtonUi();
   }

    @Override
    public void installUI( JComponent c ) {
        super.installUI( c );
        c.setBorder( app.util.UiScale.getInstance().createBorder( 6, 8, 6, 8 ) );
        JButton b = ( JButton )c;
        // Stops the basic UI from filling the background, because paint draws the background
        // itself.
        b.setContentAreaFilled( false );
        b.setForeground( Color.WHITE );
    }
    
    final private static Color shadowColor = new Color( 0xA4, 0xA4, 0xA4 );

    @Override
    public void paint( Graphics g, JComponent c ) {
        // Painting happens on a copy so the antialiasing hint and colour do not carry into
        // super.paint. The finally block disposes the copy even if painting throws.
        Graphics2D g2 = ( Graphics2D )g.create();
        try {
            g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

            // paint the shadow
            g2.setColor( shadowColor );
            g2.fillRoundRect
                ( 0, 0, c.getWidth() - 1, c.getHeight() - 1, app.util.UiScale.getInstance().scale( 8 ), app.util.UiScale.getInstance().scale( 8 ) );

            // paint the button
            g2.setColor( Color.LIGHT_GRAY );
            // The face is 2 scaled pixels shorter than the shadow. At scale 1 with height 30, the
            // unpressed face covers y 0 to 27 and leaves a 2 pixel shadow at the bottom. The
            // pressed face starts at y 2, so the strip shows at the top instead and the face looks
            // pushed down.
            g2.fillRoundRect
                ( 0, ((JButton)c).getModel().isPressed() ? app.util.UiScale.getInstance().scale( 2 ) : 0
                , c.getWidth() - 1, c.getHeight() - 1 - app.util.UiScale.getInstance().scale( 2 ), app.util.UiScale.getInstance().scale( 8 ), app.util.UiScale.getInstance().scale( 8 ) );
        }
        finally {
            g2.dispose();
        }

        // Text and icon are drawn last so they sit on top of the painted background.
        super.paint( g, c );
   }
}
