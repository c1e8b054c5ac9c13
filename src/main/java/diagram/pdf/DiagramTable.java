package diagram.pdf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.report.util.ReportFonts;
import app.support.HtmlConverter;
import app.support.PdfCellFactory;
import pdf.html.BodyElement;

/**
 * Extends PdfPTable with helpers for adding header, text and diagram element
 * cells.
 *
 */
public class DiagramTable extends PdfPTable {

	public static final Color DARK_BLUE = new Color(21, 105, 188);

	public static final Color LIGHT_BLUE = new Color(34, 171, 255);

	/**
	 * Header cells are kept together on one page by default.
	 */
	public DiagramTable(String[] texts, float[] widths, boolean darkShade) {
		this(texts, widths, darkShade, true);
	}

	/**
	 * Constructor. Adds a header cell for each text.
	 *
	 * @param texts
	 * @param widths
	 * @param darkShade
	 * @param inOneBlock
	 */
	public DiagramTable(String[] texts, float[] widths, boolean darkShade,
			boolean inOneBlock) {
		// The column count comes from widths; texts may have fewer entries, leaving the header row
		// incomplete.
		super(widths.length);

		try {
			getDefaultCell().setPadding(0);
			setWidthPercentage(100);
			setHorizontalAlignment(Element.ALIGN_LEFT);
			// Absolute widths are given here, though the width percentage of 100 also applies to
			// the layout.
			setTotalWidth(widths);
			setKeepTogether(inOneBlock);
			// Dark blue marks the primary header shade, light blue the secondary.
			Color color = darkShade ? DARK_BLUE : LIGHT_BLUE;

			for (int i = 0; i < texts.length; i++) {
				addCell(new DiagramCell(texts[i],
						ReportFonts.getInstance().getCellFont(false, false), color,
						Element.ALIGN_MIDDLE));
			}
		} catch (DocumentException e) {
			Logger.logError(e);
		}
	}

	public DiagramTable(String[] texts, float[] widths, boolean darkShade,
			int align) {
		super(widths.length);
		try {
			getDefaultCell().setPadding(0);
			setWidthPercentage(100);
			setHorizontalAlignment(Element.ALIGN_LEFT);
			setTotalWidth(widths);
			setKeepTogether(true);
			Color color = darkShade ? DARK_BLUE : LIGHT_BLUE;

			for (int i = 0; i < texts.length; i++) {
				DiagramCell cell = new DiagramCell(texts[i],
						ReportFonts.getInstance().getCellFont(false, false), color,
						Element.ALIGN_MIDDLE);
				cell.setHorizontalAlignment(align);

				addCell(cell);
			}

		} catch (DocumentException e) {
			Logger.logError(e);
		}
	}

	/**
	 * Constructor.
	 *
	 * @param widths
	 */
	public DiagramTable(float[] widths) {
		super(widths.length);

		try {
			getDefaultCell().setPadding(0);
			setWidthPercentage(100);
			setHorizontalAlignment(Element.ALIGN_LEFT);
			setTotalWidth(widths);
			setKeepTogether(true);
		} catch (DocumentException e) {
			Logger.logError(e);
		}
	}

	/**
	 * Adds a set of text cells to the table.
	 *
	 * @param texts
	 */
	public void addTextCells(String[] texts) {
		for (int i = 0; i < texts.length; i++) {
			addTextCell(texts[i]);
		}
	}

	/**
	 * Adds a text cell to the table.
	 *
	 * @param text
	 */
	public void addTextCell(String text) {
		addCell(new DiagramCell(text, ReportFonts.getInstance().getBodyFont(),
				Element.ALIGN_TOP));
	}

	/**
	 * Adds a model element cell.
	 *
	 * @param context
	 * @param element
	 */
	public void addModelCell(GenerationContext context,
			XmlElement element) {
		this.addModelCellWithLabel(context, element, null, null);
	}

	public void addModelCellWithLabel(GenerationContext context,
			XmlElement element, String auxRefId, String auxRefName) {
		// Link creation follows the global option; no prefix or suffix is added.
		addCell(new DiagramElementCell(context, element, context.getOptions().isCreateLinks(), "", "", //$NON-NLS-1$
				auxRefId, auxRefName));
	}

	/**
	 * Adds a parts table cell.
	 *
	 * @param context
	 * @param id
	 *            The part's id.
	 * @param name
	 *            The part's name.
	 * @param modelType
	 *            The part's type.
	 * @param displayModelType
	 * @param subType
	 * @param throwing
	 */
	public void addPartsCell(GenerationContext context,
			String id, String name, String modelType, String displayModelType,
			String subType, String throwing) {
		addCell(new DiagramElementCell(context, id, name, modelType,
				displayModelType, subType, throwing, context.getOptions().isCreateLinks(), "",
				""));
	}

	public void addOptionalModelCell(GenerationContext context,
			XmlElement element) {
		if (element != null) {
			// The model attribute, not id, is used as link target for optional elements.
			String id = element.getAttribute("model"); //$NON-NLS-1$
			String modelType = element.getAttribute("modelType"); //$NON-NLS-1$
			String name = element.getAttribute("name"); //$NON-NLS-1$
			String displayModelType = element.getAttribute("displayModelType");
			addCell(new DiagramElementCell(context, id, name, modelType,
					displayModelType, "", "", context.getOptions().isCreateLinks(), "",
					""));
		} else {
			// A null element still fills its column with an empty cell so the row stays aligned.
			addCell(""); //$NON-NLS-1$
		}
	}

	public void addRenderedCell(String text, GenerationContext context) {
		// create cell
		DiagramCell cell = new DiagramCell(Element.ALIGN_TOP);

		HtmlConverter converter = new HtmlConverter();
		// Images referenced by the HTML are resolved against the context's image directory.
		BodyElement bodyElement = converter.convertHtml(text, context.getImageDir());

		PdfCellFactory.fillCell(bodyElement, cell);

		addCell(cell);
	}
}
