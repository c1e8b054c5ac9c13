package app.action2;

/**
 * A builder of a table that the columns of a statement are added to: the columns of an altered
 * table's add list name it as their owner.
 */
public abstract class ColumnOwner extends TableScopedBuilder {
}
