/*
 * Shared base for the query classes that maps the removal and default-export callbacks onto the
 * subclass's onExport.
 */
package app.query;

import app.codegen5.CodeGenerator;
import app.talmeza.GenerateItem;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;

public abstract class QueryBase implements CodeGenerator {

	@Override
	public void onRemoveFlagged(GenerateItem node, boolean flagged) {
		ElementNode child = node.getGenerateOwner();
		if (child != null) {
			NodeHolder root = child.getOwnerHolder();
			if (root != null) {
				// onExport runs before the item takes its holder's meta element; nothing happens
				// if the owner node or its holder is null.
				onExport(root, child, flagged);
				node.setMetaElement(root.getMetaElement());
			}
		}
	}

	@Override
	public void onRemove(GenerateItem node) {
		onRemoveFlagged(node, false);
	}

	@Override
	public void onExportDefault(NodeHolder parent, ElementNode node) {
		onExport(parent, node, false);
	}

}
