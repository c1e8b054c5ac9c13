package syntax.nodes;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ast.Token;
import app.syntax.DocumentNode;
import app.syntax.FunctionDefinitionNode;
import app.syntax.MemberDeclarationNode;
import app.syntax.ParameterClauseNode;
import app.syntax.ParameterDeclarationNode;
import app.syntax.ParseException;
import app.syntax.SourceCharStream;
import app.syntax.SourceTokenManager;
import app.syntax.TranslationUnitNode;
import app.syntax.InitializerNode;
import app.syntax.DeclSpecifierNode;
import app.syntax.QualifierNode;
import app.syntax.AccessSpecifierNode;
import app.syntax.ClassSpecifierNode;
import app.syntax.EnumSpecifierNode;
import app.syntax.ArraySuffixNode;
import app.syntax.TemplateDeclarationNode;
import app.syntax.NamespaceNode;
import app.syntax.EnumeratorNode;
import app.syntax.DeclaratorNode;

/**
 * The parser of the C++ code sync and refactoring: it reads the declarations of a C++ source
 * (namespaces, classes and their members, functions, templates, enums, typedefs, preprocessor
 * lines) into a tree of Node2, leaving function bodies and initializers as token runs. Every
 * node spans the tokens it was read from, so editing the tree's tokens and writing them back out
 * changes only what was edited.
 * <p>
 * The node kinds are the constants below. A document holds runs of declarations
 * (TRANSLATION_UNIT) and NAMESPACE nodes in source order; a namespace holds the same.
 */
public class Parser {

    public static final int DOCUMENT = 0;
    public static final int NAMESPACE = 1;
    /** A run of declarations: of a file, a namespace or a class body. */
    public static final int TRANSLATION_UNIT = 2;
    public static final int ACCESS_SPECIFIER = 3;
    /** "using namespace N;", "using N::name;" or "using Alias = type;". */
    public static final int USING = 4;
    public static final int DIRECTIVE = 5;
    public static final int FUNCTION_DEFINITION = 6;
    public static final int FUNCTION_BODY = 7;
    /** A declaration ending with ';' (a member, a variable, a function declaration, a typedef). */
    public static final int MEMBER_DECLARATION = 9;
    /** One specifier of a declaration: a keyword or a type name. */
    public static final int DECL_SPECIFIER = 10;
    public static final int DECL_SPECIFIERS = 11;
    /** The qualifier before a name: "A::B::". */
    public static final int QUALIFIER = 14;
    public static final int DECLARATOR_ID = 15;
    public static final int PARAMETER_DECLARATION = 18;
    public static final int CLASS_SPECIFIER = 24;
    public static final int BASE_CLAUSE = 27;
    public static final int DECLARATOR_LIST = 29;
    public static final int DECLARATOR = 30;
    public static final int TEMPLATE_DECLARATION = 32;
    public static final int ENUM_SPECIFIER = 33;
    public static final int ENUMERATOR = 34;
    public static final int CONSTRUCTOR_INITIALIZER = 36;
    public static final int ARRAY_SUFFIX = 39;
    public static final int PARAMETER_CLAUSE = 43;
    public static final int TEMPLATE_PARAMETERS = 61;
    public static final int INITIALIZER = 81;

    // The kinds of a class body's members, as builder.ClassBuilder and the app.refactor editors
    // read them.
    public static final int TYPE_NAME = 17;
    public static final int BUILT_IN_TYPE = 20;
    public static final int MEMBER_ACCESS = 27;
    /** One member of a class body. */
    public static final int MEMBER = 28;
    public static final int PTR_OPERATOR = 35;
    /** A variable's or parameter's declarator: pointer operators, each before a nested one, then the name. */
    public static final int VARIABLE_DECLARATOR = 37;
    /** A member function's declarator, formed as VARIABLE_DECLARATOR. */
    public static final int FUNCTION_DECLARATOR = 42;
    public static final int PARAMETERS = 53;
    public static final int PARAMETER_LIST = 54;
    public static final int PARAMETER = 55;
    public static final int TEMPLATE_HEADER = 60;
    public static final int DEFAULT_VALUE = 79;
    /** A type name's template arguments, "<...>", one TEMPLATE_ARGUMENT each, as app.refactor.DeclAccessor reads them. */
    public static final int TEMPLATE_ARGUMENTS = 64;
    public static final int TEMPLATE_ARGUMENT = 65;

