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

	/** The procedures, in their order. */
	public UseCase2[] toMetaModelElementArray() {
		java.util.List<UseCase2> list = new java.util.ArrayList<UseCase2>();
		ModelElement3[] items = procedures == null ? null : procedures.toMetaModelElementArray();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] instanceof UseCase2) {
				list.add((UseCase2) items[i]);
			}
		}
		return list.toArray(new UseCase2[list.size()]);
	}

	public DocumentationItem get(int index) {
		return (DocumentationItem) procedures.getMetaModelElementAt(index);
	}

	/** The procedures' items, in their order. */
	public DocumentationItem[] getElements() {
		java.util.List<DocumentationItem> list = new java.util.ArrayList<DocumentationItem>();
		ModelElement3[] items = procedures == null ? null : procedures.toMetaModelElementArray();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] instanceof DocumentationItem) {
				list.add((DocumentationItem) items[i]);
			}
		}
		return list.toArray(new DocumentationItem[list.size()]);
	}

	/** The procedures (toMetaModelElementArray), under the name the procedure panel reads. */
	public UseCase2[] getProcedures() {
		return toMetaModelElementArray();
	}

	public void addMetaModelElement(UseCase2 procedure) {
		procedures.addMetaModelElement(procedure);
	}

	/** Puts the procedures in the order given. */
	public void reorderMetaModelElements(ModelElementCollection order) {
		procedures.reorderMetaModelElements(order);
	}
}
