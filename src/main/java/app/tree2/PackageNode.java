package app.tree2;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * A package node represents a common part in the class' hierarchy. They are relictes
 * of the classes' package names.
 */
public class PackageNode extends NamedNode {

	//the list of children nodes
	private Vector children = new Vector();
	
	
	/**
	 * @param fullName
	 */
	public PackageNode( String fullName ) {
		// A package node's full name is its complete dotted path. The model indexes packages by
		// this name.
		super( fullName );
	}

	/**
	 * COnvenience method.
	 * @return the child iterator
	 */
	public Iterator childIterator() {
		return children.iterator();
	}
	
	/**
	 * @param child
	 */
	public void addChild( NamedNode child ) {
		// Duplicates are checked with equals, which means by full name. Each call does a linear
		// scan.
		if ( !children.contains( child ) ) {
			children.add( child );
		}
	}

	/**
	 * To tidy things up....
	 * @param child the child to remove
	 */
	public void removeChild( NamedNode child ) {
		children.remove( child );
	}
	
	/**
	 * @param index
	 * @return the child
	 */
	public NamedNode getChildAt( int index ) {
		return ( NamedNode ) children.get( index );
	}

	/**
	 * @param child
	 * @return the child's index or -1 if it's no child
	 */
	public int indexOfChild( NamedNode child ) {
		return children.indexOf( child );
	}
	
	/**
	 * @return the child count
	 */
	public int getChildCount() {
		return children.size();
	}
	
	
	/**
	 * Sorts all children. PackageNodes are put on top. This method recurses down the
	 * whole package hierarchy.
	 */
	public void sortChildren( Comparator comp ) {
		// The children list is sorted in place, so indices returned earlier by getChildAt are no
		// longer valid.
		Collections.sort( children, comp );
		
		//recurse down on PackageNodes among the children
		int count = children.size();
		NamedNode[] childArr = new NamedNode[ count ];
		// Recursion runs over a snapshot array taken after sorting.
		children.toArray( childArr );

		for ( int i = 0; i < count; i++ ) {
			if ( childArr[ i ] instanceof PackageNode ) {
				( ( PackageNode ) childArr[ i ] ).sortChildren( comp );
			}
		}		
	}
	
}
