/*
 * Renders a Table2 tree as nested HTML through an HtmlWriter, depth first. writeTable opens the
 * table and writes each row, and each row writes its cells. A cell writes its children in
 * insertion order and recurses into writeTable for nested tables. Every open tag is paired with a
 * close tag of the same name, so the output nests correctly. Nothing is flushed here; the caller
 * owns the writer.
 */
package html.builder;

import html.tags.HtmlTags;

public class TableRenderer {

    private final HtmlWriter writer;

	

	public TableRenderer(HtmlWriter writer) {
		this.writer = writer;
	}
	
	
	public void writeTable(Table2 table) {

        final Tag2 tableTag = createTable(table.getCssClass());
        writer.writeTag(tableTag);

       
        Row2[] rows = table.getRows();
        for (int i = 0; i < rows.length; i++) {
			
			writeRow(rows[i], i);
		}
        
	   
        Tag2 closeTableTag = createClosingTag(tableTag);
        writer.writeTag(closeTableTag);

    }

    private void writeRow(Row2 theRow, int rowIndex) {
    	Tag2 startRowTag = createRowTag(theRow, rowIndex);
        writer.writeTag(startRowTag);

              
        Cell2[] cells = theRow.getCells();
        for (int i = 0; i < cells.length; i++) {
			
        	writeCell(cells[i]);
		}
        
        Tag2 closeRowTag = createClosingTag(startRowTag);
        writer.writeTag(closeRowTag);

	}

    private void writeCell(Cell2 theCell) {
    	Tag2 startCellTag = createCellTag(theCell);
        writer.writeTag(startCellTag);

       
        Object[] cellObjects = theCell.getChildren();
        for (int k = 0; k < cellObjects.length; k++) {
			// Children of any other type are skipped; Cell2's add methods only accept these four
			// types.
			if (cellObjects[k] instanceof Table2){
				writeTable((Table2)cellObjects[k]);
			} else if (cellObjects[k] instanceof Text2){
				writeText((Text2)cellObjects[k]);
			} else if (cellObjects[k] instanceof Anchor2){
				writeAnchor((Anchor2)cellObjects[k]);
			} else if (cellObjects[k] instanceof Image2){
				writeImage((Image2)cellObjects[k]);
			}
		}
        
       
        Tag2 closeCellTag = createClosingTag(startCellTag);
        writer.writeTag(closeCellTag);
		
	}

    private void writeAnchor(Anchor2 anchor) {
    	
    	Tag2 startAnchorTag = createAnchorTag(anchor);
        writer.writeTag(startAnchorTag);

       
        Text2[] texts = anchor.getTexts();
        for (int i = 0; i < texts.length; i++) {
			writeText(texts[i]);
		}
        
        // toClosingTag builds a close tag of the same name without checking the open tag's type.
        Tag2 closeAnchorTag = startAnchorTag.toClosingTag(); 
        writer.writeTag(closeAnchorTag);
    }

    /**
     * The output nests the tags: with both flags set it reads span, u, i, the content, /i, /u,
     * /span.
     */
    private void writeText(Text2 text) {
        
        final boolean underline = text.isUnderline();
        final boolean italic = text.isItalic();

        final Tag2 textTag = createTextTag(text);
        writer.writeTag(textTag);
        
        if (underline){
        	Tag2 startUnderlineTag = new Tag2(HtmlTags.UNDERLINE, Tag2.TYPE_OPEN);
        	writer.writeTag(startUnderlineTag);
        }
        if (italic) {
        	Tag2 startItalicTag = new Tag2(HtmlTags.ITALIC, Tag2.TYPE_OPEN);
        	writer.writeTag(startItalicTag);
        }
		
		// Content is written as is, without escaping, so any markup it holds is emitted as markup.
		writer.writeRaw(text.getContent());
				
		if (italic) {
				
				Tag2 closeItalicTag = new Tag2(HtmlTags.ITALIC, Tag2.TYPE_CLOSE);
				writer.writeTag(closeItalicTag);
	    }
		if (underline){
        	
        	Tag2 closeUnderlineTag = new Tag2(HtmlTags.UNDERLINE, Tag2.TYPE_CLOSE);
        	writer.writeTag(closeUnderlineTag);
        }
        
    
        
        Tag2 closeTextTag = createClosingTag(textTag);
        writer.writeTag(closeTextTag);
     
    }

