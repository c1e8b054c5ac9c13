package teamwork.ui;

/**
 * Receives a yes-or-no result; CompareCardPanel sends true when its compare view opens and false
 * when the diagram is missing.
 */
public interface StateListener {
    void onStateChanged(boolean state);
}
