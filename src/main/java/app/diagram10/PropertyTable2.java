/*
 * Table2 whose constructor binds it to DocumentGenerator's shared context.
 */
package app.diagram10;

import document.bit.Table2;

public class PropertyTable2 extends Table2 {

	public PropertyTable2() {
		setContext(DocumentGenerator.getContext());
	}
}
