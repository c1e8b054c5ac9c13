/*
 * Pairs one IDE type with its namespace model and applies the type to the model. applyTo deletes
 * the model when the type is gone and creates it when the model is missing. Otherwise it copies
 * the type's own state, then syncs fields, methods and nested types through FieldSync, MethodSync
 * and TypeSync, so nested types may come back here recursively. copyTypeState compares names, key,
 * supertypes, interfaces and path, and moves the model under new parents when the qualified name
 * changed. release records the final pairing in TypeSync's static binding.
 */
package app.uml.sync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.diff.SyncItem;
import app.flags.BitFlags;
import app.jdt.util.JavaModelLookup;
import app.jdt.util.JdtSynchronizer;
import app.jdt.util.SourceExtractor;
import app.jdt.util.TypeNameResolver;
import app.model.tree2.DefaultAttribute;
import app.model.tree2.DefaultNode;
import app.model.tree2.ModelElement2;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.sync5.SyncCoordinator;
import app.sync7.FieldSync;
import app.sync7.MethodSync;
import app.sync7.TypeSync;
import app.util.Logger;

public class TypeNode implements SyncItem {
private IType type;
private Namespace model;

/**
 * Constructor for TypeNode.
 */
public TypeNode(IType type, Namespace model) {
	this.type = type;
	this.model = model;
}

public void setType(IType type) {
	this.type = type;
}

public IType getType() {
	return type;
}

public void setModel(Namespace model) {
	this.model = model;
}

public Namespace getModel() {
	return model;
}

/**
 * getModelNode and setModelNode read and write the same model field as getModel and setModel.
 */
public Namespace getModelNode() {
	return model;
}

public void setModelNode(Namespace model) {
	this.model = model;
}

public void applyTo(ModelContainer owner, Sink sink, SyncCoordinator base) {

		if (model != null) {
					if (model.getState() == 'o') {
							model.setState('2');
						}
			}

		if (type == null) {
			model.updateSignature();
			model.detachFromParent();
			model.setState('D');
		} else if (model == null) {
			// A type with no model is created with the 'C' flag, and the returned model replaces
			// the null one.
			model = JdtSynchronizer.getInstance().syncType(type, owner, 'C', true, sink);
		} else {
			/**
			 *  Update the model to reflect any differences between it and the (remote) type.
			 */
			copyTypeState((ModelElement2) model, type);
			model.updateSignature();

			if (sink != null) {
				sink.work(1);
			}


			// If reading members fails, the array stays null and that member sync is skipped,
			// so existing models are kept.
			IField[] fields = null;
			try {
				fields = type.getFields();
			} catch (Throwable t) {
				Logger.logError(t);
			}
			SyncableField[] fieldModels = model.getLinkArray();

			FieldSync fieldSync = new FieldSync(model);
			if (fields != null) {
				fieldSync.syncFields(fields, fieldModels, sink);
			}


			IMethod[] methods = null;
			try {
				methods = type.getMethods();
			} catch (Throwable t) {
				Logger.logError(t);
			}
			CodeMethod[] methodModels = model.getPropertyArray();

			MethodSync methodSync = new MethodSync(model);
			if (methods != null) {
				methodSync.syncMethods(methods, methodModels, sink);
			}


			IType[] nestedTypes = null;
			try {
				nestedTypes = type.getTypes();
			} catch (Throwable t) {
				Logger.logError(t);
			}
			Namespace[] nestModels = model.getNamespaceArray();

			// The nested TypeSync gets this model as owner and the same coordinator, so nested
			// types whose source changed may be handed to base instead of being applied here.
			TypeSync tsync = new TypeSync(model);
			if (nestedTypes != null) {
				tsync.syncTypes(nestedTypes, nestModels, sink, base);
			}
		}
}

/**
 * Copies the type's state into the model, then clears its children, sets state '2' and refreshes
 * the signature and qualified name.
 */
public static void applyTypeTo (ModelElement2 model, IType type) {
	copyTypeState (model, type);
	model.clearChildren();
	model.setState ('2');
	model.updateSignature();
	model.updateQualifiedName();
}


private static void copyTypeState(ModelElement2 model, IType type) {
	JavaModelLookup lookup = JavaModelLookup.getInstance();
	boolean resync = false;

	/**
	 *  Copy the type flags.
	 */
	try {
		int flags = type.getFlags();
		int old = model.getFlagIndex();
		if (old != flags) {
			model.setFlagIndex(flags);
			// resync starts false, so assigning here cannot lose an earlier change. It becomes
			// true only when BitFlags.matchesFlags returns false for ACTIVE_FLAGS.
			resync = !BitFlags.matchesFlags (flags, old, BitFlags.ACTIVE_FLAGS);
		}
	} catch (Throwable t) {
		Logger.logError(t);
	}


	/**
	 *  Copy the type name.
	 */
	String cname = model.getName();
	String iname = type.getElementName();
	if ((cname == null && iname != null)
			|| (cname != null && iname == null)
			|| (cname != null && !cname.equals(iname))) {
		model.setName(iname);
		resync = true;
	}

	/**
	 *  Copy the type qualified name (and ensures the type is parented in the
	 *  right location, if the qualified name has changed).
	 */
	cname = model.getQualifiedName();
	iname = type.getFullyQualifiedName();
	if ((cname == null && iname != null)
			|| (cname != null && iname == null)
			|| (cname != null && !cname.equals(iname))) {
		// Reparenting runs before the new qualified name is stored, while the model still hangs
		// under its old parents, from which attachToParents finds the root.
		attachToParents (model, type);
		model.setQualifiedName(iname);
		resync = true;
	}

	/**
	 *  Copy the type key.
	 */
	cname = model.getKey();
	iname = SourceExtractor.getInstance().getTypeKey(type);

	if ((cname == null && iname != null)
			|| (cname != null && iname == null)
			|| (cname != null && !cname.equals(iname))) {
		model.setKey(iname);
		resync = true;
	}

	/**
	 *  Copy superType NamespaceSynch(es).
	 */
	try {
		// Existing supertype synchs are keyed by UML name. Each name the IDE still reports is
		// removed from the map, so whatever remains afterwards belongs to supertypes the type no
		// longer has.
		HashMap superTypes = new HashMap();
		NamespaceSynch[] nsSynchs = model.getNamespaceSynchs();
		int synchCount = nsSynchs != null ? nsSynchs.length : 0;
		for (int i = 0; i < synchCount; i++) {
			NamespaceSynch entry = nsSynchs[i];
			String clsname = entry.getUmlName();
			superTypes.put(clsname, entry);
		}

		String[] superNames = lookup.getSuperTypeNames(type);
		int typeCount = superNames != null ? superNames.length : 0;
		for (int i = 0; i < typeCount; i++) {
			String superName = superNames[i];
			if (superTypes.containsKey(superName)) {
				superTypes.remove(superName);
			} else {
				/**
				 * New supertype: add a synch for it to the model.
				 */
				if (superName != null) {
					DefaultNode nsSynch =
						 (DefaultNode) model.getFactory().createNode();
		
					// The new node keeps the name as written and also the name resolved in the
					// type's context.
					nsSynch.setNames(superName,
							TypeNameResolver.getInstance().resolveTypeName(superName, type));
		
					model.addOperation(nsSynch);
					resync = true;
				}

			}
		}

		if (superTypes.size() > 0) {
			/**
			 * Entries left in the map are former supertypes; remove them
			 * from the model.
			 */
			for (Iterator itor = superTypes.entrySet().iterator();
					  itor.hasNext();
					 ) {
				Map.Entry entry = (Map.Entry) itor.next();
				model.removeNamespaceSynch((NamespaceSynch) entry.getValue());
			}
			resync = true;
		}
	} catch (Throwable t) {
		Logger.logError(t);
	}

	try {
		HashMap dataTypes = new HashMap();
		DataTypeSynch[] dtSynchs = model.getDataTypeSynchs();
		if (dtSynchs != null) {
			int count = dtSynchs.length;
			for (int i = 0; i < count; i++) {
				SynchBase entry = (SynchBase) dtSynchs[i];
				String ifcName = entry.getUmlName();
				dataTypes.put(ifcName, entry);
			}
		}


		String[] ifcNames = lookup.getInterfaceNames(type);
		int typeCount = ifcNames != null ? ifcNames.length : 0;
		for (int i = 0; i < typeCount; i++) {
			// Interface names are keyed by the result of passThroughName, while the new
			// attribute's second name is resolved from the raw IDE name.
			String ifcName = TypeNameResolver.getInstance().passThroughName(ifcNames[i], type);
			if (dataTypes.containsKey(ifcName)) {
				dataTypes.remove(ifcName);
			} else {
				/**
				 * New interface: add an attribute for it to the model.
				 */
				if (ifcName != null) {
					DefaultAttribute dataType = (DefaultAttribute)
						 model.getFactory().createAttribute();
		
					dataType.setNames(ifcName,
							TypeNameResolver.getInstance().resolveErasedName(ifcNames[i], type));
		
					model.addAttribute(dataType);
					resync = true;
				}
			}
		}

		if (dataTypes.size() > 0) {
			/**
			 * Entries left in the map are former dataType synchs; remove
			 * them from the model.
			 */
			for (Iterator itor = dataTypes.entrySet().iterator();
					  itor.hasNext();
					 ) {
				Map.Entry entry = (Map.Entry) itor.next();
				model.removeDataTypeSynch((DataTypeSynch) entry.getValue());
			}
			resync = true;
		}
	} catch (Throwable t) {
		Logger.logError(t);
	}


	/**
	 *  Update the type path.
	 */
	cname = model.getBaseName();
	iname = lookup.getTypePath(type);
	if ((cname == null && iname != null)
			|| (cname != null && iname == null)
			|| (cname != null && !cname.equals(iname))) {
		model.setBaseName(iname);
		resync = true;
	}


	/**
	 *  Set the type unit of the type.
	 */
	model.setTypeUnit(lookup.getTypeUnit(type));

	// setTypeUnit is applied every time and never marks a resync; only the comparisons above do.
	if (resync) {
		model.setState('U');
	}
}

private static void attachToParents(ModelElement2 model, IType type) {
	DefaultRoot root = null;
	// The root is found by climbing the owner chain from the model's current owner to the topmost
	// element, before the model is detached.
	app.model3.ModelElement2 mine = model.getOwnerElement();
	while (mine != null) {
		app.model3.ModelElement2 parent = mine.getOwnerElement();
		if (parent == null) {
			root = (DefaultRoot) mine;
		}
		mine = parent;
	}

	model.detach (false);

	// The stack collects the enclosing types from the innermost outward and ends with the package
	// fragment. Other elements, such as the compilation unit, are skipped.
	Stack path = new Stack();

	IJavaElement element = type.getParent();
	while (element != null) {
		if (element instanceof IType) {
			path.push(element);
			element = element.getParent();
		} else if (element instanceof IPackageFragment) {
			path.push (element);
			element = null;
		} else {
			element = element.getParent();
		}
	}

	ModelContainer parent = null;

	// Popping walks back down the nesting. For p.q.Outer.Inner the stack holds Outer then p.q, so
	// p.q's package node is found in the root first, then Outer under it, and Inner is attached
	// there.
	while (!path.empty()) {
		element = (IJavaElement) path.pop();

		if (element instanceof IPackageFragment) {
			IPackageFragment frag = (IPackageFragment) element;
			parent = 	ModelLookup.findPackageNode(frag.getElementName(), root);
		} else if (element instanceof IType) {
			IType subtype = (IType) element;
			parent = ModelLookup.findChildBlockByName(subtype.getElementName(),
					parent);
		}
	}

	parent.attachNode(model);
}

/**
 * A node is local when it has a model and remote when it has an IDE type, so a node made for a
 * leftover model is local only.
 */
public boolean isLocal() {
	return model != null;
}

public boolean isRemote() {
	return type != null;
}

/**
 * Returns null when the node has no IDE type.
 */
public String getClassName() {
	String className = null;
	if (type != null) {
		className = type.getFullyQualifiedName();
	}
	return className;
}

/**
 * Records the node's final type-to-model pair in TypeSync's static maps, replacing any earlier
 * binding of this model.
 */
public void release() {
	TypeSync.bindType(type, model);
}

}
