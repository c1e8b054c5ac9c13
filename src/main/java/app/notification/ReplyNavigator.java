package app.notification;


/* package */
class ReplyNavigator
    extends ReplyPanel
{

    ReplyNavigator(NotificationPanel container, app.notifications.ui.NotificationPanel context,
        NotificationPanel notificationPanel)
    {
        super(context, notificationPanel);
        this.panel = container;
    }

    /**
     * Returns the poster of the latest reply not made by the given poster, or -1 if there is none.
     */
    @Override
    protected int indexOfUser(int index)
    {
        // Scans from the newest reply backwards and returns the first poster whose index differs
        // from the given one. It returns -1 when there are no replies or when every reply is by
        // that poster.
        int toFind = -1;

        if (this.panel.replyPanels != null && this.panel.replyPanels.length > 0) {
            for (int i = this.panel.replyPanels.length - 1; toFind == -1 && i >= 0; i--) {
                int userIndex = this.panel.replyPanels[i].getPostBy();

                if (userIndex != index) {
                    toFind = userIndex;
                }
            }
        }
        return toFind;
    }

    final NotificationPanel panel;
}
