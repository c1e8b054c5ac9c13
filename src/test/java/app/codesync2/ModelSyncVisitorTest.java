package app.codesync2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.project.Project2;
import app.scripting.Languages;
import app.scripting.ScriptManager;
import codegen.engine.TalmeZa;

public class ModelSyncVisitorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A member taken out of the source leaves the model at the next reverse; the others stay. */
    @Test
    public void reverseAgainDropsMembersRemovedFromSource() throws Exception {
        Project2 project = new Project2();
        project.saveAs(tmp.newFile("p.vpp"));
        File src = tmp.newFolder("src");
        new File(src, "zoo").mkdir();
        File cat = new File(src, "zoo/Cat.java");
        Files.write(cat.toPath(), "package zoo;\npublic class Cat {\n int lives;\n String name;\n void purr(int times) {}\n void sleep() {}\n}\n".getBytes());
        ScriptManager manager = new ScriptManager(project);
        manager.getCodeGenOption().getGenerator(TalmeZa.JAVA_LANGUAGE).getSourcePaths().addNodeByPath(src.getPath());
        manager.buildReport(Languages.JAVA_LANGUAGE).run();
        Files.write(cat.toPath(), "package zoo;\npublic class Cat {\n int lives;\n void purr(int times) {}\n}\n".getBytes());
        manager.buildReport(Languages.JAVA_LANGUAGE).run();

        ModelElement3 element = project.findClass("Cat");
        assertNotNull(element.getChildByName("Attribute", "lives"));
        assertNotNull(element.getChildByName("Operation", "purr"));
        assertNull(element.getChildByName("Attribute", "name"));
        assertNull(element.getChildByName("Operation", "sleep"));
    }
}
