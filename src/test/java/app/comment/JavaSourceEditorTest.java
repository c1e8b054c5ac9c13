package app.comment;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.codesync4.FileSystemSource;
import app.imports2.ImportManager;
import app.imports2.TreeWriter;
import app.model11.ImportResolver;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import codegen.style.Indenter;
import syntax.BeanRepository;

public class JavaSourceEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void typeParametersAndImplementedInterfacesAreReadAndRewritten() throws Exception {
        CompilationUnitNode root = DocumentLoaderTest.read(
                "package p;\n\nclass Shop<T extends Comparable<T>> implements Runnable, Cloneable {\n}\n");
        ClassTree shop = (ClassTree) root.getChild(root.getChildCount() - 1);
        BeanRepository beans = new BeanRepository(new FileSystemSource(new String[] {folder.getRoot().getPath()}, new String[] {".java"}));
        ImportResolver imports = new ImportResolver(root);
        JavaSourceEditor editor = new JavaSourceEditor();

        NameSet parameters = editor.getTypeParamsOf(shop, beans, imports);
        assertEquals(1, parameters.size());
        assertEquals("T", parameters.get(0).getName());
        assertEquals("Comparable", parameters.get(0).getArg(0).getShortName());

        MemberList interfaces = editor.getImplementsOf(shop, beans, imports);
        assertEquals(2, interfaces.size());
        assertEquals("Cloneable", interfaces.toArray()[1].getShortName());

        // the list written in the source, then the list to write
        MemberList kept = new MemberList();
        kept.add(interfaces.toArray()[0]);
        editor.setImplementsOf(ClassKind.CLASS, shop, interfaces, kept, new ImportManager(Indenter.getInstance()));
        assertEquals("package p;\n\nclass Shop<T extends Comparable<T>> implements Runnable {\n}\n", TreeWriter.render(root));
    }
}
