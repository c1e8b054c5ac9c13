/*
 * Narrows the inherited element list to ModelElement3 items whose model type appears in the
 * comma-separated "selection" attribute. Without that attribute selectedTypes stays null, and the
 * result is empty.
 */
package app.diagram10;

import java.util.StringTokenizer;
import java.util.Vector;

import document.bit.AddableCollection;
import document.bit.ElementList;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class SelectionIterateBlock extends ElementFilter {
	
	private Vector selectedTypes;	
	public static final String selectionTag = "selection";
	
	public SelectionIterateBlock() {
		super();
	}



	@Override
	public ElementList createElement(String arg0, Object arg1) {
		ElementList allElements = super.createElement(arg0, arg1);
		AddableCollection selectedElements = new AddableCollection();
		while (allElements.hasMore()) {
			Object next = allElements.nextItem();
			if (next instanceof ModelElement3) {
				ModelElement3 modelElement = (ModelElement3) next;
				if (selectedTypes!=null) {
					if (selectedTypes.contains(modelElement.getModelType())) {
						selectedElements.addItem(modelElement);
					}					
				}
			}
		}
		return selectedElements;
	}	
	
	@Override
	public void load(XmlElement element) {
		super.load(element);
		String selectionString = element.getAttribute(selectionTag);
		if (selectionString!=null && selectionString.length()>0) {
			if (selectedTypes==null) {
				selectedTypes = new Vector();
			}
			else {
				// A later non-empty selection replaces the earlier list.
				selectedTypes.clear();
			}
			tokenize(selectedTypes, selectionString, ",");
		}
	}	

	private void tokenize(Vector v, String selectionString, String token) {
		// StringTokenizer skips empty tokens, so "Class,,Actor" gives two types. Spaces are kept,
		// so " Actor" would not match "Actor".
		StringTokenizer st = new StringTokenizer(selectionString, token);
		while (st.hasMoreTokens()) {
			v.add(st.nextToken());
		}		
	}	
}
