/*
 * Forwards history-window actions to TeamworkActionService for one fixed project. openComparison
 * fills in default item ids, wraps them with the options string in a filter held by a
 * BranchHolder, orders the two revisions and asks the service to compare them; openView forwards a
 * preview request unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import app.model8.ChangeRecord;

class CommitCallback implements HistoryActions {
   final String[] selectedItems;
   final ProjectItem selectedProject;
   final TeamworkActionService service;

   CommitCallback(TeamworkActionService controller, String[] itemIds, ProjectItem project) {
      this.service = controller;
      this.selectedItems = itemIds;
      this.selectedProject = project;
   }

   public void openComparison(Component parentWindow, ChangeRecord leftNode, ChangeRecord rightNode, String[] lockErrors, String optionsArr, ChangeRecord[] records) {
      // A null or empty array falls back to the ids given at construction; for example new
      // String[0] becomes selectedItems.
      if(lockErrors == null || lockErrors.length < 1) {
         lockErrors = this.selectedItems;
      }

      // The filter travels to the service inside the BranchHolder passed as the tag argument.
      CommentHistoryFilter filter = new CommentHistoryFilter(lockErrors, optionsArr);
      BranchHolder tag = new BranchHolder();
      tag.setBranch(filter);
      // the older revision always goes first
      if(leftNode.getRevision() > rightNode.getRevision()) {
         ChangeRecord swap = leftNode;
         leftNode = rightNode;
         rightNode = swap;
      }

      // The timestamp comes from leftNode after the swap, so it belongs to the lower revision; for
      // revisions 7 and 3, left becomes 3 and the range is 3 to 7. The fourth argument is always
      // null here.
      this.service.compareRevisions(parentWindow, this.selectedProject, null, leftNode.getModified().getTime(), leftNode.getRevision(), rightNode.getRevision(), tag, records);
   }

   public void openView(Component parent, int index, String text) {
      this.service.previewFile(parent, this.selectedProject, index, text);
   }
}
