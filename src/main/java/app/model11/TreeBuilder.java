/*
 * Turns a parsed class tree into a TypeNode model with its fields, methods, parameters, enum
 * constants and nested classes. buildClass fills the top-level node from JavaSourceEditor queries
 * and hands the class body to buildMembers. buildMembers walks the body's children by node type
 * and recurses for nested classes and enums. Every node comes from the ModelFactory and is cast to
 * a model11 type, so the factory must return those types. One ImportResolver, built from the
 * config unit, resolves every type name and becomes the owner of the top-level class.
 */
package app.model11;

import java.util.Iterator;

import app.ast.EnumConstant;
import app.ast.FormalParameterNode;
import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.DeclarationPatch;
import app.ast2.ListEntry;
import app.ast2.MemberNode;
import app.ast2.MethodRef;
import app.ast2.RecordNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.association.ConditionTypes;
import app.binding2.AccessorInfo;
import app.binding2.AccessorNames;
import app.binding2.PathResolver;
import app.comment.DeclarationEditor;
import app.comment.FieldWriter;
import app.comment.JavaSourceEditor;
import app.comment.MemberSignatureEditor;
import app.comment.MethodEditor;
import app.comment.ParseTreeEditor;
import app.ejb.mapping2.AnnotationTypes;
import app.mapping4.MappingFlags;
import app.model12.AnnotationSet;
import app.model18.Attribute2;
import app.model18.FieldModel;
import app.model18.ModelFactory;
import app.signature.ClassKind;
import codegen.style.CodeStyle;
import syntax.BeanRepository;

public class TreeBuilder {
	private ModelFactory factory;
    /**
     * Created once in the constructor and passed to every type lookup, so all classes built by one
     * builder resolve names against the same imports.
     */
    private ImportResolver reader;
    private JavaSourceEditor classInfo;
    private FieldWriter typeRefInfo;
    private MemberSignatureEditor annotationInfo;
    private DeclarationEditor fieldInfo;
    private ParseTreeEditor paramInfo;
    private MethodEditor nestedInfo;

	public TreeBuilder(ModelFactory factory, CompilationUnitNode config) {
        this.factory = factory;
        classInfo = new JavaSourceEditor();
        typeRefInfo = new FieldWriter();
        annotationInfo = new MemberSignatureEditor();
        fieldInfo = new DeclarationEditor();
        paramInfo = new ParseTreeEditor();
        nestedInfo = new MethodEditor();
        reader = new ImportResolver(config);
	}

    public TypeNode buildClass(ClassTree ct,
            BeanRepository repos, PathResolver readPath) {
        // A class tree whose first token is also its last is taken as empty and yields null, so
        // callers must check the result before use.
        if (ct.getFirstToken() == ct.getLastToken()) {
            return null;
        }
        TypeNode clazz = (TypeNode)factory.newTypeNode();
        clazz.setName(classInfo.getName(ct));
        clazz.setTypeText(classInfo.getTypeText((SimpleNode)ct));
        clazz.setDimensions(classInfo.getTypeDimensions((SimpleNode)ct));
        clazz.setSize(classInfo.countArrayDepth(ct));
        // Only the lowest bit of the fresh node's position is kept as its modifiers.
        clazz.setModifiers(clazz.getPosition() & 0x1); // the class mapping's abstract flag
		clazz.setPackageName(classInfo.getPackageName(ct));
        clazz.setKind(classInfo.findClassKind(ct));
        clazz.setExtends(classInfo.getExtendsOf(ct, repos, reader));
        clazz.setImplements(classInfo.getImplementsOf(ct, repos, reader));
        clazz.setTypeParams(classInfo.getTypeParamsOf(ct, repos, reader));
        clazz.setDocComment(classInfo.getQualifiedName(ct));
        clazz.setReturnType(classInfo.getTypeRef(ct));
        clazz.setExtra(ct);
        // Entering the package and class name before the members are read gives the accessor
        // checks in buildMembers this class as their context. With a null read path no accessor is
        // checked and no record component becomes a field.
        if (readPath != null) {
            readPath.enter(clazz.getPackageName(), clazz.getName());
        }
        buildMembers(classInfo.getBody((SimpleNode)ct), clazz, repos, readPath);
		// Only the top-level class gets the resolver as owner, and only after all its members and
		// nested classes are built; nested TypeNodes are never given one here.
		clazz.setOwner(reader);
        return clazz;
    }

