package orm.mapping;

import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Orders columns by their index in the parent.
 */
class IndexComparator implements Comparator {

	final AssociationMapper2 owner;
	

	IndexComparator(AssociationMapper2 owner) {
		this.owner = owner;
	}

	/**
	 * Returns 0 for equal indexes, so elements sharing an index keep their relative order.
	 */
	public int compare(Object o1, Object o2) {
		ModelElement3 hash1 = (ModelElement3) o1;
		ModelElement3 hash2 = (ModelElement3) o2;
		// Each index is a search of the parent's children, so it is read once per element.
		return Integer.compare(hash1.getIndexInParent(), hash2.getIndexInParent());
	}

}
