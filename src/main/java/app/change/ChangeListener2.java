package app.change;


/**
 * Told of each change made in a table of references (a reference added or removed).
 */
public interface ChangeListener2 {

    void onChange(ChangeEvent2 event);
}
