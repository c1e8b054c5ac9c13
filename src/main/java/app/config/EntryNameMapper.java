package app.config;

/**
 * Used by the installer to rename entries while extracting or verifying them.
 */
interface EntryNameMapper {
    /** Returns the output (extraction) path of an entry, or null to skip the entry. */
    public String mapEntryName(String entryName);
}
