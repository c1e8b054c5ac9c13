/*
 * Shared string constants; NONE equals the descriptionKey value for which WireframeDocumentation
 * writes no description paragraph.
 */
package app.docs.table;

public interface DiagramConstants {

	public String DIAGRAM = "diagram";
	public String DESCRIPTION = "description";
	public String SELECT_SHAPE = "selectShape";
	public String ELEMENTS = "elements";
	public String PAGE_TITLE_TEXT = "pageTitleText";
	public String NONE = "none";

}
