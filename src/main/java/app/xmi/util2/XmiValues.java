package app.xmi.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.melvobex.XmiFormatUtils;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;
import io.uml.xmi.UmlXmiTags;

/**
 * A utility class for accessing the XMI element values.
 */
public class XmiValues implements UmlXmiTags {
	
    /**
	 * Returns the value of an element as text. This could be the value specified in the
	 * <tt>body</tt> attribute or any kind of other contents. This method also coalesces
	 * the content of the value elements for literal values (string, integer).
	 * 
	 * @param element			the XML element to be parsed
	 * @param defaultValue		the default value to be returned if the value cannot be extracted
	 * 
	 * @return the text value of the element (if available); otherwise, returns the
	 * default value
	 */
	public static String getTextValue(final XmlElement element, final String defaultValue) {
		// Separates multi-part bodies with the platform line separator, for example "\n" on Unix.
		return getTextValueWithSeparator(element, defaultValue, System.getProperty("line.separator"));
	}
	
	/**
	 * Returns the value of an element as text. This could be the value specified in the
	 * <tt>body</tt> attribute or any kind of other contents. This method also coalesces
	 * the content of the value elements for literal values (string, integer). This method
	 * also supports the composition of values specified on multiple lines.
	 * 
	 * @param element			the XML element to be parsed
	 * @param defaultValue		the default value to be returned if the value cannot be extracted
	 * @param separator			the String that can be used to separate multiple values (if the
	 * content is spread over several lines)
	 * 
	 * @return the text value of the element (if available); otherwise, returns the
	 * default value
	 */
	public static String getTextValueWithSeparator(final XmlElement element, final String defaultValue, final String separator) {
		String text = null;
		String type = element.getAttribute("xmi:type", (String) null);
		
		if ("uml:OpaqueExpression".equals(type)) {
			text = element.getAttribute("body", (String) null);
			
			if (text == null) {
				Iterator iterator = element.getChildren("body");
				
				if (iterator != null) {
					while(iterator.hasNext()) {
						String contentValue = XmiFormatUtils.textOf((XmlElement) iterator.next());
						
						if (contentValue != null) {
							if (text == null) {
								text = contentValue;
							} else {
								// Parts are joined in document order, and null parts are skipped,
								// so bodies "a", null, "b" with "; " give "a; b".
								text += (separator + contentValue);
							}
						}
					}
				}
			}
		} else if ("uml:LiteralString".equals(type) || "uml:LiteralInteger".equals(type)) {
			// Integer literals default to "0" and map the maximum integer value to "*".
			boolean zeroOnDefault = "uml:LiteralInteger".equals(type);
			String zero = zeroOnDefault ? "0" : null;
			
			if (element.hasAttribute("value")) {
				// An empty value attribute is not replaced by the default; the zero default
				// applies only when the attribute is missing.
				text = element.getAttribute("value", zero);
			} else if (element.hasChild("value") && element.getChild("value", 0).childCount() > 0) {
				text = element.getChild("value", 0).childAt(0).getText();
			} else if (element.childCount() > 0) {
				text = element.childAt(0).getText();
			} else {
				text = zero;
			}
			
			// Integer.MAX_VALUE is read as unlimited, so "2147483647" becomes "*"; string literals
			// are never rewritten.
			if (zeroOnDefault && String.valueOf(Integer.MAX_VALUE).equals(text)) {
				text = "*";
			}
		} else {
			// Sources are tried in a fixed order: value attribute, value child, body attribute,
			// body child, then the first child.
			if (element.hasAttribute("value")) {
				text = element.getAttribute("value", (String) null);
			} else if (element.hasChild("value") && element.getChild("value", 0).childCount() > 0) {
				text = element.getChild("value", 0).childAt(0).getText();
			} else if (element.hasAttribute("body")) {
				// The value may also be defined via the "body" attribute.
				text = element.getAttribute("body", (String) null);
			} else if (element.hasChild("body") && element.getChild("body", 0).childCount() > 0) {
				text = element.getChild("body", 0).childAt(0).getText();
			} else if (element.childCount() > 0) {
				text = element.childAt(0).getText();
			}
		}
		
		// The default is returned only when no source produced text; an empty string is still
		// returned as-is.
		return (text != null) ? text : defaultValue;
	}
	
