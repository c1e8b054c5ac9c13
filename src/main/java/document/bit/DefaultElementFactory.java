/*
 * Factory that produces no content; createElement returns null for every tag.
 */
package document.bit;

public class DefaultElementFactory extends ElementFactory{

	@Override
	public ElementList createElement(String tag,Object context) {
		return null;
	}

}
