/*
 * Paints a flat toolbar button by hand: a state-dependent background fill, a border while the
 * button or its group header is active, and a centred triangle marker; BasicButtonUI.paint is
 * never called, so no text or icon is drawn. Colours are static and rebuilt by updateColors from
 * Tree.selectionBackground, so every painter shares what the latest call stored. Inside a
 * ToolbarButtonGroup with an enabled header button, paint also reads the header's model and copies
 * this button's armed state onto it.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.paint.LinePainter;
import app.dock.ToolbarButtonGroup;
import app.util.UiScale;

/**
 * ButtonUI that renders highlight and border states using
 * the tree's selection colours.
 */
public class SmartButtonPainter extends SmartButtonUI implements ButtonUI2 {
  /**
   * Scaling happens once, when each painter's arrow fields are initialised, so a later scale
   * change only affects painters created afterwards.
   */
  private static int scale(final int value) {
    return UiScale.getInstance().scale(value);
  }

  protected final Color blackColor = Color.BLACK;
  protected final Color grayColor = Color.GRAY;
  protected final int arrowWidth = scale(6); // 6: width of arrow
  protected final int arrowHeight = scale(3); // 3: height of arrow
  /**
   * Triangle vertices relative to the marker's top-left: two corners on the top edge and the apex
   * centred below; with an unscaled 6 by 3 arrow they are (0,0), (6,0) and (3,3).
   */
  protected final int[] xPoints = new int[] { 0, arrowWidth, arrowWidth / 2 };
  protected final int[] yPoints = new int[] { 0, 0, arrowHeight };

  private static boolean antiAlias;
  private static Color selectionColor;
  private static Color armedColor;
  private static Color pressedColor;
  private static Color borderColor;

  public SmartButtonPainter() {
    super();
    updateColors();
  }

  protected static void setAntiAlias(final boolean antiAlias) {
    SmartButtonPainter.antiAlias = antiAlias;
  }

  protected static boolean isAntiAlias() {
    return antiAlias;
  }

  protected static void setSelectionColor(final Color color) {
    selectionColor = color;
  }

  protected static Color getSelectionColor() {
    return selectionColor;
  }

  protected static void setArmedColor(final Color color) {
    armedColor = color;
  }

  protected static Color getArmedColor() {
    return armedColor;
  }

  protected static void setPressedColor(final Color color) {
    pressedColor = color;
  }

  protected static Color getPressedColor() {
    return pressedColor;
  }

  protected static void setBorderColor(final Color color) {
    borderColor = color;
  }

  protected static Color getBorderColor() {
    return borderColor;
  }

