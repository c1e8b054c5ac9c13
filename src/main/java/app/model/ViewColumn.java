package app.model;

/**
 * A column of a database view ("DBViewColumn").
 */
public interface ViewColumn extends ViewElement {
}
