package docx.html;

import app.xml.XmlElement;

/**
 * Anything that writes itself into a DOCX XML element.
 */
public interface XmlDecorator {
	/**     
	 * @param element Parent element
	 */
	public void decorate(XmlElement element);
}
