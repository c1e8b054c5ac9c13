/*
 * Gathers the collaboration messages of a CollaborationLinkEnd from the association the end
 * belongs to. A sender end yields the association's CollaborationMessageTo children and a receiver
 * end yields its CollaborationMessageFrom children. Owners of any other kind, and ends that are
 * neither sender nor receiver, give an empty collection, which is still filtered.
 */
package app.diagram10;

import java.util.Iterator;

import v.model.Association2;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class CollaborationMessageCollector extends ElementFilter {

	public ElementList createElement(String element, Object owner) {
		AddableCollection collaborations = new AddableCollection();
		
		if(owner instanceof ModelElement3){
			ModelElement3 collaboration = (ModelElement3) owner;
			if (collaboration != null&&collaboration instanceof RelationshipEnd2&&collaboration.getModelType().equals("CollaborationLinkEnd")) {
				RelationshipEnd2 end = (RelationshipEnd2)collaboration;
				// A sender end takes the "To" messages and a receiver end takes the "From"
				// messages.
				if(end.isSenderEnd()){
					addMessagesTo(end,collaborations);
				}
				else if(end.isReceiverEnd()){
					addMessagesFrom(end,collaborations);
				}
			}
		}
		applyFilter(collaborations);
		return collaborations;
	}
	/**
	 * Adds every CollaborationMessageFrom child of the end's association in iterator order. A null
	 * end adds nothing, and so does a null iterator.
	 */
	public void addMessagesFrom(RelationshipEnd2 end,AddableCollection collaborations) {
		if(end!=null){
			Association2 coll = end.getAssociation();
			int mc = coll.childrenCount("CollaborationMessageFrom");
			Iterator messages = coll.childIterator("CollaborationMessageFrom");
			if(messages!=null){
				while(messages.hasNext()){
					collaborations.addItem(messages.next());
				}
			}
		}
	}
	/**
	 * Same as addMessagesFrom, but reads the CollaborationMessageTo children.
	 */
	public void addMessagesTo(RelationshipEnd2 end,AddableCollection collaborations) {
		if(end!=null){
			Association2 coll = end.getAssociation();
			int mc = coll.childrenCount("CollaborationMessageTo");
			Iterator messages = coll.childIterator("CollaborationMessageTo");
			if(messages!=null){
				while(messages.hasNext()){
					collaborations.addItem(messages.next());
				}
			}
		}
	}
}
