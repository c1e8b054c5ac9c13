/*
 * Label that shows one viewer's name under their icon and, while hovered, draws a small red-ringed
 * close mark in its top-right corner. isOverCloseButton defines the mark's hit area, which the
 * tooltip and ViewerLabelMouseHandler share. The handler toggles hovered, changes the cursor, and
 * asks the owner panel to unshare the viewer when that area is clicked.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.layout.PaddedIcon;
import app.notify.SelritiaManager;
import app.sync2.TeamworkManager;

class ViewerItem extends JLabel {

    /**
     * ViewerLabelMouseHandler sets this on mouse enter and clears it on exit; paint draws the
     * close mark only while it is true.
     */
    boolean hovered = false;

    final ViewersSharePanel owner;
    
    public ViewerItem( ViewersSharePanel o, TWKSelriTiaViewer viewer ) {
        super( viewer.getName() );
        owner = o; 

        // tool tip
        setToolTipText( viewer.getName() );

        // style
        setVerticalTextPosition( JLabel.BOTTOM );
        // Together with the line above, this places the text centred below the icon.
        setHorizontalTextPosition( JLabel.CENTER );

        // border
        setBorder( app.util.UiScale.getInstance().createBorder( 3, 3, 3, 3 ) );

        // icon
        ImageIcon icon

            = SelritiaManager.getInstance( ( TeamworkManager )null )
                              .getIcon( viewer.getId() );

        // Without an icon, the preferred size is left to JLabel's default calculation.
        if( icon != null ) {
            PaddedIcon wrappedIcon = new PaddedIcon( icon, app.util.UiScale.getInstance().scale( 12 ), 1 );
            setIcon( wrappedIcon );

            // The border is set earlier so that getInsets includes it here.
            int textHeight = getFontMetrics( getFont() ).getHeight();
            Insets insets = getInsets();

            // The width is a fixed 48 scaled pixels plus insets, whatever the name's length, and
            // the height stacks the icon, the gap and one text line. At scale 1 with a 3 pixel
            // border, a 40 pixel padded icon, a 4 pixel gap and 16 pixel text, the size is 54 by
            // 66.
            setPreferredSize
                ( new Dimension
                      ( app.util.UiScale.getInstance().scale( 48 ) + insets.left + insets.right
                      , wrappedIcon.getIconHeight() 
                          + getIconTextGap() 
                          + textHeight 
                          + insets.top + insets.bottom
                      ) 
                );
        }

        // listener
        MouseAdapter listener = new ViewerLabelMouseHandler( this, o, viewer );
        addMouseListener( listener );
        addMouseMotionListener( listener );
    }

    /**
     * True inside a 13 scaled pixel square at the top-right corner. With width 54 at scale 1,
     * point (45, 5) is inside and point (40, 5) is not.
     */
    protected boolean isOverCloseButton( MouseEvent e ) {
        Point pt = e.getPoint();
        return pt.x > getWidth() - app.util.UiScale.getInstance().scale( 13 ) && pt.y < app.util.UiScale.getInstance().scale( 13 );
    }

    /**
     * Swing calls this overload for the tooltip at the mouse position, because setToolTipText in
     * the constructor registered the label. Over the close mark it returns the translated Unshare
     * text; elsewhere it returns the viewer name.
     */
    @Override
    public String getToolTipText( MouseEvent e ) {
        if( isOverCloseButton( e ) ) {
            return app.i18n.LanguageManager.getInstance().translate( "Unshare" );
        }
        else {
            return super.getToolTipText();
        }
    }

    @Override
    public void paint( Graphics g ) {
        super.paint( g );
        if( hovered ) {
            Graphics2D g2 = ( Graphics2D )g.create();
            try {
                g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
                g2.setColor( Color.WHITE );
                // Drawn after super.paint so the mark covers the icon and text. It is a 12 pixel
                // white disc with a red ring, starting 13 pixels from the right edge, inside the
                // isOverCloseButton area.
                g2.fillOval( getWidth() - app.util.UiScale.getInstance().scale( 13 ), 0, app.util.UiScale.getInstance().scale( 12 ), app.util.UiScale.getInstance().scale( 12 ) );
                g2.setColor( Color.RED );
                g2.drawOval( getWidth() - app.util.UiScale.getInstance().scale( 13 ), 0, app.util.UiScale.getInstance().scale( 12 ), app.util.UiScale.getInstance().scale( 12 ) );
                g2.setStroke( new BasicStroke( app.util.UiScale.getInstance().scale( 2 ) ) );
                // Two 2 pixel strokes crossing between 4 and 8 scaled pixels form the X inside the
                // disc.
                g2.drawLine
                    ( getWidth() - app.util.UiScale.getInstance().scale( 9 ), app.util.UiScale.getInstance().scale( 4 ), getWidth() - app.util.UiScale.getInstance().scale( 5 ), app.util.UiScale.getInstance().scale( 8 ) );
                g2.drawLine
                    ( getWidth() - app.util.UiScale.getInstance().scale( 5 ), app.util.UiScale.getInstance().scale( 4 ), getWidth() - app.util.UiScale.getInstance().scale( 9 ), app.util.UiScale.getInstance().scale( 8 ) );
            }
            finally {
                g2.dispose();
            }
        }
    }
    
}
