/*
 * Brings the parse tree of a Java compilation unit in line with its model by visiting syntax nodes
 * with the matching model node as data. The walk starts at visit(ScriptNode), which fixes the
 * header comment, the package declaration and the imports, then descends through the type header,
 * its supertypes and its members down to method parameters, result types and bodies. For most
 * model children the kind decides the action: 0 writes source through the child's writer and
 * splices the parsed tokens into the chain, 1 visits the existing syntax to rewrite names,
 * modifiers and documentation, and other kinds remove the child from the model, with 3 commenting
 * its source out and 4 deleting it. Writers are fetched for each use and released after the call,
 * and static helpers build headers, update Javadoc text and comment out lines.
 */
package app.codesync2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import app.codegen.java.AssociationEndWriter;
import app.codegen.java.AttributeWriter;
import app.codegen.java.ClassWriter;
import app.codegen.java.GeneralizationWriter;
import app.codegen.java.ImportWriter;
import app.codegen.java.JavaMethod;
import app.codegen.java.PackageWriter;
import app.codegen.java.JavaAttribute;
import app.codewriter.ClassCodeWriter;
import app.codewriter.PropertyEditor;
import diagram.imports.ModelTransformer;
import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import uml.reader.AssociationEnd;
import uml.reader.ClassElement;
import app.parser.ArrayNode;
import app.parser.BooleanNode;
import app.parser.AssignNode;
import app.parser.CastNode;
import app.parser.ImportsNode;
import app.parser.IntNode;
import app.parser.MethodDecl;
import app.parser.StatementNode;
import app.parser.StringNode;
import app.parser.SwitchNode;
import app.parser.BlockNode;
import app.parser.BodyNode;
import app.parser.BranchNode;
import app.parser.CallNode;
import app.parser.DoubleNode;
import app.parser.ElementNode;
import app.parser.ExprNode;
import app.parser.FieldNode;
import app.parser.LongNode;
import app.parser.LoopNode;
import app.parser.LoopNode2;
import app.parser.NameNode;
import app.parser.ParamNode;
import app.parser.ParseNode;
import app.parser.ReturnNode;
import app.parser.RootNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.parser.SyntaxNode;
import app.reverse2.ClassMover;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;
import app.tree5.XmlIndenter;
import app.model.ModelUtil;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import javadoc.DocCommentBase;
import javadoc.ElementDocWriter;
import javadoc.OperationDocWriter;
import model.node.ClassNode;
import model.node.CodeFile;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.Context;
import model.node.ImportNode;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;
import parse.tokens.TokenList;
import parse.tokens.SourceParser;
import app.util.Logger;
import source.model.FileFilter2;
import source.model.SourceFile;

/**
 * Walks the parse tree of one compilation unit with a model node as the data argument. Most visit
 * methods cast data to the model type they expect, so a caller must pass the matching kind:
 * TypeNode for the unit, package and type declarations, ImportNode for imports, ImplementsClause
 * for methods and JavaParameterDetail for parameters. Methods that end in super.visit continue
 * into the node's children through the base visitor with the same data, while those that return
 * data directly stop the descent there.
 */
public class CommentHeaderVisitor extends BaseNodeVisitor {
    private final Context context;
    private final CodeGenerateOptions settings;
    /**
     * Read once at construction from the Java language option. When false, no file header, package
     * header or Javadoc text is written or replaced anywhere in the walk, while structure, names
     * and modifiers are still brought in line.
     */
    private final boolean addHeaders;
    private final ClassMover writer;

    public CommentHeaderVisitor(Context context, ClassMover writer, CodeGenerateOptions settings) {
        this.context = context;
        this.settings = settings;
        this.writer = writer;
        // The language setting must be a JavaLanguageOption or this cast fails at construction;
        // the same cast recurs wherever a default type or the header description is needed.
        this.addHeaders = ((JavaLanguageOption) settings.getLanguage()).isGenerateJavadoc();
    }

