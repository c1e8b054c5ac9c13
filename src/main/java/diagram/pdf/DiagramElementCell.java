package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.codec.PngImage;

import java.io.File;

import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.report.util.ReportFonts;
import v.modelsearch.ModelFinder;

/**
 * A cell in a diagram that represents a diagram element in either the diagram
 * itself or one of the diagram's parts tables. Such a cell optionally contains
 * an icon and a name or label. If the cell represents an element in a parts
 * table, the name or label might get linked to the referenced model element in
 * one of the model tables.
 *
 */
public class DiagramElementCell extends DiagramCell {

	// In diagrams of this type, InteractionLifeLine elements use the
	// CommunicationLifeLine icon.
	private static final String COMMUNICATION_DIAGRAM2 = "CommunicationDiagram";

	/**
	 * The icon is scaled to fit a 14 by 14 point box, keeping its aspect ratio, so a 28 by 14
	 * image becomes 14 by 7.
	 */
	private static final float ICON_WIDTH = 14f;
	private static final float ICON_HEIGHT = 14f;

	/**
	 * Width of content, including the left padding.
	 */
	private float width = 0f;

	/**
	 * Creates a cell for a diagram's part element.
	 *
	 * @param context
	 * @param element
	 *            The part element.
	 * @param createLink
	 * @param refPrefix
	 * @param refSuffix
	 */
	public DiagramElementCell(GenerationContext context, XmlElement element, boolean createLink,
			String refPrefix, String refSuffix) {
		// Passes null for both auxiliary fields, so no bracketed auxiliary reference is added to
		// the cell.
		this(context, element, createLink, refPrefix, refSuffix, null, null);
	}

	/**
	 * Creates a cell for a diagram's part element.
	 *
	 * @param context
	 * @param element
	 *            The part element.
	 * @param createLink
	 * @param refPrefix
	 * @param refSuffix
	 * @param auxRefId
	 *            Id of an auxiliary reference
	 * @param auxRefName
	 *            Label for an auxiliary reference
	 */
	public DiagramElementCell(GenerationContext context, XmlElement element, boolean createLink,
			String refPrefix, String refSuffix,
			String auxRefId, String auxRefName) {

		String id = element.getAttribute("id");
		String modelType = element.getAttribute("modelType");
		String name = element.getAttribute("name");
		String displayModelType = element.getAttribute("displayModelType");

		String modelTypeSubtype = null;
		String throwing = "";

		// Each branch picks the attribute that refines the icon name; for example a BPTask with
		// taskTypeModelType "User" looks for the icon "BPTaskUser.png".
		if ("BPStartEvent".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("triggerModelType");
		} else if ("BPIntermediateEvent".equals(modelType)) {
			// A trigger property marked Throwing wins; only the first child of the trigger
			// property is inspected, and any missing level leaves throwing empty.
			XmlElement triggers = ModelFinder.findModelProperty(element, "trigger");
			if (triggers != null) {
				XmlElement trigger = triggers.getChild(0);
				if (trigger != null) {
					XmlElement triggerType = ModelFinder.findModelProperty(trigger, "triggerType");
					if (triggerType != null) {
						String triggerTypeValue = triggerType.getAttribute("value");
						if ("Throwing".equals(triggerTypeValue)) {
							throwing = "Throwing";
						}
					}
				}
			}
			// Falls back to the element's own triggerType attribute when the model property gave
			// no answer.
			if ((throwing == null || throwing.length() == 0)
					&& "Throwing".equals(element.getAttribute("triggerType"))) {
				throwing = "Throwing";
			}
			modelTypeSubtype = element.getAttribute("triggerModelType");
		} else if ("BPEndEvent".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("resultModelType");
		} else if ("BPTask".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("taskTypeModelType");
		} else if ("BPSubProcess".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("subprocessTypeModelType");
		} else if ("BPGateway".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("gatewayTypeModelType");
		} else if ("GraphicShape".equals(modelType)) {
			modelTypeSubtype = element.getAttribute("graphicShapeType");
		} else if ("InteractionLifeLine".equals(modelType)) {
			// A lifeline with an empty name but a classifier "Order" is shown as ": Order"; a null
			// name is left for the N/A fallback below.
			String classifierName = element.getAttributeOrDefault("classifier", "");
			if (name != null && name.length() == 0 && classifierName.length() > 0) {
				name = ": " + classifierName;
			}
		}

		// Any element still without a name shows "N/A", so the cell never renders an empty label.
		if (name == null || name.length() == 0) {
			name = "N/A"; //$NON-NLS-1$
		}

		buildCellWithSubtypes(context, id, name, modelType, displayModelType,
				modelTypeSubtype, throwing, createLink, refPrefix, refSuffix, auxRefId, auxRefName);
	}

