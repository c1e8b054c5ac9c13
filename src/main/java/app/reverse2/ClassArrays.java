/*
 * Holds three arrays of model elements, grouped as primary, secondary and tertiary, with a getter,
 * a count and an indexed lookup for each. Counts and lookups treat a null array as empty instead
 * of failing.
 */
package app.reverse2;

import app.model.ModelElement3;

public class ClassArrays {
	
	
	private final ModelElement3[] primaryItems;
	private final ModelElement3[] secondaryItems;
	private final ModelElement3[] tertiaryItems;
	
	public ClassArrays(ModelElement3[] primaries, ModelElement3[] secondaries,
			ModelElement3[] tertiaries) {
		// The arrays are kept as passed, not copied, so the getters return the caller's own arrays
		// and later changes to them show here.
		this.primaryItems = primaries;
		this.secondaryItems = secondaries;
		this.tertiaryItems = tertiaries;
	}
	
	public ModelElement3[] getPrimaryItems() {
		return (primaryItems);
	}
	
	public ModelElement3[] getSecondaryItems() {
		return (secondaryItems);
	}
	
	public ModelElement3[] getTertiaryItems() {
		return (tertiaryItems);
	}
	
	public int getPrimaryCount() {
		// A null array counts as zero.
		return (primaryItems != null ? primaryItems.length : 0);
	}
	
	public int getSecondaryCount() {
		return (secondaryItems != null ? secondaryItems.length : 0);
	}
	
	public int getTertiaryCount() {
		return (tertiaryItems != null ? tertiaryItems.length : 0);
	}
	
	public ModelElement3 getPrimaryItem(int index) {
		ModelElement3 model = null;
		// A null array or an index at or past the length yields null; for example, index 3 on a
		// three-element array returns null.
		if (primaryItems != null && index < primaryItems.length) {
			model = primaryItems[index];
		}
		return (model);
	}
	
	public ModelElement3 getSecondaryItem(int index) {
		ModelElement3 model = null;
		if (secondaryItems != null && index < secondaryItems.length) {
			model = secondaryItems[index];
		}
		return (model);
	}
	
	public ModelElement3 getTertiaryItem(int index) {
		ModelElement3 model = null;
		if (tertiaryItems != null && index < tertiaryItems.length) {
			model = tertiaryItems[index];
		}
		return (model);
	}
}
