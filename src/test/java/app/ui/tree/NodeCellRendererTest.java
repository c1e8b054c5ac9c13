package app.ui.tree;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

public class NodeCellRendererTest {

   /** The project tree shows a caption on one line while multiline captions are off. */
   @Test
   public void captionShowsOnOneLineByDefault() {
      NodeCellRenderer renderer = new NodeCellRenderer();
      renderer.getTreeCellRendererComponent(new JTree(), new LabeledTreeNode("Pkg", "a\nb\u00b6c"),
            false, false, true, 0, false);
      assertEquals("Pkg: a b c", ((JLabel) renderer.getComponent(1)).getText());
   }
}
