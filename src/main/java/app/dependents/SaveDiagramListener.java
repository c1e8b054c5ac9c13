/*
 * Checks the options dialog's choices and, if they pass, adds a diagram to the model and opens it.
 * Three checks run in order: a new diagram needs a nonblank name unique among the model's analysis
 * diagrams, an existing diagram needs a list selection, and then the visualize option must be set.
 * The first failure shows an error dialog and skips the rest. On success the dialog's mode is set
 * to 0 and refreshed before the diagram is added, tagged if new, and opened.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;

class SaveDiagramListener implements ActionListener
{
	final OptionsDialog target;

	SaveDiagramListener(OptionsDialog target)
	{
		this.target = target;
	}

	public void actionPerformed(ActionEvent e)
	{
	    boolean ok = true;
	    
        DiagramModel2 model = target.modelSource.getModel();
        
        if (target.newDiagramCheck.isSelected())
        {
            String msg = null;
            
            // The name is trimmed, so a name made only of spaces counts as empty.
            String name = target.nameField.getText().trim();
    
            if (name.length() == 0)
            {
                ok = false;
                msg = LanguageManager.getInstance().translate("Please enter diagram name");
            }
            else
            {
                DiagramModel2 m = model;
                
                Diagram2[] analysisDiagrams = m.getDiagramGroup("AnalysisDiagram").getDiagrams();
                Iterator diagrams = analysisDiagrams == null ? null : java.util.Arrays.asList(analysisDiagrams).iterator();
                if (diagrams != null)
                {
                    // Stops at the first analysis diagram whose name equals the trimmed name; the
                    // comparison is case-sensitive, so "Main" and "main" do not clash.
                    while (ok && diagrams.hasNext())
                    {
                        if (name.equals(((Diagram2) diagrams.next()).getName()))
                        {
                            ok = false;
                            msg = LanguageManager.getInstance().formatOne("Analysis diagram \"{0}\" already exists", name);
                        }
                    }
                }
            }
            
            // msg is set only by the two name failures, so the field selection, focus and error
            // dialog follow only those.
            if (msg != null)
            {
                target.nameField.selectAll();
                target.nameField.requestFocus();
                
                Dialogs.showMessage(
                    SwingUtilities.getRoot(target), msg, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (target.existingCheck.isSelected())
        {
            if (target.controller.getSelectedValue() == null)
            {
                ok = false;
                target.controller.requestFocus();

                LanguageManager translator = LanguageManager.getInstance();

                Dialogs.showMessage(
                    SwingUtilities.getRoot(target),
                    translator.translate("Please select a diagram"),
                    translator.translate("Error"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }

        if (ok)
        {
            // Runs only when the earlier checks passed, so the user sees at most one error per
            // click.
            if (target.isVisualizeMissing())
            {
                ok = false;

                LanguageManager translator = LanguageManager.getInstance();
                
                Dialogs.showMessage(
                    SwingUtilities.getRoot(target),
                    translator.translate("Please select visualize option"),
                    translator.translate("Error"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if (ok)
        {
            Diagram2 diagram = null;
            
            if (target.newDiagramCheck.isSelected())
            {
                diagram = target.createDiagram(model);
            }
            else
            {
                diagram = target.getSelectedDiagram();
                
                // An existing diagram that does not allow modification when locked is dropped
                // here, so nothing is added or opened and no message is shown.
                if (!diagram.isAllowModifyForLocked())
                {
                    diagram = null;
                }
            }

            if (diagram != null)
            {
                target.setMode(0);
                target.refreshState();
                
                model.addDiagram(diagram);
                
                // Only a newly created diagram gets this tag; a reused existing diagram is left as
                // it was.
                if (target.newDiagramCheck.isSelected())
                    diagram.addTag("3NyCr");
                
                target.openDiagram(diagram);
            }
        }
	}
}
