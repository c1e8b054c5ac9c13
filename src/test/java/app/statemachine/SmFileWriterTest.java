package app.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bot.GenerateCodeSettings;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.PackageElement2;
import app.model.StereotypeProperty;
import app.model.ValueSpecification;
import app.view.DiagramNode;

/**
 * Writes the SM file of a door's state machine: a closed door opens on "open" when its guard
 * holds, and the guard is the text of the transition's constraint.
 */
public class SmFileWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An element of the given interface whose answers are in the map, by method name, or by
     * method name and first argument ("name:arg"); default methods run as written.
     */
    private static <T> T element(Class<T> type, Map<String, Object> answers) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (method.getName()) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                String key = method.getName() + (args != null && args.length > 0 ? ":" + args[0] : "");
                return answers.containsKey(key) ? answers.get(key) : answers.get(method.getName());
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }

    private static Map<String, Object> named(String name) {
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getName", name);
        answers.put("getModelPropertyByName:stereotypes", new StereotypeProperty(null, "stereotypes"));
        answers.put("getModelPropertyAsInt", 0);
        return answers;
    }

    @Test
    public void writesStatesTransitionsAndGuards() throws Exception {
        ModelElement3 door = element(ModelElement3.class, named("Door"));
        DiagramNode open = element(DiagramNode.class, Map.of("getNodeType", "State2",
            "getModelElement", element(ModelElement3.class, named("Open")),
            "getOutgoingConnectors", new Connector[0]));

        ValueSpecification unlocked = element(ValueSpecification.class, Map.of("getBody", "unlocked"));
        PackageElement2 guard = element(PackageElement2.class,
            Map.of("getModelPropertyAsCompositeMetaModelElement:specification", unlocked));
        ModelElement3 operation = element(ModelElement3.class,
            Map.of("getName", "open", "childIterator", Collections.emptyIterator()));
        ModelElementList triggers = new ModelElementList();
        triggers.addMetaModelElement(element(ModelElement3.class,
            Map.of("getModelType", "CallTrigger", "getModelPropertyAsMetaModelElement:operation", operation)));
        Map<String, Object> transition = named("t1");
        transition.put("getModelPropertyAsMetaModelElementCollection:triggers", triggers);
        transition.put("getModelPropertyAsMetaModelElement:guard", guard);
        Connector opening = element(Connector.class,
            Map.of("getModelElement", element(ModelElement3.class, transition), "getTarget", open));

        DiagramNode closed = element(DiagramNode.class, Map.of("getNodeType", "State2",
            "getModelElement", element(ModelElement3.class, named("Closed")),
            "getOutgoingConnectors", new Connector[] { opening }));
        DiagramNode initial = element(DiagramNode.class, Map.of("getNodeType", "InitialPseudoState",
            "getOutgoingConnectors", new Connector[] { element(Connector.class, Map.of("getTarget", closed)) }));
        Diagram2 diagram = element(Diagram2.class, Map.of(
            "getElementsByType:InitialPseudoState", new DiagramElement[] { initial },
            "getNodes", new DiagramNode[] { initial, closed, open }));

        GenerateCodeSettings settings = GenerateCodeSettings.load(null);
        settings.setLanguage(GenerateCodeSettings.LANGUAGE_JAVA);
        settings.setTargetClass(door);
        settings.setStateDiagram(diagram);
        settings.setOutputPath(folder.getRoot().getPath());

        File file = SmFileWriter.writeSmFile(settings);

        assertEquals(new File(folder.getRoot(), "Door.sm"), file);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("\r\n", "\n");
        assertTrue(text, text.startsWith("%start DoorFSM::Closed\n%class Door\n\n%map DoorFSM\n%%\n"));
        assertTrue(text, text.contains("Closed\n{\n\topen[unlocked]\tOpen\t{}\n}\n"));
        assertTrue(text, text.contains("Open\n{\n}\n"));
        assertTrue(text, text.endsWith("%%\n"));
    }
}
