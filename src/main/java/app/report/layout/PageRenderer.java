package app.report.layout;

import app.htmlelement.Container2;
import app.model.ModelElement3;
import app.report.export.ReportContext;

/** Handler to render element description for a page. */
public interface PageRenderer {

	/**
	 * Appends the page for element into target; implementations are shared and reused across
	 * elements.
	 */
	void render(Container2 target, ModelElement3 element, ReportContext context);

}
