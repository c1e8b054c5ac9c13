/*
 * Runtime node that mirrors one view node held by its ViewRegistry. update looks up the matching
 * view element and wires this node to the counterparts the registry registers: an owner, links to
 * other nodes, incoming edges as sources and outgoing edges as targets. The owner and link
 * relations are kept on both ends. Add or remove with forward true updates the other node too, and
 * equality and contains checks stop the mutual calls. The source, target and link lists are
 * created on the first add.
 */
package app.diagram.model;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.shapes.LabelShape;

public class DiagramNode extends ViewElementBase {
	
	public DiagramNode(ViewRegistry owner, String runtimeName) {
		
		super(owner, runtimeName);
	}
	
	@Override
	public void update() {
		
		ViewRegistry registry = getRegistry();
		// elementOf maps this runtime node back to its view element. A null result leaves the node
		// unchanged, since the LabelShape test below also fails on null.
		app.view.DiagramNode diagNode = (app.view.DiagramNode) registry.elementOf(this);
		
		if ( diagNode != null ) {
			DiagramElement unwrapElement = registry.unwrapToNode(diagNode);
			if ( unwrapElement != null ) {
				// register returns the runtime counterpart of a view element. Attaching it as
				// owner also adds this node to that owner's links.
				Object refToNode = registry.register(unwrapElement);
				attachOwner((DiagramNode) refToNode);
			}
			// Wiring accumulates across calls. Nothing is cleared here, and the contains checks in
			// the add methods ignore edges and links that are already present.
			DiagramElement[] eligibleNodes = registry.collectRelevantNodes(diagNode);
			for ( int idx = 0; idx < eligibleNodes.length; ++idx ) {
				Object refToNode = registry.register(eligibleNodes[idx]);
				addLink((DiagramNode) refToNode);
			}
			Connector[] inputs = registry.relevantInputs(diagNode);
			for ( int idx = 0; idx < inputs.length; ++idx ) {
				Object refToEdge = registry.register(inputs[idx]);
				attachSource((ElementEdge) refToEdge);
			}
			Connector[] outputs = registry.relevantOutputs(diagNode);
			for ( int idx = 0; idx < outputs.length; ++idx ) {
				Object refToEdge = registry.register(outputs[idx]);
				attachTarget((ElementEdge) refToEdge);
			}
		}
		// A reference shape reroutes its single incoming edge through the diagram named by "diagramId"
		if ( (Object) diagNode instanceof LabelShape ) {
			// The linked diagram is found by the diagramId property through the node's own diagram
			// model. A missing id or an unknown diagram ends the reroute.
			Diagram2 linkedFrom = diagNode.getDiagram();
			ModelElement3 element = diagNode.getModelElement();
			DiagramModel2 diagramModel = linkedFrom.getDiagramModel();
			String targetDiagramId = element.getModelPropertyAsString("diagramId");
			if ( targetDiagramId != null ) {
				Diagram2 targetDiagram = diagramModel.findDiagram(targetDiagramId);
				if ( targetDiagram != null ) {
					// The target diagram's elements are loaded into the registry before its start
					// and end views are looked up.
					registry.loadElements(targetDiagram);
					// busy is only ever set to true, so the reroute is attempted at most once for
					// each node.
					if ( !isBusy() ) {
						setBusy(true);
						DiagramNode startNode = registry.findStartView(targetDiagram);
						DiagramNode endNode = registry.findEndView(targetDiagram);
						int sourceCount = sourceCount();
						// Rerouting needs both the start and end views and exactly one incoming
						// edge. With zero or several sources nothing is rewired, though busy stays
						// set.
						if ( startNode != null && endNode != null && sourceCount == 1 ) {
							ElementEdge rewireSource = getSource(0);
							{
								// The new edge takes this node's id and the start view's id as its
								// target, then is registered and updated.
								ElementEdge newEdge = new ElementEdge(registry, registry.getRuntimeName());
								newEdge.setId(getId());
								newEdge.setTargetId(startNode.getId());
								registry.putView(newEdge);
								newEdge.update();
							}
							{
								// The single incoming edge is then given the end view's id and
								// updated.
								rewireSource.setId(endNode.getId());
								rewireSource.update();
							}
						}
					}
				}
			}
		}
	}
	
