/*
 * Background thread that looks up the diagram whose id is the notification id in the current
 * project, builds its documentation text, and hands that text to the panel on the event dispatch
 * thread.
 */
package app.notification;

import javax.swing.SwingUtilities;

import app.diagram.DiagramElement;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.docs.DocumentationUtils;

class ThumbnailLoader2 extends Thread
{
    final DocumentationPanel owner;
    final String notificationId;

    ThumbnailLoader2( DocumentationPanel owner, String notificationId )
    {
        super();
        this.owner = owner;
        this.notificationId = notificationId;
    }

    @Override
    public void run()
    {
        Diagram2 d = owner.owner.getContext().getContext().getProject().getDiagrams().findDiagram( notificationId );

        // Without a matching diagram no update is posted; the panel is instead set as its own
        // detail listener.
        if( d != null )
        {
            String thumbnailFileName = null;

            // Container graphics take their text from their model element; if that element is
            // null, the panel is still updated, with null text.
            if( d instanceof ContainerGraphic )
            {
                DiagramElement diagramElement = ContainerGraphic.getModelElement( d );

                if( diagramElement != null )
                    thumbnailFileName = DocumentationUtils.getElementText( diagramElement);
            }
            else
                thumbnailFileName = DocumentationUtils.getDiagramText( d, true );

            // Update the panel on the event dispatch thread.
            SwingUtilities.invokeLater( new ThumbnailUpdater(this, thumbnailFileName) );
        }
        else
            owner.setDetailListener((DetailListener)owner);
    }
}
