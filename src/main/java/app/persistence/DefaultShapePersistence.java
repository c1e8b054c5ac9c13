/*
 * Persists a generic shape through the transformed-shape persister, after casting it to
 * TransformableShape.
 */
package app.persistence;

import app.shape.Shape2;

public class DefaultShapePersistence extends TransformedShapePersister
{
	public DefaultShapePersistence(Shape2 p)
	{
		super((app.transform.TransformableShape) p);
	}
}