    private static final Set<String> SPECIFIER_KEYWORDS = new HashSet<String>(Arrays.asList("const", "volatile",
            "static", "extern", "inline", "virtual", "explicit", "friend", "typedef", "mutable", "register", "auto",
            "signed", "unsigned", "short", "long", "int", "char", "bool", "float", "double", "void", "wchar_t",
            "typename", "constexpr"));

    private static final Set<String> BUILT_IN_TYPES = new HashSet<String>(Arrays.asList("signed", "unsigned",
            "short", "long", "int", "char", "bool", "float", "double", "void", "wchar_t", "auto"));

    private SourceTokenManager tokenManager;
    /** The last token taken; its next is read on demand. */
    private Token token;
    private boolean constructorParsing;

    public Parser(Reader reader) {
        reInit(new SourceTokenManager(new SourceCharStream(reader)));
    }

    public void reInit(SourceTokenManager manager) {
        tokenManager = manager;
        token = new Token();
        constructorParsing = false;
    }

    /** Reads a declaration whose name comes without a type (a constructor) as a function. */
    public void enableConstructorParsing() {
        constructorParsing = true;
    }

    // ---------- entries

    /** Reads a whole source file. */
    public DocumentNode parseDocument() throws ParseException {
        DocumentNode document = new DocumentNode();
        Token start = peek(1);
        declarations(document, false);
        expectEnd();
        // the document ends with the end token, which holds the white space and comments after
        // the last declaration
        document.setFirstToken(start);
        document.setLastToken(take());
        return document;
    }

    /** Reads a run of declarations, the namespaces among them with what they hold. */
    public TranslationUnitNode parseTranslationUnit() throws ParseException2 {
        TranslationUnitNode unit = new TranslationUnitNode();
        Token start = peek(1);
        while (peek(1).kind != SourceTokenManager.EOF)
            unit.addChild(isNamespace() ? namespace() : definition(declaration(true)));
        close(unit, start);
        expectEnd();
        return unit;
    }

    /**
     * Reads one member of a class, in the form of a class body's members (MEMBER); the
     * preprocessor lines around it (a generated nested class's include guard) are part of it.
     */
    public MemberDeclarationNode parseMemberDeclaration() throws ParseException2 {
        Token start = peek(1);
        while (peek(1).kind == SourceTokenManager.DIRECTIVE)
            take();
        Node2 declaration = declaration(true);
        while (peek(1).kind == SourceTokenManager.DIRECTIVE)
            take();
        expectEnd();
        if (!(declaration instanceof MemberDeclarationNode))
            throw new ParseException2("Not a member declaration", declaration.getFirstToken());
        return span(member(declaration), start, token);
    }

    /** Reads a function definition. */
    public FunctionDefinitionNode parseFunctionDefinition() throws ParseException2 {
        Node2 function = definition(declaration(true));
        expectEnd();
        if (!(function instanceof FunctionDefinitionNode))
            throw new ParseException2("Not a function definition", function.getFirstToken());
        return (FunctionDefinitionNode) function;
    }

    /** Reads a parameter clause: "(" parameters ")". */
    public ParameterClauseNode parseParameterClause() throws ParseException2 {
        ParameterClauseNode clause = parameterClause();
        expectEnd();
        return clause;
    }

    /** Reads one parameter: its type, name and default value. */
    public ParameterDeclarationNode parseParameterDeclaration() throws ParseException2 {
        ParameterDeclarationNode parameter = parameter();
        expectEnd();
        return parameter;
    }

    /** Reads an initializer: the expression after "=". */
    public InitializerNode parseInitializer() throws ParseException2 {
        InitializerNode initializer = new InitializerNode();
        Token start = peek(1);
        skipExpression(initializer);
        close(initializer, start);
        expectEnd();
        return initializer;
    }

    /** Reads one enumerator of an enum: its name and its value. */
    public EnumeratorNode parseEnumerator() throws ParseException2 {
        EnumeratorNode enumerator = enumerator();
        expectEnd();
        return enumerator;
    }

    /** Reads a namespace with the declarations it holds, namespaces nested in it included. */
    public NamespaceNode parseNamespace() throws ParseException2 {
        NamespaceNode namespace = namespace();
        expectEnd();
        return namespace;
    }

    /** Takes "template" and its parameter list "<...>" into the template's first child. */
    private void templateParameters(Node2 template) throws ParseException2 {
        take();
        Node2 parameters = new Node2(TEMPLATE_PARAMETERS);
        Token open = expect("<");
        skipAngles();
        close(parameters, open);
        template.addChild(parameters);
    }

