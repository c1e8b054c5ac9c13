package copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.Connector;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.project.Project2;
import app.view.DiagramNode;

/** A sequence message copied onto its collaboration message takes the source's stereotypes in place of its own. */
public class MessageCopierTest {

    private static <T> T shape(Class<T> type, ModelElement3 element, String elementType) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> "menuOpen".equals(method.getName()) ? element
                        : "getElementType".equals(method.getName()) ? elementType : null));
    }

    private static StereotypeProperty stereotypes(ModelElement3 element) {
        return (StereotypeProperty) element.getModelPropertyByName("stereotypes");
    }

    @Test
    public void theTargetKeepsOnlyTheSourceStereotypesAndTakesItsName() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 sequenceMessage = repository.createElement("Message", "login");
        ModelElement3 collaborationMessage = repository.createElement("Message", "old name");
        stereotypes(sequenceMessage).addStereotype("secure", repository);
        stereotypes(collaborationMessage).addStereotype("legacy", repository);

        MessageCopier copier = new MessageCopier();
        copier.setSource(shape(Connector.class, sequenceMessage, "SequenceMessage"));
        copier.setTarget(shape(DiagramNode.class, collaborationMessage, "CollaborationMessage"));
        copier.execute();

        assertEquals("login", collaborationMessage.getName());
        assertTrue(stereotypes(collaborationMessage).hasStereotype("secure"));
        assertFalse(stereotypes(collaborationMessage).hasStereotype("legacy"));
    }
}
