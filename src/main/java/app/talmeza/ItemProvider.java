package app.talmeza;

import app.model.ModelElement3;

/** Provider of generation items. */
public interface ItemProvider {
	/** Set the listener of item changes. */
	void setListener(ItemListener listener);

	/** Find the item corresponding to the specified model element. */
	GenerateItem findUnit(ModelElement3 modelElement);

	/** Find the item generated for the model element, under the name the dispatcher's listeners use. */
	default GenerateItem findItem(ModelElement3 modelElement) {
		return findUnit(modelElement);
	}
}