    /**
     * Reads a template header, "template <...>", with the declaration after it where the text has
     * one.
     */
    public TemplateDeclarationNode parseTemplateHeader() throws ParseException2 {
        Token start = peek(1);
        TemplateDeclarationNode template = new TemplateDeclarationNode();
        if (!is(start, "template"))
            throw new ParseException2("Template expected", start);
        templateParameters(template);
        if (peek(1).kind != SourceTokenManager.EOF)
            template.addChild(declaration(true));
        close(template, start);
        expectEnd();
        return template;
    }

    public TemplateDeclarationNode templateDeclaration() throws ParseException2 {
        return parseTemplateHeader();
    }

    /** Reads a base clause, ": A, public B", or a constructor's initializer list after ":". */
    public Node2 parseBaseClause(Object context) throws ParseException2 {
        Token colon = expect(":");
        Node2 bases = new Node2(BASE_CLAUSE);
        while (peek(1).kind != SourceTokenManager.EOF)
            skipBalanced();
        close(bases, colon);
        expectEnd();
        return bases;
    }

    /** Reads declaration specifiers, such as "static const int". */
    public Node2 parseDeclSpecifiers() throws ParseException2 {
        Node2 specifiers = specifiers();
        expectEnd();
        return specifiers;
    }

    /** Reads a run of declarations, as parseTranslationUnit. */
    public TranslationUnitNode parse() throws ParseException2 {
        return parseTranslationUnit();
    }

    // ---------- declarations

    private void declarations(Node2 parent, boolean inBraces) throws ParseException2 {
        Node2 run = null;
        Token runStart = null;
        while (true) {
            Token t = peek(1);
            if (t.kind == SourceTokenManager.EOF || (inBraces && is(t, "}")))
                break;
            if (isNamespace()) {
                if (run != null)
                    close(run, runStart);
                run = null;
                parent.addChild(namespace());
                continue;
            }
            if (run == null) {
                run = new TranslationUnitNode();
                runStart = t;
                parent.addChild(run);
            }
            run.addChild(definition(declaration(true)));
        }
        if (run != null)
            close(run, runStart);
    }

    /** Whether a namespace, "namespace N {" or "namespace {", comes next. */
    private boolean isNamespace() {
        return is(peek(1), "namespace") && (is(peek(2), "{") || is(peek(3), "{"));
    }

    private NamespaceNode namespace() throws ParseException2 {
        NamespaceNode namespace = new NamespaceNode();
        Token start = take();
        if (peek(1).kind == SourceTokenManager.IDENTIFIER)
            take();
        expect("{");
        declarations(namespace, true);
        expect("}");
        if (is(peek(1), ";"))
            take();
        close(namespace, start);
        return namespace;
    }

    /** One declaration of a file, a namespace or a class body. */
    private Node2 declaration(boolean allowFunctionBody) throws ParseException2 {
        Token t = peek(1);
        if (t.kind == SourceTokenManager.DIRECTIVE) {
            Node2 directive = new Node2(DIRECTIVE);
            close(directive, take());
            return directive;
        }
        if ((is(t, "public") || is(t, "protected") || is(t, "private")) && is(peek(2), ":")) {
            Node2 access = new AccessSpecifierNode();
            take();
            take();
            close(access, t);
            return access;
        }
        if (is(t, "using")) {
            Node2 using = new Node2(USING);
            take();
            while (!is(peek(1), ";") && peek(1).kind != SourceTokenManager.EOF)
                skipBalanced();
            expect(";");
            close(using, t);
            return using;
        }
        if (is(t, "template")) {
            Node2 template = new TemplateDeclarationNode();
            templateParameters(template);
            template.addChild(declaration(allowFunctionBody));
            close(template, t);
            return template;
        }
        if (is(t, "extern") && peek(2).kind == SourceTokenManager.STRING && is(peek(3), "{")) {
            Node2 linkage = new NamespaceNode();
            take();
            take();
            take();
            declarations(linkage, true);
            expect("}");
            close(linkage, t);
            return linkage;
        }

        MemberDeclarationNode declaration = new MemberDeclarationNode();
        declaration.addChild(specifiers());
        if (is(peek(1), ";")) {
            take();
            close(declaration, t);
            return declaration;
        }
        Node2 list = new Node2(DECLARATOR_LIST);
        Token listStart = peek(1);
        Node2 declarator = declarator();
        list.addChild(declarator);
        if (allowFunctionBody && declarator.findChild(PARAMETER_CLAUSE, 0) != null
                && (is(peek(1), "{") || is(peek(1), ":") || is(peek(1), "try"))) {
            FunctionDefinitionNode function = new FunctionDefinitionNode();
            function.addChild(declaration.childAt(0));
            function.addChild(declarator);
            if (is(peek(1), "try"))
                take();
            if (is(peek(1), ":")) {
                Node2 initializers = new Node2(CONSTRUCTOR_INITIALIZER);
                Token colon = take();
                while (!is(peek(1), "{") && peek(1).kind != SourceTokenManager.EOF)
                    skipBalanced();
                close(initializers, colon);
                function.addChild(initializers);
            }
            Node2 body = new Node2(FUNCTION_BODY);
            Token open = expect("{");
            skipTo("}");
            expect("}");
            close(body, open);
            function.addChild(body);
            // catch clauses of a function try block
            while (is(peek(1), "catch")) {
                take();
                expect("(");
                skipTo(")");
                expect(")");
                expect("{");
                skipTo("}");
                expect("}");
            }
            if (is(peek(1), ";"))
                take();
            close(function, t);
            return function;
        }
        while (is(peek(1), ",")) {
            take();
            list.addChild(declarator());
        }
        close(list, listStart);
        declaration.addChild(list);
        expect(";");
        close(declaration, t);
        return declaration;
    }

