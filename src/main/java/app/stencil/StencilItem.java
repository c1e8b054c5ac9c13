/*
 * A toolbar item that draws and describes one stencil. The first time the stencil is needed, the
 * item looks it up in the shared registry by the item's name and then caches it.
 */
package app.stencil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import app.diagram.target.Item;
import app.toolbar5.AbstractToolBarItem;
import app.toolbar5.ToolBarItem;

/**
 * <p>Description: 组件库中具体的一个组件或者组件集。</p>
 */
public class StencilItem extends AbstractToolBarItem
{
  /**
   * 实体名称。
   */
  public static final String TYPE_NAME = "StencilItem";
  /**
   * Cached stencil, null until it is set or resolved by getStencil.
   */
  private Item stencil = null;

  /**
   * 设置组件。
   * @param stencil 组件。
   */
  public void setStencil(Item stencil) {
    this.stencil = stencil;
  }

  /**
   * 获取图符对象。
   * @return 组件图符。
   */
  public Item getStencil()
  {
    if(stencil == null) {
      // Resolves the stencil by matching the item's name against registered item ids. A null
      // result is not cached, so later calls try again.
      stencil = StencilRegistry.getInstance().findStencil(super.getName());
    }

    return stencil;
  }

  /**
   * 以摹本生成方式，复制一个具体的图标项。
   * @return 一个新的相同类型的图标项。
   */
  @Override
  public ToolBarItem copy2() {
    StencilItem item = new StencilItem();
    item.setInfo(super.getInfo());
    // Copies the cached field, which may still be null. In that case the copy resolves the stencil
    // on its own through getStencil.
    item.setStencil(this.stencil);
    return item;
  }

  /**
   * 绘制显示。
   *
   * @param g      能绘图的对象。
   * @param width  显示区域的宽度。
   * @param height 显示区域的高度。
   */
  @Override
  public void paint(Graphics g, int width, int height)
  {
    if(getStencil() == null) {
      return;
    }

    BufferedImage image = stencil.getSmallIcon().readImage();
    if (image != null) {
      Graphics2D g2 = (Graphics2D) g;
      // Scales the icon separately on each axis so it fills the area. For example, a 16×16 icon in
      // a 32×24 area gives s1 = 2 and s2 = 1.5. The inverse scale afterwards undoes this for later
      // painting.
      double s1 = (double) width / image.getWidth();
      double s2 = (double) height / image.getHeight();
      g2.scale(s1, s2);
      g2.drawImage(image, 0, 0, null);
      g2.scale(1 / s1, 1 / s2);
    }
  }

  /**
   * 新建一个图标项。
   * @return 新的图标项。
   */
  public ToolBarItem copy() {
    return new StencilItem();
  }

  /**
   * 获取描述信息。
   * @return 描述信息。
   */
  @Override
  public String getDescription() {
    return getStencil().getInfo().getLabel();
  }
}
