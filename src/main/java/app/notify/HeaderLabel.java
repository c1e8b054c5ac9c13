/*
 * Wrapped text area styled with the panel's normal font and black colour; it ignores busy changes.
 */
package app.notify;

class HeaderLabel extends WrappedTextArea implements ReplyCallback {
    public HeaderLabel() {
        setFont(SelritiaPanel.normalFont);
        setForeground(SelritiaPanel.blackColor);
    }

    @Override public void onBusyChanged(boolean busy) { }
}
