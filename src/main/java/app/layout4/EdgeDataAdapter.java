/*
 * Wraps a value getter of an original graph so it can be queried with elements of a LayoutGraph
 * copy: each lookup first maps a copied node or edge back to its original, then asks the wrapped
 * getter with that original.
 */
package app.layout4;

import app.graph.Edge;
import app.graph.Node2;
import app.graph.ValueGetter;

class EdgeDataAdapter implements ValueGetter {
  ValueGetter data;

  private final LayoutGraph graph;

  EdgeDataAdapter(LayoutGraph graph, ValueGetter original) {
    this.graph = graph; 
    this.data = original;
  }

  public Object getObject(Object element) {
  	Object translated = translate(element);
  	// Without an original the wrapped getter is not called and the type's default is returned
  	// instead: null here, 0, 0 or false in the others.
  	if ( translated != null ) 
  		return data.getObject(translated);
  	else
  		return null;
  }

  public int getInt(Object element) {
  	Object translated = translate(element);
  	if ( translated != null ) 
  		return data.getInt(translated);
  	else
  		return 0;
  }

  public double getDouble(Object element) {
  	Object translated = translate(element);
  	if ( translated != null ) 
  		return data.getDouble(translated);
  	else
  		return 0;
  }

  public boolean getBoolean(Object element) {
  	Object translated = translate(element);
  	if ( translated != null ) 
  		return data.getBoolean(translated);
  	else
  		return false;
  }
  
  // maps nodes and edges of the layout graph to their originals
  Object translate(Object element) {
  	// Objects that are neither nodes nor edges pass through unchanged.
  	if ( element instanceof Node2 ) {
  		return LayoutGraph.nodeOriginsOf(graph).getObject((Node2)element);
  	} else
  	if ( element instanceof Edge ) {
  		return LayoutGraph.edgeOriginsOf(graph).getObject((Edge)element);
  	} else
  		return element;
  }
}
