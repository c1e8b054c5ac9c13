/*
 * Adds one toolbar tab and template to a stencil group for each given category folder, skipping
 * folders the group already matches. For each new folder, it registers a TemplateList under a
 * fresh id with the manager's item factory. It then wraps each of the folder's stencils in a
 * StencilNode, registers that with the same factory, and appends the template with those items to
 * the group. The monitor, set through setTask(), advances once per added folder.
 */
package app.diagram.task;

import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.stencil.StencilGroup;
import app.stencil.StencilItem;
import app.stencil.StencilNode;
import app.stencil.TemplateList;
import app.util.IdGenerator;
import ui.layout2.ToolBarTab;

//-----------------------------------------------------------------------------
class AddCategoryTask
implements StencilJob
{
final StencilManager manager;
//---------------------------------------
private GenerateTask
    monitor         = null;
private Folder[] categories     = null;
private StencilGroup selector        = null;
private int count     = 0;

//-------------------------------------------------------------------------
public AddCategoryTask(StencilManager stencilManager, Folder[] category,
                               StencilGroup selector)
{ this.manager = stencilManager;
  this.categories = category;
  this.selector = selector;
  // The count is the number of folders passed in. Folders skipped in generate() do not call
  // advance(), so progress reaches this count only when none are skipped.
  this.count = this.categories.length;
}

//-------------------------------------------------------------------------
public void generate()
{
  StencilItem[] stencils = null;
  TemplateList template = null;
  Item[] items = null;
  ToolBarTab position = null;

  for (int i = categories.length-1; i >= 0; i--)
  {
    if (!selector.hasMatchingStencil(categories[i]))
    {
      position = new ToolBarTab(categories[i].getFile().getName(), categories[i].getFile().getName(), "");
      template = new TemplateList(position);
      template.setCurrentStencil(categories[i]);
      manager.itemFactory.add(IdGenerator.newId(), template);

      items = categories[i].getStencils().toArray();
      stencils = new StencilItem[items.length];
      for (int j = stencils.length-1; j >= 0; j--)
      {
        // Each stencil is wrapped in a node tied to the manager's project and added to the item
        // factory, and the returned item is then given the stencil directly. Index j matches the
        // stencil's position in the folder's list.
        stencils[j] = (StencilItem) manager.itemFactory.add(new StencilNode(items[j], manager.project));
        stencils[j].setStencil(items[j]);
      }
      // The position argument is the group's current template count, which is one past the last
      // existing template.
      selector.addTemplate(template, selector.getTemplateCount(), stencils);
      this.advance();
    } // if
  } // for
} // generate()

/**
 * Moves the progress bar to the next position.
 */
//-------------------------------------------------------------------------
public boolean advance()
{ if (monitor == null) { return false; }
  monitor.setProgress(monitor.getProgress()+1); return true;
} // advance()


/**
 * Returns the name of the process that is displayed by the monitor.
 */
//-------------------------------------------------------------------------
public String getTitle()
{ return "Add Category"; }


/**
 * Returns the number of categories that this process handles.
 */
//-------------------------------------------------------------------------
public int getFileCount()
{ return this.count; }


/**
 * Sets the monitor that displays the progress of this process.
 *
 * @param m - the monitor that displays the progress.
 */
//-----------------------------------------------------------------------------
public void setTask(GenerateTask m)
{ monitor = m; }
} // class AddCategoryTask
