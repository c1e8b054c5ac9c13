/*
 * Holds the level hierarchy that MultilevelLayouter builds and then copies out field by field.
 */
package app.layout5;

import app.graph.Node2;

final class Hierarchy {
  int levelCount;
  int[] levelSizes;
  Node2[] nodesByLevel;
  int[] nodeLevel;
}
