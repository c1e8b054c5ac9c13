package app.tree2;

import java.util.Comparator;

/**
 * A simple comparator for the {@link NamedNode}s.
 */
public class NodeComparator implements Comparator {

	/**
	 * Package nodes sort before class nodes, and labels compare without case. Pairs that are
	 * neither packages nor classes compare as equal, which leaves their order to the stable sort.
	 */
	public int compare( Object o1, Object o2 ) {
		int result = 0;
		if ( o1 instanceof PackageNode ) {
			//we're a packageNode
			PackageNode pn1 = ( PackageNode ) o1;
			if ( o2 instanceof PackageNode ) {
				PackageNode pn2 = ( PackageNode ) o2;
				
				result = pn1.getLabel().compareToIgnoreCase( pn2.getLabel() );
			} else {
				// A package is always placed before a non-package, the mirror image of the branch
				// below.
				return -1;
			}
		} else if ( o2 instanceof PackageNode ) {
			//we want the package on top, so return 1
			return 1;
		} else {
			//if both are classNodes, we use the name comparison
			if ( o1 instanceof ClassNode && o2 instanceof ClassNode ) {
				ClassNode cn1 = ( ClassNode ) o1;
				ClassNode cn2 = ( ClassNode ) o2;
				
				result = cn1.getLabel().compareToIgnoreCase( cn2.getLabel() );
			}
		}
		return result;
	}	
}
