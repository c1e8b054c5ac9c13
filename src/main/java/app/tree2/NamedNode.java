package app.tree2;

import app.core.Labeled;

/**
 * The abstract base-class for all nodes that are children of package nodes an the member classes of
 * the tree.
 */
public abstract class NamedNode implements Labeled {

	//the full name
	protected String fullName;
	
	//the simple name
	protected String simpleName;
	
	
	/**
	 * Constructor.
	 * @param fullName the qualified name
	 */
	public NamedNode( String fullName ) {
		// The simple name is the part after the last dot, or the whole name if there is no dot. A
		// null name leaves simpleName null.
		this.fullName = fullName;
		try {
			//strip off all parents names
			int ndx = this.fullName.lastIndexOf( "." );
			simpleName = this.fullName.substring( ndx + 1 );
		} catch ( Exception e ) {
			//nothing
		}
	}
	
	/**
	 * @return the simple name
	 */
	public String getSimpleName() {
		return simpleName;
	}
	
	/**
	 * @return the full name
	 */
	public String getFullName() {
		return fullName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals( Object other ) {
		boolean equals = false;
		if ( other instanceof NamedNode ) {
			String otherFullName = ( ( NamedNode ) other ).getFullName();
			if ( otherFullName == null ) {
				//this should not occur at all
				equals = getFullName() == null;
			} else {
				// A package and a class with the same full name count as equal.
				equals = otherFullName.equals( getFullName() );
			}
		}
		return equals;
	}
	
	
	/* (non-Javadoc)
	 * @see app.widgets.Labeled#getLabel()
	 */
	public String getLabel() {
		// The tree shows the simple name, so package "a.b" is shown as "b" under "a".
		return simpleName;
	}
	
}
