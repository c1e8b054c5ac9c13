package app.items;

/**
 * An entry of an item tree node: a piece of a node's text, at an offset and of a length.
 */
public abstract class ListItem2 {

	public abstract String getText();

	public abstract int getOffset();

	public abstract int getLength();
}