    /** The specifiers before the declarators; a type name is taken while none came before it. */
    private Node2 specifiers() throws ParseException2 {
        Node2 specifiers = new Node2(DECL_SPECIFIERS);
        Token start = peek(1);
        boolean typeSeen = false;
        while (true) {
            Token t = peek(1);
            if (is(t, "class") || is(t, "struct") || is(t, "union")) {
                specifiers.addChild(classSpecifier());
                typeSeen = true;
            } else if (is(t, "enum")) {
                specifiers.addChild(enumSpecifier());
                typeSeen = true;
            } else if (t.kind == SourceTokenManager.IDENTIFIER && SPECIFIER_KEYWORDS.contains(t.image)) {
                Node2 specifier = new DeclSpecifierNode(BUILT_IN_TYPES.contains(t.image) ? BUILT_IN_TYPE : DECL_SPECIFIER);
                take();
                if (is(t, "typename"))
                    typeName();
                close(specifier, t);
                specifiers.addChild(specifier);
                typeSeen |= BUILT_IN_TYPES.contains(t.image) || is(t, "typename");
            } else if (!typeSeen && (t.kind == SourceTokenManager.IDENTIFIER || is(t, "::"))
                    && !is(t, "operator") && !isConstructorName()) {
                Node2 specifier = new DeclSpecifierNode(TYPE_NAME);
                Node2 arguments = typeName();
                if (arguments != null)
                    specifier.addChild(arguments);
                close(specifier, t);
                specifiers.addChild(specifier);
                typeSeen = true;
            } else {
                break;
            }
        }
        close(specifiers, start);
        return specifiers;
    }

    /**
     * Whether the name ahead is the declarator of a constructor or destructor rather than a type:
     * a name (qualified or not) followed by "(", where no type came before it.
     */
    private boolean isConstructorName() {
        int i = 1;
        while (peek(i).kind == SourceTokenManager.IDENTIFIER && is(peek(i + 1), "::"))
            i += 2;
        if (is(peek(i), "~"))
            return true;
        if (peek(i).kind != SourceTokenManager.IDENTIFIER || !is(peek(i + 1), "("))
            return false;
        return constructorParsing || i > 1 || (peek(i).image.equals(currentClassName()));
    }

    private final List<String> classNames = new ArrayList<String>();

    private String currentClassName() {
        return classNames.isEmpty() ? null : classNames.get(classNames.size() - 1);
    }

