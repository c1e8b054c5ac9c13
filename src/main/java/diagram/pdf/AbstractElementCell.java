package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.io.File;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.report.util.ReportFonts;

/**
 * A cell in a diagram that represents a diagram element in either the diagram
 * itself or one of the diagram's parts tables. Such a cell optionally contains
 * an icon and a name or label. If the cell represents an element in a parts
 * table, the name or label might get linked to the referenced model element in
 * one of the model tables.
 * 
 */
public abstract class AbstractElementCell extends DiagramCell {

	/**
	 * Added to the content width of part elements in icon mode only.
	 */
	private static final int LABEL_SPACING = 3; // extra width for part elements

	public static final float ICON_WIDTH = 14f;
	public static final float ICON_HEIGHT = 14f;

	/**
	 * Width of content, usually without padding.
	 */
	private float width = 0f;
	protected boolean compact;

	protected abstract Image createIconForModel(String diagramType, XmlElement model, File iconDir);

	protected abstract Image createIconForPath(String diagramType, String iconPath, File iconDir);

	protected abstract Chunk[] createChunksForModel(GenerationContext context, XmlElement element, String auxRefId,
			String auxRefName);

	protected abstract Chunk[] createChunks(GenerationContext context, String id, String name, String iconName, String modelType);

	protected abstract Chunk[] createModelChunks(GenerationContext context, XmlElement model);

	/**
	 * Creates an empty cell.
	 */
	public AbstractElementCell() {
	}

	/**
	 * Creates a cell for a model element.
	 * 
	 * @param context
	 * @param modelElement
	 *            The model element.
	 * @param compact
	 * @param auxRefId
	 *            Id of an auxiliary reference
	 * @param auxRefName
	 *            Label for an auxiliary reference
	 */
	public AbstractElementCell(GenerationContext context, XmlElement modelElement, boolean compact,
			String auxRefId, String auxRefName) {

		// Must be set before adding content, since subclasses may read it when creating chunks.
		this.compact = compact;

		setHorizontalAlignment(Element.ALIGN_CENTER);
		// Content is added before padding and leading are set, so width here excludes padding.
		addModelElement(context, modelElement, auxRefId, auxRefName);
		setPadding(4f);
		setLeading(ReportFonts.getInstance().getBodyFont().getCalculatedSize(), 2f);
	}

	/**
	 * Creates a cell for a diagram's part at a table.
	 * 
	 * @param context
	 * @param id
	 *            The part's id.
	 * @param name
	 *            The part's name.
	 * @param iconName
	 *            The name of the icon file associated with the icon, without
	 *            extension.
	 * @param displayModelType
	 *            A standard text describing the part's type.
	 * @param compact
	 * @param refPrefix
	 * @param refSuffix
	 */
	public AbstractElementCell(GenerationContext context, String id, String name,
			String iconName, String displayModelType, boolean compact, String refPrefix,
			String refSuffix) {

		this.compact = compact;

		setHorizontalAlignment(Element.ALIGN_CENTER);
		addPartsElement(context, id, name, iconName, displayModelType, refPrefix, refSuffix);
		setPadding(4f);
		setLeading(ReportFonts.getInstance().getBodyFont().getCalculatedSize(), 2f);
	}

	/**
	 * Adds a model element into a cell.
	 * 
	 * @param context
	 * @param modelElement
	 * @param auxRefId
	 *            Id of an auxiliary reference
	 * @param auxRefName
	 *            Label for an auxiliary reference
	 */
	protected void addModelElement(GenerationContext context, XmlElement modelElement,
			String auxRefId, String auxRefName) {

		// the shape type style: 1 shows icons, 2 shows labels
		if (context.getOptions().getHeadingLevel() == 1) {
			Chunk icon = createIcon(context, modelElement, context.getImageDir());
			Chunk delim = new Chunk(" "); //$NON-NLS-1$
			width += delim.getWidthPoint();

			Chunk[] chunks = createChunksForModel(context, modelElement, auxRefId, auxRefName);

			Phrase content = new Phrase();

			for (int k = 0; k < chunks.length; k++) {
				Chunk chunk = chunks[k];
				content.add(chunk);
				width += chunk.getWidthPoint();
			}

			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			// Unlike part elements, the icon is added without a null check.
			paragraph.add(icon);
			paragraph.add(delim);
			paragraph.add(content);

			addElement(paragraph);
		} else if (context.getOptions().getHeadingLevel() == 2) {

			Chunk[] chunks = createModelChunks(context, modelElement);

			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			for (int k = 0; k < chunks.length; k++) {
				Chunk chunk = chunks[k];
				paragraph.add(chunk);
				width += chunk.getWidthPoint();
			}

			addElement(paragraph);
		}
	}

