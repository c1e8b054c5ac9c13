/*
 * Reorders a method model's parameters to follow the source order and pairs each source parameter
 * with its model by name. Every pair is then updated on the owner method.
 */
package app.sync7;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelLookup;
import app.eclipse.sync.ParamLocation;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.uml.sync.ParameterSync;

public class OrderSync {
private CodeMethod owner;

/**
 * Constructor for OrderSync.
 */
public OrderSync(CodeMethod owner) {
	this.owner = owner;
}

public void syncOrder(ParamLocation[] params, Parameter2[] models) {

	Vector updates = new Vector();
	Vector freeUpdates = new Vector();
	Vector freeParams = new Vector();

	for (int index = 0; index < models.length; index++) {
		Parameter2 model = models[index];
		freeParams.add(model);
	}

	// Position among the parameters matched so far
	int ideIndex = 0;
	for (int index = 0, last = params.length; index < last; index++) {
		ParamLocation loc = params[index];
		Parameter2 model = ModelLookup.findParamByName(loc.name(), owner);
		if (model != null) {
			// Matched models are packed to the front in source order, because ideIndex counts only
			// matches. With params (a, x, c) and models (a, b, c), a goes to 0 and c goes to 1.
			owner.moveChildTo(model, ideIndex);
			freeParams.remove(model);
			ParameterSync node = new ParameterSync(loc, model, -1);
			updates.add(node);
			ideIndex++;
		} else {
			ParameterSync node = new ParameterSync(loc, null, index);
			freeUpdates.add(node);
		}
	}

	// Continuing that example, b is the only free model and x the only free param, so b is bound
	// to x and moved to x's source index 1.
	if (freeParams.size() == 1 && freeUpdates.size() == 1) {
		Parameter2 model = (Parameter2) freeParams.get(0);
		ParameterSync node = (ParameterSync) freeUpdates.get(0);
		node.setModel(model);
		owner.moveChildTo(model, node.getIndex());
		updates.add(node);
	} else {
		Iterator iter = freeParams.iterator();
		while (iter.hasNext()) {
			Parameter2 model = (Parameter2) iter.next();
			ParameterSync node = new ParameterSync (null, model, -1);
			updates.add(node);
		}
		iter = freeUpdates.iterator();
		while (iter.hasNext()) {
			ParameterSync node = (ParameterSync) iter.next();
			updates.add(node);
		}
	}

	Iterator iter = updates.iterator();
	while (iter.hasNext()) {
		ParameterSync node = (ParameterSync) iter.next();
		node.update(owner);
	}
}
}
