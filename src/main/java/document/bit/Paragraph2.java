/*
 * Holds an ordered list of child report elements and renders them into one text block, which is
 * then added to the target element. Values flow downward: setValue pushes the paragraph's value to
 * every child. initialize asks each child for its result list with createElement, sets each result
 * as the child's value, and lets the child render into the shared block. While rendering, the text
 * of FormattedField children is checked; together with the dependOn and dependOnAllChild
 * attributes read in load, this decides whether the block is added at all. attach sends Link2 to
 * the handler, Link3 to the writer, and anything else into the child list.
 */
package document.bit;

import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Vector;
import pdf.config.AlignmentConstants;
import app.util.Logger;

/**
 * This class serves as a container for elements that appear in a paragraph.
 */
public class Paragraph2 extends AbstractReportElement{
	
	/**
	 * Children in render order. addElement skips null and duplicates, but attach appends without
	 * those checks.
	 */
	private Vector elements;
	private float indentLeft = 0f;
	private float indentRight = 0f;
	private float leading = 1f;
	private String alignment4 = "Left";
	/**
	 * load sets this true only when dependOn is exactly "parent"; any other value sets it false.
	 * While true, the empty-text checks after rendering are skipped.
	 */
	private boolean dependOnParent = true;
	/**
	 * Takes effect only when dependOnParent is false; see the checks after the render loop.
	 */
	private boolean dependOnAllChild = false;
	private boolean suppressed = false;
	
	
	public Paragraph2(){
		setFactory(new DefaultElementFactory());
		elements = new Vector();
	}
	
