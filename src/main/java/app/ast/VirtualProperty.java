package app.ast;

import app.ast2.TargetedAstNode;
import app.binding2.AccessorInfo;

/**
 * A property an interface declares through its accessors alone: the getter and the setter of one
 * name, each with its method node, and no field.
 */
public class VirtualProperty {

	private AccessorInfo getter;
	private TargetedAstNode getterNode;
	private AccessorInfo setter;
	private TargetedAstNode setterNode;

	/**
	 * Takes the accessor into its slot; false when the slot holds an accessor already or the
	 * method is neither a getter nor a setter.
	 */
	public boolean add(AccessorInfo info, TargetedAstNode node) {
		if (info.isGetter() && getter == null) {
			getter = info;
			getterNode = node;
			return true;
		}
		if (info.isSetter() && setter == null) {
			setter = info;
			setterNode = node;
			return true;
		}
		return false;
	}

	/** The property's name, as its accessors give it. */
	public String getName() {
		return getter != null ? getter.getProperty() : setter != null ? setter.getProperty() : null;
	}

	public AccessorInfo getGetter() {
		return getter;
	}

	public TargetedAstNode getGetterNode() {
		return getterNode;
	}

	public AccessorInfo getSetter() {
		return setter;
	}

	public TargetedAstNode getSetterNode() {
		return setterNode;
	}
}
