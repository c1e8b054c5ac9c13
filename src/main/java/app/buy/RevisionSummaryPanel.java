/*
 * Popup panel that summarizes one element change. It shows a white bold caption with an icon, a
 * details panel from ElementDetailsPanel, and a Revert button when editable. Its background is a
 * rounded shadow box with a small triangular pointer, drawn below the box when forceOpen is set
 * and above it otherwise. Pressing Revert applies the ElementItem's change and, on success, closes
 * the owner's and parent grid's editors and marks the item done.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.util.UiScale;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.access.AccessControl;
import app.model.ModelElement3;
import app.diff.DetailItem;
import app.diff.PackageItem;

class RevisionSummaryPanel extends JPanel implements ActionListener {
  private ElementItem item;
  private DetailItem element;

  final AbstractElementGrid owner;

  /**
   * Read only in paintComponent, so a change takes effect on the next repaint.
   */
  boolean forceOpen;

  public RevisionSummaryPanel(AbstractElementGrid owner, boolean editable, ModelElement3 target,
      DetailItem source, ElementItem item) {
    this.owner = owner;
    this.element = source;
    this.item = item;

    setBorder(UiScale.getInstance().emptyBorder(27, 15, 15, 15));
    setOpaque(false);
    setLayout(new BorderLayout());

    String key;
    ImageIcon icon;
    // A package item is captioned as a creation, anything else as a modification.
    if (item.getElement() instanceof PackageItem) {
      key = "Create Details";
      icon = IconLoader.load("icons/teamworkserver/TWRevision/TableAdded.png");
    } else {
      key = "Modification Summary";
      icon = IconLoader.load("icons/teamworkserver/TWRevision/TableModified.png");
    }
    JLabel caption = new JLabel(LanguageManager.getInstance().translate(key));
    caption.setFont(caption.getFont().deriveFont(Font.BOLD));
    caption.setForeground(Color.WHITE);
    caption.setIcon(icon);
    add(caption, BorderLayout.NORTH);
    // The details panel is read-only when access control reports the target as read-only.
    boolean readOnly = AccessControl.isReadOnly(target);
    add(
        ElementDetailsPanel.createPanel(target, source, owner.context, null, 0, editable, readOnly),
        BorderLayout.CENTER);

    // Only editable panels get the Revert button, with this panel registered as its listener.
    if (editable) {
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
      buttons.setOpaque(false);
      JButton revert = new JButton(LanguageManager.getInstance().translate("Revert"));
      revert.addActionListener(this);
      buttons.add(revert);

      add(buttons, BorderLayout.SOUTH);
    }
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    // The graphics colour is restored in the finally block so later painting is unaffected.
    Color oldColor = g.getColor();
    try {
      g.setColor(Styles.SHADOW_COLOR);

      // The box spans from the top to 12 scaled pixels above the bottom, and a triangle 10 pixels
      // wide points down to the bottom edge. For example, at scale 1 and 100 pixels wide, x = 45
      // and the tip sits at 50.
      if (forceOpen) {
        g.fillRoundRect(0, 0, getWidth(), getHeight() - UiScale.getInstance().scale(12),
            UiScale.getInstance().scale(15), UiScale.getInstance().scale(15));
        int x = (getWidth() - UiScale.getInstance().scale(10)) / 2;
        int y = getHeight() - UiScale.getInstance().scale(12);
        g.fillPolygon(new int[] {x, x + UiScale.getInstance().scale(10),
            x + UiScale.getInstance().scale(5)}, new int[] {y, y, getHeight()}, 3);
      } else {
        // The box starts 12 scaled pixels down, and the triangle points up to the top edge.
        g.fillRoundRect(0, UiScale.getInstance().scale(12), getWidth(),
            getHeight() - UiScale.getInstance().scale(12), UiScale.getInstance().scale(15),
            UiScale.getInstance().scale(15));
        int x = (getWidth() - UiScale.getInstance().scale(10)) / 2;
        int y = UiScale.getInstance().scale(12);
        g.fillPolygon(new int[] {x, x + UiScale.getInstance().scale(10),
            x + UiScale.getInstance().scale(5)}, new int[] {y, y, 0}, 3);
      }
    } finally {
      g.setColor(oldColor);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Calls applyChange directly rather than tryApply, so the done flag is set here through
    // markDone after both editors close.
    if (item.applyChange()) {
      owner.closeEditor();
      owner.parentGrid.closeEditor();
      item.markDone();
    }
  }
}
