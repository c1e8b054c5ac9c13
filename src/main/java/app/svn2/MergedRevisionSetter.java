/*
 * Maintains 'merged_rev' merge records for SVN projects during synchronization. prepareProject
 * reads the stored text for item2's URL and adds the state's revisions under source2's URL. It
 * then marks that URL with the next repository revision and writes the XML into the local vpp
 * file. buildProjectResult returns a MergedRevisionCallback, which repeats the mark-and-save steps
 * for later items.
 */
package app.svn2;

import java.io.File;

import app.commit.ProjectSynchronizer;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.util.Logger;

public class MergedRevisionSetter extends ProjectSynchronizer {
   final SvnVcs context;

   public MergedRevisionSetter(final SvnVcs context) {
      this.context = context;
   }

   @Override
   protected void prepareProject(File dir, RemoteItem source2, RemoteItem item2,
            ProjectState state1) {
      // Any exception is logged and not rethrown.
      try {
         SvnProject item1 = (SvnProject)item2;
         String target = ((SvnProject)source2).getLocation().getFullUrl();

         String source = item1.getLocation().getFullUrl();
         String savedRevisions = context.getClient().wrapText(source, "merged_rev");
         MergeInfoStore store = new MergeInfoStore();
         store.runSelfTest(savedRevisions);
         store.putRevisions(target, state1.getRevisions());

         setMergedRevision(store, item1, target);
         saveMergedRevision(store, dir, item1, state1.getHandler().isFlagged());
      }
      catch (Exception e) {
         Logger.logError("error at svn set prop merged_rev ");
         Logger.logException(e);
      }
   }

   final void setMergedRevision(MergeInfoStore store, SvnProject item,
            String changeDescription) {
      // Marks the key with the head revision plus one, e.g. head 120 gives 121. A non-positive
      // head only logs, and the store is then saved without a new mark.
      int newRevision = context.getHeadRevision(item.getLocation().getRoot());
      if (newRevision <= 0) {
         Logger.logError("get Server Version Wrong , assume " +
                  item.getRevisionNumber() + " + 1 ");
      }
      else {
         store.setFlag(changeDescription, newRevision + 1);
      }
   }

   void saveMergedRevision(MergeInfoStore store, File dir, SvnProject item,
            boolean secondNewer) {
      // The whole store becomes one XML string, which replaces the 'merged_rev' value on the vpp
      // file inside dir.
      String xml = store.buildXml(secondNewer);
      Logger.logInfo("[branch_checking] svn stroe merged revision xml : " + xml);
      String vppFile = context.getVppFile(dir, item.getDisplayName()).getAbsolutePath();
      context.getClient().replaceAll(vppFile, "merged_rev", xml);
   }

   @Override
   protected ItemListener2 buildProjectResult(File dir, RemoteItem source3,
            RemoteItem item2, ProjectState state1) {
      return new MergedRevisionCallback(this, source3, state1);
   }
}
