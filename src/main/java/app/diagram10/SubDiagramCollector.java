/*
 * Collects each sub-diagram of a model element in iterator order, and applies no filter to the
 * result.
 */
package app.diagram10;

import java.util.Iterator;

import app.model.ModelElement3;
import document.bit.AddableCollection;
import document.bit.ElementList;
import app.diagram.Diagram2;

public class SubDiagramCollector extends ElementFilter {

	public ElementList createElement(String elementType, Object owner) {
		AddableCollection elements = new AddableCollection();
		if(owner!=null&&owner instanceof ModelElement3){
			Iterator traversal = ((ModelElement3)owner).subDiagramIterator();
			if(traversal!=null){
				while(traversal.hasNext()){
					// The cast requires every item from the iterator to be a Diagram2.
					elements.addItem((Diagram2)traversal.next());
				}
			}
		}
		return elements;
	}
}
