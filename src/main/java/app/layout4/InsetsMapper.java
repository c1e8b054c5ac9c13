package app.layout4;

import java.awt.Insets;

import app.graph.ValueGetter;
import app.util.ValueMapper;

/**
 * Rotates the insets provided by a wrapped table according to the
 * orientation of its owner.
 */
class InsetsMapper extends ValueMapper
{
	ValueGetter table;
	private final OrientedLayouter owner;

	InsetsMapper(OrientedLayouter owner, ValueGetter table)
	{
		this.owner = owner;
		this.table = table;
	}

	/**
	 * Values that are not Insets pass through unchanged, including null.
	 */
	public Object getObject(Object key)
	{
		Object obj = table.getObject(key);
		if (obj instanceof Insets)
			obj = owner.rotateInsets((Insets) obj);
		return obj;
	}
}