    private void buildMembers(SimpleNode node, TypeNode clazz, BeanRepository repos,
            PathResolver readPath) {
        // True only for records, in which case the body node is cast to RecordNode to read its
        // components.
        boolean isFinal = ClassKind.RECORD.equals(clazz.getKind());
        Iterator iter;
        SimpleNode ch;
        SimpleNode fieldInit;

        ListEntry[] lentries = null;

        // drop accessor references that cannot be resolved
        if (!ClassKind.INTERFACE.equals(clazz.getKind())
                && readPath != null) {
            // First pass, skipped for interfaces and without a read path: each field declarator's
            // read and write references are checked, and one whose accessor cannot be found is
            // cleared so no later step relies on it.
            iter = node.childrenOfType(15);
            while (iter.hasNext()) {
                MemberNode child2 = (MemberNode)iter.next();
                if (!classInfo.hasInitializer(child2)) {
                    continue;
                }
                // Child 0 of this node is the declaration patch and the declarators follow it, so
                // the loop starts at 1; for example "int a, b;" checks a and b.
                fieldInit = child2.getNthChildOfType(16, 0);
                int count = fieldInit.getChildCount();
                for (int i=1; i < count; i++) {
                    TargetedAstNode lentry = ((MethodRef)fieldInit.getChild(i)).getReadRef();
                    if (lentry != null && !AccessorNames.hasReadAccessor(readPath,
                            lentry,
                            repos, reader, typeRefInfo, fieldInfo, paramInfo, clazz)) {
                        ((MethodRef)fieldInit.getChild(i)).setReadRef((TargetedAstNode)null);
                    }
                    lentry = ((MethodRef)fieldInit.getChild(i)).getWriteRef();
                    if (lentry != null && !AccessorNames.hasWriteAccessor(readPath,
                            lentry,
                            repos, reader, typeRefInfo, fieldInfo, paramInfo, clazz)) {
                        ((MethodRef)fieldInit.getChild(i)).setWriteRef((TargetedAstNode)null);
                    }
                }
            }

            if (isFinal) {
                RecordNode child = (RecordNode)node;
                // A component keeps each reference that resolves; one left with neither is removed
                // from the record.
                for (ListEntry entry : child.getEntries()) {
                    TargetedAstNode lentry = entry.getReadRef();
                    if (lentry != null && !AccessorNames.hasReadAccessor(readPath,
                            lentry,
                            repos, reader, typeRefInfo, fieldInfo, paramInfo, clazz)) {
                        entry.setReadRef((TargetedAstNode)null);
                        // Nulling the local copy as well lets the both-null test below see the
                        // pruned state.
                        lentry = null;
                    }
                    TargetedAstNode mref = entry.getWriteRef();
                    if (mref != null && !AccessorNames.hasWriteAccessor(readPath,
                            mref,
                            repos, reader, typeRefInfo, fieldInfo, paramInfo, clazz)) {
                        entry.setWriteRef((TargetedAstNode)null);
                        mref = null;
                    }
                    if (lentry == null
                            && mref == null) {
                        child.removeEntry(entry);
                    }
                }
                // Read after pruning, so the final loop turns only the surviving components into
                // fields.
                lentries = child.getEntries();
            }
        }

        // collect the enum constants
		if (clazz.getKind().equals(ClassKind.ENUM)) {
            EntryNode enumConst;
            String any;
            String name;
            String args;
			// Enum constants are body children of type 10; each becomes an EntryNode holding its
			// name, doc comment, argument text and parse node, added before any field or method.
			iter = node.childrenOfType(10);
			while (iter.hasNext()) {
				EnumConstant kid = (EnumConstant)iter.next();
                name = annotationInfo.getName(kid);
                any = annotationInfo.getDocComment((SimpleNode)kid);
                args = annotationInfo.getArgumentList(kid);
                enumConst = (EntryNode)factory.newEntryNode();
                enumConst.setName(name);
		        enumConst.setDocComment(any);
		        enumConst.setArguments(args);
                enumConst.setValue(kid);
                clazz.addEntry(enumConst);
			}
		}

        // These two modes decide which annotation set can clear firstAnn below. firstAnn starts
        // true, only ever turns false, and its final value is stamped on every field at the end.
        boolean propertyMode = classInfo.isStaticOrFinal(clazz);
        boolean methodMode = classInfo.isAbstractOrNative(clazz);
        boolean requiredHeader = CodeStyle.getInstance().getGenerateAnnotationInCodeConvention();
        boolean firstAnn = true;

		iter = node.childrenOfType(15);
		while(iter.hasNext()) {
			MemberNode fieldDecl = (MemberNode)iter.next();
            // Each member node is tested as a field declaration, a method, a nested class or a
            // nested enum, in that order; one matching none adds nothing.
            if (classInfo.hasInitializer(fieldDecl)) {
                ch = fieldDecl;
                // These values are read once per declaration and shared by all its declarators:
                // "private int a, b = 2;" yields two ItemNodes with the same flags, access word,
                // doc comment and annotations but their own name, type and initializer.
                int styleA = typeRefInfo.getAccessFlags(ch);
                int styleB = typeRefInfo.getSize(fieldDecl);
                String typeText = typeRefInfo.getAccessModifier(fieldDecl);
                String typeDimensions = typeRefInfo.getDocComment(ch);
                AnnotationSet ms = typeRefInfo.getAnnotations(fieldDecl);
                fieldInit = ch.getNthChildOfType(16, 0);
                int i = 0;
                int count = fieldInit.getChildCount();
                // The patch at child 0 is passed with each declarator to getType; the declarators
                // follow it, so i is 1 when the loop starts.
                DeclarationPatch patch = (DeclarationPatch)fieldInit.getChild(i++);
                while (i < count) {
                    MethodRef vdecl = (MethodRef)fieldInit.getChild(i++);
                    ItemNode pty = (ItemNode)factory.newItemNode();
                    pty.setName(typeRefInfo.getVariableName(vdecl));
                    pty.setAccessFlags(styleA);
                    pty.setSize(styleB);
                    pty.setAccessModifier(typeText);
                    // The size slot holds the Java modifier bits; mappingFlags turns them and the
                    // access word into the mapping flags.
                    pty.setModifiers(mappingFlags(styleB, typeText));
                    pty.setType(typeRefInfo.getType(patch, vdecl, repos, reader));
                    pty.setInitializer(typeRefInfo.getInitializer(vdecl));
                    pty.setDocComment(typeDimensions);
                    pty.setReturnType(ms);
                    // The member node and the declarator are both kept, since ItemNode's
                    // getDeclarationNode and getDeclarator return them.
                    pty.setValue(fieldDecl);
                    pty.setExtra(vdecl);
                    // Sets the flag hasGetter reads; setDefaultText below sets the one hasSetter
                    // reads.
                    pty.setExpressionText(typeRefInfo.getExpressionText(vdecl));
                    AnnotationSet annset2 = typeRefInfo.getPrimaryAnnotations(fieldDecl);
                    // With the header style and property mode on, any field whose primary
                    // annotations hold ID or EMBEDDED_ID clears firstAnn; later fields cannot set
                    // it back.
                    if (requiredHeader && propertyMode && firstAnn && annset2 != null
                            && (annset2.contains(AnnotationTypes.ID)
                                || annset2.contains(AnnotationTypes.EMBEDDED_ID))) {
                        firstAnn = false;
                    }
                    pty.setPrimaryType(annset2);
                    pty.setDefaultText(typeRefInfo.getDefaultText(vdecl));
                    annset2 = typeRefInfo.getSecondaryAnnotations(fieldDecl);
                    // With method mode, any field that has secondary annotations at all clears
                    // firstAnn.
                    if (requiredHeader && methodMode && firstAnn && annset2 != null) {
                            firstAnn = false;
                    }
                    pty.setSecondaryType(annset2);
                    clazz.addItem(pty);
                }
                
            } else if (classInfo.hasBody(fieldDecl)) {
                MemberNode mtd = fieldDecl;
                MethodNode method = (MethodNode)factory.newMethodNode();
                method.setName(fieldInfo.getName(mtd));
                method.setDimensions(fieldInfo.getDimensions(mtd));
                // setTypeText stores the visibility and setSize the modifier bits, so both must
                // run before mappingFlags reads them two lines below.
                method.setTypeText(fieldInfo.getTypeText((SimpleNode)mtd));
                method.setSize(fieldInfo.getSize(mtd));
                method.setModifiers(mappingFlags(method.getSize(), method.getVisibility()));
        		method.setResultType(fieldInfo.getResultType(mtd, repos, reader));
                method.setExceptions(fieldInfo.getExceptions(mtd, repos, reader));
                method.setTypeParams(fieldInfo.getTypeParams(mtd, repos, reader));
                AnnotationSet annset2 = fieldInfo.getAnnotations(mtd);
                // Read before the annotations are stored on the node; in any mode but 1 or 2 both
                // condition arrays stay unset.
                if (CodeStyle.getInstance().getGeneratePrePostCondition() == 2) {
                    method.setPreConditions(fieldInfo.getCondition(annset2, ConditionTypes.PRECONDITION));
                    method.setPostConditions(fieldInfo.getCondition(annset2, ConditionTypes.POSTCONDITION));
                }
                method.setReturnType(annset2);
                method.setValue(mtd);
                // a method without result type named like its class is a constructor
                if (method.getResultType() == null && method.getName().equals(clazz.getName())) {
                    // For example, a member named Foo in class Foo with no result type gets flag
                    // 1; any other member, including a Foo with a result type, gets 0.
                    method.setFlags((short)1);
                } else {
                    method.setFlags((short)0);
                }

                // Parameters get indexes 0, 1, 2 and so on in declaration order and keep their
                // parse node through setValue.
                Iterator iter2 = fieldInfo.getParameters(mtd);
                int idx = 0;
                while (iter2.hasNext()) {
                    FormalParameterNode param = (FormalParameterNode)iter2.next();
                    PropertyNode edt = (PropertyNode)factory.newPropertyNode();
                    edt.setName(paramInfo.getName(param));
                    edt.setType(paramInfo.getType(param, repos, reader));
                    edt.setTypeText(paramInfo.getTypeText((SimpleNode)param));
                    edt.setSize(paramInfo.getSize(param));
                    edt.setDocComment(paramInfo.getDocComment(param));
                    edt.setReturnType(paramInfo.getAnnotations(param));
                    edt.setIndex(idx++);
                    edt.setValue(param);
                    method.addParameter(edt);
                }

                // Must run after the parameters are added, since it matches their doc comments by
                // name over getParameters.
                applyMethodNames(fieldInfo.getDocComment(mtd), method);
                clazz.addMethod(method);
            } else if (classInfo.hasClassDecl(fieldDecl)) {
                // A nested class keeps its member node in extra2, not extra, which is where
                // getDeclarationNode looks. It takes the outer full name as enclosing name and the
                // outer package, and its members are built with a child read path.
                MemberNode clazz2 = fieldDecl;
                TypeNode childClazz = (TypeNode)factory.newTypeNode();
                childClazz.setName(nestedInfo.getName(clazz2));
                childClazz.setDimensions(nestedInfo.getDimensions(clazz2));
                childClazz.setTypeText(nestedInfo.getTypeText((SimpleNode)clazz2));
                childClazz.setSize(nestedInfo.getSize(clazz2));
                childClazz.setKind(nestedInfo.getClassKind(clazz2));
                childClazz.setExtends(nestedInfo.getExtendsOf(clazz2, repos, reader));
                childClazz.setImplements(nestedInfo.getImplementsOf(clazz2, repos, reader));
                childClazz.setTypeParams(nestedInfo.getTypeParamsOf(clazz2, repos, reader));
                childClazz.setDocComment(nestedInfo.getDocComment(clazz2));
                childClazz.setReturnType(nestedInfo.getAnnotations(clazz2));
                childClazz.setExtra2(clazz2);
                childClazz.setEnclosingName(clazz.getFullName());
                childClazz.setPackageName(clazz.getPackageName());
                buildMembers(nestedInfo.getBody(clazz2), childClazz, repos,
                    (readPath != null ? readPath.child(childClazz.getName()) : null));
                clazz.addNestedClass(childClazz);
            } else if (classInfo.hasEnumDecl(fieldDecl)) {
                // Same steps as the nested class branch; if the node's kind is ENUM, the recursive
                // buildMembers also collects its constants.
                MemberNode clazz2 = fieldDecl;
                TypeNode childClazz = (TypeNode)factory.newTypeNode();
                childClazz.setName(nestedInfo.getName(clazz2));
                childClazz.setDimensions(nestedInfo.getDimensions(clazz2));
                childClazz.setTypeText(nestedInfo.getTypeText((SimpleNode)clazz2));
                childClazz.setSize(nestedInfo.getSize(clazz2));
                childClazz.setKind(nestedInfo.getClassKind(clazz2));
                childClazz.setExtends(nestedInfo.getExtendsOf(clazz2, repos, reader));
                childClazz.setImplements(nestedInfo.getImplementsOf(clazz2, repos, reader));
                childClazz.setTypeParams(nestedInfo.getTypeParamsOf(clazz2, repos, reader));
                childClazz.setDocComment(nestedInfo.getDocComment(clazz2));
                childClazz.setReturnType(nestedInfo.getAnnotations(clazz2));
                childClazz.setExtra2(clazz2);
                childClazz.setEnclosingName(clazz.getFullName());
                childClazz.setPackageName(clazz.getPackageName());
                buildMembers(nestedInfo.getBody(clazz2), childClazz, repos,
                    (readPath != null ? readPath.child(childClazz.getName()) : null));
                clazz.addNestedClass(childClazz);
            }
        }

        // Record components become private fields after the declared ones. lentries stays null
        // unless the pruning pass ran on a record, so otherwise none are added.
        int cnt = (lentries != null ? lentries.length : 0);
        for (int i=0; i < cnt; i++) {
            ListEntry entry2 = lentries[i];
            TargetedAstNode lentry = entry2.getReadRef();
            TargetedAstNode mref = entry2.getWriteRef();
            // The read reference is described when present, else the write one; for example, a
            // component with only a write accessor gets hidden set and synthetic left false.
            AccessorInfo info = AccessorNames.describe(lentry != null ? lentry : mref,
                repos, reader, isFinal, fieldInfo, paramInfo);
            ItemNode pty = (ItemNode)factory.newItemNode();
            pty.setName(info.getName());
            pty.setAccessModifier("private");
            pty.setExtra(entry2);
            pty.setType(info.getType());
            pty.setDocComment(info.getDocComment());
            if (lentry != null) {
                pty.setSynthetic(true);
            }
            if (mref != null) {
                pty.setHidden(true);
            }
            clazz.addItem(pty);
        }

        // Every field, the record components included, gets the final firstAnn; the class itself
        // gets it only in property mode.
        if (requiredHeader && (propertyMode || methodMode)) {
            Attribute2[] items = clazz.getItems();
            for (Attribute2 item : items) {
                ((ItemNode)item).setSpecial(firstAnn);
            }
            if (propertyMode) {
                clazz.setSpecial(firstAnn);
            }
        }
	}

