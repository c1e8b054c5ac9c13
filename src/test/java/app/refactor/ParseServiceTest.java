package app.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import org.junit.Test;

import app.ast.Token;
import app.syntax.DeclSpecifierNode;
import app.syntax.DocumentNode;
import app.syntax.EnumeratorNode;
import app.syntax.InitializerNode;
import app.syntax.NamespaceNode;
import app.syntax.SourceCharStream;
import app.syntax.SourceTokenManager;
import app.syntax.TemplateDeclarationNode;
import syntax.nodes.Node2;
import syntax.nodes.Parser;

public class ParseServiceTest {

    private static final String HEADER = "#include <string>\n"
            + "// shapes\n"
            + "namespace geo {\n"
            + "template <class T> class Box : public Base<T> {\n"
            + "public:\n"
            + "    Box(int w, int h = 2);\n"
            + "    virtual ~Box();\n"
            + "    const std::string& name() const { return n; }\n"
            + "private:\n"
            + "    int w, h[4];\n"
            + "    enum Kind { A, B = 2 };\n"
            + "};\n"
            + "}\n"
            + "int geo::area(Box<int>* b) { return 0; }\n";

    /** A header read through ParseService gives its declarations, and its tokens give back the text. */
    @Test
    public void parsesHeaderAndKeepsText() throws Exception {
        DocumentNode doc = ParseService.getInstance().parse(new ByteArrayInputStream(HEADER.getBytes("UTF-8")));

        Node2 namespace = doc.findChild(Parser.NAMESPACE);
        Node2 template = namespace.findChild(Parser.TRANSLATION_UNIT).findChild(Parser.TEMPLATE_DECLARATION);
        Node2 cls = template.findChild(Parser.MEMBER_DECLARATION).findChild(Parser.DECL_SPECIFIERS)
                .findChild(Parser.CLASS_SPECIFIER);
        assertEquals(": public Base<T>", cls.findChild(Parser.BASE_CLAUSE).getText());
        assertEquals(7, cls.countChildren(Parser.MEMBER));
        assertEquals(Parser.MEMBER_ACCESS, cls.findChild(Parser.MEMBER, 0).childAt(0).getKind());
        Node2 ctor = cls.findChild(Parser.MEMBER, 1);
        assertEquals("Box", ctor.findChild(Parser.FUNCTION_DEFINITION, 0).findNode(Parser.DECLARATOR_ID).getText());
        Node2 params = ctor.findChild(Parser.PARAMETERS, 0).findChild(Parser.PARAMETER_LIST, 0);
        assertEquals(2, params.countChildren(Parser.PARAMETER));
        assertEquals("2", params.findChild(Parser.PARAMETER, 1).findChild(Parser.DEFAULT_VALUE, 0).getText());
        Node2 fields = cls.findChild(Parser.MEMBER, 5).findChild(Parser.DECLARATOR_LIST, 0);
        assertEquals(2, fields.countChildren(Parser.DECLARATOR));
        assertEquals("[4]", fields.findChild(Parser.DECLARATOR, 1).findNode(Parser.ARRAY_SUFFIX).getText());
        Node2 function = doc.findChild(Parser.TRANSLATION_UNIT, 1).findChild(Parser.FUNCTION_DEFINITION);
        assertEquals("geo::", function.findNode(Parser.QUALIFIER).getText());
        // defined outside its class, as the code sync finds it in a source file by its prototype
        assertEquals("geo::area(Box<int>)", new FunctionEditor().formatFunction((app.syntax.FunctionDefinitionNode) function));

        assertEquals(HEADER, text(doc));
    }

    /** The snippets the refactoring editors parse come back as the typed nodes they cast to. */
    @Test
    public void parsesEditorSnippetsAsTypedNodes() throws Exception {
        EnumeratorNode enumerator = new Parser(new StringReader("B = 2")).parseEnumerator();
        assertEquals("2", enumerator.findChild(Parser.INITIALIZER).getText());
        assertTrue(enumerator.findChild(Parser.INITIALIZER) instanceof InitializerNode);

        TemplateDeclarationNode template = new Parser(new StringReader("template <class T, int N>")).parseTemplateHeader();
        assertEquals("<class T, int N>", template.findChild(Parser.TEMPLATE_PARAMETERS).getText());

        NamespaceNode outer = new Parser(new StringReader("namespace a { namespace b { int x; } }")).parseNamespace();
        assertTrue(outer.getChild(0) instanceof NamespaceNode);

        Node2 specifiers = new Parser(new StringReader("static const")).parseDeclSpecifiers();
        assertEquals(2, specifiers.getChildCount());
        assertTrue(specifiers.childAt(0) instanceof DeclSpecifierNode);
    }

    /** An empty block comment before a declaration reads as an empty comment. */
    @Test
    public void emptyBlockCommentReadsAsEmptyComment() throws Exception {
        DocumentNode doc = ParseService.getInstance().parse(new ByteArrayInputStream("/**/\nint x;\n".getBytes("UTF-8")));

        assertEquals("", new DeclEditor().getComment(doc.findChild(Parser.TRANSLATION_UNIT)));
    }

    /** A number with a signed exponent is one token; the sign after it stays an operator. */
    @Test
    public void signedExponentStaysInTheNumber() throws Exception {
        SourceTokenManager tokens = new SourceTokenManager(new SourceCharStream(new StringReader("1.5e-3+2")));
        Token number = tokens.getNextToken();
        assertEquals(SourceTokenManager.NUMBER, number.kind);
        assertEquals("1.5e-3", number.image);
        assertEquals("+", tokens.getNextToken().image);
        assertEquals("0x1E", new SourceTokenManager(new SourceCharStream(new StringReader("0x1E+1"))).getNextToken().image);
    }

    private static String text(Node2 doc) {
        StringBuilder out = new StringBuilder();
        for (Token t = doc.getFirstToken(); t != null; t = t == doc.getLastToken() ? null : t.next) {
            StringBuilder special = new StringBuilder();
            for (Token s = t.specialToken; s != null; s = s.specialToken)
                special.insert(0, s.image);
            out.append(special).append(t.image);
        }
        return out.toString();
    }
}
