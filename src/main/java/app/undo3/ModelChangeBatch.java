/*
 * Undo record that groups several kinds of generalization-set changes and alternates direction on
 * each apply. Add methods queue entries in lists. prepare turns each non-empty list into an array,
 * and apply walks those arrays in a fixed phase order. The entry classes read the shared forward
 * flag, so it flips only after every phase has run.
 */
package app.undo3;

import java.util.ArrayList;

import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;
import app.undo.ModelUndoBase;

public class ModelChangeBatch extends ModelUndoBase {
	private ArrayList pendingElements = new ArrayList(10);
	private ArrayList pendingPropertyRestores = new ArrayList(10);
	private ArrayList pendingForwardLinks = new ArrayList(10);
	private ArrayList pendingReverseLinks = new ArrayList(10);
	private ArrayList pendingReconnects = new ArrayList(10);
	private GeneralizationSet[] rootElements;
	/**
	 * Package-private so that the link entries can read the current direction.
	 */
	boolean forward = true;
	private GeneralizationSet[] elements = null;
	private PropertyRestoreEntry[] propertyRestores = null;
	private LinkForwardEntry[] forwardLinks = null;
	private ReconnectEntry[] reconnects = null;
	private LinkReverseEntry[] reverseLinks = null;
	
	public void clear() {
		elements = null;
		rootElements = null;
		propertyRestores = null;
		forwardLinks = null;
		reconnects = null;
		reverseLinks = null;
	}

	/**
	 * Phase order is root elements, elements, property restores, forward links, reconnects, then
	 * reverse links. The reverse pass uses the same order rather than the opposite one.
	 */
	public void apply() {
		int i;
		int j;
		if (rootElements != null) {
			j = rootElements.length;
			// Root elements move in the opposite direction to elements: the forward pass undeletes
			// roots but deletes elements.
			if (forward) {
				for (i = 0; i < j; i++)
					rootElements[i].undelete(null);
			} else {
				for (i = 0; i < j; i++)
					rootElements[i].delete(null);
			}
		}
		if (elements != null) {
			j = elements.length;
			if (forward) {
				for (i = 0; i < j; i++)
					elements[i].delete(null);
			} else {
				for (i = 0; i < j; i++)
					elements[i].undelete(null);
			}
		}
		// Property restores and reconnects swap state on every call, whatever the direction.
		if (propertyRestores != null) {
			j = propertyRestores.length;
			for (i = 0; i < j; i++) 
				propertyRestores[i].restore();
		}
		if (forwardLinks != null) {
			j = forwardLinks.length;
			for (i = 0; i < j; i++)
				forwardLinks[i].apply();
		}
		if (reconnects != null) {
			j = reconnects.length;
			for (i = 0; i < j; i++)
				reconnects[i].apply();
		}
		if (reverseLinks != null) {
			j = reverseLinks.length;
			for (i = 0; i < j; i++)
				reverseLinks[i].apply();
		}
		forward = !forward;
	}

	// ModelChangeBatch
	public void setRootElements(GeneralizationSet[] elements) {
		rootElements = elements;
	}
	
	public void addPendingElement(GeneralizationSet element) {
		pendingElements.add(element);
	}

	/**
	 * Only non-empty lists become arrays; an empty list leaves its array null, which is what
	 * isEmpty tests. For example, two addForwardLink calls give forwardLinks a length of 2 and
	 * leave the others null.
	 */
	public void prepare() {
		int l = pendingElements.size();
		if (l > 0)
			elements = (GeneralizationSet[]) pendingElements.
				toArray(new GeneralizationSet[l]);
		// The pending lists are dropped after copying, so the add methods that use them must be
		// called before prepare.
		pendingElements = null;
		l = pendingPropertyRestores.size();
		if (l > 0) 
			propertyRestores = (PropertyRestoreEntry[])
				pendingPropertyRestores.toArray(new PropertyRestoreEntry[l]);
		pendingPropertyRestores = null;
		l = pendingForwardLinks.size();
		if (l > 0)
			forwardLinks = (LinkForwardEntry[])
				pendingForwardLinks.toArray(new LinkForwardEntry[l]);
		pendingForwardLinks = null;
		l = pendingReconnects.size();
		if (l > 0) 
			reconnects = (ReconnectEntry[])
				pendingReconnects.toArray(new ReconnectEntry[l]);
		pendingReconnects = null;
		l = pendingReverseLinks.size();
		if (l > 0)
			reverseLinks = (LinkReverseEntry[])
				pendingReverseLinks.toArray(new LinkReverseEntry[l]);
	}
	
	/**
	 * Root elements count as content even though they are set directly rather than through
	 * prepare.
	 */
	public boolean isEmpty() {
		return ((rootElements == null) && (elements == null) && (propertyRestores == null) &&
				(forwardLinks == null) && (reconnects == null) && (reverseLinks == null));
	}
	
	public void addPropertyRestore(GeneralizationSet element) {
		pendingPropertyRestores.add(new PropertyRestoreEntry(this, element));
	}
	
	public void addForwardLink(MetaModelElementContainer src, Generalization dest) {
		pendingForwardLinks.add(new LinkForwardEntry(this, src, dest));
	}
	
	public void addReconnect(GeneralizationSet element, MetaModelElementContainer container) {
		pendingReconnects.add(new ReconnectEntry(this, element, container));
	}
	
	public void addReverseLink(MetaModelElementContainer src, Generalization dest) {
		pendingReverseLinks.add(new LinkReverseEntry(this, src, dest));
	}
	
}
