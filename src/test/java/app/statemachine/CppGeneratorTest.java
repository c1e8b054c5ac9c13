package app.statemachine;

import static app.statemachine.JavaStateMachineGeneratorTest.diagramTriggering;
import static app.statemachine.JavaStateMachineGeneratorTest.element;
import static app.statemachine.JavaStateMachineGeneratorTest.operation;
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
import app.model.ModelElement3;

/**
 * Merges a door's state machine into its existing C++ header: the triggered method "open" is
 * rewritten to delegate to the state machine and the missing method "close" is added to the class.
 */
public class CppGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void addsAMissingMethodInsideTheClassAfterARewriteThatShortensTheHeader() throws Exception {
        Map<String, Object> doorAnswers = new HashMap<String, Object>();
        doorAnswers.put("getName", "Door");
        doorAnswers.put("childIterator", Collections.emptyIterator());
        ModelElement3 door = element(ModelElement3.class, doorAnswers, app.model.ModelParent.class);
        ModelElement3 open = operation("open", door);
        doorAnswers.put("childIterator:Operation", Arrays.asList(open, operation("close", door)).iterator());

        GenerateCodeSettings settings = GenerateCodeSettings.load(null);
        settings.setTargetClass(door);
        settings.setStateDiagram(diagramTriggering(open));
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
