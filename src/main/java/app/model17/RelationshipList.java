/*
 * Holds relationships in insertion order and finds one by its defining class and method plus its
 * exact list of column pairs.
 */
package app.model17;

import java.util.ArrayList;
import java.util.Collection;

public class RelationshipList {
	private Collection	relationships = new ArrayList();
	
	public RelationshipList() {
	}
	public void addRelationship(Relationship2 value) {
		relationships.add(value);
	}
	public void removeRelationship(Relationship2 value) {
		relationships.remove(value);
	}
	public Relationship2 findRelationship(String definitionClass, String definitionMethod, ColumnPair[] columns) {
	Relationship2[] items = getRelationships();
	int columnCount = columns == null ? 0 : columns.length;
	int count = items == null ? 0 : items.length;
	Relationship2 r;
	ColumnPair[] rAtts;
	boolean match;
	
		for(int i = 0; i < count; i++) {
			r = items[i];
			if (r.getDefinitionClass().equals(definitionClass) &&
				r.getDefinitionMethod().equals(definitionMethod)) {
			
				rAtts = r.getAttributes();
				// A null column array counts as zero pairs, so null and empty match each other.
				if (columnCount == (rAtts == null ? 0 : rAtts.length)) {
					match = true;
					// Pairs must match in the same order on both the source and destination
					// columns, so ("a","b") does not match ("b","a"). The first relationship that
					// passes is returned.
					for(int k = 0; match && k < columnCount; k++) { 
						match = columns[k].sourceColumn.equals(rAtts[k].sourceColumn) &&
								columns[k].destinationColumn.equals(rAtts[k].destinationColumn);
					}
					if (match) return r;
				}
			}
		}
		return null;
	}
	public Relationship2[] getRelationships() {
	Relationship2[] result = new Relationship2[relationships.size()];
	
		relationships.toArray(result);
		
		return result;
	}
}
