/*
 * Opens a window listing, as a package tree, the classes that ClassPathScanner finds under a fixed
 * set of jar and directory paths.
 */
package app.beans;

import java.awt.BorderLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import app.tree2.ClassPathScanner;
import app.tree2.PackageTree;
import app.tree2.PackageTreeModel;

public class BeanViewerDemo {

  public static void showDemo(String[] args) {
    
    String paths[] = {
      "D:/beans/jars/jcchart451K.jar", "D:/beans/jars/molecule.jar",
      "D:/whitehole/PrintingFramework/classes/"
    };
    try {
      // The class name goes into the excluded-packages slot, and true builds the URLClassLoader at
      // once.
      new ClassPath(paths,
        new String[] {"sunw.demo.molecule.Atom"}, null, null, true);
      JFrame frame = new JFrame();
      PackageTreeModel model = ClassPathScanner.getInstance().scan(paths, null, null);
      PackageTree tree = new PackageTree(model);
      frame.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
      frame.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
