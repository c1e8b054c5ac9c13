package com.vp.instantgenerator.xsd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of the schema that a class's tagged values describe (app.xsd.generator.XsdTagConverter):
 * its name (none for the root), its text, its documentation, its attributes in the order they came
 * and its child elements.
 */
public class XsdXmlElement {
	private final String name;
	private String value;
	private String documentation;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XsdXmlElement> children = new ArrayList<XsdXmlElement>();

	public XsdXmlElement(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public void setAttribute(String attributeName, String attributeValue) {
		attributes.put(attributeName, attributeValue);
	}

	/** The attribute's value; null when the element has none of that name. */
	public String getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	public void addChild(XsdXmlElement child) {
		children.add(child);
	}

	/** The first child of that name; null when there is none. */
	public XsdXmlElement getChild(String childName) {
		for (XsdXmlElement child : children) {
			if (childName.equals(child.name)) {
				return child;
			}
		}
		return null;
	}
}
