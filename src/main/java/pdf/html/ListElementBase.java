package pdf.html;

import com.lowagie.text.Chunk;

import java.util.ArrayList;

/**
 * ListElementBase is the base class for Ordered and Unordered list.
 */

public abstract class ListElementBase extends HtmlContainer implements ListItemVisitor{
    /**
     * Each pair maps the digit count of the item count to an indent in points, e.g. 3 digits gives
     * 28.
     */
    protected static final int[][] indentSizes = {{1,12}, 
												  {2, 18},
												  {3, 28}, 
												  {4, 32},
												  {5, 40}};
    /**
     * Creates new ListElementBase object.
     * @param parent the containing HtmlContainer
     */
    public ListElementBase(HtmlContainer parent){
	    super(parent);
	}
    
    /**
     * Adds a new ListItemElement to this container.
     * @param lItem ListItemElement to add
     */
    public void visitListItem(ListItemElement lItem){
	    addChild(lItem);
	}

	/**
	 * Figures out the required indentation size for this list.
	 * @return indent found
	 */
	protected int computeIndent(){
	    // look at all the children and count the ListItemElements
	    int count = 0;
	    for (int i = 0; i < children.size(); i++){
			if (children.get(i) instanceof ListItemElement)
				count++;
	    }
	    // Digit count of the item count, e.g. 42 items gives 2.
	    int length = (new Integer(count)).toString().length();
	    
	    // find the indent that matches the length
	    for (int i = 0; i < indentSizes.length; i++){
			if (indentSizes[i][0] == length)
				return indentSizes[i][1];
	    }

	    // must be greater than 5 so just return back the maximum value
	    return indentSizes[indentSizes.length-1][1];
	}

	/**
	 * Creates default symbol for each list element that we are representing.
	 * For example, ordered list always returns null but unordered list will
	 * return bullet symbol.
	 * @return Chunk representing symbol for each list item
	 */
	protected Chunk createSymbol(){
	    return null;
	}

	/**
	 * Computes width of max symbol from the text in each list item. Uses the
	 * font size of each text element multiplied by the number of digits of
	 * the item count. Doesnot support images in the list.
	 * @return maximum width found
	 */
	protected int computeMaxSymbolWidth(){
	    // Stays -1 when no list item has a text element with a font, so the method then returns
	    // -1.
	    float max = -1;
	    int count = 0;

	    // loop through the list get child that is the listitem
	    for (int i = 0; i < children.size(); i++){
			Object o = children.get(i);
			if (o instanceof ListItemElement){
				count++;

				// find the text element within list and compute the length
				ArrayList textChildren = ((ListItemElement)o).getChildren();
				for (int j =0 ; j < textChildren.size(); j++){
					Object textChild = textChildren.get(j);
					if (textChild instanceof TextElement){
						TextElement textElement = (TextElement)textChild;
						if (textElement.getFont() != null){
							// Uses the running item number, so the width grows with the item's
							// position, e.g. item 10 with 12-point text gives 2 * 12 = 24.
							int l = (new Integer(count)).toString().length();
							// width is pretty the size of the font by the count
							max = Math.max(max, l * textElement.getFont().getSize());
						}
					}
				}
			}
		}

	    // truncate the width
	    return (int)max;
	}
}
