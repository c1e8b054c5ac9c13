package app.stencil;

import app.diagram.target.Folder;
import app.toolbar5.DefaultToolBarModel;
import app.toolbar5.ToolBarModel;
import app.toolbar5.ToolBarSection;

/**
 * <p>Description: 组件库中的一个组。</p>
 */
public class StencilGroup extends DefaultToolBarModel
{
  /**
   * 复制一个群组。
   * @return 一个新的群组。
   */
  @Override
  public ToolBarModel copy() {
    return new StencilGroup();
  }

  /**
   * The template list at the index, or null; getEntry is its other name.
   */
  public ToolBarSection getTemplate(int index) {
    return super.getSection(index);
  }

  public ToolBarSection getEntry(int index) {
    return getTemplate(index);
  }

  public int getTemplateCount() {
    return super.getCount();
  }

  /**
   * Places the template list at the index with its stencils; addTemplate is its other name.
   */
  public void insertTemplate(TemplateList list, int index, StencilItem[] stencils) {
    super.addSection(list, index, stencils);
  }

  public void addTemplate(TemplateList list, int index, StencilItem[] stencils) {
    insertTemplate(list, index, stencils);
  }

  /**
   * 检测该群组中是否包含了与指定目录匹配的图符。
   * @param folder 要检测的目录。
   * @return 如果包含了，返回true。
   */
  public boolean hasMatchingStencil(Folder folder)
  {
    // Each item is expected to be a TemplateList. The search stops at the first match.
    for(int index = super.getCount() - 1; index >= 0; index--) {
      TemplateList templist = (TemplateList) super.getSection(index);
      if(templist.getCurrentStencil().isSameFileAs(folder) == true) {
        return true;
      }
    }

    return false;
  }
}