	/**
	 * Creates a cell for a diagram's part at a table. Optionally the cell will
	 * link to the appropriate model element.
	 * 
	 * @param context
	 * @param id
	 *            The part's id.
	 * @param name
	 *            The part's name.
	 * @param modelType
	 *            The part's type.
	 * @param displayModelType
	 * @param modelTypeSubtype
	 * @param throwing
	 * @param createLink
	 *            True if the cell should link to the model element.
	 * @param refPrefix
	 * @param refSuffix
	 */
	public DiagramElementCell(GenerationContext context, String id, String name,
			String modelType, String displayModelType, String modelTypeSubtype, String throwing,
			boolean createLink, String refPrefix, String refSuffix) {

		// Same fallback as the element constructor, since callers may pass null or empty names
		// directly.
		if (name == null || name.length() == 0) {
			name = "N/A"; //$NON-NLS-1$
		}

		buildCell(context, id, name, modelType, displayModelType, modelTypeSubtype,
				throwing, createLink, refPrefix, refSuffix);
	}

	private void buildCell(GenerationContext context, String id, String name,
			String modelType, String displayModelType, String modelTypeSubtype, String throwing,
			boolean createLink, String refPrefix, String refSuffix) {
		buildCellWithSubtypes(context, id, name, modelType, displayModelType, modelTypeSubtype,
				throwing, createLink, refPrefix, refSuffix, null, null);
	}

	private void buildCellWithSubtypes(GenerationContext context, String id, String name,
			String modelType, String displayModelType, String modelTypeSubtype, String throwing,
			boolean createLink, String refPrefix, String refSuffix, String auxRefId,
			String auxRefLabel) {
		// Padding of 4 points on each side; only the left 4 points are counted in width below.
		setHorizontalAlignment(Element.ALIGN_CENTER);

		setPadding(4f);

		setLeading(ReportFonts.getInstance().getBodyFont().getCalculatedSize(), 2f);

		// The content width starts with the left padding, so getContentWidth includes it, unlike
		// AbstractElementCell.
		width += 4f; // left padding

		// the shape type style: 1 shows icons, 2 shows labels
		if (context.getOptions().getHeadingLevel() == 1) {
			Chunk icon = createIcon(context, modelType, modelTypeSubtype, throwing, context.getImageDir());
			Chunk delim = new Chunk(" ");
			// The delimiter width is counted once even if it is added twice or not at all, so
			// width is an estimate.
			width += delim.getWidthPoint();

			Phrase name1 = createNamePhrase(context, id, name, refPrefix, refSuffix, createLink);

			Phrase auxRefPhrase = null;

			// The auxiliary reference needs both an id and a label; it is shown as "(label)" with
			// no prefix or suffix.
			if (auxRefId != null && auxRefLabel != null) {
				auxRefPhrase = createNamePhrase(context, auxRefId, "(" + auxRefLabel
						+ ")", "", "", createLink);
			}

			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			// With no icon file found, the leading space is also left out so the name starts at
			// the padding.
			if (icon != null) {
				paragraph.add(icon);
				paragraph.add(delim);
			}
			paragraph.add(name1);

			if (auxRefPhrase != null) {
				paragraph.add(delim);
				paragraph.add(auxRefPhrase);
			}

			addElement(paragraph);
		} else if (context.getOptions().getHeadingLevel() == 2) {

			Phrase content = createLabelPhrase(context, id, name, displayModelType, createLink);
			Chunk delim = new Chunk(" ");
			width += delim.getWidthPoint();

			Phrase auxRefPhrase = null;

			if (auxRefId != null && auxRefLabel != null) {
				auxRefPhrase = createNamePhrase(context, auxRefId, "(" + auxRefLabel
						+ ")", "", "", createLink);
			}

			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			paragraph.add(content);

			if (auxRefPhrase != null) {
				paragraph.add(delim);
				paragraph.add(auxRefPhrase);
			}

			addElement(paragraph);
		}
	}

