package app.ejb5;

import app.ast.FormalParameterNode;
import app.mapping4.ActionKind;
import app.mapping4.ParameterMapping;
import app.model11.ItemNode;
import app.comment.ParseTreeEditor;
import app.symbol.FieldSymbol;
import app.signature.TypeReference;

/**
 * The base delegate is null, so every delegate-backed member is overridden here to use the
 * ItemNode.
 */
public abstract class EjbPropertyParameterBase extends EjbParameterBase
{
	private ItemNode delegate;

	public EjbPropertyParameterBase(ItemNode aDelegate)
	{
		super(null);
		delegate = aDelegate;
	}

	@Override
	public String getName()
	{
		String ret = null;
		ValueHolder vh = getValueHolder();
		
		if (vh == null)
			ret = delegate.getName();
		else
		{
			// When a holder exists, its value must be a FormalParameterNode, and the name is taken from that
			// node's text; any other value type throws ClassCastException.
			FormalParameterNode aNode = (FormalParameterNode)vh.getValue();
			ret = new ParseTreeEditor().getText(aNode);
		}
		return ret;
	}

	@Override
	public ParameterMapping getParameterMapping()
	{
		return new FieldSymbol(this);
	}

	/** The parameter's node in the interface's source: its value holder's value; null without a holder. */
	public Object getNode()
	{
		ValueHolder vh = getValueHolder();
		return vh == null ? null : vh.getValue();
	}

	public ItemNode getItemNode()
	{
		return delegate;
	}

	@Override
	public TypeReference getType()
	{
		return delegate.getType();
	}

	@Override
	public int getIndex()
	{
		// A setter has a single parameter, so its index is always 0.
		return 0;
	}
	
	@Override
	protected final ActionKind getElementKind()
	{
		return delegate.getMapping().getActionKind();
	}

}
