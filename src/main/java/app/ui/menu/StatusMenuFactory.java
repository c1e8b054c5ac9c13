package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The items of a lifeline's menu in the model tree: the Classifier submenu, whose item lets the
 * user pick the classifier the lifeline stands for.
 */
public class StatusMenuFactory {

    public void build(DiagramElement shape, final StatusMenuCallbacks callbacks, final ModelElement3 element,
            JPopupMenu menu, Project2 project, JComponent parent) {
        if (element == null) {
            return;
        }
        LanguageManager strings = LanguageManager.getInstance();
        JMenu classifier = callbacks.createSubMenu("Classifier", null, strings.translate("Classifier"));
        JMenuItem select = callbacks.createItem("SelectClassifier", "Classifier", strings.translate("Select Classifier..."), null);
        callbacks.addListener(select, "SelectClassifier", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callbacks.openSubDiagram(element);
            }
        });
        classifier.add(select);
        parent.add(classifier);
    }
}