	/**
	 * Adds a part element into a cell.
	 * 
	 * @param context
	 * @param id
	 *            The part's id.
	 * @param name
	 *            The part's name.
	 * @param iconName
	 *            The name of the icon file associated with the icon, without
	 *            extension.
	 * @param displayModelType
	 *            A standard text describing the part's type.
	 * @param auxRefId
	 * @param auxRefName
	 */
	protected void addPartsElement(GenerationContext context, String id, String name,
			String iconName, String displayModelType, String auxRefId, String auxRefName) {

		if (context.getOptions().getHeadingLevel() == 1) {
			Chunk icon = createIconFromPath(context, iconName, context.getImageDir());
			Chunk delim = new Chunk(" ");
			width += delim.getWidthPoint();

			// The auxiliary id and name are passed where createChunks declares iconName and
			// modelType.
			Chunk[] chunks = createChunks(context, id, name, auxRefId, auxRefName);
			Phrase content = new Phrase();

			for (int k = 0; k < chunks.length; k++) {
				Chunk chunk = chunks[k];
				content.add(chunk);
				width += chunk.getWidthPoint();
			}

			// Extra 3 points so part labels are not measured too tightly.
			width += LABEL_SPACING;

			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			if (icon != null) {
				paragraph.add(icon);
				paragraph.add(delim);
			}

			paragraph.add(content);

			addElement(paragraph);
		} else if (context.getOptions().getHeadingLevel() == 2) {

			Chunk[] chunks = createPartChunks(context, id, name, displayModelType, auxRefId, auxRefName);
			Paragraph paragraph = new Paragraph(ReportFonts.getInstance().getBodyFont()
					.getCalculatedSize());

			for (int k = 0; k < chunks.length; k++) {
				Chunk chunk = chunks[k];
				paragraph.add(chunk);
				width += chunk.getWidthPoint();
			}

			addElement(paragraph);
		}
	}

	protected abstract Chunk[] createPartChunks(GenerationContext context, String id, String name,
			String iconName, String displayModelType, String refSuffix);

	/**
	 * Creates an icon for the cell.
	 * 
	 * @param context
	 * @param modelElement
	 * @param iconDir
	 *            The directory where the image files are located.
	 * @return The icon to add to the cell, or null if no icon image is
	 *         available.
	 */
	protected Chunk createIcon(GenerationContext context, XmlElement modelElement, File iconDir) {

		Image icon = createIconForModel(getDiagramType(context), modelElement, iconDir);

		Chunk chunk = null;

		if (icon != null) {
			icon.scaleToFit(ICON_WIDTH, ICON_HEIGHT);
			chunk = new Chunk(icon, 0f, -3f);
			width += chunk.getWidthPoint();
		}
		return chunk;
	}

	private String getDiagramType(GenerationContext context) {
		// Defaults to an empty string rather than null when no diagram is set.
		String diagramType = "";
		XmlElement diagram = context.getDiagramElement();
		if (diagram != null) {
			diagramType = diagram.getAttribute("diagramType");
		}
		return diagramType;
	}

	protected Chunk createIconFromPath(GenerationContext context, String iconPath, File iconDir) {
		Image icon = createIconForPath(getDiagramType(context), iconPath, iconDir);
		Chunk chunk = null;

		if (icon != null) {
			icon.scaleToFit(ICON_WIDTH, ICON_HEIGHT);
			chunk = new Chunk(icon, 0f, -3f);
			width += chunk.getWidthPoint();
		}
		return chunk;
	}

	/**
	 * Returns the natural width of the cell's content, not including padding.
	 * 
	 * @return The width of the content.
	 */
	public float getContentWidth() {
		// Excludes padding, unlike DiagramElementCell which counts the left padding.
		return width;
	}
}
