package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DockActionListener implements ActionListener
{
    final NotificationMouseListener listener;
	
	DockActionListener(final NotificationMouseListener notificationActionAdapter) {
        super();
        this.listener = notificationActionAdapter;
    }
	
	@Override
    public void actionPerformed(ActionEvent ev) {
        // Opens the message pane of the mouse listener's status bar; ignores the event itself.
        listener.display.openMessagePane();
    }
}
