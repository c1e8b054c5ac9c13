package diagram.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;

import java.awt.Dimension;

import app.diagram.sort.ReportOptionsBase;
import pdf.config.PageSizeRegistry;

/**
 * Document whose page size, margins and metadata are taken from the report options.
 * The top and bottom margins are widened to leave room for the header and footer blocks.
 */
public class DiagramDocument extends Document
{
	private final boolean skipMetadata;
	private float topBlockHeight = 0;
	private float bottomBlockHeight = 0;
			
	/**
	 * Creates a diagram document based on the configuration details
	 * in <code>options</code> and the <code>skipMetadata</code> flag.
	 * 
	 * @param options The configuration settings for the diagram document.
	 * @param skipMetadata If true, then no metadata will be added to the document.
	 */
	public DiagramDocument(ReportOptionsBase options, boolean skipMetadata)
	{
		super();
		this.skipMetadata = skipMetadata;
		applyPageSize(options);
		applyMargins(options);
	}
	
	private void applyPageSize(ReportOptionsBase options)
	{
		// The page size depends on both the named size and whether details are shown, so the same
		// size name can give different dimensions.
		Dimension size = PageSizeRegistry.getPageDimension(options.getPageSize(), options.isShowDetails());
        Rectangle pageSize = new Rectangle(0, 0, size.width, size.height);
        setPageSize(pageSize);
	}
	
	private void applyMargins(ReportOptionsBase options)
	{
		float leftMargin = options.getMarginLeft();
		float rightMargin = options.getMarginRight();
		float topMargin = options.getMarginTop();
		float bottomMargin = options.getMarginBottom();
        
        // The header height is measured with FooterBlockTable, whose columns come from the title,
        // heading and body styles; the footer below uses HeaderBlockTable.
        if (options.isShowHeader()) //Get top margin
        {
        	// Both blocks span the space between the left and right margins, e.g. a 595-point page
        	// with 36-point margins gives 523 points.
        	double width = getPageSize().getWidth() - leftMargin - rightMargin; //top and bottom width are the same
        	FooterBlockTable block1 = new FooterBlockTable(options);
        	// The context is null here because no generation has started; the measured height plus
        	// 15 points of spacing is added to the top margin.
        	topBlockHeight = block1.measureHeight(null, (float)width)+FooterBlockTable.BLOCK_SPACING;
        }
        if (options.isShowFooter()) //Get bottom margin
        {
        	double width = getPageSize().getWidth() - leftMargin - rightMargin; //top and bottom width are the same
        	HeaderBlockTable block1 = new HeaderBlockTable(options);
        	bottomBlockHeight = block1.measureHeight(null, (float)width)+HeaderBlockTable.BLOCK_SPACING;
        }
        // The user margins are kept and the block heights are added on top, so body content never
        // overlaps the header or footer blocks.
        setMargins(leftMargin, rightMargin, topMargin+topBlockHeight, bottomMargin+bottomBlockHeight);
	}
		
	/**
	 * Adds generic PDF metadata to the document, as defined by <code>options</code>.
	 * 
	 * @param options The configuration settings for the report.
	 */
	public void addMetadata(ReportOptionsBase options)
	{
		// When the document was built with skipMetadata, this whole method does nothing, including
		// the custom info entry.
		if (!skipMetadata)
		{
			addTitle(options.getTitle());
			addAuthor(options.getAuthor());
			addSubject(options.getSubject());
			addKeywords(options.getKeywords());			
			addCreator("Diagram Studio");
			
			//adds a custom entry to the document info
			addHeader(options.getHeaderName(), options.getHeaderValue());
		}
	}
	
	/**
	 * Returns the width of the content area: the page width
	 * less the left and right margins.
	 * 
	 * @return The calculated width of the content block.
	 */
	public float getContentWidth()
	{
		return getContentRectangle().getWidth();
	}

	public float getWidth()
	{
		return getContentWidth();
	}

	public float getTableWidth()
	{
		return getContentWidth();
	}
	
	/**
	 * Returns the height of the content area: the page height
	 * less the top and bottom margins.
	 * 
	 * @return The calculated height of the content block.
	 */
	public float getContentHeight()
	{
		return getContentRectangle().getHeight();
	}
	
	/**
	 * Returns a <code>Rectangle</code> with the dimensions of the content area.
	 * The width is the page width, less the left-right margins; 
	 * the height is the page height, less the top-bottom margins.
	 * 
	 * @return The calculated width and height of the content block.
	 */
	public Rectangle getContentRectangle()
	{
		// Because the margins include the header and footer heights, this is the area left for
		// body content only.
		Rectangle pageSize = getPageSize();
		float width = pageSize.getWidth();
		float height = pageSize.getHeight();
		width -= leftMargin();
		width -= rightMargin();
		height -= bottomMargin();
		height -= topMargin();
		
		return new Rectangle(0, 0, width, height);
	}
}
