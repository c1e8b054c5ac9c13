package app.ui.menu;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import app.view.DiagramNode;

/**
 * Chooses one of the candidate nodes of the reconnect dialog, each shown by the text the provider
 * gives it; Enter is handed to the provider.
 */
class NodeChooser extends JComboBox
{
  private final TextProvider provider;

  NodeChooser(Object[] candidates, TextProvider provider)
  {
    super(candidates != null ? candidates : new Object[0]);
    this.provider = provider;
    setRenderer(new DefaultListCellRenderer()
    {
      public Component getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
      {
        Object text = value instanceof DiagramNode ? NodeChooser.this.provider.getText((DiagramNode) value) : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          NodeChooser.this.provider.handleKey(e);
        }
      }
    });
  }

  public DiagramNode getSelectedNode()
  {
    Object selected = getSelectedItem();
    return selected instanceof DiagramNode ? (DiagramNode) selected : null;
  }

  public void setSelectedNode(DiagramNode node)
  {
    setSelectedItem(node);
  }
}