	public void setIndentLeft(float indentLeft)	{
		this.indentLeft = indentLeft;
	}
	
	
	public float getIndentLeft() {
		return indentLeft;
	}
	
	
	public void setIndentRight(float indentRight) {
		this.indentRight = indentRight;
	}
	
	
	public float getIndentRight() {
		return indentRight;
	}
	
	
	public void setLeading(float leading)
	{
		this.leading = leading;
	}
	
	
	public float getLeading()
	{
		return leading;
	}
	
	
	public int elementCount() {
		return elements.size();
	}
	
	
	public Iterator elementIterator() {
		return elements.iterator();
	}
	
	
	@Override
	public Iterator getChildren() {
		return elementIterator();
	}
	
	
	public void addElement(ReportElement element) {
		if ((!elements.contains(element)) && (element != null)) {
			elements.add(element);
		}
	}
	
	
	/**
	 * Returns null and logs a warning for an index out of range, for example -1 or elementCount().
	 */
	public ReportElement getElement(int index) {

		ReportElement rve = null;
		
		try{
			rve = (ReportElement) elements.get(index);
		}
		catch (Exception e){
			Logger.warn("element with index " + index + " not found in paragraph");
		}
		
		return(rve);
	}
	
	
	public void removeElementAt(int index){
		try{
			elements.remove(index);
		}
		catch (Exception e){
			Logger.warn("element with index " + index + " not found in paragraph");
		}
	}
	
	
	public void removeElement(ReportElement element){
		try{
			elements.remove(element);
		}
		catch (Exception e){
			Logger.warn("text not found");
		}
	}
	
	
	/**
	 * Sets the value for this paragraph block and also sets the value for each
	 * of the report element contained in this paragraph.
	 */
	@Override
	public void setValue(Object value){
		super.setValue(value);
		// A null value is not forwarded, so the children keep whatever value they last had.
		if (value != null) {
			for (Iterator i = elementIterator(); i.hasNext();){
				ReportElement rve = (ReportElement)i.next();
				
				rve.setValue(value);
			}
		}
	}
	
		
	/**
	 * Adds the contents of this paragraph into the layout.ReportElement
	 * provided.
	 * 
	 * @param document the object that contains the paragraph
	 */
	@Override
	public void initialize(app.html.table.ReportElement document){
		// This early exit applies only when the paragraph is hidden (isShowWhenEmpty="false"),
		// depends on its parent and has one. If the parent's result list is null or empty, nothing
		// is rendered.
		if (!isVisible() && dependOnParent && getParent() != null) {
			//nothing is rendered when the parent has no generated elements
			ElementList parentResults = getParent().getElement();
			if (parentResults == null) {
				return;
			}
			if (parentResults.size() == 0) {
				return;
			}
		}
		
		boolean emptyParagraph = true;
		boolean hasEmptyElement = false;
		app.html.table.TextBlock para = new app.html.table.TextBlock();
		
		if (document != null){
			for (Iterator i = elementIterator(); i.hasNext(); ){
				ReportElement rve = (ReportElement) i.next();
				
				rve.setParent(this);
				// Table2 children skip createElement and render once, using the paragraph's own
				// value.
				if (rve instanceof Table2) {
					rve.setValue(getValue());
					rve.initialize(para);
					continue;
				}
				
				ElementList results = rve.createElement(rve.getLabel(),getValue());
				
				//store the generated results on the child element
				((AbstractReportElement)rve).setElement(results);
				if (results != null){
					// hasMore and nextItem advance the list's own cursor, so each result is
					// visited once from the list's current position.
					while(results.hasMore()){
						Object val = results.nextItem();
						rve.setValue(val);
						
						rve.initialize(para);
						
						// A null or empty text marks an empty element, and any non-empty text
						// marks the paragraph as non-empty. Children that are not FormattedField
						// change neither flag. For example, fields that yield "A" and "" give
						// emptyParagraph false and hasEmptyElement true.
						if(rve instanceof FormattedField) {
							String text = ((FormattedField) rve).getText();
							if(text == null) {
								hasEmptyElement = true;
							} else if(text.length()>0) {
								emptyParagraph = false;
							} else {
								hasEmptyElement = true;
							}
						}
						
						// A flagged child renders only its first result.
						if (rve.isFlagged()) {
							//flagged elements only render the first result
							break;
						}
					}
				}
				else{
					// When there is no result list, the child renders once with the paragraph's
					// value.
					rve.setValue(getValue());
					rve.initialize(para);
					
					if(rve instanceof FormattedField) {
						String text = ((FormattedField) rve).getText();
						if(text == null) {
							hasEmptyElement = true;
						} else if(text.length()>0) {
							emptyParagraph = false;
						} else {
							hasEmptyElement = true;
						}
					}
				}
			}
			
			// The children have already rendered into para at this point, so returning here
			// discards that block. This happens when no field produced non-empty text.
			if(!dependOnParent && emptyParagraph) {
				return;
			}
			
			// With dependOnAllChild, a single empty field drops the whole block. In the "A" and ""
			// example, the paragraph is not added.
			if(!dependOnParent && dependOnAllChild && hasEmptyElement) {
				return;
			}
			
			writeTo(para);
			
			para.setIndentLeft(indentLeft);
			para.setIndentRight(indentRight);
			para.setLeadingScale(leading);
			// The alignment string is converted to a code with AlignmentConstants and stored as
			// the block's depth.
			para.setDepth(AlignmentConstants.getVerticalAlignmentCode(alignment4));
			
			// A locked paragraph inside a Section2 is added even when suppressed; in every other
			// case the suppressed flag decides.
			if (isLocked() && document instanceof app.html.table.Section2){
				((app.html.table.Section2)document).addChild(para);
			}
			else {
				if (!getSuppressed())
					document.addChild(para);
			}
		}
		else {
			Logger.warn("adding paragraph to null document");
		}
	}
	
	
	@Override
	public void attach(ReportElement re){
		
		if (re instanceof Link2){
			setHandler((Link2)re);
		}
		else if (re instanceof Link3){
			setWriter((Link3)re);
		}
		else{
			elements.add(re);
		}

	}
	
	
	/**
	 * Initializes this element as defined by the XML element.
	 */
	@Override
	public void load(XmlElement element){
		super.load(element);
		
		//set the indentLeft
		String attr = element.getAttribute("indentLeft");
		if (attr != null){
			try{
				setIndentLeft(Float.parseFloat(attr));
			}
			catch (Exception e){}
		}
		
		//set the indentRight
		attr = element.getAttribute("indentRight");
		if (attr != null){
			try{
				setIndentRight(Float.parseFloat(attr));
			}
			catch (Exception e){}
		}
		
		//set the leading
		attr = element.getAttribute("leading");
		if (attr != null){
			try {
				setLeading(Float.parseFloat(attr));
			}
			catch (Exception e){}
		}
		
		// The value "false" hides the paragraph, and any other value makes it visible.
		String rve = element.getAttribute("isShowWhenEmpty");
		if(rve != null){
			if(rve.equals("false")){
				setVisible(false);
			}else{
				setVisible(true);
			}
		}	
		
		String dependAttr = element.getAttribute("dependOn");
		if(dependAttr != null) {
			if(dependAttr.equals("parent")) {
				dependOnParent = true;
			} else {
				dependOnParent = false;
			}
		}
		
		String dependAllChild = element.getAttribute("dependOnAllChild");
		if(dependAllChild != null ) {
			// Values other than "true" and "false" leave the current flag unchanged.
			if("true".equals(dependAllChild)) {
				dependOnAllChild = true;
			} else if("false".equals(dependAllChild)) {
				dependOnAllChild = false;
			}
		}
	}

	@Override
	public ElementList getElement() {
		// Reads through to the parent's result list, so a parent must be set before this is
		// called.
		return getParent().getElement();
	}
	
	
	/**
	 * Concatenates the text of all children that provide text.
	 */
	public String getText() {
		
		// Children that are not TextProvider contribute nothing; with no such children the result
		// is "".
		Iterator iter = getChildren();
		String value = "";
		
		if(iter != null) {
			while(iter.hasNext()) {
				ReportElement rve1 = (ReportElement)iter.next();
				if(rve1 instanceof TextProvider) {
					value += ((TextProvider)rve1).getText();
				}
			}
		}

		return value;
	}
	
	public void setSuppressed(boolean flag) {
		suppressed = flag;
	}
	
	public boolean getSuppressed() {
		return suppressed;
	}
}
