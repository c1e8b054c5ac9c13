/*
 * Collects a model element's children, either all those of one relationship type or all of its
 * direct children that pass the allowed and disallowed type checks. The result then goes through
 * the filter.
 */
package app.diagram10;

import app.model.ModelElement3;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class ChildElementCollector extends ElementFilter {

	public ElementList createElement(String relationshipType, Object parent) {
		AddableCollection elements = new AddableCollection();
		int cc = -1;
		int index = 0;
		if(parent!=null&&parent instanceof ModelElement3){
			// With a relationship type given, every child of that type is added and the type
			// checks are not applied.
			if(relationshipType!=null){
				cc = ((ModelElement3) parent).childrenCount(relationshipType);
				for(int i=0;i<cc;i++){
					elements.addItem(((ModelElement3) parent).getChildAt(relationshipType,i));
				}
			}
			else{
				cc = ((ModelElement3) parent).childrenCount();
				for(int i=0;i<cc;i++){
					ModelElement3 element = ((ModelElement3) parent).getChildAt(i);
					// A disallowed type is checked first, so it is excluded even when all types
					// are allowed.
					if(isDisallowedType(element.getModelType())) continue;
					if(isAllowAll()){
						elements.addItem(((ModelElement3) parent).getChildAt(i));
					}
					else if(isAllowedType(element.getModelType())){
						elements.addItem(((ModelElement3) parent).getChildAt(i));
					}
				}
			}
		}
		// The filter also runs on the empty collection built for a null or non-model parent.
		applyFilter(elements);
		return elements;
	}

}
