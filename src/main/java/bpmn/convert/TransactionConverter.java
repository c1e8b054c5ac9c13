/*
 * Imports a transaction: SubProcessConverter builds the sub-process, which is then flagged as a
 * transaction and given a BPTransaction under its transaction property.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Activity;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Transaction;
import app.xml.XmlElement;

public class TransactionConverter extends SubProcessConverter {
	public TransactionConverter() {
	}

	@Override
	protected void buildElement(BpmnImporter importer, AbstractModelBuilder parent, ModelElement3 modelParent,
			ModelProperty modelProperty) {
		super.buildElement(importer, parent, modelParent, modelProperty);
		XmlElement node = getNode();
		Activity subprocess = (Activity) getModel();
		Transaction thisi = (Transaction) createModelElement(subprocess, "transaction",
				"BPTransaction", importer, node, this);
		subprocess.setTransaction(true);
		// Maps method to a code: "Image" gives 2 and "Store" gives 1, while "Compensate", a
		// missing attribute or any other text gives 0.
		String beh = node.getAttribute("method", "Compensate");
		if ("Image".equals(beh))
			thisi.setMethod(2);
		else if ("Store".equals(beh))
			thisi.setMethod(1);
		else
			// default is 'Compensate'
			thisi.setMethod(0);
	}
}
