package app.ui.menu;

/**
 * Where a plug-in customizes the message menu before its items are built: the handler set here is
 * told of each SequenceMessageMenu as it builds. The one set by default changes nothing.
 */
final class MessageMenuExtensions {

    /** Customizes a message menu before its items are built. */
    interface Handler {
        void customize(SequenceMessageMenu menu);
    }

    static Handler handler = new Handler() {
        public void customize(SequenceMessageMenu menu) {
        }
    };

    private MessageMenuExtensions() {
    }
}
