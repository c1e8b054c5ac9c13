/*
 * Persists a solid paint style as a single color under the ColorRender tag, using the writeTo and
 * readFrom hooks of the renderer persister base.
 */
package app.persistence;

import app.paint.PaintStyle;

public class ColorRenderPersistence extends RendererPersister
{
	private final static String COLOR_RENDER_TAG = "ColorRender";
	private final static String COLOR_TAG = "Color";

	private final PaintStyle colorRender;

	public ColorRenderPersistence(PaintStyle p)
	{
		colorRender = p;
	}

	@Override
	public String getTagName()
	{
		return COLOR_RENDER_TAG;
	}

	@Override
	protected void writeTo(PersistenceNode theNode, TempImageStore aTempImageStore)
	{
		theNode.setColor(COLOR_TAG, colorRender.getColor());
	}

	@Override
	protected void readFrom(PersistenceNode theNode, TempImageStore aTempImageStore)
	{
		colorRender.setColor(theNode.getColor(COLOR_TAG));
	}
}
