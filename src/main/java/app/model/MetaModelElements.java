package app.model;

/**
 * The working procedures of an activity (its "procedures"), as a tooltip of the report shows the
 * first one's items.
 */
public class MetaModelElements {

	private final ModelElementCollection procedures;

	public MetaModelElements(ModelElementCollection procedures) {
		this.procedures = procedures;
	}

	public boolean isMetaModelElementEmpty() {
		return procedures == null || procedures.isMetaModelElementEmpty();
	}

	public DocumentationItem get(int index) {
		return (DocumentationItem) procedures.getMetaModelElementAt(index);
	}
}
