/*
 * Swing tree cell renderer that draws each CheckNode as a row of type icon, check box and text
 * label, reusing one panel for every row. The box reflects the node's selected flag, while a
 * separate checked state computed from the whole subtree decides whether a selected box shows the
 * full or the partial icon, which RendererCheckBox applies at paint time. Layout is done by hand
 * in doLayout and getPreferredSize, placing icon, box and text left to right, and isOnCheckBox
 * lets a mouse handler test whether an x offset falls on the box.
 */
package app.fileselect;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import app.util.ResourceLoader2;
import app.altalix.IconLoader;

public class CheckNodeRenderer extends JPanel implements TreeCellRenderer{
  protected RendererCheckBox checkBox;
  protected NodeLabel textLabel;
  protected JLabel iconLabel;
  private static final String CHECKBOX_ICON_PATH = "commonui/dorrevan/checkbox.gif";
  private static final String SELECTED_CHECKBOX_ICON_PATH = "commonui/dorrevan/normal_select_checkbox.gif";
  private static final String PARTLY_SELECTED_CHECKBOX_ICON_PATH = "commonui/dorrevan/partly_select_checkbox2.jpg";
  private static final ImageIcon CLASS_ICON = IconLoader.loadIcon("icons/JALTATOR/diagram/classdiagram/Class.png");
  private static final ImageIcon PACKAGE_ICON = IconLoader.loadIcon("icons/JALTATOR/diagram/Package.png");
  private static final ImageIcon ROOT_ICON = IconLoader.loadIcon("icons/JALTATOR/diagram/Package.png");
  /**
   * Filled by loadIcons in the constructor and read by RendererCheckBox when it paints.
   */
  ImageIcon uncheckedIcon;
  ImageIcon checkedIcon;
  ImageIcon partlyCheckedIcon;
  public CheckNodeRenderer(){
    setLayout(new FlowLayout());
    // The FlowLayout is not consulted because doLayout is overridden; the add order still matches
    // the left-to-right positions set there.
    add(iconLabel = new JLabel());
    add(checkBox = new RendererCheckBox(this));
    add(textLabel = new NodeLabel(this));
    loadIcons();
  }
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus){
    String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    setEnabled(tree.isEnabled());
    // The cast assumes every node in the tree is a CheckNode.
    checkBox.setSelected(((CheckNode)value).isSelected());
    textLabel.setFont(tree.getFont());
    textLabel.setText(stringValue);
    textLabel.setSelected(selected);
    textLabel.setFocused(hasFocus);
    //set icons to all nodes
    if (((CheckNode)value).isRoot())
       iconLabel.setIcon(ROOT_ICON);
    else if(leaf)
       iconLabel.setIcon(CLASS_ICON);
    else
      iconLabel.setIcon(PACKAGE_ICON);
    // Panel and box take the look and feel's selection or text background so the whole row appears
    // highlighted.
    if (selected)
    {
      checkBox.setBackground(UIManager.getColor("Tree.selectionBackground"));
      setBackground(UIManager.getColor("Tree.selectionBackground"));
    }
    else
    {
      checkBox.setBackground(UIManager.getColor("Tree.textBackground"));
      setBackground(UIManager.getColor("Tree.textBackground"));
    }
    // True only when the node and its entire subtree are selected; otherwise a selected box shows
    // the partial icon. Example: a selected node with child A selected and child B not gives
    // false.
    boolean selAllChildren = allChildrenSelected((CheckNode)value);
    checkBox.setChecked(selAllChildren);
    return this;
  }
  /**
   * x is relative to the renderer and uses the preferred sizes that doLayout also uses; the box
   * spans from the icon width to icon width plus box width, both ends inclusive. With a 16-pixel
   * icon and a 20-pixel box, x from 16 to 36 hits.
   */
  public boolean isOnCheckBox(int x){
    Dimension dimIcon = iconLabel.getPreferredSize();
    Dimension dimCheckBox = checkBox.getPreferredSize();
    if (x>=dimIcon.width && x<=(dimIcon.width+dimCheckBox.width))
      return true;
    else
      return false;
  }
  /**
   * The loop runs only for a selected node with children, so leaves and unselected nodes return
   * true; an unselected box shows the empty icon either way. Otherwise every descendant must be
   * selected, and the first one that is not ends the search.
   */
  public boolean allChildrenSelected(CheckNode node){
    if((node.getChildCount() > 0) && node.isSelected()){
      Enumeration enum1 = node.children();
      while(enum1.hasMoreElements()){
        CheckNode n = (CheckNode)enum1.nextElement();
        if (!n.isSelected()){
          return false;
        }
        else if(!allChildrenSelected(n))
          return false;
      }
    }
    return true;
  }
  /**
   * Width is the sum of the three parts and height the taller of text and box; the icon's height
   * is not counted, matching doLayout, which aligns only text and box.
   */
  public Dimension getPreferredSize(){
    Dimension dimIcon = iconLabel.getPreferredSize();
    Dimension dimText = textLabel.getPreferredSize();
    Dimension dimCheckBox = checkBox.getPreferredSize();
    return new Dimension(dimText.width+dimIcon.width+dimCheckBox.width,
    (dimText.height<dimCheckBox.height) ? dimCheckBox.height :
     dimText.height);
  }
  public void doLayout(){
    Dimension dimIcon = iconLabel.getPreferredSize();
    Dimension dimText = textLabel.getPreferredSize();
    Dimension dimCheckBox = checkBox.getPreferredSize();
    // Vertically centres the shorter of text and box against the taller, and the icon follows the
    // box. Example: text 18 high and box 14 high give yCheck 2 and yText 0.
    int yText = 0;
    int yCheck = 0;
    if(dimCheckBox.height < dimText.height){
      yText = 0;
      yCheck = (dimText.height - dimCheckBox.height)/2;
    }
    else{
      yText = (dimCheckBox.height - dimText.height)/2;
      yCheck = 0;
    }
    iconLabel.setLocation(0,yCheck);
    iconLabel.setBounds(0, yCheck, dimIcon.width, dimIcon.height);
    checkBox.setLocation(dimIcon.width, yCheck);
    checkBox.setBounds(dimIcon.width, yCheck, dimCheckBox.width,dimCheckBox.height);
    textLabel.setLocation(dimIcon.width+dimCheckBox.width, yText);
    textLabel.setBounds(dimIcon.width+dimCheckBox.width, yText, dimText.width,dimText.height);
  }
  /**
   * Icons are fetched by relative path from the shared ResourceLoader2 owner.
   */
  public void loadIcons(){
    uncheckedIcon=ResourceLoader2.owner().getIcon(CHECKBOX_ICON_PATH);
    checkedIcon=ResourceLoader2.owner().getIcon(SELECTED_CHECKBOX_ICON_PATH);
    partlyCheckedIcon=ResourceLoader2.owner().getIcon(PARTLY_SELECTED_CHECKBOX_ICON_PATH);
  }
}
