/*
 * Checkbox editor that takes every answer from the owning ModelTree2: whether a box is shown and
 * whether it is checked come from the tree's delegate and accept methods, and applying a value
 * selects the node.
 */
package ui.modeltree;

import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ModelElement4;

class TreeFilterDelegate extends TreeCheckBoxEditor
{
  final ModelTree2 tree;

  TreeFilterDelegate(ModelTree2 tree)
  {
    this.tree = tree;
  }

  @Override
  protected boolean isCheckBoxShown()
  {
    return tree.delegate.isCheckBoxShown();
  }

  @Override
  protected boolean isEditingCell()
  {
    return tree.isEditing();
  }

  @Override
  protected boolean isProjectChecked(Project2 pa)
  {
    // Checked only when the tree's project source is this project's container, compared by
    // identity.
    return tree.projectSource == pa.getModelContainer();
  }

  @Override
  protected boolean isModelChecked(ModelElement4 mel)
  {
    return tree.acceptsModel(mel);
  }

  @Override
  protected boolean isStoryChecked(Project2 pa, ElementInfo ee)
  {
    return tree.acceptsElement(pa, ee);
  }

  @Override
  protected void applyValue(Object data, boolean expand, boolean scroll)
  {
    tree.selectNode(data, expand, scroll);
  }

  @Override
  protected boolean isValueChecked(Object data)
  {
    return tree.delegate.isValueChecked(data);
  }
}
