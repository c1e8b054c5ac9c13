/*
 * Puts the nodes of an activity-style graph into layers, visiting them in a sorted order and
 * deriving each node's layer from the layers already given to its predecessors. Decision
 * predecessors are adjusted by assignLayerFrom, which uses the backward search in reaches to tell
 * loop-back edges from forward branches. Notes and some object nodes stay in their predecessor's
 * layer, and synchronization bars get a layer of their own. Final nodes are held back and put into
 * one extra layer after all the others. The edges that BackEdgeFinder reports as reversed under
 * the resulting layering are added to the caller's list.
 */
package app.layout.arrange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;

import graph.analysis.Layouts;
import diagram.layout.LayoutChooser;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import graph.layout.BackEdgeFinder;
import graph.layout.Layerer;
import app.graph.Edge;
import app.layout4.GraphAdapter;
import app.diagram.model3.Container2;

/**
 * Assigns given nodes to layers
 */
public class LayerAssigner implements Layerer {

  /**
   * Writes each node's layer into layerIndices and returns the number of layers, one more than the
   * highest index used.
   */
  public int assignLayers(GraphAdapter graph, MapAccessor layerIndices, EdgeList edgesToFlag) {
    ElementList list = Layouts.orderedNodes(graph); list.sort();
    int numLayers = 0;
    HashSet syncLayers = new HashSet(); // layers with synchronization nodes
    HashSet occLayers = new HashSet(); // layers occupied
    ElementCursor ec = list.newCursor();
    while (ec.hasNext()) {
      // Every node starts at -1, so a predecessor not visited yet counts as layer -1 and a node
      // with no placed predecessors lands in layer 0.
      layerIndices.setInt(ec.getElement(), -1);
      ec.advance();
    }
    // end nodes are finished last

    ArrayList endNodes = new ArrayList();
    ValueGetter vg = graph.getNodeValues(LayoutChooser.NODE_TYPE_KEY);
    ec = list.newCursor();
    while (ec.hasNext()) {
      Node2 node = ec.getElement();
      Container2 element = (Container2)vg.getObject(node);
      if (ActivityNodeTypes.isFinalNode(element)) endNodes.add(node);
      else {
        int layer = -1;
        boolean synchron = false;
        ElementCursor inputNodeCursor = node.predecessors();
        while (inputNodeCursor.hasNext()) {
          Node2 inputNode = inputNodeCursor.getElement();
          Container2 inputElement = (Container2)vg.getObject(inputNode);
          if (ActivityNodeTypes.isSynchronizationBar(inputElement))
            synchron = true;
          int curLay = layerIndices.getInt(inputNode);
          if (ActivityNodeTypes.isDecision(inputElement)) curLay = assignLayerFrom(inputNode, node, vg, curLay);
          layer = Math.max(layer, curLay);
          inputNodeCursor.advance();
        }
        // For a node that does not keep its layer, one below its deepest predecessor: a
        // predecessor in layer 2 puts it in layer 3.
        layer = keepsLayer(element,synchron) ? layer : layer+1;
        if (layer < 0) layer = 0;
        // A layer already holding a synchronization bar is skipped once, moving the node one layer
        // down.
        if (syncLayers.contains(new Integer(layer)))
          layer++;
        // A bar that would share an occupied layer moves one layer down, and its final layer is
        // recorded as a synchronization layer for the nodes that follow.
        if (ActivityNodeTypes.isSynchronizationBar(element)) { // check previous syncs, if layer free
          if (occLayers.contains(new Integer(layer)))
            layer++;
          syncLayers.add(new Integer(layer));
        }
        occLayers.add(new Integer(layer));
        layerIndices.setInt(node, layer);
        numLayers = Math.max(numLayers, layer);
      }
      ec.advance();
    }

    // numLayers now lies one past the deepest layer used. With a deepest layer of 3, final nodes
    // go into layer 4 and the method returns 5.
    numLayers++;
    ListIterator eni = endNodes.listIterator();
    while (eni.hasNext()) {
      Node2 node = (Node2)eni.next();
      layerIndices.setInt(node, numLayers);
      // Final nodes are placed only now, so notes still left in layer 0 beside them can be pulled
      // into the last layer.
      adjustLayer(node, numLayers, layerIndices, vg);
    }

    edgesToFlag.addAll(BackEdgeFinder.findReversedEdges(graph, layerIndices));

    return numLayers+1;
  }

  /**
   * The recursion ends because each note it moves no longer has layer 0 and is not moved again,
   * even through cycles of notes.
   */
  private void adjustLayer(Node2 node, int layer, MapAccessor layerIndices, ValueGetter vg) { // moves adjacent note nodes still in layer 0 into the given layer
    ElementCursor en = node.neighbours();
    while (en.hasNext()) {
      Node2 current = en.getElement();
      if (ActivityNodeTypes.isNote((Container2)vg.getObject(current)))
        if (layerIndices.getInt(current) == 0) {
          layerIndices.setInt(current, layer);
          adjustLayer(current, layer, layerIndices, vg);
        }
      en.advance();
    }
  }

  /**
   * Returns layer to put from one layer below the decision, or layer-1 to put it level with the
   * decision once the caller adds one. The first is chosen when from lies upstream of the
   * decision, when from is a synchronization bar, or when from is the first successor of the
   * decision that does not loop back to it. Any bar among the decision's successors makes every
   * other branch level with the decision.
   */
  private int assignLayerFrom(Node2 decNode, Node2 from, ValueGetter vg, int layer) {
    Container2 element = (Container2)vg.getObject(from);
    if (reaches(from, decNode, new HashSet()))
      return layer;
    else
    if (ActivityNodeTypes.isSynchronizationBar(element))
      return layer;
    else {
      int count = 0;
      boolean isLastPred = false;
      ElementCursor nc = decNode.successors();
      while (nc.hasNext()) {
        Node2 node = nc.getElement();
        Container2 nodeValue = (Container2)vg.getObject(node);
        if (ActivityNodeTypes.isSynchronizationBar(nodeValue)) {
          return layer-1;
        } else if (!reaches(node, decNode, new HashSet())) {
          count++;
          if (count == 1 && node == from) isLastPred = true;
        }
        nc.advance();
      }
      if (isLastPred) return layer;
    }
    return layer-1;
  }

  /**
   * Depth-first search backwards from mid through predecessors, true when from is found among
   * mid's ancestors; the processed set keeps cycles from recursing forever.
   */
  private boolean reaches(Node2 from, Node2 mid, HashSet processed) {
    if (!processed.contains(mid)) {
      processed.add(mid);
      ElementCursor nc = mid.predecessors();
      while (nc.hasNext()) {
        if (nc.getElement() == from) return true; else
        if (reaches(from, nc.getElement(), processed)) return true;
        nc.advance();
      }
    }
    return false;
  }

  /**
   * A note always keeps its predecessor's layer; an object node keeps it only when no predecessor
   * is a synchronization bar.
   */
  private boolean keepsLayer(Container2 element, boolean synchron) {
    return ActivityNodeTypes.isNote(element) || (ActivityNodeTypes.isObjectNode(element) && !synchron);
  }


  /**
   * The edge whose label the node stands for: a node of no figure of its own (none in the graph's
   * node type map) with one edge only; null for every other node.
   */
  public static Edge getLabelEdge(Node2 node) {
    if (node.degree() != 1 || node.getGraph() == null) return null;
    ValueGetter types = node.getGraph().getDataProvider(LayoutChooser.NODE_TYPE_KEY);
    return types != null && types.getObject(node) == null ? node.getFirstEdge() : null;
  }
}
