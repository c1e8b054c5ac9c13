/*
 * Imports a BPTextAnnotation. createCore creates the element, copies its name, identifiers and the
 * text and htmlText extension values into the text documentation property, and imports the
 * extension's properties. resolveReferences later applies those properties through
 * PropertyExporter. prepare does nothing.
 */
package app.uml.mapping2;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the BPTextAnnotation model element. Extension tags <code>"text"</code> and <code>"htmlText"</code> are
 * mapped to the <code>"text"</code> documentation property.
 */
public class BpmnTextAnnotationMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// nothing to do
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		// The element is created under the caller's owner and property, with the anchor name read
		// from the XML element.
		ModelElement3 annotation = createElement(element, "BPTextAnnotation", XmiPropertyIo.readAnchorName(element, context),
											     context, owner, prop, this);

		// map the name
		XmiPropertyIo.importName(element, annotation, context);

		// map attributes and properties
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {

			// map identifiers
			TaskMapper.mapIdentifiers(annotation, ext, context);
			//	get text and htmlText
			String text = null, htmlText = null;
			XmlElement textElt = ext.getChild("text", 0);
			if (textElt != null) {
				// A tag without a value attribute leaves its string null, so it counts as absent
				// in the case choice below.
				text = textElt.getAttribute("value", (String)null);
			}
			XmlElement htmlTextElt = ext.getChild("htmlText", 0);
			if (htmlTextElt != null) {
				htmlText = htmlTextElt.getAttribute("value", (String)null);
			}
			DocumentationProperty docProp = (DocumentationProperty)annotation.getModelPropertyByName("text");
			// Both values present: each is stored as given. Only text: the HTML form is derived
			// from it with XmiFormatUtils.toHtml. Only htmlText: the plain text is not set.
			// Neither: the documentation property is left untouched.
			if (text != null && htmlText != null) {
				CommentHelper.setText(annotation, docProp, text);
				CommentHelper.setHtmlText(annotation, docProp, htmlText);
			} else if (text != null) {
				CommentHelper.setText(annotation, docProp, text);
				CommentHelper.setHtmlText(annotation, docProp, XmiFormatUtils.toHtml(text));
			} else if (htmlText != null) {
				CommentHelper.setHtmlText(annotation, docProp, htmlText);
			}

			// import properties
			PropertyExporter.importProperties(element, ext, annotation, context);
		}

		return annotation;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement element = getXmlElement();
		ModelElement3 modelElement = getElement();

		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// The properties imported from the extension in createCore are applied here, in the
			// later reference step.
			PropertyExporter.applyProperties(element, ext, modelElement, context);
		} 
	}
}
