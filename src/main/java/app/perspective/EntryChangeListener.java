package app.perspective;

/**
 * Callback fired after any change to a PerspectiveEntry field.
 */
interface EntryChangeListener {
    public void onEntryChanged(PerspectiveEntry entry);
}
