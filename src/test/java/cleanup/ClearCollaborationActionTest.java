package cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.containers.ElementContainer;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelManager;
import app.model4.ModelObject;
import app.project.Project2;
import app.shapes.CollaborationLinkConnector;
import converters.DiagramConverter;
import converters.MessageConverter;
import creation.CreateCollaborationDiagramAction;

public class ClearCollaborationActionTest {

    /** A message shape on a collaboration link. */
    static class Message extends MemoryShape implements ElementContainer {
        Message(String id, MemoryDiagram diagram) {
            super("CollaborationMessage", id, diagram);
        }
    }

    /**
     * Clearing one of the two messages of a link detaches both and empties the link, and the
     * message converter goes back to the diagram converter.
     */
    @Test
    public void clearingAMessageDetachesTheLinksMessages() {
        MemoryDiagram diagram = new MemoryDiagram("CollaborationDiagram");
        CollaborationLinkConnector link = new CollaborationLinkConnector("link", diagram);
        Message forward = new Message("forward", diagram);
        Message back = new Message("back", diagram);
        link.attachContainer(forward);
        link.attachContainer(back);
        final DiagramConverter converter = new DiagramConverter();
        ModelElement2 conversion = new ModelElement2(converter) {
            public String getType() {
                return converter.getType();
            }

            public ModelObject createObject() {
                return new DiagramConverter();
            }

            public ModelElementAction[] getActions() {
                return null;
            }
        };
        conversion.setManager(new ModelManager(new Project2()));
        ClearCollaborationAction clear = new ClearCollaborationAction();
        clear.setContext(conversion);
        clear.setWrapped(new CreateCollaborationDiagramAction());
        clear.setContainer(forward);
        MessageConverter messages = new MessageConverter();
        clear.setConverter(messages);

        clear.render();

        assertNull(forward.getConnectorTarget());
        assertNull(back.getConnectorTarget());
        assertEquals(0, link.getCount());
        assertSame(messages, converter.getChild(0));
        assertNull(clear.getContainer());
    }
}