	private void setSources(ArrayList sources) {
		
		this.sources = sources;
	}
	
	/**
	 * Lazy accessor: with create false it can return null, so readers check for null and writers
	 * pass true.
	 */
	private ArrayList getSources(boolean create) {
		
		if ( this.sources == null && create ) {
			setSources(new ArrayList());
		}
		return this.sources;
	}
	
	private void attachSource(ElementEdge source) {
		
		addSource(source, true);
	}

	/**
	 * With forward true the edge is also told through linkSource. An edge that is already present
	 * is neither added again nor re-linked.
	 */
	public void addSource(ElementEdge source, boolean forward) {
		
		if ( source != null ) {
			ArrayList sources = getSources(true);
			if ( !sources.contains(source) ) {
				sources.add(source);
				if ( forward ) source.linkSource(this, forward);
			}
		}
	}
	
	public void addSourceEdge(ElementEdge source, boolean forward) {

		addSource(source, forward);
	}

	public boolean removeSourceEdge(ElementEdge source, boolean forward) {

		return removeSourceQuietly(source, forward);
	}

	/**
	 * Returns null only before the first source is added. An index outside an existing list throws
	 * IndexOutOfBoundsException.
	 */
	public ElementEdge getSource(int idx) {
		
		ArrayList sources = getSources(false);
		if ( sources != null ) {
			return (ElementEdge)sources.get(idx);
		}
		return null;
	}
	
	public boolean removeSource(ElementEdge source) {
		
		return removeSourceQuietly(source, true);
	}
	
	/**
	 * Returns true only if the edge was in the list. With forward true the edge is then told
	 * through linkSource with null.
	 */
	public boolean removeSourceQuietly(ElementEdge source, boolean forward) {
		
		if ( source != null ) {
			ArrayList sources = getSources(false);
			if ( sources != null ) {
				if ( sources.remove(source) ) {
					if (forward) {
						source.linkSource(null, forward);
					}
					return true;
				}
			}
		}
		return false;
	}		
	
	public boolean containsSource(ElementEdge source) {
		
		if ( source != null ) {
			ArrayList sources = getSources(false);
			if ( sources != null ) {
				return sources.contains(source);
			}
		}
		return false;
	}
	
	/**
	 * Returns zero until the first add, because the list is created lazily.
	 */
	public int sourceCount() {
		
		ArrayList sources = getSources(false);
		return sources != null ? sources.size() : 0;
	}
	
	private void setTargets(ArrayList targets) {
		
		this.targets = targets;
	}
	
	private ArrayList getTargets(boolean create) {
		
		if ( this.targets == null && create ) {
			setTargets(new ArrayList());
		}
		return this.targets;
	}
	
	private void attachTarget(ElementEdge target) {
		
		addTarget(target, true);
	}

	/**
	 * Mirrors addSource for outgoing edges, notifying the edge through linkTarget.
	 */
	public void addTarget(ElementEdge target, boolean forward) {
		
		if ( target != null ) {
			ArrayList targets = getTargets(true);
			if ( !targets.contains(target) ) {
				targets.add(target);
				if (forward) target.linkTarget(this, forward);
			}
		}
	}
	
	public void addTargetEdge(ElementEdge target, boolean forward) {

		addTarget(target, forward);
	}

	public boolean removeTargetEdge(ElementEdge target, boolean forward) {

		return removeTargetQuietly(target, forward);
	}

	public ElementEdge getTarget(int idx) {
		
		ArrayList targets = getTargets(false);
		if ( targets != null ) {
			return (ElementEdge)targets.get(idx);
		}
		return null;
	}
	
	public boolean removeTarget(ElementEdge target) {
		
		return removeTargetQuietly(target, true);
	}
	
