/*
 * Creates, updates or removes the getter and setter members of a class's parse tree for one item,
 * based on the action kind of the item's mapping. generateAccessors, reached directly or through
 * refresh, picks a branch: DELEGATE removes the accessors recorded in the item's MethodRef,
 * ASSOCIATION builds missing ones, and ATTRIBUTE removes, updates or builds each accessor in turn.
 * buildGetter and buildSetter take names and bodies from AccessorNames and pass them to
 * buildAccessor, which assembles the token chain, inserts the member into the class body and, for
 * setters, calls addArgument. Before anything is built, hasExistingAccessor checks the type's
 * methods and the accessors recorded on other attributes, so an accessor with the same name is not
 * created twice. Each new type-21 accessor node is stored back into the item's MethodRef, so later
 * runs update or remove that node instead of building another.
 */
package app.binding2;

import app.model12.AnnotationSet;
import app.ast.MethodBody;
import app.ast2.DeclarationPatch;
import app.ast.FormalParameterNode;
import app.ast2.MemberNode;
import app.ast.MethodDeclaratorNode;
import app.ast2.MethodRef;
import app.ast2.ModifiersNode;
import app.ast2.ReturnTypeNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.ast2.Token;
import app.ast.VariableDeclaratorIdNode;
import app.association.AssociationMapping;
import model.convert.TextUtil;
import app.comment.CommentEditor;
import app.comment.DeclarationEditor;
import app.comment.DeclarationWriter;
import app.comment.ParseTreeEditor;
import app.comment.TreeEditor;
import app.imports2.ImportManager;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.TypeNode;
import app.model18.Attribute2;
import app.model18.MethodDeclaration2;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.util.TypeCompatibility;
import app.filter2.ModelValidator;

/**
 * One instance keeps the same writer, import manager and indent scope across calls, so every
 * member it builds shares their indentation and import state.
 */
public class AccessorGenerator {


    /**
     * Used to find anchor members, remove whole members, read indentation options and write
     * modifiers and Javadoc.
     */
    private DeclarationWriter classWriter;
    /**
     * Renames members and replaces return types, annotations and comment text when an existing
     * accessor is updated.
     */
    private DeclarationEditor nameHelper;
    /**
     * Replaces the parameter type of an existing setter.
     */
    private ParseTreeEditor fieldHelper;
    /**
     * ensureImported decides whether generated type names can be written in simple form.
     */
    private ImportManager typeChecker;
    /**
     * Indent scope passed to the modifier and annotation writers; its current indent is also used
     * for replaced comment text.
     */
    private IndentScope config;

    /**
     * Reads the writer's options on every call, so changes to the writer's options apply to the
     * next member built.
     */
    private Indenter getIndentSettings() {
        return classWriter.getOptions();
    }

    /**
     * The two editors are created here for this generator; the writer, import manager and indent
     * scope come from the caller and are shared with it.
     */
    public AccessorGenerator(DeclarationWriter classWriter, ImportManager typeChecker, IndentScope config) {
        this.classWriter = classWriter;
        this.nameHelper = new DeclarationEditor();
        this.fieldHelper = new ParseTreeEditor();
        this.typeChecker = typeChecker;
        this.config = config;
    }

    /**
     * Returns the second child of the member's first node of type 16.
     */
    private MethodRef getMethodData(MemberNode p1) {
        // The member must have a type-16 child with at least two children, and the second one must
        // be a MethodRef, or the cast or dereference fails.
        SimpleNode fieldData = p1.getNthChildOfType(16, 0);
        return (MethodRef) fieldData.getChild(1);
    }

    /**
     * Removes the member declaration that holds the getter.
     */
    void removeGetter(TargetedAstNode p1) {
        // Per buildAccessor the accessor node sits directly under its type-15 MemberNode, so the
        // whole member is passed on, modifiers and body included.
        MemberNode parent = (MemberNode) p1.getParent();
        classWriter.closeMethod(parent);
    }

    /**
     * Removes the member declaration that holds the setter.
     */
    void removeSetter(TargetedAstNode p1) {
        // Works the same way as removeGetter; having both lets callers state which accessor they
        // remove.
        MemberNode parent = (MemberNode) p1.getParent();
        classWriter.closeMethod(parent);
    }

