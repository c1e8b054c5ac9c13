package app2.cells;

/**
 * What a cell format's values are: text or numbers.
 */
public enum CellKinds {
    TEXT, NUMBER
}
