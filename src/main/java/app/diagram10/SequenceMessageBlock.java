/*
 * Lists the sequence messages attached to a classifier, sorts them with SequenceNumberComparator2,
 * then applies the inherited filters. The direction "from" reads the classifier's
 * to-relationships, "to" reads its from-relationships, and any other or unset value reads both.
 * Only relationships whose model type is one of the five sequence message types are kept. load
 * takes the direction from the template.
 */
package app.diagram10;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import document.bit.AddableCollection;
import document.bit.ElementList;
import app.model.Classifier;
import app.model.Relationship2;
import app.xml.XmlElement;

public class SequenceMessageBlock extends ElementFilter {
	
	private String direction;
	public static final String directionTag = "direction";
	/**
	 * Matched exactly and case-sensitively in isSequenceMessageType.
	 */
	private String[] sequenceMessageTypes = new String[] { "SequenceMessage", "SequenceSelfMessage", "SequenceDurationMessage", "SequenceRecursiveMessage", "SequenceCreateMessage" };
	
	public SequenceMessageBlock(){
	}	

	@Override
	public ElementList createElement(String context, Object arg1) {
		AddableCollection messages = new AddableCollection();
		if (arg1!=null && arg1 instanceof Classifier){
			Classifier clx = (Classifier)arg1;
			// Note the pairing: "from" collects to-relationships and "to" collects
			// from-relationships.
			if ("from".equals(getDirection())){
				collectToMessages (clx, messages);
			}
			else if ("to".equals(getDirection())){
				collectFromMessages (clx, messages);
			}
			else {
				collectToMessages (clx, messages);
				collectFromMessages (clx, messages);
			}
		}	
		// Sorting happens before filtering, so the filters see messages in sequence order.
		AddableCollection sortedMessages = sortMessages(messages);				
		applyFilters(sortedMessages);
		return sortedMessages;
	}

		
	private void collectToMessages(Classifier clx, AddableCollection messages){
		if (clx!=null){
			for (int i = 0, count = clx.toRelationshipCount();i<count;i++){
				Relationship2 message = clx.getToRelationshipAt(i);
				if (isSequenceMessageType(message.getModelType())){
					messages.addItem(message);
				}
			}
		}
	}
	
	private void collectFromMessages(Classifier clx, AddableCollection messages){
		if (clx!=null){
			for (int i = 0, count = clx.fromRelationshipCount();i<count;i++){
				Relationship2 message = clx.getFromRelationshipAt(i);
				if (isSequenceMessageType(message.getModelType())) {
					messages.addItem(message);
				}
			}
		}
	}
	
	private AddableCollection sortMessages(AddableCollection messages) {
		Vector v = new Vector();
		// Drains the unsorted collection through hasMore and nextItem, so it cannot be iterated
		// again afterwards.
		while (messages.hasMore()) {
			v.add(messages.nextItem());
		}
		Collections.sort(v, new SequenceNumberComparator2());

		AddableCollection sortedMessages = new AddableCollection();
		for (Iterator i = v.iterator(); i.hasNext(); ) {
			sortedMessages.addItem(i.next());
		}
		return sortedMessages;
	}
	
	private boolean isSequenceMessageType(String modelType) {
		// A null model type is never a message.
		if (modelType != null) {
			int i = 0;
			int count = sequenceMessageTypes.length;
			for (;i < count; i++) {
				if (modelType.equals(sequenceMessageTypes[i])) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	public void setDirection(String name){
		direction = name;
	}
	
	public String getDirection(){
		return direction;
	}
	
	@Override
	public void load(XmlElement element) {
		super.load(element);
		// read the direction and allow it to be empty
		String direction = element.getAttribute(directionTag, "");		
		// An empty attribute keeps the earlier direction; when none was set, both sides are read.
		if ( direction != null && direction.length() > 0 ){
			setDirection( direction );
		}
	}
}
