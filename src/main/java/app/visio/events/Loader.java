package app.visio.events;

import java.util.Collections;
import java.util.Iterator;

import app.xml.XmlElement;

/**
 * One parser of a model file's element, run by the model builder in phases: {@link #init()} makes and
 * registers what the element holds, {@link #load()} fills in its details once every element is
 * registered, {@link #release()} lets go when the whole model is built. It gives its subclasses the
 * element and the look-ups of child texts and children they read it with.
 */
public abstract class Loader {
	private final XmlElement element;

	public Loader(XmlElement element) {
		this.element = element;
	}

	public abstract void init();

	public abstract void load();

	public abstract void release();

	public XmlElement getElement() {
		return element;
	}

	public XmlElement getNode() {
		return element;
	}

	/** The text of the element's first child with that tag (or its attribute of that name), or null. */
	public String readString(XmlElement element, String tag) {
		return element == null ? null : element.getChildText(tag);
	}

	public String readNamedValue(XmlElement element, String tag) {
		return readString(element, tag);
	}

	/** The text of the first of these tags that the element holds, or null. */
	public String readString(XmlElement element, String[] tags) {
		XmlElement child = findFirstNode(element, tags);
		return child == null ? null : child.getText();
	}

	public String readFirstString(XmlElement element, String[] tags) {
		return readString(element, tags);
	}

	/** The element's first child with the first of these tags that it holds, or null. */
	public XmlElement findFirstNode(XmlElement element, String[] tags) {
		if (element == null) {
			return null;
		}
		for (String tag : tags) {
			XmlElement child = element.getChild(tag, 0);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/** The element's children with the first of these tags that it holds; none if it holds none. */
	public Iterator<XmlElement> findFirstChildren(XmlElement element, String[] tags) {
		XmlElement first = findFirstNode(element, tags);
		if (first == null) {
			return Collections.<XmlElement>emptyIterator();
		}
		return element.getChildren(first.getName());
	}

	public String getChildText(XmlElement element, String tag) {
		return readString(element, tag);
	}

	public XmlElement findChild(XmlElement element, String[] tags) {
		return findFirstNode(element, tags);
	}

	public Iterator<XmlElement> findChildren(XmlElement element, String[] tags) {
		return findFirstChildren(element, tags);
	}
}
