package app.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's current selection of items (such as the use cases selected in the use case list),
 * for the commands that act on it.
 */
public class SelectionEvents {

    private static final SelectionEvents INSTANCE = new SelectionEvents();

    private final List<Object> selection = new ArrayList<Object>();

    public static SelectionEvents getInstance() {
        return INSTANCE;
    }

    public synchronized void clearSelection() {
        selection.clear();
    }

    public synchronized void addSelection(Object item) {
        selection.add(item);
    }

    public synchronized List<Object> getSelection() {
        return new ArrayList<Object>(selection);
    }
}
