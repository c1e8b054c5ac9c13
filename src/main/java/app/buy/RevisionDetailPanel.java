/*
 * Builds the balloon popup that shows a revision row's details over the table. The constructor
 * picks the title, the content and an optional action button from the access check and the
 * editable flag. paintComponent draws the rounded shape with an arrow at the top, or at the bottom
 * when arrowAbove is set. The button copies the change into the project model through ModelCopier,
 * then updates the matching rows in both paired tables and closes both popups.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.access.AccessControl;
import app.model.ModelElement3;
import app.diff.DescribableItem;
import app.diff.XmlFileItem;
import app.util.UiScale;
import app.altalix.IconLoader;

class RevisionDetailPanel extends JPanel implements ActionListener {
  final RevisionTable owner;
  private DescribableItem change;
  /**
   * Set by RevisionTable.showPopup when the popup is placed above its row; the arrow is then drawn
   * along the bottom edge.
   */
  boolean arrowAbove;

  public RevisionDetailPanel(RevisionTable owner, boolean editable, ModelElement3 element, DescribableItem change) {
    this.owner = owner;
    this.change = change;

    // The top inset of 27 is larger than the 15 on the other sides, which keeps content clear of
    // the 12-unit arrow strip painted at the top in the default placement.
    setBorder(UiScale.getInstance().scaledBorder(27, 15, 15, 15));
    setOpaque(false);
    setLayout(new BorderLayout());

    JLabel titleLabel = new JLabel(LanguageManager.getInstance().translate("Modification Summary"));
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    titleLabel.setForeground(Color.WHITE);
    titleLabel.setIcon(IconLoader.loadIcon("icons/teamworkserver/TWRevision/TableModified.png"));
    add(titleLabel, BorderLayout.NORTH);

    // A single access check decides both whether the details panel includes deleted content and
    // whether any action button appears.
    boolean showDeleted = AccessControl.canModify(element);
    add(ElementDetailsPanel.createPanel(element, change, owner.project, owner.tree, owner.modelIndex, editable, showDeleted),
        BorderLayout.CENTER);

    String actionText = null;

    if(showDeleted) {
      // In the editable table the button reverts the change.
      if (editable) {
        actionText = LanguageManager.getInstance().translate("Revert");
      }
      else if (change instanceof XmlFileItem) {
        String name = element.getName();
        // A null or blank name falls back to the translated "Unnamed" followed by the element's
        // type name.
        if (name == null || name.trim().length() == 0) {
          name = LanguageManager.getInstance().translate("Unnamed") + " " + IconProvider.getInstance().getTypeName(element.getModelType());
        }
        JLabel nameLabel = new JLabel(name);
        nameLabel.setIcon(IconProvider.getInstance().getIconForElement(element));
        nameLabel.setForeground(Color.WHITE);
        nameLabel.setBorder(UiScale.getInstance().scaledBorder(20, 20, 10, 20));
        add(nameLabel, BorderLayout.CENTER);
        actionText = "<- " + LanguageManager.getInstance().translate("Restore");
        titleLabel.setText(LanguageManager.getInstance().translate("Delete Details"));
        titleLabel.setIcon(IconLoader.loadIcon("icons/teamworkserver/TWRevision/TableRemoved.png"));
      }
    }

    // No button is added when the element cannot be modified, or when the table is read-only and
    // the change is not an XmlFileItem.
    if (actionText != null) {
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      buttonPanel.setOpaque(false);
      JButton actionButton = new JButton(actionText);
      actionButton.addActionListener(this);
      buttonPanel.add(actionButton);
      add(buttonPanel, BorderLayout.SOUTH);
    }
  }

  @Override
  protected void paintComponent(Graphics g1) {
    super.paintComponent(g1);
    Graphics2D g = (Graphics2D)g1;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Color oldColor = g.getColor();
    try {
      // Rounded balloon with an arrow pointing at the row, below or above it
      g.setColor(Styles.SHADOW_COLOR);
      // Above the row: the body fills from 0 down to height minus 12, and a triangle 10 wide
      // points down to the bottom edge; for a width of 340 at scale 1, base is 165 and the tip is
      // at x 170.
      if (arrowAbove) {
        g.fillRoundRect(0, 0, getWidth(), getHeight() - UiScale.getInstance().scale(12), UiScale.getInstance().scale(15), UiScale.getInstance().scale(15));
        int base = (getWidth() - UiScale.getInstance().scale(10)) / 2;
        int top  = getHeight() - UiScale.getInstance().scale(12);
        g.fillPolygon(
                new int[] { base, base + UiScale.getInstance().scale(10), base + UiScale.getInstance().scale(5) },
                new int[] { top,  top, getHeight() },
                3);
      } else {
        // Below the row: the body starts at y 12, and the triangle's tip reaches y 0, pointing up
        // at the row.
        g.fillRoundRect(0, UiScale.getInstance().scale(12), getWidth(), getHeight() - UiScale.getInstance().scale(12), UiScale.getInstance().scale(15), UiScale.getInstance().scale(15));
        int base = (getWidth() - UiScale.getInstance().scale(10)) / 2;
        int top  = UiScale.getInstance().scale(12);
        g.fillPolygon(
                new int[] { base, base + UiScale.getInstance().scale(10), base + UiScale.getInstance().scale(5) },
                new int[] { top,  top, 0  },
                3);
      }
    }
    finally {
      // The caller's colour is restored even if painting throws.
      g.setColor(oldColor);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ModelCopier copier = new ModelCopier();
    // Rows are refreshed only when the copy reports success.
    if (copier.copyElement(SwingUtilities.getRoot(this), owner.project.getModel(), change, owner.project.getContext())) {
      // Refresh row
      RevisionItem item = owner.model.findItem(change.getElementId());
      if (item != null) {
        // For a restored XmlFileItem, the element is looked up by the row's name, and a fresh row
        // with its current name and documentation is appended to the paired table as in-model.
        if (change instanceof XmlFileItem) {
          ModelElement3 elem = owner.project.getModel().getElements().findById(item.name);
          if (elem != null) {
            RevisionItem newItem = new RevisionItem(owner, item.name, elem.getName(), item.kind,
                elem.getModelPropertyAsString("documentation"), item.changeType, elem, null, false);
            owner.parent.addRevision(newItem, true);
          }
        }
        else {
          // Otherwise the existing row takes the element's current name and documentation.
          item.displayName = item.element.getName();
          item.documentation = item.element.getModelPropertyAsString("documentation");
        }
      }
      // Both tables mark the row touched, which hides its status icon and stops it from opening
      // the popup again.
      owner.refreshRow(change.getElementId());
      owner.parent.refreshRow(change.getElementId());
      owner.hidePopup();
      owner.parent.hidePopup();
    }
  }
}
