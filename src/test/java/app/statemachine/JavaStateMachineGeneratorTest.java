package app.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.view.DiagramNode;

/**
 * Merges a door's state machine into its existing Java source: the parsed class gets the context
 * field, the constructor and getContext, and the triggered method "open" is rewritten in place to
 * delegate to the state machine, while the rest of the file stays as it was.
 */
public class JavaStateMachineGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An element of the interface answering from the map, by "name:firstArg" or by name. */
    static <T> T element(Class<T> type, Map<String, Object> answers, Class<?>... more) {
        InvocationHandler handler = (proxy, method, args) -> {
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
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), java.util.stream.Stream.concat(java.util.stream.Stream.of(type),
            java.util.Arrays.stream(more)).toArray(Class<?>[]::new), handler));
    }

    /** A public void instance operation of the owner, its name also its id. */
    static ModelElement3 operation(String name, ModelElement3 owner) {
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getName", name);
        answers.put("getId", name);
        answers.put("getParent", owner);
        answers.put("childrenCount", 0);
        answers.put("getModelPropertyAsStringSelection:visibility", "public");
        answers.put("getModelPropertyAsStringSelection:scope", "instance");
        answers.put("getModelPropertyAsString:returnType", "void");
        return element(ModelElement3.class, answers);
    }

    /** A state diagram whose one transition, out of a state, is triggered by a call of the operation. */
    static Diagram2 diagramTriggering(ModelElement3 operation) {
        ModelElementList triggers = new ModelElementList();
        triggers.addMetaModelElement(element(ModelElement3.class,
            Map.of("getModelType", "CallTrigger", "getModelPropertyAsMetaModelElement:operation", operation)));
        ModelElement3 transition = element(ModelElement3.class, Map.of("getModelType", "Transition2",
            "getModelPropertyAsMetaModelElementCollection:triggers", triggers));
        DiagramNode closed = element(DiagramNode.class, Map.of("getType", "State2"));
        Connector opening = element(Connector.class, Map.of("getModelElement", transition, "getSource", closed));
        return element(Diagram2.class, Map.of("getConnectors", new Connector[] { opening }));
    }

    @Test
    public void mergesIntoExistingClassAndRewritesTriggeredMethod() throws Exception {
        mergesIntoExistingClass("    public void open() {");
    }

    @Test
    public void rewritesATriggeredMethodThatStartsAfterOtherCodeOnItsLine() throws Exception {
        String nl = System.getProperty("line.separator");
        String text = mergesIntoExistingClass("    private int swings; public void open() {");
        assertTrue(text, text.contains("private int swings;"));
        assertTrue(text, text.contains(nl + "    public void open() {" + nl + "        _fsm.open();" + nl + "    }" + nl + nl
            + "    public boolean isOpen() {"));
    }

    @Test
    public void writesANewClassIntoItsPackageFolderThatDoesNotExistYet() throws Exception {
        ModelElement3 root = element(ModelElement3.class, Map.of("getName", "Model"), app.model.ModelParent.class);
        ModelElement3 shop = element(ModelElement3.class, Map.of("getName", "shop", "getParent", root),
            app.model.ModelParent.class);
        ModelElement3 door = element(ModelElement3.class, Map.of("getName", "Door", "getParent", shop,
            "childIterator", Collections.emptyIterator()), app.model.ModelParent.class);
        GenerateCodeSettings settings = GenerateCodeSettings.load(null);
        settings.setTargetClass(door);
        settings.setStateDiagram(element(Diagram2.class, Map.of("getConnectors", new Connector[0])));
        settings.setOutputPath(folder.getRoot().getPath());

        new JavaStateMachineGenerator(settings).generate(null);

        File source = new File(folder.getRoot(), "shop" + File.separator + "Door.java");
        assertTrue(source.getPath(), source.isFile());
        String text = new String(Files.readAllBytes(source.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("package shop;"));
    }

    private String mergesIntoExistingClass(String openLine) throws Exception {
        Map<String, Object> doorAnswers = new HashMap<String, Object>();
        doorAnswers.put("getName", "Door");
        doorAnswers.put("childIterator", Collections.emptyIterator());
        ModelElement3 door = element(ModelElement3.class, doorAnswers, app.model.ModelParent.class);
        ModelElement3 open = operation("open", door);
        doorAnswers.put("childIterator:Operation", Collections.singletonList(open).iterator());

        GenerateCodeSettings settings = GenerateCodeSettings.load(null);
        settings.setTargetClass(door);
        settings.setStateDiagram(diagramTriggering(open));
        settings.setOutputPath(folder.getRoot().getPath());
        settings.setRegenerateTransitionMethods(true);
        String nl = System.getProperty("line.separator");
        File source = new File(folder.getRoot(), "Door.java");
        Files.write(source.toPath(), String.join(nl, "public class Door {", "    private int angle;", "",
            "    /** Swings the door. */", openLine, "        angle = 90;", "    }", "",
            "    public boolean isOpen() {", "        return angle > 0;", "    }", "}", "")
            .getBytes("UTF-8"));

        new JavaStateMachineGenerator(settings).generate(null);

        String text = new String(Files.readAllBytes(source.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("public class Door {" + nl));
        assertTrue(text, text.contains("_fsm.open();"));
        assertFalse(text, text.contains("angle = 90;"));
        assertTrue(text, text.contains("private int angle;"));
        assertTrue(text, text.contains("        return angle > 0;" + nl + "    }"));
        assertTrue(text, text.contains("/** Swings the door. */"));
        assertTrue(text, text.contains("getContext()"));
        assertEquals(text, 1, text.split("public Door\\(\\)", -1).length - 1);
        assertTrue(text, text.trim().endsWith("}"));
        return text;
    }
}