    /**
     * Parameter doc comments are matched by name. With pre/post condition mode 1, the see and link
     * tags become the pre and post conditions; mode 2 is read from annotations in buildMembers instead.
     */
    /** The static, access and abstract flags that the attribute and operation mappings read from getModifiers. */
    private static int mappingFlags(int modifiers, String access) {
        // For example, modifiers with the static bit set and access "private" give STATIC_FLAG |
        // accessFlags("private"), with no ABSTRACT_FLAG.
        return (java.lang.reflect.Modifier.isStatic(modifiers) ? MappingFlags.STATIC_FLAG : 0)
            | MappingFlags.accessFlags(access)
            | (java.lang.reflect.Modifier.isAbstract(modifiers) ? MappingFlags.ABSTRACT_FLAG : 0);
    }

    private void applyMethodNames(String mtdtext, MethodNode mtd2) {
        // The method's doc comment is replaced by the parser's rendering, and the return tag's
        // text is kept separately.
        DocComment parser = new DocComment();
        parser.parse(mtdtext);
        mtd2.setDocComment(parser.render());
        mtd2.setReturnComment(parser.getReturnText());

        FieldModel[] pty = mtd2.getParameters();
        if (pty != null) {
            String name;
            for (int i=0; i < pty.length; i++) {
                name = pty[i].getName();
                // Each parameter's doc comment is overwritten with what the parser holds for its
                // name.
                pty[i].setDocComment(parser.getParam(name));
            }
        }
        if (CodeStyle.getInstance().getGeneratePrePostCondition() == 1) {
            mtd2.setPreConditions(parser.getSeeTags());
            mtd2.setPostConditions(parser.getLinkTags());
        }
    }
}
