package app.comment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.ast.ParseException;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.CompilationUnitNode;
import app.ast2.SimpleNode;
import app.imports2.TreeWriter;
import app.model11.ImportResolver;
import app.model11.NamedRef;

public class DocumentLoaderTest {

    static final String SHOP = "package p.shop;\n\nimport java.util.*;\nimport java.io.File;\n\n"
            + "/** A shop. */\npublic class Shop<T extends Comparable<T>> extends Base implements Runnable, Cloneable {\n"
            + "    @SuppressWarnings({\"a\", \"b\"}) @Deprecated\n    private int count = 1, max;\n"
            + "    java.util.Map<String, List<? extends Number>> map;\n"
            + "    Shop(int count) { this.count = count; }\n"
            + "    @Override\n    public void run() throws IllegalStateException { count++; } // runs\n"
            + "    static class Item { String name; }\n"
            + "    enum Kind { A, B; int n; }\n"
            + "}\n// end\n";

    static CompilationUnitNode read(String source) throws ParseException {
        return DocumentLoader.getInstance().readDocument(new ByteArrayInputStream(source.getBytes()));
    }

    @Test
    public void sourceIsParsedIntoDeclarationsAndWrittenBackUnchanged() throws Exception {
        CompilationUnitNode root = read(SHOP);
        assertEquals(SHOP, TreeWriter.render(root));

        SimpleNode type = (SimpleNode) root.getChild(root.getChildCount() - 1);
        assertEquals(4, type.getId());
        SimpleNode declaration = type.getNthChildOfType(5, 0);
        assertEquals("Shop", declaration.getFirstToken().getNext().image);
        SimpleNode body = declaration.lastChildOfType(14);
        assertEquals(6, body.countChildrenOfType(15));
        SimpleNode modifiers = ((SimpleNode) body.getChild(0)).getNthChildOfType(3, 0);
        SimpleNode values = modifiers.getNthChildOfType(99, 0).getNthChildOfType(102, 0).getNthChildOfType(105, 0);
        assertEquals(2, values.getNthChildOfType(106, 0).countChildrenOfType(105));
        SimpleNode fieldType = ((SimpleNode) body.getChild(1)).getNthChildOfType(16, 0).getNthChildOfType(30, 0);
        ClassOrInterfaceTypeNode map = (ClassOrInterfaceTypeNode) fieldType.getNthChildOfType(31, 0).getNthChildOfType(32, 0);
        assertEquals("java.util.Map", map.getLabel());
        assertEquals(2, map.getNthChildOfType(33, 0).countChildrenOfType(34));
        SimpleNode method = ((SimpleNode) body.getChild(3)).getNthChildOfType(21, 0);
        assertEquals("run", method.getNthChildOfType(22, 0).getFirstToken().image);
        assertEquals("IllegalStateException", CommentEditor.getInstance().getText(method.getNthChildOfType(39, 0)));

        ImportResolver imports = new ImportResolver(root);
        assertArrayEquals(new String[] {"java.lang", "p.shop", "java.util"}, names(imports.getOnDemandImports()));
        assertArrayEquals(new String[] {"java.io.File", "p.shop.Shop.Item", "p.shop.Shop.Kind"},
                names(imports.getSingleImports()));
    }

    @Test
    public void syntaxErrorIsReported() {
        try {
            read("class Broken { void m( }");
            fail("parsed a broken source");
        } catch (ParseException e) {
            assertEquals(true, e.getMessage().startsWith("Line 1"));
        }
    }

    private static String[] names(NamedRef[] refs) {
        List names = new ArrayList();
        for (NamedRef ref : refs) {
            names.add(ref.getName());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }
}
