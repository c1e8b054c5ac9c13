package pdf.html;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;

import app.util.Logger;

/**
 * OrderedListElement is an ordered list represented by numbered sequence.
 */

public class OrderedListElement extends ListElementBase{
    /**
	 * Construct an OrderedListElement object.
	 * @param parent the containing HtmlContainer
	 */
	public OrderedListElement(HtmlContainer parent){
	    super(parent);
	}

    /**
	 * Prints the OL tag and all of it's children to the console.
	 */
	public void print(){
		System.out.println("<OL>");
		for (int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("</OL>");
	}

    /**
	 * Renders this component to the given pdf component.
	 * @param pdfObj the object to render to
	 */
	public void render(final Object pdfObj){
		// The symbol width from the list items sets the space before each item's text.
		com.lowagie.text.List l = new com.lowagie.text.List(true, computeMaxSymbolWidth());
		// Ordered lists get no symbol here, so the library numbering is kept.
		if (createSymbol() != null)
			l.setListSymbol(createSymbol());
			
		// set the indentation for each one
		l.setIndentationLeft(computeMaxSymbolWidth());
		
		// what we need to do here is actually descend down the
		// item and create a item for each list
		for (int i = 0; i < children.size(); i++){
			Object o = children.get(i);
			// Only container children render; each one adds its ListItem into l before l goes to
			// the target.
			if (o instanceof HtmlContainer){
				((HtmlContainer)o).render(l);
			}
		}
		if (pdfObj instanceof Document){
		    try{
				((Document)pdfObj).add(l);
		    }catch(DocumentException e){
				// A failed add is logged and the list is dropped.
				Logger.error(e);
		    }
		}else if (pdfObj instanceof Section){
		    ((Section)pdfObj).add(l);
		}else if(pdfObj instanceof PdfPCell){
		    ((PdfPCell)pdfObj).addElement(l);
		}else if(pdfObj instanceof Section){
		    ((Section)pdfObj).add(l);
		}
	}
}
