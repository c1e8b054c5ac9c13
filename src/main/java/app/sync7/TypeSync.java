/*
 * Synchronizes IDE types with namespace models. It pairs them, skips types whose source checksum
 * and qualified name are unchanged, and applies the rest directly or through a SyncCoordinator.
 * Static maps bind each IType to its model in both directions and keep a source checksum per type;
 * bindType keeps these maps consistent and clearCaches resets all three.
 */
package app.sync7;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.IType;

import app.base3.Sink;
import app.codegen7.CommentFormatter;
import app.codegen7.ModelLookup;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.sync5.SyncCoordinator;
import app.uml.progress.ProgressTask;
import app.uml.sync.TypeNode;
import app.util.Checksums;
import app.util.Logger;

public class TypeSync {
private ModelContainer owner;

/**
 * Constructor for TypeSync.
 */
public TypeSync(ModelContainer owner) {
	this.owner = owner;
}
public void syncTypes(IType[] types, Namespace[] models, Sink sink, SyncCoordinator base) {
	syncTypesForced(types, models, false, sink, base);
}


public void syncTypesForced(IType[] types, Namespace[] models, boolean forceSync, Sink sink, SyncCoordinator base) {
	// A null array counts as -1, which fails both the one-to-one test and the non-empty test
	// below.
	int modelCount = models != null ? models.length : -1;
	int typeCount = types != null ? types.length : -1;

	Vector typeNodes = new Vector();
	
	// With exactly one type and one model, the two are paired without a name lookup.
	if (modelCount == 1 && typeCount == 1) {
		typeNodes.add(new TypeNode(types[0], models[0]));
	} else if (modelCount > 0 || typeCount > 0) {
		Vector freeModels = new Vector();
		Vector freeIdes = new Vector();
	
		for (int index = 0; index < modelCount; index++) {
			Namespace model = models[index];
			freeModels.add(model);
		}
	
		for (int index = 0; index < typeCount; index++) {
			IType ide = types[index];
			Namespace match = ModelLookup.findChildBlockByName(ide.getElementName(), owner);
			TypeNode node = new TypeNode(ide, match);
			typeNodes.add(node);
			
			if (match != null) {
				freeModels.remove(match);
			} else {
				freeIdes.add(node);
			}
		}
	
		if (freeIdes.size() == 1 && freeModels.size() == 1) {
			((TypeNode) freeIdes.get(0)).setModel((Namespace) freeModels.get(0));
		} else {
			for (int index = freeModels.size() - 1; index >= 0; index--) {
				Namespace model = (Namespace) freeModels.get(index);
				typeNodes.add(new TypeNode(null, model));
			}
		}
	}

	Iterator iter = typeNodes.iterator();
	while (iter.hasNext()) {
		TypeNode node = (TypeNode) iter.next();
		IType nodeType = node.getType();
		
		// sourceChanged also records the new checksum, so this call updates the cache. A null type
		// always counts as changed, which keeps nodeType non-null in the unchanged branch.
		boolean typeChanged = sourceChanged(nodeType);
		
		if (!typeChanged) {
			Namespace model = node.getModel();
			if (model != null) {
				String modelQname = CommentFormatter.qualifiedNameOf(model);
				if (!nodeType.getFullyQualifiedName().equals(modelQname)) {
					typeChanged = true;
				}
			} else {
				typeChanged = true;
			}
		}
		if (typeChanged || forceSync) {
			Namespace model = node.getModel();
			
			// Disconnect clashing model
			if (model != null && nodeType != null) {
				// A model whose simple name differs from its type is unbound first, which drops
				// the model's existing binding and the bound type's checksum before the node is
				// applied.
				String nodeName = nodeType.getElementName();
				String modelName = model.getName();
				if (nodeName != null && !nodeName.equals(modelName)) {
					TypeSync.bindType(null, model);
				}
			}
			
			if (base == null) {
				if (sink != null && nodeType != null) {
					sink.log("Synchronize class: " + nodeType.getFullyQualifiedName());
				}
				node.applyTo (owner, sink, null);
				bindType (nodeType, node.getModel());
			} else {
				base.synchronize (node, owner, sink);
			}
		} else {
			if (sink != null && nodeType != null) {
				sink.log("Synchronize class: " + nodeType.getFullyQualifiedName());
				// Unchanged types still report ProgressTask.countType units of work and keep their
				// binding.
				sink.work(ProgressTask.countType (nodeType));
			}
			TypeSync.bindType(nodeType, node.getModel());
		}
	}
}
	
	static private HashMap typeToModel = new HashMap();
	static private HashMap modelToType = new HashMap();
	
	static public void bindType (IType type, Namespace model) {
		if (model != null) {
			// If the model is already bound to another type, that old pair and its checksum are
			// dropped, so each model maps to at most one type.
			IType oldType = (IType)modelToType.get (model);
			if (oldType != null && !oldType.equals (type)) {
				modelToType.remove (model);
				typeToModel.remove (oldType);
				typeSourceHashes.remove (oldType);
			}
		}
		
		if (type != null) {
			if (model != null) {
				typeToModel.put (type, model);
				modelToType.put (model, type);
			} else {
				// A type with no model only loses the reverse entry of its former model.
				Namespace oldModel = (Namespace)typeToModel.get (type);
				modelToType.remove (oldModel);
			}
		} else if (model != null) {
			IType oldType = (IType)modelToType.get (model);
			typeToModel.remove (oldType);
			typeSourceHashes.remove (oldType);			
		}
	}
	
	static private HashMap typeSourceHashes = new HashMap();
	static public boolean isTracked (IType type) {
		return typeSourceHashes.containsKey (type);
	}
	
	static public boolean sourceChanged (IType type) {
		if (type == null) {
			return true;
		}
		
		String oldHash = (String)typeSourceHashes.get (type);
		String newHash = null;
		
		try {
			newHash = Checksums.checksum (type.getSource());
		} catch (Throwable ex) {
			Logger.logError (ex);
		}
		
		boolean equals = false;
		// A failed checksum leaves newHash null, removes any stored hash and reports a change. An
		// unchanged hash is the only case that returns false.
		if (newHash != null) {
			equals = newHash.equals (oldHash);
			if (!equals) {
				typeSourceHashes.put (type, newHash);
			}
		} else if (oldHash != null) {
			typeSourceHashes.remove (type);
		}
		
		return !equals;
	}
	
	static public void clearCaches () {
		typeSourceHashes.clear();
		modelToType.clear();
		typeToModel.clear();
	}
}
