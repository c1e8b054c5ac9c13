package app.model;

/**
 * The mapping of a region (of a swimlane or a state) to the model element it stands for.
 */
public interface RegionMapping extends ModelElement3 {

	default ModelElement3 getMappedElement() {
		return getModelPropertyAsMetaModelElement("mappedElement");
	}
}
