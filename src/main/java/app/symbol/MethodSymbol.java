package app.symbol;

import app.signature.TypeReference;
import app.ast.MemberDeclarationNode;
import app.ast2.SimpleNode;
import app.comment.DeclarationEditor;
import app.association.OperationElement;
import app.design.Attribute;
import app.ejb5.EjbPropertyMethodBase;
import app.mapping4.AttributeMapping;

/**
 * Method view of a property method whose owner is a feature, read through a DeclarationEditor.
 */
public class MethodSymbol 
extends OperationElement {
	private DeclarationEditor nameTable = 
		new DeclarationEditor();
	private TypeReference owner;
	private MemberDeclarationNode node;
	
	public MethodSymbol(EjbPropertyMethodBase method) {
		this(method, null);
	}

	/**
	 * Without an owner, the feature of the attribute's mapping is used, or the 
	 * attribute's declared feature if it has no mapping.
	 */
	public MethodSymbol(EjbPropertyMethodBase method, TypeReference owner) {
		// Nothing is passed to the parent. The name, type, parameters and modifiers all come from
		// the node.
		super(null);
		this.node = (MemberDeclarationNode)method.getNode();
		if (owner != null) {
			this.owner = owner;
		} else {
			// Without an explicit owner, the method must carry an attribute, or this throws.
			Attribute attr = method.getMethodAttribute();
			AttributeMapping map = attr.getMapping();
			// A mapping's feature takes precedence over the declared feature.
			this.owner = (map != null) ? map.getFeature() : attr.getDeclaredFeature();
		}
	}

	@Override
	public String getName() {
		return nameTable.getName(node);
	}

	@Override
	public TypeReference getOwner() {
		return owner;
	}

	@Override
	public String getTypeName() {
		return nameTable.getTypeName(node);
	}

	@Override
	public int getParamCount() {
		return nameTable.getParamCount((SimpleNode) node);
	}

	@Override
	public int getModifiers() {
		return nameTable.getModifiers(node);
	}
}
