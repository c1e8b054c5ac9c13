/*
 * Matches a type's IDE fields to its field models by name, wraps each pair in a FieldNode, and
 * syncs every node into the owner namespace once all the pairing is settled.
 */
package app.sync7;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.IField;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.uml.sync.FieldNode;

public class FieldSync {
private Namespace owner;

/**
 * Constructor for FieldSync.
 */
public FieldSync(Namespace owner) {
	this.owner = owner;
}

public void syncFields(IField[] fields, SyncableField[] models, Sink sink) {

	Vector freeModels = new Vector();
	Vector freeIdes = new Vector();
	Vector freeFields = new Vector();

	for (int index = 0; index < models.length; index++) {
		SyncableField model = models[index];
		freeModels.add(model);
	}

	int fieldCount = fields != null ? fields.length : 0;

	for (int index = 0; index < fieldCount; index++) {
		IField field = fields[index];
		SyncableField match = ModelLookup.findLeafByName(field.getElementName(), owner);
		FieldNode node = new FieldNode(field, match);
		freeFields.add(node);
		
		if (match != null) {
			freeModels.remove(match);
		} else {
			freeIdes.add(node);
		}
	}

	// One unmatched field and one unmatched model are taken as the same field under a new name, so
	// the model is kept and updated rather than deleted and recreated.
	if (freeIdes.size() == 1 && freeModels.size() == 1) {
		FieldNode node = (FieldNode) freeIdes.get(0);
		node.setModel((SyncableField)freeModels.get(0));
	} else {
		// Every other leftover model gets a node with no field, which FieldNode detaches and marks
		// 'D'. Walking backwards adds these nodes in reverse model order.
		for (int index = freeModels.size() - 1; index >= 0; index--) {
			SyncableField model = (SyncableField) freeModels.get(index);
			FieldNode node = new FieldNode(null, model);
			freeFields.add(node);
		}
	}

	Iterator iter = freeFields.iterator();
	while (iter.hasNext()) {
		FieldNode node = (FieldNode) iter.next();
		node.syncToModel(owner, sink);
	}
}
}
