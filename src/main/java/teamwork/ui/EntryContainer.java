/*
 * Holds an array of ImportItem entries behind a plain getter and setter; format returns null for
 * any node.
 */
package teamwork.ui;

public class EntryContainer {

	public String format(Object node) {
		return null;
	}

	public ImportItem[] getItems() {
		return items;
	}

	public void setItems(ImportItem[] items) {
		this.items = items;
	}

	private ImportItem[] items;
}
