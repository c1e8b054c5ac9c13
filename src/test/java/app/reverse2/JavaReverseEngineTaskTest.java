package app.reverse2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.code.CodeTool;
import app.diagram.api.ConnectorListener;
import app.feature.ReversibleClassList;
import app.model.ModelElement3;
import app.project.Project2;
import app.talmeza.GenerateItem;
import codegen.engine.CodeReverseOptions;
import codegen.engine.TalmeZa;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import v.callback.ViewHandler;

public class JavaReverseEngineTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Project2 project;
    private CodeReverseOptions options;
    private JavaCodeGenerator generator;
    private File source;
    private final boolean[] active = { true };
    private final ViewHandler handler = new ViewHandler() {
        public void start() { active[0] = true; }
        public void stop() { active[0] = false; }
        public boolean isActive() { return active[0]; }
    };

    /** A project whose Java code settings read one source folder holding geo/Point.java. */
    @Before
    public void setUp() throws Exception {
        project = new Project2();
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
        source = new File(src, "geo/Point.java");
        write("private int x;\n public void move(int dx, String why) {}");
        engine.getGenerator(TalmeZa.JAVA_LANGUAGE).getSourcePaths().addNodeByPath(src.getPath());
        options = engine.getCodeReverseOptions(TalmeZa.JAVA_LANGUAGE);
        generator = new JavaCodeGenerator(project, new CodeTool(project));
    }

    private void write(String body) throws Exception {
        Files.write(source.toPath(), ("package geo;\npublic class Point {\n " + body + "\n}\n").getBytes());
    }

    /** The engine's reverse of its source paths makes each class, in its package, with its members. */
    @Test
    public void reversesSourcePathIntoModelClasses() {
        ReversibleClassList task = generator.generateReport(handler, options);
        task.run();

        ModelElement3 point = project.findClass("Point");
        assertNotNull(point);
        assertEquals("geo", point.getParent().getName());
        assertEquals("int", point.getChildByName("Attribute", "x").getModelPropertyAsString("type"));
        ModelElement3 move = point.getChildByName("Operation", "move");
        assertEquals("String", move.getChildByName("Parameter", "why").getModelPropertyAsString("type"));
        assertEquals(task.getMaximum(), task.getProgress());
        assertTrue(active[0]);
    }

    /** Reversing chosen model classes again reads what their sources hold now. */
    @Test
    public void reversesChosenClassesAgain() throws Exception {
        generator.generateReport(handler, options).run();
        ModelElement3 point = project.findClass("Point");
        write("private int x;\n protected double y;");

        generator.generateReport(new ModelElement3[] { point }, handler, options).execute();

        assertEquals("double", point.getChildByName("Attribute", "y").getModelPropertyAsString("type"));
        assertEquals("protected", point.getChildByName("Attribute", "y").getModelPropertyAsString("visibility"));
    }
}
