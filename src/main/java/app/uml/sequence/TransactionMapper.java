/*
 * Maps BPMN activity slot values for transactions and diagram references onto an activity element.
 * The first applyAttribute call scans all slots once for isATransaction and then either creates or
 * reuses a BPTransaction element or clears it. Later slots fill that element's method, id and
 * protocol. A diagramRef slot is only stored, and finishActivity writes it as diagramId once the
 * context knows a type by that name.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import diagram.stereotypes.SlotValue;

public class TransactionMapper implements ActivityHandler {

	private boolean transactionInitialized = false;
	private ModelElement3 transactionElement = null;
	private String diagramRef;

	@Override
	public void applyAttribute(ModelElement3 e, SlotValue sp, SlotValue[] vals, DiagramContext context) {
		// The scan runs once per mapper instance, so the transaction state is settled before any
		// transaction slot is handled, whatever the slot order.
		if (!transactionInitialized) {
			transactionInitialized = true;
			
			int len = vals == null ? 0 : vals.length;
			for (int i = 0; i < len; i++) {
				if ("isATransaction".equals(vals[i].name)) {
					// Boolean.valueOf gives false for any text other than "true" (ignoring case),
					// which clears the transaction.
					if (Boolean.valueOf(vals[i].value)) {
						transactionElement = TaskImporter.getOrCreateProperty(e, "transaction", "BPTransaction", e.getModelRepository(), context);
						e.setModelPropertyAsBoolean("isTransaction", true);
					} else {
						e.setModelPropertyAsCompositeMetaModelElement("transaction", null);
						e.setModelPropertyAsBoolean("isTransaction", false);
					}
					i = len; // bail out
				}
			}
		}
		
		// diagramRef is stored whether or not a transaction exists. Transaction slots are ignored
		// when no transaction element was set.
		if ("diagramRef".equals(sp.name)) {
			diagramRef = sp.value;
		} else if (transactionElement != null) {
			if ("transactionMethod".equals(sp.name)) {
				boolean valid = true;
				int method = -1;
				// The method codes are Compensate = 0, Store = 1 and Image = 2. Any other value
				// leaves the method unchanged; for example, "Store" stores method 1.
				if ("Compensate".equals(sp.value)) {
					method = 0;
				} else if ("Store".equals(sp.value)) {
					method = 1;
				} else if ("Image".equals(sp.value)) {
					method = 2;
				} else {
					valid = false;
				}
				if (valid) {
					transactionElement.setModelPropertyAsInt("method", method);
				}
			} else if ("transactionID".equals(sp.name)) {
				transactionElement.setModelPropertyAsString("transactionId", sp.value);
			} else if ("transactionProtocol".equals(sp.name)) {
				transactionElement.setModelPropertyAsString("protocol", sp.value);
			}
		}
	}

	@Override
	public void finishActivity(ModelElement3 e, DiagramContext context) {
		// diagramRef: data contains either the id of the referenced diagram or is null
		if (diagramRef != null) {
			// diagramId is set only when findTypeByName finds something for the stored reference.
			if (context.findTypeByName(diagramRef) != null) {
				e.setModelPropertyAsString("diagramId", diagramRef);
			}
		}
	}
	
}
