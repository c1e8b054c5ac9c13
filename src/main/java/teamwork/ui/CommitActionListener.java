/*
 * Commits the selected projects from the panel's list. First an opened project with unsaved
 * changes is resolved: it is saved without asking when it is among the selection, and otherwise
 * saved or discarded after a Yes/No/Cancel prompt; Cancel or a failed save ends the action. With
 * two or more selected projects in batch mode, one commit comment is asked for and each non-legacy
 * project is committed in turn, and a project the batch left closed is reopened through
 * PostCommitTask. Otherwise the panel's single selected project is committed, and a legacy project
 * only gets a warning.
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
import app.model8.NodeInfo;
import app.model8.NodeRef;
import app.dialog.Dialogs;
import app.sync2.CommitWriter;

class CommitActionListener implements ActionListener {
  final TeamworkPanel2 panel;

  CommitActionListener(TeamworkPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent actionevent) {
    // A null selection skips the unsaved-changes step and goes straight to the single-project path
    // below.
    ProjectItem[] projects = panel.getSelectedProjects();
    ProjectItem openedProject = null;
    if (projects != null) {
      // Searches the whole list model, not only the selection, for the first project whose local
      // path is currently open; entries without a local path are skipped.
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
        // Only an opened project that has unsaved changes needs resolving before any commit
        // starts.
        if (panel.teamworkSession.getProjectManager().isProjectModified()) {
          boolean save = false;

          // Saving needs no prompt when the opened project is itself one of the selected items,
          // compared by reference.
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
            // Yes saves and No discards the unsaved changes; any other result, such as Cancel or
            // closing the prompt, abandons the whole commit.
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
            // A non-null return is an error message, which is shown before the commit is
            // abandoned.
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

    // The batch path needs at least two selected projects and batch mode enabled; anything else
    // falls through to the single-project commit.
    if (projects != null && projects.length > 1 && panel.teamworkSession.getProjectManager().isBatchModeEnabled()) {
      String comment = CommitCommentDialog.askCommitComment(
          SwingUtilities.getRoot(panel), panel.teamworkSession);
      // A null comment skips every commit in the batch but still runs the reopen check and repaint
      // below; an empty comment still commits, without storing a commit comment.
      if (comment != null) {
        if (comment.length() > 0) {
          panel.projectActions.setCommitComment(comment);
        }
        panel.reloadHost();
        Window root = SwingUtilities.getWindowAncestor(SwingUtilities
            .getRoot(panel));
        // Projects are committed in selection order, each with mode value 2 and the shared
        // comment; a legacy project is only warned about and the loop moves on.
        for (ProjectItem project : projects) {
          if (!ProjectUtils2.isLegacyProject(new File(project.getLocalPath()))) {
            NodeRef ref = panel.projectActions.commitWithMessage(
                root, project, 2,comment);
            // A hidden result or a locked node stops the loop, so the remaining projects are not
            // committed.
            if (ref.hidden){
              break;
            }
            NodeInfo modifiableNode = ref.node;
            if (modifiableNode != null && modifiableNode.isLocked()) {
              // 锁定的时候打断
              break;
            }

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
        SwingUtilities.invokeLater(new PostCommitTask(this, openedProject));
      }
      panel.projectList.repaint();
    } else {
      // Uses the panel's single selected project and commits it through commitSelectedProject,
      // owned by the window ancestor of the panel's root.
      ProjectItem project = panel.getSelectedProject();
      if (!ProjectUtils2.isLegacyProject(new File(project.getLocalPath()))) {
        panel.reloadHost();
        panel.projectActions.commitSelectedProject(
            SwingUtilities.getWindowAncestor(SwingUtilities
                .getRoot(panel)), project);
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

  } // actionPerformed

}
