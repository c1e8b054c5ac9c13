/*
 * Shows a text report for the selected tree node in the frame's detail area, choosing the
 * ProjectReport method from the node's type.
 */
package v.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import v.analyzer.ProjectReport;
import project.model.FileSet;
import project.model.PathInfo;
import project.model.Project2;

class TreeSelectionHandler implements TreeSelectionListener {

      final AnalyzerFrame frame;

      TreeSelectionHandler(AnalyzerFrame frame) {
            this.frame = frame;
      }

      public void valueChanged(TreeSelectionEvent e) {
            // With single selection, the event path ends at the node whose selection changed.
            TreePath tp = e.getPath();
            Object o = tp.getLastPathComponent();
            String text = null;
            if (o instanceof PathInfo) {
                  text = ProjectReport.describeMainClass((PathInfo)o);
            }
            else if (o instanceof Project2) {
                  text = ProjectReport.describeProject((Project2)o);
            }
            else if (o instanceof FileSet) {
                  text = ProjectReport.describeLibrary((FileSet)o);
            }
            // Node types without a report, such as the collection lists, leave the text null, and
            // setText(null) clears the area.
            frame.detailArea.setText(text);
      }
}