    /**
     * Entry point for a whole compilation unit, with data being its top-level TypeNode. It runs
     * four steps in a fixed order: file header comment, package declaration, imports, then the
     * type declaration. The order matters because import placement reads child indexes after the
     * package declaration has been added or removed, and the type declaration step appends after
     * whatever children the earlier steps left.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(ScriptNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        // A header is written only when the type already has syntax or its model element has a
        // parent; the rest of this method runs regardless of this test.
        if ((typeNode.getSyntaxNode() != null || typeNode.getModelElement().getParent() != null) && this.addHeaders) {
            NodeInfo headerComment = null;
            // The loop follows the comment chain from the file header comment through
            // findPrecedingDocComment until it yields null, so headerComment ends as the last
            // comment reached, or null when the file has none.
            for (NodeInfo comment = DocCommentBase.findFileHeaderComment(node); comment != null; comment = DocCommentBase.findPrecedingDocComment(headerComment)) {
                headerComment = comment;
            }
            if (headerComment != null) {
                // Only a comment that isSccsComment recognises is kept and rewritten in place; any
                // other comment found is left untouched and a new header is added beside it
                // instead.
                boolean isSccs = DocCommentBase.isSccsComment(headerComment);
                Logger.debug(typeNode.getLabel() + ": isSourceCommentToken=" + isSccs);
                if (!isSccs) {
                    headerComment = null;
                }
            }
            String mainClassName = typeNode.getTypeItemOrNull().getMainClass().getLabel();
            if (headerComment == null) {
                // The new header entry hangs off the node TreeNodes.getFirst returns for the
                // unit's first token. When that is null the header becomes the token's direct
                // special entry; otherwise it is linked forward from that node with its back link
                // set, so both walk directions stay consistent.
                NodeInfo header = createHeaderComment(mainClassName, this.settings);
                NodeInfo first = TreeNodes.getFirst(node.getLeftInfo());
                if (first == null) {
                    node.getLeftInfo().nextInfo = header;
                } else {
                    first.nextInfo = header;
                    header.parentInfo = first;
                }
            } else {
                replaceHeaderComment(mainClassName, this.settings, headerComment);
            }
        }
        // Package handling applies to top-level types only; nested types skip straight to the
        // imports.
        TypeNode enclosing = typeNode.getEnclosing();
        SourceFile sourceFile = (SourceFile) typeNode.getTypeItemOrNull();
        if (enclosing == null) {
            // The source file records the unit's package declaration node, or null when the text
            // has none; the three branches below add one, refresh it, or drop it.
            LoopNode2 packageDecl = sourceFile.getSourceFile();
            if (packageDecl == null) {
                // A declaration is created only when the model element has a parent, that is, when
                // the type belongs to a package in the model.
                if (typeNode.getModelElement().getParent() != null) {
                    typeNode.beginEdit();
                    String source = null;
                    // Every writer in this class follows one pattern: fetch it, call it inside
                    // try, log any Throwable, and release it after the try so the release runs
                    // whether or not the call failed.
                    PackageWriter packageWriter = typeNode.getCodeFile().getPackageWriter();
                    try {
                        source = packageWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    packageWriter.release((FolderNode) null);
                    // The package text is parsed into its own node and its tokens are spliced in
                    // front of the unit's current first token; propagateLeftInfo then makes the
                    // unit start at the new declaration.
                    LoopNode2 newPackageDecl = SourceParser.parsePackageDecl(source);
                    NodeInfo oldFirst = node.getLeftInfo();
                    SourceParser.insertBefore(newPackageDecl, node.getLeftInfo());
                    node.propagateLeftInfo(newPackageDecl.getLeftInfo());
                    // move the comment that belonged to the old first token in front of the new package declaration
                    NodeInfo ownerComment = DocCommentBase.findOwnerComment(oldFirst);
                    if (ownerComment != null) {
                        String text = ownerComment.label;
                        if (text.endsWith("\n")) {
                            text = text.substring(0, text.lastIndexOf("\n"));
                        }
                        if (text.endsWith("\n")) {
                            text = text.substring(0, text.lastIndexOf("\n"));
                        }
                        ownerComment.label = text;
                        // On a special entry, parentInfo points back toward the token. The first
                        // of two line-break entries is ensured here: if the comment has nothing
                        // behind it a new "\n" is created and hung from the old first token, and
                        // if its neighbour is not a bare "\n" one is spliced in between.
                        NodeInfo after = ownerComment.parentInfo;
                        if (after == null) {
                            after = TreeNodes.createNode("\n");
                            ownerComment.parentInfo = after;
                            after.nextInfo = ownerComment;
                            oldFirst.nextInfo = after;
                        } else if (!"\n".equals(after.label)) {
                            NodeInfo newline = TreeNodes.createNode("\n");
                            newline.parentInfo = after;
                            newline.nextInfo = ownerComment;
                            ownerComment.parentInfo = newline;
                            after.nextInfo = newline;
                            after = newline;
                        }
                        // The same check is repeated one step further back, so two line-break
                        // entries end up between the comment and the token, leaving a blank line.
                        NodeInfo afterNext = after.parentInfo;
                        if (afterNext == null) {
                            afterNext = TreeNodes.createNode("\n");
                            after.parentInfo = afterNext;
                            afterNext.nextInfo = after;
                            oldFirst.nextInfo = afterNext;
                        } else if (!"\n".equals(afterNext.label)) {
                            NodeInfo newline = TreeNodes.createNode("\n");
                            newline.parentInfo = afterNext;
                            newline.nextInfo = after;
                            after.parentInfo = newline;
                            afterNext.nextInfo = newline;
                            afterNext = newline;
                        }
                        // The chain is cut here: afterNext closes the part that stays with the old
                        // first token, and the part starting at after, which carries the comment,
                        // moves in front of the new package declaration's first token.
                        afterNext.nextInfo = null;
                        after.parentInfo = null;
                        newPackageDecl.getLeftInfo().nextInfo = after;
                    } else {
                        // With no comment to move, the old first token only needs a line break
                        // ahead of it so the code that followed starts on a new line after the
                        // package declaration.
                        NodeInfo first = TreeNodes.getFirst(oldFirst);
                        if (first == null) {
                            oldFirst.nextInfo = TreeNodes.createNode("\n");
                        } else if (!"\n".equals(first.label)) {
                            NodeInfo newline = TreeNodes.createNode("\n");
                            first.nextInfo = newline;
                            newline.parentInfo = first;
                        }
                    }
                    // The declaration becomes child 0 of the unit and is recorded in the source
                    // file, where isTextChanged and later passes read it.
                    node.setChild(newPackageDecl, 0);
                    newPackageDecl.setParent(node);
                    sourceFile.setSourceFile(newPackageDecl);
                }
            } else if (typeNode.getModelElement().getParent() != null) {
                // An existing declaration in a packaged type is visited so its name and header
                // comment are refreshed by visit(LoopNode2).
                typeNode.beginEdit();
                packageDecl.accept(this, typeNode);
            } else {
                // The model element has no parent, so the existing package declaration is removed.
                // When headers are on, the special entries in front of the declaration's first
                // token are first moved to the token after the declaration so the header comment
                // survives the removal.
                if (this.addHeaders) {
                    NodeInfo first = TreeNodes.getFirst(packageDecl.getRightInfo().parentInfo);
                    NodeInfo special = packageDecl.getLeftInfo().nextInfo;
                    if (special != null) {
                        first.nextInfo = special;
                        special.parentInfo = first;
                    }
                }
                typeNode.beginEdit();
                // The unit now starts at the token after the declaration, and the source file
                // forgets its package node.
                node.setLeftInfo(packageDecl.getRightInfo().parentInfo);
                packageDecl.getParentNode().removeChild(packageDecl);
                sourceFile.setSourceFile((LoopNode2) null);
            }
        }
        // This finds the first child of kind 3, the type declaration. New imports go in at its
        // index, or after the last child when there is no such child yet.
        SyntaxNode firstImport = (SyntaxNode) node.getNthOfKind(3, 0);
        // indexOfChild answers a negative number for a node it does not hold, which is clamped to
        // 0.
        int insertIndex = firstImport == null ? node.getChildCount() : node.indexOfChild(firstImport);
        if (insertIndex < 0) {
            insertIndex = 0;
        }
        ImportNode[] imports = null;
        // The class writer lists the type's import nodes; the writer is released before the loop,
        // which works only on the returned array.
        ClassWriter importSource = typeNode.getWriter();
        try {
            imports = importSource.getImportNodes();
        } catch (Throwable e) {
            Logger.error(e);
        }
        importSource.release((TypeNode) null);
        // Imports are walked from the first to the last. A missing import is parsed from its
        // writer's source and inserted at insertIndex. Imports that already have syntax are
        // visited so their names are refreshed.
        for (int i = 0; i < imports.length; i++) {
            ImportNode importNode = imports[i];
            if (importNode.getSyntaxNode() == null) {
                String source = null;
                ImportWriter importWriter = importNode.getImportWriter();
                try {
                    source = importWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                importWriter.release((ImportNode) null);
                // The import text from its writer is parsed and the model node is linked to the
                // syntax before placement, so the link is set even on the branch that continues
                // early.
                SyntaxNode importDecl = SourceParser.parseImportDecl(source);
                importNode.setSyntaxNode(importDecl);
                if (firstImport == null) {
                    // A new file has no type declaration yet: the import follows the package
                    // declaration and the imports added before it, or fills an empty unit.
                    if (insertIndex > 0) {
                        // The new import takes over the previous child's forward link and the
                        // previous child's last token now leads to the import's first token. For
                        // example, with only a package declaration at index 0, insertIndex 1
                        // places the import right after it, and the next new import goes to index
                        // 2 after this one.
                        SyntaxNode previous = (SyntaxNode) node.getChildAt(insertIndex - 1);
                        importDecl.getRightInfo().parentInfo = previous.getRightInfo().parentInfo;
                        previous.getRightInfo().parentInfo = importDecl.getLeftInfo();
                    } else {
                        // In a unit with no children, the unit's first token leads to the import
                        // and the import's last token leads to the unit's last token.
                        node.getLeftInfo().parentInfo = importDecl.getLeftInfo();
                        importDecl.getRightInfo().parentInfo = node.getRightInfo();
                    }
                    node.insertChild(importDecl, insertIndex);
                    importDecl.setParent(node);
                    // Incrementing after each insert keeps new imports in model order, one after
                    // another.
                    insertIndex++;
                    continue;
                }
                // With a type declaration present, the import goes into the child list at
                // insertIndex, and its tokens go in front of the type declaration at the end of
                // this branch.
                node.insertChild(importDecl, insertIndex);
                importDecl.setParent(node);
                // Index 0 means the import becomes the unit's first child, so the unit's start
                // moves to it. The type declaration then gets a "\n" entry in front unless the
                // entry SourceParser.nodeAt gives at position 0 is blank; a missing entry or one
                // holding text such as a comment counts as not blank.
                if (insertIndex == 0) {
                    node.propagateLeftInfo(importDecl.getLeftInfo());
                    boolean needsNewline = false;
                    NodeInfo special = SourceParser.nodeAt(firstImport.getLeftInfo(), 0);
                    String text = special != null ? special.label : null;
                    if (text == null) {
                        needsNewline = true;
                    } else if (text != null && text.trim().length() > 0) {
                        needsNewline = true;
                    }
                    if (needsNewline) {
                        SourceParser.insertNode(SourceParser.createTextNode("\n"), firstImport.getLeftInfo());
                    }
                }
                insertIndex++;
                SourceParser.insertBefore(importDecl, firstImport.getLeftInfo());
            } else {
                ((SyntaxNode) importNode.getSyntaxNode()).accept(this, importNode);
            }
        }
        // The type declaration has three cases: none in the source yet, present with a model
        // element, or present without one.
        SyntaxNode typeDecl = (SyntaxNode) typeNode.getSyntaxNode();
        if (typeDecl == null) {
            String source = null;
            ClassWriter classWriter = typeNode.getWriter();
            try {
                source = classWriter.toSource(this.settings);
            } catch (Throwable e) {
                Logger.error(e);
            }
            classWriter.release((TypeNode) null);
            // The class writer produces a whole compilation unit; only its last child, the type
            // declaration, is kept and the rest of the parsed unit is dropped.
            ScriptNode parsed = SourceParser.parseCompilationUnit(source);
            SyntaxNode newTypeDecl = (AssignNode) parsed.getChildAt(parsed.getChildCount() - 1);
            int count = node.getChildCount();
            // The new declaration is linked after the unit's last child in the token chain, or
            // fills the unit between its first and last tokens when the unit has no children.
            if (count > 0) {
                SyntaxNode last = (SyntaxNode) node.getChildAt(count - 1);
                newTypeDecl.getRightInfo().parentInfo = last.getRightInfo().parentInfo;
                last.getRightInfo().parentInfo = newTypeDecl.getLeftInfo();
            } else {
                node.getLeftInfo().parentInfo = newTypeDecl.getLeftInfo();
                newTypeDecl.getRightInfo().parentInfo = node.getRightInfo();
            }
            node.setChild(newTypeDecl, count);
            newTypeDecl.setParent(node);
            typeNode.setSyntaxNode(newTypeDecl);
            // The new declaration's first child is visited with the type, so its header and
            // members go through the same refresh as existing ones.
            newTypeDecl.getChildAt(0).accept(this, typeNode);
        } else if (typeNode.getModelElement() != null) {
            typeDecl.accept(this, typeNode);
        } else {
            // With no model element the type has been dropped from the model: the type item is
            // updated, the declaration's tokens are bypassed by pointing the unit's first token,
            // or the previous child's last token, at the token after the declaration, and the node
            // is removed.
            sourceFile.updateTypeItem(typeNode);
            int index = node.indexOfChild(typeDecl);
            if (index == 0) {
                node.getLeftInfo().parentInfo = typeDecl.getRightInfo().parentInfo;
            } else if (index > 0) {
                ((SyntaxNode) node.getChildAt(index - 1)).getRightInfo().parentInfo = typeDecl.getRightInfo().parentInfo;
            }
            typeDecl.getParentNode().removeChild(typeDecl);
        }
        // Every branch returns the same TypeNode it was given.
        return data;
    }

    /**
     * Compares the package name the package writer gives for the code file's first declaration
     * with the text of the package declaration's first child. A null unit counts as the empty
     * string, so with a writer name "a.b" the result is true; a file without any declaration
     * reports false.
     */
    public static boolean isTextChanged(LoopNode2 unit, CodeFile codeFile) {
        String current;
        TypeNode typeNode = codeFile.getDeclaration(0);
        if (typeNode == null) {
            return false;
        }
        String packageName = null;
        PackageWriter packageWriter = typeNode.getCodeFile().getPackageWriter();
        try {
            packageName = packageWriter.getPackageName().toString();
        } catch (Throwable e) {
            Logger.error(e);
        }
        packageWriter.release((FolderNode) null);
        if (unit == null) {
            current = "";
        } else {
            current = SourceParser.getSourceText((SyntaxNode) unit.getChildAt(0), false);
        }
        return !current.equals(packageName);
    }

