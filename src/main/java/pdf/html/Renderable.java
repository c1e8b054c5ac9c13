package pdf.html;

/**
 * Renderable is a component that can be written to PDF file. Each type of 
 * renderable element must determine how to render itself.
 */
public interface Renderable{
	/**
	 * Renders this component to the given pdf representation.
	 * @param pdfObj pdf comonent to render to
	 */
	public void render(final Object pdfObj);
}
