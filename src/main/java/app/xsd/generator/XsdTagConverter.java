/*
 * Rebuilds an XsdXmlElement tree from a template object's tagged values. A tag name without '@' is
 * a slash-separated element path whose value becomes element text; a name like path@attr sets an
 * attribute on that element. Element and attribute tags are checked by parsing a tiny XML snippet,
 * and tags that fail are reported as warnings through the object's factory and skipped.
 */
package app.xsd.generator;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.xsd.XsdModelFactory;
import com.vp.instantgenerator.xsd.XsdXmlElement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import app.codegen4.ObjectUtil;
import app.util.Logger;

public class XsdTagConverter {

	/**
	 * Must stay sorted in String.compareTo order, upper-case names first, because isBuiltInType
	 * uses a binary search.
	 */
	public final static String[] BUILT_IN_TYPES = { "ENTITIES", "ENTITY",
			"ID", "IDREF", "IDREFS", "NCName", "NMTOKEN", "NMTOKENS",
			"NOTATION", "Name", "QName", "anyURI", "base64Binary", "boolean",
			"byte", "date", "dateTime", "decimal", "double", "duration",
			"float", "gDay", "gMonth", "gMonthDay", "gYear", "gYearMonth",
			"hexBinary", "int", "integer", "language", "long",
			"negativeInteger", "nonNegativeInteger", "nonPositiveInteger",
			"normalizedString", "positiveInteger", "short", "string", "time",
			"token", "unsignedByte", "unsignedInt", "unsignedLong",
			"unsignedShort", };

	/**
	 * @return XsdXmlElement or null
	 */
	public static XsdXmlElement fromTaggedValues(TemplateObject originalClass) {
		return fromTaggedValuesWithPrefix(originalClass, null);
	}

	/**
	 * Walks the tags in iterator order; a null prefix takes every tag, otherwise only tag names
	 * starting with the prefix. Returns null only when the object has no tagged-value iterator;
	 * otherwise it returns the root, which may have no children.
	 */
	public static XsdXmlElement fromTaggedValuesWithPrefix(TemplateObject originalClass, String prefix){
		Iterator tagIte = originalClass.taggedValueIterator();
		if (tagIte != null) {
			XsdXmlElement root = new XsdXmlElement(null);

			String uuidBefore = null;
			XsdXmlElement nodeBefore = null;

			String uuidCurr = null;
			XsdXmlElement nodeCurr = null;

			while (tagIte.hasNext()) {
				TemplateTaggedValue tag = (TemplateTaggedValue) tagIte.next();

				String uuid = tag.getName();
				if(prefix==null || uuid.startsWith(prefix)){
					String value = "";

					uuidCurr = null;
					nodeCurr = null;

					ITemplateObject valueObj = tag.getValue();
					if (valueObj != null) {
						// value for tag, is should be model name. Tag name or
						// UUID is only UUID
						value = valueObj.getName();
					}

					// check to delete this tag, as a non-validate value
					boolean toDelete = false;
					// There are three cases: no '@' makes an element tag, an '@' before the last
					// character splits the name into path and attribute name, and a trailing '@'
					// matches neither branch, so that tag is neither stored nor warned about.
					int separateIndex = uuid.indexOf('@');
					if (separateIndex == -1) {
						if (!isValidElement(uuid, value)) {
							toDelete = true;
						} else {
							XsdXmlElement node = XsdTagConverter
									.getOrCreateElement(root, uuid);
							node.setValue(value);

							String doc = tag.getDocumentation();
							if (!ObjectUtil.isBlank(doc)) {
								node.setDocumentation(doc);
							}
						}
					} else if (separateIndex < uuid.length() - 1) {
						String elementPath = uuid.substring(0, separateIndex);
						String attrName = uuid.substring(separateIndex + 1);
						String attrValue = value;
						// Unqualified built-in names in type, ref or base get the xs prefix:
						// "string" becomes "xs:string", while "tns:string" and "MyType" stay as
						// they are.
						if (attrName.equals("type") || attrName.equals("ref")
								|| attrName.equals("base")) {
							if (attrValue.indexOf(":") == -1
									&& isBuiltInType(attrValue))
								attrValue = "xs:" + attrValue;
						}

						// valid tag
						if (!isValidAttribute(elementPath, attrName, attrValue)) {
							toDelete = true;
						} else {
							XsdXmlElement node = null;
							// Consecutive attribute tags on one path fill the same element until
							// an attribute repeats: "e@name"=A, "e@type"=int, "e@name"=B give one
							// element with name A and type xs:int, then a new element e with name
							// B.
							if (elementPath.equals(uuidBefore)
									&& nodeBefore != null
									&& nodeBefore.getAttribute(attrName) == null) {
								node = nodeBefore;
							} else {
								node = XsdTagConverter.getOrCreateElement(root,
										elementPath);
							}
							node.setAttribute(attrName, attrValue);

							uuidCurr = elementPath;
							nodeCurr = node;

							String doc = tag.getDocumentation();
							if (!ObjectUtil.isBlank(doc)) {
								node.setDocumentation(doc);
							}
						}
					}

					if (toDelete) {
						XsdModelFactory factory = (XsdModelFactory) tag
								.getFactory();
						String messageF = "Ignore invalid tagged value: "
								+ factory.toDisplayText(tag) + ", " + value;
						originalClass
								.getFactory()
								.notifyWarningOccurred(messageF, tag,
										new Throwable(messageF));
					} else {
						// Only valid tags update the previous-node tracking; an element tag clears
						// it, so the next attribute tag starts a new element.
						uuidBefore = uuidCurr;
						nodeBefore = nodeCurr;
					}
				}
			}
			return root;
		}

		return null;
	}

