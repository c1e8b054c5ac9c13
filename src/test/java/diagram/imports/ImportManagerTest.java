package diagram.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.parser.ScriptNode;
import app.tree5.TreeNodes;
import parse.tokens.SourceParser;
import source.model.SourceFile;

public class ImportManagerTest {

    /** Imports are added in front of the first type, once, and removed again, in the parsed tree's own text. */
    @Test
    public void addsAndRemovesImportsInTheSource() {
        ScriptNode root = SourceParser.parseCompilationUnit("package p;\nimport a.b.C;\nimport d.*;\n\nclass D {}\n");
        SourceFile file = new SourceFile(null);
        file.setScript(root);
        ImportManager imports = new ImportManager(file);
        assertTrue(imports.hasImport("a.b.C"));
        assertTrue(imports.hasStaticImport("d"));

        assertTrue(imports.addImport("x.y.Z", false));
        assertFalse(imports.addImport("x.y.Z", false));
        assertTrue(imports.addImport("q", true));
        assertTrue(imports.removeImport("a.b.C", false));

        String text = TreeNodes.getText(root);
        assertEquals("package p;\nimport d.*;\nimport x.y.Z;\n\nimport q.*;\n\n\nclass D {}\n", text);
    }
}