    /**
     * A type name: "A::B<T>::C"; returns the TEMPLATE_ARGUMENTS of its last template argument
     * list, each argument spanning its tokens, or null where it has none.
     */
    private Node2 typeName() throws ParseException2 {
        Node2 arguments = null;
        if (is(peek(1), "::"))
            take();
        while (true) {
            Token name = take();
            if (name.kind != SourceTokenManager.IDENTIFIER)
                throw new ParseException2("Type name expected", name);
            if (is(peek(1), "<")) {
                Token open = take();
                skipAngles();
                arguments = new Node2(TEMPLATE_ARGUMENTS);
                int depth = 0;
                Token start = open.next;
                for (Token t = open.next; t != token; t = t.next) {
                    if (depth == 0 && is(t.next, ",") || t.next == token) {
                        Node2 argument = new Node2(TEMPLATE_ARGUMENT);
                        argument.setFirstToken(start);
                        argument.setLastToken(t);
                        arguments.addChild(argument);
                        start = t.next.next;
                    }
                    depth += is(t, "<") ? 1 : is(t, ">") ? -1 : 0;
                }
                arguments.setFirstToken(open);
                arguments.setLastToken(token);
            }
            if (is(peek(1), "::") && peek(2).kind == SourceTokenManager.IDENTIFIER) {
                take();
                continue;
            }
            return arguments;
        }
    }

    private Node2 classSpecifier() throws ParseException2 {
        Node2 specifier = new ClassSpecifierNode();
        Token start = take();
        String name = null;
        if (peek(1).kind == SourceTokenManager.IDENTIFIER) {
            Node2 qualifier = qualifier();
            if (qualifier != null)
                specifier.addChild(qualifier);
            name = take().image;
            if (is(peek(1), "<")) {
                take();
                skipAngles();
            }
        }
        if (is(peek(1), ":")) {
            Node2 bases = new Node2(BASE_CLAUSE);
            Token colon = take();
            while (!is(peek(1), "{") && peek(1).kind != SourceTokenManager.EOF)
                skipBalanced();
            close(bases, colon);
            specifier.addChild(bases);
        }
        if (is(peek(1), "{")) {
            take();
            classNames.add(name);
            try {
                while (!is(peek(1), "}") && peek(1).kind != SourceTokenManager.EOF)
                    specifier.addChild(member(declaration(true)));
            } finally {
                classNames.remove(classNames.size() - 1);
            }
            expect("}");
        }
        close(specifier, start);
        return specifier;
    }

    /**
     * A declaration of a class body as its MEMBER: an access label holds a MEMBER_ACCESS; a
     * variable its specifiers and a DECLARATOR_LIST of DECLARATORs, each holding a
     * VARIABLE_DECLARATOR and followed by its INITIALIZER; a member function a
     * FunctionDefinitionNode of its specifiers and FUNCTION_DECLARATOR, then its PARAMETERS (and
     * its body, where it has one); a template its TEMPLATE_HEADER before its declaration's parts.
     */
    private MemberDeclarationNode member(Node2 declaration) {
        MemberDeclarationNode member = span(new MemberDeclarationNode(MEMBER), declaration.getFirstToken(), declaration.getLastToken());
        Node2 list = declaration.findChild(DECLARATOR_LIST, 0);
        Node2 function = declaration.getKind() == FUNCTION_DEFINITION ? declaration.childAt(1)
                : list != null && list.getChildCount() == 1 && list.childAt(0).findChild(PARAMETER_CLAUSE, 0) != null ? list.childAt(0) : null;
        if (declaration.getKind() == ACCESS_SPECIFIER) {
            member.addChild(span(new Node2(MEMBER_ACCESS), declaration.getFirstToken(), declaration.getLastToken()));
        } else if (declaration.getKind() == TEMPLATE_DECLARATION && declaration.getChildCount() > 1) {
            Node2 inner = member(declaration.childAt(1));
            Node2 header = span(new Node2(TEMPLATE_HEADER), declaration.getFirstToken(), declaration.childAt(0).getLastToken());
            header.addChild(declaration.childAt(0));
            member.addChild(header);
            for (int i = 0; i < inner.getChildCount(); i++)
                member.addChild(inner.childAt(i));
        } else if (function != null) {
            FunctionDefinitionNode header = new FunctionDefinitionNode();
            Node2 clause = function.findChild(PARAMETER_CLAUSE, 0);
            Token name = clause.getFirstToken().previousToken();
            header.addChild(declaration.childAt(0));
            header.addChild(declarator(function, FUNCTION_DECLARATOR, name));
            member.addChild(span(header, declaration.getFirstToken(), name));
            Node2 parameters = span(new Node2(PARAMETERS), clause.getFirstToken(), clause.getLastToken());
            parameters.addChild(parameterList(clause));
            member.addChild(parameters);
            for (int i = 2; declaration.getKind() == FUNCTION_DEFINITION && i < declaration.getChildCount(); i++)
                member.addChild(declaration.childAt(i));
        } else if (list != null) {
            member.addChild(declaration.childAt(0));
            Node2 declarators = span(new Node2(DECLARATOR_LIST), list.getFirstToken(), list.getLastToken());
            for (int i = 0; i < list.getChildCount(); i++) {
                Node2 variable = list.childAt(i);
                Node2 value = variable.findChild(INITIALIZER, 0);
                Node2 reshaped = span(new Node2(DECLARATOR), variable.getFirstToken(), end(variable, value));
                reshaped.addChild(declarator(variable, VARIABLE_DECLARATOR, end(variable, value)));
                declarators.addChild(reshaped);
                if (value != null)
                    declarators.addChild(span(new Node2(INITIALIZER), value.getFirstToken().next, value.getLastToken()));
            }
            member.addChild(declarators);
        } else {
            // a type: a nested definition stays a declaration, a forward one is its specifiers
            Node2 type = declaration.childAt(0).getChildCount() == 1 ? declaration.childAt(0).childAt(0) : null;
            member.addChild(type != null && type.getChildCount() > 0 ? declaration : declaration.childAt(0));
        }
        return member;
    }

