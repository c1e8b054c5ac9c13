/*
 * Scrollable notification view wrapping the counts panel. Activating it puts the translated
 * Overview title in the controller, and deactivating hands the controller a null title. setTitle
 * and refresh ignore their calls.
 */
package app.notification.overview;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.notifications.ui.NotificationPanel;
import app.notifications.ui.NotificationView;
import app.i18n.LanguageManager;

public class OverviewPanel extends JScrollPane
    implements NotificationView
{
    private static final String TITLE = "Overview";
    private final NotificationPanel controller;

    public OverviewPanel( NotificationCountsPanel notificationCountsPanel,
        NotificationPanel controller )
    {
        super( notificationCountsPanel );
        this.controller = controller;
    }

    /**
     * The scroll pane itself is the component this view supplies.
     */
    public JComponent getComponent() { return this; };

    @Override public void setTitle( String title )
    { /* leave the title set to default. */ }

    @Override public void refresh()
    { /* leave blank as it's a static element. */ }

    @Override public void deactivate()
    {
        controller.setTitle( ( String ) null );
    }

    /**
     * Shows this view's title in the controller.
     */
    @Override public void activate()
    {
        controller.setTitle( LanguageManager.getInstance().translate( TITLE ));
    }
}
