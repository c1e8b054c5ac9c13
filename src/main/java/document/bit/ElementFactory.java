/*
 * Abstract source of ElementList content, chosen by a tag and context.
 */
package document.bit;

public abstract class ElementFactory {
	
	public abstract ElementList createElement(String tag,Object context);

}