    /**
     * Decides whether visit(LoopNode2) rewrites the package name; nested types never do. Three
     * names are compared: the writer's package name, the name resolved from the model element's
     * parent, and the source file's package name, and any mismatch gives true. For example writer
     * "a.b", model "a.b" and file "a.c" give true because the file differs from the model.
     */
    private static boolean needsHeaderUpdate(TypeNode typeNode) {
        if (typeNode.getEnclosing() != null) {
            return false;
        }
        String packageName = null;
        if (typeNode != null) {
            PackageWriter packageWriter = typeNode.getCodeFile().getPackageWriter();
            try {
                packageName = packageWriter.getPackageName().toString();
            } catch (Throwable e) {
                Logger.error(e);
            }
            packageWriter.release((FolderNode) null);
        }
        // TreeResolver turns the model element's parent into the package name string used in the
        // comparison.
        String modelPackage = TreeResolver.resolve(typeNode.getModelElement().getParent());
        String filePackage = ((SourceFile) typeNode.getTypeItemOrNull()).getPackageName();
        return !modelPackage.equals(packageName) || !filePackage.equals(modelPackage);
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(LoopNode2 node, Object data) {
        // Handles the package declaration with a TypeNode as data; the declaration's first child
        // is the package name.
        TypeNode typeNode = (TypeNode) data;
        SyntaxNode name = (SyntaxNode) node.getChildAt(0);
        if (needsHeaderUpdate(typeNode)) {
            typeNode.beginEdit();
            // collapse the package name into its last token and put the new name there
            name.getRightInfo().nextInfo = name.getLeftInfo().nextInfo;
            name.getLeftInfo().faceInfo.parentInfo = name.getRightInfo();
            name.setLeftInfo(name.getRightInfo());
            PackageWriter packageWriter = typeNode.getCodeFile().getPackageWriter();
            try {
                name.getLeftInfo().label = packageWriter.getPackageName().toString();
            } catch (Throwable e) {
                Logger.error(e);
            }
            packageWriter.release((FolderNode) null);
            // The declaration's first token now forwards to the collapsed name token, which drops
            // the old middle tokens from the chain.
            node.getLeftInfo().parentInfo = name.getLeftInfo();
        }
        // The header comment sits in front of the package declaration here; when
        // findPrecedingDocComment finds none a new header is hung off the first token's special
        // entries, otherwise the one found is rewritten.
        if (this.addHeaders) {
            String mainClassName = ((SourceFile) typeNode.getTypeItemOrNull()).getMainClass().getLabel();
            NodeInfo comment = DocCommentBase.findPrecedingDocComment(node.getLeftInfo());
            if (comment == null) {
                NodeInfo header = createHeaderComment(mainClassName, this.settings);
                NodeInfo first = TreeNodes.getFirst(node.getLeftInfo());
                if (first != null) {
                    first.nextInfo = header;
                    header.parentInfo = first;
                } else {
                    node.getLeftInfo().nextInfo = header;
                }
            } else {
                replaceHeaderComment(mainClassName, this.settings, comment);
            }
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(LongNode node, Object data) {
        // Handles an import declaration with its ImportNode as data; the import name from the
        // writer replaces every token of the qualified name.
        ImportNode importNode = (ImportNode) data;
        String importName = null;
        ImportWriter importWriter = importNode.getImportWriter();
        try {
            importName = importWriter.getImportName();
        } catch (Throwable e) {
            Logger.error(e);
        }
        importWriter.release((ImportNode) null);
        // Any child of the import node is dropped, so the import is held as tokens only.
        if (node.getChildCount() > 0) {
            node.removeChild(node.getChildAt(0));
        }
        // first is the token after the declaration's first token and last is the token before its
        // final token; for "import java . util . List ;" they are "java" and "List". When they
        // differ, first links straight to the token after last and that token links back to first,
        // leaving one token with the full name such as "java.util.List".
        NodeInfo first = node.getLeftInfo().parentInfo;
        NodeInfo last = node.getRightInfo().faceInfo;
        if (first == last) {
            first.label = importName;
        } else {
            first.parentInfo = last.parentInfo;
            first.parentInfo.faceInfo = first;
            first.label = importName;
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(AssignNode node, Object data) {
        // Documentation is applied only when headers are on and the node has exactly one child.
        // Blank documentation becomes null before it reaches ElementDocWriter, so whitespace-only
        // text is handled the same as no text.
        if (this.addHeaders && node.getChildCount() == 1) {
            TypeNode typeNode = (TypeNode) data;
            NodeInfo first = node.getLeftInfo();
            String documentation = null;
            ClassElement classElement = typeNode.getClassElement();
            try {
                documentation = classElement.getDocumentation();
            } catch (Throwable e) {
                Logger.error(e);
            }
            classElement.release((TypeNode) null);
            if (documentation != null && documentation.trim().length() == 0) {
                documentation = null;
            }
            ElementDocWriter.getInstance().setDocText(typeNode, first, documentation, this.settings);
        }
        // super.visit continues into the children with the same TypeNode.
        return super.visit(node, data);
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(SeqNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        // TokenList works on the modifier tokens from the node's first token, and each setToken
        // call switches the token of that kind on or off by the writer flag. A modifier may be
        // added before the old first token, so the node's start is reset to the list's head
        // afterwards.
        TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.TYPE_START, node);
        ClassWriter classWriter = typeNode.getWriter();
        try {
            modifiers.setToken(13, classWriter.isAbstract());
            modifiers.setToken(29, classWriter.isFinal());
            modifiers.setToken(47, classWriter.isPublic());
            node.setLeftInfo(modifiers.getHead());
        } catch (Throwable e) {
            Logger.error(e);
        }
        classWriter.release((TypeNode) null);
        return super.visit(node, data);
    }

    /**
     * Brings a class body in line with its TypeNode in four passes: attributes, operations,
     * association ends, then inner types. Each pass fetches its model list from a class writer and
     * handles each entry by kind: 0 generates and inserts source, 1 visits the existing syntax,
     * and any other kind removes the entry from the model, after which kind 3 comments out the
     * source and kind 4 deletes it.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(BodyNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        MethodNode[] attributes = null;
        ClassWriter attributeSource = typeNode.getWriter();
        try {
            attributes = attributeSource.getMethodNodes();
        } catch (Throwable e) {
            Logger.error(e);
        }
        attributeSource.release((TypeNode) null);
        int attributeCount = attributes.length;
        for (int i = 0; i < attributeCount; i++) {
            MethodNode attribute = attributes[i];
            // An attribute's syntax node is its declarator; two levels up is the whole member
            // declaration used for visiting and removal.
            RootNode declarator = (RootNode) attribute.getSyntaxNode();
            ElementNode declaration = null;
            if (declarator != null) {
                declaration = (ElementNode) declarator.getParentItem().getParentItem();
            }
            int kind = attribute.getKind();
            if (kind == 0) {
                String source = null;
                AttributeWriter attributeWriter = attribute.getAttributeWriter();
                try {
                    source = attributeWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                attributeWriter.release((MethodNode) null);
                // New fields go right after the last existing field so fields stay grouped. With
                // children [field, field, method], indexOfLastField gives 1 and the field lands at
                // index 2 before the method; with no field at all the result is -1 and the field
                // is appended at the end.
                ElementNode newDecl = SourceParser.parseClassBodyDecl(source);
                int index = node.getChildCount();
                int lastField = node.indexOfLastField();
                if (lastField >= 0 && node.getChildCount() > lastField) {
                    index = lastField + 1;
                }
                // The tokens are spliced after the previous child's last token, or between the
                // body's first and last tokens when the body is empty.
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newDecl);
                } else {
                    SourceParser.insertInside(node.getLeftInfo(), newDecl, node.getRightInfo());
                }
                node.setChild((TreeNode2) newDecl, index);
                newDecl.setParent(node);
                // The model keeps a link to the declarator of kind 15 inside the new declaration's
                // first child, matching what existing attributes hold, and its code signature is
                // then refreshed.
                attribute.setSyntaxNode((RootNode) ((SyntaxNode) newDecl.getChildAt(0)).getChildOfKind(15));
                attribute.updateCodeSignature();
            } else if (kind == 1) {
                if (declaration == null) {
                    Logger.debug("null=" + attribute.getLabel());
                }
                declaration.accept(this, attribute);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(attribute);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                // A field declaration can declare several variables; the whole declaration is
                // commented out or deleted only when it holds exactly one declarator of kind 15.
                ParseNode fieldDecl = (ParseNode) declaration.getChildOfKind(14);
                if (fieldDecl.countChildrenOfKind(15) == 1) {
                    switch (kind) {
                        case 3:
                            commentOutLines(declaration);
                            break;
                        case 4:
                            SourceParser.unlinkNode(declaration);
                            declaration.getParentNode().removeChild(declaration);
                            break;
                        default:
                            break;
                    }
                } else {
                    // only this declarator goes, together with its separating comma
                    int position = fieldDecl.indexOfChild(declarator);
                    NodeInfo separator;
                    if (position == 1) {
                        separator = declarator.getRightInfo().parentInfo;
                    } else {
                        separator = declarator.getLeftInfo().faceInfo;
                    }
                    SourceParser.removeToken(separator);
                    SourceParser.unlinkNode(declarator);
                    SourceParser.unlinkNode(declarator);
                    declarator.getParentNode().removeChild(declarator);
                }
            }
        }
        ImplementsClause[] operations = null;
        ClassWriter operationSource = typeNode.getWriter();
        try {
            operations = operationSource.getOperations();
        } catch (Throwable e) {
            Logger.error(e);
        }
        operationSource.release((TypeNode) null);
        int operationCount = operations.length;
        for (int i = 0; i < operationCount; i++) {
            ImplementsClause operation = operations[i];
            ElementNode declaration = (ElementNode) operation.getSyntaxNode();
            int kind = operation.getKind();
            if (kind == 0) {
                String source = null;
                JavaMethod javaMethod = operation.getJavaMethod();
                try {
                    source = javaMethod.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                javaMethod.release((ImplementsClause) null);
                // New methods follow the last existing method, or go at the end of the body when
                // there is none, mirroring the field placement.
                ElementNode newDecl = SourceParser.parseClassBodyDecl(source);
                int index = node.getChildCount();
                int lastMethod = node.indexOfLastMethod();
                if (lastMethod >= 0 && node.getChildCount() > lastMethod) {
                    index = lastMethod + 1;
                }
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newDecl);
                } else {
                    SourceParser.insertInside(node.getLeftInfo(), newDecl, node.getRightInfo());
                }
                node.setChild((TreeNode2) newDecl, index);
                newDecl.setParent(node);
                // The whole member declaration is the operation's syntax node, unlike attributes,
                // which point at their declarator.
                operation.setSyntaxNode(newDecl);
                operation.refresh();
                // The new member's parameter list is found by kind: through child 19 then 20 for a
                // NameNode, or child 20 directly for a LoopNode. Visiting it with the operation
                // runs visit(IntNode), which links each model parameter to its parsed parameter.
                SyntaxNode member = (SyntaxNode) newDecl.getChildAt(0);
                SyntaxNode parameters = null;
                if (member instanceof NameNode) {
                    parameters = member.getChildOfKind(19).getChildOfKind(20);
                } else if (member instanceof LoopNode) {
                    parameters = member.getChildOfKind(20);
                }
                if (parameters != null) {
                    parameters.accept(this, operation);
                }
            } else if (kind == 1) {
                // An existing method declaration is visited with the operation, so its modifiers,
                // name, result type, parameters and body are refreshed by the member visitors.
                declaration.accept(this, operation);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(operation);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                switch (kind) {
                    case 3:
                        commentOutLines(declaration);
                        break;
                    case 4:
                        SourceParser.unlinkNode(declaration);
                        declaration.getParentNode().removeChild(declaration);
                        break;
                    default:
                        break;
                }
            }
        }
        ClassNode[] associationEnds = null;
        ClassWriter associationSource = typeNode.getWriter();
        try {
            associationEnds = associationSource.getAssociationEnds();
        } catch (Throwable e) {
            Logger.error(e);
        }
        associationSource.release((TypeNode) null);
        int associationCount = associationEnds.length;
        for (int i = 0; i < associationCount; i++) {
            ClassNode associationEnd = associationEnds[i];
            ParseNode fieldDecl = (ParseNode) associationEnd.getSyntaxNode();
            int kind = associationEnd.getKind();
            if (kind == 0) {
                // A new end is skipped when its model view is unnamed and the isUnused setting is
                // off; the check runs only when the end has a model element.
                if (associationEnd.getModelElement() != null) {
                    boolean unnamed = false;
                    AssociationEnd modelView = associationEnd.getModelView();
                    try {
                        unnamed = modelView.isUnnamed();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelView.release((ClassNode) null);
                    if (unnamed && !this.settings.isUnused()) {
                        continue;
                    }
                }
                // Source is written for a new end only when association generation is enabled;
                // otherwise the end stays without syntax.
                if (this.settings.isGenerateAssociation()) {
                    String source = null;
                    AssociationEndWriter associationWriter = associationEnd.getBytecodeView();
                    try {
                        source = associationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    associationWriter.release((ClassNode) null);
                    ElementNode newDecl = SourceParser.parseClassBodyDecl(source);
                    int index = node.getChildCount();
                    int lastField = node.indexOfLastField();
                    if (lastField >= 0 && node.getChildCount() > lastField) {
                        index = lastField + 1;
                    }
                    if (index > 0) {
                        SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newDecl);
                    } else {
                        SourceParser.insertInside(node.getLeftInfo(), newDecl, node.getRightInfo());
                    }
                    node.setChild((TreeNode2) newDecl, index);
                    newDecl.setParent(node);
                    // The end's syntax node is the new declaration's first child. Its role name is
                    // then set from the model view's display name and the end is refreshed, so
                    // model and source share one name.
                    associationEnd.setSyntaxNode(newDecl.getChildAt(0));
                    String displayName = null;
                    AssociationEnd modelView = associationEnd.getModelView();
                    try {
                        displayName = modelView.getDisplayName();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelView.release((ClassNode) null);
                    PropertyEditor editor = associationEnd.getSourceView();
                    try {
                        editor.setRoleName(displayName);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    editor.release((ClassNode) null);
                    associationEnd.refresh();
                }
            } else if (kind == 1) {
                if (fieldDecl == null) {
                    Logger.debug("null=" + associationEnd.getLabel());
                }
                // The declaration visited is the parent of the end's field node. The same unnamed
                // rule decides whether it is refreshed, but the role name is reset to the end's
                // label in either case while generation is on.
                SyntaxNode declaration = (SyntaxNode) fieldDecl.getParentNode();
                if (this.settings.isGenerateAssociation()) {
                    boolean unnamed = false;
                    AssociationEnd modelView = associationEnd.getModelView();
                    try {
                        unnamed = modelView.isUnnamed();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelView.release((ClassNode) null);
                    boolean update = true;
                    if (unnamed && !this.settings.isUnused()) {
                        update = false;
                    }
                    if (update) {
                        declaration.accept(this, associationEnd);
                    }
                    String label = associationEnd.getLabel();
                    PropertyEditor editor = associationEnd.getSourceView();
                    try {
                        editor.setRoleName(label);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    editor.release((ClassNode) null);
                }
            } else {
                // Whether the end still has an association is read before removeAssociationEnd
                // runs. Source is commented out or deleted only when it has none, so an end whose
                // association still exists keeps its field text.
                boolean removeSource = associationEnd.getAssociation() == null;
                SyntaxNode declaration = (SyntaxNode) fieldDecl.getParentNode();
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.removeAssociationEnd(associationEnd);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                if (removeSource) {
                    switch (kind) {
                        case 3:
                            commentOutLines(declaration);
                            break;
                        case 4:
                            SourceParser.unlinkNode(declaration);
                            declaration.getParentNode().removeChild(declaration);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        TypeNode[] innerTypes = null;
        ClassWriter innerSource = typeNode.getWriter();
        try {
            innerTypes = innerSource.getInnerTypes();
        } catch (Throwable e) {
            Logger.error(e);
        }
        innerSource.release((TypeNode) null);
        int innerCount = innerTypes.length;
        for (int i = 0; i < innerCount; i++) {
            TypeNode innerType = innerTypes[i];
            ElementNode declaration = null;
            boolean foreignSyntax = false;
            // An inner type whose syntax is not a member declaration here is marked foreign, and a
            // foreign type always takes the removal branch whatever its kind.
            TreeNode2 syntaxNode = innerType.getSyntaxNode();
            if (syntaxNode instanceof ElementNode) {
                declaration = (ElementNode) syntaxNode;
            } else if (syntaxNode != null) {
                foreignSyntax = true;
            }
            int kind = innerType.getKind();
            if (!foreignSyntax && kind == 0) {
                String source = null;
                ClassWriter innerWriter = innerType.getWriter();
                try {
                    source = innerWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                innerWriter.release((TypeNode) null);
                ElementNode newDecl = SourceParser.parseClassBodyDecl(source);
                int index = node.getChildCount();
                // New nested types go after the last existing nested type, or at the end of the
                // body when there is none.
                int lastNested = node.indexOfLastNestedType();
                if (lastNested >= 0 && node.getChildCount() > lastNested) {
                    index = lastNested + 1;
                }
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newDecl);
                } else {
                    SourceParser.insertInside(node.getLeftInfo(), newDecl, node.getRightInfo());
                }
                node.setChild((TreeNode2) newDecl, index);
                newDecl.setParent(node);
                innerType.setSyntaxNode(newDecl);
                ((SyntaxNode) newDecl.getChildAt(0)).accept(this, innerType);
            } else if (!foreignSyntax && kind == 1) {
                declaration.accept(this, innerType);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.removeInnerType(innerType);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                String name = innerType.getLabel();
                // With no stored declaration, the body is searched for a member whose first child
                // is a ReturnNode or BranchNode. That child's first child is taken as the class
                // declaration, and the token after its first token is compared with the type's
                // label; members of any other shape are skipped.
                if (declaration == null) {
                    // look the inner class up by its name
                    int childCount = node.getChildCount();
                    for (int j = 0; declaration == null && j < childCount; j++) {
                        AbstractTreeNode child = (AbstractTreeNode) node.getChildAt(j);
                        if (child.getChildCount() != 0) {
                            TreeNode2 firstChild = child.getChild(0);
                            AbstractTreeNode classDecl;
                            if (firstChild instanceof ReturnNode) {
                                classDecl = (AbstractTreeNode) ((ReturnNode) firstChild).getChildAt(0);
                            } else {
                                if (!(firstChild instanceof BranchNode)) {
                                    continue;
                                }
                                classDecl = (AbstractTreeNode) ((BranchNode) firstChild).getChildAt(0);
                            }
                            if (name.equals(classDecl.getLeftInfo().parentInfo.label)) {
                                declaration = (ElementNode) child;
                            }
                        }
                    }
                }
                // When no declaration matches, only the model removal has happened and the source
                // is left as it was.
                if (declaration == null) {
                    Logger.debug("Can't find the original innerclass syntax node: name=" + name);
                } else {
                    switch (kind) {
                        case 3:
                            commentOutLines(declaration);
                            break;
                        case 4:
                            SourceParser.unlinkNode(declaration);
                            declaration.getParentNode().removeChild(declaration);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(DoubleNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.TYPE_START, node);
        ClassWriter classWriter = typeNode.getWriter();
        try {
            modifiers.setToken(13, classWriter.isAbstract());
            modifiers.setToken(47, classWriter.isPublic());
            node.setLeftInfo(modifiers.getHead());
        } catch (Throwable e) {
            Logger.error(e);
        }
        classWriter.release((TypeNode) null);
        return super.visit(node, data);
    }

    /**
     * Handles a type header whose first token is the keyword, with the TypeNode as data. It
     * renames the type, rewrites the keyword for the model's kind, brings the extends and
     * implements lists in line, and finally visits the node's last child, the body.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(FieldNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        typeNode.getClassDecl();
        // The token after the keyword is the type name and takes the model label. The file's main
        // class is renamed too, but only for a type not nested in a class that is the file's main
        // class.
        node.getLeftInfo().parentInfo.label = typeNode.getLabel();
        if (!typeNode.isNestedInClass() && typeNode.getTypeItemOrNull().getMainClass() == typeNode) {
            typeNode.getTypeItemOrNull().renameMainClass(typeNode.getLabel());
        }
        // kindChanged is true when the keyword flips between "class" and "interface"; an existing
        // "class" whose model is now an interface sets it, and the keyword is rewritten to match
        // in every case.
        boolean kindChanged = false;
        boolean isInterface = ClassWriter.isInterfaceModel(typeNode.getModelElement());
        String keyword = node.getLeftInfo().label;
        if (keyword.equals("class") && isInterface) {
            kindChanged = true;
        } else if (keyword.equals("interface") && !isInterface) {
            kindChanged = true;
        }
        if (isInterface) {
            node.getLeftInfo().label = "interface";
        } else {
            node.getLeftInfo().label = "class";
        }
        // When a class becomes an interface, all its extends entries are set to kind 4, so the
        // loop below removes them from the model and from the source.
        if (kindChanged && isInterface) {
            ExtendsClause[] superClasses = null;
            ClassWriter classWriter = typeNode.getWriter();
            try {
                superClasses = classWriter.getGeneralizationsByKind("extends");
            } catch (Throwable e) {
                Logger.error(e);
            }
            classWriter.release((TypeNode) null);
            int count = superClasses.length;
            for (int i = 0; i < count; i++) {
                superClasses[i].setKind(4);
            }
        }
        ExtendsClause[] extendsList = null;
        ClassWriter extendsSource = typeNode.getWriter();
        try {
            extendsList = extendsSource.getGeneralizationsByKind("extends");
        } catch (Throwable e) {
            Logger.error(e);
        }
        extendsSource.release((TypeNode) null);
        int extendsCount = extendsList.length;
        for (int i = 0; i < extendsCount; i++) {
            ExtendsClause generalization = extendsList[i];
            ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
            String typeText = typeName != null ? typeName.getLeftInfo().label : null;
            // Entries of kinds other than 0 and 1 are removed from the model, then the token just
            // before the type name and the type name's own tokens leave the source.
            if (generalization.getKind() != 0 && generalization.getKind() != 1) {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(generalization);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                SourceParser.removeToken(typeName.getLeftInfo().faceInfo);
                SourceParser.unlinkNode(typeName);
                typeName.getParentNode().removeChild(typeName);
            }
        }
        // The list is fetched again after the removals, so only entries still present count; of
        // these only the first is written, as a single superclass.
        ClassWriter remainingSource = typeNode.getWriter();
        try {
            extendsList = remainingSource.getGeneralizationsByKind("extends");
        } catch (Throwable e) {
            Logger.error(e);
        }
        remainingSource.release((TypeNode) null);
        if (extendsList.length > 0) {
            ExtendsClause generalization = extendsList[0];
            ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
            if (generalization.getKind() == 0) {
                // If the first child is already a type name, its text is replaced. Otherwise a new
                // type name is parsed from the writer source with a leading space and inserted as
                // child 0, and a token of kind 27 goes after the name token with the type name
                // after it.
                MethodDecl firstChild = node.getChildAt(0);
                ArrayNode superName;
                if (firstChild instanceof ArrayNode) {
                    superName = (ArrayNode) firstChild;
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    SourceParser.setNodeText(superName, source);
                } else {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = " " + generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    superName = SourceParser.createArrayNode(source);
                    node.insertChild(superName, 0);
                    superName.setParent(node);
                    NodeInfo extendsToken = SourceParser.createToken(27);
                    SourceParser.insertTokenAfter(node.getLeftInfo().parentInfo, extendsToken);
                    SourceParser.insertAfter(extendsToken, superName);
                }
                // The generalization is relinked to the type name node, given FileFilter2's shared
                // instance as its detail, and refreshed.
                generalization.setSyntaxNode(superName);
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            } else if (generalization.getKind() == 1) {
                String source = null;
                GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                try {
                    source = generalizationWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                generalizationWriter.release((ExtendsClause) null);
                SourceParser.setNodeText(typeName, source);
                generalization.setSyntaxNode(typeName);
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            }
        }
        // The implements list, when present, is the child just before the last one, the last being
        // the body visited at the end.
        CallNode interfaces = null;
        int childCount = node.getChildCount();
        if (childCount > 1) {
            MethodDecl child = node.getChildAt(childCount - 2);
            if (child instanceof CallNode) {
                interfaces = (CallNode) child;
            }
        }
        // On a kind change the token in front of the list, reached through faceInfo of the list's
        // first token, is relabelled "extends" for an interface or "implements" for a class.
        if (interfaces != null && kindChanged) {
            if (isInterface) {
                interfaces.getLeftInfo().faceInfo.label = "extends";
            } else {
                interfaces.getLeftInfo().faceInfo.label = "implements";
            }
        }
        ExtendsClause[] implementsList = null;
        ClassWriter implementsSource = typeNode.getWriter();
        try {
            implementsList = implementsSource.getGeneralizationsByKind("implements");
        } catch (Throwable e) {
            Logger.error(e);
        }
        implementsSource.release((TypeNode) null);
        int implementsCount = implementsList.length;
        for (int i = 0; i < implementsCount; i++) {
            ExtendsClause generalization = implementsList[i];
            ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
            if (generalization.getKind() == 0) {
                // With no list yet, one is created from the first new entry and inserted before
                // the last child. Its keyword token, kind 35 for a class and 27 for an interface,
                // goes in front of the last child's first token, followed by the list tokens.
                if (interfaces == null) {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = " " + generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    interfaces = SourceParser.createCallNode(source);
                    node.insertChild(interfaces, node.getChildCount() - 1);
                    interfaces.setParent(node);
                    generalization.setSyntaxNode((ArrayNode) interfaces.getChildAt(0));
                    NodeInfo keywordToken;
                    if (!isInterface) {
                        keywordToken = SourceParser.createToken(35);
                    } else {
                        keywordToken = SourceParser.createToken(27);
                    }
                    SourceParser.insertTokenBefore(keywordToken, ((SyntaxNode) node.getChildAt(node.getChildCount() - 1)).getLeftInfo());
                    SourceParser.insertAfter(keywordToken, interfaces);
                } else {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = " " + generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    ArrayNode interfaceName = SourceParser.createArrayNode(source);
                    // A further entry goes at the end of the list. For a list "A" gaining "B", a
                    // comma token of kind 83 is appended after A, the list's end moves to the
                    // comma, and " B" follows, giving "A , B".
                    int index = interfaces.getChildCount();
                    if (index < 0) {
                        index = 0;
                    }
                    interfaces.setChild(interfaceName, index);
                    interfaceName.setParent(interfaces);
                    if (interfaces.indexOfChild(interfaceName) > 0) {
                        NodeInfo comma = SourceParser.createToken(83);
                        SourceParser.insertTokenAfter(interfaces.getRightInfo(), comma);
                        interfaces.propagateRightInfo(comma);
                    }
                    // Index 0 happens when the list exists but is empty; the name then goes right
                    // after the keyword token and becomes both ends of the list.
                    if (index == 0) {
                        SourceParser.insertAfter(interfaces.getLeftInfo().faceInfo, interfaceName);
                        interfaces.propagateLeftInfo(interfaceName.getLeftInfo());
                        interfaces.propagateRightInfo(interfaceName.getRightInfo());
                    } else {
                        SourceParser.insertAfter(interfaces.getRightInfo(), interfaceName);
                        interfaces.propagateRightInfo(interfaceName.getRightInfo());
                    }
                    generalization.setSyntaxNode(interfaceName);
                }
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            } else if (generalization.getKind() == 1) {
                String source = null;
                GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                try {
                    source = generalizationWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                generalizationWriter.release((ExtendsClause) null);
                SourceParser.setNodeText(typeName, source);
                generalization.setSyntaxNode(typeName);
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(generalization);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                // A name not found in the list is only removed from the model. Otherwise, when
                // other names remain, its separator goes with it: the token after a first name, or
                // the token before any later one.
                int position = interfaces.indexOfChild(typeName);
                if (position >= 0) {
                    if (interfaces.getChildCount() > 1) {
                        if (position == 0) {
                            SourceParser.removeToken(typeName.getRightInfo().parentInfo);
                        } else {
                            SourceParser.removeToken(typeName.getLeftInfo().faceInfo);
                        }
                    }
                    // The list's ends move before the child is removed: removing the last name
                    // moves the end to the previous name, or to the list's start if it was alone,
                    // and removing the first moves the start to the second name.
                    int count = interfaces.getChildCount();
                    if (position == count - 1) {
                        if (count > 1) {
                            interfaces.propagateRightInfo(((SyntaxNode) interfaces.getChildAt(count - 2)).getRightInfo());
                        } else {
                            interfaces.propagateRightInfo(interfaces.getLeftInfo());
                        }
                    } else if (position == 0 && count > 1) {
                        interfaces.propagateLeftInfo(((SyntaxNode) interfaces.getChildAt(1)).getLeftInfo());
                    }
                    interfaces.removeChild(typeName);
                    SourceParser.unlinkNode(typeName);
                }
            }
        }
        // A list emptied by removals is dropped along with its keyword token.
        if (interfaces != null && interfaces.getChildCount() == 0) {
            node.removeChild(interfaces);
            SourceParser.unlinkNode(interfaces);
            SourceParser.removeToken(interfaces.getLeftInfo().faceInfo);
        }
        // The last child, the body, is visited with the same TypeNode and its result is returned.
        return node.getChildAt(node.getChildCount() - 1).accept(this, data);
    }

    /**
     * Handles a type header in a parse shape where the members are children of this node, with the
     * TypeNode as data. Unlike visit(FieldNode), the main class is renamed whenever this type is
     * the main class, extends entries are written only for classes, the implements list is found
     * by kind 28 and inserted at index 0, and members are handled in the order attributes,
     * association ends, operations, inner types.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(ExprNode node, Object data) {
        TypeNode typeNode = (TypeNode) data;
        typeNode.getClassDecl();
        node.getLeftInfo().parentInfo.label = typeNode.getLabel();
        if (typeNode.getTypeItemOrNull().getMainClass() == typeNode) {
            typeNode.getTypeItemOrNull().renameMainClass(typeNode.getLabel());
        }
        boolean kindChanged = false;
        boolean isInterface = ClassWriter.isInterfaceModel(typeNode.getModelElement());
        String keyword = node.getLeftInfo().label;
        if (keyword.equals("class") && isInterface) {
            kindChanged = true;
        } else if (keyword.equals("interface") && !isInterface) {
            kindChanged = true;
        }
        if (isInterface) {
            node.getLeftInfo().label = "interface";
        } else {
            node.getLeftInfo().label = "class";
        }
        // For a class only the first extends entry is handled: kind 0 writes or inserts it, kind 1
        // rewrites its text, and anything else removes it from the model and from the source.
        if (!isInterface) {
            ExtendsClause[] extendsList = null;
            ClassWriter classWriter = typeNode.getWriter();
            try {
                extendsList = classWriter.getGeneralizationsByKind("extends");
            } catch (Throwable e) {
                Logger.error(e);
            }
            classWriter.release((TypeNode) null);
            if (extendsList.length > 0) {
                ExtendsClause generalization = extendsList[0];
                ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
                if (generalization.getKind() == 0) {
                    MethodDecl firstChild = node.getChildAt(0);
                    ArrayNode superName;
                    if (firstChild instanceof ArrayNode) {
                        superName = (ArrayNode) firstChild;
                        String source = null;
                        GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                        try {
                            source = generalizationWriter.toSource(this.settings);
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                        generalizationWriter.release((ExtendsClause) null);
                        SourceParser.setNodeText(superName, source);
                    } else {
                        String source = null;
                        GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                        try {
                            source = " " + generalizationWriter.toSource(this.settings);
                        } catch (Throwable e) {
                            Logger.error(e);
                        }
                        generalizationWriter.release((ExtendsClause) null);
                        superName = SourceParser.createArrayNode(source);
                        node.insertChild(superName, 0);
                        superName.setParent(node);
                        NodeInfo extendsToken = SourceParser.createToken(27);
                        SourceParser.insertTokenAfter(node.getLeftInfo().parentInfo, extendsToken);
                        SourceParser.insertAfter(extendsToken, superName);
                    }
                    generalization.setSyntaxNode(superName);
                    generalization.setDetail(FileFilter2.getInstance());
                    generalization.refresh();
                } else if (generalization.getKind() == 1) {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    SourceParser.setNodeText(typeName, source);
                    generalization.setSyntaxNode(typeName);
                    generalization.setDetail(FileFilter2.getInstance());
                    generalization.refresh();
                } else {
                    ClassCodeWriter modelUtil = typeNode.getModelUtil();
                    try {
                        modelUtil.remove(generalization);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelUtil.release((TypeNode) null);
                    SourceParser.removeToken(typeName.getLeftInfo().faceInfo);
                    SourceParser.unlinkNode(typeName);
                    typeName.getParentNode().removeChild(typeName);
                }
            }
        } else if (kindChanged) {
            ExtendsClause[] extendsList = null;
            ClassWriter classWriter = typeNode.getWriter();
            try {
                extendsList = classWriter.getGeneralizationsByKind("extends");
            } catch (Throwable e) {
                Logger.error(e);
            }
            classWriter.release((TypeNode) null);
            int count = extendsList.length;
            for (int i = 0; i < count; i++) {
                extendsList[i].setKind(4);
            }
            if (count > 0) {
                ExtendsClause generalization = extendsList[0];
                ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
                if (typeName != null) {
                    ClassCodeWriter modelUtil = typeNode.getModelUtil();
                    try {
                        modelUtil.remove(generalization);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelUtil.release((TypeNode) null);
                    SourceParser.removeToken(typeName.getLeftInfo().faceInfo);
                    SourceParser.unlinkNode(typeName);
                    typeName.getParentNode().removeChild(typeName);
                }
            }
        }
        CallNode interfaces = null;
        if (node.getChildCount() > 0) {
            AbstractTreeNode child = node.getChildOfKind(28);
            if (child != null) {
                interfaces = (CallNode) child;
            }
        }
        if (interfaces != null && kindChanged) {
            if (isInterface) {
                interfaces.getLeftInfo().faceInfo.label = "extends";
            } else {
                interfaces.getLeftInfo().faceInfo.label = "implements";
            }
        }
        ExtendsClause[] implementsList = null;
        ClassWriter implementsSource = typeNode.getWriter();
        try {
            implementsList = implementsSource.getGeneralizationsByKind("implements");
        } catch (Throwable e) {
            Logger.error(e);
        }
        implementsSource.release((TypeNode) null);
        int implementsCount = implementsList.length;
        for (int i = 0; i < implementsCount; i++) {
            ExtendsClause generalization = implementsList[i];
            ArrayNode typeName = (ArrayNode) generalization.getSyntaxNode();
            if (generalization.getKind() == 0) {
                if (interfaces == null) {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = " " + generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    interfaces = SourceParser.createCallNode(source);
                    // The new list is child 0 here, and its keyword, kind 27 for an interface and
                    // 35 for a class, goes right after the type name token.
                    node.insertChild(interfaces, 0);
                    interfaces.setParent(node);
                    generalization.setSyntaxNode((ArrayNode) interfaces.getChildAt(0));
                    NodeInfo keywordToken;
                    if (isInterface) {
                        keywordToken = SourceParser.createToken(27);
                    } else {
                        keywordToken = SourceParser.createToken(35);
                    }
                    SourceParser.insertTokenAfter(node.getLeftInfo().parentInfo, keywordToken);
                    SourceParser.insertAfter(keywordToken, interfaces);
                } else {
                    String source = null;
                    GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                    try {
                        source = " " + generalizationWriter.toSource(this.settings);
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    generalizationWriter.release((ExtendsClause) null);
                    ArrayNode interfaceName = SourceParser.createArrayNode(source);
                    int index = interfaces.getChildCount();
                    if (index < 0) {
                        index = 0;
                    }
                    interfaces.setChild(interfaceName, index);
                    interfaceName.setParent(interfaces);
                    if (interfaces.indexOfChild(interfaceName) > 0) {
                        NodeInfo comma = SourceParser.createToken(83);
                        SourceParser.insertTokenAfter(interfaces.getRightInfo(), comma);
                        interfaces.propagateRightInfo(comma);
                    }
                    if (index == 0) {
                        SourceParser.insertAfter(interfaces.getLeftInfo().faceInfo, interfaceName);
                        interfaces.propagateLeftInfo(interfaceName.getLeftInfo());
                        interfaces.propagateRightInfo(interfaceName.getRightInfo());
                    } else {
                        SourceParser.insertAfter(interfaces.getRightInfo(), interfaceName);
                        interfaces.propagateRightInfo(interfaceName.getRightInfo());
                    }
                    generalization.setSyntaxNode(interfaceName);
                }
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            } else if (generalization.getKind() == 1) {
                String source = null;
                GeneralizationWriter generalizationWriter = generalization.getGeneralizationWriter();
                try {
                    source = generalizationWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                generalizationWriter.release((ExtendsClause) null);
                SourceParser.setNodeText(typeName, source);
                generalization.setSyntaxNode(typeName);
                generalization.setDetail(FileFilter2.getInstance());
                generalization.refresh();
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(generalization);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                int position = interfaces.indexOfChild(typeName);
                if (position >= 0) {
                    if (interfaces.getChildCount() > 1) {
                        if (position == 0) {
                            SourceParser.removeToken(typeName.getRightInfo().parentInfo);
                        } else {
                            SourceParser.removeToken(typeName.getLeftInfo().faceInfo);
                        }
                    }
                    int count = interfaces.getChildCount();
                    if (position == count - 1) {
                        if (count > 1) {
                            interfaces.propagateRightInfo(((SyntaxNode) interfaces.getChildAt(count - 2)).getRightInfo());
                        } else {
                            interfaces.propagateRightInfo(interfaces.getLeftInfo());
                        }
                    } else if (position == 0 && count > 1) {
                        interfaces.propagateLeftInfo(((SyntaxNode) interfaces.getChildAt(1)).getLeftInfo());
                    }
                    interfaces.removeChild(typeName);
                    SourceParser.unlinkNode(typeName);
                }
            }
        }
        // The keyword token, reached through the list's first token, is removed along with the
        // emptied list.
        if (interfaces != null && interfaces.getChildCount() == 0) {
            SourceParser.removeToken(interfaces.getLeftInfo().faceInfo);
            node.removeChild(interfaces);
            SourceParser.unlinkNode(interfaces);
        }
        MethodNode[] attributes = null;
        ClassWriter attributeSource = typeNode.getWriter();
        try {
            attributes = attributeSource.getMethodNodes();
        } catch (Throwable e) {
            Logger.error(e);
        }
        attributeSource.release((TypeNode) null);
        int attributeCount = attributes.length;
        for (int i = 0; i < attributeCount; i++) {
            MethodNode attribute = attributes[i];
            RootNode declarator = (RootNode) attribute.getSyntaxNode();
            BooleanNode member = null;
            if (declarator != null) {
                member = (BooleanNode) declarator.getParentItem().getParentItem();
            }
            int kind = attribute.getKind();
            if (kind == 0) {
                String source = null;
                AttributeWriter attributeWriter = attribute.getAttributeWriter();
                try {
                    source = attributeWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                attributeWriter.release((MethodNode) null);
                // Members here are parsed as interface member declarations. With no existing
                // children the member is spliced between the token before the closing token and
                // the closing token itself.
                BooleanNode newMember = SourceParser.parseInterfaceMemberDecl(source);
                int index = node.getChildCount();
                int lastField = node.indexOfLastField();
                if (lastField >= 0 && node.getChildCount() > lastField) {
                    index = lastField + 1;
                }
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newMember);
                } else {
                    SourceParser.insertInside(node.getRightInfo().faceInfo, newMember, node.getRightInfo());
                }
                node.setChild(newMember, index);
                newMember.setParent(node);
                // The attribute is linked to the declarator of kind 15 inside the new member's
                // first child.
                attribute.setSyntaxNode((RootNode) ((SyntaxNode) newMember.getChildAt(0)).getChildOfKind(15));
            } else if (kind == 1) {
                member.accept(this, attribute);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(attribute);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                switch (kind) {
                    case 3:
                        commentOutLines(member);
                        break;
                    case 4:
                        SourceParser.unlinkNode(member);
                        member.getParentNode().removeChild(member);
                        break;
                    default:
                        break;
                }
            }
        }
        ClassNode[] associationEnds = null;
        ClassWriter associationSource = typeNode.getWriter();
        try {
            associationEnds = associationSource.getAssociationEnds();
        } catch (Throwable e) {
            Logger.error(e);
        }
        associationSource.release((TypeNode) null);
        int associationCount = associationEnds.length;
        for (int i = 0; i < associationCount; i++) {
            ClassNode associationEnd = associationEnds[i];
            BooleanNode member = (BooleanNode) associationEnd.getSyntaxNode();
            int kind = associationEnd.getKind();
            // New association ends are generated whatever the generation setting and are always
            // appended after the last member, with no grouping by fields.
            if (kind == 0) {
                String source = null;
                AssociationEndWriter associationWriter = associationEnd.getBytecodeView();
                try {
                    source = associationWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                associationWriter.release((ClassNode) null);
                BooleanNode newMember = SourceParser.parseInterfaceMemberDecl(source);
                int index = node.getChildCount();
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newMember);
                } else {
                    SourceParser.insertInside(node.getRightInfo().faceInfo, newMember, node.getRightInfo());
                }
                node.setChild(newMember, index);
                newMember.setParent(node);
                // The whole member is the end's syntax node here.
                associationEnd.setSyntaxNode(newMember);
            } else if (kind == 1) {
                if (member == null) {
                    Logger.debug("null=" + associationEnd.getLabel());
                }
                // An existing end is refreshed only when generation is on and it is not an unnamed
                // end with isUnused off; no role name is set on this path.
                if (this.settings.isGenerateAssociation()) {
                    boolean unnamed = false;
                    AssociationEnd modelView = associationEnd.getModelView();
                    try {
                        unnamed = modelView.isUnnamed();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                    modelView.release((ClassNode) null);
                    boolean update = true;
                    if (unnamed && !this.settings.isUnused()) {
                        update = false;
                    }
                    if (update) {
                        member.accept(this, associationEnd);
                    }
                }
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.removeAssociationEnd(associationEnd);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                switch (kind) {
                    case 3:
                        commentOutLines(member);
                        break;
                    case 4:
                        SourceParser.unlinkNode(member);
                        member.getParentNode().removeChild(member);
                        break;
                    default:
                        break;
                }
            }
        }
        ImplementsClause[] operations = null;
        ClassWriter operationSource = typeNode.getWriter();
        try {
            operations = operationSource.getOperations();
        } catch (Throwable e) {
            Logger.error(e);
        }
        operationSource.release((TypeNode) null);
        int operationCount = operations.length;
        for (int i = 0; i < operationCount; i++) {
            ImplementsClause operation = operations[i];
            BooleanNode member = (BooleanNode) operation.getSyntaxNode();
            int kind = operation.getKind();
            if (kind == 0) {
                String source = null;
                JavaMethod javaMethod = operation.getJavaMethod();
                try {
                    source = javaMethod.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                javaMethod.release((ImplementsClause) null);
                BooleanNode newMember = SourceParser.parseInterfaceMemberDecl(source);
                int index = node.getChildCount();
                int lastMethod = node.indexOfLastMethod();
                if (lastMethod >= 0 && node.getChildCount() > lastMethod) {
                    index = lastMethod + 1;
                }
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newMember);
                } else {
                    SourceParser.insertInside(node.getRightInfo().faceInfo, newMember, node.getRightInfo());
                }
                node.setChild(newMember, index);
                newMember.setParent(node);
                operation.setSyntaxNode(newMember);
                // The descendant reached through children 0, 1 and 0 of the new member is visited
                // with the operation, so its parts are refreshed like those of an existing method.
                newMember.getChildAt(0).getChildAt(1).getChildAt(0).accept(this, operation);
            } else if (kind == 1) {
                member.accept(this, operation);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.remove(operation);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                switch (kind) {
                    case 3:
                        commentOutLines(member);
                        break;
                    case 4:
                        SourceParser.unlinkNode(member);
                        member.getParentNode().removeChild(member);
                        break;
                    default:
                        break;
                }
            }
        }
        TypeNode[] innerTypes = null;
        ClassWriter innerSource = typeNode.getWriter();
        try {
            innerTypes = innerSource.getInnerTypes();
        } catch (Throwable e) {
            Logger.error(e);
        }
        innerSource.release((TypeNode) null);
        int innerCount = innerTypes.length;
        for (int i = 0; i < innerCount; i++) {
            TypeNode innerType = innerTypes[i];
            BooleanNode member = null;
            boolean foreignSyntax = false;
            TreeNode2 syntaxNode = innerType.getSyntaxNode();
            // Only a member node counts as this type's declaration; any other syntax sends the
            // type to the removal branch.
            if (syntaxNode instanceof BooleanNode) {
                member = (BooleanNode) syntaxNode;
            } else if (syntaxNode != null) {
                foreignSyntax = true;
            }
            int kind = innerType.getKind();
            if (!foreignSyntax && kind == 0) {
                String source = null;
                ClassWriter innerWriter = innerType.getWriter();
                try {
                    source = innerWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                innerWriter.release((TypeNode) null);
                BooleanNode newMember = SourceParser.parseInterfaceMemberDecl(source);
                int index = node.getChildCount();
                int lastNested = node.indexOfLastNestedType();
                if (lastNested >= 0 && node.getChildCount() > lastNested) {
                    index = lastNested + 1;
                }
                if (index > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(index - 1)).getRightInfo(), newMember);
                } else {
                    SourceParser.insertInside(node.getRightInfo().faceInfo, newMember, node.getRightInfo());
                }
                node.setChild(newMember, index);
                newMember.setParent(node);
                innerType.setSyntaxNode(newMember);
                ((SyntaxNode) newMember.getChildAt(0)).accept(this, innerType);
            } else if (!foreignSyntax && kind == 1) {
                member.accept(this, innerType);
            } else {
                ClassCodeWriter modelUtil = typeNode.getModelUtil();
                try {
                    modelUtil.removeInnerType(innerType);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((TypeNode) null);
                String name = innerType.getLabel();
                if (member == null) {
                    // look the inner class up by its name
                    int childCount = node.getChildCount();
                    for (int j = 0; member == null && j < childCount; j++) {
                        AbstractTreeNode child = (AbstractTreeNode) node.getChildAt(j);
                        if (child.getChildCount() != 0) {
                            TreeNode2 firstChild = child.getChild(0);
                            AbstractTreeNode classDecl;
                            if (firstChild instanceof ReturnNode) {
                                classDecl = (AbstractTreeNode) ((ReturnNode) firstChild).getChildAt(0);
                            } else {
                                if (!(firstChild instanceof BranchNode)) {
                                    continue;
                                }
                                classDecl = (AbstractTreeNode) ((BranchNode) firstChild).getChildAt(0);
                            }
                            if (name.equals(classDecl.getLeftInfo().parentInfo.label)) {
                                member = (BooleanNode) child;
                            }
                        }
                    }
                }
                if (member == null) {
                    Logger.debug("Can't find the original innerclass syntax node: name=" + name);
                } else {
                    switch (kind) {
                        case 3:
                            commentOutLines(member);
                            break;
                        case 4:
                            SourceParser.unlinkNode(member);
                            member.getParentNode().removeChild(member);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(ParseNode node, Object data) {
        // Both field forms share visitField.
        return visitField(node, data);
    }

    /** The parser's field declaration: the attribute or association end it declares is brought in step. */
    @Override // app.codesync2.NodeVisitor
    public Object visit(app.parser.AtomNode node, Object data) {
        // Data other than an attribute or an association end falls back to the base visitor's
        // default traversal.
        return data instanceof MethodNode || data instanceof ClassNode ? visitField(node, data) : super.visit(node, data);
    }

    /**
     * Refreshes a field declaration. For an attribute the code signature is updated and the
     * ModelTransformer result is returned in place of data, with no further descent. For an
     * association end the access modifiers are set from its writer and the walk continues into the
     * children, where name and type tokens are rewritten. Any other data is returned unchanged.
     */
    private Object visitField(MethodDecl node, Object data) {
        if (data instanceof MethodNode) {
            MethodNode attribute = (MethodNode) data;
            attribute.updateCodeSignature();
            JavaLanguageOption language = (JavaLanguageOption) this.settings.getLanguage();
            return new ModelTransformer(language).transformElement(attribute);
        }
        if (data instanceof ClassNode) {
            ClassNode associationEnd = (ClassNode) data;
            // FIELD_TAIL selects the modifier layout used for fields; three access kinds are each
            // switched on or off by the writer's flags.
            TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.FIELD_TAIL, node);
            AssociationEndWriter associationWriter = associationEnd.getBytecodeView();
            try {
                modifiers.setToken(47, associationWriter.isPublic());
                modifiers.setToken(45, associationWriter.isPrivate());
                modifiers.setToken(46, associationWriter.isProtected());
                node.setLeftInfo(modifiers.getHead());
            } catch (Throwable e) {
                Logger.error(e);
            }
            associationWriter.release((ClassNode) null);
            return super.visit(node, data);
        }
        return data;
    }

    /**
     * With an association end only the first child, an ImportsNode, is visited and the descent
     * stops there; an attribute here is logged as unexpected.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(RootNode node, Object data) {
        if (data instanceof MethodNode) {
            Logger.warn("visit(ASTVariableDeclarator, Object) <-= (Object instanceof " + data.getClass().getName() + ")!?");
        } else if (data instanceof ClassNode) {
            ((ImportsNode) node.getChildAt(0)).accept(this, data);
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(ImportsNode node, Object data) {
        // The name collapses to its first token by linking that token straight to the token after
        // the last one, before the label is set.
        node.getLeftInfo().parentInfo = node.getRightInfo().parentInfo;
        if (data instanceof MethodNode) {
            Logger.warn("visit(ASTVariableDeclaratorId, Object) <-= (Object instanceof " + data.getClass().getName() + ")!?");
        } else if (data instanceof JavaParameterDetail) {
            JavaParameterDetail parameter = (JavaParameterDetail) data;
            // A parameter writes its label into the token and an association end its display name;
            // an attribute only logs a warning and keeps the old text.
            node.getLeftInfo().label = parameter.getLabel();
        } else if (data instanceof ClassNode) {
            AssociationEnd associationView = ((ClassNode) data).getBytecodeView();
            try {
                node.getLeftInfo().label = associationView.getDisplayName();
            } catch (Throwable e) {
                Logger.error(e);
            }
            associationView.release((ClassNode) null);
        }
        return super.visit(node, data);
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(StatementNode node, Object data) {
        // Any data reaching this node is logged as unexpected and returned without descent.
        Logger.warn("visit(ASTVariableInitializer, Object) <-= (Object instanceof " + data.getClass().getName() + ")!?");
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(CastNode node, Object data) {
        // The type text comes from the parameter writer, with the language's default parameter
        // type passed in for an untyped parameter, or from the association writer's type name.
        JavaLanguageOption language = (JavaLanguageOption) this.settings.getLanguage();
        if (data instanceof MethodNode) {
            Logger.warn("visit(ASTType, Object) <-= (Object instanceof " + data.getClass().getName() + ")!?");
        } else if (data instanceof JavaParameterDetail) {
            JavaAttribute parameterWriter = ((JavaParameterDetail) data).getParameterWriter();
            try {
                String defaultType = language.getDefaultParameterType();
                node.getLeftInfo().label = parameterWriter.getTypeName(defaultType);
            } catch (Throwable e) {
                Logger.error(e);
            }
            parameterWriter.release((JavaParameterDetail) null);
        } else if (data instanceof ClassNode) {
            AssociationEndWriter associationWriter = ((ClassNode) data).getBytecodeView();
            try {
                node.getLeftInfo().label = associationWriter.getTypeName();
            } catch (Throwable e) {
                Logger.error(e);
            }
            associationWriter.release((ClassNode) null);
        }
        // the type collapses into a single token
        node.getLeftInfo().parentInfo = node.getRightInfo().parentInfo;
        // After the collapse the node is a single token and its children are dropped; for example
        // "java . util . List" becomes one token holding the writer's type text.
        node.setRightInfo(node.getLeftInfo());
        node.removeAllChildren();
        return data;
    }

    /**
     * Handles a method declaration whose name token sits right before the parameter list of kind
     * 20, with the ImplementsClause as data. It sets eight modifier kinds from the method writer,
     * renames the method, adds or drops the result type, then writes documentation and descends.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(LoopNode node, Object data) {
        ImplementsClause operation = (ImplementsClause) data;
        operation.refresh();
        String documentation = null;
        String returnType = null;
        TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.METHOD_TAIL, node);
        JavaMethod javaMethod = operation.getJavaMethod();
        try {
            returnType = javaMethod.getReturnTypeName();
            modifiers.setToken(47, javaMethod.isPublic());
            modifiers.setToken(45, javaMethod.isPrivate());
            modifiers.setToken(46, javaMethod.isProtected());
            modifiers.setToken(50, javaMethod.isStatic());
            modifiers.setToken(29, javaMethod.isFinal());
            modifiers.setToken(13, javaMethod.isAbstract());
            modifiers.setToken(41, javaMethod.isNative());
            modifiers.setToken(53, javaMethod.isSynchronized());
            node.setLeftInfo(modifiers.getHead());
            documentation = javaMethod.getDocumentation();
        } catch (Throwable e) {
            Logger.error(e);
        }
        javaMethod.release((ImplementsClause) null);
        boolean isConstructor = JavaMethod.isConstructor(operation.getModelElement());
        // The name token is the one right before the parameter list's first token.
        NodeInfo nameToken = ((IntNode) node.getChildOfKind(20)).getLeftInfo().faceInfo;
        nameToken.label = operation.getLabel();
        // A blank return type counts as absent. declaredReturnType keeps what the writer declared
        // while returnType falls back to the language default, so the constructor test below sees
        // only the declared value.
        if (returnType != null && returnType.trim().length() == 0) {
            returnType = null;
        }
        String declaredReturnType = returnType;
        if (returnType == null) {
            returnType = ((JavaLanguageOption) this.settings.getLanguage()).getDefaultReturnType();
        }
        SwitchNode resultType = (SwitchNode) node.getChildOfKind(26);
        // A non-constructor without a result type of kind 26 gets one parsed from the return type
        // with a leading space and placed before the name. If the name was the declaration's first
        // token, the declaration's start moves to the new type.
        if (!isConstructor && returnType != null && resultType == null) {
            SwitchNode newResultType = SourceParser.parseResultType(" " + returnType);
            node.insertChild(newResultType, 0);
            newResultType.setParent(node);
            SourceParser.insertBefore(newResultType, nameToken);
            if (node.getLeftInfo() == nameToken) {
                node.setLeftInfo(newResultType.getLeftInfo());
                node.propagateLeftInfo(newResultType.getLeftInfo());
            }
        } else if (isConstructor && declaredReturnType == null && resultType != null) {
            node.removeChild(resultType);
            SourceParser.unlinkNode(resultType);
            if (resultType.getLeftInfo() == node.getLeftInfo()) {
                node.setLeftInfo(nameToken);
                node.propagateLeftInfo(nameToken);
            }
        }
        if (this.addHeaders) {
            NodeInfo first = node.getLeftInfo();
            // Documentation is written in front of the declaration's current first token, which
            // the steps above may have just changed.
            OperationDocWriter.getInstance().setDocText(operation, first, documentation, this.settings);
        }
        return super.visit(node, data);
    }

    /**
     * Handles the method declaration shape with name and parameters under a declarator of kind 19
     * and an optional body of kind 29. All edits run inside one try, so a writer failure stops the
     * remaining edits and is logged, and the writer is still released.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(NameNode node, Object data) {
        ImplementsClause operation = (ImplementsClause) data;
        operation.refresh();
        String documentation = null;
        boolean inInterface = ClassWriter.isInterfaceModel(operation.getModelElement().getParent());
        boolean isConstructor = JavaMethod.isConstructor(operation.getModelElement());
        TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.METHOD_TAIL, node);
        JavaMethod javaMethod = operation.getJavaMethod();
        try {
            modifiers.setToken(47, javaMethod.isPublic());
            modifiers.setToken(45, javaMethod.isPrivate());
            modifiers.setToken(46, javaMethod.isProtected());
            modifiers.setToken(50, javaMethod.isStatic());
            modifiers.setToken(29, javaMethod.isFinal());
            modifiers.setToken(13, javaMethod.isAbstract());
            modifiers.setToken(41, javaMethod.isNative());
            modifiers.setToken(53, javaMethod.isSynchronized());
            node.setLeftInfo(modifiers.getHead());
            documentation = javaMethod.getDocumentation();
            SwitchNode resultType = (SwitchNode) node.getChildOfKind(26);
            String returnType = javaMethod.getReturnType(((JavaLanguageOption) this.settings.getLanguage()).getDefaultReturnType());
            // Constructors outside interfaces drop any result type, and the declaration's start
            // moves to the token after it when the result type came first.
            if (!inInterface && isConstructor && resultType != null) {
                node.removeChild(resultType);
                SourceParser.unlinkNode(resultType);
                if (resultType.getLeftInfo() == node.getLeftInfo()) {
                    NodeInfo next = resultType.getRightInfo().parentInfo;
                    node.setLeftInfo(next);
                    node.propagateLeftInfo(next);
                }
            } else if (!isConstructor && resultType == null) {
                NodeInfo declaratorStart = ((SyntaxNode) node.getChildOfKind(19)).getLeftInfo();
                SwitchNode newResultType = SourceParser.parseResultType(" " + returnType);
                node.insertChild(newResultType, 0);
                newResultType.setParent(node);
                SourceParser.insertBefore(newResultType, declaratorStart);
                if (node.getLeftInfo() == declaratorStart) {
                    node.setLeftInfo(newResultType.getLeftInfo());
                    node.propagateLeftInfo(newResultType.getLeftInfo());
                }
            }
            SyntaxNode body = (SyntaxNode) node.getChildOfKind(29);
            // A body is omitted for abstract or native methods and for methods of an interface,
            // unless keepsBody says to keep it.
            boolean omitBody = javaMethod.isAbstract() || javaMethod.isNative() || inInterface;
            if (omitBody && javaMethod.keepsBody(this.settings)) {
                omitBody = false;
            }
            // An omitted body is replaced by a token of kind 82 put in front of the body's first
            // token, and that token becomes the declaration's end.
            if (omitBody && body instanceof BlockNode) {
                // replace the body with a semicolon
                node.removeChild(body);
                NodeInfo semicolon = SourceParser.createToken(82);
                SourceParser.insertTokenBefore(semicolon, body.getLeftInfo());
                SourceParser.unlinkNode(body);
                node.propagateRightInfo(semicolon);
            } else if (!omitBody && body == null) {
                SyntaxNode newBody = SourceParser.parseBlock(javaMethod.getBodySource(this.settings));
                node.setChild(newBody, node.getChildCount());
                newBody.setParent(node);
                NodeInfo beforeLast = node.getRightInfo().faceInfo;
                SourceParser.removeToken(beforeLast.parentInfo);
                SourceParser.insertAfter(beforeLast, newBody);
                node.propagateRightInfo(newBody.getRightInfo());
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        javaMethod.release((ImplementsClause) null);
        if (this.addHeaders) {
            NodeInfo first = node.getLeftInfo();
            OperationDocWriter.getInstance().setDocText(operation, first, documentation, this.settings);
        }
        return super.visit(node, data);
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(StringNode node, Object data) {
        ImplementsClause operation = (ImplementsClause) data;
        // The token takes the model element's plain name.
        node.getLeftInfo().label = operation.getModelElement().getName();
        return super.visit(node, data);
    }

    /**
     * Rewrites a result type as a single token holding the writer's return type, with the language
     * default for a missing one, then drops its children the way visit(CastNode) does.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(SwitchNode node, Object data) {
        JavaMethod javaMethod = ((ImplementsClause) data).getJavaMethod();
        try {
            JavaLanguageOption language = (JavaLanguageOption) this.settings.getLanguage();
            node.getLeftInfo().label = javaMethod.getReturnType(language.getDefaultReturnType());
        } catch (Throwable e) {
            Logger.error(e);
        }
        javaMethod.release((ImplementsClause) null);
        node.getLeftInfo().parentInfo = node.getRightInfo().parentInfo;
        node.setRightInfo(node.getLeftInfo());
        node.removeAllChildren();
        return data;
    }

    /**
     * Brings a parameter list in line with the operation's model parameters. A parameter without
     * syntax is generated and appended, one with a model element is visited, and one whose model
     * element is gone is removed from the model and from the source.
     */
    @Override // app.codesync2.NodeVisitor
    public Object visit(IntNode node, Object data) {
        ImplementsClause operation = (ImplementsClause) data;
        JavaParameterDetail[] parameters = null;
        JavaMethod javaMethod = operation.getJavaMethod();
        try {
            parameters = (JavaParameterDetail[]) operation.getParameters().toArray(new JavaParameterDetail[0]);
        } catch (Throwable e) {
            Logger.error(e);
        }
        javaMethod.release((ImplementsClause) null);
        int parameterCount = parameters.length;
        for (int i = 0; i < parameterCount; i++) {
            JavaParameterDetail parameter = parameters[i];
            ParamNode paramNode = (ParamNode) parameter.getSyntaxNode();
            if (paramNode == null) {
                String source = null;
                JavaAttribute parameterWriter = parameter.getParameterWriter();
                try {
                    source = parameterWriter.toSource(this.settings);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                parameterWriter.release((JavaParameterDetail) null);
                ParamNode newParam = SourceParser.parseFormalParameter(source);
                int count = node.getChildCount();
                // Appending after an existing parameter also puts a comma token of kind 83 before
                // it; the first parameter goes between the list's first and last tokens with no
                // comma.
                if (count > 0) {
                    SourceParser.insertAfter(((SyntaxNode) node.getChildAt(count - 1)).getRightInfo(), newParam);
                    SourceParser.insertTokenBefore(SourceParser.createToken(83), newParam.getLeftInfo());
                } else {
                    SourceParser.insertInside(node.getLeftInfo(), newParam, node.getRightInfo());
                }
                node.setChild(newParam, count);
                newParam.setParent(node);
                parameter.setSyntaxNode(newParam);
                parameter.refresh();
            } else if (parameter.getModelElement() != null) {
                paramNode.accept(this, parameter);
            } else {
                app.codewriter.MethodNode modelUtil = operation.getOperationModelUtil();
                try {
                    modelUtil.remove(parameter);
                } catch (Throwable e) {
                    Logger.error(e);
                }
                modelUtil.release((ImplementsClause) null);
                // A removed first parameter with others after it takes the comma after it, a later
                // one takes the comma before it, and a lone one takes none. For "(int a, int b)"
                // removing a drops the comma after a, and removing b drops the comma before b.
                int position = node.indexOfChild(paramNode);
                if (position == 0 && node.getChildCount() > 1) {
                    SourceParser.removeToken(paramNode.getRightInfo().parentInfo);
                } else if (position > 0) {
                    SourceParser.removeToken(paramNode.getLeftInfo().faceInfo);
                }
                SourceParser.unlinkNode(paramNode);
                paramNode.getParentNode().removeChild(paramNode);
            }
        }
        return data;
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(ParamNode node, Object data) {
        JavaParameterDetail parameter = (JavaParameterDetail) data;
        // FIELD_HEAD selects the modifier layout for a parameter; only the final kind is set, and
        // the start is reset because the modifier may land before the type. The descent then
        // reaches the name and type visitors with the parameter.
        TokenList modifiers = new TokenList(node.getLeftInfo(), TokenList.FIELD_HEAD, node);
        JavaAttribute parameterWriter = parameter.getParameterWriter();
        try {
            modifiers.setToken(29, parameterWriter.isFinal());
            node.setLeftInfo(modifiers.getHead());
        } catch (Throwable e) {
            Logger.error(e);
        }
        parameterWriter.release((JavaParameterDetail) null);
        parameter.refresh();
        return super.visit(node, data);
    }

    @Override // app.codesync2.NodeVisitor
    public Object visit(BlockNode node, Object data) {
        ImplementsClause operation = (ImplementsClause) data;
        // This NodeInfo only holds the body text. A blank body counts as absent, and the existing
        // statements are then kept as they are.
        NodeInfo body = new NodeInfo();
        JavaMethod javaMethod = operation.getJavaMethod();
        try {
            String text = javaMethod.getBody();
            if (text != null && text.trim().length() == 0) {
                text = null;
            }
            body.label = text;
        } catch (Throwable e) {
            Logger.error(e);
        }
        javaMethod.release((ImplementsClause) null);
        if (body.label != null) {
            // The tokens from the one after the body's first token up to the one before its last
            // token are replaced by the model's body text, so the braces stay in place.
            SourceParser.replaceBetween(node.getLeftInfo().parentInfo, node.getRightInfo().faceInfo, body.label);
        }
        return super.visit(node, data);
    }

    /**
     * Turns a declaration into line comments in place by walking each of its tokens through the
     * forward links, from the first up to and including the last, and adding a "//" entry beside
     * every line-break entry in each token's special chain; the tokens themselves are kept.
     */
    public static void commentOutLines(SyntaxNode syntaxNode) {
        NodeInfo token = syntaxNode.getLeftInfo();
        NodeInfo last = syntaxNode.getRightInfo();
        for (; token != null && token != last.parentInfo; token = token.parentInfo) {
            NodeInfo special = token.nextInfo;
            if (special != null) {
                // The walk starts at the far end of the special chain and moves back toward the
                // token through parentInfo.
                while (special.nextInfo != null) {
                    special = special.nextInfo;
                }
                // put a line comment marker after every line break in front of the token
                for (; special != null; special = special.parentInfo) {
                    if (special.label.equals("\n") || special.label.equals("\r") || special.label.equals("\r\n")) {
                        NodeInfo marker = SourceParser.createTextNode("//");
                        // The marker is spliced between the line break and its neighbour on the
                        // token side; with no such neighbour the line break was the token's
                        // nearest entry, so the token's own link is redirected to the marker. For
                        // example the entries " ", "\n", "  " gain one marker, and "\r" or "\r\n"
                        // entries count as breaks too.
                        marker.nextInfo = special;
                        marker.parentInfo = special.parentInfo;
                        if (special.parentInfo != null) {
                            special.parentInfo.nextInfo = marker;
                        } else {
                            token.nextInfo = marker;
                        }
                        special.parentInfo = marker;
                    }
                }
            }
        }
    }

    /**
     * Writes text as the doc comment among the special entries in front of token, replacing,
     * inserting or deleting it. Blank text counts as none, so blank text removes an existing doc
     * comment, and with no doc comment and no text nothing changes.
     */
    public static void updateJavadocHeader(NodeInfo token, String text, CodeGenerateOptions settings) {
        if (text != null && text.trim().length() == 0) {
            text = null;
        }
        NodeInfo docComment = null;
        NodeInfo special = token.nextInfo;
        if (special != null) {
            while (special.nextInfo != null) {
                special = special.nextInfo;
                String trimmed = special.label.trim();
                if (trimmed.startsWith("/**") && trimmed.endsWith("*/")) {
                    docComment = special;
                    break;
                }
            }
        }
        if (docComment != null && text != null) {
            String comment = XmlIndenter.indentText(text, 1, settings);
            String label = docComment.label;
            String before = label.substring(0, label.indexOf("/**"));
            String after = label.substring(label.lastIndexOf("*/") + "*/".length());
            docComment.label = before + comment.trim() + after;
        } else if (docComment == null && text != null) {
            // A new comment needs at least one special entry in front of the token, because it is
            // linked after the nearest one.
            String comment = XmlIndenter.indentText(text, 1, settings);
            NodeInfo newComment = new NodeInfo();
            newComment.label = comment;
            // The new comment is spliced between the token's nearest special entry and whatever
            // came before it. All three links (new.nextInfo, new.parentInfo, and the neighbours' back and
            // forward links) must be set so both walk directions stay consistent.
            NodeInfo nearest = token.nextInfo;
            newComment.nextInfo = nearest.nextInfo;
            newComment.parentInfo = nearest;
            if (nearest.nextInfo != null) {
                nearest.nextInfo.parentInfo = newComment;
            }
            nearest.nextInfo = newComment;
        } else if (docComment != null && text == null) {
            // Removal unlinks the comment by joining its two neighbours, so it needs entries on
            // both sides.
            docComment.nextInfo.parentInfo = docComment.parentInfo;
            docComment.parentInfo.nextInfo = docComment.nextInfo;
        }
    }

    /**
     * Wraps the header text in a new tree node that callers link into a token's special entries.
     */
    public static NodeInfo createHeaderComment(String className, CodeGenerateOptions settings) {
        return TreeNodes.createNode(buildHeaderText(className, settings));
    }

    /**
     * Builds the file header: "@(#)", the class name and ".java", two tabs, the current day in the
     * MEDIUM date style for the US locale, a line break, then the trimmed header description from
     * the Java language option when one is set. For class "Foo" the first line starts
     * "@(#)Foo.java" followed by the tabs and the date, and the whole text is indented at level 0
     * by XmlIndenter.
     */
    public static String buildHeaderText(String className, CodeGenerateOptions settings) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("@(#)");
        buffer.append(className);
        buffer.append(".java");
        buffer.append("\t\t");
        buffer.append(DateFormat.getDateInstance(2, Locale.US).format(new Date()));
        buffer.append("\n");
        String description = ((JavaLanguageOption) settings.getLanguage()).getHeaderDescription();
        if (description != null) {
            buffer.append(description.trim());
        }
        return XmlIndenter.indentText(buffer.toString(), 0, settings);
    }

    public static void replaceHeaderComment(String className, CodeGenerateOptions settings, NodeInfo comment) {
        String header = buildHeaderText(className, settings);
        String label = comment.label;
        int start = label.indexOf("/**");
        int end = label.lastIndexOf("*/") + "*/".length();
        StringBuffer buffer = new StringBuffer();
        buffer.append(label.substring(0, start));
        buffer.append(header.trim());
        buffer.append(label.substring(end));
        comment.label = buffer.toString();
    }
}