    /**
     * Builds an accessor member and inserts it into the given class body, after the last
     * method or constructor if there is one.
     */
    private MemberNode buildAccessor(TypeReference returnType, String name, TypeReference feature, String param, String body, SimpleNode body2, AnnotationSet annotations, boolean isInterface, String comment) {
        // A reserved word cannot be a parameter name, so "2" is appended, for example "class"
        // becomes "class2".
        if (param != null && ModelValidator.isReservedWord(param)) {
            param = param + "2";
        }
        // The member found here is the anchor after which the new member goes; null means the
        // member is placed just before the closing token of the body.
        MemberNode previousMember = classWriter.findMemberByType(body2, new int[]{21, 27});
        IndentScope indent = classWriter.getIndenter();
        int fields = body2.countChildrenOfType(15);
        // The spacing depends on two things: whether an anchor member exists, and whether the body
        // has any type-15 members at all.
        String separator = getIndentSettings().indentForInner(previousMember == null, fields == 0);
        // The second argument is the text attached ahead of the name token: the chosen separator
        // followed by the current indent.
        Token nameToken = CommentEditor.getInstance().createNodeWithChild(name, separator + indent.getIndent());
        MethodDeclaratorNode tokenHolder = new MethodDeclaratorNode(22);
        tokenHolder.setFirstToken(nameToken);
        tokenHolder.setLastToken(nameToken);
        app.ast2.TypeNode argDecl = new app.ast2.TypeNode(23);
        Token openArgs = CommentEditor.getInstance().createNode("(");
        Token closeArgs = CommentEditor.getInstance().createNode(")");
        // Linking "(" directly to ")" gives an empty argument list; addArgument later splices a
        // parameter between them.
        CommentEditor.getInstance().linkNodes(openArgs, closeArgs);
        argDecl.setFirstToken(openArgs);
        argDecl.setLastToken(closeArgs);
        // The argument list follows the name inside the declarator, and resolveAccessor depends on
        // this when it reads the declarator's first child as the parameters.
        TreeEditor.getInstance().insertAfter(tokenHolder, nameToken, argDecl);
        // This type-21 node is what generateAccessors records in the MethodRef and what
        // removeGetter and removeSetter receive later.
        TargetedAstNode accessor = new TargetedAstNode(21);
        TreeEditor.getInstance().concatChain(accessor, tokenHolder);
        boolean imported = this.typeChecker.ensureImported(returnType);
        // The style option picks the qualified or the simple name, but a successful import always
        // wins. For example, with java.util.List: if it is imported, "List" is used; if not
        // imported and the option is true, "java.util.List" is used.
        String retStr = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ?
                returnType.getQualifiedName() :
                returnType.getSimpleName();
        if (imported) {
            retStr = returnType.getSimpleName();
        }
        // A single space is attached ahead of the return type token, and the token is then chained
        // at index 0, before the name token.
        Token ret = CommentEditor.getInstance().createNodeWithChild(retStr, " ");
        ReturnTypeNode header = new ReturnTypeNode(37);
        header.setFirstToken(ret);
        header.setLastToken(ret);
        TreeEditor.getInstance().insertChain(accessor, nameToken, header, 0);
        // Interface members get no body block; a ";" token is placed at closeArgs so the
        // declaration ends after the argument list.
        if (isInterface) {
            Token semi = CommentEditor.getInstance().createNode(";");
            TreeEditor.getInstance().replaceLast(accessor, closeArgs, semi);
        } else {
            MethodBody wrapper = new MethodBody(76);
            // The whitespace placed before "{" comes from the writer's options for the current
            // indent scope.
            String prev = getIndentSettings().beforeConstructor(config);
            Token openThrows = CommentEditor.getInstance().createNodeWithChild("{", prev);
            // The indent is raised only while the body text is built, so body lines sit one level
            // deeper and the "}" aligns with the declaration. Every "\n" in the template is
            // replaced by a line separator plus that deeper indent, so a multi-line template stays
            // indented.
            indent.enter();
            Token throwsToken = CommentEditor.getInstance().createNodeWithChild(body.replace("\n", CodeStyle.LINE_SEPARATOR + indent.getIndent()), CodeStyle.LINE_SEPARATOR + indent.getIndent());
            indent.leave();
            // The tokens are linked in the order "{", body, "}" before the block is inserted after
            // ")", so the chain is already complete when it joins the tree.
            CommentEditor.getInstance().linkNodes(openThrows, throwsToken);
            Token closeThrows = CommentEditor.getInstance().createNodeWithChild("}", CodeStyle.LINE_SEPARATOR + indent.getIndent());
            CommentEditor.getInstance().linkNodes(throwsToken, closeThrows);
            wrapper.setFirstToken(openThrows);
            wrapper.setLastToken(closeThrows);
            TreeEditor.getInstance().insertAfter(accessor, closeArgs, wrapper);
        }
        // The type-15 member wraps the accessor; this is the node inserted into the class body and
        // returned.
        MemberNode ret0 = new MemberNode(15);
        TreeEditor.getInstance().concatChain(ret0, accessor);
        ModifiersNode modifierHolder = new ModifiersNode(3);
        // Only class members are marked "public"; interface members get no explicit modifier here.
        if (!isInterface) {
            classWriter.markPosition(modifierHolder, -1, "public", 0, 0);
        }
        // Annotations from the template are written into the same modifiers node, so they come out
        // ahead of the return type.
        classWriter.getDocs().writeModifiers(modifierHolder, annotations, this.typeChecker, config);
        // Index 0 places the modifiers before the return type that was chained earlier.
        TreeEditor.getInstance().insertChain(ret0, accessor.getFirstToken(), modifierHolder, 0);
        if (previousMember == null) {
            // With no anchor, the member is inserted after the token just before the body's last
            // token, that is, directly before the closing brace.
            TreeEditor.getInstance().insertAfter(body2, body2.getLastToken().getPrevious(), ret0);
        } else {
            // The member is inserted one child after the anchor; for example, an anchor at index 3
            // puts the new member at index 4.
            int c3 = body2.indexOf(previousMember);
            TreeEditor.getInstance().insertAt(body2, previousMember.getLastToken(), ret0, c3 + 1);
        }
        // Only buildSetter passes both values; buildGetter passes null, so getters keep the empty
        // "()".
        if (param != null && feature != null) {
            addArgument(param, feature, argDecl);
        }
        // Javadoc is written only for interface members, and only when a comment was supplied.
        if (isInterface && comment != null) {
            classWriter.getDocs().writeJavadoc(ret0, comment, indent.getIndent());
        }
        return ret0;
    }

