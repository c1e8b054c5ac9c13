/*
 * Standalone program that shows a project's diagrams. A toolbar button opens a project, a list on
 * the left names its diagrams, and a panel on the right draws the selected one. The window holds
 * the state its listeners share: the project, the item list, the JList, the preview panel and the
 * current view. Those listeners read and write these package fields directly.
 */
package v.preview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import v.diagramview.DiagramView;
import app.model.ModelRegistry;
import app.project.Project2;
import app.util.Logger;

public class PreviewWindow
{
  /**
   * Null until the first project is opened; it is then reused for every later load.
   */
  Project2 project = null;
  JComponent previewPanel;
  ArrayList items;
  /**
   * The view in the preview panel, or null while nothing is selected.
   */
  DiagramView preview;
  JList list;
  
  /**
   * Constructor PreviewWindow
   */
  private PreviewWindow()
  {
    JFrame frame = new JFrame("Test Diagram Preview Component");
    Container container = frame.getContentPane();
    container.setLayout(new BorderLayout());
    container.add(BorderLayout.NORTH, createToolBar());    
    container.add(BorderLayout.CENTER, new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, createListPane(), createPreviewPanel()));
    // Closing is left to PreviewCloseListener, which releases the project before exiting.
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new PreviewCloseListener(this));
    frame.setBounds(40, 40, 1000, 800);
    frame.setVisible(true);
  }

  /**
   * Method createListPane
   * 
   * @return Component
   */
  private Component createListPane()
  {
    // The same ArrayList is kept in items and given to the model, so OpenProjectListener's edits
    // to items appear once it refreshes the model.
    list = new JList(new PreviewListModel(this, items = new ArrayList()));
    // Listening on the selection model means that a cleared selection also reaches
    // PreviewSelectionListener.
    list.getSelectionModel().addListSelectionListener(new PreviewSelectionListener(this));
    return new JScrollPane(list);
  }
  
  /**
   * Method createPreviewPanel
   * 
   * @return Component
   */
  private Component createPreviewPanel()
  {
    previewPanel = new JPanel();
    previewPanel.setLayout(new BorderLayout());
    return previewPanel;
  }
  
  /**
   * Method createToolBar
   * 
   * @return Component
   */
  private Component createToolBar()
  {
    JToolBar toolbar = new JToolBar();
    // Open
    JButton button = new JButton("Open project");
    toolbar.add(button);
    button.addActionListener(new OpenProjectListener(this));
    return toolbar;
  }
 
  /**
   * Method main
   * 
   * @param args String[]
   */
  public static void main(String[] args)
  {
    Logger.setEnabled(true);
    // The diagram types must be known before a project's diagrams are read.
    ModelRegistry.getInstance().initialize();
    new PreviewWindow();
  }
}
