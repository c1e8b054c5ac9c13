package pdf.html;

import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;

/**
 * ListItemElement represents HTML list element, which represents and item in a
 * ordered or unordered list.
 */

public class ListItemElement extends HtmlContainer implements InlineVisitor {
    /**
	 * Construct the new ListItemElement object.
	 * @param parent the parent HtmlContainer
	 */
	public ListItemElement(HtmlContainer parent){
	    super(parent);
	}

    /**
	 * Adds the given TextElement to children.
	 * @param text TextElement to add
	 */
	public void visitText(TextElement text){
	    addChild(text);
	}

    /**
	 * Adds the given image to children.
	 */
	public void visitImage(ImageElement image){
	    addChild(image);
	}

    /**
	 * Prints all children of this container to the console.
	 */
	public void print(){
		System.out.println("\t\t<LI>");
		for (int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("\t\t</LI>");
	}

    /**
	 * Renders this component to the given pdf component.
	 * @param pdfObj the object to render to
	 */
	public void render(Object pdfObj){
		FontStyle font = null;
		Paragraph paragraph = new Paragraph();
		
	    int size = children.size();

		// Starts from the paragraph's default leading so it never shrinks below it.
		float leading = paragraph.getLeading();
		
	    for (int i = 0; i < size; i++){
			Object o = children.get(i);
			if (o instanceof TextElement){
			    TextElement t = (TextElement)children.get(i);
			    t.render(paragraph);
			    // A TextElement must have a font here; a null font throws.
			    leading = Math.max(t.getFont().getSize(), leading);
			    if (font == null)
			    	font = t.getFont();	
			}else if (o instanceof ImageElement){
			            ImageElement i1 = (ImageElement)children.get(i);
			            i1.render(paragraph);
			            // Image height is read after rendering, when a -1 default has become the
			            // real height.
			            float h = i1.getHeight();
			            leading = (h > leading) ? h : leading;
			}
		}
	    
	    paragraph.setLeading(leading);
	    
		// Items only render into a library List; other targets get nothing.
		if (pdfObj instanceof List){
            ListItem li = new ListItem(paragraph);
            if (font != null)
            	li.getFont().setSize(font.getSize());
            ((List)pdfObj).add(li);
		}
	}
}