    /**
     * 	addArgument. Add the given argument as the first parameter of the method.
     */
    public FormalParameterNode addArgument(String param, TypeReference feature, app.ast2.TypeNode argDecl) {
        // A single space is attached ahead of the parameter name, which separates it from the type
        // token.
        Token nameToken = CommentEditor.getInstance().createNodeWithChild(param, " ");
        VariableDeclaratorIdNode decl = new VariableDeclaratorIdNode(18);
        decl.setFirstToken(nameToken);
        decl.setLastToken(nameToken);
        boolean imported = this.typeChecker.ensureImported(feature);
        String retStr = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ?
                feature.getQualifiedName() :
                feature.getSimpleName();
        if (imported) {
            retStr = feature.getSimpleName();
        }
        Token ret = CommentEditor.getInstance().createNode(retStr);
        DeclarationPatch prototype = new DeclarationPatch(30);
        prototype.setFirstToken(ret);
        prototype.setLastToken(ret);
        // The parameter node holds the type part and then the name, and the two are linked so
        // their tokens read "Type name".
        FormalParameterNode nref = new FormalParameterNode(24);
        nref.addChild(prototype);
        nref.setFirstToken(prototype.getFirstToken());
        nref.addChild(decl);
        CommentEditor.getInstance().linkNodes(prototype.getLastToken(), decl.getFirstToken());
        nref.setLastToken(decl.getLastToken());
        Token first = argDecl.getFirstToken();
        Token last = null;
        // With no parameters yet, the new one goes between "(" and ")". Otherwise a ", " token is
        // linked before the old first parameter, so "(int a)" becomes "(String s, int a)".
        if (argDecl.getChildCount() == 0) {
            last = argDecl.getLastToken();
        } else {
            Token comma = CommentEditor.getInstance().createNode(", ");
            CommentEditor.getInstance().linkNodes(comma, argDecl.getFirstToken().getNext());
            last = comma;
        }
        CommentEditor.getInstance().linkNodes(first, nref.getFirstToken());
        CommentEditor.getInstance().linkNodes(nref.getLastToken(), last);
        // The new parameter is set as child 0, matching its place in the token chain right after
        // "(".
        argDecl.setChild(nref, 0);
        return nref;
    }


