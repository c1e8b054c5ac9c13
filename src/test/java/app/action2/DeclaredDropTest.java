package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.context.Context;
import app.declarations.FieldInfo;
import app.model13.Column;
import app.model13.Schema;
import app.model13.Table2;
import app.parser2.ChoiceNode;
import app.parser2.SimpleNode;
import app.parser2.Token;

/** The keyword after DROP picks what a parsed drop removes from the table of its builder. */
public class DeclaredDropTest {

    private static Token token(int kind, String image) {
        Token token = new Token();
        token.kind = kind;
        token.image = image;
        return token;
    }

    /** DROP, then the keyword of the given kind, then the backticked name. */
    private static ChoiceNode drop(int keyword, String name) {
        final Token first = token(1, "DROP");
        first.next = token(keyword, "KEYWORD");
        final Token nameToken = token(2, "`" + name + "`");
        first.next.next = nameToken;
        ChoiceNode tree = new ChoiceNode(0) {
            {
                firstToken = first;
            }
        };
        tree.setChild(new SimpleNode(0) {
            {
                firstToken = nameToken;
            }
        }, 0);
        return tree;
    }

    @Test
    public void foreignKeyDropRemovesTheLinkAndPrimaryKeyDropClearsTheKeyFlags() {
        Schema table = new Schema(null);
        table.setCollation("pk_t");
        Column column = new Column(null);
        column.setFlags(3);
        table.addColumn(column);
        Table2 link = new Table2(null);
        link.setName("fk_t");
        table.addTable(link);
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);

        assertTrue(new FieldInfo(drop(147, "fk_t"), alter).apply(null));
        assertTrue(table.getTables().isEmpty());

        assertFalse(new FieldInfo(drop(221, "x"), alter).apply(null));
        assertNull(table.getCollation());
        assertEquals(2, column.getFlags());
    }
}
