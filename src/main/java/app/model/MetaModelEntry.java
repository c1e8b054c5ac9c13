package app.model;

/**
 * A meta model of a project: the element whose children are the stereotypes and other
 * definitions it brings.
 */
public interface MetaModelEntry extends ModelElement3 {

	/** The meta model's definitions: its children in their order. */
	default ModelElementCollection getModelCollection() {
		ModelElementList held = new ModelElementList();
		for (ModelElement3 child : toChildrenArray()) {
			held.addMetaModelElement(child);
		}
		return held;
	}
}
