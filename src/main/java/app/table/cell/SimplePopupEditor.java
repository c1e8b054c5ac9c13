/*
 * Row renderer built around an element popup editor passed to the base class.
 */
package app.table.cell;

public class SimplePopupEditor extends AbstractRowRenderer {

	public SimplePopupEditor(ElementPopupEditor wrapped) {
		super(wrapped);
	}
}
