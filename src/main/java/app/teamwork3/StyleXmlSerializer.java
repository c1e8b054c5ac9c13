/*
 * Generic converter between arrays of styles and a Styles XML element that holds one Style child
 * per entry, with id, styleId, name, delete and revision attributes. Subclasses supply the
 * concrete objects and typed arrays through createStyle and createStyleArray, which readStyles
 * calls for each child. The two static methods return the default and alternate implementations.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.AbstractStyle;
import app.model.AlternateStyle;
import app.model.DefaultStyle;
import app.xml.XmlElement;
import app.xml.XmlDocument;

public abstract class StyleXmlSerializer<T extends AbstractStyle> {
	private static final String STYLES_TAG = "Styles";
	private static final String STYLE_TAG = "Style";
	private static final String ID_TAG = "id";
	private static final String STYLE_ID_TAG = "styleId";
	private static final String NAME_TAG = "name";
	private static final String DELETE_TAG = "delete";
	private static final String REVISION_TAG = "revision";

	public StyleXmlSerializer() {
	}

	/**
	 * A null array yields an empty Styles element; the document is released after its text has
	 * been taken.
	 */
	public String toXml(T[] styles) {
		XmlDocument doc = new XmlDocument();
		writeStyles(styles, doc.getDocument().addElement(STYLES_TAG));
		final String xml = doc.toXmlString();
		doc.release();
		return xml;
	}

	private void writeStyles(T[] styles, XmlElement styleList) {
		if (styles != null) {
			for (AbstractStyle style : styles) {
				XmlElement styleNode = styleList.addElement(STYLE_TAG);
				styleNode.setAttribute(ID_TAG, style.getId());
				styleNode.setAttribute(STYLE_ID_TAG, style.getStyleId());
				styleNode.setAttribute(NAME_TAG, style.getName());
				styleNode.setAttribute(DELETE_TAG, style.isDeleted());
				styleNode.setIntAttribute(REVISION_TAG, style.getRevision());
			}
		}
	}

	public T[] parseStream(InputStream responseStream) {
		XmlDocument doc = new XmlDocument();
		// Only the first Styles element is read.
		XmlElement styleListNode = doc.parse(responseStream).getElement(STYLES_TAG, 0);
		T[] styles = readStyles(styleListNode);
		doc.release();
		return styles;
	}

	@SuppressWarnings("unchecked")
	public T[] readStyles(XmlElement styleListNode) {
		List<T> styles = new ArrayList<T>();
		Iterator it = styleListNode.getElements(STYLE_TAG);
		while (it.hasNext()) {
			XmlElement styleNode = (XmlElement) it.next();
			String id = styleNode.getAttribute(ID_TAG);
			String styleId = styleNode.getAttribute(STYLE_ID_TAG);
			String name = styleNode.getAttribute(NAME_TAG);
			boolean delete = styleNode.getBooleanAttribute(DELETE_TAG);
			int revision = styleNode.getIntAttribute(REVISION_TAG);
			// The comment is not part of the XML, so every parsed style gets null for it.
			T style = createStyle(id, styleId, name, revision, delete, null);
			styles.add(style);
		}
		// The subclass array has the exact size, so toArray fills it and the result has the
		// subclass's element type.
		return styles.toArray(createStyleArray(styles.size()));
	}

	protected abstract T createStyle(String id, String styleId, String name, int revision, boolean delete, String comment);

	protected abstract T[] createStyleArray(int size);

	public static StyleXmlSerializer<DefaultStyle> createDefaultFactory() {
		return new DefaultStyleFactory();
	}

	public static StyleXmlSerializer<AlternateStyle> createAlternateFactory() {
		return new AlternateStyleFactory();
	}
}
