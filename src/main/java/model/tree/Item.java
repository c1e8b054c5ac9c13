/*
 * Concrete node with no extra state, stored in Container2 item lists.
 */
package model.tree;

public class Item extends AbstractNode {
}
