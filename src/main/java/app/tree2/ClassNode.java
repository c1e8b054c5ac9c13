package app.tree2;

/**
 * A class node representes a class in a tree.
 */
public class ClassNode extends NamedNode {

	/**
	 * Class nodes are leaves. The model treats any non-package node as having no children.
	 */
	public ClassNode( String fullName ) {
		super( fullName );
	}

}
