package app.htmlelement;

/**
 * Implemented by classes that support styles that are outside of the CSS.
 */
public interface StyleSettable
{

	/**
	 * Inline CSS written as the style attribute, used next to the class.
	 */
	public void setStyle(String style);

}