	/**
	 * Mirrors removeSourceQuietly for outgoing edges.
	 */
	public boolean removeTargetQuietly(ElementEdge target, boolean forward) {
		
		if ( target != null ) {
			ArrayList targets = getTargets(false);
			if ( targets != null ) {
				if ( targets.remove(target) ) {
					if (forward) target.linkTarget(null, forward);
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean containsTarget(ElementEdge target) {
		
		if ( target != null ) {
			ArrayList targets = getTargets(false);
			if ( targets != null ) {
				return targets.contains(target);
			}
		}
		return false;
	}
	
	public int targetCount() {
		
		ArrayList targets = getTargets(false);
		return targets != null ? targets.size() : 0;
	}	
	
	private void attachOwner(DiagramNode owner) {
		
		setOwner(owner, true);
	}

	/**
	 * Worked case: A.setOwner(B, true) sets A's owner to B, then calls B.addLinkQuietly(A, true).
	 * That adds A and calls A.setOwner(B, true) again, which stops because the owner is already B.
	 */
	private void setOwner(DiagramNode owner, boolean forward) {
		
		if ( this.owner != owner ) {
			if ( this.owner != null && forward ) this.owner.removeLinkQuietly(this, forward);
			this.owner = owner;
			if ( owner != null && forward ) owner.addLinkQuietly(this, forward);
		}
	}
	
	/** The node view this node stands in (its relevant enclosing shape), or null. */
	public DiagramNode getOwner4() {
		
		return this.owner;
	}

	/**
	 * The registry is the base class's owner, which is separate from the owner field that holds an
	 * enclosing DiagramNode.
	 */
	public ViewRegistry getRegistry() {

		return getOwner();
	}
	
	private void setLinks(ArrayList links) {
		
		this.links = links;
	}
	
	private ArrayList getLinks(boolean create) {
		
		if ( this.links == null && create ) {
			setLinks(new ArrayList());
		}
		return this.links;
	}
	
	private void addLink(DiagramNode link) {
		
		addLinkQuietly(link, true);
	}
	
	/**
	 * With forward true, adding a link also makes this node the link's owner. Through setOwner,
	 * this first removes the link from its previous owner's links.
	 */
	private void addLinkQuietly(DiagramNode link, boolean forward) {
		
		if ( link != null ) {
			ArrayList links = getLinks(true);
			if ( !links.contains(link) ) {
				links.add(link);
				if (forward) link.setOwner(this, forward);
			}
		}
	}			

	public DiagramNode getLink(int idx) {
		
		ArrayList links = getLinks(false);
		if ( links != null ) {
			return (DiagramNode)links.get(idx);
		}
		return null;
	}
	
	public boolean removeLink(DiagramNode link) {
		
		return removeLinkQuietly(link, true);
	}
	
	/**
	 * With forward true the link's owner is cleared. The nested call back into this node finds the
	 * link already gone and returns false, which ends the exchange.
	 */
	private boolean removeLinkQuietly(DiagramNode link, boolean forward) {
		
		if ( link != null ) {
			ArrayList links = getLinks(false);
			if ( links != null ) {
				if ( links.remove(link) ) {
					if (forward) link.setOwner(null, forward);
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean containsLink(DiagramNode link) {
		
		if ( link != null ) {
			ArrayList links = getLinks(false);
			if ( links != null ) {
				return links.contains(link);
			}
		}
		return false;
	}

	public int linkCount() {
		
		ArrayList links = getLinks(false);
		return links != null ? links.size() : 0;
	}
	
	/**
	 * The flag that keeps the LabelShape reroute in update from running more than once.
	 */
	private void setBusy(boolean busy) {
		
		this.busy = busy;
	}
	
	private boolean isBusy() {
		
		return busy;
	}
	
	/**
	 * These lists stay null until their first add. owner is an enclosing node, not the registry.
	 */
	private ArrayList sources, targets;
	private DiagramNode owner;
	private ArrayList links;
	private boolean busy;
}
