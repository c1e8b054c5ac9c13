/*
 * Opens a project from the given root and temp file into a read-only Project2, finds the named
 * diagram in its root package and shows it in a 600 by 600 dialog with a Close button. Closing
 * ends the dialog but leaves the project open; closeDiagram must be called separately to close it.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.format.panel.ButtonBar;
import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import app.db.ProjectUtils2;
import app.project.Project2;
import app2.view.DiagramView;
import app.diagram.DiagramViewFactory;

/**
 * Diagram review dialog. Shows a read only view of the diagram selected.
 */
public class DiagramReviewDialog extends BaseDialog2 {
	
    private Project2 diagram;
    
    public DiagramReviewDialog(File root, String name, File temp) {
    	Project2 diagram = new ReadOnlyDiagram(this);
        ProjectUtils2.openProjectWithSource(diagram,root,temp);
        this.diagram = diagram;
        Diagram2 res = this.diagram.getModel().getRootPackage().findDiagram(name);
        DiagramView component = DiagramViewFactory.getInstance().create(res);
        setLayout(new BorderLayout());
        add(component,BorderLayout.CENTER);
        add(createButtonPanel(),BorderLayout.SOUTH);
        SwingUtil.setupDialog(this,600,600,"Review Diagram");
    }
    
    private Component createButtonPanel() {
    	JButton button = SwingUtil.createButton("Close",'C',null,new CloseListener(this));
    	addButton(button);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(button);
        ButtonBar bar = new ButtonBar();
		bar.addPanel(panel,false);
		bar.setGap(75);
        return panel;
    }
    
    protected void onClose() {
		// Result 2 is the same code the other dialogs here use for cancel.
		closeDialog(2);
		closeWindow();
    }
    
    public void closeDiagram() {
    	this.diagram.closeProject();
    }
    
}
