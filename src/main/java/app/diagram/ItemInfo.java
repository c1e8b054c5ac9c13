package app.diagram;

/**
 * What a shape that lists rows (an entity's columns...) tells its row list: the order of the rows
 * (sort mode), the kind of rows it lists (type) and whether they are collapsed (1) or shown.
 *
 * @param <T> the rows' model element type
 */
public interface ItemInfo<T> {

    int getSortMode();

    int getType();

    int getCollapseState();
}
