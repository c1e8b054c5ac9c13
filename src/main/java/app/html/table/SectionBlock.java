/*
 * Groups report elements under a title. addToChapter adds a titled section to an iText chapter and
 * lets each child implementing SectionChild fill it, while appendHtml writes only the children
 * implementing ChapterContent, so a child may appear in one output and not the other.
 */
package app.html.table;

import com.lowagie.text.Chapter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;

import java.util.Iterator;
import java.util.Vector;

public class SectionBlock extends BaseElement implements ChapterContent {

	/**
	 * Defaults to an empty string, so a section built without setTitle still gets non-null
	 * paragraph text.
	 */
	private String title = "";
	private Vector children = new Vector();

	public SectionBlock() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	public int childCount() {
		return children.size(); 
	}
	
	/**
	 * Adds the given element if it is not null.
	 */
	@Override
	public void addChild(ReportElement child) {    
		if (child != null) {
			children.add(child);
		}
	}

	public Iterator iterateChildren() {
		return children.iterator();    
	}

	/**
	 * Adds an unnumbered section with the title and renders the section children into it.
	 */
	public void addToChapter(Chapter chapter) {
		Section section = chapter.addSection(new Paragraph(title), 0);
		section.setNumberDepth(0);
		Iterator i = iterateChildren();
		while (i.hasNext()) {
			Object obj = i.next();
			if (obj instanceof SectionChild) {
				SectionChild child = (SectionChild) obj;
				child.addToSection(section); 
			}  
		}
	}

	public void appendHtml(StringBuffer buffer) {
		if (buffer != null) {
			Iterator i = iterateChildren();
			while (i.hasNext()) {
				Object obj = i.next();
				// Children are visited in insertion order; other children are skipped without
				// notice.
				if (obj instanceof ChapterContent) {
					ChapterContent node = (ChapterContent) obj;
					node.appendHtml(buffer);
				}  
			}
		}
	}

}
