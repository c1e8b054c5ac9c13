/*
 * Wraps a ReviewItem as a top-level artifact node. Names, groups, aliases and change items come
 * from the item, and members are wrapped through WrapperFactory into a SymbolWrapper array.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app.diff.ChangeState;
import app.diff.DetailGroup;
import app.model.ReviewItem;

public class TypeDeclWrapper extends ArtifactWrapper<ReviewItem> {
	public TypeDeclWrapper(ReviewItem value) {
		super(value);
	}

	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}

	/**
	 * Each call wraps the members again, so repeated calls return new wrapper objects. Every
	 * member must wrap to a SymbolWrapper, or storing it in the array throws ArrayStoreException.
	 */
	@Override
	public SymbolWrapper[] getMembers() {
		WrapperFactory factory = WrapperFactory.getInstance();
		return factory.wrapAll(getValue().getMembers(), new TypeArrayFactory(this));
	}

	@Override
	public String getTypeName() {
		return getValue().getTypeName();
	}

	@Override
	public String getDisplayName() {
		return getValue().getDisplayName();
	}

	@Override
	public String getFullName() {
		return getValue().getFullName();
	}

	/**
	 * With no enclosing node, findElement uses its top-level lookup and getChangeKind passes a
	 * null parent name.
	 */
	@Override
	public NodeWrapper getEnclosing() {
		return null;
	}
	
	public ChangesRoot getDefaultNode() {
		return null;
	}	

	/**
	 * No model property locates this node.
	 */
	@Override
	public ModelProperty getLocation() {
		return null;
	}

	@Override
	public DetailGroup[] getAttributes() {
		return getValue().getGroups();
	}	

	@Override
	public String[] getAliases() {
		return getValue().getAliases();
	}	
}
