/*
 * Opens a project file, finds a named diagram in its repository and shows it in a diagram view
 * with a single Close button. The opened project is kept in the diagram field, and releaseDiagram
 * releases it.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.diagram.Diagram2;
import v.diagramview.DiagramView;
import v.diagramview.DiagramViewFactory;
import app.format.panel.ButtonBar;
import app.project.Project2;

/**
 * Review a diagram.
 */
public class DiagramReviewDialog extends BaseDialog2 {
    private Project2 diagram;

    /**
     * Create a review dlg.
     *
     * @param file project file.
     * @param name diagram name.
     */
    public DiagramReviewDialog(File file, String name) {
        super();
        Project2 project = new Project2();
        // The project is opened before the lookup, because the diagram is found through its
        // repository.
        project.open(file, false);
        diagram = project;

        Diagram2 main = diagram.getRepository().getDiagrams().findDiagram(name);

        DiagramView view = DiagramViewFactory.getInstance().createView(main);
        setLayout(new BorderLayout());
        add(view, BorderLayout.CENTER);

        add(createButtonPanel(), BorderLayout.SOUTH);

        DialogUtils.setupDialog(this, 600, 600, "Review Diagram");
    }

    private Component createButtonPanel() {
        JButton closeButton = DialogUtils.createButton("Close", 'C', null,
                new CloseButtonListener(this));
        setDefaultButton(closeButton);

        JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonBar.add(closeButton);

        ButtonBar innerButtonBar = new ButtonBar();
        innerButtonBar.install(buttonBar, false);
        // The helper bar is installed on buttonBar only to apply a 75-pixel button width; the flow
        // panel itself is what gets returned.
        innerButtonBar.setButtonWidth(75);

        return buttonBar;
    }

    protected void onCancel() {
        // Result 2 marks the dialog as cancelled.
        setResult(2);
        closeDialog();
    }

    /**
     * Releases the project opened by the constructor; call it once the review is finished.
     */
    public void releaseDiagram() {
        diagram.release();
    }
}
