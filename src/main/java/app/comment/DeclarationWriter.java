package app.comment;

import java.lang.reflect.Modifier;

import app.model12.AnnotationSet;
import app.association.ConditionTypes;
import app.ast.Arguments;
import app.ast2.MemberNode;
import app.ast2.ClassBodyNode;
import app.ast.ClassOrInterfaceNode;
import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.CompositeAstNode;
import app.ast2.DeclarationPatch;
import app.ast2.InterfaceBodyNode;
import app.ast.EnumConstant;
import app.ast.EnumDeclarationNode;
import app.ast.FieldDeclarationNode;
import app.ast.FormalParameterNode;
import app.ast.MethodBody;
import app.ast.MethodDeclaratorNode;
import app.ast2.MethodRef;
import app.ast2.ModifiersNode;
import app.ast2.Node2;
import app.ast2.ReturnTypeNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.ast2.Token;
import app.ast.VariableDeclaratorIdNode;
import app.ast.VariableInitializer;
import app.binding2.AccessorGenerator;
import model.convert.TextUtil;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.imports2.ImportManager;
import app.mapping4.AssociationMapping;
import app.mapping4.ClassMapping;
import app.mapping4.MappingFlags;
import app.model11.EntryNode;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.PropertyNode;
import app.model11.TypeNode;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.signature.TypeSpec;

/**
 * Writes separate declarations into the source.
 */
public class DeclarationWriter
{
    private Indenter options;
    private DeclarationRewriter docs = new DeclarationRewriter();
    private IndentScope indenter;
    private ImportManager imports;

    /**
     * Creates an instance of DeclarationWriter for the given arguments.
     *
     * @param indentGen the indentation stack
     * @param imports the import table
     * @param options the indentation helper
     */
    public DeclarationWriter(IndentScope indentGen, ImportManager imports,
            Indenter options)
    {
        this.indenter = indentGen;
        this.imports = imports;
        this.options = options;
    }

    /**
     * Gets the indentation decorator.
     *
     * @return current options
     */
    public Indenter getOptions()
    {
        return options;
    }

    /**
     * Gets the documnetation associator.
     *
     * @return documentation updater
     */
    public DeclarationRewriter getDocs()
    {
        return docs;
    }

    /**
     * Gets the indentation stack.
     *
     * @return current indentation stack
     */
    public IndentScope getIndenter()
    {
        return indenter;
    }

    /**
     * Memorizes the node to set annotations.
     *
     * @param node the node to set annotations
     * @param startLine the starting line number
     * @param signature the node signature
     * @param line the original line number
     * @param pos the original line position
     */
    public void markPosition(ModifiersNode node, int startLine, String signature,
            int line, int pos)
    {
        docs.setModifiers(node, startLine, signature, line, pos);
    }

    /**
     * Creates an enum node.
     *
     * @param decl the java class to create enum for
     * @param parent the parent of the created node
     * @param lastChild true if the parent has no body declarations yet
     * @param firstType true if there is no previous sibling
     * @param accHelper provides accessor methods
     * @return enum node
     */
    private EnumDeclarationNode writeEnum(ClassDeclaration decl, SimpleNode parent,
            boolean lastChild, boolean firstType, AccessorGenerator accHelper)
    {
        CommentEditor editor = CommentEditor.getInstance();
        // adds enum keyword and name
        EnumDeclarationNode enumRoot = new EnumDeclarationNode(8);
        String indent = "";

        // nested types get separated from the surrounding members
        if (parent.getId() == 15)
        {
            indent = options.indentForOther(firstType, lastChild);
        }
        Token firstToken
            = editor.createNode("enum", indent + indenter.getIndent());
        Token lastToken = editor.createNode(decl.getName(), " ");
        editor.linkNodes(firstToken, lastToken);
        enumRoot.setFirstToken(firstToken);
        enumRoot.setLastToken(lastToken);

        // adds enum body
        InterfaceBodyNode enumBody = new InterfaceBodyNode(9);
        firstToken = editor.createNode("{",
                options.beforeField(indenter));
        lastToken = editor.createNode("}",
                options.indentForAnnotation(decl)
                        + indenter.getIndent());
        editor.linkNodes(firstToken, lastToken);
        enumBody.setFirstToken(firstToken);
        enumBody.setLastToken(lastToken);

        // The body is chained after the name token, and the whole declaration is appended to the
        // parent before the modifiers are prepended at child index 0.
        TreeEditor.getInstance().insertAfter(enumRoot, enumRoot.getLastToken(), enumBody);
        TreeEditor.getInstance().concatChain(parent, enumRoot);

        // updates annotation of the created node
        TypeNode unit = (TypeNode) decl;
        ModifiersNode modifier = new ModifiersNode(3);
        int line = decl.getPosition();
        int pos = unit.getSize();
        String signature = decl.getLabel();
        docs.setModifiers(modifier, -1, signature, line, pos);
        docs.updateMembers(modifier, unit.getAnnotations(), imports,
            indenter);
        TreeEditor.getInstance().insertChain(parent, parent.getFirstToken(),
            modifier, 0);

        // adds implemented interfaces
        new JavaSourceEditor().setImplementsOf(decl.getKind(), parent, null,
            decl.getImplements(), imports);
        // Members are written one level deeper, and the level is left again before returning.
        indenter.enter();
        ClassMapping mapping = decl.getMapping();

        MemberNode lastMember = null;

        // adds attributes
        Attribute2[] attributes = decl.getAttributes();
        for (int i = 0; i < attributes.length; i++)
        {
            ItemNode attribute = (ItemNode) attributes[i];
            // Pinned attributes get no field node of their own, but they still get mapping and
            // accessors.
            if (!attribute.isPinned())
            {
                lastMember = writeField(attribute, enumBody, decl,
                        lastMember);
            }
            mapping.addMember(attribute.getMemberMapping());
            accHelper.generateAccessors(attribute, unit, enumBody);
        }

        // adds enum constants
        EnumConstant lastEnumConst = null;
        ChildNode []children = decl.getChildren();
        for (ChildNode child : children)
        {
            lastEnumConst
                = writeEnumConstant((EntryNode) child, enumBody, lastEnumConst);
            mapping.addMember(child.getMemberMapping());
        }

        // adds methods
        lastMember = null;
        MethodDeclaration2[] methods = decl.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            MethodDeclaration2 method = methods[i];
            lastMember = writeMethod(method, enumBody, decl, lastMember);
            mapping.addMember(method.getAssociationMapping());
        }

