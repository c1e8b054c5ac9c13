package app.symbol;

import app.signature.TypeReference;
import app.ejb5.EjbPropertyParameterBase;
import app.ast.ParameterNode;
import app.ast2.SimpleNode;
import app.comment.ParseTreeEditor;
import app.association.ParameterElement;
import app.design.Attribute;
import app.mapping4.AttributeMapping;

/**
 * Parameter view of a property parameter, read through a ParseTreeEditor.
 */
public class FieldSymbol 
extends ParameterElement {
	private ParseTreeEditor nameTable = 
		new ParseTreeEditor();
	private ParameterNode node; 
	private TypeReference owner;

	/**
	 * The owner is the feature of the attribute's mapping, or the attribute's 
	 * declared feature if it has no mapping.
	 */
	public FieldSymbol(EjbPropertyParameterBase parameter) {
		super(null);
		// The parameter's node must be a ParameterNode, or the cast fails.
		node = (ParameterNode)parameter.getNode();
		Attribute attr = parameter.getParameterAttribute();
		AttributeMapping map = attr.getMapping();
		// A mapping's feature takes precedence over the declared feature, as in MethodSymbol.
		owner = (map != null) ? map.getFeature() : attr.getDeclaredFeature();
	}

	@Override
	public String getName() {
		return nameTable.getText(node);
	}

	@Override
	public TypeReference getOwner() {
		return owner;
	}

	@Override
	public int getChildCount() {
		return nameTable.countChildren((SimpleNode) node);
	}

	@Override
	public int getModifiers() {
		return nameTable.countElements(node);
	}
}
