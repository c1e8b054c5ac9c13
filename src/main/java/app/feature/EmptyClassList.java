package app.feature;

/**
 * The reverse task of an engine that reverses no code: running it finds no class.
 */
public class EmptyClassList extends ReversibleClassList {
}
