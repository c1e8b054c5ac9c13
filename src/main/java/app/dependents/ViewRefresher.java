package app.dependents;

/**
 * Repaints the program's windows, so that the diagrams they show draw the changes made to them.
 */
class ViewRefresher {

    private ViewRefresher() {
    }

    static void refresh() {
        app.model.NameUtil.refresh();
    }
}