    /**
     * 	buildGetter. Build a property getter for the given attribute.
     */
    private MemberNode buildGetter(TypeReference feature, String featureName, SimpleNode body2, AnnotationSet annotations, boolean isInterface, String comment) {

        // For example, feature boolean and name "open" with the is-prefix option on give "isOpen";
        // otherwise the name would be "getOpen".
        String methodName = AccessorNames.getterName(feature, featureName);
        String attribute = AccessorNames.expandAttribute(featureName);
        // A getter has no parameter and no parameter type, so both are null, and buildAccessor
        // skips addArgument.
        return buildAccessor(feature, methodName, null, null, attribute, body2, annotations, isInterface, comment);
    }

    /**
     * 	buildSetter. Build a property setter for the given attribute.
     */
    private MemberNode buildSetter(TypeReference feature, String featureName, SimpleNode body2, AnnotationSet annotations, boolean isInterface, String comment) {

        // For example, "count" gives the name "setCount" and a parameter also named "count", which
        // is why setterBody adds "this." to the attribute.
        String methodName = AccessorNames.setterName(featureName);
        String setterBody = AccessorNames.setterBody(featureName);
        return buildAccessor(AccessorNames.VOID, methodName, feature, featureName, setterBody, body2, annotations, isInterface, comment);
    }

    /**
     * 	updateGetter. Update an existing getter: rename it and the returned attribute,
     *  and replace its return type, annotations and comment as requested.
     */
    private void updateGetter(TypeReference feature, String featureName, String attributeName, TargetedAstNode  getter, boolean nameChanged, boolean typeChanged, AnnotationSet annotations, boolean commentChanged, String comment) {
        // The caller must pass a getter whose parent is a MemberNode, as buildAccessor creates it.
        MemberNode parent = (MemberNode) getter.getParent();
        if (nameChanged) {
            String property = "";
            // This follows the same naming rule as AccessorNames.getterName: "x" gives "getX", and
            // "open" gives "isOpen" for a boolean when the is-prefix option is on.
            if (featureName.length() > 1) {
                property = Character.toUpperCase(featureName.charAt(0)) + featureName.substring(1);
            } else {
                property = featureName.toUpperCase();
            }
            String methodName = "get" + property;
            if (AccessorNames.BOOLEAN.equals(feature) && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
                methodName = "is" + property;
            }
            nameHelper.setName(parent, methodName);
            // The returned name is searched through a fixed chain of single-child nodes: type 75,
            // its only child, that node's first child of type 72, a type-93 child, then two more
            // single-child levels. A body of any other shape leaves the attribute name unchanged.
            SimpleNode fproxy = getter.getNthChildOfType(75, 0);
            SimpleNode body = (fproxy != null && fproxy.getChildCount() == 1) ? (SimpleNode) fproxy.getChild(0) : null;
            body = (body != null) ? (SimpleNode) body.getChild(0) : null;
            if (body != null && body.getId() == 72) {
                fproxy = body.getNthChildOfType(93, 0);
                fproxy = (fproxy != null && fproxy.getChildCount() == 1) ? (SimpleNode) fproxy.getChild(0) : null;
                fproxy = (fproxy != null && fproxy.getChildCount() == 1) ? (SimpleNode) fproxy.getChild(0) : null;
                // Only a last token equal to the old attribute name is renamed, so a getter
                // returning something else keeps its body.
                if (fproxy != null && attributeName.equals(fproxy.getLastToken().image)) {
                    fproxy.getLastToken().image = featureName;
                }
            }
        }
        if (typeChanged) {
            // Return type, annotations and comment are updated independently, so one call can
            // change any combination of them.
            nameHelper.setReturnType(parent, feature);
        }
        if (annotations != null) {
            nameHelper.setAnnotations(parent, annotations, typeChecker, config);
        }
        if (commentChanged) {
            nameHelper.replaceSourceText(parent, comment, config.getIndent());
        }
    }

