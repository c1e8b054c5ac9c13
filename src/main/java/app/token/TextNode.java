package app.token;

/**
 * A piece of source text in a doubly linked list of the pieces of a file, in their order.
 */
public class TextNode {

	public String text;
	public TextNode prev;
	public TextNode next;
}
