/*
 * Composite2 whose constructor binds it to DocumentGenerator's shared context.
 */
package app.diagram10;

import document.bit.Composite2;

public class DefaultPropertyTable extends Composite2 {

	public DefaultPropertyTable() {
		setContext(DocumentGenerator.getContext());
	}
}
