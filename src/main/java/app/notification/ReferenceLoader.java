/*
 * Background thread that finds the element for a model id in the project's model repository,
 * reached through the view's owner chain, and reads its "references" property collection. Each
 * ExternalReference in it becomes an IconItem whose name and icon come from the shared
 * ReferenceDispatcher, and other entries are skipped. A non-empty result goes to the event thread
 * through ReferenceListUpdate. A missing element, an empty collection, or one with no
 * ExternalReference leaves the view unchanged.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.references.ReferenceDispatcher;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.render.IconItem;

class ReferenceLoader extends Thread { 
	final ReferenceListView owner;
final String modelId; 
	ReferenceLoader(ReferenceListView i, String modelId) {
		owner = i;
		this.modelId = modelId; 
	}

	@Override
	public void run() {
        ModelElement3 element = owner.owner.getOwner().getContext().getProject().getModelRepository().findElement(modelId);
        if(element != null) {
            ModelElementCollection referenceStrings = element.getModelPropertyAsCompositeMetaModelElementCollection("references");
        	if(referenceStrings!=null && !referenceStrings.isMetaModelElementEmpty()) {
        		Iterator referenceS = referenceStrings.metaModelElementIterator();
        		if(referenceS != null && referenceS.hasNext()) {
					// The list is presized to the collection's count. The do-while body runs at
					// least once, which the hasNext check just above allows.
					ArrayList list = new ArrayList(referenceStrings.metaModelElementCount()); 
					ReferenceDispatcher dispatcher = ReferenceDispatcher.getInstance();
					IconItem referenceItem;
					Object referenceO;
					ExternalReference reference;
					String text;
					Icon icon;
					do{
						referenceO = referenceS.next();
						if(referenceO instanceof ExternalReference) {
							reference = (ExternalReference) referenceO;
							text = dispatcher.getName(reference);
							icon = dispatcher.getIcon(reference); 
							referenceItem = new IconItem(text, icon);
							list.add(referenceItem);
						}
					}while(referenceS.hasNext());
	        		if(!list.isEmpty())
						SwingUtilities.invokeLater(new ReferenceListUpdate(this, list));
       			}
        	}
        }
	}

}
