/*
 * Holder for one link move in a LinkBatchUndo: the link, the target it leaves on the forward pass,
 * and an optional source that receives it.
 */
package app.undo3;

import app.model.Generalization;
import app.model.MetaModelElementContainer;

class LinkTriple {
	private MetaModelElementContainer source;
	private MetaModelElementContainer target;
	private Generalization link;
	
	final LinkBatchUndo owner;
	
	LinkTriple(LinkBatchUndo owner, MetaModelElementContainer src, MetaModelElementContainer tgt, Generalization link) {
		this.owner = owner;
		source = src;
		target = tgt;
		this.link = link;		
	}
	
	final MetaModelElementContainer getSource() {
		return source;
	}
	
	final MetaModelElementContainer getTarget() {
		return target;
	}
	
	final Generalization getLink() {
		return link;
	}

}