	/**
	 * Returns the language used by the element as text. This applies only to opaque
	 * expressions.
	 * 
	 * @param element			the XML element to be parsed
	 * @param defaultValue		the default value to be returned if the value cannot be extracted
	 * @param separator			the String that can be used to separate multiple values (if the
	 * content is spread over several lines)
	 * 
	 * @return the text value of the element (if available); otherwise, returns the
	 * default value
	 */
	public static String getLanguageText(final XmlElement element, final String defaultValue, final String separator) {
		// Only opaque expressions have languages; every other type returns the default.
		String text = null;
		String type = element.getAttribute("xmi:type", (String) null);
		
		if ("uml:OpaqueExpression".equals(type)) {
			Iterator iterator = element.getChildren("language");
			
			if (iterator != null) {
				while(iterator.hasNext()) {
					String contentValue = XmiFormatUtils.textOf((XmlElement) iterator.next());
					
					if (contentValue != null) {
						if (text == null) {
							text = contentValue;
						} else {
							text += (separator + contentValue);
						}
					}
				}
			}
		}
		
		return (text != null) ? text : defaultValue;
	}
	
	/**
	 * Retrieves the tokens of the requested attribute. The specified attribute must
	 * follow the following format:
	 * 
	 * <pre>
	 * <ul>
	 * 		<li><tt>attribute_name="token1 token2 ..."</tt>
	 * </ul>
	 * </pre>
	 * 
	 * @param element			the xml element to be parsed
	 * @param attribute		the name of the attribute that contains the values
	 * 
	 * @return the string values found in the attribute. If there are no such values
	 * available, returns <tt>null</tt>
	 */
	public static String[] getTokenValues(final XmlElement element, final String attribute) {
		String elementValue = element.getAttribute(attribute, (String) null);
		
		// Check if any value exists.
		if (elementValue != null && elementValue.length() > 0) {
			// Check if more than one value was specified.
			StringTokenizer tokenizer = new StringTokenizer(elementValue);
		
			// Splits on StringTokenizer's default whitespace, so "a b  c" gives three tokens.
			if (tokenizer.countTokens() > 1) {
				Collection tokens = new ArrayList();
				
				while(tokenizer.hasMoreTokens()) {
					tokens.add(tokenizer.nextToken());
				}
				
				String[] values = new String[tokens.size()];
				tokens.toArray(values);
				
				return values;
			} else {
				String[] values = new String[1];
				// A single token keeps the raw attribute, surrounding whitespace included, so " a
				// " stays " a ", and a whitespace-only attribute gives one blank entry instead of
				// null.
				values[0] = elementValue;
				
				return values;
			}
		}
		
		return null;
	}

	/**
	 * Adds a child element with the XMI type and a reference for each enabled,
	 * exported element of the collection. Data types are skipped.
	 */
	public static void writeXmiTypes(XmlElement element, String tagName, ModelElementCollection collection, ModelElement3 owner, ExportContext context) {
		if (collection != null) {
			ModelElement3[] items = collection.toMetaModelElementArray();
			int count = (items == null) ? 0 : items.length;

			for(int i = 0; i < count; i++) {
				String celementName = null;
				ModelElement3 item = items[i];

				// Data types never get a child, even when exported.
				if (!(item instanceof DataType2)) {
					ModelElementExporter mappedItem = context.getExporter().lookup(item.getId());

					// Items whose exporter is missing, has no node, or is disabled are skipped, so
					// the children cover only the exported elements.
					if (mappedItem != null && mappedItem.getNode() != null && mappedItem.getEnabled()) {
						celementName = mappedItem.getNode().getAttribute("xmi:type", (String) null);
					}
				}

				if (celementName != null) {
					XmlElement child = element.createChild(tagName);

					child.setAttribute("xmi:type", celementName);
					context.writeReference(item, child, "href", owner);
				}
			}
		}
	}
}
