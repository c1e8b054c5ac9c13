/*
 * Passes toggle, naming and renaming events of one stencil item on to its registered stencil
 * listeners, with the item as the source. The listener array stays null until the first add, so
 * each notify method returns at once when nothing has been added. After removals the array may
 * become empty rather than null. As in the category dispatcher, add prepends and the notify
 * methods walk from the last slot back, so listeners are called in order of registration.
 */
package app.events;

import app.diagram.target.Item;
import app.stencil.listener.StencilListener;

/**
 * <p> 图符事件分发器。</p>
 */
public class StencilEventDispatcher
{
  /**
   * Item passed as the source of every notification.
   */
  private Item owner = null;
  /**
   * Null until the first addListener call.
   */
  private StencilListener[] listeners = null;

  /**
   * 构造函数。
   * @param owner 事件所有者。
   */
  public StencilEventDispatcher(Item owner)
  {
    this.owner = owner;
  }

  /**
   * 增加图符监听器。
   * @param listener 图符监听器。
   */
  public void addListener(StencilListener listener)
  {
    if(listener == null) {
      return;
    }

    // Creates a one-slot array for the first listener. The duplicate scan that follows then finds
    // it and returns, so it is not added a second time.
    if(listeners == null) {
      listeners = new StencilListener[1];
      listeners[0] = listener;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      if(listeners[index] == listener) {
        return;
      }
    }

    StencilListener[] newListeners = new StencilListener[listeners.length + 1];
    System.arraycopy(listeners, 0, newListeners, 1, listeners.length);
    newListeners[0] = listener;

    listeners = newListeners;
  }

  /**
   * 删除图符监听器。
   * @param listener 图符监听器。
   */
  public void removeListener(StencilListener listener)
  {
    if(listener == null || listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      if(listeners[index] == listener) {
        StencilListener[] newListeners = new StencilListener[listeners.length - 1];
        System.arraycopy(listeners, 0, newListeners, 0, index);
        System.arraycopy(listeners, index + 1, newListeners, index, listeners.length - (index + 1));
        listeners = newListeners;
        return;
      }
    }
  }

  /**
   * 通知图符状态。
   * @param flag 图符状态。
   */
  public void notifyToggled(boolean flag)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].setStencilFlag(owner, flag);
    }
  }

  /**
   * 通知图符增加新命名。
   * @param name 新名称。
   */
  public void notifyNamed(String name)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].renameStencil(owner, name);
    }
  }

  /**
   * 通知修改图符名称。
   * @param name 新名字。
   */
  public void notifyRenamed(String name)
  {
    if(listeners == null) {
      return;
    }

    for(int index = listeners.length - 1; index >= 0; index--) {
      listeners[index].updateStencilName(owner, name);
    }
  }
}