    /**
     * 	updateSetter. Update an existing setter: rename it and the assigned attribute,
     *  and replace its parameter type, annotations and comment as requested.
     */
    private void updateSetter(TypeReference feature, String featureName, String attributeName, TargetedAstNode  setter, boolean nameChanged, boolean typeChanged, AnnotationSet annotations, boolean commentChanged, String comment) {
        MemberNode parent = (MemberNode) setter.getParent();
        if (nameChanged) {
            // The new name is built by AccessorNames.setterName, for example "total" gives
            // "setTotal".
            String property = AccessorNames.setterName(featureName);
            nameHelper.setName(parent, property);
            // The assignment is searched through a type-75 node with one child, that child's first
            // child of type 72, and then its first type-81 child, which must have exactly three
            // children.
            SimpleNode fproxy2 = setter.getNthChildOfType(75, 0);
            SimpleNode body = (fproxy2 != null && fproxy2.getChildCount() == 1) ? (SimpleNode) fproxy2.getChild(0) : null;
            body = (body != null) ? (SimpleNode) body.getChild(0) : null;
            if (body != null && body.getId() == 72) {
                fproxy2 = body.getNthChildOfType(81, 0);
                if (fproxy2 != null && fproxy2.getChildCount() == 3) {
                    body = (SimpleNode) fproxy2.getChild(0);
                    // The statement must be a three-part assignment "target = value". The first
                    // check requires a node of type 61 whose last token is the old attribute
                    // name, because the two are joined with AND.
                    boolean match = body.getId() == 61;
                    match &= attributeName.equals(body.getLastToken().image);
                    if (match) {
                        body = (SimpleNode) fproxy2.getChild(1);
                        match = body.getId() == 41;
                        if (match) {
                            match = "=".equals(body.getFirstToken().image);
                            if (match) {
                                body = (SimpleNode) fproxy2.getChild(2);
                                match = body.getId() == 40;
                            }
                        }
                    }
                    if (match) {
                        // Only the last token of the target is renamed, so in "this.count = value"
                        // the token "count" becomes the new name and "this." stays.
                        fproxy2 = (SimpleNode) fproxy2.getChild(0);
                        fproxy2.getLastToken().image = featureName;
                    }
                }
            }
        }
        if (typeChanged) {
            // The setter's declarator must hold its argument list as the first child and at least
            // one parameter, as addArgument produces; the first parameter's type is replaced.
            SimpleNode fproxy = setter.getNthChildOfType(22, 0);
            FormalParameterNode fproxy2 = (FormalParameterNode) ((SimpleNode) fproxy.getChild(0)).getChild(0);
            fieldHelper.replaceElement(fproxy2, feature);
        }
        if (annotations != null) {
            nameHelper.setAnnotations(parent, annotations, typeChecker, config);
        }
        if (commentChanged) {
            nameHelper.replaceSourceText(parent, comment, config.getIndent());
        }
    }


    /**
     * These values equal AccessorInfo.GETTER and SETTER, so findAccessorMethod can compare
     * info.kind with lookup directly.
     */
    private static final short GETTER = 1;
    private static final short SETTER = 2;

    /**
     * hasExistingAccessor. Checks whether an accessor of the given kind already exists,
     * either as a method of the type or as an accessor of another attribute with a
     * matching name.
     */
    private boolean hasExistingAccessor(ItemNode item, TypeNode bps2, short lookup) {
        // With no type there is nothing to collide with, so an accessor may be built.
        if (bps2 == null) return false;
        // The key pairs the item's type with its name; this type is also compared with the
        // accessor's type in findAccessorMethod.
        MemberKey key = new MemberKey(item.getType(), item.getName(), null);
        boolean result = false;
        MethodNode bp2 = findAccessorMethod(key, bps2, lookup);
        if (bp2 != null) {
            result = true;
        }
        if (!result) {
            Attribute2[] attribs = bps2.getAttributes();
            int attributes = attribs != null ? attribs.length : 0;
            ItemNode testItem;
            // Other attributes are checked next, to catch an accessor already recorded for an
            // attribute whose name differs only in the case of its first letter.
            for (int i = 0; i < attributes && !result; i++) {
                testItem = (ItemNode) attribs[i];
                // Identity comparison skips the item itself, and DELEGATE attributes are skipped
                // because their accessors get removed.
                if (item == testItem) continue;
                AttributeMapping mapping = testItem.getMapping();
                ActionKind action = mapping != null ? mapping.getActionKind() : null;
                if ((ActionKind.DELEGATE).equals(action)) continue;
                MethodRef ref = (MethodRef) testItem.getExtra();
                TargetedAstNode test = null;
                if (ref != null) {
                    if (lookup == GETTER) {
                        test = ref.getGetter();
                    } else if (lookup == SETTER) {
                        test = ref.getSetter();
                    }
                }
                // A recorded getter counts only if the other attribute is synthetic. A recorded
                // setter counts only if the other attribute has the same type and is hidden. For
                // example, "url" and "Url" both give "getUrl", so a synthetic "Url" with a
                // recorded getter blocks a second one.
                if (test != null && namesMatch(testItem.getName(), key.name)) {
                    if (lookup == GETTER) {
                        result = testItem.isSynthetic();
                    } else if (lookup == SETTER) {
                        if (item.getType().equals(testItem.getType())) {
                            result = testItem.isHidden();
                        }
                    }
                }
            }
        }
        return result;
    }

