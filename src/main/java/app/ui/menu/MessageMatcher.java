package app.ui.menu;

/**
 * Pairs a message's sequence number with the sequence number of the message a menu was opened on:
 * the messages it matches are the ones SequenceMessageMenu.selectMatchingMessages selects.
 */
interface MessageMatcher {

    boolean matches(String sequenceNumber, String operation);
}
