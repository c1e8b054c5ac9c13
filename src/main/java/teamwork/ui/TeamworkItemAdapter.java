/*
 * Adapts RuleB data objects for compare nodes: attach sets the node's element, and the name and
 * sort key come from the RuleB itself; data of any other type fails the cast.
 */
package teamwork.ui;

import app.model.RuleB;

class TeamworkItemAdapter implements CompareNodeAdapter {
  final ProjectViewPanel owner;
  
  TeamworkItemAdapter(ProjectViewPanel owner) {
    this.owner = owner;
  } //TeamworkItemAdapter
  
  public void attach(CompareNode node, Object data) {
    node.setElement((RuleB)data);
  } //attach
  
  public String getName(Object data) {
    return ((RuleB)data).getName();
  } //getName
  
  public String getSortKey(Object data) {
    return ((RuleB)data).getSortKey();
  } //getSortKey
} //TeamworkItemAdapter
