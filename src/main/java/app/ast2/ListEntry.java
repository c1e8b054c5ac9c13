package app.ast2;

/**
 * Parse tree node: a record component, a variable whose getter and setter the tree builder looks
 * up as it does a field's.
 */
public class ListEntry extends MethodRef {

	public ListEntry(int i) {
		super(i);
	}

	public ListEntry(JavaParser p, int i) {
		super(p, i);
	}
}
