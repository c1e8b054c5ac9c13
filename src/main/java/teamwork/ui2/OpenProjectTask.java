/*
 * Reopens a saved set of diagrams and models after a project is opened again, keeping the
 * previously selected one for last so it ends up in front. The task must do its work on the Swing
 * event thread: run from any other thread it posts itself there once, and the scheduled flag stops
 * it from posting again.
 */
package teamwork.ui2;

import javax.swing.SwingUtilities;

import app.util.Logger;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.diagram.DiagramModel2;
import app.diagram.file.SyncPlugin;
import app.view.SdeApplication;

class OpenProjectTask implements Runnable {
    private String      selectedName;
    private String[]    childIds;
    private DiagramModel[] selectedItems;
    private boolean     scheduled;
    final TeamworkProjectController controller;

    public OpenProjectTask(TeamworkProjectController controller, String selectedName, String[] childIds, DiagramModel[] selectedItems)
    {
        this.controller = controller;
        scheduled = false;
        this.selectedName = selectedName;
        this.childIds = childIds;
        this.selectedItems = selectedItems;
    }

    public void run() {
        try {
            if( SwingUtilities.isEventDispatchThread() ) {
                DiagramModel2 model = SdeApplication.getInstance().getUmlController().getProjectManager().getCurrentProject().getDiagramModel();
                Diagram2 selectedDiagram = null;
                DiagramModel selectedModel = null;
                for( String childId : childIds ) {
                    Diagram2 d = model.findDiagram( childId );
                    if( d != null && !model.isOpened( d ) ) {
                        // For example, with childIds a and b and selectedName b, diagram a is
                        // opened during the loop while b is held back and opened at the very end.
                        if( childId.equals( selectedName ) )
                            selectedDiagram = d;
                        else
                            model.openDiagram( d );
                    } else {
                        // A diagram that is missing or already open is handed to the file registry
                        // to reopen instead; any failure there is ignored so the remaining ids
                        // still get processed.
                        try {
                            SyncPlugin.getInstance().getFileRegistry().reopenDiagram( childId );
                        } catch( Exception e ) {
                        }
                    }
                }
                for( DiagramModel item : selectedItems ) {
                    // If several models carry the selected name, each earlier match is opened when
                    // a later one appears, so only the last is kept for the final open.
                    if( item.getName().equals( selectedName ) ) {
                        if( selectedModel != null )
                            controller.getProject().openModel( selectedModel );
                        selectedModel = item;
                    } else
                        controller.getProject().openModel( item );
                }
                // A selected diagram takes precedence over a selected model, so it is opened
                // after the model.
                if( selectedModel != null )
                    controller.getProject().openModel( selectedModel );
                if( selectedDiagram != null )
                    model.openDiagram( selectedDiagram );

            } else if( !scheduled ) {
                scheduled = true;
                SwingUtilities.invokeLater( this );
            }
        } catch( Exception e ) {
            Logger.error( e );
        }
    }
}
