package app.model11;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.JavaParser;
import app.codesync4.FileSystemSource;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.MethodDeclaration2;
import syntax.BeanRepository;

public class TreeBuilderTest {

    @Test
    public void reversesAJavaSourceIntoAClassModel() throws Exception {
        String source = "package shop;\nimport java.util.List;\n/** An order. */\npublic class Order {\n"
            + "  private int id = 7, count;\n  protected List<String> items;\n"
            + "  public Order(int id) { this.id = id; }\n  public int add(String item, int n) { return n; }\n"
            + "  enum Kind { SMALL, LARGE(2) }\n}\n";
        CompilationUnitNode root = new JavaParser(new StringReader(source)).parse();
        BeanRepository repository = new BeanRepository(new FileSystemSource(new String[0], new String[] {"java"}));
        TypeNode order = new TreeBuilder(new NodeFactory(), root)
            .buildClass((ClassTree) root.getNthChildOfType(4, 0), repository, null);

        assertEquals("shop", order.getPackageName());
        assertEquals("Order", order.getName());
        assertEquals("public", order.getVisibility());
        assertEquals("An order.", order.getDocumentation());
        Attribute2[] fields = order.getFields();
        assertEquals(3, fields.length);
        assertEquals("id int 7 private", fields[0].getName() + " " + fields[0].getType().getName() + " "
            + ((ItemNode) fields[0]).getInitializer() + " " + ((ItemNode) fields[0]).getLabel());
        assertEquals("count", fields[1].getName());
        assertEquals("java.util.List protected", fields[2].getType().getQualifiedName() + " " + ((ItemNode) fields[2]).getLabel());
        MethodDeclaration2[] methods = order.getMethods();
        assertEquals(1, ((MethodNode) methods[0]).getFlags());
        assertEquals("add int", methods[1].getName() + " " + methods[1].getReturnType().getName());
        assertEquals("item String n int", methods[1].getParameters()[0].getName() + " " + methods[1].getParameters()[0].getType().getName()
            + " " + methods[1].getParameters()[1].getName() + " " + methods[1].getParameters()[1].getType().getName());
        ClassDeclaration kind = order.getInnerClasses()[0];
        assertEquals("LARGE 2", kind.getConstructors()[1].getName() + " " + ((EntryNode) kind.getConstructors()[1]).getInitializer());
    }
}
