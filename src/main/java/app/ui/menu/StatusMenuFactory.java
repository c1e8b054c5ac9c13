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
 * Adds the sub diagram menu of a lifeline's menu: its item lets the user pick what the lifeline's
 * sub diagram opens, through the callbacks of the menu it builds into. Nothing is added without a
 * model element or a project.
 */
public class StatusMenuFactory {

    public void build(DiagramElement element, final StatusMenuCallbacks callbacks, final ModelElement3 model,
            JComponent parent, Project2 project, JPopupMenu menu) {
        if (model == null || project == null) {
            return;
        }
        LanguageManager languageManager = LanguageManager.getInstance();
        JMenu subDiagrams = callbacks.createMenu("SubDiagrams", null, languageManager.translate("Sub Diagrams"));
        JMenuItem item = callbacks.createItem("OpenSubDiagram", null, languageManager.translate("Select Sub Diagram..."), null);
        item.setEnabled(model.canModify());
        subDiagrams.add(item);
        callbacks.addListener(item, "OpenSubDiagram", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callbacks.openSubDiagram(model);
            }
        });
        parent.add(subDiagrams);
    }
}
