/*
 * Grey panel showing the number of new updates in three boxes (followed, topics, shared) under a
 * translated header, each box with an explanatory InfoTip. It has no layout manager;
 * NotificationCountsLayout places the children. Its preferred size comes from that same layout
 * plus a bottom gap. updateCounts copies the three counts from a notification list into the boxes.
 */
package app.notification.overview;

import com.vp.selritia.model.TWKNotificationList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.notify.SelritiaPanel;
import app.i18n.LanguageManager;
import app.util.UiScale;
import app.dependents.AttributeGroup;

public class NotificationCountsPanel extends JPanel
{
    private static final Color PANEL_BACKGROUND = new Color( 237, 237, 237 );

    private static final String HEADER_TEXT = "Number of new updates:";

    private static final Font HEADER_FONT =
        UiScale.getInstance().scaleFont(
            new Font( SelritiaPanel.defaultFontName, Font.PLAIN, 11 ));

    private static final Color TEXT_COLOR = new Color( 79, 79, 79 );

    static final int HEADER_TOP =
        UiScale.getInstance().scale(12);

    static final int COLUMN_GAP =
        UiScale.getInstance().scale(65);

    static final int SECTION_GAP =
        UiScale.getInstance().scale(15);

    /**
     * These tip texts go to InfoTip untranslated, unlike the header and the captions.
     */
    private static final String FOLLOWED_TIP = "The number of unread topics from which you are currently followed.";
    private static final String RECIPIENT_TIP = "The number of unread topics from which you are the recipient.";
    private static final String SHARED_TIP = "The number of notifications based on the diagrams shared with you.";

    protected static final int HINT_GAP = UiScale.getInstance().scale( 20 );

    private static final int BOTTOM_GAP = UiScale.getInstance().scale(5);

    /**
     * Package-visible so NotificationCountsLayout can read and place them.
     */
    final JLabel header;

    final StatisticBox followedBox, topicsBox, sharedBox;
    final InfoTip followedHint, recipientHint, sharedHint;

    public NotificationCountsPanel()
    {
        setLayout( null );

        setBackground( PANEL_BACKGROUND );

        LanguageManager lm = LanguageManager.getInstance();
        add( header = new JLabel( lm.translate( HEADER_TEXT )));
        header.setFont( HEADER_FONT );

        header.setForeground( TEXT_COLOR );

        // Each box shows 0 until updateCounts supplies values.
        String initialText = String.valueOf( "0" );

        add( followedBox = new StatisticBox( initialText,
            lm.translate( "Followed" )));

        add( topicsBox = new StatisticBox( initialText,
            lm.translate( "Topics" )));

        add( sharedBox = new StatisticBox( initialText,
            lm.translate( "Shared" )));

        add( followedHint = new InfoTip( FOLLOWED_TIP ));
        add( recipientHint = new InfoTip( RECIPIENT_TIP ));
        add( sharedHint = new InfoTip( SHARED_TIP ));
    }

    /**
     * Shared by doLayout and getPreferredSize.
     */
    private final AttributeGroup layout = new NotificationCountsLayout( this );

    @Override
    public void doLayout() { layout.doLayout(); }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension d = layout.getPreferredSize();
        // Adds BOTTOM_GAP of space below the laid-out content.
        d.height += BOTTOM_GAP;
        return d;
    }

    /**
     * A null list leaves the current values. StatisticBox.setValue only stores the text, so the
     * new counts appear when the boxes are next painted.
     */
    public void updateCounts( TWKNotificationList list )
    {
        if( list != null )
        {
            followedBox.setValue( String.valueOf( list.getFollowedUpdatesCount() ));
            topicsBox.setValue( String.valueOf( list.getTopicsUpdatesCount() ));
            sharedBox.setValue( String.valueOf( list.getSharedUpdatesCount() ));
        }
    }
}
