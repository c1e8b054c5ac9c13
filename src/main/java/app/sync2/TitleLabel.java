/*
 * Centered Swing label showing the given text in its default font enlarged to size 40.
 */
package app.sync2;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TitleLabel extends JLabel
{
    public TitleLabel( String text )
    {
        super( text );

        setHorizontalAlignment( SwingConstants.CENTER );
        setFont( getFont().deriveFont( 40f ) );
    }
}
