package app.contrib;

/**
 * A popup menu that offers, for the table it is opened on, the items that fill the table's content
 * (such as sample columns for a table without any).
 */
public interface TableMenuContributor {
}
