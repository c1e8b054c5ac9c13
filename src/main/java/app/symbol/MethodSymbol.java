/*
 * Presents a property method's declaration node as an Operation2. Its name, type name, parameter
 * count and modifiers are read from the node through a DeclarationEditor, while the feature is the
 * owner fixed at construction.
 */
package app.symbol;

import app.signature.TypeReference;
import app.ast2.MemberNode;
import app.ast2.SimpleNode;
import app.comment.DeclarationEditor;
import app.mapping.impl.Operation2;
import app.model11.ItemNode;
import app.ejb5.EjbPropertyMethodBase;
import app.mapping4.AttributeMapping;

public class MethodSymbol 
extends Operation2 {
	private DeclarationEditor nameTable = 
		new DeclarationEditor();
	private TypeReference owner;
	private MemberNode node;
	
	/**
	 * Passes a null owner, so the attribute's mapping feature, or failing that its declared
	 * feature, becomes the owner.
	 */
	public MethodSymbol(EjbPropertyMethodBase method) {
		this(method, null);
	}

	/**
	 * Without an owner, the feature of the attribute's mapping is used, or the 
	 * attribute's declared feature if it has no mapping.
	 */
	public MethodSymbol(EjbPropertyMethodBase method, TypeReference owner) {
		super(null);
		// The declaration node must be a MemberNode, or this cast throws ClassCastException.
		this.node = (MemberNode)method.getDeclarationNode();
		if (owner != null) {
			this.owner = owner;
		} else {
			ItemNode attr = method.getItemNode();
			AttributeMapping map = attr.getMapping();
			this.owner = (map != null) ? map.getFeature() : attr.getFeature();
		}
	}

	@Override
	public String getName() {
		return nameTable.getName(node);
	}

	@Override
	public TypeReference getFeature() {
		return owner;
	}

	@Override
	public String getTypeName() {
		return nameTable.getTypeName(node);
	}

	public int getParamCount() {
		return nameTable.getParamCount((SimpleNode) node);
	}

	@Override
	public int getFlags() {
		return nameTable.getModifiers(node);
	}
}
