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
        // Reaches through the mouse listener to its owner's editor model; ignores the event
        // itself.
        listener.owner.editorModel.setVisible(true);
    }
}
