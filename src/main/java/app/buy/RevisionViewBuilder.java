/*
 * Diagram view whose footer carries the diagram's revision slider. createFooter fetches the
 * history and may merge local revisions into it. It then builds a RevisionPanel wired to
 * RevisionSliderListener and, in read-only mode, to RevisionSelectionListener. A missing or empty
 * history is loaded later by InitialLoadTask; a usable one starts ScrollAndSelectTask to pick a
 * revision and restore zoom, scroll and selection.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.project.Project2;
import app.host.HostException;
import app.util.Logger;

// Diagram view whose footer shows the revision slider of the diagram
class RevisionViewBuilder extends DiagramEditorPanel {
   final Diagram2 element;
   /**
    * Revision to preselect. When it is null, the newest revision is chosen.
    */
   final Integer selectedRevision;
   final DiagramElement selectedElement;
   /**
    * Zoom and scroll offsets that PostSelectTask and ScrollRestoreAfterSelectTask restore after
    * startup.
    */
   final ScrollState scrollPosition;
   final TeamworkHistoryPanel owner;
   RevisionViewBuilder(TeamworkHistoryPanel owner, Diagram2 element, Integer selectedRevision, DiagramElement selectedElement, ScrollState scrollPosition) {
      this.owner = owner;
      this.element = element;
      this.selectedRevision = selectedRevision;
      this.selectedElement = selectedElement;
      this.scrollPosition = scrollPosition;
   }
   /**
    * Builds and returns the footer. Every deferred task it schedules holds this builder, and
    * through it the history panel.
    */
   @Override
   public JComponent createFooter() {
      final RevisionViewBuilder builder = this;
      ValueItem value = owner.workspace.getHistory(
         element.getProject().getName(), element.getId(),
         null, null, null, false);
      // The history counts as usable only when a value came back and its label is null.
      boolean initialized = value != null && value.getLabel() == null;
      ChangeRecord[] revisions = value == null ? null : (ChangeRecord[]) value.getValue();
      if(initialized) {
         try {
            // Local revisions are added only when the source file maps to a project that contains
            // this diagram.
            Project2 project = owner.teamworkRepository.findProject(owner.sourceFile.getPath());
            if(project != null && project.getDiagrams().findDiagram(element.getId()) != null)
               revisions = RevisionUtil.addLocalRevisions(revisions, owner.sourceFile, owner.workspace);
         } catch(HostException exc) {
            // On a host failure the error is logged, and the remote list is used as it is.
            Logger.error(exc);
         }
      }
      // Schedules the later load when the history is unusable, null or empty. It gets the possibly
      // null value.
      if(!initialized || revisions == null || revisions.length==0) {
         // History not loaded or empty: load it later
         SwingUtilities.invokeLater(new InitialLoadTask(this, value));
      }
      // Yields a revision number, not an index. For revisions ending in revision 12 with no
      // preset, it is 12; with no revisions, it is 0.
      int selectionIndex = selectedRevision != null ? selectedRevision : (revisions == null || revisions.length == 0 ? 0 : revisions[revisions.length - 1].getRevision());
      RevisionSelectionListener listener = null;
      // The bar selection listener is attached only in read-only mode; otherwise null is passed.
      if(owner.readOnly) {
         listener = new RevisionSelectionListener(this, revisions);
      }
      RevisionPanel panel = RevisionUtil.createRevisionPanel(
         revisions, selectionIndex,
         new RevisionSliderListener(this, builder), listener);
      // Runs only when the history was usable, after this footer is returned and installed.
      if(initialized && revisions != null) {
         SwingUtilities.invokeLater(new ScrollAndSelectTask(this, panel, selectionIndex, revisions, builder));
      }
      return panel;
   }
}
