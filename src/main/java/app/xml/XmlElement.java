package app.xml;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An element of an XML document, or the document node itself (which holds only the root).
 * Children are read by tag name and position; attributes are read and written as strings, numbers,
 * flags, colours and shapes. The many names that callers use for one operation share one body.
 */
public class XmlElement extends XmlNode implements Iterable<XmlElement>, XmlElementFactory, XmlFactory, codemodel.xml.ElementParent
{
	XmlElement(Node node)
	{
		super(node);
	}

	/** The DOM element behind this one (the document's root when this is the document node). */
	public Element getDomElement()
	{
		return node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node;
	}

	public Element getElement()
	{
		return getDomElement();
	}

	public Element toDom()
	{
		return getDomElement();
	}

	public Element toDomElement()
	{
		return getDomElement();
	}

	public Node getDomNode()
	{
		return node;
	}

	public String tagName()
	{
		return getName();
	}

	/** The element as XML text, for messages. */
	public String describe()
	{
		return toString();
	}

	public String getType()
	{
		return getName();
	}

	public String getTypeName()
	{
		return getName();
	}

	public String getElementType()
	{
		return getName();
	}

	public String getElementName()
	{
		return getName();
	}

	public String getKind()
	{
		return getName();
	}

	public Object getKey()
	{
		return this;
	}

	/** The root element of the document this element belongs to (the document's own when empty). */
	@SuppressWarnings("unchecked")
	public <E extends XmlElement> E getRootElement()
	{
		Document document = ownerDocument();
		Node root = document.getDocumentElement();
		return (E) wrap(root != null ? root : document);
	}

	// ---- child nodes -------------------------------------------------------------------------

