package app.reverse2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.code.CodeTool;
import app.diagram.api.ConnectorListener;
import app.model.ModelElement3;
import app.project.Project2;
import app.talmeza.GenerateItem;
import codegen.engine.TalmeZa;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import v.callback.ViewHandler;

public class JavaReverseEngineTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A Java source of the code settings' source path becomes a model class with its members. */
    @Test
    public void reversesSourcePathIntoModelClasses() throws Exception {
        Project2 project = new Project2();
        project.saveAs(tmp.newFile("p.vpp"));
        TalmeZa engine = new TalmeZa(project);
        project.getOptions().add(engine);
        engine.setContext(new ConnectorListener() {
            public void onRemove(GenerateItem item) {}
            public void onRemoveFlagged(GenerateItem item, boolean fromClosed) {}
            public void onExport(NodeHolder context, ElementNode originalElement, boolean appended) {}
            public void onExportDefault(NodeHolder context, ElementNode originalElement) {}
            public boolean isEnabled() { return true; }
            public int getPriority() { return 0; }
        });
        File src = tmp.newFolder("src");
        new File(src, "geo").mkdir();
        Files.write(new File(src, "geo/Point.java").toPath(),
                "package geo;\npublic class Point {\n private int x;\n public void move(int dx, String why) {}\n}\n".getBytes());
        engine.getGenerator(TalmeZa.JAVA_LANGUAGE).getSourcePaths().addNodeByPath(src.getPath());

        JavaCodeGenerator generator = new JavaCodeGenerator(project, new CodeTool(project));
        JavaReverseEngineTask task = new JavaReverseEngineTask(generator);
        boolean[] active = { true };
        task.setup(new ViewHandler() {
            public void start() { active[0] = true; }
            public void stop() { active[0] = false; }
            public boolean isActive() { return active[0]; }
        }, engine.getCodeReverseOptions(TalmeZa.JAVA_LANGUAGE));
        task.run();

        ModelElement3 point = project.findClass("Point");
        assertNotNull(point);
        assertEquals("geo", point.getParent().getName());
        assertEquals("int", point.getChildByName("Attribute", "x").getModelPropertyAsString("type"));
        ModelElement3 move = point.getChildByName("Operation", "move");
        assertEquals("String", move.getChildByName("Parameter", "why").getModelPropertyAsString("type"));
        assertEquals(task.getMaximum(), task.getProgress());
        assertEquals(true, active[0]);
    }
}
