/*
 * Groups child report elements into one inline text block and adds that block to the target
 * element. It follows the same flow as a paragraph: setValue pushes the value to every child, and
 * initialize gets each child's results through createElement, sets each result as the child's
 * value, and renders the child into the shared block. There is no parent-visibility check and no
 * dependOn handling. The phrase is dropped only when dependOnAllChild is set and some
 * FormattedField child produced null or empty text. isSuppressed returns false, so a phrase that
 * is not dropped is always added.
 */
package document.bit;

import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Vector;
import app.util.Logger;

public class Phrase2 extends AbstractReportElement{
	
	/**
	 * Children in render order. addElement skips null and duplicates; attach does not.
	 */
	private Vector elements;
	private boolean dependOnAllChild = false;
	
	
	public Phrase2(){
		setFactory(new DefaultElementFactory());
		elements = new Vector();
	}
	
	public int elementCount(){
		return(elements.size());
	}
	
	public Iterator elementIterator(){
		return(elements.iterator());
	}
	
	@Override
	public Iterator getChildren() {
		return elementIterator();
	}
	
	public void addElement(ReportElement element){
		if ((! elements.contains(element)) && (element != null))
			elements.add(element);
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
	 * Returns null and logs a warning when the index is out of range.
	 */
	public ReportElement getElement(int index){
		ReportElement rve = null;
		
		try{
			rve = (ReportElement)elements.get(index);
		}
		catch (Exception e){
			Logger.warn("element with index " + index + " not found in phrase");
		}
		
		return(rve);
	}
	
	
	public void removeElementAt(int index){
		
		try{
			elements.remove(index);
		}
		catch (Exception e){
			Logger.warn("element with index " + index + " not found in phrase");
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
	 * Adds the contents of this phrase into the layout.ReportElement
	 * provided.
	 * 
	 * @param document the object that contains the phrase
	 */
	@Override
	public void initialize(app.html.table.ReportElement document){
		boolean emptyPhrase = true;
		boolean hasEmptyElement = false;
		app.html.table.TextBlock2 phrase = null;
		phrase = new app.html.table.TextBlock2();
		
		if (document != null){
			for (Iterator i = elementIterator(); i.hasNext(); ){
				ReportElement rve = (ReportElement) i.next();
				
				rve.setParent(this);
				
				// Table2 children bypass createElement and render once, using the phrase's value.
				if (rve instanceof Table2) {
					rve.setValue(getValue());
					rve.initialize(phrase);
					continue;
				}
				
				ElementList results = rve.createElement(rve.getLabel(),getValue());
				
				//store the generated results on the child element
				((AbstractReportElement)rve).setElement(results);
				if (results != null){
					// Consumes the result list from its current cursor position, one item per
					// pass.
					while(results.hasMore()){
						Object val = results.nextItem();
						rve.setValue(val);
						
						rve.initialize(phrase);
						
						// Null or empty text counts as an empty element; text is inspected only
						// for FormattedField children.
						if(rve instanceof FormattedField) {
							String text = ((FormattedField) rve).getText();
							if(text == null) {
								hasEmptyElement = true;
							} else if(text.length()>0) {
								emptyPhrase = false;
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
					// Without a result list, the child renders once with the phrase's value.
					rve.setValue(getValue());
					rve.initialize(phrase);
					
					if(rve instanceof FormattedField) {
						String text = ((FormattedField) rve).getText();
						if(text == null) {
							hasEmptyElement = true;
						} else if(text.length()>0) {
							emptyPhrase = false;
						} else {
							hasEmptyElement = true;
						}
					}
				}
			}

			// The children have already rendered into phrase, so returning here discards it.
			// Example: fields yielding "A" and null drop the phrase when dependOnAllChild is true.
			if(dependOnAllChild && hasEmptyElement) {
				return;
			}

			writeTo(phrase);
			// isSuppressed always returns false here, so this check always passes.
			if (!isSuppressed()){
				document.addChild(phrase);
			}
			
		}
		else {
			Logger.warn("adding paragraph to null document");
		}
	}
	
	@Override
	public void setValue(Object value){
		super.setValue(value);
		
		// A null value is not forwarded, so the children keep their previous values.
		if (value != null){
			for (Iterator i = elementIterator(); i.hasNext();){
				ReportElement rve = (ReportElement)i.next();
				
				rve.setValue(value);
			}
		}
	}
	
	
	/**
	 * Initializes this element as defined by the XML element.
	 */
	@Override
	public void load(XmlElement element){
		super.load(element);
		
		String rve = element.getAttribute("isShowWhenEmpty");
		if(rve != null){
			// Only the exact value "false" hides the phrase.
			if(rve.equals("false")){
				setVisible(false);
			}else{
				setVisible(true);
			}
		}	
		
		String dependAllChild = element.getAttribute("dependOnAllChild");
		if(dependAllChild != null ) {
			// Values other than "true" and "false" leave the flag unchanged.
			if("true".equals(dependAllChild)) {
				dependOnAllChild = true;
			} else if("false".equals(dependAllChild)) {
				dependOnAllChild = false;
			}
		}
	}

	@Override
	public ElementList getElement() {
		// Needs a parent; the result list is the parent's.
		return getParent().getElement();
	}
	
	/**
	 * Concatenates the text of all children that provide text.
	 */
	public String getText() {
		// Concatenates the text of TextProvider children in order, and gives "" when there are
		// none.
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
	
	public boolean isSuppressed() {
		return false;
	}
}
