package app.explorer;

/**
 * A page an explorer panel can be turned to (setPage), such as the one it opens at
 * (getDefaultPage).
 */
public interface Page {
}