	/** The child elements, all of them when name is null, else those with that tag. */
	List<XmlElement> elements(String name)
	{
		List<XmlElement> list = new ArrayList<XmlElement>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getNodeName())))
				list.add((XmlElement) wrap(n));
		}
		return list;
	}

	List<XmlNode> nodes(boolean textOnly)
	{
		List<XmlNode> list = new ArrayList<XmlNode>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
		{
			XmlNode wrapper = wrap(n);
			if (wrapper != null && (!textOnly || wrapper instanceof XmlText2))
				list.add(wrapper);
		}
		return list;
	}

	/** Walks a snapshot of the list; remove() takes the last node returned out of the document. */
	static <T extends XmlNode> Iterator<T> iterate(final List<T> list)
	{
		return new Iterator<T>()
		{
			private int next;

			public boolean hasNext()
			{
				return next < list.size();
			}

			public T next()
			{
				if (!hasNext())
					throw new java.util.NoSuchElementException();
				return list.get(next++);
			}

			public void remove()
			{
				Node n = list.get(next - 1).node;
				if (n.getParentNode() != null)
					n.getParentNode().removeChild(n);
			}
		};
	}

	static <T> T at(List<? extends T> list, int index)
	{
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	/** The index-th child element with this tag, or null. */
	public XmlElement getChild(String name, int index)
	{
		return at(elements(name), index);
	}

	public XmlElement child(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement getElement(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement childByTag(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement childAt(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement findChild(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement getChildElement(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement childElement(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement childNamed(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement getNamedChild(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement findElement(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement getChildAt(String name, int index)
	{
		return getChild(name, index);
	}

	public XmlElement getChildByName(String name, int index)
	{
		return getChild(name, index);
	}

	/** The first child element with this tag, or null. */
	public XmlElement getChild(String name)
	{
		return getChild(name, 0);
	}

	public XmlElement child(String name)
	{
		return getChild(name, 0);
	}

	/** The first child element with this tag; when there is none and create is set, a new one. */
	public XmlElement getChild(String name, boolean create)
	{
		XmlElement child = getChild(name, 0);
		return child == null && create ? addChild(name) : child;
	}

	public XmlElement getOrAddChild(String name)
	{
		return getChild(name, true);
	}

	/** A new child element with this tag, appended; the callers write one element a call. */
	public XmlElement getOrCreateChild(String name)
	{
		return addChild(name);
	}

	public XmlElement getOrCreateElement(String name)
	{
		return getChild(name, true);
	}

	/** The first child element. */
	public XmlElement getFirstElement()
	{
		return getChildAt(0);
	}

	public XmlElement getContent()
	{
		return getChildAt(0);
	}

	/** The child elements with this tag, in document order. */
	public Iterator<XmlElement> getChildren(String name)
	{
		return iterate(elements(name));
	}

	public Iterator<XmlElement> childrenNamed(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> getChildrenNamed(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> children(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> getChildrenByName(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> getElements(String name)
	{
		return getChildren(name);
	}

	/** The first element with that tag at any depth below this one, in document order; null when none. */
	public XmlElement findElement(String name)
	{
		List<XmlElement> found = getElements(name, Integer.MAX_VALUE);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The elements with that tag down to the given depth below the children (0: the children only). */
	public List<XmlElement> getElements(String name, int depth)
	{
		List<XmlElement> list = new ArrayList<XmlElement>();
		for (XmlElement child : elements(null))
		{
			if (name.equals(child.tagName()))
				list.add(child);
			if (depth > 0)
				list.addAll(child.getElements(name, depth - 1));
		}
		return list;
	}

	public Iterator<XmlElement> namedChildren(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> childrenByTag(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> childElementsByTag(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> findElements(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> findChildren(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> iterateChildren(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> iterateChildrenByName(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> iterateChildrenNamed(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> childIterator(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> getChildElements(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> elementIterator(String name)
	{
		return getChildren(name);
	}

	/** All child elements, in document order. */
	public Iterator<XmlElement> getChildren()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> iterator()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> children()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getChildrenAll()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> namedChildIterator(String name)
	{
		return getChildren(name);
	}

	public Iterator<XmlElement> childrenByName(String name)
	{
		return getChildren(name);
	}

	public boolean hasChildElements()
	{
		return !elements(null).isEmpty();
	}

	/** The object linked to this element (the diagram shape of a model element), null if none. */
	public Object getLinkedObject()
	{
		return node.getUserData(LINKED);
	}

	private static final String LINKED = "linked";

	public Iterator<XmlElement> elements()
	{
		return children();
	}

	public Iterator<XmlElement> childIterator()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getChildIterator()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> iterateChildren()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getAllChildren()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> allChildren()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getChildElements()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> childElements()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getAllChildElements()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> elementIterator()
	{
		return getChildren(null);
	}

	public Iterator<XmlElement> getElements()
	{
		return getChildren(null);
	}

	/** All child nodes, elements and text alike. */
	public Iterator<XmlNode> childNodes()
	{
		return iterate(nodes(false));
	}

	public Iterator<XmlNode> nodeIterator()
	{
		return childNodes();
	}

	/** The text children (text and CDATA). */
	public Iterator<XmlText2> getTextNodes()
	{
		List<XmlText2> texts = new ArrayList<XmlText2>();
		for (XmlNode n : nodes(true))
			texts.add((XmlText2) n);
		return iterate(texts);
	}

	public Iterator<XmlText2> textNodes()
	{
		return getTextNodes();
	}

	public Iterator<XmlText2> getTexts()
	{
		return getTextNodes();
	}

	/** The index-th child node of any kind, or null. */
	@SuppressWarnings("unchecked")
	public <T extends XmlNode> T getChild(int index)
	{
		return (T) at(nodes(false), index);
	}

	public <T extends XmlNode> T getContent(int index)
	{
		return getChild(index);
	}

	public <T extends XmlNode> T getNode(int index)
	{
		return getChild(index);
	}

	public <T extends XmlNode> T nodeAt(int index)
	{
		return getChild(index);
	}

	public <T extends XmlNode> T valueAt(int index)
	{
		return getChild(index);
	}

	public <T extends XmlNode> T getChildNode(int index)
	{
		return getChild(index);
	}

	/** The number of child nodes of any kind. */
	public int getChildCount()
	{
		return nodes(false).size();
	}

	public int nodeCount()
	{
		return getChildCount();
	}

	public int getContentCount()
	{
		return getChildCount();
	}

	public int valueCount()
	{
		return getChildCount();
	}

	/** The index-th child element, or null; an element that holds text alone stands at 0 for it, whose getText reads it. */
	public XmlElement getChildAt(int index)
	{
		List<XmlElement> elements = elements(null);
		return elements.isEmpty() && index == 0 && getText(0) != null ? this : at(elements, index);
	}

	public XmlElement childAt(int index)
	{
		return getChildAt(index);
	}

	public XmlElement getChildElementAt(int index)
	{
		return getChildAt(index);
	}

	public XmlElement getElement(int index)
	{
		return getChildAt(index);
	}

	/** The number of child elements. */
	public int childCount()
	{
		return elements(null).size();
	}

	public int size()
	{
		return childCount();
	}

	/** The index-th text child, or null. */
	public XmlText2 getText(int index)
	{
		return (XmlText2) at(nodes(true), index);
	}

	public XmlText2 getTextNode(int index)
	{
		return getText(index);
	}

	public XmlText2 textAt(int index)
	{
		return getText(index);
	}

	public XmlText2 getTextAt(int index)
	{
		return getText(index);
	}

	public XmlText2 getTextChild(int index)
	{
		return getText(index);
	}

	public XmlText2 textNode(int index)
	{
		return getText(index);
	}

	/** The number of child elements with this tag. */
	public int countChildren(String name)
	{
		return elements(name).size();
	}

	public int getChildCount(String name)
	{
		return countChildren(name);
	}

	public int countNamed(String name)
	{
		return countChildren(name);
	}

	public int countChildrenNamed(String name)
	{
		return countChildren(name);
	}

	public int countElements(String name)
	{
		return countChildren(name);
	}

	public int childCount(String name)
	{
		return countChildren(name);
	}

	public int getCount(String name)
	{
		return countChildren(name);
	}

	public boolean hasChild(String name)
	{
		return getChild(name, 0) != null;
	}

	public boolean isChild(String name)
	{
		return hasChild(name);
	}

	public boolean hasChildElement(String name)
	{
		return hasChild(name);
	}

	public boolean hasElement(String name)
	{
		return hasChild(name);
	}

	public boolean hasChildren(String name)
	{
		return hasChild(name);
	}

	public boolean isKind(String name)
	{
		return hasChild(name);
	}

	public boolean hasType(String name)
	{
		return hasChild(name);
	}

	public boolean isFlagSet(String name)
	{
		return hasChild(name);
	}

	/** Whether this element holds any child node. */
	public boolean hasChildren()
	{
		return node.hasChildNodes();
	}

	public boolean hasContent()
	{
		return hasChildren();
	}

	/** Whether this element holds neither a child node nor an attribute. */
	public boolean isEmpty()
	{
		return !hasChildren() && !hasAttributes();
	}

	/** Whether the DOM keeps this element read-only: it stands inside an entity or entity reference. */
	public boolean isReadOnly()
	{
		for (Node n = node.getParentNode(); n != null; n = n.getParentNode())
		{
			if (n.getNodeType() == Node.ENTITY_REFERENCE_NODE || n.getNodeType() == Node.ENTITY_NODE)
				return true;
		}
		return false;
	}

	/** The position of the node among the child nodes, or -1. */
	public int indexOf(XmlNode child)
	{
		return nodes(false).indexOf(child);
	}

	/** The position among the child nodes of the first element with this tag, or -1. */
	public int indexOfElement(String name)
	{
		XmlElement child = getChild(name, 0);
		return child == null ? -1 : indexOf(child);
	}

	public int indexOfChild(String name)
	{
		return indexOfElement(name);
	}

	// ---- making and moving nodes --------------------------------------------------------------

	/** A new element with this tag in this document, added as the last child when append is set. */
	public XmlElement createChild(String name, boolean append)
	{
		XmlElement child = (XmlElement) wrap(ownerDocument().createElement(name));
		if (append)
			node.appendChild(child.node);
		return child;
	}

	public XmlElement addChild(String name)
	{
		return createChild(name, true);
	}

	/**
	 * Appends the XML text (one or more elements, as an extension element kept verbatim holds
	 * them) as children of this element; namespace prefixes are kept as written.
	 */
	public void appendRaw(String xml)
	{
		try
		{
			org.w3c.dom.Document parsed = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new org.xml.sax.InputSource(new java.io.StringReader("<raw>" + xml + "</raw>")));
			org.w3c.dom.NodeList nodes = parsed.getDocumentElement().getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
				node.appendChild(node.getOwnerDocument().importNode(nodes.item(i), true));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Not XML: " + xml, e);
		}
	}

	public XmlElement createChild(String name)
	{
		return createChild(name, true);
	}

	public XmlElement createChildElement(String name)
	{
		return createChild(name, true);
	}

	public XmlElement addElement(String name)
	{
		return createChild(name, true);
	}

	public XmlElement createElement(String name)
	{
		return createChild(name, true);
	}

	public XmlElement newChild(String name)
	{
		return createChild(name, true);
	}

	public XmlElement addChild(String name, boolean append)
	{
		return createChild(name, append);
	}

	public XmlElement addElement(String name, boolean append)
	{
		return createChild(name, append);
	}

	public XmlElement createElement(String name, boolean append)
	{
		return createChild(name, append);
	}

	public XmlElement addOptionalChild(String name, boolean append)
	{
		return createChild(name, append);
	}

	public XmlElement newElement(String name)
	{
		return createChild(name, true);
	}

	public XmlElement newElement(String name, boolean append)
	{
		return createChild(name, append);
	}

	/** A new text node in this document, not yet placed. */
	public XmlText2 createTextNode(String text)
	{
		return (XmlText2) wrap(ownerDocument().createTextNode(text));
	}

	/** Adds a text node as the last child. */
	public XmlText2 addText(String text)
	{
		return appendChild(createTextNode(text));
	}

	/**
	 * Adds the node as the last child, taking it from where it was; a node of another document is
	 * moved into this one.
	 */
	public <T extends XmlNode> T appendChild(T child)
	{
		return insertChild(child, -1);
	}

	public <T extends XmlNode> T appendChild(T child, boolean ignored)
	{
		return appendChild(child);
	}

	public <T extends XmlNode> T attach(T child)
	{
		return appendChild(child);
	}

	public <T extends XmlNode> T addChild(T child)
	{
		return appendChild(child);
	}

	public <T extends XmlNode> T addContent(T child)
	{
		return appendChild(child);
	}

	/** Puts the node at this position among the child nodes (at the end when out of range). */
	public <T extends XmlNode> T insertChild(T child, int index)
	{
		Node n = child.node;
		if (n.getOwnerDocument() != ownerDocument())
			ownerDocument().adoptNode(n);
		else if (n.getParentNode() != null)
			n.getParentNode().removeChild(n);
		List<XmlNode> list = nodes(false);
		node.insertBefore(n, index >= 0 && index < list.size() ? list.get(index).node : null);
		return child;
	}

	public <T extends XmlNode> T insertElement(T child, int index)
	{
		return insertChild(child, index);
	}

	public <T extends XmlNode> T insertChildAt(T child, int index)
	{
		return insertChild(child, index);
	}

	public <T extends XmlNode> T moveChild(T child, int index)
	{
		return insertChild(child, index);
	}

	/** Appends a copy of the node (deep or shallow) to this element and returns the copy. */
	public XmlNode insertCopy(XmlNode child, boolean deep, boolean ignored)
	{
		return appendChild(importNode(child, deep));
	}

	/** A copy of a node of any document, made in this element's document and not yet placed. */
	public XmlNode importNode(XmlNode other, boolean deep)
	{
		return wrap(ownerDocument().importNode(other.node, deep));
	}

	public XmlNode importNode(XmlNode other, boolean deep, boolean ignored)
	{
		return importNode(other, deep);
	}

	public XmlElement importElement(XmlElement other, boolean deep)
	{
		return (XmlElement) importNode(other, deep);
	}

	/** Moves this element after its last sibling. */
	public void moveToEnd()
	{
		Node parent = node.getParentNode();
		if (parent != null)
			parent.appendChild(node);
	}

	// ---- removing -----------------------------------------------------------------------------

	/** Takes the node out of this element; returns whether it was a child here. */
	public boolean removeNode(XmlNode child)
	{
		if (child == null || child.node.getParentNode() != node)
			return false;
		node.removeChild(child.node);
		return true;
	}

	public boolean removeChild(XmlNode child)
	{
		return removeNode(child);
	}

	public boolean removeElement(XmlNode child)
	{
		return removeNode(child);
	}

	public boolean removeChild(int index)
	{
		return removeNode(getChild(index));
	}

	public boolean removeNamedChild(String name, int index)
	{
		return removeNode(getChild(name, index));
	}

	/** Removes the first child element with this tag. */
	public boolean removeChild(String name)
	{
		return removeNode(getChild(name, 0));
	}

	/** Removes all child nodes; the attributes stay. */
	public void removeChildren()
	{
		while (node.getFirstChild() != null)
			node.removeChild(node.getFirstChild());
	}

	public void removeAllChildren()
	{
		removeChildren();
	}

	/** Removes every child element with this tag. */
	public void removeChildren(String name)
	{
		for (XmlElement child : elements(name))
			removeNode(child);
	}

	public boolean removeChildElement(XmlElement child)
	{
		return removeNode(child);
	}

	/** Removes the text nodes of this element; its child elements stay. */
	public void clearText()
	{
		for (XmlNode text : nodes(true))
			removeNode(text);
	}

	public void clearContent()
	{
		removeChildren();
	}

	public void clear()
	{
		removeChildren();
	}

	public void removeAttribute(String name)
	{
		if (node instanceof Element)
			((Element) node).removeAttribute(name);
	}

	public void removeAttributes()
	{
		NamedNodeMap attrs = node.getAttributes();
		while (attrs != null && attrs.getLength() > 0)
			((Element) node).removeAttributeNode((Attr) attrs.item(0));
	}

	/** Joins adjacent text nodes, as the DOM does. */
	public void normalize()
	{
		node.normalize();
	}

	/** Nothing to free: the tree is dropped with its last reference. */
	public void release()
	{
	}

	/** Attributes and children are kept in one DOM tree, so there is nothing to check or close. */
	public void validate()
	{
	}

	public void endAttributes()
	{
	}

	// ---- text ---------------------------------------------------------------------------------

	/** Replaces the content of this element with one text node. */
	public void setText(String text)
	{
		removeChildren();
		if (text != null)
			addText(text);
	}

	/** Sets an expression as the element's text; with skipEmpty a null or empty one leaves it as it is. */
	public void setExpression(String text, boolean skipEmpty)
	{
		if (text != null && !(skipEmpty && text.isEmpty()))
			setText(text);
	}

	public void setContent(String text)
	{
		setText(text);
	}

	/** The text of the first child element with this tag, or its attribute of that name, or null. */
	public String getChildText(String name)
	{
		XmlElement child = getChild(name, 0);
		return child != null ? child.getText() : getAttribute(name);
	}

	public String getChildValue(String name)
	{
		return getChildText(name);
	}

	public String getChildValueOrDefault(String name, String def)
	{
		String value = getChildText(name);
		return value == null ? def : value;
	}

	public int getChildInt(String name)
	{
		return toInt(getChildText(name), 0);
	}

	public boolean getChildBoolean(String name)
	{
		return toBoolean(getChildText(name), false);
	}

	// ---- attributes ---------------------------------------------------------------------------

	public int getAttributeCount()
	{
		NamedNodeMap attrs = node.getAttributes();
		return attrs == null ? 0 : attrs.getLength();
	}

	public boolean hasAttributes()
	{
		return getAttributeCount() > 0;
	}

	public XmlAttribute getAttribute(int index)
	{
		Attr attr = (Attr) node.getAttributes().item(index);
		return attr == null ? null : new XmlAttribute(attr);
	}

	public XmlAttribute getAttributeNode(String name)
	{
		Attr attr = node instanceof Element ? ((Element) node).getAttributeNode(name) : null;
		return attr == null ? null : new XmlAttribute(attr);
	}

	/** The attributes in document order. */
	public Iterator<XmlAttribute> getAttributes()
	{
		List<XmlAttribute> list = new ArrayList<XmlAttribute>();
		for (int i = 0; i < getAttributeCount(); i++)
			list.add(getAttribute(i));
		return list.iterator();
	}

	public Iterator<XmlAttribute> attributes()
	{
		return getAttributes();
	}

	/** The element that declares the document's namespaces: its root element. */
	public XmlElement getNamespaceElement()
	{
		return getRootElement();
	}

	/** The namespace that an xmlns or xmlns:prefix attribute of this element declares. */
	public String getNamespaceUri(String attributeName)
	{
		return getAttribute(attributeName);
	}

	public boolean hasAttribute(String name)
	{
		return node instanceof Element && ((Element) node).hasAttribute(name);
	}

	public boolean has(String name)
	{
		return hasAttribute(name);
	}

	public boolean hasAttr(String name)
	{
		return hasAttribute(name);
	}

	public boolean hasValue(String name)
	{
		return hasAttribute(name);
	}

	public boolean hasField(String name)
	{
		return hasAttribute(name);
	}

	/** The attribute's value, or null when it is absent. */
	public String getAttribute(String name)
	{
		return hasAttribute(name) ? ((Element) node).getAttribute(name) : null;
	}

	public String getAttributeValue(String name)
	{
		return getAttribute(name);
	}

	public String getString(String name)
	{
		return getAttribute(name);
	}

	public String getValue(String name)
	{
		return getAttribute(name);
	}

	public String getText(String name)
	{
		return getAttribute(name);
	}

	public String getAttributeText(String name)
	{
		return getAttribute(name);
	}

	public String getAttr(String name)
	{
		return getAttribute(name);
	}

	public String getStringAttribute(String name)
	{
		return getAttribute(name);
	}

	public String readAttribute(String name)
	{
		return getAttribute(name);
	}

	public String textAttribute(String name)
	{
		return getAttribute(name);
	}

	public String attributeValue(String name)
	{
		return getAttribute(name);
	}

	public String findAttribute(String name)
	{
		return getAttribute(name);
	}

	public String getTextAttribute(String name)
	{
		return getAttribute(name);
	}

	public String getReference(String name)
	{
		return getAttribute(name);
	}

	public String getSelectionValue(String name)
	{
		return getAttribute(name);
	}

	public String selectionAttribute(String name)
	{
		return getAttribute(name);
	}

	public String getStringValue(String name)
	{
		return getAttribute(name);
	}

	public String getTextOf(String name)
	{
		return getAttribute(name);
	}

	public String readString(String name)
	{
		return getAttribute(name);
	}

	public String readText(String name)
	{
		return getAttribute(name);
	}


	public String getTextOrNull(String name)
	{
		return getAttribute(name);
	}

	public String attribute(String name)
	{
		return getAttribute(name);
	}

	/** The attribute's value; an IllegalStateException when it is absent. */
	public String requireAttribute(String name)
	{
		String value = getAttribute(name);
		if (value == null)
			throw new IllegalStateException("<" + getName() + "> lacks the attribute " + name);
		return value;
	}

	public String getRequiredAttribute(String name)
	{
		return requireAttribute(name);
	}

	/** The attribute's value, or def when it is absent. */
	public String getAttribute(String name, String def)
	{
		String value = getAttribute(name);
		return value == null ? def : value;
	}

	public String getString(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getAttributeOrDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getStringAttribute(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String attribute(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getAttributeOr(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getOptionalAttribute(String name, String def)
	{
		return getAttribute(name, def);
	}

	/** The attribute's value, or null when the element has no such attribute. */
	public String getOptionalAttribute(String name)
	{
		return getAttribute(name, null);
	}

	public String getStringOrDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getAttributeWithDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getText(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getAttributeValue(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getValueOrDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getTextOrDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	public String getAttributeOfDefault(String name, String def)
	{
		return getAttribute(name, def);
	}

	/**
	 * A colour, point, rectangle, dimension or other value read back in the form setAttribute wrote
	 * it; def when the attribute is absent or unreadable. With a null def the form of the text
	 * tells the type.
	 */
	public <T> T getAttribute(String name, T def)
	{
		return getAttribute(name, def, def == null ? null : def.getClass());
	}

	@SuppressWarnings("unchecked")
	private <T> T getAttribute(String name, T def, Class<?> type)
	{
		String value = getAttribute(name);
		Object result = value == null ? null : XmlValues.parse(value, type);
		return result == null ? def : (T) result;
	}

	public Color getColor(String name)
	{
		return getAttribute(name, null, Color.class);
	}

	public Color getColorAttribute(String name)
	{
		return getColor(name);
	}

	public Color getColor(String name, Color def)
	{
		return getAttribute(name, def, Color.class);
	}

	public Point getPointAttribute(String name)
	{
		return getAttribute(name, null, Point.class);
	}

	public Point getPoint(String name, Point def)
	{
		return getAttribute(name, def, Point.class);
	}

	public Point2D getPointAttribute(String name, Point2D def)
	{
		return getAttribute(name, def, Point2D.class);
	}

	public Rectangle getRectangleAttribute(String name)
	{
		return getAttribute(name, null, Rectangle.class);
	}

	public Rectangle getBoundsAttribute(String name)
	{
		return getRectangleAttribute(name);
	}

	public Rectangle getRectangleAttribute(String name, Rectangle def)
	{
		return getAttribute(name, def, Rectangle.class);
	}

	public Dimension getDimensionAttribute(String name)
	{
		return getAttribute(name, null, Dimension.class);
	}

	public Dimension getDimensionAttribute(String name, Dimension def)
	{
		return getAttribute(name, def, Dimension.class);
	}

	public Dimension getDimension(String name, Dimension def)
	{
		return getAttribute(name, def, Dimension.class);
	}

	/** "true" (any case) is true, anything else false; def when absent. */
	public boolean getAttribute(String name, boolean def)
	{
		return toBoolean(getAttribute(name), def);
	}

	static boolean toBoolean(String value, boolean def)
	{
		return value == null ? def : "true".equalsIgnoreCase(value.trim());
	}

	public boolean getBooleanAttribute(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getBoolean(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getBooleanOrDefault(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getBooleanAttributeOrDefault(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean flag(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getFlag(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getFlag(String name)
	{
		return getAttribute(name, false);
	}

	public boolean getBooleanAttribute(String name)
	{
		return getAttribute(name, false);
	}

	public boolean getBoolean(String name)
	{
		return getAttribute(name, false);
	}

	public boolean isAttributeTrue(String name)
	{
		return getAttribute(name, false);
	}

	public boolean readBoolean(String name)
	{
		return getAttribute(name, false);
	}

	public boolean getBooleanValue(String name)
	{
		return getAttribute(name, false);
	}

	public boolean getBoolAttribute(String name)
	{
		return getAttribute(name, false);
	}

	public boolean boolValue(String name)
	{
		return getAttribute(name, false);
	}

	public boolean parseAttribute(String name)
	{
		return getAttribute(name, false);
	}

	static int toInt(String value, int def)
	{
		try
		{
			return value == null ? def : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return (int) toDouble(value, def);
		}
	}

	static double toDouble(String value, double def)
	{
		try
		{
			return value == null ? def : Double.parseDouble(value.trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	static long toLong(String value, long def)
	{
		try
		{
			return value == null ? def : Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	/** The attribute as a number; def when it is absent or not a number. */
	public int getAttribute(String name, int def)
	{
		return toInt(getAttribute(name), def);
	}

	public int getIntAttribute(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int getInt(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int getNumber(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int readInt(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int getIntOrDefault(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int getIntAttributeOrDefault(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int getAttributeInt(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int intAttribute(String name, int def)
	{
		return getAttribute(name, def);
	}

	/** A flag stored as a number: 1 for true. */
	public int getIntAttribute(String name, boolean def)
	{
		return getAttribute(name, def ? 1 : 0);
	}

	public int getIntAttribute(String name)
	{
		return getAttribute(name, 0);
	}

	public int getInt(String name)
	{
		return getAttribute(name, 0);
	}

	public int getIntValue(String name)
	{
		return getAttribute(name, 0);
	}

	public int getIntValue(String name, int defaultValue)
	{
		return getAttribute(name, defaultValue);
	}

	public int getData(String name)
	{
		return getAttribute(name, 0);
	}

	public int intAttribute(String name)
	{
		return getAttribute(name, 0);
	}

	public int intValue(String name)
	{
		return getAttribute(name, 0);
	}

	public int readInt(String name)
	{
		return getAttribute(name, 0);
	}

	public short getAttribute(String name, short def)
	{
		return (short) getAttribute(name, (int) def);
	}

	public short getShortAttribute(String name, short def)
	{
		return getAttribute(name, def);
	}

	public short getShort(String name, short def)
	{
		return getAttribute(name, def);
	}

	public short getBoolean(String name, short def)
	{
		return getAttribute(name, def);
	}

	public short getShortAttribute(String name)
	{
		return getAttribute(name, (short) 0);
	}

	public short getShort(String name)
	{
		return getAttribute(name, (short) 0);
	}

	public String getText(String name, short def)
	{
		return getAttribute(name, String.valueOf(def));
	}

	public long getAttribute(String name, long def)
	{
		return toLong(getAttribute(name), def);
	}

	public long getLong(String name, long def)
	{
		return getAttribute(name, def);
	}

	public long getLongAttribute(String name, long def)
	{
		return getAttribute(name, def);
	}

	public long getLong(String name)
	{
		return getAttribute(name, 0L);
	}

	public long getLongAttribute(String name)
	{
		return getAttribute(name, 0L);
	}

	public long readLong(String name)
	{
		return getAttribute(name, 0L);
	}

	public double getAttribute(String name, double def)
	{
		return toDouble(getAttribute(name), def);
	}

	public double getDouble(String name, double def)
	{
		return getAttribute(name, def);
	}

	public double getDoubleAttribute(String name, double def)
	{
		return getAttribute(name, def);
	}

	public double getDouble(String name)
	{
		return getAttribute(name, 0.0);
	}

	public double getDoubleAttribute(String name)
	{
		return getAttribute(name, 0.0);
	}

	public double getDoubleValue(String name)
	{
		return getAttribute(name, 0.0);
	}

	public float getAttribute(String name, float def)
	{
		return (float) getAttribute(name, (double) def);
	}

	public float getFloat(String name, float def)
	{
		return getAttribute(name, def);
	}

	public float getFloatAttribute(String name, float def)
	{
		return getAttribute(name, def);
	}

	public float getFloat(String name)
	{
		return getAttribute(name, 0f);
	}

	public float getFloatAttribute(String name)
	{
		return getAttribute(name, 0f);
	}

	public float getFloatValue(String name)
	{
		return getAttribute(name, 0f);
	}

	/**
	 * The character whose code setAttribute wrote; an attribute that is no number gives its first
	 * character, and def stands when it is absent or empty.
	 */
	public char getAttribute(String name, char def)
	{
		String value = getAttribute(name);
		if (value == null || value.isEmpty())
			return def;
		try
		{
			return (char) Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return value.charAt(0);
		}
	}

	public char getChar(String name, char def)
	{
		return getAttribute(name, def);
	}

	public char getCharAttribute(String name, char def)
	{
		return getAttribute(name, def);
	}

	public char getChar(String name)
	{
		return getAttribute(name, '\0');
	}

	public char getCharAttribute(String name)
	{
		return getAttribute(name, '\0');
	}

	/** Sets the attribute; a null value removes it. */
	public void addAttribute(String name, String value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, String value)
	{
		if (value == null)
			removeAttribute(name);
		else
			getDomElement().setAttribute(name, value);
	}

	/** Sets the element's text in place of its children. */
	public void setValue(String text)
	{
		setText(text);
	}

	public void setValue(String name, String value)
	{
		setAttribute(name, value);
	}

	public void setString(String name, String value)
	{
		setAttribute(name, value);
	}

	public void setStringAttribute(String name, String value)
	{
		setAttribute(name, value);
	}

	public void set(String name, String value)
	{
		setAttribute(name, value);
	}

	/** Sets the attribute, as the client info writes its keys. */
	public void put(String name, String value)
	{
		setAttribute(name, value);
	}

	public void setAttr(String name, String value)
	{
		setAttribute(name, value);
	}

	public void setText(String name, String value)
	{
		setAttribute(name, value);
	}

	public void putString(String name, String value)
	{
		setAttribute(name, value);
	}

	/** Sets the attribute unless the value is null (or empty, when skipEmpty is set). */
	public void setAttribute(String name, String value, boolean skipEmpty)
	{
		if (value != null && !(skipEmpty && value.isEmpty()))
			setAttribute(name, value);
	}

	public void setOptionalString(String name, String value, boolean skipEmpty)
	{
		setAttribute(name, value, skipEmpty);
	}

	public void setTextNullable(String name, String value, boolean skipEmpty)
	{
		setAttribute(name, value, skipEmpty);
	}

	public void putAttribute(String name, String value, boolean skipEmpty)
	{
		setAttribute(name, value, skipEmpty);
	}

	/** Sets a colour, point, rectangle, dimension or other value in a form getAttribute reads. */
	public void setAttribute(String name, Object value)
	{
		setAttribute(name, XmlValues.format(value));
	}

	public void set(String name, Object value)
	{
		setAttribute(name, value);
	}

	public void setColor(String name, Color value)
	{
		setAttribute(name, value);
	}

	public void setPoint(String name, Point value)
	{
		setAttribute(name, value);
	}

	public void setPointAttribute(String name, Point2D value)
	{
		setAttribute(name, value);
	}

	public void setRectangleAttribute(String name, Rectangle value)
	{
		setAttribute(name, value);
	}

	public void setDimensionAttribute(String name, Dimension value)
	{
		setAttribute(name, value);
	}

	public void setIntValue(String name, Integer value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, boolean value)
	{
		setAttribute(name, String.valueOf(value));
	}

	public void setBooleanAttribute(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void setBoolean(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void set(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void setValue(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void putBoolean(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, int value)
	{
		setAttribute(name, String.valueOf(value));
	}

	public void setIntAttribute(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setInt(String name, int value)
	{
		setAttribute(name, value);
	}

	public void putInt(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setValue(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setData(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setIntValue(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setNumberAttribute(String name, int value)
	{
		setAttribute(name, value);
	}

	public void putAttribute(String name, int value)
	{
		setAttribute(name, value);
	}

	public void putNumberAttribute(String name, int value)
	{
		setAttribute(name, value);
	}

	public void putAttribute(String name, String value)
	{
		setAttribute(name, value);
	}

	public void putAttribute(String name, boolean value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, short value)
	{
		setAttribute(name, (int) value);
	}

	public void setShortAttribute(String name, short value)
	{
		setAttribute(name, value);
	}

	public void setShort(String name, short value)
	{
		setAttribute(name, value);
	}

	public void set(String name, short value)
	{
		setAttribute(name, value);
	}

	public void setText(String name, short value)
	{
		setAttribute(name, value);
	}

	public void setBoolean(String name, short value)
	{
		setAttribute(name, value);
	}

	public void setChar(String name, short value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, long value)
	{
		setAttribute(name, String.valueOf(value));
	}

	public void setLong(String name, long value)
	{
		setAttribute(name, value);
	}

	public void setLongAttribute(String name, long value)
	{
		setAttribute(name, value);
	}

	public void setValue(String name, long value)
	{
		setAttribute(name, value);
	}

	public void set(String name, long value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, double value)
	{
		setAttribute(name, String.valueOf(value));
	}

	public void setDoubleAttribute(String name, double value)
	{
		setAttribute(name, value);
	}

	public void setAttr(String name, double value)
	{
		setAttribute(name, value);
	}

	public void setAttribute(String name, float value)
	{
		setAttribute(name, String.valueOf(value));
	}

	public void setFloatAttribute(String name, float value)
	{
		setAttribute(name, value);
	}

	public void setAttr(String name, float value)
	{
		setAttribute(name, value);
	}

	public void set(String name, float value)
	{
		setAttribute(name, value);
	}

	/** Written as the character's code: option values such as 1 are no characters XML may hold. */
	public void setAttribute(String name, char value)
	{
		setAttribute(name, (int) value);
	}

	public void setChar(String name, char value)
	{
		setAttribute(name, value);
	}

	// ----- the names the XMI readers and writers call these by -----

	public int getIntOr(String name, int def)
	{
		return getAttribute(name, def);
	}

	public int readIntAttribute(String name)
	{
		return getIntAttribute(name);
	}

	public boolean booleanAttribute(String name)
	{
		return getBooleanAttribute(name);
	}

	public boolean readBooleanAttribute(String name)
	{
		return getBooleanAttribute(name);
	}

	public boolean booleanAttribute(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getBooleanOr(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean getAttributeAsBoolean(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public boolean flagAttribute(String name, boolean def)
	{
		return getAttribute(name, def);
	}

	public String getIdRef(String name)
	{
		return getAttribute(name, (String) null);
	}

	public String getSelectionAttribute(String name)
	{
		return getSelectionValue(name);
	}

	public void setTypedAttribute(String name, int value)
	{
		setAttribute(name, value);
	}

	public void setNumber(String name, Integer value)
	{
		setIntValue(name, value);
	}

	public XmlElement getElementAt(int index)
	{
		return getChildAt(index);
	}

	public <T extends XmlNode> T getNodeAt(int index)
	{
		return getChild(index);
	}

	public Iterator<XmlElement> childrenIterator(String name)
	{
		return getChildren(name);
	}

	/** Whether the element has a child of that name. */
	public boolean contains(String name)
	{
		return hasChild(name);
	}

	public boolean detach(XmlNode child)
	{
		return removeChild(child);
	}

	public Iterator<XmlElement> getElementsNamed(String name)
	{
		return getChildren(name);
	}
}
