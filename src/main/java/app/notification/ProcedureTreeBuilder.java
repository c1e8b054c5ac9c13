/*
 * TreeNodeBuilder for procedures. The children of a UseCase2 or a DocumentationItem are its
 * getElements(false) as an array, and other objects have none. Titles come from
 * NotificationPanel.describeElement. Every node gets type 0, so addNode gives it no keyword
 * caption.
 */
package app.notification;

import app.model.DocumentationItem;
import app.model.ModelElement3;
import app.model.UseCase2;

class ProcedureTreeBuilder extends TreeNodeBuilder {
	final ProcedureLoader loader;
	ProcedureTreeBuilder(ProcedureLoader l) {
		loader = l;
	}
	@Override
	protected Object[] childrenOf(Object object) { 
		Object[] subItems = null;
		if(object instanceof UseCase2) subItems = NotificationPanel.toElementArray(((UseCase2) object).getElements( false));
		else if(object instanceof DocumentationItem) subItems = NotificationPanel.toElementArray(asProcedure(object).getElements(false));
		return subItems;
	}
	@Override
	protected String idOf(Object object) {
		// Reached only when selected ids are given. The object must be a DocumentationItem, or the
		// cast fails.
		return asProcedure(object).getId();
	}
	private DocumentationItem asProcedure(Object object) {
		return (DocumentationItem) object;
	}
	@Override
	protected int typeOf(Object object) {
		return 0;
	}

	@Override
	protected String titleOf(Object object) {
        return NotificationPanel.describeElement((ModelElement3) object);
	}

}
