package app.filebrowser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * The shared part of the file browser's editor command: a subclass hands in the current project,
 * entry, folder, selection and parent window, and show opens each selected file in its editor.
 */
abstract class OpenInEditorCommand
{
   protected abstract ProjectItem getProjectItem();

   protected abstract Project2 getProject();

   protected abstract FileRepository getRepository();

   protected abstract Component getParentComponent();

   protected abstract TeamworkManager getTeamworkManager();

   protected abstract FileNode[] getSelectedNodes();

   /** Opens each selected file in the editor of its kind. */
   public void show()
   {
      FileNode[] nodes = getSelectedNodes();
      if(nodes == null)
      {
         return;
      }
      for(FileNode node : nodes)
      {
         FileSelections.openItem(node, getParentComponent());
      }
   }
}
