package app.symbol;

import app.signature.TypeReference;
import app.ejb5.EjbPropertyParameterBase;
import app.ast.FormalParameterNode;
import app.ast2.SimpleNode;
import app.comment.ParseTreeEditor;
import app.mapping.impl.Parameter2;
import app.model11.ItemNode;
import app.mapping4.AttributeMapping;

/**
 * Parameter view of a property parameter, read through a ParseTreeEditor.
 */
public class FieldSymbol 
extends Parameter2 {
	private ParseTreeEditor nameTable = 
		new ParseTreeEditor();
	private FormalParameterNode node; 
	private TypeReference owner;

	/**
	 * The owner is the feature of the attribute's mapping, or the attribute's 
	 * declared feature if it has no mapping.
	 */
	public FieldSymbol(EjbPropertyParameterBase parameter) {
		super(null);
		// The parameter's node must be a FormalParameterNode, or the cast fails.
		node = (FormalParameterNode)parameter.getNode();
		ItemNode attr = parameter.getItemNode();
		AttributeMapping map = attr.getMapping();
		// A mapping's feature takes precedence over the declared feature, as in MethodSymbol.
		owner = (map != null) ? map.getFeature() : attr.getFeature();
	}

	@Override
	public String getName() {
		return nameTable.getText(node);
	}

	@Override
	public TypeReference getFeature() {
		return owner;
	}

	public int getChildCount() {
		return nameTable.countChildren((SimpleNode) node);
	}

	@Override
	public int getFlags() {
		return nameTable.countElements(node);
	}
}
