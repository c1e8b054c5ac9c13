/*
 * Undo record that moves a batch of generalizations between containers. addLink collects source,
 * target and link triples, and prepare freezes them into an array. Each apply then moves every
 * link one way and flips the direction.
 */
package app.undo3;

import java.util.ArrayList;

import app.model.Generalization;
import app.model.MetaModelElementContainer;
import app.undo.ModelUndoBase;

public class LinkBatchUndo extends ModelUndoBase {
	private ArrayList pendingLinks = new ArrayList(10);
	private LinkTriple[] links;
	private boolean forward = true;
	
	public void clear() {
		links = null;	
	}

	public void apply() {
		int i = 0;
		// links is null before prepare and after clear, so apply must follow prepare.
		int j = links.length;
		if (forward) {
			for (; i < j; i++) {
				LinkTriple entry = links[i];
				MetaModelElementContainer src = entry.getSource();
				MetaModelElementContainer container = entry.getTarget();
				Generalization link = entry.getLink();
				container.removeMetaModelElement(link);
				// A null source means the forward pass only removes the link from its target.
				if (src != null)
					src.addGeneralization(link);
			}
		} else {
			for (; i < j; i++) {
				LinkTriple entry = links[i];
				MetaModelElementContainer src = entry.getSource();
				MetaModelElementContainer container = entry.getTarget();
				Generalization link = entry.getLink();
				if (src != null)
					src.removeMetaModelElement(link);
				container.addGeneralization(link);
			}
		}
		forward = !forward;
	}

	// LinkBatchUndo
	public void addLink(MetaModelElementContainer src, MetaModelElementContainer target, Generalization link) {
		pendingLinks.add(new LinkTriple(this, src, target, link));
	}
	
	/**
	 * The pending list is dropped here, so addLink cannot be called after prepare.
	 */
	public void prepare() {
		int l = pendingLinks.size();
		links = (LinkTriple[]) pendingLinks.toArray(new LinkTriple[l]);
		pendingLinks = null;
	}
	
}
