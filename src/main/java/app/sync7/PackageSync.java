/*
 * Pairs package scopes from the IDE with package models under the root and wraps each pair in a
 * TypeSync node. The nodes are then updated in sorted order, each one receiving the shared
 * SyncBase.
 */
package app.sync7;

import java.util.Arrays;
import java.util.Vector;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.diff.NameMatcher;
import app.diff.SortKeyComparator;
import app.eclipse.sync.PackageScope;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.uml.sync.TypeSync;

public class PackageSync {
private DefaultRoot owner;

/**
 * Constructor for PackageSync.
 */
public PackageSync(DefaultRoot owner) {
	this.owner = owner;
}

public void syncPackages(PackageScope[] scopes, Namespace2[] models, Sink sink, SyncBase base) {

	Vector freeModels = new Vector();
	Vector freeIdes = new Vector();
	Vector freeScopes = new Vector();

	for (int index = 0; index < models.length; index++) {
		Namespace2 model = models[index];
		freeModels.add(model);
	}

	int scopeCount = scopes != null ? scopes.length : 0;

	for (int index = 0; index < scopeCount; index++) {
		PackageScope scope = scopes[index];
		String packageName = scope.name();

		Namespace2 match = null;
		// The empty package name stands for the default package, which maps to the root itself.
		if (packageName.equals("")) {
			match = owner;
		} else {
			match = ModelLookup.findPackageNode(packageName, owner);
		}
		TypeSync node = new TypeSync(scope, match);
		freeScopes.add(node);
		
		if (match != null) {
			freeModels.remove(match);
		} else {
			freeIdes.add(node);
		}
	}

	int freeIdeCount = freeIdes.size();
	int freeModelCount = freeModels.size();

	if (freeIdeCount == 1 && freeModelCount == 1) {
		TypeSync node = (TypeSync) freeIdes.get(0);
		node.setModel((Namespace2) freeModels.get(0));
	} else {
		// When there is no one-to-one leftover, the unmatched scopes and models go to NameMatcher,
		// and each model in its result gets a node with no scope.
		TypeSync[] nodes = new TypeSync[freeIdeCount];
		freeIdes.copyInto(nodes);

		Namespace2[] parents = new Namespace2[freeModelCount];
		freeModels.copyInto(parents);

		parents = NameMatcher.getInstance().matchAll(nodes, parents);

		for (int index = parents.length - 1; index >= 0; index--) {
			Namespace2 parent = parents[index];
			TypeSync node = new TypeSync(null, parent);
			freeScopes.add(node);
		}
	}

	int nodeCount = freeScopes.size();
	TypeSync[] nodes = new TypeSync[nodeCount];
	freeScopes.copyInto(nodes);

	// Sorting with SortKeyComparator makes the updates run in its order rather than in discovery
	// order.
	Arrays.sort(nodes, SortKeyComparator.getInstance());
	
	for (int index = 0; index < nodeCount; index++) {
		TypeSync node = nodes[index];
		PackageScope nodeScope = node.getTypeInfo();
		// Only nodes with a scope are logged; model-only nodes update silently.
		if (sink != null && nodeScope != null) {
			sink.log("Synchronize package: " + nodeScope.name());
		}
		node.update(owner, sink, base);
	}
}
}