    // Equal names of the same length, ignoring the case of the first character.
    private static boolean namesMatch(String name, String other) {
        // Requiring equal length of at least 1 keeps charAt(0) and substring(1) in range for both
        // names. For example, "url" and "Url" match, "ab" and "abc" do not, and "" matches
        // nothing.
        if (name.length() >= 1 && name.length() == other.length()) {
            if (name.length() == 1) {
                return name.equalsIgnoreCase(other);
            }
            return name.substring(1).equals(other.substring(1))
                    && Character.toLowerCase(name.charAt(0)) == Character.toLowerCase(other.charAt(0));
        }
        return false;
    }

    /**
     * 	findAccessorMethod. Looks for a method of the type that is an accessor of the given
     *  kind for the key's attribute name and type.
     */
    private MethodNode  findAccessorMethod(MemberKey key, TypeNode bps2, short lookup) {
        if (bps2 == null) return null;
        MethodNode result = null;
        MethodDeclaration2[] mets = bps2.getMethods();
        int methods = mets != null ? mets.length : 0;
        MethodNode test = null;
        AccessorInfo info = null;
        // The loop stops at the first match; methods without extra data are skipped.
        for (int i = 0; i < methods && result == null; i++) {
            test = (MethodNode) mets[i];
            if (test.getExtra() == null) continue;
            // parseAccessor returns null for methods that are neither getters nor setters by name,
            // return type and parameter count.
            info = AccessorNames.parseAccessor(test);
            if (info == null) continue;
            // sameKey compares the accessor names derived from both sides, and the types must be
            // equal too; for example, an existing getUrl returning a different type does not
            // count.
            if (info.kind == lookup && AccessorNames.sameKey(key, info)) {
                if (key.declaringType.equals(info.type)) {
                    result = test;
                }
            }
        }
        return result;
    }

    /**
     * 	generateAccessors. Creates, updates or removes the getter and setter of an item
     *  according to its mapping.
     */
    public void refresh(ItemNode item, TypeNode btn, SimpleNode dec) {
        // Kept as a second entry point with the same behaviour.
        generateAccessors(item, btn, dec);
    }

