/*
 * Singleton that picks the renderer persister for a paint by testing its runtime class in a fixed
 * order: paint style, linear gradient, radial gradient, texture, then gradient snapshot. The first
 * match wins, so a class that is more than one of these types gets the earliest persister in that
 * order. Anything else is logged and gives null. This includes null input, because instanceof is
 * false for null.
 */
package app.persistence;

import app.paint.GradientSnapshot;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.gradient.RadialGradient;
import app.render.TextureRender;
import app.util.Logger;

public class FillRenderPersistenceFactory
{
	private static FillRenderPersistenceFactory instance = new FillRenderPersistenceFactory();

	public static FillRenderPersistenceFactory getInstance()
	{
		return instance;
	}

	public RendererPersister createFillRender(Paint2 aRenderer)
	{
		RendererPersister renderPersister = null;
		if (aRenderer instanceof PaintStyle)
		{
			renderPersister = new ColorRenderPersistence((PaintStyle) aRenderer);
		}
		else if (aRenderer instanceof LinearGradientPaint2)
		{
			renderPersister = new LinearGradientPersister((LinearGradientPaint2) aRenderer);
		}
		else if (aRenderer instanceof RadialGradient)
		{
			renderPersister = new RadialGradientPersistence((RadialGradient) aRenderer);
		}
		else if (aRenderer instanceof TextureRender)
		{
			renderPersister = new TexturePaintPersistence((TextureRender) aRenderer);
		}
		else if (aRenderer instanceof GradientSnapshot)
		{
			renderPersister = new EmptyRenderPersistence((GradientSnapshot) aRenderer);
		}
		else
			Logger.error("no VPFillFormatRenderPersistence :" + aRenderer);

		return renderPersister;
	}
}
