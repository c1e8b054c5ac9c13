/*
 * Shared panel that draws one quality-table cell, with its children placed by hand. configure
 * shows an expander icon and a score label for a QualityNode value, or an indented text label for
 * a String value. It then applies the table's selection colours and a focus border, and doLayout
 * positions whichever set of labels is visible.
 */
package app.quality;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import app.text.TextResources;

/**
 * Is used both for rendering and editing rows.
 */

abstract class RowRendererPanel extends JPanel
{
  protected RowRendererPanel( QualityPanel outerThis)
  {
    owner = outerThis;

    // With a null layout, doLayout below is the only place that sizes and places the children.
    setLayout( null);

    add( m_icon = new JLabel());
      m_icon.setBorder( null);
    add( m_label = new JLabel());
    add( m_labelSpan = new JLabel());
      // The 40-pixel left inset indents text rows under their root.
      m_labelSpan.setBorder(BorderFactory.createEmptyBorder(0, 40, 0, 0));
  }

  protected final void configure( Object value, JTable table, boolean selected, boolean hasFocus)
  {
    // config
    QualityNode category;
    JLabel component = null;

    if (value instanceof QualityNode)
    {
      // show
      category = ( QualityNode )value;

      // Uses the look-and-feel tree icons, so the expander follows the current theme.
      m_icon.setIcon(UIManager.getIcon(category.isExpanded() ? "Tree.expandedIcon" : "Tree.collapsedIcon"));

      int score = category.getScore();

      m_label.setText( QualityService.levelText( score));
      m_label.setIcon( QualityService.levelIcon( score));

      component = m_label;
    } else
    if (value instanceof String)
    {
      // show - i am the span
      String text = ( String )value;

      if (text != null)
      {
        text = TextResources.getInstance().localize(text);
      }

      m_labelSpan.setText(text);

      component = m_labelSpan;
    }

    // show/hide indent?
    boolean text = (value instanceof QualityNode);

    // A value that is neither a node nor a String shows the span label with its previous text,
    // because only the matching branches set text.
    m_icon.setVisible(text);
    m_label.setVisible(text);
    m_labelSpan.setVisible(! text);

    if (selected)
    {
      setBackground( table.getSelectionBackground());

      if (component != null)
      {
        component.setForeground( table.getSelectionForeground());
      }
    } else
    {
      setBackground( table.getBackground());

      if (component != null)
      {
        component.setForeground( table.getForeground());
      }
    }

    Border border;

    if (hasFocus)
    {
      // The focus border comes from the look and feel; otherwise a one-pixel empty border keeps
      // the content in the same place.
      border = UIManager.getBorder( "List.focusCellHighlightBorder");
    } else
    {
      border = m_emptyBorder;
    }

    setBorder( border);
  }

  @Override
  public void doLayout()
  {
    if (m_icon.isVisible())
    {
      int left = INDENT;

      // starting position
      Dimension iconSize = m_icon.getPreferredSize();

      // Centres the icon in the table's row height at INDENT from the left; for example, row
      // height 20 and icon height 12 give y = 4.
      m_icon.setBounds(
        left,
        (owner.table.getRowHeight() / 2) - (iconSize.height / 2),
        iconSize.width,
        iconSize.height);

      // right-of-icon
      left = m_icon.getX() + m_icon.getWidth() + 2;

      // label pref.
      Dimension prefLabel = m_label.getPreferredSize();

      // fit horiz.?
      int span = getWidth() - left;

      // The label is clipped to the space right of the icon and to the panel height, and is never
      // enlarged.
      if (prefLabel.width > span)
      {
        // constrain
        prefLabel.width = span;
      }

      // fit vert.?
      span = getHeight();

      if (prefLabel.height > span)
      {
        // constrain
        prefLabel.height = span;
      }

      m_label.setBounds(
        left,
        0,
        prefLabel.width,
        prefLabel.height);
    } else
    {
      // Text rows fill the whole cell.
      m_labelSpan.setBounds(0, 0, getWidth(), getHeight());
    }
  }

  // cached
  protected final JLabel getIconLabel()
  {
    return m_icon;
  }

  private JLabel m_icon;
  private JLabel m_label;
  private JLabel m_labelSpan;
  private Border m_emptyBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1);

  public static final int INDENT = 4;
  final QualityPanel owner;
}
