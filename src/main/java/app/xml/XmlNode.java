package app.xml;

import java.util.Collections;
import java.util.Iterator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A node of an XML document: an element (or the document itself) or a piece of text. Each node
 * wraps the node of the JDK's DOM tree that the parser built, and a DOM node always hands back the
 * same wrapper, so wrappers can be compared and kept in sets.
 */
public abstract class XmlNode
{
	private static final String WRAPPER = XmlNode.class.getName();

	Node node;

	XmlNode(Node node)
	{
		attach(node);
	}

	/** Makes this the wrapper of the node (a document takes a new DOM tree on each reading). */
	void attach(Node node)
	{
		this.node = node;
		node.setUserData(WRAPPER, this, null);
	}

	/** The wrapper of a DOM node, made on first use; null for null and for nodes that are not kept. */
	static XmlNode wrap(Node node)
	{
		if (node == null)
			return null;
		Object wrapper = node.getUserData(WRAPPER);
		if (wrapper != null)
			return (XmlNode) wrapper;
		switch (node.getNodeType())
		{
		case Node.ELEMENT_NODE:
		case Node.DOCUMENT_NODE:
			return new XmlElement(node);
		case Node.TEXT_NODE:
		case Node.CDATA_SECTION_NODE:
			return new XmlText2(node);
		case Node.COMMENT_NODE:
			return new XmlText(node);
		default:
			return null;
		}
	}

	Document ownerDocument()
	{
		return node instanceof Document ? (Document) node : node.getOwnerDocument();
	}

	/** The tag name of an element, or the DOM's name of the node (#text, #document). */
	public String getName()
	{
		return node.getNodeName();
	}

	public String getTagName()
	{
		return getName();
	}

	public String getNodeName()
	{
		return getName();
	}

	public short getNodeType()
	{
		return node.getNodeType();
	}

	/** The element that holds this node, or null at the root. */
	public XmlElement getParent()
	{
		Node parent = node.getParentNode();
		return parent instanceof Element ? (XmlElement) wrap(parent) : null;
	}

	public XmlElement getParentNode()
	{
		return getParent();
	}

	public XmlElement getParentElement()
	{
		return getParent();
	}

	/** The child elements; a text node has none. */
	public Iterator<XmlElement> getChildren()
	{
		return Collections.<XmlElement>emptyList().iterator();
	}

	/** The position of the node among the child nodes, or -1; a text node has none. */
	public int indexOf(XmlNode child)
	{
		return -1;
	}

	/** The text this node holds: all the text under an element, or the text itself. */
	public String getText()
	{
		return node.getTextContent();
	}

	/** Replaces the text: all content of an element, the value of a text node. */
	public abstract void setText(String text);

	public String text()
	{
		return getText();
	}

	public String getValue()
	{
		return getText();
	}

	/** A copy of this node in the same document, not yet placed; deep copies the whole subtree. */
	@SuppressWarnings("unchecked")
	public <T extends XmlNode> T copy(boolean deep)
	{
		return (T) wrap(node.cloneNode(deep));
	}

	public <T extends XmlNode> T cloneNode(boolean deep)
	{
		return copy(deep);
	}

	public String toString()
	{
		return XmlDocument.serialize(node, false);
	}
}