	private Chunk createIcon(GenerationContext context, String modelType, String modelTypeSubtype, String throwing,
			File iconDir) {

		Image icon = null;

		String iconName = modelType;

		// Icon names are built as type + subtype + optional "_throwing", e.g.
		// "BPIntermediateEventMessage_throwing".
		if (modelTypeSubtype != null && modelTypeSubtype.length() > 0) {
			iconName += modelTypeSubtype;
		}

		if (throwing != null) {
			if (throwing.equals("Throwing"))
				iconName += "_throwing";
		}

		String diagramType = null;
		XmlElement diagram = context.getDiagramElement();
		if (diagram != null) {
			diagramType = diagram.getAttribute("diagramType");
		}

		Chunk chunk = null;

		String filepath = null;

		// In communication diagrams a lifeline uses the CommunicationLifeLine icon regardless of
		// subtype.
		if (diagramType != null && diagramType.equals(COMMUNICATION_DIAGRAM2)
				&& modelType.equals("InteractionLifeLine")) {

			iconName = "CommunicationLifeLine";

			filepath = iconDir + "/" + iconName + ".png";
		} else {

			filepath = iconDir + "/" + iconName + ".png";
		}
		try {
			File iconFile = new File(filepath);

			// A missing file yields no icon rather than an error; read failures are logged and
			// also yield no icon.
			if (iconFile.exists()) {
				icon = PngImage.getImage(filepath);
			}
		} catch (Throwable t) {
			Logger.logError(t);
		}

		if (icon != null) {
			icon.scaleToFit(ICON_WIDTH, ICON_HEIGHT);
			// The icon is lowered by 3 points so it lines up with the text baseline; its width
			// counts toward the content width.
			chunk = new Chunk(icon, 0f, -3f);
			width += chunk.getWidthPoint();
		}
		return chunk;
	}

	private Phrase createNamePhrase(GenerationContext context, String id, String name,
			String refPrefix, String refSuffix, boolean createLink) {

		// Line breaks in names become spaces so a name stays on one line.
		name = name.replaceAll("\n", " ");

		Chunk prefixChunk = new Chunk(refPrefix, ReportFonts.getInstance().getBodyFont());
		Chunk nameChunk = null;
		Chunk suffixChunk = new Chunk(refSuffix, ReportFonts.getInstance().getBodyFont());

		// A link is made only when the caller asks, internal links are enabled and the id is a
		// known link target; otherwise plain body font is used.
		if (createLink && context.getOptions().getPdfOptions().isInternalLinks()
				&& context.getLinkTargets().contains(id)) {
			// create link about here
			PdfAction action = PdfAction.gotoLocalPage(id, false);
			nameChunk = new Chunk(name, ReportFonts.getInstance().getLinkFont()).setAction(action);
		} else {
			nameChunk = new Chunk(name, ReportFonts.getInstance().getBodyFont());
		}

		Phrase phrase = new Phrase();
		phrase.add(prefixChunk);
		phrase.add(nameChunk);
		phrase.add(suffixChunk);

		width += prefixChunk.getWidthPoint();
		width += nameChunk.getWidthPoint();
		width += suffixChunk.getWidthPoint();

		return phrase;
	}

	protected Phrase createLabelPhrase(GenerationContext context, String id, String name, String displayModelType,
			boolean createLink) {
		Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont().getCalculatedSize());

		String delimiter = " - ";
		// An empty name drops the " - " separator, so the label is just the display type;
		// displayModelType must not be null.
		if (name.length() == 0) {
			delimiter = "";
		}

		StringBuffer label = new StringBuffer(displayModelType.length() + delimiter.length() + name.length());

		label.append(displayModelType);
		label.append(delimiter);
		label.append(name);

		Chunk chunk = null;
		if (createLink && context.getOptions().getPdfOptions().isInternalLinks()
				&& context.getLinkTargets().contains(id)) {
			// create link about here
			PdfAction action = PdfAction.gotoLocalPage(id, false);
			chunk = new Chunk(label.toString(), ReportFonts.getInstance().getLinkFont()).setAction(action);
		} else {
			chunk = new Chunk(label.toString(), ReportFonts.getInstance().getBodyFont());
		}

		width += chunk.getWidthPoint();
		paragraph.add(chunk);
		return paragraph;
	}

	/**
	 * Returns the natural width of the cell's content.
	 *
	 * @return The width of the content.
	 */
	public float getContentWidth() {
		// Width accumulated during construction; it is only complete after the constructor has
		// run.
		return width;
	}
}
