/*
 * Pairs a type's IDE methods with its method models, matching by name, parameter type names and
 * whether the method is a constructor. Each pair is then updated through a node from the sync
 * package, in the order the nodes were added.
 */
package app.sync7;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.IMethod;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.jdt.util.TypeNameResolver;
import app.model3.CodeMethod;
import app.model3.Namespace;

public class MethodSync {
private Namespace owner;

/**
 * Constructor for MethodSync.
 */
public MethodSync(Namespace owner) {
	this.owner = owner;
}

public void syncMethods(IMethod[] methods, CodeMethod[] models, Sink sink) {

	Vector freeModels = new Vector();
	Vector freeIdes = new Vector();
	Vector freeMethods = new Vector();

	for (int index = 0; index < models.length; index++) {
		CodeMethod model = models[index];
		freeModels.add(model);
	}

	int methodCount = methods != null ? methods.length : 0;

	for (int index = 0; index < methodCount; index++) {
		IMethod ide = methods[index];
		String name = ide.getElementName();
		String[] types = TypeNameResolver.getInstance().parameterTypeNames(ide);
		boolean ctor = false;
		// If the constructor check throws, the method is looked up as an ordinary method.
		try {
			ctor = ide.isConstructor();
		} catch (Exception e) {
		}
		
		CodeMethod model = ModelLookup.findMethodByFlag (name, types, ctor, owner);
		
		app.uml.sync.MethodSync node = new app.uml.sync.MethodSync(ide, model);
		freeMethods.add(node);
		
		if (model != null) {
			freeModels.remove(model);
		} else {
			freeIdes.add(node);
		}
	}

	// A lone unmatched method and a lone unmatched model are paired as one changed signature.
	// Otherwise every leftover model gets a node with no IDE method, added in reverse order.
	if (freeIdes.size() == 1 && freeModels.size() == 1) {
		app.uml.sync.MethodSync node = (app.uml.sync.MethodSync) freeIdes.get(0);
		node.setModel((CodeMethod) freeModels.get(0));
	} else {
		for (int index = freeModels.size() - 1; index >= 0; index--) {
			CodeMethod model = (CodeMethod) freeModels.get(index);
			app.uml.sync.MethodSync node = new app.uml.sync.MethodSync(null, model);
			freeMethods.add(node);
		}
	}

	Iterator iter = freeMethods.iterator();
	while (iter.hasNext()) {
		app.uml.sync.MethodSync node = (app.uml.sync.MethodSync) iter.next();
		node.update(owner, sink);
	}
}
}
