/*
 * A process-wide singleton that pairs toolbar item models with their stencils, so either can be
 * looked up later by item id or by stencil file path. Entries are only appended one at a time or
 * cleared all at once, and both lookups scan from newest to oldest.
 */
package app.stencil;

import java.util.Vector;

import ui.layout2.ToolBarItemModel;
import app.diagram.target.Item;

/**
 * <p>Description: 组件库注册机。</p>
 */
public class StencilRegistry
{
  private static StencilRegistry instance = new StencilRegistry();
  /**
   * Holds RegistryEntry objects. register does not check for duplicates.
   */
  private Vector entries = null;

  private StencilRegistry()
  {
    super();

    entries = new Vector();
  }

  /**
   * 获取组件库注册机的实例。
   * @return 组件库注册机实例。
   */
  public static StencilRegistry getInstance() {
    return instance;
  }

  /**
   * 注册一份图符。
   * @param item 组件节点对象。
   * @param stencil 组件对象。
   */
  public void register(ToolBarItemModel item, Item stencil) {
    entries.add(new RegistryEntry(this, item, stencil));
  }

  /**
   * 清空注册机。
   */
  public void clear() {
    entries.clear();
  }

  /**
   * 查找一个元件。
   * @param name 元件名。
   * @return 如果找到，返回该对象，如果未找到，返回null。
   */
  public Item findStencil(String name)
  {
    // Scanning from the end means the latest registration with a given id wins.
    for(int index = entries.size() - 1; index >= 0; index--) {
      RegistryEntry entry = (RegistryEntry) entries.elementAt(index);
      if(entry.getItem().getId().equals(name) == true) {
        return entry.getStencil();
      }
    }

    return null;
  }

  /**
   * 查找一个元件。
   * @param path 元件文件路径。
   * @return 如果找到，返回该对象，如果未找到，返回null。
   */
  public ToolBarItemModel findItem(String path)
  {
    for(int index = entries.size() - 1; index >= 0; index--) {
      RegistryEntry entry = (RegistryEntry) entries.elementAt(index);
      // The path is built from the stencil category's absolute directory, a slash and the
      // stencil's file name, then compared exactly with the argument.
      String relativePath = entry.getStencil().getCategory().getFile().
                                                getAbsolutePath() +
                            "/" +
                            entry.getStencil().getFileName();
      if(relativePath.equals(path) == true) {
        return entry.getItem();
      }
    }

    return null;
  }
}
