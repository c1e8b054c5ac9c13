/*
 * Compares two column elements by the integer that the owner's attributeIds lookup returns under
 * the key "0AtId" for each column's attribute model.
 */
package app.grid2;

import java.util.Comparator;

import app.model.ModelElement3;

/** Orders columns by the id of their attribute model; columns without one come last. */
class AttributeOrderComparator implements Comparator {
    final ColumnListPanel owner;

	AttributeOrderComparator(ColumnListPanel owner) {
		this.owner = owner;
    }

	public int compare(Object a, Object b) {
		int ixa = -1;
		int ixb = -1;
		int pkId;

		ModelElement3 akc = ((ModelElement3)a).getModelPropertyAsMetaModelElement("attributeModel");

		if (akc != null) {
			pkId = (Integer)owner.attributeIds.lookup("0AtId", akc);
			ixa = pkId;
		}

		akc = ((ModelElement3)b).getModelPropertyAsMetaModelElement("attributeModel");

		if (akc != null) {
			pkId = (Integer)owner.attributeIds.lookup("0AtId", akc);
			ixb = pkId;
		}

		// A missing model leaves its index at -1. For example, ids 3 and 7 give 3 - 7 = -4, so a
		// sorts first, while a column a with no model against a column b that has one gives 1.
		if (ixa == -1) {
			return ixb == -1? 0: 1;
		} else if (ixb == -1) {
			return -1;
		}

		return ixa - ixb;
	}
}
