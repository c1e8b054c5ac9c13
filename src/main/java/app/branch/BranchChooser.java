/*
 * Offers the CVS branches of the source file as merge targets and turns the chosen entry into a
 * BranchItem copy. getItems lists branch strings whose first character encodes the kind,
 * toRevision decodes that character, and the history loader reads log entries through the same
 * provider.
 */
package app.branch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import app.cvs.ModuleLocation;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

public class BranchChooser extends RevisionMergePanel {
   /**
    * A single shared instance, so identity checks against it pick out the HEAD entry in the list.
    */
   private static final Object HEAD_MARKER = new HeadMarker();

   public BranchChooser(ProjectContext context, RemoteItem location) {
      super(context, location);
   }

   /**
    * Looks up provider 2 anew on each call; getItems and BranchRevisionLoader both go through it.
    */
   final CvsProvider addListeners() {
      return (CvsProvider) new ProjectFiles(context).getProvider(2);
   }

   protected RemoteItem toRevision(Object item) {
      BranchItem original = (BranchItem) source;
      BranchItem revised = new BranchItem(original.getInfo());
      if (HEAD_MARKER == item) {
         // HEAD: the copy keeps no branch
      }
      else {
         // Entries are prefixed strings: a leading 't' sets revision kind 2 and any other leading
         // character kind 1, and the rest is the branch name; for example 'trel1' yields branch
         // 'rel1' with kind 2.
         String branch = (String) item;
         revised.setBranchName(branch.substring(1));
         if (branch.charAt(0) == 't') {
            revised.setRevision(2);
         }
         else {
            revised.setRevision(1);
         }
      }
      return revised;
   }

   protected Object[] getItems() {
      BranchItem fileItem = (BranchItem) source;
      ModuleLocation fileInfo = fileItem.getInfo();
      CvsProvider provider = addListeners();
      String[] branchNames = provider.getBranches(fileInfo.getRepository(), fileInfo.getFullPath());
      Arrays.sort(branchNames);
      if (fileItem.getBranchName() != null) {
         int count = branchNames.length;
         List<Object> resultList = new ArrayList<Object>(count);
         final String prefix = "";
         // Rebuilds the current branch in list form, 't' for kind 2 and 'b' otherwise, so it can
         // be left out; branch 'rel1' with kind 1 gives 'brel1'.
         String prefix2 = (fileItem.getRevision() == 2) ? prefix + 't' : prefix + 'b';
         String currentBranch = prefix2 + fileItem.getBranchName();
         for (int index = 0; index < count; index++) {
            String branch = branchNames[index];
            if (!currentBranch.equals(branch)) {
               resultList.add(branch);
            }
         }
         // HEAD goes first, and only when the source sits on a branch; otherwise the sorted names
         // are returned as they are.
         resultList.add(0, HEAD_MARKER);
         return resultList.toArray();
      }
      return branchNames;
   }

   protected String formatItem(Object listItem) {
      if (listItem == HEAD_MARKER) {
         return HEAD_MARKER.toString();
      }
      else {
         return (String) listItem;
      }
   }

   protected String getUrl() {
      String branchName = ((BranchItem) source).getBranchName();
      if (branchName == null) {
         branchName = "HEAD";
      }
      return branchName;
   }

   protected HistoryModel createChooser(Object lookupText) {
      return new BranchRevisionLoader(this);
   }

}
