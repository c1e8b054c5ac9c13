package pdf.html;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;

import app.util.Logger;

/**
 * UnorderedListElement describes a document tag that defines an unordered 
 * (bulleted) list.
 */

public class UnorderedListElement extends ListElementBase{
	/**
	 * Creates new UnorderedListElement object.
	 * @param parent containing HtmlContainer
	 */
	public UnorderedListElement(HtmlContainer parent){
	    super(parent);
	}
	
    /**
     * Prints the UL tag and all of it's children to the console.
     */
	public void print(){
		System.out.println("<UL>");
		for (int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("</UL>");
	}

    /**
     * Renders this component to the given pdf component.
     */
	public void render(Object pdfObj){
		// False makes an unnumbered list that shows the bullet symbol set below.
		com.lowagie.text.List l = new com.lowagie.text.List(false, computeMaxSymbolWidth());
		if (createSymbol() != null)
			l.setListSymbol(createSymbol());

		// set the indentation for each one
		l.setIndentationLeft(computeMaxSymbolWidth());
		
		// Each item is added to l before l goes to the target, so the list is complete when
		// placed.
		for (int i = 0; i < children.size(); i++){
			Object o = children.get(i);
			if (o instanceof HtmlContainer){
			    ((HtmlContainer)o).render(l);
			}
		}
		if (pdfObj instanceof Document){
		    try{
				((Document)pdfObj).add(l);
		    }catch (DocumentException e){
				// A failed add is logged and the list is dropped.
				Logger.error(e);
		    }
		}else if (pdfObj instanceof Section){
		    ((Section)pdfObj).add(l);
		}else if (pdfObj instanceof PdfPCell){
		    ((PdfPCell)pdfObj).addElement(l);
		}else if (pdfObj instanceof Section){
		          ((Section)pdfObj).add(l);
		     }

	}

	/**
	 * Override of the createSymbol method.
	 * @return new bullet chunk for the list
	 */
	@Override
	protected Chunk createSymbol(){
	    // A new chunk is built on each call, so both calls in render get separate instances.
	    return new Chunk("\u2022"); // create default bullet
	}
}
