/*
 * Detaches an item's getter and setter from the source tree through the accessor generator, and
 * resets the item's mapping flags. Depending on the entry point, the item is then marked for
 * re-adding, or its declaration is removed from the tree as well.
 */
package app.binding2;

import app.association.AssociationMapping;
import app.ast2.MethodRef;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.comment.TreeEditor;
import app.mapping4.ActionKind;
import app.model11.ItemNode;

public class MethodCleaner {
	private AccessorGenerator releaser;

	public MethodCleaner(AccessorGenerator gen) {
		releaser = gen;
	}

	/**
	 * Leaves the item marked ADD, so its accessors are generated again.
	 */
	public void clean(ItemNode item) {
		releaseReferences(item);
		item.getElement().setKind(ActionKind.ADD);
	}

	private void releaseReferences(ItemNode item) {
		// Assumes the item's element is an association mapping and its extra data is a method
		// reference.
		AssociationMapping relMapping = (AssociationMapping) item.getElement();
		MethodRef accessRef = (MethodRef) item.getExtra();
		TargetedAstNode accessNode;
		accessNode = accessRef.getGetter();
		if (accessNode != null) {
			releaser.removeGetter( accessNode );
			// Clearing the reference after removal means a second call finds nothing and skips
			// this step.
			accessRef.setGetter( (TargetedAstNode) null );
			relMapping.setOwnedByProperty(false);
		}
		accessNode = accessRef.getSetter();
		if (accessNode != null) {
			releaser.removeSetter( accessNode );
			accessRef.setSetter( (TargetedAstNode) null );
			relMapping.setDerivedFlag(false);
		}
	}

	/** A changed item with no declaration has its accessors dropped and is written again. */
	public void addDetached(ItemNode item) {
		clean(item);
	}

	/** A changed unmanaged item loses its declaration and accessors. */
	public void addUnmanaged(ItemNode item) {
		cleanAndRemove(item);
	}

	/**
	 * Unlike clean, it leaves the element's action kind as it is, and it also detaches the
	 * declaration node and clears the item's value.
	 */
	public void cleanAndRemove(ItemNode item) {
		releaseReferences(item);
		SimpleNode member = (SimpleNode) item.getValue();
		if (member != null) {
			TreeEditor.getInstance().detach(member);
			item.setValue((Object) null);
		}
	}
}
