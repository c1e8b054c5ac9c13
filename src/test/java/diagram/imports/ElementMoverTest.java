package diagram.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.document.CodeSettings;
import app.parser.ScriptNode;
import app.project.DocumentOpenHandler;
import app.talmeza.GenerateItem;
import app.talmeza.GenerateItemList;
import app.talmeza.LocalSourceFile;
import app.talmeza.TalmeZaSetBase;
import diagram.resource.TextResource;
import model.node.TypeNode;
import parse.tokens.SourceParser;
import source.model.SourceFile;

public class ElementMoverTest {

    /** The second type of a file moves to a file of its own, which keeps the package and imports. */
    @Test
    public void movesATypeIntoANewFile() {
        TalmeZaSetBase project = new TalmeZaSetBase(null, "Java", null, null) {
            public String getTalmeZaName() {
                return "Java";
            }

            public void saveGeneratedCode(DocumentOpenHandler handler) {
            }

            public TextResource[] generateResources(CodeSettings settings) {
                return new TextResource[0];
            }
        };
        ScriptNode root = SourceParser.parseCompilationUnit("package p;\nimport a.C;\n\nclass A {}\n\nclass B { int x; }\n");
        SourceFile file = new SourceFile(project);
        file.setScript(root);
        TypeNode moved = new TypeNode() {
            public String getLabel() {
                return "B";
            }
        };
        moved.setCodeItem(root.getChild(3));
        file.addType(moved);
        GenerateItem item = new GenerateItemList().addFileItem(new LocalSourceFile("A.java"));
        item.setGenerateOwner(moved);
        project.getGenerateItems().add(item);

        SyncOptions options = new SyncOptions();
        options.setVisible(true);

        assertTrue(new ElementMover(project).moveReferences(moved, options));

        assertEquals("package p;\nimport a.C;\n\nclass A {}", file.getContent());
        assertEquals("package p;\nimport a.C;\n\nclass B { int x; }", moved.getTypeItemOrNull().getContent());
    }
}
