/*
 * Check box for CheckNodeRenderer whose checked flag picks the selected icon: full when the whole
 * subtree is selected, partial otherwise. The icons are swapped in paint so they match the latest
 * setChecked.
 */
package app.fileselect;

import java.awt.Graphics;

import javax.swing.JCheckBox;

class RendererCheckBox extends JCheckBox{
  boolean checked=true;
  final CheckNodeRenderer renderer;
  RendererCheckBox(CheckNodeRenderer r)
  {
    super();
    renderer = r;
  }
  public void setChecked(boolean checked)
  {
    this.checked=checked;
  }
  public void paint(Graphics g)
  {
    if(checked==false)
    {
      this.setIcon(renderer.uncheckedIcon);
      this.setSelectedIcon(renderer.partlyCheckedIcon);
    }
    else
    {
      this.setIcon(renderer.uncheckedIcon);
      this.setSelectedIcon(renderer.checkedIcon);
    }
    super.paint(g);//update checkbox icon first,and then display it with this statement
  }
}