    /** The PARAMETER_LIST of a parameter clause: a PARAMETER of specifiers, VARIABLE_DECLARATOR and DEFAULT_VALUE each. */
    private Node2 parameterList(Node2 clause) {
        Node2 parameterList = span(new Node2(PARAMETER_LIST), clause.getFirstToken(), clause.getLastToken());
        for (int i = 0; i < clause.getChildCount(); i++) {
            Node2 parameter = clause.childAt(i);
            Node2 reshaped = span(new ParameterDeclarationNode(PARAMETER), parameter.getFirstToken(), parameter.getLastToken());
            reshaped.addChild(parameter.childAt(0));
            Node2 value = parameter.childAt(1).findChild(INITIALIZER, 0);
            reshaped.addChild(declarator(parameter.childAt(1), VARIABLE_DECLARATOR, end(parameter.childAt(1), value)));
            if (value != null)
                reshaped.addChild(span(new Node2(DEFAULT_VALUE), value.getFirstToken().next, value.getLastToken()));
            parameterList.addChild(reshaped);
        }
        return parameterList;
    }

    /**
     * A function defined outside a class body, as app.refactor.FunctionEditor reads it: its
     * declarator is a FUNCTION_DECLARATOR holding the DECLARATOR_ID (with its QUALIFIER, "A::")
     * and the PARAMETER_LIST, formed as a class body's members'.
     */
    private Node2 definition(Node2 declaration) {
        if (declaration.getKind() != FUNCTION_DEFINITION)
            return declaration;
        Node2 declarator = declaration.childAt(1);
        Node2 function = declarator(declarator, FUNCTION_DECLARATOR, declarator.getLastToken());
        function.addChild(parameterList(declarator.findChild(PARAMETER_CLAUSE, 0)));
        declaration.removeChild(declarator);
        declaration.insertChild(function, 1);
        return declaration;
    }

    /**
     * The declarator as the class readers read it: of the kind, a PTR_OPERATOR and a nested
     * declarator for each pointer or reference before the name, then the name and array suffixes.
     */
    private Node2 declarator(Node2 declarator, int kind, Token end) {
        Node2 top = new Node2(kind);
        Node2 current = top;
        Token t = declarator.getFirstToken();
        for (; t != null && (is(t, "*") || is(t, "&") || is(t, "&&")); t = t.next) {
            span(current, t, end);
            current.addChild(span(new Node2(PTR_OPERATOR), t, t));
            Node2 nested = new Node2(kind);
            current.addChild(nested);
            current = nested;
        }
        if (t != null)
            span(current, t, end);
        for (int i = 0; i < declarator.getChildCount(); i++)
            if (declarator.childAt(i).getKind() == DECLARATOR_ID || declarator.childAt(i).getKind() == ARRAY_SUFFIX)
                current.addChild(declarator.childAt(i));
        return top;
    }

    /** The last token of the declarator before its initializer ("=" and the value), where it has one. */
    private static Token end(Node2 declarator, Node2 initializer) {
        return initializer != null ? initializer.getFirstToken().previousToken() : declarator.getLastToken();
    }

    private static <N extends Node2> N span(N node, Token first, Token last) {
        node.setFirstToken(first);
        node.setLastToken(last);
        return node;
    }

