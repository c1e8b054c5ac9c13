package diagram.pdf;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextStyle2;
import app.report.header.HeaderParser;
import pdf.export.GenerationContext;

/**
 * Header block table displays information in up to three columns. The number
 * of columns depends on which of these styles have text:
 * <ul>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getTitleStyle()}</li>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getHeadingStyle()}</li>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getBodyStyle()}</li>
 * </ul>
 *
 * <p>Use {@link #render(GenerationContext, float, float, float, int, int, PdfContentByte)}
 * to render directly onto the PDF document. Use
 * {@link #measureHeight(GenerationContext, float)} to calculate the
 * height before rendering.
 */
public class FooterBlockTable
{

	private ReportOptionsBase settings;
	private int columnCount = 0;
	
	/** The spacing between the block and the body of the page. */
	public static final float BLOCK_SPACING = 15f;
	private PdfWriter writer;
	
	public FooterBlockTable(ReportOptionsBase settings, PdfWriter writer)
	{
		this.settings = settings;
		this.writer = writer;
		computeColumnCount(this.settings);
	}
	
	public FooterBlockTable(ReportOptionsBase properties)
	{
		super();
		settings = properties;
		
		computeColumnCount(settings);
	}
	
	private void computeColumnCount(ReportOptionsBase settings2)
	{
		boolean titleCheck = settings.getTitleStyle() != null && settings.getTitleStyle().text() != null && settings.getTitleStyle().text().length() > 0;
		boolean headingCheck = settings.getHeadingStyle() != null && settings.getHeadingStyle().text() != null && settings.getHeadingStyle().text().length() > 0;
		boolean bodyCheck = settings.getBodyStyle() != null && settings.getBodyStyle().text() != null && settings.getBodyStyle().text().length() > 0;
		
		if (titleCheck && headingCheck && bodyCheck)
		{
			columnCount = 3;
		}
		else if (!titleCheck && !headingCheck && !bodyCheck)
		{
			columnCount = 1;
		}
		else if (titleCheck && headingCheck && !bodyCheck)
		{
			columnCount = 3;
		}
		else if (!titleCheck && headingCheck && bodyCheck)
		{
			columnCount = 3;
		}
		else if (titleCheck && !headingCheck && bodyCheck)
		{
			columnCount = 2;
		}
		else
		{
			columnCount = 1;
		}	
	}
	
	/**
	 * Renders the header block directly onto the PDF document. Images in the
	 * columns are scaled down to fit within <code>width</code>. The header block is positioned
	 * at <code>x, y</code> on the page; <code>y</code> is the top edge of the block.
	 *
	 * <p>Use {@link #measureHeight(GenerationContext, float)} to
	 * determine the height of the block.
	 * 
	 * @param context The generation context containing the diagram elements and the PDF document.
	 * @param width The amount of horizontal space available to render.
	 * @param x The origin X position of the header block.
	 * @param y The origin Y position of the header block.
	 * @param pageNumber The physical page number of the document being rendered.
	 * @param totalPages The total number of physical pages for the document.
	 * @param pdfContentByte The ContentByte for the document.
	 */
	public void render(GenerationContext context, float width, float x, float y, int pageNumber, int totalPages, PdfContentByte pdfContentByte)
	{
		// The column count must match the cells added below.
		PdfPTable table = new PdfPTable(columnCount);
		TextStyle2 title = settings.getTitleStyle();
		TextStyle2 heading = settings.getHeadingStyle();
		TextStyle2 body = settings.getBodyStyle();
		
		
		
		double scaleFactor = HeaderBlockTable.computeScaleFactor(title, heading, body, width);
		
		addBlock(context, writer, table, title, pageNumber, totalPages, scaleFactor);
		addBlock(context, writer, table, heading, pageNumber, totalPages, scaleFactor);
		addBlock(context, writer, table, body, pageNumber, totalPages, scaleFactor);
		
		table.setTotalWidth(width);
		
		// Here y is the top edge of the block, unlike HeaderBlockTable, which adds the table
		// height.
		table.writeSelectedRows(0, -1, x, y, pdfContentByte);
	}
	
	/**
	 * Measures the height of the header block. The header block does not
	 * have to be rendered for this method to operate.
	 * 
	 * @param context The generation context containing the diagram elements.
	 * @param width The amount of horizontal space available for the header block.
	 * 
	 * @return The height in points (72 points = 1 inch) for the header block, given
	 * 		the width.
	 */
	public float measureHeight(GenerationContext context, float width)
	{
		float height = 0;
		PdfPTable table = new PdfPTable(columnCount);
		TextStyle2 title = settings.getTitleStyle();
		TextStyle2 heading = settings.getHeadingStyle();
		TextStyle2 body = settings.getBodyStyle();

		
		// Measuring uses the same scale ratio as render, at most 1.
		double scaleFactor = HeaderBlockTable.computeScaleFactor(title, heading, body, width);
		addBlock(context, writer, table, title, 0, 0, scaleFactor);
		addBlock(context, writer, table, heading, 0, 0, scaleFactor);
		addBlock(context, writer, table, body, 0, 0, scaleFactor);
		
		table.setTotalWidth(width);
		height = table.getTotalHeight();
		
		return height;

	}

	private void addBlock(GenerationContext context, PdfWriter writer, PdfPTable table, TextStyle2 style, int pageNumber, int totalPages, double scaleFactor)
	{
		if (style != null && style.text() != null && style.text().length() > 0)
		{
			Paragraph paragraph = HeaderParser.parse(style.text()).buildParagraph(context, writer, style, pageNumber, totalPages, scaleFactor);
			if (paragraph != null)
			{
				PdfPCell cell = new PdfPCell(paragraph);
				cell.disableBorderSide(Rectangle.TOP);
				// An italic setting keeps the bottom border, with 7 points of padding above it.
				if (!settings.getItalic())
				{
					cell.disableBorderSide(Rectangle.BOTTOM);
				}
				else
				{
					cell.setPaddingBottom(7f);
				}
				cell.disableBorderSide(Rectangle.LEFT);
				cell.disableBorderSide(Rectangle.RIGHT);
				cell.setNoWrap(true);
				
				cell.setHorizontalAlignment(style.alignment());
				table.addCell(cell);

			}
		}
		else if(columnCount == 3)
		{
			DiagramCell cell = new DiagramCell();
			cell.disableBorderSide(Rectangle.TOP);
			if (!settings.getItalic())
			{
				cell.disableBorderSide(Rectangle.BOTTOM);
			}
			else
			{
				cell.setPaddingBottom(7f);
			}
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			table.addCell(cell);
		}
		
	}
}
