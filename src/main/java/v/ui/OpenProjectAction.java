/*
 * Handles the Open menu item. It builds a file chooser filtered to the registered project types,
 * asks the registry which type the chosen file belongs to, picks that type's install directory and
 * opens the project through the registry. The opened project then becomes the root of the tree.
 */
package v.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import project.model.Project2;
import project.types.ProjectType;
import project.types.ProjectTypeRegistry;

class OpenProjectAction implements ActionListener {

      final AnalyzerFrame frame;

      OpenProjectAction(AnalyzerFrame frame) {
            this.frame = frame;
      }

      public void actionPerformed(ActionEvent e) {

            ProjectType[] types = frame.projectManager.getProjectTypes();

            JFileChooser chooser = new JFileChooser("Y:");
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            javax.swing.filechooser.FileFilter filter =
                  chooser.getAcceptAllFileFilter();
            // Removing the accept-all filter leaves one filter per registered project type, so the
            // chooser lists only directories and files with a known extension.
            chooser.removeChoosableFileFilter(filter);
            for (int i = 0, len = types.length; i < len; i++) {
                  filter = new ProjectFileFilter(types[i]);
                  chooser.addChoosableFileFilter(filter);
            }

            if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                  File file = chooser.getSelectedFile();

                  // install directory of the IDE that owns the selected project type
                  String installDir = null;
                  // Type indices 0, 1 and 2 each select a fixed install directory. Any other
                  // result leaves installDir null, and null is then passed to openProject.
                  switch (ProjectTypeRegistry.identifyType(file)) {
                  case 0:
                        installDir = "Z:\\Sample Studio";
                        break;
                  case 1:
                        installDir = "F:\\No Install Program Files\\JBuilder7";
                        break;
                  case 2:
                        installDir = "F:\\No Install Program Files\\JDeveloper\\jdev";
                        break;
                  }

                  Project2 project = frame.projectManager.openProject(file, installDir);

                  // setup tree
                  frame.treeModel.setRoot(project);
                  // The tree model fires no events, so updateUI is needed to make the tree show
                  // the new root.
                  frame.tree.updateUI();
            }
      }
}
