package app.html.table;

import com.lowagie.text.Anchor;
import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.util.Iterator;
import java.util.Vector;

import app.util.Logger;

/**
 * A block of text that can contain text fragments with different styles, and may
 * include links.
 */
public class TextBlock2 extends BaseElement implements
	CellRenderer,
	AnchorContent,
	ChapterContent,
	Fragment,
	TextNode {
	
	/**
	 * Every element must implement TextNode and ReportElement, because toPhrase and buildText cast
	 * to TextNode and isVisible casts to ReportElement.
	 */
	private Vector items = new Vector();
	private float leadingScale =  1f;
	
	/**
	 * Default Constructor
	 */
	public TextBlock2() {
	}

	/**
	 * Construct a instance with the given text
	 *  
	 * @param content the text
	 */
	public TextBlock2(String content) {
		// A null content is still stored as an element here, unlike addChild, which filters by
		// type.
		items.add(new TextElement(content));
	}

	/**
	 * Builds a phrase from all text fragments, scaling its leading.
	 */
	public Phrase toPhrase() {
		Phrase phrase = new Phrase();
		Iterator i = items.iterator();
		while (i.hasNext()) {
			TextNode node = (TextNode) i.next();
			node.addToPhrase(phrase);
		}
		// The scale multiplies whatever leading the built phrase already has, so 1 keeps it and
		// 1.5 turns a leading of 12 into 18.
		phrase.setLeading(leadingScale * phrase.getLeading());
		return phrase; 
	}

	/**
	 * The nested phrase keeps its own scaled leading inside the outer phrase.
	 */
	public void addToPhrase(Phrase phrase) {
		phrase.add(toPhrase());  
	}

	/**
	 * Failures while adding to the cell are logged and swallowed, so the caller never sees them.
	 */
	public void addToCell(Cell cell) {
		try {
			cell.add(toPhrase());
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}

	@Override
	public void render(Document doc) {
		try {
			doc.add(toPhrase());
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}

	public void addToChapter(Chapter chapter) {
		try {
			chapter.add(toPhrase());
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}

	
	public void addToParagraph(Paragraph paragraph) {
		paragraph.add(toPhrase());
	}

	/**
	 * This is the live list iterator, and changing the items while iterating fails fast.
	 */
	public Iterator iterateItems() {
		return items.iterator();
	}
	
	public int itemCount() {
		return items.size();
	}

	/**
	 * Add a text fragment
	 * 
	 * @param item text fragment to be added 
	 */
	public void addItem(TextNode item) {
		items.add(item);
	}
	
	/**
	 * Adds the given element if it is a text node.
	 */
	@Override
	public void addChild(ReportElement child) {    
		// Anything that is not a TextNode is silently dropped.
		if (child instanceof TextNode) {
			addItem((TextNode) child);
		}
	}
	
	/**
	 * Set the leading scale
	 * 
	 * @param value the leading scale
	 */
	public void setLeading(float value) {
		// This is a multiplier on the built leading, not an absolute leading value.
		leadingScale = value;
	}
	
	public float getLeading() {
		return leadingScale;
	}

	public void addToAnchor(Anchor anchor) {
		anchor.add(toPhrase());   
	}
	
	public void applyFont(TextFont font) {
		if (font == null) {
			return;
		}
		Iterator i = iterateItems();
		while (i.hasNext()) {
			Object obj = i.next();
			// Only TextElement items take the font, and nested blocks and other nodes keep their
			// own.
			if (obj instanceof TextElement) {
				TextElement textElement = (TextElement) obj;
				textElement.setFont(font);
			}
		}
	}

	/**
	 * @return true if at least one item is visible.
	 */
	@Override
	public boolean isVisible() {
		if (items==null||items.size()==0) {
			return false;
		}
		// The loop goes on past the first visible item, so every item's isVisible is still called.
		boolean visibility = false;
		Iterator i = items.iterator();
		while (i.hasNext()) {
			ReportElement node = (ReportElement) i.next();
			if (node.isVisible()) {
				visibility = true;
			}  
		}
		return visibility;
	}

	@Override
	public StringBuffer emptyBuffer() {
		return buildText();
	}
	
	public StringBuffer buildText() {
		StringBuffer buffer = new StringBuffer();
		Iterator i = items.iterator();
		while (i.hasNext()) {
			TextNode node = (TextNode) i.next();
			node.appendTo(buffer);
		}
		return buffer; 
	}
	

	public void appendTo(StringBuffer buffer) {
		if (buffer != null) {
			buffer.append(buildText());  
		}
	}
	
	/**
	 * @param HTML
	 */
	public void appendHtml(StringBuffer HTML) {
		if (HTML != null) {
			HTML.append(buildText()); 
		}
	}
	
	public void writeTo(StringBuffer HTML) {
		if (HTML != null) {
			// Unlike appendHtml, this output is wrapped by the anchor returned from getAnchor.
			HTML.append(getAnchor().wrapInAnchor(buildText())); 
		}
	}
}
