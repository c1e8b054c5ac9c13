package hierarchic.labeling;

import geometry.Sorter;
import app.graph.Cursor2;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.Label;
import app.layout4.LabelGraph;
import app.layout4.DefaultGraphAdapter;
import app.util.Bootstrap;
import app.util.StopWatch;

/**
 * Abstract base class for labeling algorithms that select label positions as
 * an independent set in a conflict graph of the candidate positions given by
 * <em>LabelCandidate</em> objects.
 * 
 * @see LabelGraph
 * @see LabelCandidate
 */
public abstract class LabelingAlgorithm extends AbstractLabeler {

	protected Graph conflictGraph; // Conflict Graph

	protected MapAccessor nodeLabels; // Maps nodes to their corresponding
										// labels

	protected MapAccessor nodeIndex; // Maps nodes to the index of their label

	/**
	 * Static, so the choice applies to every labeling instance at once.
	 */
	protected static boolean useExtendedGraph = false;

	/**
	 * Places the labels. The conflict graph of all candidate positions is
	 * built, each node storing its candidate label and the index of the label
	 * it belongs to. The nodes chosen by <em>collectLabeledItems</em> are then
	 * committed and the conflict graph is cleared.
	 * 
	 * @param layout the current <em>GraphAdapter</em>
	 * @param labels the <em>LabelCandidate</em> objects for each label
	 */
	protected void placeLabels(GraphAdapter layout,
			LabelCandidate[] labels) {

		Bootstrap.log(this, "Labeling with MIS !");
		buildConflictGraph(labels);
		Bootstrap.log(this, "Conflict Graph has " + conflictGraph.nodeCount() + " nodes !");
		Bootstrap.log(this, "Conflict Graph has " + conflictGraph.edgeCount() + " edges !");
		// Nodes chosen by collectLabeledItems are placed here. The conflict graph and its node
		// maps are only valid between the build and the clear below.
		commitSelection(labels, collectLabeledItems(labels));
		conflictGraph.clear();
	}

	/**
	 * Constructs the conflict graph by first instantiating conflict graph nodes
	 * according their given candidates and then creating edges in the conflict graph
	 * by inspecting the overlapping boxes of the label candidates for each node. The
	 * process of creating nodes in the conflict graph and edges via collision
	 * detection of boxes is described in <em>createNodes</em> and
	 * <em>createEdges</em>.
	 * 
	 * @see LabelingAlgorithm#createNodes(LabelCandidate[])
	 * @see LabelingAlgorithm#createEdges()
	 */
	public void buildConflictGraph(LabelCandidate[] labels) {
		if (useExtendedGraph)
			conflictGraph = new DefaultGraphAdapter();

		else
			conflictGraph = new Graph();

		// Both maps must exist before createNodes, which fills them.
		nodeLabels = conflictGraph.createNodeMap();
		nodeIndex = conflictGraph.createNodeMap();

		createNodes(labels);
		// Edges need all nodes to exist first.
		createEdges();

		if (useExtendedGraph) {
			LabelGraph labelGraph = (LabelGraph) conflictGraph;
			ElementCursor crs1 = conflictGraph.nodes();
			Node2 node;
			Label label;

			while (crs1.hasNext()) {
				node = crs1.getElement();
				label = (Label) nodeLabels.getObject(node);
				// Every node box gets centre (3, 3) and a size from the label geometry.
				labelGraph.getNodeBox(node).setCenter(3, 3);
				labelGraph.getNodeBox(node).setSize(label.getGeometry().getHeight(), label.getGeometry().getWidth());
				crs1.advance();
			}
		}
	}

	protected abstract ElementList collectLabeledItems(LabelCandidate[] candidates);

	/**
	 * Places the candidate label of each chosen conflict graph node and marks
	 * its label as selected. Every label left unselected is reset.
	 */
	public void commitSelection(LabelCandidate[] labels, ElementList elements) {
		ElementCursor crs1;
		LabelCandidate label;

		// Each chosen node places its label and marks the owning label selected.
		for (crs1 = elements.newCursor(); crs1.hasNext();) {
			label = labels[nodeIndex.getInt(crs1.getElement())];
			((Label) nodeLabels.getObject(crs1.getElement())).place();
			label.setSelected(true);
			crs1.advance();
		}

		// Labels are never unselected here, so a label selected in an earlier run is not reset.
		for (int i = 0; i < labels.length; i++) {

			if (!labels[i].isSelected()) {
				labels[i].reset();
			}
		}
	}

	/**
	 * Creates a conflict graph node for each candidate position of every
	 * label.
	 * 
	 * @see Label
	 */
	protected void createNodes(LabelCandidate[] labels) {
		Node2 node;
		LabelCandidate label;
		LinkedCollection boxes;
		Cursor2 crs1;
		Label conflictLabel;

		for (int i = 0; i < labels.length; i++) {
			label = labels[i];
			boxes = labels[i].getCandidates();

			// A label without a candidate set gets no nodes and cannot be chosen.
			if (boxes != null)
				for (crs1 = boxes.cursor(); crs1.hasCurrent();) {
					conflictLabel = (Label) crs1.get();
					node = conflictGraph.createNode();
					nodeLabels.setObject(node, conflictLabel);
					// The label's array index, used later to look it up in the same array.
					nodeIndex.setInt(node, i);
					crs1.advance();
				}
		}
	}

	/**
	 * Inserts edges into the conflict graph for all pairs of overlapping nodes.
	 */
	protected void createEdges() {
		StopWatch timer;

		timer = new StopWatch();
		Bootstrap.log(this, "create edges in conflict graph");
		addConflictEdges();
		Bootstrap.log(this, "Time: " + timer);
	}

	/**
	 * Wraps every conflict graph node and lets <em>Sorter</em> report the pairs
	 * to connect by an edge.
	 */
	protected void addConflictEdges() {
		ElementCursor crs1;
		LinkedCollection list;

		list = new LinkedCollection();

		for (crs1 = conflictGraph.nodes(); crs1.hasNext();) {
			list.add(new ConflictNode(this, crs1.getElement()));
			crs1.advance();
		}
		// Each pair Sorter reports becomes one edge.
		Sorter.sort(list, new EdgeConnector(this));
	}

	protected MapAccessor computeGains() {
		MapAccessor gain = conflictGraph.createNodeMap();
		ElementCursor crs1 = conflictGraph.nodes();
		Node2 node;
		Label label;

		while (crs1.hasNext()) {
			node = crs1.getElement();
			label = (Label) nodeLabels.getObject(node);
			// Gain is the label cost minus its total offset. For example, a cost of 0.8 and an
			// offset of 1 give -0.2.
			gain.setDouble(node, computeLabelCost(label) - label.getTotalOffset());
			crs1.advance();
		}
		return gain;
	}
}
