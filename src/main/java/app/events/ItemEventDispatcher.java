/*
 * Keeps a copy-on-write array of category listeners for one folder and passes that folder's
 * category and stencil changes on to each of them. Adding a listener places it at the front of a
 * new array, and removing one builds a shorter array, so the field is always replaced whole and
 * never changed in place. Every notify method walks the array from its last slot to its first.
 * Because new listeners are prepended, this calls them in the order they were added. Each call
 * passes the owning folder as the source.
 */
package app.events;

import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.stencil.listener.CategoryListener;

/**
 * <p> 图符事件分发器。</p>
 */
public class ItemEventDispatcher
{
  /**
   * Folder passed as the source of every notification.
   */
  private Folder owner = null;
  /**
   * Set to an empty array by the constructor and afterwards only replaced by add and remove.
   */
  private CategoryListener[] listeners = null;

  /**
   * 构造函数。
   * @param owner 事件所有者。
   */
  public ItemEventDispatcher(Folder owner)
  {
    this.owner = owner;
    listeners = new CategoryListener[0];
  }

  /**
   * 增加分类监听器。
   * @param listener 分类监听器。
   */
  public void addCategoryListener(CategoryListener listener)
  {
    addListener(listener);
  }

  public void removeCategoryListener(CategoryListener listener)
  {
    removeListener(listener);
  }

  /**
   * The identity (==) scan rejects a listener that is already present, so each listener appears at
   * most once. Example: adding C to [B, A] gives [C, B, A].
   */
  public void addListener(CategoryListener listener)
  {
    if(listener == null || listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      if(listeners[index] == listener) {
        return;
      }
    }

    CategoryListener[] newListeners = new CategoryListener[listeners.length + 1];
    System.arraycopy(listeners, 0, newListeners, 1, listeners.length);
    newListeners[0] = listener;

    listeners = newListeners;
  }

  /**
   * 删除分类监听器。
   * @param listener 分类监听器。
   */
  public void removeListener(CategoryListener listener)
  {
    // Removes the matching entry by identity, copying the slots before it and the slots after it.
    // Example: removing B from [C, B, A] copies C and then A into [C, A]. A listener that was
    // never added leaves the array unchanged.
    if(listener == null || listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      if(listeners[index] == listener) {
        CategoryListener[] newListeners = new CategoryListener[listeners.length - 1];
        System.arraycopy(listeners, 0, newListeners, 0, index);
        System.arraycopy(listeners, index + 1, newListeners, index, listeners.length - (index + 1));
        listeners = newListeners;
        return;
      }
    }
  }

  /**
   * 通知分类状态。
   * @param flag 分类状态。
   */
  public void notifyToggled(boolean flag)
  {
    if(listeners == null) {
      return;
    }

    // The last index holds the earliest-added listener, so that listener is notified first.
    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].setCategoryFlag(owner, flag);
    }
  }

  /**
   * 通知分类有新图符添加进来。
   * @param stencil 添加进来的图符。
   */
  public void notifyAdded(Folder stencil)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].addCategoryItem(owner, stencil);
    }
  }

  /**
   * 通知当前分类图符被删除。
   * @param stencil 图符。
   */
  public void notifyRemoved(Folder stencil)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].removeCategoryItem(owner, stencil);
    }
  }

  /**
   * 通知分类命名。
   * @param name 新名字。
   */
  public void notifyNamed(String name)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].renameCategory(owner, name);
    }
  }

  /**
   * 通知分类有图符添加进来。
   * @param stencil 添加进来的图符。
   */
  public void notifyStencilAdded(Item stencil)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].addStencilItem(owner, stencil);
    }
  }

  /**
   * 通知分类内图符被删除。
   * @param stencil 图符。
   */
  public void notifyStencilRemoved(Item stencil)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].removeStencilItem(owner, stencil);
    }
  }
}