        // adds inner classes
        lastMember = null;
        ClassDeclaration[] innerClasses = decl.getInnerClasses();
        for (int i = 0; i < innerClasses.length; i++)
        {
            ClassDeclaration innerClass = innerClasses[i];
            lastMember = writeNestedType(innerClass, enumBody, decl, lastMember,
                accHelper);
            mapping.addNested(innerClass.getMapping());
        }
        indenter.leave();
        return enumRoot;
    }

    /**
     * Creates a class or interface node.
     *
     * @param decl the java class to create the node for
     * @param parent the parent of the created node
     * @param lastChild true if the parent has no body declarations yet
     * @param firstType true if there is no previous sibling
     * @param accHelper provides accessor methods
     * @return class or interface node
     */
    private ClassOrInterfaceNode writeClass(ClassDeclaration decl, SimpleNode parent,
            boolean lastChild, boolean firstType, AccessorGenerator accHelper)
    {
        CommentEditor editor = CommentEditor.getInstance();
        // adds keyword and name

        ClassOrInterfaceNode classRoot
            = new ClassOrInterfaceNode(5);
        boolean isInterface = decl.getKind().equals(ClassKind.INTERFACE);

        String keyword = isInterface ? "interface" : "class";
        String indent = "";

        // nested types get separated from the surrounding members
        if (parent.getId() == 15)
        {
            indent = options.indentForOther(firstType, lastChild);
        }
        Token firstToken
            = editor.createNode(keyword, indent + indenter.getIndent());
        Token lastToken = editor.createNode(decl.getName(), " ");
        editor.linkNodes(firstToken, lastToken);
        classRoot.setFirstToken(firstToken);
        classRoot.setLastToken(lastToken);

        // adds class body
        ClassBodyNode classBody = new ClassBodyNode(14);
        firstToken = editor.createNode("{",
                options.beforeAnnotation(indenter));
        lastToken = editor.createNode("}",
                options.indentForAnnotation(decl)
                        + indenter.getIndent());
        editor.linkNodes(firstToken, lastToken);
        classBody.setFirstToken(firstToken);
        classBody.setLastToken(lastToken);

        TreeEditor.getInstance().insertAfter(classRoot, classRoot.getLastToken(), classBody);
        TreeEditor.getInstance().concatChain(parent, classRoot);

        // updates annotation of the created node
        TypeNode unit = (TypeNode) decl;
        ModifiersNode modifier = new ModifiersNode(3);
        int line = decl.getPosition();
        int pos = unit.getSize();
        String signature = decl.getLabel();
        docs.setModifiers(modifier, -1, signature, line, pos);
        docs.updateMembers(modifier, unit.getAnnotations(), imports,
            indenter);
        TreeEditor.getInstance().insertChain(parent, parent.getFirstToken(),
            modifier, 0);

        // adds extends or implements
        JavaSourceEditor editor2 = new JavaSourceEditor();
        editor2.setTypeParamsOf(parent, null, decl.getTypeParams(),
            imports);
        editor2.setExtendsOf(decl.getKind(), parent, null, decl.getExtends(),
            imports);

        // For interfaces the extends clause already lists the super interfaces, so the implements
        // clause is skipped.
        if (!isInterface)
        {
            editor2.setImplementsOf(decl.getKind(), parent, null,
                decl.getImplements(), imports);
        }
        indenter.enter();
        ClassMapping mapping = decl.getMapping();
        // adds enum constants
        EnumConstant lastEnumConst = null;
        ChildNode []children = decl.getChildren();
        for (ChildNode child : children)
        {
            lastEnumConst = writeEnumConstant((EntryNode) child, classBody,
                lastEnumConst);
            mapping.addMember(child.getMemberMapping());
        }

        // adds attributes
        MemberNode lastMember = null;
        Attribute2[] attributes = decl.getAttributes();
        for (int i = 0; i < attributes.length; i++)
        {
            ItemNode attribute = (ItemNode) attributes[i];
            if (!attribute.isPinned())
            {
                lastMember = writeField(attribute, classBody, decl, lastMember);
            }
            mapping.addMember(attribute.getMemberMapping());
            accHelper.generateAccessors(attribute, unit, classBody);
        }

        // adds methods
        lastMember = null;
        MethodDeclaration2[] methods = decl.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            MethodDeclaration2 method = methods[i];
            lastMember = writeMethod(method, classBody, decl, lastMember);
            mapping.addMember(method.getAssociationMapping());
        }

        // adds inner classes
        lastMember = null;
        ClassDeclaration[] innerClasses = decl.getInnerClasses();
        for (int i = 0; i < innerClasses.length; i++)
        {
            ClassDeclaration innerClass = innerClasses[i];
            lastMember = writeNestedType(innerClass, classBody, decl,
                    lastMember, accHelper);
            mapping.addNested(innerClass.getMapping());
        }
        indenter.leave();
        return classRoot;
    }

    /**
     * Creates a class or interface node.
     *
     * @param decl the java class to create enum for
     * @param parent the parent of the created node
     * @param accHelper provides accessor methods
     * @return class or interface tree
     */
    public ClassTree writeType(ClassDeclaration decl, CompilationUnitNode parent,
            AccessorGenerator accHelper)
    {
        String packageName = decl.getPackageName();
        // adds package name if valid
        if (packageName != null)
        {
            CommentEditor editor = CommentEditor.getInstance();
            CompositeAstNode node = new CompositeAstNode(1);
            Token firstToken = editor.createNode("package", options.getIndent());
            Token lastToken = editor.createNode(packageName, " ");
            Token semi = editor.createNode(";");
            editor.linkNodes(firstToken, lastToken);
            editor.linkNodes(lastToken, semi);
            node.setFirstToken(firstToken);
            node.setLastToken(semi);
            TreeEditor.getInstance().concatChain(parent, node);
            imports.addImportName(packageName);
        }
        imports.addImportClass(decl.getPackageName(), decl.getName());

        // Primary and secondary references are imported up front only in the
        // import-instead-of-qualified style.
        if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName())
        {
            TypeNode unit = (TypeNode) decl;
            if (unit.getPrimaryRef() != null)
            {
                imports.ensureImported(unit.getPrimaryRef().getType());
            }
            if (unit.getSecondaryRef() != null)
            {
                imports.ensureImported(unit.getSecondaryRef().getType());
            }
        }

        ClassTree docNode = new ClassTree(4);
        if (ClassKind.ENUM.equals(decl.getKind()))
        {
            writeEnum(decl, docNode, false, false, accHelper);
        }
        else
        {
            writeClass(decl, docNode, false, false, accHelper);
        }
        TreeEditor.getInstance().concatChain(parent, docNode);
        docs.renameNode(docNode, decl.getDocumentation(), indenter.getIndent());
        // A non-empty separator returned by the style is prepended to the type's first token,
        // ahead of any documentation.
        String indent = options.indentForMembers(parent);
        if (indent.length() > 0)
        {
            CommentEditor.getInstance()
                .appendComment(docNode.getFirstToken(), indent);
        }
        return docNode;
    }

    // the writer's steps under the names the change applier calls
    public ClassTree createClass(ClassDeclaration decl, CompilationUnitNode parent, AccessorGenerator accHelper)
    {
        return writeType(decl, parent, accHelper);
    }

    public MemberNode addField(ItemNode attribute, SimpleNode parent, TypeNode decl, MemberNode previous)
    {
        return writeField(attribute, parent, decl, previous);
    }

    public void removeField(MemberNode node, MethodRef ref)
    {
        closeMember(node, ref);
    }

    public EnumConstant addEnumConstant(EntryNode literal, SimpleNode parent, EnumConstant previous)
    {
        return writeEnumConstant(literal, parent, previous);
    }

    public void removeEnumConstant(EnumConstant enumConstant)
    {
        trimEnumSeparator(enumConstant);
    }

    public MemberNode addMethod(MethodNode method, SimpleNode parent, TypeNode decl, MemberNode previous)
    {
        return writeMethod(method, parent, decl, previous);
    }

    public void removeMethod(MemberNode method)
    {
        closeMethod(method);
    }

    public MemberNode addInnerClass(TypeNode decl, SimpleNode parent, TypeNode enclosing, MemberNode previous,
            AccessorGenerator accHelper)
    {
        return writeNestedType(decl, parent, enclosing, previous, accHelper);
    }

    public void removeInnerClass(MemberNode node)
    {
        closeField(node);
    }

    public FormalParameterNode addParameter(PropertyNode param, MemberNode method)
    {
        return writeParameter(param, method);
    }

    public void removeParameter(FormalParameterNode param)
    {
        trimParameter(param);
    }

    public MemberNode findInsertPosition(SimpleNode parent, int[] id)
    {
        return findMemberByType(parent, id);
    }

    public EnumConstant findEnumInsertPosition(SimpleNode parent, int id)
    {
        return findChildByType(parent, id);
    }

    public static String getConditionSignature(String[] conditions, TypeSpec spec)
    {
        return formatAnnotations(conditions, spec);
    }

    /**
     * Removes a type node from its parent.
     *
     * @param classNode the previously created node
     */
    public void closeType(ClassTree classNode)
    {
        SimpleNode top = (SimpleNode) classNode.getParent();
        TreeEditor.getInstance().detachPair(top, classNode);
    }

    /**
     * Removes a field declaration, or only the given variable declarator
     * if the declaration has several.
     *
     * @param node the field declaration
     * @param ref the variable declarator to remove, may be <code>null</code>
     */
    public void closeMember(MemberNode node, MethodRef ref)
    {
        if (node == null)
        {
            return;
        }
        // Type 16 is the field declaration and type 17 its variable declarators. With a single
        // declarator the whole body declaration goes, otherwise only the given declarator does.
        SimpleNode parent = node.getNthChildOfType(16, 0);
        if (parent.countChildrenOfType(17) == 1)
        {
            SimpleNode grandParent = (SimpleNode) node.getParent();
            TreeEditor.getInstance().detachPair(grandParent, node);
        }
        else if (ref != null)
        {
            // removes the separating comma as well
            Token token = ref.getFirstToken().getPrevious();
            // The comma is looked for first before the declarator and then after it, so that
            // removing either the first or a later variable leaves a well-formed list. Kind 87 is
            // the token kind checked for the separator.
            if (token.kind != 87)
            {
                token = ref.getLastToken().getNext();
                if (token.kind != 87)
                {
                    token = null;
                }
            }
            if (token != null)
            {
                TreeEditor.getInstance().unlink(parent, token);
            }
            TreeEditor.getInstance().detachPair(parent, ref);
        }
    }

    /**
     * Creates an attribute node.
     *
     * @param attribute the java attribute to create a field for
     * @param parent the parent of the created node
     * @param previous the previous sibling node or <code>null</code>
     * @param decl the enclosing java class
     * @return attribute node
     */
    public MemberNode writeField(Attribute2 attribute, SimpleNode parent,
            ClassDeclaration decl, SimpleNode previous)
    {
        CommentEditor editor = CommentEditor.getInstance();
        String name = attribute.getName();
        Token var = editor.createNode(name, " ");

        VariableDeclaratorIdNode fixed = new VariableDeclaratorIdNode(18);
        fixed.setFirstToken(var);
        fixed.setLastToken(var);

        MethodRef method = new MethodRef(17);
        TreeEditor.getInstance().concatChain(method, fixed);

        String initializer = attribute.getDefaultValue();
        // A blank or whitespace-only initializer is treated like none, so no "=" is emitted.
        if ((initializer != null) && (initializer.trim().length() > 0))
        {
            VariableInitializer value = new VariableInitializer(19);
            Token curly = editor.createNode(initializer, " ");
            value.setFirstToken(curly);
            value.setLastToken(curly);
            // The initializer is chained after the declarator id, and then "=" is put after the
            // id's last token so that "name = value" reads in source order.
            TreeEditor.getInstance().replaceChain(method, fixed, value);

            Token equals = editor.createNode("=", " ");
            TreeEditor.getInstance().replaceLast(method, fixed.getLastToken(),
                    equals);
        }

        String typeString;
        TypeReference type = attribute.getType();
        // ensureImported is always called. If it succeeds, the simple name wins regardless of the
        // qualified-name style setting.
        boolean ok = imports.ensureImported(type);
        if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName())
        {
            typeString = type.toFullString();
        }
        else
        {
            typeString = type.toShortString();
        }
        if (ok)
        {
            typeString = type.toShortString();
        }

        // The indent depends on whether this is the first body declaration (id 15) and whether a
        // previous sibling was given.
        int numOfChildren = parent.countChildrenOfType(15);
        String indent = options.indentForBody(previous == null,
                numOfChildren == 0);
        var = editor.createNode(typeString, indent
                + indenter.getIndent());
        DeclarationPatch tail = new DeclarationPatch(30);
        tail.setFirstToken(var);
        tail.setLastToken(var);

        FieldDeclarationNode fieldDecl = new FieldDeclarationNode(16);
        TreeEditor.getInstance().concatChain(fieldDecl, tail);
        TreeEditor.getInstance().replaceChain(fieldDecl, tail, method);

        Token semi = editor.createNode(";");
        TreeEditor.getInstance().replaceLast(fieldDecl, fieldDecl.getLastToken(), semi);

        MemberNode node = new MemberNode(15);
        TreeEditor.getInstance().concatChain(node, fieldDecl);

        ItemNode field = (ItemNode) attribute;

        ModifiersNode annotationRoot = new ModifiersNode(3);
        int line = attribute.getPosition();
        int pos = field.getSize();
        String signature = field.getLabel();
        docs.setModifiers(annotationRoot, -1, signature, line, pos);
        docs.updateMembers(annotationRoot, field.getAnnotations(),
            imports, indenter);
        TreeEditor.getInstance().insertChain(node, fieldDecl.getFirstToken(),
            annotationRoot, 0);
        field.setNode(node);
        field.setDeclarator(method);

        // the first member of an enum needs a semicolon after the constants
        if (ClassKind.ENUM.equals(decl.getKind()) && (numOfChildren == 0)
                && !(";".equals(parent.getLastToken().getPrevious().image)))
        {
            String s
                = parent.countChildrenOfType(10) == 0
                  ? CodeStyle.LINE_SEPARATOR + indenter.getIndent()
                  : "";
            semi = editor.createNode(";", s);
            TreeEditor.getInstance().replaceLast(parent,
                    parent.getLastToken().getPrevious(), semi);
        }

        // With no previous sibling the member is placed just before the closing brace. Otherwise
        // it goes directly after previous, at the next child index.
        if (previous == null)
        {
            TreeEditor.getInstance().insertAfter(parent, parent.getLastToken().getPrevious(),
                    node);
        }
        else
        {
            int index = parent.indexOf(previous);
            TreeEditor.getInstance().insertAt(parent, previous.getLastToken(), node,
                index + 1);
        }
        docs.renameNode(node, attribute.getDocumentation(), indenter.getIndent());
        field.setNode(node);
        return node;
    }

    /**
     * Removes an enum constant.
     *
     * @param enumConstant the enum constant to be removed
     */
    public void trimEnumSeparator(EnumConstant enumConstant)
    {
        SimpleNode parent = (SimpleNode) enumConstant.getParent();
        Token firstToken = enumConstant.getFirstToken().getPrevious();
        Token lastToken = enumConstant.getLastToken().getNext();
        // removeChild returns the index the constant had. Index 0 means there is no preceding
        // comma, so the comma after it is dropped along with it; otherwise the preceding comma is
        // dropped by stepping back one more token.
        if (parent.removeChild(enumConstant) == 0)
        {
            if (parent.getChildCount() > 0)
            {
                // When the following token is a comma, the new first constant's first token
                // becomes the end of the relinked range. Its leading comment or whitespace is then
                // replaced by the removed constant's, so the text before the body keeps its
                // layout.
                if (",".equals(lastToken.image))
                {
                    lastToken = ((SimpleNode) parent.getChild(0)).getFirstToken();
                }
                lastToken.specialToken = enumConstant.getFirstToken().specialToken;
            }
        }
        else
        {
            firstToken = firstToken.getPrevious();
        }
        CommentEditor.getInstance().linkNodes(firstToken, lastToken);
    }

    /**
     * Removes a method parameter.
     *
     * @param param the parameter to be removed
     */
    public void trimParameter(FormalParameterNode param)
    {
        SimpleNode parent = (SimpleNode) param.getParent();
        Token firstToken = param.getFirstToken().getPrevious();
        Token lastToken = param.getLastToken().getNext();
        // Index 0 means the parameter had no preceding comma, so the range runs through the next
        // parameter's first token. That token's leading whitespace is cleared so the list does not
        // start with a blank after the parenthesis.
        if (parent.removeChild(param) == 0)
        {
            if (parent.getChildCount() > 0)
            {
                lastToken = ((SimpleNode) parent.getChild(0)).getFirstToken();
                lastToken.specialToken = null;
            }
        }
        else
        {
            // For a later parameter the range starts one token earlier, so the comma in front of
            // it is removed too.
            firstToken = firstToken.getPrevious();
        }
        CommentEditor.getInstance().linkNodes(firstToken, lastToken);
    }

    /**
     * Creates an parameter for an existing method node and sets its annotation.
     *
     * @param param the parameter to create the node for
     * @param method the method declaration
     * @return formal parameter node
     */
    public FormalParameterNode writeParameter(FieldModel param, MemberNode method)
    {
        CommentEditor editor = CommentEditor.getInstance();
        // adds parameter
        String name = param.getName();
        Token var = editor.createNode(name, " ");

        VariableDeclaratorIdNode fixed = new VariableDeclaratorIdNode(18);
        fixed.setFirstToken(var);
        fixed.setLastToken(var);

        String typeString;
        TypeReference type = param.getType();
        boolean ok = imports.ensureImported(type);
        if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName())
        {
            typeString = type.toFullString();
        }
        else
        {
            typeString = type.toShortString();
        }
        if (ok)
        {
            typeString = type.toShortString();
        }

        var = editor.createNode(typeString);
        DeclarationPatch tail = new DeclarationPatch(30);
        tail.setFirstToken(var);
        tail.setLastToken(var);

        FormalParameterNode parameter = new FormalParameterNode(24);
        parameter.addChild(tail);
        parameter.setFirstToken(tail.getFirstToken());

        parameter.addChild(fixed);
        editor.linkNodes(tail.getLastToken(), fixed.getFirstToken());
        parameter.setLastToken(fixed.getLastToken());

        // inserts parameter into param list
        app.ast2.TypeNode params = getParameterList(method);
        Token firstToken = null;
        Token lastToken = null;
        int i = param.getIndex();
        // The first parameter links straight after the opening parenthesis. If others already
        // exist, a ", " token is inserted between it and the old first parameter.
        if (i == 0)
        {
            firstToken = params.getFirstToken();
            if (params.getChildCount() == 0)
            {
                lastToken = params.getLastToken();
            }
            else
            {
                lastToken = editor.createNode(", ");
                editor.linkNodes(lastToken, params.getFirstToken().getNext());
            }
            editor.linkNodes(firstToken, parameter.getFirstToken());
            editor.linkNodes(parameter.getLastToken(), lastToken);
            params.setChild(parameter, 0);
        }
        else
        {
            // A parameter at index i goes after parameter i - 1, with a fresh ", " token before
            // it. The caller must insert parameters in ascending index order so that i - 1 already
            // exists.
            SimpleNode prev = params.getNthChildOfType(24, i - 1);
            lastToken = editor.createNode(", ");
            editor.linkNodes(lastToken, parameter.getFirstToken());
            firstToken = prev.getLastToken().getNext();
            editor.linkNodes(prev.getLastToken(), lastToken);
            editor.linkNodes(parameter.getLastToken(), firstToken);
            params.setChild(parameter, i);
        }

        // updates annotation of the created node
        PropertyNode md = (PropertyNode) param;
        ModifiersNode annotationRoot = new ModifiersNode(3);
        int line = md.getPosition();
        int pos = md.getSize();
        docs.setModifiers(annotationRoot, -1, null, line, pos);
        docs.updateMembers(annotationRoot, md.getAnnotations(), imports,
            indenter);
        TreeEditor.getInstance().insertChain(parameter, parameter.getFirstToken(),
            annotationRoot, 0);
        md.setNode(parameter);
        return parameter;
    }

    /**
     * Creates a formatted method node.
     *
     * @param method the operation
     * @param parent the parent of the created node
     * @param previous the previous node or
     *        <code>null</code> if this is the first
     * @param decl the java class to create method for
     * @return method node
     */
    public MemberNode writeMethod(MethodDeclaration2 method, SimpleNode parent,
            ClassDeclaration decl, SimpleNode previous)
    {
        CommentEditor editor = CommentEditor.getInstance();
        String name = method.getName();
        int numOfChildren = parent.countChildrenOfType(15);
        String indent = options.indentForInner(previous == null,
                numOfChildren == 0);

        // adds name and parameter list
        Token firstToken = editor.createNode(name, indent
                + indenter.getIndent());
        MethodDeclaratorNode fixed = new MethodDeclaratorNode(22);
        fixed.setFirstToken(firstToken);
        fixed.setLastToken(firstToken);

        app.ast2.TypeNode parameterList = new app.ast2.TypeNode(23);
        firstToken = editor.createNode("(");
        Token lastToken = editor.createNode(")");
        editor.linkNodes(firstToken, lastToken);

        parameterList.setFirstToken(firstToken);
        parameterList.setLastToken(lastToken);
        TreeEditor.getInstance().insertAfter(fixed, fixed.getFirstToken(), parameterList);

        TargetedAstNode head = new TargetedAstNode(21);
        TreeEditor.getInstance().concatChain(head, fixed);

        // adds return type if it is not a constructor
        TypeReference returnType = method.getReturnType();

        // A flags value of exactly 1 marks a constructor, which gets no result type.
        boolean isConstructor = ((MethodNode) method).getFlags() == 1;
        if (!isConstructor)
        {
            // A missing or nameless return type falls back to the style's default (the scope's
            // resolveType). Because of this fallback, returnType is non-null for every
            // non-constructor later on.
            returnType = indenter.resolveType((MethodNode) method);
            String stringType;
            boolean ok = imports.ensureImported(returnType);
            if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName())
            {
                stringType = returnType.toFullString();
            }
            else
            {
                stringType = returnType.toShortString();
            }
            if (ok)
            {
                stringType = returnType.toShortString();
            }

            firstToken = editor.createNode(stringType, " ");
            ReturnTypeNode retType = new ReturnTypeNode(37);
            retType.setFirstToken(firstToken);
            retType.setLastToken(firstToken);
            TreeEditor.getInstance().insertChain(head, fixed.getFirstToken(), retType,
                0);
        }

        MethodNode methodNode = (MethodNode) method;
        // Abstract methods (the first bit of the position flags, which MappingFlags.isStatic tests)
        // get ";" in place of a body. Interface methods always do, and native methods are detected
        // from the size field read as modifier bits.
        boolean needSemicolon
            = MappingFlags.isStatic(method.getPosition())
                || Modifier.isNative(methodNode.getSize())
                || ClassKind.INTERFACE.equals(decl.getKind());

        if (needSemicolon)
        {
            Token semi = editor.createNode(";");
            TreeEditor.getInstance().replaceLast(head, lastToken, semi);
        }
        else
        {
            MethodBody body = new MethodBody(76);
            // Because of the default above, returnType is null only for constructors, so this
            // picks the brace spacing for constructor versus method.
            String newStatement = (returnType != null)
                                  ? options.beforeConstructor(indenter)
                                  : options.beforeMethod(indenter);
            firstToken = editor.createNode("{", newStatement);
            String bodyText = methodNode.getBodyText();
            // When body text exists, it is placed verbatim and the closing brace goes on a new
            // line. Otherwise the style's statement indent is used.
            newStatement = (bodyText == null) ? options.indentForStatement()
                           : CodeStyle.LINE_SEPARATOR;
            lastToken = editor.createNode("}",
                                newStatement + indenter.getIndent());
            if (bodyText != null)
            {
                Token varText = editor.createNode(bodyText);
                editor.linkNodes(firstToken, varText);
                editor.linkNodes(varText, lastToken);
            }
            else
            {
                editor.linkNodes(firstToken, lastToken);
            }
            body.setFirstToken(firstToken);
            body.setLastToken(lastToken);
            TreeEditor.getInstance().insertAfter(head, parameterList.getLastToken(), body);
        }

        MemberNode opDecl = new MemberNode(15);
        TreeEditor.getInstance().concatChain(opDecl, head);

        DeclarationEditor editor2 = new DeclarationEditor();
        ModifiersNode annotationRoot = new ModifiersNode(3);
        int line = method.getPosition();
        int pos = methodNode.getSize();
        String signature = methodNode.getVisibility();
        docs.setModifiers(annotationRoot, -1, signature, line, pos);
        AnnotationSet ann = methodNode.getAnnotations();
        // Style value 2 stores pre- and postconditions as annotations. Value 1, further below,
        // appends them as Javadoc tags instead.
        if (CodeStyle.getInstance().getGeneratePrePostCondition() == 2)
        {
            ann = editor2.syncAnnotations(
                editor2.syncAnnotations(ann, null, methodNode.getPreConditions(),
                        ConditionTypes.preCondition), null,
                    methodNode.getPostConditions(), ConditionTypes.postCondition);
        }
        docs.updateMembers(annotationRoot, ann, imports, indenter);
        TreeEditor.getInstance().insertChain(opDecl, head.getFirstToken(),
            annotationRoot, 0);
        methodNode.setNode(opDecl);

        AssociationMapping mapping = method.getAssociationMapping();
        // sets parameters
        FieldModel[] formalParameters = method.getParams();
        // Parameters are written after the modifiers are attached, in array order. writeParameter
        // requires index i - 1 to exist already.
        for (int i = 0; i < formalParameters.length; i++)
        {
            FieldModel parameter = formalParameters[i];
            writeParameter(parameter, opDecl);
            mapping.addMember(parameter.getMemberMapping());
        }

        // the first member of an enum needs a semicolon after the constants
        if (ClassKind.ENUM.equals(decl.getKind()) && (numOfChildren == 0)
                && !(";".equals(parent.getLastToken().getPrevious().image)))
        {
            String s
                = parent.countChildrenOfType(10) == 0
                  ? CodeStyle.LINE_SEPARATOR + indenter.getIndent()
                  : "";
            Token semi = editor.createNode(";", s);
            TreeEditor.getInstance().replaceLast(parent,
                    parent.getLastToken().getPrevious(), semi);
        }

        if (previous == null)
        {
            TreeEditor.getInstance().insertAfter(parent, parent.getLastToken().getPrevious(),
                    opDecl);
        }
        else
        {
            int index = parent.indexOf(previous);
            TreeEditor.getInstance().insertAt(parent, previous.getLastToken(), opDecl,
                index + 1);
        }

        // Type parameters and throws are set only after opDecl is in the parent, in case the
        // editor relies on its position there.
        editor2.replaceTypeParams(opDecl, null, method.getTypeParams(),
                imports);
        editor2.replaceThrows(opDecl, null, method.getThrows(), imports);

        String doc = formatJavadoc(methodNode);
        if (CodeStyle.getInstance().getGeneratePrePostCondition() == 1)
        {
            doc = doc + formatAnnotations(methodNode.getPreConditions(),
                    ConditionTypes.preCondition)
                    + formatAnnotations(methodNode.getPostConditions(),
                        ConditionTypes.postCondition);
        }
        docs.renameNode(opDecl, doc, indenter.getIndent());
        return opDecl;
    }

    /**
     * Formats pre- or postcondition in JavaDoc tag.
     *
     * @param conditions the array of conditions
     * @param spec the tag type
     * @return formatted conditions
     */
    public static String formatAnnotations(String []conditions, TypeSpec spec)
    {
        // A null array yields "". Each condition starts on a new line as "@tag text", with its
        // lines converted by TextUtil.toHtmlLines.
        if (conditions == null)
        {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int n = conditions.length;
        for (int i = 0; i < n; i++)
        {
            buffer.append(CodeStyle.LINE_SEPARATOR);
            buffer.append("@").append(spec.getName()).append(" ")
                .append(TextUtil.toHtmlLines(conditions[i]));
        }
        return buffer.toString();
    }

    /**
     * Formats JavaDoc content from method documentation and parameters.
     *
     * @param method the method declaration
     * @return Java Doc content
     */
    public static String formatJavadoc(MethodNode method)
    {
        StringBuffer buffer = new StringBuffer(method.getDocumentation() == null
                                               ? ""
                                               : method.getDocumentation());
        FieldModel []params = method.getParams();
        if (params != null)
        {
            String doc;
            for (int i = 0; i < params.length; i++)
            {
                doc = params[i].getDocumentation();
                buffer.append(CodeStyle.LINE_SEPARATOR);
                buffer.append("@param ").append(params[i].getName());
                if ((doc != null) && (doc.length() > 0))
                {
                    buffer.append(" ");
                    buffer.append(doc);
                }
            }
        }
        // A void or missing return type gets no @return. A return doc starting with "@throws "
        // is appended as it is, without a @return tag.
        if ((method.getReturnType() != null)
                && !"void".equals(method.getReturnType().getName()))
        {
            String returnDoc = method.getReturnDoc();
            if ((returnDoc != null) && (returnDoc.trim().length() > 0))
            {
                buffer.append(CodeStyle.LINE_SEPARATOR);
                if (!returnDoc.startsWith("@throws "))
                {
                    buffer.append("@return ").append(returnDoc);
                }
                else
                {
                    buffer.append(returnDoc);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Gets the FormalParameters methode node from a method declaration node.
     *
     * @param method current node
     * @return formal parameters node
     */
    private app.ast2.TypeNode getParameterList(MemberNode method)
    {
        return (app.ast2.TypeNode) DeclarationEditor.getDeclNode(method)
                    .getNthChildOfType(23, 0);
    }

    /**
     * Removes a method node from its parent.
     *
     * @param method the method to remove
     */
    public void closeMethod(MemberNode method)
    {
        SimpleNode top = (SimpleNode) method.getParent();
        TreeEditor.getInstance().detachPair(top, method);
    }

    /**
     * Removes an attribute node from its parent.
     *
     * @param attribute the attribute to remove
     */
    public void closeField(MemberNode attribute)
    {
        SimpleNode top = (SimpleNode) attribute.getParent();
        TreeEditor.getInstance().detachPair(top, attribute);
    }

    /**
     * Creates a nested type node.
     *
     * @param decl the java class to create enum for
     * @param parent the parent of the created node
     * @param enclosing the enclosing type
     * @param previous the previous node or <code>null</code> if this is the
     *        first child
     * @param accHelper provides accessor methods
     * @return nested type node
     */
    public MemberNode writeNestedType(ClassDeclaration decl, SimpleNode parent,
            ClassDeclaration enclosing, SimpleNode previous,
             AccessorGenerator accHelper)
    {
        MemberNode body = new MemberNode(15);
        int numOfChildren = parent.countChildrenOfType(15);
        if (ClassKind.ENUM.equals(decl.getKind()))
        {
            // The flags passed are whether the parent has no body declarations yet and whether
            // this is the first sibling.
            writeEnum(decl, body, numOfChildren == 0, previous == null,
                accHelper);
        }
        else
        {
            writeClass(decl, body, numOfChildren == 0, previous == null,
                accHelper);
        }
        // the first member of an enum needs a semicolon after the constants
        if (ClassKind.ENUM.equals(enclosing.getKind())
                && (numOfChildren == 0)
                && !(";".equals(parent.getLastToken().getPrevious().image)))
        {
            String s
            = parent.countChildrenOfType(10) == 0
              ? CodeStyle.LINE_SEPARATOR + indenter.getIndent()
              : "";
            Token semi = CommentEditor.getInstance().createNode(";", s);
            TreeEditor.getInstance().replaceLast(parent,
                    parent.getLastToken().getPrevious(), semi);
        }

        if (previous == null)
        {
            TreeEditor.getInstance().insertAfter(parent, parent.getLastToken().getPrevious(),
                    body);
        }
        else
        {
            int index = parent.indexOf(previous);
            TreeEditor.getInstance().insertAt(parent, previous.getLastToken(), body,
                index + 1);
        }

        docs.renameNode(body, decl.getDocumentation(), indenter.getIndent());
        return body;
    }

    /**
     * Finds a unique member with the given non terminal ID, if any.
     *
     * @param parent parent node
     * @param id expected child node IDs
     * @return found node
     */
    public MemberNode findMemberByType(SimpleNode parent, int []id)
    {
        Node2 found = null;
        int n = id.length;
        int m = parent.getChildCount();
        // Every child is scanned without breaking out, so when several members match, the last one
        // wins.
        for (int i = 0; i < m; i++)
        {
            Node2 child = parent.getChild(i);
            // the last child of a member holds its kind
            int num = child.getChildCount();
            if (num > 0)
            {
                // The member's kind is read from its last child only. Children with no children
                // are skipped.
                SimpleNode type = (SimpleNode) child.getChild(num - 1);
                for (int j = 0; j < n; j++)
                {
                    if (id[j] == type.getId())
                    {
                        found = child;
                        break;
                    }
                }
            }
        }
        return (MemberNode) found;
    }

    /**
     * Finds a unique child with the given non terminal ID, if any.
     *
     * @param parent parent node
     * @param id expected child node ID
     * @return found node
     */
    public EnumConstant findChildByType(SimpleNode parent, int id)
    {
        SimpleNode found = null;
        int m = parent.getChildCount();
        for (int i = 0; i < m; i++)
        {
            // Returns the last node of the first run of consecutive children with the id. Scanning
            // stops at the first non-matching child after a match.
            SimpleNode child = (SimpleNode) parent.getChild(i);
            if (id == child.getId())
            {
                found = child;
            }
            else if (found != null)
            {
                break;
            }
        }
        return (EnumConstant) found;
    }

    /**
     * Creates an enum cosntant and adds it to the parent.
     *
     * @param literal the enum literal
     * @param parent parent node
     * @param previous the previous sibling node
     * @return enum constant node
     */
    public EnumConstant writeEnumConstant(EntryNode literal, SimpleNode parent,
            SimpleNode previous)
    {
        CommentEditor editor = CommentEditor.getInstance();
        String name = literal.getName();
        String curlyText = literal.getInitializer();
        // Arguments are written only for a non-blank initializer, whose text is placed between the
        // parentheses as-is.
        boolean withCurly = curlyText != null && curlyText.trim().length() > 0;
        String newlineText = CodeStyle.LINE_SEPARATOR + indenter.getIndent();
        // Each constant starts on a new line at the current indent.
        Token enumLiteral = editor.createNode(name, newlineText);
        EnumConstant code = new EnumConstant(10);
        code.setFirstToken(enumLiteral);
        code.setLastToken(enumLiteral);
        if (withCurly)
        {
            Arguments args = new Arguments(68);
            Token curlyBegin = editor.createNode("(");
            Token curlyEnd = editor.createNode(")");
            editor.linkNodes(curlyBegin, curlyEnd);
            args.setFirstToken(curlyBegin);
            args.setLastToken(curlyEnd);
            TreeEditor.getInstance().insertAfter(code, enumLiteral, args);
            Token varText = editor.createNode(curlyText);
            TreeEditor.getInstance().replaceLast(args, curlyBegin, varText);
        }

        Token firstToken;
        Token lastToken;
        if (previous == null)
        {
            firstToken = parent.getFirstToken();
            TreeEditor.getInstance().insertAt(parent, firstToken, code, 0);

            Token semi = code.getLastToken().getNext();
            if (";".equals(semi.image))
            {
                // When the constant becomes the first child, the comment or whitespace that
                // preceded the terminating semicolon moves onto the constant's name, so the text
                // before the semicolon stays with the start of the body.
                code.getFirstToken().specialToken = semi.specialToken;
                semi.specialToken = null;
            }

            // If the body already holds members but no semicolon separates them from the
            // constants, one is inserted after this constant, because enum members cannot follow
            // constants without it.
            SimpleNode lastMember = parent.getNthChildOfType(15, 0);
            if (lastMember != null)
            {
                if (!";".equals(lastMember.getFirstToken()
                                        .getPrevious().image))
                {
                    semi = editor.createNode(";");
                    TreeEditor.getInstance().replaceLast(parent, code.getLastToken(),
                            semi);
                }
            }
        }
        else
        {
            // A later constant goes after its predecessor, with a new comma token spliced between
            // the predecessor's last token and whatever followed it.
            lastToken = previous.getLastToken();
            firstToken = lastToken.getNext();
            Token varText = editor.createNode(",");
            editor.linkNodes(lastToken, varText);
            editor.linkNodes(varText, firstToken);
            int index = parent.indexOf(previous);
            TreeEditor.getInstance().insertAt(parent, varText, code, index + 1);
        }
        docs.renameNode(code, literal.getDocumentation(), indenter.getIndent());
        return code;
    }
}
