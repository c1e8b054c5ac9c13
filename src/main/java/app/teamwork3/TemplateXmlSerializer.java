/*
 * Writes template descriptions to a Templates XML element, one Template child each, and reads them
 * back. The kind and icon enums are stored as their single-character codes and rebuilt with
 * fromCode. The booleans and the revision are stored as attributes.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelType;
import app.model.TemplateIcon;
import app.doc.TemplateInfo;
import app.model.TemplateKind;
import app.xml.XmlElement;
import app.xml.XmlDocument;

public class TemplateXmlSerializer {
	private static final String TEMPLATES_TAG = "Templates";
	private static final String TEMPLATE_TAG = "Template";
	private static final String ID_TAG = "id";
	private static final String KIND_TAG = "kind";
	private static final String MODEL_TYPE_TAG = "modelType";
	private static final String NAME_TAG = "name";
	private static final String DEFAULT_TAG = "default";
	private static final String VISIBLE_TAG = "visible";
	private static final String ICON_TAG = "icon";
	private static final String DELETE_TAG = "delete";
	private static final String REVISION_TAG = "revision";

	public TemplateXmlSerializer() {
	}

	/**
	 * A null array yields an empty Templates element.
	 */
	public String toXml(TemplateInfo[] styles) {
		XmlDocument doc = new XmlDocument();
		writeTemplates(styles, doc.getDocument().addElement(TEMPLATES_TAG));
		final String xml = doc.toXmlString();
		doc.release();
		return xml;
	}

	private void writeTemplates(TemplateInfo[] templates, XmlElement templateList) {
		if (templates != null) {
			for (TemplateInfo template : templates) {
				XmlElement styleNode = templateList.addElement(TEMPLATE_TAG);
				styleNode.setAttribute(ID_TAG, template.getId());
				// Kind and icon must be non-null, because their code fields are read directly.
				styleNode.setAttribute(KIND_TAG, template.getKind().code);
				styleNode.setAttribute(MODEL_TYPE_TAG, template.getModelType());
				styleNode.setAttribute(NAME_TAG, template.getName());
				styleNode.setAttribute(DEFAULT_TAG, template.isDefault());
				styleNode.setAttribute(VISIBLE_TAG, template.isVisible());
				styleNode.setAttribute(ICON_TAG, template.getIcon().code);
				styleNode.setAttribute(DELETE_TAG, template.isDeleted());
				styleNode.setIntAttribute(REVISION_TAG, template.getRevision());
			}
		}
	}

	public TemplateInfo[] parseStream(InputStream responseStream) {
		XmlDocument doc = new XmlDocument();
		// The finally block releases the document even when parsing or reading throws.
		try {
			// Only the first Templates element is read.
			XmlElement styleListNode = doc.parse(responseStream).getElement(TEMPLATES_TAG, 0);
			return readTemplates(styleListNode);
		} finally {
			doc.release();
		}
	}

	public TemplateInfo[] readTemplates(XmlElement styleListNode) {
		List<TemplateInfo> templates = new ArrayList<TemplateInfo>();
		Iterator it = styleListNode.getElements(TEMPLATE_TAG);
		while (it.hasNext()) {
			XmlElement styleNode = (XmlElement) it.next();
			String id = styleNode.getAttribute(ID_TAG);
			char kind = styleNode.getCharAttribute(KIND_TAG);
			String modelType = styleNode.getAttribute(MODEL_TYPE_TAG);
			String name = styleNode.getAttribute(NAME_TAG);
			boolean defaultValue = styleNode.getBooleanAttribute(DEFAULT_TAG);
			boolean visible = styleNode.getBooleanAttribute(VISIBLE_TAG);
			char icon = styleNode.getCharAttribute(ICON_TAG);
			boolean delete = styleNode.getBooleanAttribute(DELETE_TAG);
			int revision = styleNode.getIntAttribute(REVISION_TAG);
			// Every parsed template is marked ModelType.SERVER and gets null as its last
			// constructor argument.
			TemplateInfo template = new TemplateInfo(id, name, TemplateIcon.fromCode(icon), TemplateKind.fromCode(kind), modelType, defaultValue, visible, revision, ModelType.SERVER,
					delete, null);
			templates.add(template);
		}
		return templates.toArray(new TemplateInfo[templates.size()]);
	}
}
