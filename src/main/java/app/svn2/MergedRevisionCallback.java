/*
 * Handles each item that a ProjectSynchronizer reports. It reads the item's stored 'merged_rev'
 * text from its local vpp file into a MergeInfoStore. MergedRevisionSetter then marks the source
 * project's URL and writes the XML back to that file.
 */
package app.svn2;

import java.io.File;

import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;

class MergedRevisionCallback implements ItemListener2 {
   final MergedRevisionSetter owner;
   final RemoteItem item;
   final ProjectState state;

   MergedRevisionCallback(MergedRevisionSetter owner, final RemoteItem item,
            final ProjectState state) {
      this.owner = owner;
      this.item = item;
      this.state = state;
   }

   public void onItem(RemoteItem item1) {
      SvnProject item2 = (SvnProject)item1;
      String localPath = item2.getLocalPath();
      File dir = new File(localPath);
      File vpp = owner.context.getVppFile(dir, item2.getDisplayName());
      String savedRevisions = owner.context.getClient().
               wrapText(vpp.getAbsolutePath(), "merged_rev");
      MergeInfoStore store = new MergeInfoStore();
      store.runSelfTest(savedRevisions);
      // The key is the URL of the item given at construction, not of item1.
      owner.setMergedRevision(store, item2, ((SvnProject)item).getLocation().getFullUrl());
      owner.saveMergedRevision(store, dir, item2, state.getHandler().isFlagged());
   }
}
