/*
 * Leaf view node for any object. It is named by the object's toString and has no type or path.
 */
package app.model.merge;

class ObjectNode extends ViewNode{

	private Object value;

	public ObjectNode(ViewBuilder owner, Object value, ParentNode pnode) {
		super(owner,pnode);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public String getDisplayName() {
		return value==null?null:value.toString();
	}

	public String getType() {
		return null;
	}

	public String getPath() {
		return null;
	}

	public String getName() {
		return getDisplayName();
	}

	/**
	 * The id is the value's hash code as text, or an empty string for a null value, so values with
	 * equal hash codes share an id.
	 */
	public String getId() {
		return value==null?"":(""+value.hashCode());
	}
}