	private void writeImage(Image2 image) {
    	
    	// Image tags are empty tags, so no close tag follows.
    	Tag2 imageTag = createImageTag(image);
    	writer.writeTag(imageTag);
		
	}

	/**
	 * Every table gets border, cellpadding and cellspacing of 0 and a width of 100%, and the class
	 * is added when it is not null.
	 */
	private Tag2 createTable(String cssClass){
    	final Tag2 tableTag = new Tag2(HtmlTags.TABLE, Tag2.TYPE_OPEN);
        tableTag.putAttribute("border", "0");
        tableTag.putAttribute("cellpadding", "0");
        tableTag.putAttribute("cellspacing", "0");
        tableTag.putAttribute("width", "100%");
        if (cssClass != null) {
            tableTag.setCssClass(cssClass);
        } 
        return tableTag;    
    	
    }
	
	/**
	 * Only the row's CSS class ends up on the tr tag.
	 */
	private Tag2 createRowTag(Row2 row, int row_index){
		Tag2 tr = new Tag2(HtmlTags.ROW, Tag2.TYPE_OPEN);
		if (row.getCssClass() != null) {
			tr.setCssClass(row.getCssClass());
		} else if (row.isHeader()) {
		}
		
		return tr;
	}
	
	private Tag2 createCellTag(Cell2 cell){
		
		Tag2 startCell = new Tag2(HtmlTags.CELL, Tag2.TYPE_OPEN);
    	// For example, a colspan of 3 gives colspan="3".
    	if (cell.getColspan() != -1){
    		startCell.putAttribute("colspan", ""+cell.getColspan());
    	}
    	// A pixel width takes precedence over a percentage: widthPx 120 gives style="width: 120px"
    	// and the percentage is ignored; otherwise widthPercent 50 gives width="50%".
    	if (cell.getWidthPx() != -1) {
            startCell.putAttribute("style", "width: " + cell.getWidthPx()
                    + "px");
    	} else if (cell.getWidthPercent()!= -1){
    		startCell.putAttribute("width", ""+cell.getWidthPercent()+"%");
    	}

        // An empty class string still yields class="".
        if (cell.getCssClass() != null) {
            startCell.setCssClass(cell.getCssClass());
        } 
    	
		
		return startCell;
	}

	private Tag2 createAnchorTag(Anchor2 anchor){
		final Tag2 startAnchorTag = new Tag2(HtmlTags.ANCHOR, Tag2.TYPE_OPEN);
    	
    	String name = anchor.getName();
        if (name != null && name.length() > 0) {
            startAnchorTag.putAttribute("name", name);
        }
        
        // Anchor2.getTarget never returns null or empty, so this check always passes, and the
        // target defaults to "_self".
        String target = anchor.getTarget();
        if (target != null && target.length() > 0) {
            startAnchorTag.putAttribute("target", target);
        }

        String href = anchor.getHref();
        if (href != null && href.length() > 0) {
            startAnchorTag.putAttribute("href", href);
        }

        // The anchor's display string becomes its class attribute; the visible content comes from
        // its Text2 runs.
        String cssClass = anchor.getText();
        if (cssClass != null) {
        	startAnchorTag.setCssClass(cssClass);
        } 
		
        return startAnchorTag;
	}
	
	private Tag2 createTextTag(Text2 text2) {

        final Tag2 textTag = new Tag2(HtmlTags.SPAN, Tag2.TYPE_OPEN);
        if (text2.getCssClass() != null) {
            textTag.setCssClass(text2.getCssClass());
        } 
        return textTag;
    }

	private Tag2 createImageTag(Image2 image){
		final Tag2 startImageTag = new Tag2(HtmlTags.IMAGE, Tag2.TYPE_EMPTY);
		
    	startImageTag.putAttribute("src", image.getSrc());

        if (image.getAlt() != null) {
        	startImageTag.setCssClass(image.getAlt());
        }
        
        if (image.getWidth() != -1){
        	startImageTag.putAttribute("width", "" + image.getWidth());
        	
        }
        if (image.getHeight() != -1){
        	startImageTag.putAttribute("height", "" + image.getHeight());
        	
        }
		
        return startImageTag;
	}
	

    /**
     * Returns null for any tag that is not an open tag; every caller here passes an open tag.
     */
    private Tag2 createClosingTag(Tag2 openTag) {
    	
    	if (openTag.getType() == Tag2.TYPE_OPEN){
    		return new Tag2(openTag.getName(), Tag2.TYPE_CLOSE);
    	} else {
    		return null;
    	}
    	
	}
}
