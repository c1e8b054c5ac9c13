/*
 * Context callback that empties the AnchorPlacement cache given at construction whenever handle
 * runs.
 */
package app.diagram12;

import app.layout.AnchorPlacement;

public class CacheResetListener implements ContextCallback
{
	private AnchorPlacement cache;

	public CacheResetListener(AnchorPlacement cache)
	{
		this.cache = cache;
	}

	public void handle(DiagramContext context)
	{
		cache.clear();
	}
}