	public static boolean isBuiltInType(String type) {
		return Arrays.binarySearch(BUILT_IN_TYPES, type) >= 0;
	}

	/**
	 * An empty or blank path returns the root itself. Intermediate segments reuse an existing
	 * child of that name, but the last segment always gets a new child, so "a/b" twice yields one
	 * a holding two b elements.
	 */
	public static XsdXmlElement getOrCreateElement(XsdXmlElement root,
			String uuid) {
		if (uuid.trim().equals(""))
			return root;

		String[] nodeUuids = uuid.split("/");

		XsdXmlElement currentNode = root;
		int size = nodeUuids.length;
		for (int i = 0; i < nodeUuids.length; i++) {
			XsdXmlElement newNode = currentNode.getChild(nodeUuids[i]);
			if (newNode == null || i == size - 1) {
				newNode = new XsdXmlElement(nodeUuids[i]);
				currentNode.addChild(newNode);
			}
			currentNode = newNode;
		}

		return currentNode;
	}

	/**
	 * The value goes in unescaped, so text such as "a<b" or "x&y" fails to parse and the tag is
	 * treated as invalid; isValidAttribute does the same with the value placed inside quotes.
	 */
	private static boolean isValidElement(String uuid, String value) {
		String uuid_local_name = getLocalName(uuid);
		String xmlHeader = "<" + uuid_local_name + ">" + value + "</"
				+ uuid_local_name + ">";

		return isValidXml(xmlHeader);
	}

	private static boolean isValidAttribute(String uuid, String name,
			String value) {
		String uuid_local_name = getLocalName(uuid);
		String xmlHeader = "<" + uuid_local_name + " " + name + "=\"" + value
				+ "\" ></" + uuid_local_name + ">";

		return isValidXml(xmlHeader);
	}

	/**
	 * Returns the last path segment, used as the snippet's element name; an empty or null path
	 * uses the fixed name Testing.
	 */
	private static String getLocalName(String uuid) {
		if (uuid == null || "".equals(uuid))
			return "Testing";
		int index = uuid.lastIndexOf('/');
		if (index != -1) {
			return uuid.substring(index + 1);
		} else
			return uuid;
	}

	/**
	 * Any parse failure or other Throwable counts as invalid and is only logged at debug level.
	 * getBytes uses UTF-8, the parser's default encoding.
	 */
	private static boolean isValidXml(String xmlHeader) {
		try {
			InputStream  input   = new ByteArrayInputStream(xmlHeader.getBytes("UTF-8"));
			DocumentBuilderFactory dbf   = DocumentBuilderFactory.newInstance();
			// the text comes from the model, so it must not declare a DTD or external entities
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc   = dbf.newDocumentBuilder().parse(input);
			if(doc!=null)
				return true;
			else
				return false;
		} catch (Throwable e) {
			Logger.debug("checkXmlValid fail Xml " + xmlHeader);
			return false;
		}
	}
}
