/*
 * Holds one IDE field and its field model and brings the model in line with the field. A missing
 * field detaches the model, and a missing model is created through JdtSynchronizer. When both are
 * present, the field's name, key, flags, type, array suffix and initializer are copied over, and
 * any copied difference marks the model 'U'.
 */
package app.uml.sync;

import org.eclipse.jdt.core.IField;

import app.base3.Sink;
import app.model15.JdtUtil;
import app.jdt.util.JdtSynchronizer;
import app.jdt.util.SourceExtractor;
import app.jdt.util.TypeNameResolver;
import app.flags.BitFlags;
import app.model.tree2.ModelList;
import app.model3.AttributeSynch;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;

public class FieldNode {
private IField field;
private SyncableField model;

/**
 * Constructor for FieldNode.
 */
public FieldNode(IField field, SyncableField model) {
	this.field = field;
	this.model = model;
}

public void setField (IField field) {
	this.field = field;
}

public void setModel (SyncableField model) {
	this.model = model;
}

public void syncToModel (Namespace owner, Sink sink) {
	if (model != null) {
			// A model in state 'o' is moved to '2' before any of the three cases runs.
			if (model.getState() == 'o') {
				model.setState ('2');
			}
		}

	if (field == null) {
		model.updateSignature();
		model.detachFromParent();
		model.setState ('D');
	} else if (model == null) {
		model = JdtSynchronizer.getInstance().syncField (field, owner, 'C', sink);
	} else {
		copyFieldState ((ModelList)model, field);
		model.updateSignature();

		if (sink != null) {
			sink.work(1);
		}
	}
}

/**
 * Copies the field's state into the model, then clears its children, sets state '2' and refreshes
 * the signature and qualified name.
 */
public static void applyFieldTo (ModelList model, IField field) {
		copyFieldState (model, field);
		model.clearChildren();
		model.setState ('2');
		model.updateSignature();
		model.updateQualifiedName();
}

private static void copyFieldState (ModelList model, IField ide) {
	boolean resync = false;

	/**
	 *  Copy the field name.
	 */
	String modelName = model.getName();
	String ideName = ide.getElementName();
	// Two nulls count as equal; a null against a value, or two different values, count as a
	// change.
	if ((modelName != null && ideName == null)
	 || (modelName == null && ideName != null)
	 || (modelName != null && !modelName.equals(ideName))) {
		model.setName(ideName);
		resync = true;
	}
	 
	/**
	 *  Copy the field key.
	 */
	String modelKey = model.getKey();
	String ideKey = SourceExtractor.getInstance().getFieldKey (ide);
	
	if ((modelKey != null && ideKey == null)
	 || (modelKey == null && ideKey != null)
	 || (modelKey != null && !modelKey.equals(ideKey))) {
		model.setKey (ideKey);
		resync = true;
	}

	/**
	 *  Sync the field flags.
	 */
	try {
		int flags = ide.getFlags();
		int oldFlags = model.getFlagIndex();
		if (flags != oldFlags) {
			model.setFlagIndex (flags);
			// A changed flag value is always stored, but it marks a resync only when
			// BitFlags.matchesFlags returns false for VISIBLE_FLAGS.
			resync |= !BitFlags.matchesFlags (flags, oldFlags, BitFlags.VISIBLE_FLAGS);
		}
	} catch (Throwable t) {
		Logger.logError(t);
	}

	/**
	 *  Sync the field's type.
	 */
	try {
		// Each section has its own catch, so a failure while reading one property is logged and
		// the later properties are still compared.
		String erasedPiece = TypeNameResolver.getInstance().fieldBaseType(ide);
		AttributeSynch synch = model.getAttributeSync();
		if (synch == null) {
			synch = model.getFactory().createAttributeSync();
			model.setAttributeSync(synch);
			resync = true;
		}
		resync |= synch.updateIdeStrings(erasedPiece, TypeNameResolver.getInstance().fieldResolvedType(ide));
	} catch (Throwable t) {
		Logger.logError(t);
	}

	/**
	 *  Copy the field's declared type.
	 */
	try {
		String ideDecl = TypeNameResolver.getInstance().fieldArraySuffix(ide);
		String modelDecl = model.getDeclaredType();
		if ((modelDecl != null && ideDecl == null)
				|| (modelDecl == null && ideDecl != null)
				 || (modelDecl != null && !modelDecl.equals(ideDecl))) {
			model.setDeclaredType(ideDecl);
			resync = true;
		}
	} catch (Throwable t) {
		Logger.logError(t);
	}


	String ideInit = JdtUtil.getInstance().getFieldInitializer (ide);
	// The model initializer is compared through its toString form against the IDE text.
	String modelInit = model.getInitializer() != null ? model.getInitializer().toString() : null;
	if ((ideInit != null && modelInit == null)
			|| (ideInit == null && modelInit != null)
			 || (ideInit != null && !ideInit.equals(modelInit))) {
		model.setInitializer (ideInit);
		resync = true;
	}

	if (resync) {
		model.setState ('U');
	}
}
}
