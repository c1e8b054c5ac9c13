/*
 * Imports an XMI candidate item in two passes. createCore creates and names a CandidateItem
 * element and copies type, description, text, highlight color, ignore flag and ignore reason from
 * the XMI extension. resolveReferences reads the same extension again to link the created model
 * and the duplicated item, whose targets may be imported after this item. Without an extension,
 * only the name is set and no links are made.
 */
package xmi.behavior;

import app.model.CandidateItemElement;
import app.model.CandidateProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram.util.ElementUtil;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class CandidateItemImporter extends ModelElementImporter implements CandidateProvider, ExtensionTags
{
	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// nothing to do here
	}

	@Override
	protected ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		CandidateItemElement candidateItemElement = (CandidateItemElement) createForHandle(xmiModelElement, "CandidateItem",
				XmiPropertyReader.peekName(xmiModelElement), context, parent, property, this);

		XmiPropertyReader.readName(xmiModelElement, candidateItemElement, context);

		XmlElement xmiExtension = ImportUtils.getExtension(xmiModelElement);
		if (xmiExtension != null)
		{
			XmlElement typeElement = xmiExtension.getChild("type", 0);
			if (typeElement != null)
			{
				// ElementUtil maps the type string to an integer code; a type element with no
				// value attribute passes null to that lookup.
				int type = ElementUtil.getTypeCode(typeElement.getAttribute("value", (String) null));
				candidateItemElement.setType(type);
			}
			XmlElement descriptionElement = xmiExtension.getChild("description", 0);
			if (descriptionElement != null)
			{
				String description = descriptionElement.getAttribute("value", (String) null);
				// String values are applied only when present, so a description element without a
				// value keeps the existing description; text and ignore reason follow the same
				// rule.
				if (description != null)
				{
					candidateItemElement.setDescription(description);
				}
			}
			XmlElement textElement = xmiExtension.getChild("text", 0);
			if (textElement != null)
			{
				String text = textElement.getAttribute("value", (String) null);
				if (text != null)
				{
					candidateItemElement.setText(text);
				}
			}
			XmlElement highlightColorElement = xmiExtension.getChild("highlightColor", 0);
			if (highlightColorElement != null)
			{
				// The current color is passed as the default, so an element without a readable
				// value leaves the color unchanged; the ignore flag works the same way.
				int highlightColor = highlightColorElement.getInt("value", candidateItemElement.getHighlightColor());
				candidateItemElement.setHighlightColor(highlightColor);
			}
			XmlElement ignoreElement = xmiExtension.getChild("ignore", 0);
			if (ignoreElement != null)
			{
				boolean ignore = ignoreElement.getBoolean("value", candidateItemElement.isIgnored());
				candidateItemElement.setIgnored(ignore);
			}
			XmlElement ignoreReasonElement = xmiExtension.getChild("ignoreReason", 0);
			if (ignoreReasonElement != null)
			{
				String ignoreReason = ignoreReasonElement.getAttribute("value", (String) null);
				if (ignoreReason != null)
				{
					candidateItemElement.setIgnoreReason(ignoreReason);
				}
			}
		}

		return candidateItemElement;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		XmlElement xmiModelElement = getHandle();
		CandidateItemElement ce = (CandidateItemElement) getElement();

		XmlElement xmiExtension = ImportUtils.getExtension(xmiModelElement);
		if (xmiExtension != null)
		{
			// Links are resolved here rather than in createCore because the referenced models may
			// not exist until every element has been created.
			XmlElement createdModelElement = xmiExtension.getChild("createdModel", 0);
			if (createdModelElement != null)
			{
				String createdModelRef = createdModelElement.getAttribute("value", (String) null);
				if (createdModelRef != null)
				{
					// A reference that names no imported element is ignored, and the created model
					// stays unset.
					ModelElement3 model = context.findModel(createdModelRef);
					if (model != null)
					{
						ce.setCreatedModel(model);
					}
				}
			}
			XmlElement duplicateOfElement = xmiExtension.getChild("duplicateOf", 0);
			if (duplicateOfElement != null)
			{
				String duplicateOfModelRef = duplicateOfElement.getAttribute("value", (String) null);
				if (duplicateOfModelRef != null)
				{
					ModelElement3 model = context.findModel(duplicateOfModelRef);
					// Only a resolved CandidateItemElement can be a duplicate target; a reference
					// to any other kind of element, or to nothing, is ignored.
					if (model != null && model instanceof CandidateItemElement)
					{
						ce.setDuplicateOf((CandidateItemElement) model);
					}
				}
			}
		}
	}
}
