package svg.paint;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class CssStyleSheet extends SvgElement {


	private Hashtable styles = null;


	public CssStyleSheet (Element me, SvgElement parent) {

		super(me,parent);

		styles = new Hashtable();

		//read the CDATA section within the style tags

		String css = null;

		NodeList children = me.getChildNodes();

		boolean gotCDATA = false;

		// Children are read first to last, so several sections are joined in document
		// order.
		for (int i = 0; i < children.getLength(); ++i){
			if (children.item(i) instanceof CDATASection) {

				gotCDATA = true;
				String value = ((CDATASection)children.item(i)).getData();
				if (value != null) {
					if (css == null) {
						css = value;
					}
					else {
						css += " " + value;
					}
				}
			}

		}

		// Plain text children are used only when no CDATA section exists.
		if (!gotCDATA) {
			String value;
			for (int i = 0; i < children.getLength(); ++i){
				if (children.item(i) instanceof Text) {

					value = ((Text)children.item(i)).getData();
					if (value != null) {
						if (css == null) {
							css = value;
						}
						else {
							css += " " + value;
						}
					}
				}

			}
		}

		// An element with no text or CDATA children yields an empty sheet.
		css = (css == null) ? "" : css.trim();

		//now parse the CSS 
		Pattern regExBlock = Pattern.compile("([^\\{]+)\\{([^\\}]+)\\}");
		Matcher mBlock = regExBlock.matcher(css);

		while (mBlock.find()) {
			styles.put(
					mBlock.group(1).trim(), //selector
					mBlock.group(2).trim()  //style
			);
		}
	}


	public CssStyleSheet (SvgElement parent) {

		super(parent);

	}


	public boolean applyToElement (Element me) {
		return this.applyClassStyles(me);
	}

	public boolean applyClassStyles (Element me) {

		boolean gotClass = false;

		Element elementNode = me;

		Vector classes = new Vector();

		// The trailing space lets the pattern capture the last class name.
		String theclass = elementNode.getAttribute("class").trim() + " ";


		Pattern regex = Pattern.compile("([\\S]+)\\s");

		Matcher m = regex.matcher(theclass);

		StringBuffer styleString = new StringBuffer("");

		while(m.find())
		{
			classes.add(m.group(1));
		}

		String elementName = null;

		for (int i = 0; i < classes.size(); i++) {

			if (styleString.length() > 0 && styleString.charAt(styleString.length()-1) != ';') {
				styleString.append(';');
			}

			// An element-qualified selector such as rect.a wins over .a for the same class.
			elementName = elementNode.getNodeName().trim()+"."+((String)classes.elementAt(i)).trim();

			if (styles.containsKey(elementName)) {
				// Declarations are appended with a semicolon separator when the previous block
				// lacks a trailing one.
				styleString.append((String)styles.get(elementName));
				gotClass = true;
			}
			else {
				elementName = "."+((String)classes.elementAt(i)).trim();

				if (styles.containsKey(elementName)) {
					styleString.append((String)styles.get(elementName));
					gotClass = true;
				}

			}

		}

		//check if the element already has an explicit style attribute
		if (me.getAttribute("style").equals("") && !styleString.toString().equals("")) {
			//set the style into the elementNode
			elementNode.setAttribute("style",styleString.toString().trim());
		}

		

		return gotClass;

	}


	public Hashtable getStyles() {
		return styles;
	}


	public void setStyles(Hashtable styles) {
		this.styles = styles;
	}


}
