package app.lorvirio;

/**
 * Provides access to a filter section list.
 */
public interface SectionListProvider {
    /**
     * Returns null when no list exists yet and createWhenMissing is false.
     */
    FilterSectionList getSectionList(boolean createWhenMissing);
}
