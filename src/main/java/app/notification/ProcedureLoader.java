/*
 * Background thread that resolves an element from the model id and composite id under the
 * "bpProcedures" key, through the view's owner. A UseCase2 result is flattened into procedure rows
 * by a ProcedureTreeBuilder. Any other result, including null, makes the view install a
 * ProcedureNotificationHandler, with the selected ids, as its detail listener.
 */
package app.notification;

import app.model.ModelElement3;
import app.model.UseCase2;

class ProcedureLoader extends Thread { 
	final String modelId; 
	final String compositeId;
	final String[] selectedModelIds;
	final ProcedureListView owner;
	ProcedureLoader(ProcedureListView i, String modelId, String compositeId, String[] selectedModelIds) {
		owner = i; 
		this.modelId = modelId;
		this.compositeId = compositeId;  
		this.selectedModelIds = selectedModelIds; 
	}

	@Override
	public void run() {
        ModelElement3 element = owner.owner.findMetaModelElement(modelId, "bpProcedures",  compositeId);
        if(element instanceof UseCase2) {
			TreeNodeBuilder builder = createCallback();
			owner.loadProcedures(selectedModelIds,element, builder);
        }
        else {
        	owner.setDetailListener(new ProcedureNotificationHandler(selectedModelIds,owner));
        }
	}

	private TreeNodeBuilder createCallback() {
		return new ProcedureTreeBuilder(this);
	}

}
