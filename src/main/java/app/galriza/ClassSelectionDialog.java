package app.galriza;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.Translator;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.project.Project2;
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

    /**
     * The lifeline menu's classifier item: the project's model tree, and OK with one element
     * selected makes it the lifeline's base classifier.
     */
    public static void show2(Project2 project, Component parent, ModelElement3 element) {
        ModelViewTree tree = new ModelViewTree();
        tree.setDataModel(project);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        final ClassSelectionDialog dialog = new ClassSelectionDialog(tree);
        JButton ok = new JButton(Translator.translate("OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.closeDialog(DialogWindow.OK);
            }
        });
        JButton cancel = new JButton(Translator.translate("Cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.closeDialog(DialogWindow.CANCEL);
            }
        });
        dialog.setOkButton(ok);
        dialog.setCancelButton(cancel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.setDialogTitle(Translator.translate("Select Classifier"));
        dialog.setDialogSize(400, 450);
        DialogWindow window = DialogWindow.create(parent, true);
        window.setContent(dialog);
        if (window.display() == DialogWindow.OK && element instanceof Lifeline) {
            ModelElement3[] selected = tree.getSelectedObjects();
            if (selected != null && selected.length == 1) {
                ((Lifeline) element).setBaseClassifier(selected[0]);
            }
        }
    }
}
