/*
 * Handles the Open project button. It asks the user for a project file and loads it into the
 * preview window's project. It then rebuilds the window's item list with one entry for each
 * diagram in every diagram group, and refreshes the list model so the list shows the new entries.
 */
package v.preview;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JFileChooser;

import app.filechooser.FileChooserDialog;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import v.loader.ProjectDiagramLoader;
import app.document.CodeSettings;
import app.project.Project2;
import app.dialog5.ProjectFileFilter;
import app.document.SegmentDocumentListener;
import app.tree.TreeItem;

class OpenProjectListener implements ActionListener
{
  final PreviewWindow window;

  /**
   * Constructor OpenProjectListener
   * 
   * @param window PreviewWindow
   */
  OpenProjectListener(PreviewWindow window)
  {
    this.window = window;
  }

  /**
   * Method actionPerformed
   * 
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {
    FileChooserDialog chooser = new FileChooserDialog();
    chooser.setFileFilter(new ProjectFileFilter());
    if (chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()) == JFileChooser.APPROVE_OPTION)
    {
      // Clearing the selection first makes PreviewSelectionListener close and remove the current
      // preview before the project it shows is released and reloaded.
      window.list.clearSelection();
      // The first load creates the project; later loads reuse the same Project2 after releasing
      // what it held.
      if (window.project == null)
        window.project = new Project2(false, true);
      else
        window.project.release();
      // Reads the chosen file into the project through a loader built on fresh default
      // CodeSettings.
      new SegmentDocumentListener(window.project, chooser.getChosenFile(), new ProjectDiagramLoader(window.project, new CodeSettings())).start();
      // Load diagrams
      window.items.clear();
      Diagram3 groups;
      Diagram2 diagram;
      // Walks every diagram group and then each diagram in it; a group whose iterator is null adds
      // nothing.
      for (Iterator i = window.project.getDiagramManager().getDiagramGroups(); i.hasNext(); )
      {
        groups = (Diagram3) i.next();
        Iterator j = groups.iterator();
        if (j != null)
        {
          while (j.hasNext())
          {
            diagram = (Diagram2) j.next();
            // The diagram is stored as the item's user object, which is where
            // PreviewSelectionListener reads it back.
            window.items.add(new TreeItem(diagram.getName(), null, diagram));
          }
        }
      }
      // Update list
      ((PreviewListModel) window.list.getModel()).refresh();
    }
  }
}
