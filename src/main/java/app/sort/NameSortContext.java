package app.sort;

/** Orders and labels elements by their names as the user sees them (the nicknames). */
public class NameSortContext implements SortContext {
}
