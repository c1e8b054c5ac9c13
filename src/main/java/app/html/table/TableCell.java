/*
 * Describes one table cell holding a generic CellRenderer or a TextBlock2, together with span,
 * border, colour and alignment settings. toCell renders it as an iText Cell, and toHtml and
 * toHtmlAuto render it as an HTML td. Each path picks linked or plain rendering by whether a link
 * or anchor is set. An internal link is applied only when ReferenceRegistry allows it, so a
 * disallowed link leaves the text unlinked.
 */
package app.html.table;

import com.lowagie.text.Anchor;
import com.lowagie.text.Cell;
import com.lowagie.text.Phrase;

import java.awt.Color;

import app.util.Logger;
import app.util.MiscUtil;

/** table cell
 */
public class TableCell 
  extends BaseElement {

	/**
	 * Border sides are bit flags combined with OR, so ALL_BORDERS is 15.
	 */
	public final static int LEFT = 1;
	public final static int RIGHT = 2;
	public final static int TOP = 4;
	public final static int BOTTOM = 8;
	public final static int NO_BORDER = 0;
	public final static int ALL_BORDERS = LEFT|RIGHT|TOP|BOTTOM;
	private int colspan=1;
	private float relativeWidth = 1f;
	private Color background = Color.WHITE;
	private int border = ALL_BORDERS;
	/**
	 * content and block are alternative holders: plain PDF and HTML rendering prefer content,
	 * while the linked PDF cell adds both.
	 */
	private CellRenderer content;
	private TextBlock2 block;
	private boolean wrap = true;

	private int horizontalAlignment = Cell.ALIGN_LEFT;
	private int verticalAlignment = Cell.ALIGN_MIDDLE;
	private float paddingTop = 0f,
		paddingBottom = 0f, paddingLeft = 0f, paddingRight = 1f;
	
	
	/** constructs an empty cell
	 */
	public TableCell() {
	}
	
	/** constructs a new table cell
	 */
	public TableCell(CellRenderer _content) {
		super();
		setContent(_content);
	}

    /** setColspan sets the number of columns this cell spans over
     *  @param _colspan {int} - the number of columns spanned by this cell
     */
	public void setColspan(int _colspan) {
		colspan = _colspan;
	}

    public int getColspan(){
        return colspan;
    }
    /** setRelativeWidth sets this cell's relative width
         */
    public void setRelativeWidth(float _relativeWidth){
        relativeWidth = _relativeWidth;
    }

    /** getRelativeWidth returns the cell's relative width
         */
    public float getRelativeWidth(){
        return relativeWidth;
    }

    public Color getBackground(){
        return background;
    }
	
	public void setBackground(Color _b) {
		// A null colour is logged and the current background is kept.
		if (_b!=null) background = _b;
		else Logger.error("setting null color to VPDocTableCell background");
	}
	
	public void setBackgroundRgb(int _r, int _g, int _b) {		
		try {
			// Color throws for a component outside 0-255, and the catch keeps the previous
			// background.
			background = new Color(_r,_g,_b);
		}
		catch (Exception e){
			Logger.error("cannot set color, RGB parameter over range");
		}
	}
	
	/** text blocks are stored as the block, other renderers as content
	 */
	public void setContent(CellRenderer _b) {
		// A TextBlock2 goes to block and leaves content as it was, so a renderer set earlier is
		// not cleared.
		if (_b instanceof TextBlock2) setBlock((TextBlock2)_b);
		else content = _b;
	}
	
	public CellRenderer getContent() {
		return content;
	}

    public void setBorder(int _border){
        border = _border;
    }

    public int getBorder(){
        return border;
    }

	/**
	 * @param block The block to set.
	 */
	public void setBlock(TextBlock2 block) {
		this.block = block;
	}
	/**
	 * @return Returns the block.
	 */
	public TextBlock2 getBlock() {
		return block;
	}
	
      /** toCell returns a Cell, a PDF rendering specific thing
         */
      public com.lowagie.text.Cell toCell(){
      
		com.lowagie.text.Cell rv=null;
        
        // Any link or anchor switches to the anchor-wrapped build.
        if (getLink()!=null || getAnchor()!=null){
         
			rv = buildLinkedCell();		
        }
		else {
			rv = buildPlainCell();
        }
        if (rv!=null){
            // Span, border, alignment and background are applied after either build.
            rv.setColspan(getColspan());
            rv.setBorder(border);
            // A cell that does not wrap keeps to a single line.
            if (!wrap) rv.setMaxLines(1);
            rv.setHorizontalAlignment(horizontalAlignment);
            rv.setVerticalAlignment(verticalAlignment);
            rv.setBackgroundColor(background);
        }
                
           	    return rv;    
    }
	

	private com.lowagie.text.Cell buildLinkedCell() {
		com.lowagie.text.Cell rv = new com.lowagie.text.Cell();
        
		Anchor a=new Anchor();
        boolean linked=false;
		
		if (getLink()!=null) {		
			Link2 alink = getLink();
			// An external link is always applied, and an internal one only when the registry
			// allows it; linked then tells the steps below to switch fonts.
			if (alink.isExternal()){
  				a.setReference(getLink().getHref());
				linked=true;
            	}
			else if (ReferenceRegistry.getInstance().isLinkAllowed(alink)){
				a.setReference(getLink().getHref());
				linked = true;
			}
		}
		if (getAnchor()!=null){
			a.setName(getAnchor().getName());
		}
		
		// Only content implementing AnchorContent is placed in a linked cell; other renderers are
		// not rendered on this path.
		if (content != null && content instanceof AnchorContent) {
			if (linked && content instanceof TextElement){
				((TextElement)content).setFont(ReferenceRegistry.getInstance().getDefaultFont());
			}
			((AnchorContent)content).addToAnchor(a);
		}
		
		if (block != null) {
			if (linked) {
				block.applyFont(ReferenceRegistry.getInstance().getDefaultFont());
			}
			a.add(block.toPhrase());
		}
		
		if (rv.isEmpty()) rv.add(new Phrase(""));
		rv.add(a);
		return rv;
	}

	
	private com.lowagie.text.Cell buildPlainCell() {
		com.lowagie.text.Cell rv = new com.lowagie.text.Cell();	      
		// The renderer comes first, then the text block, and otherwise an empty phrase.
		if (getContent()!=null) getContent().addToCell(rv);
        else if (block!=null) rv.add(block.toPhrase());
        else rv.add(new Phrase(""));
		return rv;
	}
	
	public void setHorizontalAlignment(int _a) {
		horizontalAlignment = _a;
	}
	/**
	 * @return the horizontalAlignment
	 */
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}
	public void setVerticalAlignment(int _v){ 
		verticalAlignment = _v;
	}
	public int getVerticalAlignment() {
		return verticalAlignment;
	}
	/**
	 * @param wrap the wrap to set
	 */
	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}
	/**
	 * @return the wrap
	 */
	public boolean isWrap() {
		return wrap;
	}
	public void setPaddingTop(float _top) {
		paddingTop = _top;
	}
	public float getPaddingTop() {
		return paddingTop;
	}
	public void setPaddingBottom(float _bottom) {
		paddingBottom = _bottom;			
	}
	public float getPaddingBottom() {
		return paddingBottom;
	}
	public void setPaddingLeft(float _left) {
		paddingLeft = _left;
	}
	public float getPaddingLeft() {
		return paddingLeft;
	}
	public void setPaddingRight(float _right) {
		paddingRight = _right;
	}
	public float getPaddingRight() {
		return paddingRight;
	}
	
	@Override
	public boolean isVisible() {
		// content is cast to ReportElement, so a renderer that is not one throws here; the cell is
		// visible when either holder is visible.
		if ((block==null || block.isVisible()==false) &&
				(content==null || ((ReportElement)content).isVisible()==false)) return false;
		return true;
	}
	
	public StringBuffer toHtml(int _width){
		StringBuffer rv = new StringBuffer();
		rv.append(openTagHtml(_width));
		if (getAnchor()==null && getLink()==null) rv.append(contentHtml());
		else rv.append(anchorsHtml());
		rv.append(htmlClose());
		return rv;
	}
	
	public StringBuffer toHtmlAuto(){
		StringBuffer rv = new StringBuffer();
		rv.append(openTagHtml(-1));
		if (getAnchor()==null && getLink()==null) rv.append(contentHtml());
		else rv.append(anchorsHtml());
		rv.append(htmlClose());
		return rv;
	}
	
	public StringBuffer anchorsHtml(){
		// content or block must be set, or block.emptyBuffer() throws NullPointerException. The
		// link wraps first and the anchor wraps the result, so the anchor ends up outermost.
		StringBuffer rv = content!=null ? ((ReportElement)content).emptyBuffer() : block.emptyBuffer();
		// A link to an anchor the report lacks leaves the text unlinked.
		if (getLink()!=null && ReferenceRegistry.getInstance().isLinkAllowed(getLink())){
			rv = getLink().wrapContent(rv);
		}
		if (getAnchor()!=null){
			rv = getAnchor().wrapInAnchor(rv);
		}
		return rv;
	}
	
	public StringBuffer contentHtml(){
		StringBuffer rv = new StringBuffer();
		if (content!=null){
			// An invisible holder writes a non-breaking space so the td is not empty; with neither
			// holder set the result is empty.
			if (((ReportElement)content).isVisible()) content.appendHtml(rv);
			else rv.append("&nbsp;");
        }
        else if (block!=null){
            if (block.isVisible()) block.appendHtml(rv);
            else rv.append("&nbsp;");
        }
		return rv;
	}

	public String openTagHtml(int _width){
		String rv = "<td";
		if (getColspan()>1) rv +=" colspan=\"" + getColspan() +"\"";
		// toHtmlAuto passes -1, so it writes no width attribute; widths are percentages.
		if (_width>0) rv +=" width=\"" + _width +"%\"";
		rv +=" bgColor=\"" + MiscUtil.toHex(getBackground()) +"\"";
		rv += " style=\"border-width:1px; border-style:";
		// HTML draws all four sides or none, so any nonzero flag set, such as LEFT alone, gives a
		// solid border on every side.
		if (getBorder()==0) rv +="none";
		else rv += "solid";
		rv += "; border-color:#000000\"";
		rv += ">";
		return rv;
	}
	@Override
	public String htmlClose(){
		return "</td>";   
	}	

	public static StringBuffer emptyCellHtml(){
		return new StringBuffer("<td>&nbsp;</td>");
	}

	@Override
	public void addChild(ReportElement _child) {
		// Children that are not renderers are ignored, and a renderer is stored through
		// setContent.
		if (_child instanceof CellRenderer){
			setContent((CellRenderer)_child);
		}
	}
}
