package app.stencil;

import ui.layout2.ToolBarItemModel;
import app.diagram.target.Item;

/**
 * <p>Description: 组件库的注册机条目。</p>
 */
class RegistryEntry
{
  /**
   * 所属组件库注册机。
   */
  final StencilRegistry registry;
  private ToolBarItemModel item = null;
  private Item stencil = null;

  /**
   * 初始化。
   * @param registry 所属注册机。
   * @param item 组件节点模型。
   * @param stencil 组件对象。
   */
  public RegistryEntry(StencilRegistry registry, ToolBarItemModel item,
                       Item stencil) {
    // Item and stencil are fixed at construction; there are no setters.
    this.registry = registry;
    this.item = item;
    this.stencil = stencil;
  }

  /**
   * 获取组件节点模型。
   * @return 组件节点模型。
   */
  public ToolBarItemModel getItem() {
    return item;
  }

  /**
   * 获取组件。
   * @return 组件。
   */
  public Item getStencil() {
    return stencil;
  }
}