    private Node2 enumSpecifier() throws ParseException2 {
        Node2 specifier = new EnumSpecifierNode();
        Token start = take();
        if (is(peek(1), "class") || is(peek(1), "struct"))
            take();
        if (peek(1).kind == SourceTokenManager.IDENTIFIER)
            take();
        if (is(peek(1), ":")) {
            take();
            typeName();
        }
        if (is(peek(1), "{")) {
            take();
            while (!is(peek(1), "}")) {
                specifier.addChild(enumerator());
                if (is(peek(1), ","))
                    take();
                else
                    break;
            }
            expect("}");
        }
        close(specifier, start);
        return specifier;
    }

    /** One enumerator: its name and the value after "=", where it has one. */
    private EnumeratorNode enumerator() throws ParseException2 {
        EnumeratorNode enumerator = new EnumeratorNode();
        Token name = take();
        if (name.kind != SourceTokenManager.IDENTIFIER)
            throw new ParseException2("Enumerator expected", name);
        if (is(peek(1), "=")) {
            Node2 value = new InitializerNode();
            take();
            Token valueStart = peek(1);
            skipExpression(value);
            close(value, valueStart);
            enumerator.addChild(value);
        }
        close(enumerator, name);
        return enumerator;
    }

    /** "A::B::" before a name, or null where the name has no qualifier. */
    private Node2 qualifier() {
        if (!is(peek(2), "::") && !is(peek(1), "::"))
            return null;
        Node2 qualifier = new QualifierNode();
        Token start = peek(1);
        if (is(start, "::"))
            take();
        while (peek(1).kind == SourceTokenManager.IDENTIFIER && is(peek(2), "::")) {
            take();
            take();
        }
        close(qualifier, start);
        return qualifier;
    }

    private Node2 declarator() throws ParseException2 {
        Node2 declarator = new DeclaratorNode();
        Token start = peek(1);
        while (is(peek(1), "*") || is(peek(1), "&") || is(peek(1), "&&") || is(peek(1), "const")
                || is(peek(1), "volatile"))
            take();
        if (is(peek(1), "(") && (is(peek(2), "*") || is(peek(2), "&"))) {
            // a pointer to a function: "(*name)(parameters)"
            take();
            declarator.addChild(declarator());
            expect(")");
        } else {
            Node2 id = new Node2(DECLARATOR_ID);
            Token idStart = peek(1);
            Node2 qualifier = qualifier();
            if (qualifier != null)
                id.addChild(qualifier);
            if (is(peek(1), "~"))
                take();
            Token name = peek(1);
            if (is(name, "operator")) {
                take();
                if (is(peek(1), "(")) {
                    take();
                    expect(")");
                } else {
                    while (!is(peek(1), "(") && peek(1).kind != SourceTokenManager.EOF)
                        take();
                }
            } else if (name.kind == SourceTokenManager.IDENTIFIER) {
                take();
                if (is(peek(1), "<") && qualifier != null) {
                    take();
                    skipAngles();
                }
            }
            if (peek(1) != idStart)
                close(id, idStart);
            if (!id.isEmpty())
                declarator.addChild(id);
        }
        while (true) {
            if (is(peek(1), "(")) {
                declarator.addChild(parameterClause());
                while (is(peek(1), "const") || is(peek(1), "volatile") || is(peek(1), "override")
                        || is(peek(1), "final") || is(peek(1), "&") || is(peek(1), "&&"))
                    take();
                if (is(peek(1), "throw") || is(peek(1), "noexcept")) {
                    take();
                    if (is(peek(1), "(")) {
                        take();
                        skipTo(")");
                        expect(")");
                    }
                }
                if (is(peek(1), "->")) {
                    take();
                    specifiers();
                    while (is(peek(1), "*") || is(peek(1), "&"))
                        take();
                }
            } else if (is(peek(1), "[")) {
                Node2 suffix = new ArraySuffixNode();
                Token open = take();
                skipTo("]");
                expect("]");
                close(suffix, open);
                declarator.addChild(suffix);
            } else {
                break;
            }
        }
        if (is(peek(1), ":") && peek(2).kind == SourceTokenManager.NUMBER) {
            // a bit field
            take();
            take();
        }
        if (is(peek(1), "=") || (is(peek(1), "{") && declarator.findChild(PARAMETER_CLAUSE, 0) == null)) {
            Node2 initializer = new InitializerNode();
            Token valueStart = peek(1);
            if (is(valueStart, "=")) {
                take();
                skipExpression(initializer);
            } else {
                take();
                skipTo("}");
                expect("}");
            }
            close(initializer, valueStart);
            declarator.addChild(initializer);
        }
        close(declarator, start);
        return declarator;
    }

