package app.uml.mapping2;

import app.usecase.UseCaseEntry;

/**
 * A use case entry as an item of the program's selection (SelectionEvents).
 */
public class GridSizePopup {

    private final UseCaseEntry entry;

    public GridSizePopup(UseCaseEntry entry) {
        this.entry = entry;
    }

    public UseCaseEntry getEntry() {
        return entry;
    }
}
