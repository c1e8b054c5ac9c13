package app.ast2;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.ast.FieldDeclarationNode;
import app.ast.FormalParameterNode;
import app.ast.MethodBody;
import app.ast.VariableDeclaratorIdNode;

public class JavaParserNodesTest {

    @Test
    public void walksFieldsParametersAndBodiesByTheirNodeClasses() throws Exception {
        String source = "class Account {\n  int balance = 0;\n  String owner;\n"
            + "  void deposit(int amount, String note) { balance += amount; }\n}\n";
        CompilationUnitNode root = new JavaParser(new StringReader(source)).parse();
        List<String> fields = new ArrayList<String>();
        List<String> params = new ArrayList<String>();
        int[] bodies = new int[1];
        walk(root, null, fields, params, bodies);
        assertEquals("[balance, owner]", fields.toString());
        assertEquals("[amount, note]", params.toString());
        assertEquals(1, bodies[0]);
    }

    private void walk(Node2 node, Node2 owner, List<String> fields, List<String> params, int[] bodies) {
        if (node instanceof VariableDeclaratorIdNode) {
            String name = ((SimpleNode) node).getFirstToken().image.trim();
            if (owner instanceof FieldDeclarationNode) {
                fields.add(name);
            } else if (owner instanceof FormalParameterNode) {
                params.add(name);
            }
        }
        if (node instanceof MethodBody) {
            bodies[0]++;
        }
        if (node instanceof FieldDeclarationNode || node instanceof FormalParameterNode) {
            owner = node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            walk(node.getChild(i), owner, fields, params, bodies);
        }
    }
}
