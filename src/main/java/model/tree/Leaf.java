/*
 * Concrete node with no extra state, stored in Container2 leaf lists.
 */
package model.tree;

public class Leaf extends AbstractNode {
}
