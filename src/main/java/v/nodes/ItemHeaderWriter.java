/*
 * Writes the heading for one model item to the report's index writer: name anchors, then,
 * depending on the project's heading level, an optional icon and the label in a Heading3 or
 * Heading3_Italic span. The heading data comes from parent, and element, when given, only adds a
 * second anchor. The written flag makes write act at most once per instance.
 */
package v.nodes;

import html.builder.HtmlWriter;
import html.builder.Tag2;
import html.tags.HtmlTags;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;

public class ItemHeaderWriter {

	private final HtmlReportContext context;
	private final XmlElement element;
	private final XmlElement parent;
	/**
	 * Set only after a successful write, so an exception lets a later call retry.
	 */
	private boolean written;
	
	public ItemHeaderWriter(HtmlReportContext context, XmlElement element, XmlElement parent) {
		this.context = context;
		this.element = element;		
		this.parent = parent;		
	}
	
	public void write() {
		if (written) return;
		writeHeader(context, element, parent);
		context.getIndexWriter().writeRaw("<br />");
		written = true;
	}
	
	protected void writeHeader(HtmlReportContext context, XmlElement element, XmlElement parent) {
		boolean interactionLifeLine = false;
		boolean abstractClass = false;
		
		HtmlWriter output = context.getIndexWriter();
		String modelType = parent.getAttribute("modelType");
		
		// Lifelines get their base classifier appended to the label; classes read their abstract
		// property to choose the italic heading style.
		if(modelType.equals("InteractionLifeLine")) interactionLifeLine = true;
		else if(modelType.equals("Class")) {
			XmlElement property = ModelFinder.findModelProperty(parent, "abstract");
			abstractClass = property.getBooleanValue("value");
		}
		
		short pageNumberOption = context.getProject().getHeadingLevel();
		String label = HtmlWriter.escapeAngleBrackets(parent.getAttribute("name"));
		
		// The N/A fallback applies only to non-lifeline items; a lifeline keeps its label,
		// possibly empty, plus any base classifier suffix.
		if(interactionLifeLine) label = interactionLabel(parent, label);
		else if(label == null || label.length() == 0) label = "N/A";

		// On landscape pages, line breaks in the label become spaces; otherwise each newline
		// becomes an HTML break.
		if(context.getProject().isLandscape()) {
			label = label.replaceAll("\n", " ");
		} else {
			label = label.replaceAll("\n", "<br>");
		}
		
		Tag2 anchor = new Tag2(HtmlTags.ANCHOR, 2);
		anchor.putAttribute("name", parent.getAttribute("id"));
		output.writeTag(anchor);
		
		if(element != null) {
			anchor = new Tag2(HtmlTags.ANCHOR, 2);
			anchor.putAttribute("name", element.getAttribute("id"));
			output.writeTag(anchor);
		}

		Tag2 body;
		// At level 1 the icon stands in for the type prefix, which is used only when no icon image
		// exists. Level 2 always uses the translated type prefix, and any other level writes the
		// anchors alone.
		if(pageNumberOption == 1) {
			final String imagePath = context.getReferenceIndex().resolveIconPath(context, parent);
			if(imagePath != null) {
				final Tag2 image = new Tag2(HtmlTags.IMAGE, 2);
				image.putAttribute("src", imagePath);
				output.writeTag(image);
				body = new Tag2(HtmlTags.SPAN, 0);
				body.setCssClass(abstractClass ? "Heading3_Italic" : "Heading3");
				output.writeTag(body);
				output.writeRaw(label);
				output.writeTag(body.toClosingTag());
			} else {
				label = ExportMessages.translate(parent.getAttribute("displayModelType")) + " - " + label;	
				body = new Tag2(HtmlTags.SPAN, 0);
				body.setCssClass(abstractClass ? "Heading3_Italic" : "Heading3");
				output.writeTag(body);				
				output.writeRaw(label);
				output.writeTag(body.toClosingTag());
			}
		} else if(pageNumberOption == 2) {			
			label = ExportMessages.translate(parent.getAttribute("displayModelType")) + " - " + label;			
			body = new Tag2(HtmlTags.SPAN, 0);
			body.setCssClass(abstractClass ? "Heading3_Italic" : "Heading3");
			output.writeTag(body);				
			output.writeRaw(label);
			output.writeTag(body.toClosingTag());
		}		
	}
	
	/**
	 * For example, a lifeline labelled a whose baseClassifier ModelRef is named Order gives a :
	 * Order. A missing property, a missing ModelRef or an empty name returns the label unchanged.
	 */
	private static String interactionLabel(final XmlElement modelLifeLine, final String label0) {
		if (modelLifeLine == null)
			return label0;
		final XmlElement base = ModelFinder.findModelProperty(modelLifeLine, "baseClassifier");
		if (base == null)
			return label0;
		final XmlElement ref = base.getChild("ModelRef", 0);
		if (ref == null)
			return label0;
		final String baseMDEElem = ref.getAttribute("name");
		return (baseMDEElem.length() > 0)
				? label0.concat(" : " + baseMDEElem)
				: label0;		
	}
	
	public XmlElement getElement() {
		return element;
	}

}