  @Override
  public void paint(final Graphics g, final JComponent c) {
    final AbstractButton button = (AbstractButton) c;
    final ButtonModel model = button.getModel();

    final Rectangle bounds = button.getBounds();
    int xOffset = 0;
    int yOffset = 0;

    if (isAntiAlias()) {
      final Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    // 检测组件状态(控件)
    final boolean componentState =
        (!model.isArmed() && !model.isPressed() && !model.isSelected() && !model.isRollover()) ? false : true; // 检测组件(控件)是否为活动状态

    // 检测组件状态(套件)
    boolean kitState = (button.getParent() instanceof ToolbarButtonGroup) ? false : true; // 检测组件(套件)是否为孤立
    // After this check kitState is false only for a button inside a ToolbarButtonGroup whose
    // header button is enabled; that case later skips the left border line and consults the
    // header's state.
    if (!kitState && !((ToolbarButtonGroup) button.getParent()).getButton().isEnabled()) { // 若组件为非孤立状态，则
                                                                                                // HEADER
                                                                                                // 是否激活；
      kitState = true; // 若未激活，则组件为孤立状态
    }

    // 是否绘制多边形
    boolean drawPolygon = true;
    if (button.getParent() instanceof ToolbarButtonGroup) {
    }

    // 检测所属套件状态
    boolean kitState2 = false;
    // The parent cast below is known to succeed here, since kitState is false only inside a group.
    if (!kitState) {
      final ToolbarButtonGroup parent = (ToolbarButtonGroup) button.getParent(); // 获取工具栏控件所在的套件
      final ButtonModel buttonModel = parent.getButton().getModel(); // 获取套件头部控件数据模型
      // Unlike componentState, the header's armed flag is not tested, so an armed header alone
      // does not light this button.
      kitState2 = !buttonModel.isPressed() && !buttonModel.isSelected() && !buttonModel.isRollover() ? false : true; // 检测套件头部控件是否为活动状态
      // This writes to the header's model during painting, so the header's armed flag follows this
      // button's each time it is painted.
      parent.getButton().getModel().setArmed(model.isArmed()); // 强制套件头部控件与主控件点击状态同步
    }

    // 绘制高亮菜单项背景颜色
    if (model.isArmed()) {
      // Armed wins over the other states and uses the stronger fill: with an opaque selection
      // colour (alpha 255) the armed alpha is 102 and the pressed alpha 51.
      g.setColor(getArmedColor());
      g.fillRect(0, 0, (int) bounds.getWidth(), (int) bounds.getHeight());
    } else if (kitState2 || model.isPressed() || model.isSelected() || model.isRollover()) {
      // An active group header is enough for this fill even when this button itself is idle.
      g.setColor(getPressedColor());
      g.fillRect(0, 0, (int) bounds.getWidth(), (int) bounds.getHeight());
    }

    // 绘制工具栏按钮边框
    if (kitState2 || componentState) {
      g.setColor(getBorderColor());
      this.drawLine(g, 0, 0, (int) bounds.getWidth(), 0);
      this.drawLine(g, (int) bounds.getWidth() - 1, 1, (int) bounds.getWidth() - 1, (int) bounds.getHeight() - 1);
      this.drawLine(g, 0, (int) bounds.getHeight() - 1, (int) bounds.getWidth() - 1, (int) bounds.getHeight() - 1);
      // The left edge is drawn only for a button outside an enabled group.
      if (kitState) {
        this.drawLine(g, 0, 0, 0, (int) bounds.getHeight() - 1);
      }
    }

    // 绘制套件展开指示符
    if (drawPolygon) {
      // 记录--->开始绘制折叠标记时的横纵坐标
      xOffset += (int) ((bounds.getWidth() - this.arrowWidth) / 2.0);
      // Centring example with an unscaled arrow: a 20 by 16 button gives xOffset 7 and yOffset 6,
      // the 6.5 being truncated.
      yOffset += (int) ((bounds.getHeight() - this.arrowHeight) / 2.0);

      // 判断并设置(多边形标记)绘制颜色
      if (model.isEnabled()) {
        g.setColor(blackColor);
      } else {
        g.setColor(grayColor);
      }

      // 记录--->绘制多边形标记的坐标
      final int[] x = new int[xPoints.length];
      // Fresh arrays keep the shared xPoints and yPoints templates unchanged across paints.
      final int[] y = new int[yPoints.length];

      // 绘制套件展开指示符多边形标志
      for (int ix = 0; ix < x.length; ++ix) {
        x[ix] = xPoints[ix] + xOffset;
      }
      for (int iy = 0; iy < y.length; ++iy) {
        y[iy] = yPoints[iy] + yOffset;
      }
      g.fillPolygon(x, y, xPoints.length);
    }

    g.dispose();
  }

  private static void drawLine(final Graphics graphics, final int x1, final int y1, final int x2, final int y2) {
    LinePainter.getInstance().draw(graphics, (float) x1, (float) y1, (float) x2, (float) y2);
  }

  @Override
  public void updateColors() {
    setAntiAlias(UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing"));
    // The key must resolve to a Color; a null from UIManager would make the getRed calls below
    // throw NullPointerException.
    setSelectionColor(UIManager.getColor("Tree.selectionBackground"));
    setArmedColor(new Color(getSelectionColor().getRed(), getSelectionColor().getGreen(), getSelectionColor().getBlue(),
        (int) (getSelectionColor().getAlpha() * 0.4)));
    setPressedColor(new Color(getSelectionColor().getRed(), getSelectionColor().getGreen(), getSelectionColor().getBlue(),
        (int) (getSelectionColor().getAlpha() * 0.2)));
    setBorderColor(getSelectionColor().darker());
  }
}
