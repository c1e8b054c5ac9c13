package diagram.pdf;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextStyle2;
import app.report.header.HeaderParser;
import pdf.export.GenerationContext;

/**
 * Footer block table displays information in up to three columns. The number
 * of columns depends on which of these styles have text:
 * <ul>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getFooterStyle()}</li>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getHeaderStyle()}</li>
 * <li>{@link app.diagram.sort.ReportOptionsBase#getCaptionStyle()}</li>
 * </ul>
 *
 * <p>Use {@link #render(GenerationContext, float, float, float, int, int, PdfContentByte)}
 * to render directly onto the PDF document. Use
 * {@link #measureHeight(GenerationContext, float)} to calculate the
 * height before rendering.
 */
public class HeaderBlockTable
{

	private ReportOptionsBase settings;
	private int columnCount = 0;
	
	/** The spacing between the block and the body of the page. */
	public static final float BLOCK_SPACING = 15f;
	private PdfWriter writer;
	
	public HeaderBlockTable(ReportOptionsBase settings)
	{
		this.settings = settings;
		computeColumnCount(this.settings);
	}
	public HeaderBlockTable(ReportOptionsBase settings, PdfWriter writer)
	{
		this.settings = settings;
		this.writer = writer;
		computeColumnCount(this.settings);
	}
	
	
	/**
	 * With only the title, or only the body, set, there is one column. If the title and body are
	 * set without the heading, there are two. If the heading is set alongside any other style,
	 * there are three, and empty styles then get blank cells.
	 */
	private void computeColumnCount(ReportOptionsBase settings2)
	{

		boolean titleCheck = settings.getFooterStyle() != null && settings.getFooterStyle().text() != null && settings.getFooterStyle().text().length() > 0;
		boolean headingCheck = settings.getHeaderStyle() != null && settings.getHeaderStyle().text() != null && settings.getHeaderStyle().text().length() > 0;
		boolean bodyCheck = settings.getCaptionStyle() != null && settings.getCaptionStyle().text() != null && settings.getCaptionStyle().text().length() > 0;
		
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
	 * Renders the footer block directly onto the PDF document. Images in the
	 * columns are scaled down to fit within <code>width</code>. The footer block is positioned
	 * at <code>x, y</code> on the page; <code>y</code> is the bottom edge of the block.
	 *
	 * <p>Use {@link #measureHeight(GenerationContext, float)} to
	 * determine the height of the block.
	 * 
	 * @param context The generation context containing the diagram elements and the PDF document.
	 * @param width The amount of horizontal space available to render.
	 * @param x The origin X position of the footer block.
	 * @param y The origin Y position of the footer block.
	 * @param pageNumber The physical page number of the document being rendered.
	 * @param totalPages The total number of physical pages for the document.
	 * @param pdfContentByte The ContentByte for the document.
	 */
	public void render(GenerationContext context, float width, float x, float y, int pageNumber, int totalPages, PdfContentByte pdfContentByte)
	{
		// The table column count must match the cells addBlock adds, or PdfPTable leaves the row
		// incomplete.
		PdfPTable table = new PdfPTable(columnCount);
		TextStyle2 title = settings.getFooterStyle();
		TextStyle2 heading = settings.getHeaderStyle();
		TextStyle2 body = settings.getCaptionStyle();
		
		double scaleFactor = computeScaleFactor(title, heading, body, width);
		
		addBlock(context, writer, table, title, pageNumber, totalPages, scaleFactor);
		addBlock(context, writer, table, heading, pageNumber, totalPages, scaleFactor);
		addBlock(context, writer, table, body, pageNumber, totalPages, scaleFactor);
		
		table.setTotalWidth(width);
		
		// writeSelectedRows takes the top edge, so the height is added to y, which is treated as
		// the bottom of the block.
		table.writeSelectedRows(0, -1, x, y + table.getTotalHeight(), pdfContentByte);
	}
	
	/**
	 * Measures the height of the footer block. The footer block does not
	 * have to be rendered for this method to operate.
	 * 
	 * @param context The generation context containing the diagram elements.
	 * @param width The amount of horizontal space available for the footer block.
	 * 
	 * @return The height in points (72 points = 1 inch) for the footer block, given
	 * 		the width.
	 */
	public float measureHeight(GenerationContext context, float width)
	{
		float height = 0;
		PdfPTable table = new PdfPTable(columnCount);
		TextStyle2 title = settings.getFooterStyle();
		TextStyle2 heading = settings.getHeaderStyle();
		TextStyle2 body = settings.getCaptionStyle();

		// Measuring uses the same scale ratio as render, at most 1; page numbers are 0.
		double scaleFactor = computeScaleFactor(title, heading, body, width);
		addBlock(context, writer, table, title, 0, 0, scaleFactor);
		addBlock(context, writer, table, heading, 0, 0, scaleFactor);
		addBlock(context, writer, table, body, 0, 0, scaleFactor);
		
		table.setTotalWidth(width);
		height = table.getTotalHeight();
		
		return height;

	}

	/**
	 * The factor that fits the images of the three styles into <code>width</code>; missing styles
	 * count as no images. The footer block uses it too.
	 */
	static double computeScaleFactor(TextStyle2 title, TextStyle2 heading, TextStyle2 body, float width)
	{
		double totalImageWidth = 0;
		totalImageWidth += title != null ? title.countImageWidth() : 0;
		totalImageWidth += heading != null ? heading.countImageWidth() : 0;
		totalImageWidth += body != null ? body.countImageWidth() : 0;
		
		double scaleFactor = 1;
		// Images are scaled only downward. For example, 600 points of images in a 400-point width
		// gives a factor of about 0.67.
		if (totalImageWidth > width)
		{
			scaleFactor = width / totalImageWidth;
		}
		return scaleFactor;
	}

	private void addBlock(GenerationContext context, PdfWriter writer, PdfPTable table, TextStyle2 style, int pageNumber, int totalPages, double scaleFactor)
	{
		if (style != null && style.text() != null && style.text().length() > 0)
		{
			Paragraph paragraph = HeaderParser.parse(style.text()).buildParagraph(context, writer, style, pageNumber, totalPages, scaleFactor);
			if (paragraph != null)
			{
				DiagramCell cell = new DiagramCell(paragraph);
				// Linked blocks keep a top border, set off by 7 points of padding.
				if (!settings.getLinked())
				{
					cell.disableBorderSide(Rectangle.TOP);
				}
				else
				{
					cell.setPaddingTop(7f);
				}
				cell.disableBorderSide(Rectangle.BOTTOM);
				cell.disableBorderSide(Rectangle.LEFT);
				cell.disableBorderSide(Rectangle.RIGHT);
				// No wrap keeps each column on a single line, so the height is roughly one line
				// per cell.
				cell.setNoWrap(true);
				
				cell.setHorizontalAlignment(style.alignment());
				table.addCell(cell);

			}
		}
		else if(columnCount == 3)
		{
			DiagramCell cell = new DiagramCell();
			if (!settings.getLinked())
			{
				cell.disableBorderSide(Rectangle.TOP);
			}
			else
			{
				cell.setPaddingTop(7f);
			}
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			table.addCell(cell);
		}
		
	}
}
