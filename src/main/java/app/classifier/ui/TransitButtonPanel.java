/*
 * Lays out four transfer buttons, labelled with arrow glyphs for add, remove, add all and remove
 * all, in a single grid column and exposes each through a getter. The panel attaches no listeners,
 * so callers wire the actions.
 */
package app.classifier.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.layout.LayoutConstants;

public class TransitButtonPanel extends JPanel
{
  private final JButton addButton;
  private final JButton removeButton;
  private final JButton addAllButton;
  private final JButton removeAllButton;

  public TransitButtonPanel()
  {
    this.setLayout(new GridBagLayout());
    addButton = new JButton(">");
    removeButton = new JButton("<");
    addAllButton = new JButton(">>");
    removeAllButton = new JButton("<<");
    GridBagConstraints btGC1;
    // Empty left and right borders of one horizontal gap keep the button column away from
    // neighbouring components.
    this.setBorder(BorderFactory.createEmptyBorder(0, LayoutConstants.horizontalGap, 0, LayoutConstants.horizontalGap));
    // Only the first and last rows get vertical weight 1.0, so spare height splits between them;
    // with the SOUTH and NORTH anchors, the four buttons stay grouped at the vertical centre.
    // Horizontal fill with zero horizontal weight makes every button as wide as the widest one.
    btGC1 = new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, LayoutConstants.verticalGap, 0), 0, 0);
    this.add(addButton, btGC1);
    // Between add and remove the spacing is two vertical gaps (bottom of row 0 plus top of row 1).
    // Between remove and add all it is two horizontal gaps (bottom of row 1 plus top of row 2).
    btGC1 = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(LayoutConstants.verticalGap, 0, LayoutConstants.horizontalGap, 0), 0, 0);
    this.add(removeButton, btGC1);
    btGC1 = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(LayoutConstants.horizontalGap, 0, LayoutConstants.verticalGap, 0), 0, 0);
    this.add(addAllButton, btGC1);
    btGC1 = new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(LayoutConstants.verticalGap, 0, 0, 0), 0, 0);
    this.add(removeAllButton, btGC1);
  }

  public JButton getAddButton()
  {
    return addButton;
  }

  public JButton getRemoveButton()
  {
    return removeButton;
  }

  public JButton getAddAllButton()
  {
    return addAllButton;
  }

  public JButton getRemoveAllButton()
  {
    return removeAllButton;
  }
}
