/*
 * Replaces the default renderer's title element with the one that ElementDetails.withProperties
 * builds from the context for "undirected".
 */
package app.report.routing;

import app.doc.tables.ElementDetails;
import app.report.export.ReportContext;
import app.report.layout.DefaultPageRenderer;

public class UndirectedRouting
	extends DefaultPageRenderer
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ElementDetails createTitleElement(ReportContext rctx)
	{
		return ElementDetails.withProperties(rctx, "undirected");
	}
}
