/*
 * Renderer persister for gradient snapshots that contributes only the EmptyRender tag name; its
 * writeTo and readFrom store and restore no values.
 */
package app.persistence;

import app.paint.GradientSnapshot;

public class EmptyRenderPersistence extends RendererPersister
{
	private final static String EMPTY_RENDER_TAG = "EmptyRender";

	public EmptyRenderPersistence(GradientSnapshot aSnapshot)
	{
	}

	@Override
	public String getTagName()
	{
		return EMPTY_RENDER_TAG;
	}

	@Override
	protected void writeTo(PersistenceNode node, TempImageStore aTempImageStore)
	{
	}

	@Override
	protected void readFrom(PersistenceNode node, TempImageStore aTempImageStore)
	{
	}
}
