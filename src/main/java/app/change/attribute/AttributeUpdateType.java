/*
 * Changes an attribute's type to the SynchBase held in the root slot. When the attribute support
 * returns an association element for the node, the type is set on that relationship end. Otherwise
 * it is set directly on the attribute.
 */
package app.change.attribute;

import app.codesync.ModificationTracker;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import model.sync.UpdateContext;

public class AttributeUpdateType extends AttributeUpdateBase {

	public String currentTicket() {
		return "Update_Type";
	}

	public void execute(ModificationTracker session, UpdateContext update) {
		SyncableField ta = this.getSynchronizeInfo();
		String na = ta.getName();
		
		ModelRepository2 rc = this.getContainer();
		ModelElement3 ma = this.findNode(ta);
		SynchBase ra = (SynchBase) this.getRoot();
		AttributeSupport support = update.getModelUpdater().getStore().getAttributeSupport();
		AssociationEndSupport support2 = update.getModelUpdater().getStore().getAssociationEndSupport();

		SynchBase ea = ra;
		// A non-null result sends the type to the returned relationship end through the
		// association end support, leaving the attribute's own type reference untouched.
		RelationshipEnd2 re = support.getAssociationElement(ma);
		if (re != null) {
			support2.setEndTypeRef(re, ea);
		} else {
			support.setTypeRef(ma, ea);
		}
	}
}
