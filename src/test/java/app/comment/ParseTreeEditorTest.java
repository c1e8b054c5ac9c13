package app.comment;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.ast.FormalParameterNode;
import app.ast2.CompilationUnitNode;
import app.ast2.SimpleNode;
import app.codesync4.FileSystemSource;
import app.model11.ImportResolver;
import syntax.BeanRepository;

public class ParseTreeEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aVarargsParameterIsReadWithItsNameAndType() throws Exception {
        CompilationUnitNode root = DocumentLoaderTest.read("class A {\n    void log(int level, String... lines) { }\n}\n");
        SimpleNode body = ((SimpleNode) root.getChild(root.getChildCount() - 1)).getNthChildOfType(5, 0).lastChildOfType(14);
        SimpleNode parameters = ((SimpleNode) body.getChild(0)).getNthChildOfType(21, 0).getNthChildOfType(22, 0).getNthChildOfType(23, 0);
        FormalParameterNode lines = (FormalParameterNode) parameters.getChild(1);

        ParseTreeEditor editor = new ParseTreeEditor();
        assertEquals("lines", editor.getText(lines));
        BeanRepository beans = new BeanRepository(new FileSystemSource(new String[] {folder.getRoot().getPath()}, new String[] {".java"}));
        assertEquals("String...", editor.resolveType(lines, beans, new ImportResolver(root)).getName());
    }
}
