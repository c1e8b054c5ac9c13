package app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.changes.ChangeKind;
import app.diff.ChangeState;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ConnectorItem;
import app.model.ModelItem;
import app.model.ModelReference;
import app.session.Session;

public class ModelCopierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ChangeState state(String name, Object oldValue, Object newValue) {
        return new ChangeState(ChangeKind.MODIFIED, name, oldValue, newValue);
    }

    /** Restoring a copied element rewrites the links into a renamed referenced project. */
    @Test
    public void rewritesLinksToRenamedModels() {
        DetailItem item = new DetailItem("uc1");
        item.addAttribute(state("documentation", null, "see \u0002element:Old#e7\u0002 now"));
        item.addAttribute(state("note", null, "Old#e8"));
        item.addAttribute(state("target", null, new ModelReference("Old#e9")));
        item.addAttribute(state("other", null, new ModelReference("Kept#e1")));
        Map<String, String> mapping = new HashMap<String, String>();
        mapping.put("Old", "New");

        new LinkRewriter().rewriteAll(new ModelItem[] {item}, mapping);

        ChangeState[] states = item.getStates();
        assertEquals("see \u0002element:New#e7\u0002 now", states[0].getValue());
        assertEquals("New#e8", states[1].getValue());
        assertEquals("New#e9", ((ModelReference) states[2].getValue()).getRef());
        assertEquals("Kept#e1", ((ModelReference) states[3].getValue()).getRef());
    }

    /** A model name is matched as plain text, so a dot in it matches only a dot. */
    @Test
    public void rewritesOnlyTheLinksOfTheNamedModel() {
        DetailItem item = new DetailItem("uc1");
        item.addAttribute(state("note", null, "Shop.v1#e8"));
        item.addAttribute(state("other", null, "Shop-v1#e9"));
        Map<String, String> mapping = new HashMap<String, String>();
        mapping.put("Shop.v1", "Shop.v2");

        new LinkRewriter().rewriteAll(new ModelItem[] {item}, mapping);

        ChangeState[] states = item.getStates();
        assertEquals("Shop.v2#e8", states[0].getValue());
        assertEquals("Shop-v1#e9", states[1].getValue());
    }

    /** A comparison leaves out comments, blank documentation, commit stamps of use cases and comment groups. */
    @Test
    public void cleanPropertiesDropsWhatComparingIgnores() {
        DetailItem item = new DetailItem("uc1");
        item.setType("UseCase");
        item.addAttribute(state("_comments", "a", "b"));
        item.addAttribute(state("documentation", "", "  "));
        item.addAttribute(state("useCaseDescriptionDiagramId", "d1", "d2"));
        item.addAttribute(state("name", "Pay", "Pay bill"));
        item.addAttribute(state("iconPath", null, ""));
        DetailGroup comments = new DetailGroup("comments", true);
        comments.addChild(new DetailItem("c1"));
        item.addGroup(comments);
        DetailGroup steps = new DetailGroup("steps", true);
        DetailItem step = new DetailItem("s1");
        step.addAttribute(state("FromSimpleRelationships", null, "x"));
        step.addAttribute(state("documentation", "old", ""));
        steps.addChild(step);
        item.addGroup(steps);

        new ModelCopier().cleanProperties(item);

        ChangeState[] states = item.getAttributes();
        assertEquals(2, states.length);
        assertEquals("name", states[0].getName());
        assertEquals("iconPath", states[1].getName());
        assertEquals(1, item.getGroups().length);
        assertEquals("steps", item.getGroups()[0].getName());
        assertEquals(1, step.getAttributes().length);
        assertEquals("documentation", step.getAttributes()[0].getName());
    }

    @Test
    public void ignoredPropertiesOfGeneralizations() {
        ConnectorItem generalization = new ConnectorItem("g1", "Generalization");
        generalization.setType("Generalization");
        ConnectorItem association = new ConnectorItem("a1", "Association");
        association.setType("Association");
        assertTrue(ModelCopier.isIgnoredProperty("requestResetCaption", association));
        assertTrue(ModelCopier.isIgnoredProperty("ContainedDiagramElements", generalization));
        assertFalse(ModelCopier.isIgnoredProperty("ContainedDiagramElements", association));
        assertFalse(ModelCopier.isIgnoredProperty("name", generalization));
    }

    private File store(String name, String... rows) throws Exception {
        File file = folder.newFile(name);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
                Statement s = c.createStatement()) {
            s.execute("create table DIAGRAM (ID text, NAME text, DIAGRAM_TYPE text, DEFINITION text)");
            s.execute("create table DIAGRAM_ELEMENT (ID text, DIAGRAM_ID text, SHAPE_TYPE text, DEFINITION text)");
            for (String row : rows) {
                s.execute(row);
            }
        }
        return file;
    }

    /** Restoring an element whose diagram the project lost brings the diagram back too. */
    @Test
    public void collectingAnElementBringsItsMissingDiagram() throws Exception {
        Class.forName("org.sqlite.JDBC");
        Session source = Session.open(store("revision.vpp",
                "insert into DIAGRAM values ('d1', 'Main', 'ClassDiagram', null)",
                "insert into DIAGRAM_ELEMENT values ('s1', 'd1', 'Class', null)"), true, false);
        Session target = Session.open(store("project.vpp"), true, false);
        try {
            DependencyCollector collector = new DependencyCollector(target, source);
            collector.collectElement("s1", null, null);
            assertEquals(2, collector.toItems().length);
        } finally {
            source.close();
            target.close();
        }
    }
}
