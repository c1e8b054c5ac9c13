/*
 * Orders XML elements by their positions under the first element's parent node, as the difference
 * of the two indexes. Any failure, such as an argument that is not an XmlElement, is logged and
 * the pair counts as equal (0).
 */
package docx.html;

import java.util.Comparator;

import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlNode;

class ElementOrderComparator implements Comparator
{
	final DocxToHtmlConverter owner;
	
	ElementOrderComparator(DocxToHtmlConverter owner)
	{
		super();
		this.owner = owner;
	}

	public int compare(Object arg0, Object arg1)
	{
		int result = 0;
		try
		{
			XmlElement element0 = (XmlElement) arg0;
			XmlElement element1 = (XmlElement) arg1;
			XmlNode parent = element0.getParentNode();
			result = 
				parent.indexOf(element0) - parent.indexOf(element1);
		}
		catch (Exception e)
		{
			Logger.logError(e);
		}
		return result;
	}
}
