package app.stencil;

import app.connector.DiagramContext;
import app.connector.Node2;
import ui.layout2.ToolBarItemModel;
import app.diagram.target.Item;

/**
 * <p>Description: 组件库中的一个组件节点。</p>
 */
public class StencilNode extends Node2
{
  /**
   * 初始化。
   * @param stencil 组件。
   * @param context 上下文。
   */
  public StencilNode(Item stencil, DiagramContext context) {
    // The stencil title serves as both title and description.
    super(StencilItem.TYPE_NAME, stencil.getInfo().getId(),
          stencil.getInfo().getTitle(), stencil.getInfo().getTitle(),
          context);
  }

  /**
   * 构造函数。
   * @param typeName 类型名。
   * @param id 图标标识。
   * @param title 图标名。
   * @param description 图标描述。
   * @param context 上下文。
   */
  private StencilNode(String typeName, String id, String title,
                      String description, DiagramContext context) {
    super(typeName, id, title, description, context);
  }

  /**
   * 新建一个图标节点。
   * @return 新图标节点对象。
   */
  @Override
  public ToolBarItemModel copy() {
    // The copy keeps the id, title, description and context but not the stencil object.
    return new StencilNode(StencilItem.TYPE_NAME, super.getId(),
                           super.getTitle(), super.getDescription(),
                           super.getContext());
  }
}
