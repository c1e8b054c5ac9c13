package app.statemachine;

import static app.statemachine.JavaStateMachineGeneratorTest.element;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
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
 * Merges a door's state machine into its existing C++ header: the triggered method "open" is
 * rewritten to delegate to the state machine and the missing method "close" is added to the class.
 */
public class CppGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ModelElement3 operation(String name, ModelElement3 owner) {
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

    @Test
    public void addsAMissingMethodInsideTheClassAfterARewriteThatShortensTheHeader() throws Exception {
        Map<String, Object> doorAnswers = new HashMap<String, Object>();
        doorAnswers.put("getName", "Door");
        doorAnswers.put("childIterator", Collections.emptyIterator());
        ModelElement3 door = element(ModelElement3.class, doorAnswers, app.model.ModelParent.class);
        ModelElement3 open = operation("open", door);
        doorAnswers.put("childIterator:Operation", Arrays.asList(open, operation("close", door)).iterator());

        ModelElementList triggers = new ModelElementList();
        triggers.addMetaModelElement(element(ModelElement3.class,
            Map.of("getModelType", "CallTrigger", "getModelPropertyAsMetaModelElement:operation", open)));
        ModelElement3 transition = element(ModelElement3.class, Map.of("getModelType", "Transition2",
            "getModelPropertyAsMetaModelElementCollection:triggers", triggers));
        DiagramNode closed = element(DiagramNode.class, Map.of("getType", "State2"));
        Connector opening = element(Connector.class, Map.of("getModelElement", transition, "getSource", closed));
        Diagram2 diagram = element(Diagram2.class, Map.of("getConnectors", new Connector[] { opening }));

        GenerateCodeSettings settings = GenerateCodeSettings.load(null);
        settings.setTargetClass(door);
        settings.setStateDiagram(diagram);
        settings.setOutputPath(folder.getRoot().getPath());
        settings.setRegenerateTransitionMethods(true);
        String nl = System.getProperty("line.separator");
        File header = new File(folder.getRoot(), "Door.h");
        Files.write(header.toPath(), String.join(nl, "#include \"Door_sm.h\"", "", "class Door", "{", "private:",
            "    DoorContext _fsm;", "", "public:", "    Door() : _fsm(*this) {", "    }",
            "    DoorContext& getContext() {", "        return _fsm;", "    }", "    void open() {",
            "        angle = 90;", "        swing();", "        log();", "    }", "};", "").getBytes("UTF-8"));

        new CppGenerator(settings).generate(null);

        String text = new String(Files.readAllBytes(header.toPath()), "UTF-8");
        assertTrue(text, text.contains("_fsm.open();"));
        assertTrue(text, text.contains("void close() {"));
        assertTrue(text, text.trim().endsWith("};"));
        assertEquals(text, 1, text.split("};", -1).length - 1);
    }
}
