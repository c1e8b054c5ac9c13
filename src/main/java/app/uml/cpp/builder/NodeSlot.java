/*
 * Bundles a CppModelBuilder with an index and a ScopedNode, all set by the constructor.
 */
package app.uml.cpp.builder;

import app.ast.ScopedNode;

class NodeSlot {
    
	NodeSlot(CppModelBuilder parent_p, int index_p, ScopedNode node_p) {
		this.builder = parent_p;
		this.index = index_p;
		this.node = node_p;
	}
	int index = -1;
	ScopedNode node = null;
	
    final CppModelBuilder builder;
}
