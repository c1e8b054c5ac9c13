/*
 * Offers ClearCase labels of the source element as merge targets. getItems asks cleartool for the
 * element's labels, filters and sorts them as NameItem entries, and toRevision turns a chosen name
 * into a ClearCaseElement; TagRevisionLoader reads the change log through the same provider.
 */
package app.branch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import clearcase.ClearCaseElement;
import clearcase.ClearCaseNames;
import clearcase.ClearCaseVcs;
import clearcase.CleartoolRunner;
import clearcase.ViewLabel;
import clearcase.ViewPath;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

public class TagChooser extends RevisionMergePanel {

   public TagChooser(ProjectContext context, RemoteItem location) {
      super(context, location);
   }

   final ClearCaseVcs addListeners() {
      return (ClearCaseVcs) new ProjectFiles(context).getProvider(4);
   }

   protected Object[] getItems() {
      ClearCaseVcs vcs = addListeners();
      CleartoolRunner runner = vcs.getViewSettings();
      ClearCaseElement element = (ClearCaseElement) source;
      ViewLabel[] tagLabels = runner.listLabels(vcs.getViewDirectoryPath(element), element.getElementPath());
      // A null result from cleartool, or a list left empty by filtering, makes the method return
      // null.
      if (tagLabels != null) {
         String skipPrefix = ClearCaseNames.formatBranch(element.getBranch());
         Collection<String> labels = new HashSet<String>();
         List<Object> resultList = new ArrayList<Object>();
         for (ViewLabel label : tagLabels) {
            // Only labels without a comment count; a path seen before is skipped, and the one
            // equal to the element's current branch is left out.
            if (label.getComment() == null) {
               String name = label.getPath();
               if (!labels.contains(name)) {
                  labels.add(name);
                  if (!name.equals(skipPrefix)) {
                     resultList.add(new NameItem(this, name));
                  }
               }
            }
         }
         if (!resultList.isEmpty()) {
            // Sorting happens after filtering, case-insensitively by name.
            Collections.sort(resultList, new NameComparator(this));
            return resultList.toArray();
         }
      }
      return null;
   }

   protected String formatItem(Object listItem) {
      NameItem tagItem = (NameItem) listItem;
      return tagItem.getName();
   }

   protected HistoryModel createChooser(Object lookupText) {
      return new TagRevisionLoader(this);
   }

   protected String getUrl() {
      return ClearCaseNames.formatBranch(((ClearCaseElement) source).getBranch());
   }

   protected RemoteItem toRevision(Object item) {
      NameItem labelLine = (NameItem) item;
      String label = labelLine.getName();
      ClearCaseElement fileItem = (ClearCaseElement) source;
      ViewPath location = (ViewPath) fileItem.getParent();
      ClearCaseElement revision = new ClearCaseElement(location, fileItem.getElementPath());
      // Only names for which branchOrNull gives a value get a branch, version and kind 0; for
      // other names the new element keeps just its parent and element path.
      String branch = ClearCaseNames.branchOrNull(label);
      if (branch != null) {
         revision.setBranch(label);
         revision.setVersion(branch);
         revision.setKind(0);
      }
      return revision;
   }

}
