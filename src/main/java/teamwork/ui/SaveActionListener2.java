/*
 * Saves the selected projects from the panel's list. An opened project with unsaved changes is
 * resolved first: it is saved without asking when it is selected, and otherwise saved or discarded
 * after a Yes/No/Cancel prompt; Cancel or a failed save stops everything. In batch mode with two
 * or more selected projects, each selected entry goes through the panel's replaceWithBackup and,
 * if not legacy, is saved and has its status cleared, and a project the batch left closed is
 * reopened through PostSaveTask. Otherwise only the panel's selected project is saved.
 */
package teamwork.ui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.config2.ProductEnvironment;
import app.db.ProjectUtils2;
import app.i18n.LanguageManager;
import app.sync2.CommitWriter;
import app.dialog.Dialogs;

class SaveActionListener2 implements ActionListener {
  final TeamworkPanel2 panel;

  SaveActionListener2(TeamworkPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent actionevent) {
    ProjectItem[] projects = panel.getSelectedProjects();
    ProjectItem openedProject = null;
    if (projects != null) {
      // Searches the whole list model, not only the selection, for the first project whose local
      // path is open; entries without a local path are skipped.
      for (int i = 0; i < panel.projectList.getModel().getSize(); i++) {
        ProjectItem project = (ProjectItem) panel.projectList.getModel()
            .getElementAt(i);
        if (project.getLocalPath() != null) {
          if (panel.teamworkSession.getProjectManager().isProjectOpened(project.getLocalPath())) {
            openedProject = project;
            break;
          }
        }
      }
      if (openedProject != null) {
        if (panel.teamworkSession.getProjectManager().isProjectModified()) {
          boolean save = false;

          // Saving needs no prompt when the opened project is one of the selected items, compared
          // by reference.
          for (ProjectItem p : projects) {
            if (p == openedProject) {
              // opened;
              save = true;
              break;
            }
          }
          if (!save) {
            // 询问需要保存吗？
            int result = Dialogs.showConfirmDialog(
                panel,

                LanguageManager.getInstance().translate(
                    "Do you want to save the project?"

                ),

                LanguageManager.getInstance().translate(
                    ProductEnvironment.getProductDisplayName()),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Yes saves and No discards the changes; any other result, such as Cancel or closing
            // the prompt, abandons the whole action.
            if (result == JOptionPane.YES_OPTION) {
              save = true;
            } else if (result == JOptionPane.NO_OPTION) {
              save = false;
            } else {
              // cancel，什么也不做
              return;
            }
          }

          if (save) {
            // A non-null return is an error message, which is shown before the action stops.
            String message = CommitWriter.saveProject(openedProject, panel.teamworkSession,
                null);
            if (message != null) {
              Dialogs.showMessageDialog(
                  panel,
                  message,
                  LanguageManager.getInstance().translate(
                      ProductEnvironment.getProductDisplayName()),
                  JOptionPane.ERROR_MESSAGE);
              return;
            }
          } else {
            panel.teamworkSession.getProjectManager().discardChanges();
          }
        }
      }
    }

    // The batch path needs two or more selected projects and batch mode enabled; anything else
    // saves the single selected project.
    if (projects != null && projects.length > 1 &&  panel.teamworkSession.getProjectManager().isBatchModeEnabled()) {
      panel.reloadHost();
      Window root = SwingUtilities.getWindowAncestor(SwingUtilities
          .getRoot(panel));
      for (ProjectItem project : projects) {
        // Entries of the selection array are further filtered by their own isSelected flag.
        if (project.isSelected()) {
          // Runs for every selected entry before the legacy check, including projects that then
          // only get a warning.
          panel.replaceWithBackup(new File(project.getLocalPath()));
          if (!ProjectUtils2.isLegacyProject(new File(project.getLocalPath()))) {
            // An aborted save stops the loop, and that project's status is not cleared.
            if (panel.projectActions.saveProject(
                root, project, 2).isAborted()) {
              break;
            }
            project.clearStatus();

          } else {
            // 禁止上传老版本内容
            Dialogs.showMessageDialog(
                panel,
                LanguageManager
                    .getInstance()
                    .translate(
                        "{0} was saved by an earlier version of application. Please open and save it once to convert it to new version.",
                        project.getPlainName()),
                LanguageManager.getInstance().translate(
                    ProductEnvironment.getProductDisplayName()),
                JOptionPane.WARNING_MESSAGE);
          }
        }
      }

      // If the batch left the previously opened project closed, it is reopened later on the event
      // thread.
      if (openedProject != null && !panel.teamworkSession.getProjectManager().isProjectOpened(openedProject.getLocalPath())) {
        SwingUtilities.invokeLater(new PostSaveTask(this, openedProject));
      }
      panel.projectList.repaint();
      return;
    } else {
      // The single path saves with mode value 1 instead of 2, and without replaceWithBackup or
      // clearStatus.
      ProjectItem project = panel.getSelectedProject();
      if (!ProjectUtils2.isLegacyProject(new File(project.getLocalPath()))) {
        panel.reloadHost();
        panel.projectActions.saveProject(
            SwingUtilities.getWindowAncestor(SwingUtilities
                .getRoot(panel)), project, 1);

      } else {
        // 禁止上传老版本内容
        Dialogs.showMessageDialog(
            panel,
            LanguageManager
                .getInstance()
                .translate(
                    "{0} was saved by an earlier version of application. Please open and save it once to convert it to new version.",
                    project.getPlainName()),
            LanguageManager.getInstance().translate(
                ProductEnvironment.getProductDisplayName()),
            JOptionPane.WARNING_MESSAGE);
      }
    }
  }
}
