/*
 * Pairs each collected neighbour with its hop distance, slot by slot.
 */
package app.layout5;

import app.graph.Node2;

final class NeighborSet {
  Node2[] nodes;
  int[] indices;
}
