/*
 * Reads values from XMI nodes, accepting both the colon-style attribute names and the older
 * dot-style ones, such as xmi:value and xmi.value, and likewise for id and idref. Methods that
 * take a tag first find the first child with that name and return the default when it is missing.
 * The value readers then try the colon name before the dot name. The property readers find entries
 * under a properties child, and readExtension accepts either form of the extension tag.
 */
package xmi.util;

import app.xml.XmlElement;

public class XmiUtil {

	public static String readString(XmlElement node, String tag,
			String defaultValue) {
		XmlElement obj = node.findChild(tag, 0);

		if (obj != null) {
			return readValue(obj, defaultValue);
		}

		return defaultValue;
	}

	public static String readValue(XmlElement node, String defaultValue) {
		return readStringWithFallback(node, defaultValue, "xmi:value",
				"xmi.value");
	}

	public static String readId(XmlElement node, String defaultValue) {
		return readStringWithFallback(node, defaultValue, "xmi:id", "xmi.id");
	}

	public static String readIdRef(XmlElement node, String defaultValue) {
		return readStringWithFallback(node, defaultValue, "xmi:idref",
				"xmi.idref");
	}

	private static String readStringWithFallback(XmlElement node,
			String defaultValue, String xmi, String oldSchemaXmi) {
		// The colon form wins when both attributes exist; the dot form is read only when the first
		// is absent.
		String temp = node.getAttribute(xmi, null);
		if (temp == null) {
			temp = node.getAttribute(oldSchemaXmi, null);
		}

		if (temp == null) {
			return defaultValue;
		}

		return temp;
	}

	public static int readInt(XmlElement node, String tag, int defaultValue) {
		XmlElement obj = node.findChild(tag, 0);

		if (obj != null) {
			return readIntValue(obj, defaultValue);
		}

		return defaultValue;
	}

	public static int readIntValue(XmlElement node, int defaultValue) {
		return readIntWithFallback(node, defaultValue, "xmi:value", "xmi.value");
	}

	private static int readIntWithFallback(XmlElement node, int defaultValue,
			String xmi, String oldSchemaXmi) {
		int temp = node.getIntAttribute(xmi, defaultValue);
		// The fallback runs whenever the first read equals defaultValue, which also happens when
		// xmi:value is present and holds that number. For example, with default 0, xmi:value="0"
		// and xmi.value="5", the result is 5.
		if (temp == defaultValue) {
			temp = node.getIntAttribute(oldSchemaXmi, defaultValue);
		}

		return temp;
	}

	public static boolean readBoolean(XmlElement node, String tag,
			boolean defaultValue) {
		XmlElement obj = node.findChild(tag, 0);

		if (obj != null) {
			return readBooleanValue(obj, defaultValue);
		}

		return defaultValue;
	}

	public static boolean readBooleanValue(XmlElement node, boolean defaultValue) {
		return readBooleanWithFallback(node, defaultValue, "xmi:value",
				"xmi.value");
	}

	private static boolean readBooleanWithFallback(XmlElement node,
			boolean defaultValue, String xmi, String oldSchemaXmi) {
		boolean temp = node.getBooleanAttribute(xmi, defaultValue);
		// Booleans follow the same rule: a first result equal to the default, whether the
		// attribute is present or not, sends the read to the dot-style attribute.
		if (temp == defaultValue) {
			temp = node.getBooleanAttribute(oldSchemaXmi, defaultValue);
		}

		return temp;
	}

	/**
	 * Reads the value of a diagram element property, as the exporter writes it: a child named
	 * "a" and the property name, under the node's "properties" child (or the node itself), with a
	 * value attribute. defaultValue when there is none.
	 */
	public static String readProperty(XmlElement node, String name, String defaultValue) {
		XmlElement property = findProperty(node, name);
		// A property that is found but has no value attribute also yields defaultValue.
		return property == null ? defaultValue : property.getAttribute("value", defaultValue);
	}

	public static int readProperty(XmlElement node, String name, int defaultValue) {
		XmlElement property = findProperty(node, name);
		return property == null ? defaultValue : property.getIntAttribute("value", defaultValue);
	}

	public static float readProperty(XmlElement node, String name, float defaultValue) {
		XmlElement property = findProperty(node, name);
		return property == null ? defaultValue : property.getFloatAttribute("value", defaultValue);
	}

	private static XmlElement findProperty(XmlElement node, String name) {
		XmlElement properties = node.findChild("properties", 0);
		// For the name 'width', the child looked up is 'awidth'.
		return (properties != null ? properties : node).findChild("a" + name, 0);
	}

	public static XmlElement readExtension(XmlElement parent) {
		// Returns null when the parent has neither an xmi:Extension nor an XMI.extension child;
		// the colon form is checked first.
		XmlElement node = parent.findChild("xmi:Extension", 0);
		if (node == null) {
			node = parent.findChild("XMI.extension", 0);
		}
		return node;
	}
}
