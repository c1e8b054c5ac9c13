package app.model.merge;

/**
 * Item whose content is a fixed object instead of a model definition.
 */
class ConstantSlot extends ModelItem
{
	private Object value;
	final LogicalViewMerger scope;
	
	/**
	 * The content is this fixed value, not a model definition, so it has no checksum or name from
	 * a primary.
	 */
	public ConstantSlot(LogicalViewMerger scope2, Object val, CompositeElement parent)
	{
		super(scope2, parent);
		this.scope = scope2;
		this.value = val;
	}

	@Override
	public Object getContent()
	{
		return value;
	}


}
