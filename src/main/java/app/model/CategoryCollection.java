package app.model;

import java.util.Iterator;

/**
 * The categories a category container lists.
 */
public interface CategoryCollection {

    /** The categories, each a ModelElement3. */
    Iterator getItems();
}
