package app.galriza;

/**
 * As ForwardingActionListener, for a click on the expand/collapse split button where the tool bar
 * sets it in another place.
 */
class ForwardingActionListenerTwo extends ForwardingActionListener {

    ForwardingActionListenerTwo(NavigatorToolBar owner) {
        super(owner);
    }
}