    private ParameterClauseNode parameterClause() throws ParseException2 {
        ParameterClauseNode clause = new ParameterClauseNode();
        Token open = expect("(");
        while (!is(peek(1), ")")) {
            if (is(peek(1), "...")) {
                take();
                continue;
            }
            if (is(peek(1), "void") && is(peek(2), ")")) {
                take();
                continue;
            }
            clause.addChild(parameter());
            if (is(peek(1), ","))
                take();
            else
                break;
        }
        expect(")");
        close(clause, open);
        return clause;
    }

    private ParameterDeclarationNode parameter() throws ParseException2 {
        ParameterDeclarationNode parameter = new ParameterDeclarationNode();
        Token start = peek(1);
        parameter.addChild(specifiers());
        parameter.addChild(declarator());
        close(parameter, start);
        return parameter;
    }

    // ---------- token runs

    /** Skips an expression up to a "," ";" ")" "}" or "]" outside brackets. */
    private void skipExpression(Node2 node) throws ParseException2 {
        while (true) {
            Token t = peek(1);
            if (t.kind == SourceTokenManager.EOF || is(t, ",") || is(t, ";") || is(t, ")") || is(t, "}")
                    || is(t, "]"))
                return;
            skipBalanced();
        }
    }

    /** Takes one token, or a whole bracketed group where it opens one. */
    private void skipBalanced() throws ParseException2 {
        Token t = take();
        if (is(t, "(")) {
            skipTo(")");
            expect(")");
        } else if (is(t, "{")) {
            skipTo("}");
            expect("}");
        } else if (is(t, "[")) {
            skipTo("]");
            expect("]");
        } else if (t.kind == SourceTokenManager.EOF) {
            throw new ParseException2("Unexpected end of source", t);
        }
    }

    /** Skips to (not past) the closing bracket, over nested groups. */
    private void skipTo(String close) throws ParseException2 {
        while (!is(peek(1), close)) {
            if (peek(1).kind == SourceTokenManager.EOF)
                throw new ParseException2("\"" + close + "\" expected", peek(1));
            skipBalanced();
        }
    }

    /** Skips template arguments after their "<", up to and past the matching ">". */
    private void skipAngles() throws ParseException2 {
        int depth = 1;
        while (depth > 0) {
            Token t = peek(1);
            if (t.kind == SourceTokenManager.EOF || is(t, ";") || is(t, "{"))
                throw new ParseException2("\">\" expected", t);
            if (is(t, "(")) {
                skipBalanced();
                continue;
            }
            take();
            if (is(t, "<"))
                depth++;
            else if (is(t, ">"))
                depth--;
            else if (is(t, ">>"))
                depth -= 2;
        }
    }

    // ---------- tokens

    private static boolean is(Token t, String image) {
        return t.kind != SourceTokenManager.EOF && image.equals(t.image);
    }

    /** The n-th token ahead (from 1), read on demand. */
    private Token peek(int n) {
        Token t = token;
        for (int i = 0; i < n; i++) {
            if (t.next == null) {
                if (t.kind == SourceTokenManager.EOF && t.image != null)
                    return t; // the end, or a token the lexer refused
                try {
                    Token read = tokenManager.getNextToken();
                    if (t.image == null)
                        t.next = read; // the start token
                } catch (ParseException e) {
                    Token bad = new Token();
                    bad.kind = SourceTokenManager.EOF;
                    bad.image = e.getMessage();
                    t.next = bad;
                }
            }
            t = t.next;
        }
        return t;
    }

    private Token take() {
        token = peek(1);
        return token;
    }

    private Token expect(String image) throws ParseException2 {
        Token t = peek(1);
        if (!is(t, image))
            throw new ParseException2("\"" + image + "\" expected", t);
        return take();
    }

    private void expectEnd() throws ParseException2 {
        Token t = peek(1);
        if (t.kind != SourceTokenManager.EOF)
            throw new ParseException2("End of source expected", t);
        if (t.image != null && t.image.length() > 0)
            throw new ParseException2(t.image, t);
    }

    /** Sets the node's span from start to the last token taken; a node that took none stays empty. */
    private void close(Node2 node, Token start) {
        if (start == peek(1) && node.getChildCount() == 0)
            return;
        if (start.kind == SourceTokenManager.EOF)
            return;
        node.setFirstToken(start);
        node.setLastToken(token);
    }
}
