/*
 * Builds a two-column iText table of labels and values for diagram reports, with header or accent
 * backgrounds, local links and destinations, HTML-converted text and model-element cells. Every
 * constructor first runs configure, which sets full width, left alignment, a 1:3 column ratio and
 * keep-together, and then adds any initial cells. The add methods append cells left to right, two
 * per row, and several of them record the widest label seen in maxLabelWidth. fitColumns reads
 * that width to resize the columns, so it only has an effect after the cells that feed it have
 * been added.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Iterator;

import pdf.export.GenerationContext;
import app.report.util.ReportFonts;
import app.support.HtmlConverter;
import app.support.PdfCellFactory;
import app.xml.XmlElement;
import pdf.html.BodyElement;
import app.util.Logger;

@Deprecated
public class PropertyTable2 extends PdfPTable {
	/**
	 * Gap in points added to measured content widths and used again when fitting the columns.
	 */
	private static final int CELL_GAP = 15;
	public static final Color HEADER_COLOR = new Color(21, 105, 188);
	public static final Color ACCENT_COLOR = new Color(34, 171, 255);
	public static final boolean SHOW_BORDERS = false;
	public static final boolean LINKS_ENABLED = false;
	public static float NARROW_WEIGHT = 0.25f;
	public static float WIDE_WEIGHT = 0.75f;

	/**
	 * Relative widths passed to setTotalWidth, which give the first column a quarter of the table
	 * until fitColumns replaces them.
	 */
	private float[] columnWidths = { NARROW_WEIGHT, WIDE_WEIGHT };
	/**
	 * Widest label or element content seen so far, in points. Zero makes fitColumns keep the
	 * default ratio.
	 */
	private float maxLabelWidth = 0;

	/**
	 * Hiding borders changes only the default cell, so it affects cells the table builds from it,
	 * such as the phrases added by addChunk and addRaisedChunk.
	 */
	public PropertyTable2(boolean hideBorders) {
		super(2);
		try {
			configure();
		} catch (DocumentException e) {
			Logger.logException(e);
		}
		if (hideBorders) {
			PdfPCell cell = this.getDefaultCell();
			cell.disableBorderSide(Rectangle.TOP);
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
		}
	}

	/**
	 * Fills one row with a label cell and a value cell, and measures the label in the same font so
	 * a later fitColumns can size the first column to it.
	 */
	public PropertyTable2(String label, String value, boolean isHeader, boolean isBold, boolean isItalic) {
		super(2);
		try {
			configure();
			addCell(createTextCell(label, isBold, isItalic, isHeader, false, null));
			addCell(createTextCell(value, isBold, isItalic, isHeader, false, null));

			float length = textWidth(label, ReportFonts.getInstance().getCellFont(isBold, isItalic));
			maxLabelWidth = Math.max(maxLabelWidth, length);

		} catch (DocumentException e) {
			Logger.logException(e);
		}
	}

	public PropertyTable2(String label, String value, boolean isHeader) {
		this(label, value, isHeader, false, false);
	}

	/**
	 * Creates a single cell spanning both columns. A non-empty targetName makes the text a named
	 * destination that other links can jump to.
	 */
	public PropertyTable2(String text, boolean isHeader, boolean isBold, boolean isItalic, String targetName) {
		super(2);
		try {
			configure();
			addCell(createTextCell(text, isBold, isItalic, isHeader, true, targetName));

		} catch (DocumentException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Like the previous constructor, but the spanning cell jumps to targetName instead of marking
	 * it as a destination.
	 */
	public PropertyTable2(String text, boolean isHeader, String targetName, Object obj) {
		super(2);
		try {
			configure();
			addCell(createLinkCell(text, isHeader, true, targetName));
		} catch (DocumentException ex) {
			Logger.logException(ex);
		}

	}

	public PropertyTable2(String text, boolean isHeader) {
		this(text, isHeader, false, false, null);
	}

	public PropertyTable2(String text, boolean isHeader, String targetName) {
		this(text, isHeader, false, false, targetName);
	}

	/**
	 * Builds a spanning cell whose text carries an action. With isText it is a URI action on
	 * targetName. Otherwise it is a launch action with targetName as the application. This cell's
	 * width is not recorded.
	 */
	public PropertyTable2(String text, boolean isHeader, String targetName, boolean isText) {
		super(2);
		try {
			configure();
		} catch (DocumentException e) {
			Logger.logException(e);
		}
		Color cellBgColor;

		if (isHeader)
			cellBgColor = HEADER_COLOR;
		else {
			cellBgColor = ACCENT_COLOR;
		}

		Paragraph paragraph = null;
		if (isText) {
			paragraph = new Paragraph(new Chunk(text, ReportFonts.getInstance().getCellFont(false, false)).setAction(new PdfAction(targetName)));

		} else {
			paragraph = new Paragraph(
					new Chunk(text, ReportFonts.getInstance().getCellFont(false, false)).setAction(new PdfAction(targetName, null, null, null)));
		}

		DiagramCell cell = new DiagramCell(paragraph, cellBgColor, 5);
		cell.setColspan(2);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);

		addCell(cell);
	}

	/**
	 * A non-empty destination name marks the chunk with setLocalDestination, so the cell becomes a
	 * jump target. A null or empty name gives a plain text cell. Both cases use padding 5.
	 */
	private DiagramCell createTextCell(String text, boolean isBold, boolean isItalic, boolean isHeader, boolean wideCell, String destinationName) {
		Color cellBgColor = null;

		if (isHeader)
			cellBgColor = HEADER_COLOR;
		else {
			cellBgColor = ACCENT_COLOR;
		}

		DiagramCell cell;
		if (destinationName != null && destinationName.length() > 0) {
			Font f = ReportFonts.getInstance().getCellFont(isBold, isItalic);
			Chunk c = new Chunk(text, f).setLocalDestination(destinationName);

			cell = new DiagramCell(c, cellBgColor, 5);
		} else {
			cell = new DiagramCell(text, ReportFonts.getInstance().getCellFont(isBold, isItalic), cellBgColor, 5);

		}
		if (wideCell) {
			cell.setColspan(2);
		}
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);

		return cell;
	}

	/**
	 * Mirrors createTextCell but uses setLocalGoto, so the cell links to the named destination. It
	 * always uses the regular cell font.
	 */
	private DiagramCell createLinkCell(String text, boolean isHeader, boolean wideCell, String targetName) {
		Color cellBgColor;

		if (isHeader)
			cellBgColor = HEADER_COLOR;
		else {
			cellBgColor = ACCENT_COLOR;
		}
		DiagramCell cell = null;
		if (targetName != null && targetName.length() > 0) {
			Font f = ReportFonts.getInstance().getCellFont(false, false);
			Chunk c = new Chunk(text, f).setLocalGoto(targetName);

			cell = new DiagramCell(c, cellBgColor, 5);

		} else {
			cell = new DiagramCell(text, ReportFonts.getInstance().getCellFont(false, false), cellBgColor, 5);
		}
		if (wideCell) {
			cell.setColspan(2);
		}
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);

		return cell;
	}

	private void configure() throws DocumentException {
		this.getDefaultCell().setPadding(0);
		setWidthPercentage(100f);
		setHorizontalAlignment(Element.ALIGN_LEFT);
		// Any DocumentException from here is logged by the constructors, which keep adding cells
		// afterwards.
		setTotalWidth(columnWidths);
		setKeepTogether(true);
	}

	public void addSpanningCell(PdfPCell cell, int cols) {
		cell.setColspan(cols);
		addCell(cell);
	}

	/**
	 * The chunk's width can widen the label column.
	 */
	public void addChunk(Chunk chunk) {
		addCell(new Phrase(chunk));
		maxLabelWidth = Math.max(maxLabelWidth, chunk.getWidthPoint());
	}

	/**
	 * Shifts the chunk's baseline by offset points. Unlike addChunk, it does not count toward the
	 * label width.
	 */
	public void addRaisedChunk(Chunk chunk, float offset) {
		chunk.setTextRise(offset);
		addCell(new Phrase(chunk));
	}

	/**
	 * Counts toward maxLabelWidth and addText does not, so labels meant for the first column
	 * should go through here.
	 */
	public void addLabel(String text) {
		addCell(new DiagramCell(text, ReportFonts.getInstance().getBodyFont(), 4));
		float length = textWidth(text, ReportFonts.getInstance().getBodyFont());
		maxLabelWidth = Math.max(maxLabelWidth, length);
	}

	public void addText(String text) {
		addCell(new DiagramCell(text, ReportFonts.getInstance().getBodyFont(), 4));
	}

	/**
	 * The cell links to a named local destination, such as one set by createTextCell.
	 */
	public void addLink(String text, String destinationName) {
		PdfAction action = PdfAction.gotoLocalPage(destinationName, false);
		Chunk chunk = new Chunk(text, ReportFonts.getInstance().getBodyFont()).setAction(action);
		addCell(new DiagramCell(chunk, 4));
	}

	public void addPhrase(Phrase phrase) {
		addCell(new DiagramCell(phrase, 4));
	}

	public void addLabelAndText(String label, String text) {
		addLabel(label);
		addText(text);
	}

	public void addElement(GenerationContext genCtx, XmlElement el) {

		DiagramElementCell cell = new DiagramElementCell(genCtx, el, genCtx.getSpec().isCrossLinking(), "", "");
		addCell(cell);
		// Adds CELL_GAP to the measured content width, so content 120 points wide records 135.
		maxLabelWidth = Math.max(maxLabelWidth, (cell.getContentWidth() + CELL_GAP));
	}

	public void addDetailedElement(GenerationContext genCtx, String model, String id, String name, String modelType, String genericModelType,
			String displayModelType) {
		DiagramElementCell cell = new DiagramElementCell(genCtx, model, id, name, modelType, genericModelType, displayModelType, genCtx.getSpec().isCrossLinking(), "",
				"");
		addCell(cell);
		maxLabelWidth = Math.max(maxLabelWidth, (cell.getContentWidth() + CELL_GAP));
	}

	public void addDetailedElementWithIds(GenerationContext genCtx, String model, String id, String name, String modelType, String genericModelType,
			String displayModelType, String className, String attributeGrName) {
		DiagramElementCell cell = new DiagramElementCell(genCtx, model, id, name, modelType, genericModelType, displayModelType, genCtx.getSpec().isCrossLinking(),
				className, attributeGrName);
		addCell(cell);
		maxLabelWidth = Math.max(maxLabelWidth, (cell.getContentWidth() + CELL_GAP));
	}

	public void addElementPlain(GenerationContext genCtx, XmlElement el) {
		addOptionalElement(genCtx, el, null, null);
	}

	/**
	 * A null element still adds an empty cell, so the following cells stay in their columns.
	 */
	public void addOptionalElement(GenerationContext genCtx, XmlElement el, String className, String backgroundColor) {
		if (el != null) {
			addCell(new DiagramElementCell(genCtx, el, genCtx.getSpec().isCrossLinking(), "", "", className, backgroundColor));
		} else {

			addText("");
		}
	}

	public void addModelElement(GenerationContext genCtx, XmlElement el) {
		if (el != null) {
			String model = el.getAttribute("model");
			String modelType = el.getAttribute("modelType");
			String name = el.getAttribute("name");
			String displayModelType = el.getAttribute("displayModelType");
			addCell(new DiagramElementCell(genCtx, model, name, modelType, displayModelType, "", "", genCtx.getSpec().isCrossLinking(), "", ""));
		} else {
			addText("");
		}
	}

	public void addRowCells(GenerationContext genCtx, String model, String id, String name, String type, String icon) {
		addCell(new DiagramElementCell(genCtx, model, id, name, type, icon, "", genCtx.getSpec().isCrossLinking(), "", ""));

	}

	/**
	 * Hands the element's plain and HTML values to addTextOrHtml, which picks one by output
	 * format.
	 */
	public void addPlainOrRichText(XmlElement sourceElement, GenerationContext genCtx) {
		String plainTextValue = sourceElement.getAttribute("plainTextValue");
		String value = sourceElement.getAttribute("value");
		addTextOrHtml(plainTextValue, value, genCtx);

	}

	public void addDocumentation(XmlElement docElement, GenerationContext genCtx) {
		String plainText = docElement.getAttribute("documentaiton_plainText");
		String html = docElement.getAttribute("documentation");
		addTextOrHtml(plainText, html, genCtx);
	}

	private void addTextOrHtml(String plainText, String html, GenerationContext genCtx) {
		// output format 3 renders plain text only
		if (genCtx.getSpec().getOutputFormat() == 3) {
			addText(plainText);
		} else {
			// Other formats convert the HTML into a body element and fill a cell padded 4 with it.
			BodyElement body = new HtmlConverter().convertHtml(html, genCtx.getDocumentContext());
			DiagramCell cell = new DiagramCell(4);
			PdfCellFactory.fillCell(body, cell);
			this.addCell(cell);
		}
	}

	public void addRtfValue(XmlElement docElement, GenerationContext genCtx) {
		String rtfTextNode = "";
		// Format 3 reads the value attribute and other formats read rtfValue. Both get the same
		// markup wrapper before conversion.
		if (genCtx.getSpec().getOutputFormat() == 3) {
			rtfTextNode = docElement.getAttribute("value");
			rtfTextNode = "<html><body>" + rtfTextNode + "</body></body>";
		} else {
			rtfTextNode = docElement.getAttribute("rtfValue");
			rtfTextNode = "<html><body>" + rtfTextNode + "</body></body>";
		}
		BodyElement body = new HtmlConverter().convertHtml(rtfTextNode, genCtx.getDocumentContext());
		DiagramCell cell = new DiagramCell(4);
		PdfCellFactory.fillCell(body, cell);
		this.addCell(cell);
	}

	public void addAttributeCell(GenerationContext genCtx, XmlElement attributeEl) {
		RelationLabelBuilder builderCell = new RelationLabelBuilder(genCtx, attributeEl, genCtx.getSpec().isCrossLinking());
		this.addCell(builderCell);

	}

	/**
	 * Adds a cell built from the element and widens the label column to the
	 * cell's width plus the gap; adds an empty cell if the element is null.
	 */
	public void addSizedElementCell(GenerationContext genCtx, XmlElement el) {
		if (el != null) {
			DiagramLabelBuilder cell = new DiagramLabelBuilder(genCtx, el, genCtx.getSpec().isCrossLinking());
			float elementWidth = cell.getContentWidth() + CELL_GAP;
			this.addCell(cell);
			maxLabelWidth = Math.max(maxLabelWidth, elementWidth);
		}

		else {
			this.addCell(new DiagramCell());
		}
	}

	/**
	 * Same as addSizedElementCell, except that the cell's width is not recorded.
	 */
	public void addElementCell(GenerationContext genCtx, XmlElement el) {
		if (el != null) {
			DiagramLabelBuilder cell = new DiagramLabelBuilder(genCtx, el, genCtx.getSpec().isCrossLinking());
			this.addCell(cell);
		}

		else {
			this.addCell(new DiagramCell());
		}
	}

	public void addLinkList(GenerationContext genCtx, XmlElement listEl) {
		Paragraph para = new Paragraph();
		// Separates names with commas, adding the separator only while another child follows. With
		// type linking, each name jumps to the local destination named by its id attribute. A list
		// with no children yields an empty cell.
		for (Iterator iterator = listEl.childIterator(); iterator.hasNext();) {
			XmlElement typeRefEl = (XmlElement) iterator.next();
			String name = typeRefEl.getAttributeOrDefault("name", "");
			Chunk chunk = null;
			if (genCtx.getSpec().isTypeLinking()) {
				PdfAction action = PdfAction.gotoLocalPage(typeRefEl.getAttributeOrDefault("id", ""), false);
				chunk = new Chunk(name, ReportFonts.getInstance().getLinkFont()).setAction(action);
			} else {
				chunk = new Chunk(name, ReportFonts.getInstance().getBodyFont());
			}
			para.add(chunk);
			if (iterator.hasNext()) {
				para.add(new Chunk(", ", ReportFonts.getInstance().getBodyFont()));
			}
		}
		addCell(new DiagramCell(para));
	}

	private float textWidth(String text, Font f) {
		Chunk c = new Chunk(text, f);
		return c.getWidthPoint();
	}

	/**
	 * Chooses column widths from the widest recorded label. When that width plus CELL_GAP exceeds
	 * half the total, both columns get half: for example, total 400 and label 190 give 200 and
	 * 200. A zero label width keeps the 1:3 ratio. Otherwise the first column is the label width
	 * plus the gap, so a label of 100 gives 115.
	 */
	public void fitColumns(float totalWidth) {
		if ((maxLabelWidth + CELL_GAP) > (totalWidth / 2)) {
			try {
				this.setWidths(new float[] { totalWidth / 2, totalWidth / 2 });
			} catch (DocumentException e) {
				Logger.logException(e);
			}
		} else if (maxLabelWidth != 0) {
			try {
				this.setWidths(new float[] { maxLabelWidth + CELL_GAP, totalWidth - maxLabelWidth + CELL_GAP });
			} catch (DocumentException e) {
				Logger.logException(e);
			}
		}
	}
}