    public void generateAccessors(ItemNode item, TypeNode btn, SimpleNode dec) {
        AnnotationSet getterTemplate = item.getPrimaryType();
        AnnotationSet setterTemplate = item.getSecondaryType();
        AssociationMapping mapping = (AssociationMapping) item.getMapping();
        TypeReference returnType = item.getType();
        boolean isInterface = ClassKind.INTERFACE.equals(btn.getKind());
        // The DELEGATE branch requires a non-null MethodRef in the item's extra data, because it
        // is cast and dereferenced without a check.
        if (mapping.getActionKind() == ActionKind.DELEGATE) {
            // Delegated items lose their generated accessors.
            MethodRef ref = (MethodRef) item.getExtra();
            TargetedAstNode  getter = ref.getGetter();
            if (getter != null) {
                removeGetter(getter);
            }
            TargetedAstNode  setter = ref.getSetter();
            if (setter != null) {
                removeSetter(setter);
            }

        } else if (mapping.getActionKind() == ActionKind.ASSOCIATION) {
            MemberNode ret2 = null;
            // Build missing accessors and record them in the item's MethodRef.
            if (item.isSynthetic() && !hasExistingAccessor(item, btn, GETTER)) {
                ret2 = buildGetter(returnType, item.getName(), dec, getterTemplate, isInterface, item.getComment());
                MethodRef ref = (MethodRef) item.getExtra();
                if (ref != null) {
                    ref.setGetter((TargetedAstNode) ret2.getNthChildOfType(21, 0));
                }
            }
            if (item.isHidden() && !hasExistingAccessor(item, btn, SETTER)) {
                // When the item is synthetic, its comment goes only to the getter, so the setter
                // gets null.
                ret2 = buildSetter(returnType, item.getName(), dec, setterTemplate, isInterface, item.isSynthetic() ? null : item.getComment());
                MethodRef ref = (MethodRef) item.getExtra();
                if (ref != null) {
                    ref.setSetter((TargetedAstNode) ret2.getNthChildOfType(21, 0));
                }
            }
        } else if (mapping.getActionKind() == ActionKind.ATTRIBUTE) {

            boolean nameChanged = !mapping.getName().equals(item.getName());

            boolean typeChanged = (mapping.getFeature() != null) && !mapping.getFeature().equals(item.getType());
            // Switching to or from boolean changes the is/get prefix, so the getter must be renamed.
            if (typeChanged && (AccessorNames.BOOLEAN.equals(mapping.getFeature())) != AccessorNames.BOOLEAN.equals(item.getType())) {
                if (CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
                    nameChanged = true;
                }
            }
            boolean commentChanged = false;
            // Comment changes are tracked only for interfaces, the only place buildAccessor writes
            // Javadoc.
            if (isInterface) {
                commentChanged = !TypeCompatibility.areCompatible(mapping.getComment(), item.getComment());
                if (!commentChanged) {
                    commentChanged = mapping.isOwnedByProperty() && mapping.isDerivedFlag() && item.isHidden() && !item.isSynthetic();
                }
            }
            if (!typeChanged && item.getMapping() != null) {
                // The multiplicity check sets typeChanged when the two multiplicities differ.
                typeChanged = !TextUtil.namesEqual(mapping.getMultiplicity(), item.getMapping().getMultiplicity());
            }
            // This branch dereferences ref without a null check, so an ATTRIBUTE item must carry a
            // MethodRef.
            MethodRef ref = (MethodRef) item.getExtra();
            // && binds tighter than ||, so this reads as (owned by property and a getter is
            // recorded) or not synthetic. Otherwise, the getter is built when none is recorded and
            // none exists.
            if (mapping.isOwnedByProperty() && ref.getGetter() != null || !item.isSynthetic()) {
                // An existing getter that is no longer wanted is removed.
                if (mapping.isOwnedByProperty() && !item.isSynthetic()) {
                    TargetedAstNode  getter = ref.getGetter();
                    if (getter != null) {
                        removeGetter(getter);
                    }
                }
                // Otherwise the existing getter is updated when anything changed.
                else if (mapping.isOwnedByProperty() && (nameChanged || typeChanged || getterTemplate != null || commentChanged)) {
                    updateGetter(returnType, item.getName(), mapping.getName(), ref.getGetter(), nameChanged, typeChanged, getterTemplate, commentChanged,item.getComment());
                }
            } else {
                if (ref.getGetter() == null) {
                    if (!hasExistingAccessor(item, btn, GETTER)) {
                        MemberNode ret2 = buildGetter(returnType, item.getName(), dec, getterTemplate, isInterface, item.getComment());
                        ref.setGetter((TargetedAstNode) ret2.getNthChildOfType(21, 0));
                    }
                }
            }
            // The setter follows the same pattern as the getter, driven by the derived flag and
            // the hidden state. Not derived and hidden means build if missing, derived and not
            // hidden means remove, and derived in any other state means update.
            if (!mapping.isDerivedFlag() && item.isHidden()) {
                if (ref.getSetter() == null) {
                    if (!hasExistingAccessor(item, btn, SETTER)) {
                        MemberNode ret2 = buildSetter(returnType, item.getName(), dec, setterTemplate, isInterface, item.isSynthetic() ? null : item.getComment());
                        ref.setSetter((TargetedAstNode) ret2.getNthChildOfType(21, 0));
                    }
                }
            }
            // A setter that is no longer wanted is removed.
            else if (mapping.isDerivedFlag() && !item.isHidden()) {
                TargetedAstNode  setter = ref.getSetter();
                if (setter != null) {
                    removeSetter(setter);
                }
            }
            // Otherwise the existing setter is updated when anything changed.
            else if (mapping.isDerivedFlag() && (nameChanged || typeChanged || setterTemplate != null || (commentChanged && !item.isSynthetic()))) {
                updateSetter(returnType, item.getName(), mapping.getName(), ref.getSetter(), nameChanged, typeChanged, setterTemplate, commentChanged && !item.isSynthetic(), item.getComment());
            }
        }
    }
}
