package app.galriza;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import app.dialog.BaseDialog2;
import app.tree6.ModelViewTree;

/**
 * The dialog that picks a class from the project's class tree; the pop-up of its tree
 * (ModelElementMenuItem) reveals an element in that tree.
 */
public class ClassSelectionDialog extends BaseDialog2 {

    final ModelViewTree classTree;

    public ClassSelectionDialog(ModelViewTree classTree) {
        this.classTree = classTree;
        setLayout(new BorderLayout());
        add(new JScrollPane(classTree), BorderLayout.CENTER);
    }
}
