package app.tracking;

import java.util.ArrayList;
import java.util.List;

import app.model.Column;

/**
 * Keeps the columns the user duplicated in the column grid while the host follows edits, so the
 * host can tell them apart from the columns it already knows.
 */
public class EditTracker {

    private static final List<Column> edited = new ArrayList<>();

    public static synchronized void onEdit(Column column) {
        if (!edited.contains(column)) {
            edited.add(column);
        }
    }
}
