/*
 * Stand-in for the IntelliJ IDEA host's Java PSI (not served; only its openapi 7.0.3 is): the
 * PSI manager of a project and the PSI elements the plug-in reads, over the served Eclipse JDT
 * parser. A .java file under the project's source root is parsed by JDT (ASTParser) and read as
 * a PsiJavaFile of PsiClasses with their fields, methods and parameters; a folder is a
 * PsiDirectory and a package. The plug-in's code writers edit a file's text through them (a
 * modifier set or cleared, an element of the element factory added, an element deleted): the file
 * is saved and parsed again, and its elements find their nodes again by their place in it. Only
 * the members the plug-in calls are there.
 */
package standin.idea;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaTokenType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiKeyword;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiPackageStatement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.javadoc.PsiDocComment;
import com.intellij.psi.javadoc.PsiDocTag;
import com.intellij.psi.tree.IElementType;

public class HostPsi {

    private final HostProject project;
    private final Map<String, Object> elements = new HashMap<String, Object>();

    HostPsi(HostProject project) {
        this.project = project;
    }

    PsiManager asManager() {
        return HostAdapter.as(PsiManager.class, this);
    }

    private File root() {
        return HostFile.fileOf(project.getSourceRoot());
    }

    public PsiFile findFile(VirtualFile file) {
        if (file == null || file.isDirectory() || !file.getName().endsWith(".java")) {
            return null;
        }
        String key = "file:" + file.getPath();
        JavaFile javaFile = (JavaFile) elements.get(key);
        if (javaFile == null) {
            javaFile = new JavaFile(file);
            elements.put(key, javaFile);
        }
        return HostAdapter.as(PsiJavaFile.class, javaFile);
    }

    public PsiDirectory findDirectory(VirtualFile file) {
        if (file == null || !file.isDirectory()) {
            return null;
        }
        String key = "dir:" + file.getPath();
        Directory directory = (Directory) elements.get(key);
        if (directory == null) {
            directory = new Directory(file);
            elements.put(key, directory);
        }
        return HostAdapter.as(PsiDirectory.class, directory);
    }

    /** The package of that name where the source root holds its folder ("" is the root's). */
    public PsiPackage findPackage(String name) {
        File folder = name.isEmpty() ? root() : new File(root(), name.replace('.', File.separatorChar));
        if (!folder.isDirectory()) {
            return null;
        }
        Package pkg = (Package) elements.get("package:" + name);
        if (pkg == null) {
            pkg = new Package(name);
            elements.put("package:" + name, pkg);
        }
        return HostAdapter.as(PsiPackage.class, pkg);
    }

    public Project getProject() {
        return project.asProject();
    }

    public String toString() {
        return "PSI manager of " + project;
    }

    /** What every element of the project answers: it may be written where its file may. */
    public class Element {
        public boolean isWritable() {
            return true;
        }

        /** Each element stands for a file or folder of this machine. */
        public boolean isPhysical() {
            return true;
        }
    }

    /** A folder under the source root. */
    public class Directory extends Element {
        final VirtualFile folder;

        Directory(VirtualFile folder) {
            this.folder = folder;
        }

        public VirtualFile getVirtualFile() {
            return folder;
        }

        public boolean isWritable() {
            return folder.isWritable();
        }

        public String getName() {
            return folder.getName();
        }

        public PsiDirectory[] getSubdirectories() {
            List<PsiDirectory> result = new ArrayList<PsiDirectory>();
            for (VirtualFile child : folder.getChildren()) {
                if (child.isDirectory()) {
                    result.add(findDirectory(child));
                }
            }
            return result.toArray(new PsiDirectory[result.size()]);
        }

        /** The package of the folder's path under the source root. */
        public PsiPackage getPackage() {
            String path = root().toPath().relativize(HostFile.fileOf(folder).toPath()).toString();
            return findPackage(path.replace(File.separatorChar, '.'));
        }

        public PsiFile[] getFiles() {
            List<PsiFile> result = new ArrayList<PsiFile>();
            for (VirtualFile child : folder.getChildren()) {
                PsiFile file = findFile(child);
                if (file != null) {
                    result.add(file);
                }
            }
            return result.toArray(new PsiFile[result.size()]);
        }

        public String toString() {
            return "PsiDirectory:" + folder.getPath();
        }
    }

    /** A package: the folder of its name under the source root. */
    public class Package extends Element {
        final String name;

        Package(String name) {
            this.name = name;
        }

        public String getQualifiedName() {
            return name;
        }

        /** The package that holds it; none above the default package. */
        public PsiPackage getParent() {
            return name.isEmpty() ? null : findPackage(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : "");
        }

        public PsiDirectory[] getDirectories() {
            File folder = name.isEmpty() ? root() : new File(root(), name.replace('.', File.separatorChar));
            return new PsiDirectory[] { findDirectory(HostFile.of(folder)) };
        }

        public PsiClass[] getClasses() {
            List<PsiClass> result = new ArrayList<PsiClass>();
            for (PsiFile file : getDirectories()[0].getFiles()) {
                for (PsiClass each : ((PsiJavaFile) file).getClasses()) {
                    result.add(each);
                }
            }
            return result.toArray(new PsiClass[result.size()]);
        }

        public PsiPackage[] getSubPackages() {
            List<PsiPackage> result = new ArrayList<PsiPackage>();
            for (PsiDirectory sub : getDirectories()[0].getSubdirectories()) {
                result.add(findPackage((name.isEmpty() ? "" : name + ".") + sub.getName()));
            }
            return result.toArray(new PsiPackage[result.size()]);
        }

        public String toString() {
            return "PsiPackage:" + name;
        }
    }

    /** A .java file, parsed by JDT when first read, and again once it has changed on disk. */
    public class JavaFile extends Element {
        final VirtualFile file;
        private long stamp;
        private String text;
        private CompilationUnit unit;
        private PsiClass[] classes;

        JavaFile(VirtualFile file) {
            this.file = file;
        }

        /** A piece of source the element factory makes: in memory, in no file. */
        JavaFile(String text) {
            this.file = null;
            this.text = text;
        }

        /** Takes that range out, with the line break after it. */
        void cut(int start, int end) {
            edit(start, getText().startsWith("\n", end) ? end + 1 : end, "");
        }

        /** Writes the text in place of that range, and saves the file as the IDE saves a document it edited. */
        void edit(int start, int end, String replacement) {
            text = getText().substring(0, start) + replacement + getText().substring(end);
            unit = null;
            classes = null;
            if (file != null) {
                try {
                    Files.write(HostFile.fileOf(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                stamp = HostFile.fileOf(file).lastModified();
            }
        }

        private CompilationUnit unit() {
            String source = getText();
            if (unit == null) {
                ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
                parser.setSource(source.toCharArray());
                parser.setKind(ASTParser.K_COMPILATION_UNIT);
                unit = (CompilationUnit) parser.createAST(null);
            }
            return unit;
        }

        public String getText() {
            if (file != null && stamp != HostFile.fileOf(file).lastModified()) {
                stamp = HostFile.fileOf(file).lastModified();
                text = null;
                unit = null;
                classes = null;
            }
            if (text == null) {
                try {
                    text = new String(Files.readAllBytes(HostFile.fileOf(file).toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return text;
        }

        public VirtualFile getVirtualFile() {
            return file;
        }

        public boolean isWritable() {
            return file.isWritable();
        }

        /** The folder of the file. */
        public PsiDirectory getParent() {
            return findDirectory(HostFile.of(HostFile.fileOf(file).getParentFile()));
        }

        public String getPackageName() {
            return unit().getPackage() == null ? "" : unit().getPackage().getName().getFullyQualifiedName();
        }

        public PsiClass[] getClasses() {
            CompilationUnit parsed = unit();
            if (classes == null) {
                List<PsiClass> result = new ArrayList<PsiClass>();
                for (Object type : parsed.types()) {
                    result.add(HostAdapter.as(PsiClass.class, new Clazz(this, null, (AbstractTypeDeclaration) type)));
                }
                classes = result.toArray(new PsiClass[result.size()]);
            }
            return classes;
        }

        public PsiElement getFirstChild() {
            return getClasses().length == 0 ? null : getClasses()[0];
        }

        public PsiElement[] getChildren() {
            return getClasses();
        }

        public PsiManager getManager() {
            return asManager();
        }

        public PsiPackageStatement getPackageStatement() {
            return unit().getPackage() == null ? null : HostAdapter.as(PsiPackageStatement.class, new Piece(this, unit().getPackage()));
        }

        /** Adds a package statement at the top, a class at the end. */
        public PsiElement add(PsiElement element) {
            if (element instanceof PsiPackageStatement) {
                edit(0, 0, element.getText() + "\n");
            } else {
                edit(getText().length(), getText().length(), element.getText() + "\n");
            }
            return null;
        }

        public String toString() {
            return "PsiJavaFile:" + file.getName();
        }
    }

    /**
     * What a declaration with modifiers answers. Its node is found again by its place in the file
     * once the file has been edited and parsed again.
     */
    public class Member extends Element {
        final JavaFile file;
        private ASTNode node;
        private final List<Object> path = new ArrayList<Object>();

        Member(JavaFile file, ASTNode node) {
            this.file = file;
            this.node = node;
            for (ASTNode each = node; each.getParent() != null; each = each.getParent()) {
                StructuralPropertyDescriptor property = each.getLocationInParent();
                path.add(0, property.isChildListProperty() ? ((List<?>) each.getParent().getStructuralProperty(property)).indexOf(each) : -1);
                path.add(0, property);
            }
        }

        ASTNode node() {
            if (node.getRoot() != file.unit()) {
                node = file.unit();
                for (int i = 0; i < path.size(); i += 2) {
                    Object value = node.getStructuralProperty((StructuralPropertyDescriptor) path.get(i));
                    int index = (Integer) path.get(i + 1);
                    node = (ASTNode) (index < 0 ? value : ((List<?>) value).get(index));
                }
            }
            return node;
        }

        BodyDeclaration declaration() {
            ASTNode current = node();
            return (BodyDeclaration) (current instanceof BodyDeclaration ? current : current.getParent());
        }

        public PsiModifierList getModifierList() {
            return HostAdapter.as(PsiModifierList.class, new Modifiers(this));
        }

        public String getText() {
            return file.getText().substring(declaration().getStartPosition(), declaration().getStartPosition() + declaration().getLength());
        }

        public PsiManager getManager() {
            return asManager();
        }

        /** Adds the element's text at the end of this class's body. */
        public PsiElement add(PsiElement element) {
            ASTNode body = node();
            int end = body.getStartPosition() + body.getLength() - 1;
            file.edit(end, end, "\n" + element.getText() + "\n");
            return null;
        }

        public void delete() {
            file.cut(declaration().getStartPosition(), declaration().getStartPosition() + declaration().getLength());
        }

        /** Where its source starts, its Javadoc included. */
        public int getTextOffset() {
            return node().getStartPosition();
        }

        /** Its first child stands at its start. */
        public PsiElement[] getChildren() {
            return new PsiElement[] { HostAdapter.as(PsiElement.class, new Piece(file, node())) };
        }

        /** Writes the element's text on a line of its own before the anchor. */
        public PsiElement addBefore(PsiElement element, PsiElement anchor) {
            file.edit(anchor.getTextOffset(), anchor.getTextOffset(), element.getText() + "\n");
            return null;
        }

        public PsiIdentifier getNameIdentifier() {
            return HostAdapter.as(PsiIdentifier.class, new Text(getName()));
        }

        public String getName() {
            return null;
        }

        public PsiFile getContainingFile() {
            return findFile(file.file);
        }

        /** Its Javadoc: the description before the tags, then each tag; null where it has none. */
        public PsiDocComment getDocComment() {
            return declaration().getJavadoc() == null ? null : HostAdapter.as(PsiDocComment.class, new Doc(file, declaration().getJavadoc()));
        }
    }

    /** A node of a file's syntax tree as its source writes it, such as a package statement. */
    public class Piece extends Member {
        Piece(JavaFile file, ASTNode node) {
            super(file, node);
        }

        public String getText() {
            return file.getText().substring(node().getStartPosition(), node().getStartPosition() + node().getLength());
        }

        public void delete() {
            file.cut(node().getStartPosition(), node().getStartPosition() + node().getLength());
        }
    }

    /** The element factory: each element it makes is parsed from its text, in a file of its own in no folder. */
    public PsiElementFactory getElementFactory() {
        return HostAdapter.as(PsiElementFactory.class, new Factory());
    }

    public class Factory {
        public PsiClass createClass(String name) {
            return new JavaFile("public class " + name + " {\n}").getClasses()[0];
        }

        public PsiClass createInterface(String name) {
            return new JavaFile("public interface " + name + " {\n}").getClasses()[0];
        }

        public PsiPackageStatement createPackageStatement(String name) {
            return new JavaFile("package " + name + ";").getPackageStatement();
        }

        public PsiField createFieldFromText(String text, PsiElement context) {
            return new JavaFile("class _ {\n" + text + "\n}").getClasses()[0].getFields()[0];
        }

        public PsiComment createCommentFromText(String text, PsiElement context) {
            return HostAdapter.as(PsiComment.class, new Text(text));
        }

        public PsiMethod createMethodFromText(String text, PsiElement context) {
            return new JavaFile("class _ {\n" + text + "\n}").getClasses()[0].getMethods()[0];
        }
    }

    /** A Javadoc comment. */
    public class Doc extends Element {
        final JavaFile file;
        final Javadoc doc;

        Doc(JavaFile file, Javadoc doc) {
            this.file = file;
            this.doc = doc;
        }

        private PsiElement[] parts(boolean tagged) {
            List<PsiElement> result = new ArrayList<PsiElement>();
            for (Object each : doc.tags()) {
                TagElement tag = (TagElement) each;
                if ((tag.getTagName() != null) == tagged) {
                    String text = file.getText().substring(tag.getStartPosition(), tag.getStartPosition() + tag.getLength());
                    result.add(tagged ? HostAdapter.as(PsiDocTag.class, new Text(text)) : HostAdapter.as(PsiElement.class, new Text(text)));
                }
            }
            return result.toArray(tagged ? new PsiDocTag[result.size()] : new PsiElement[result.size()]);
        }

        public PsiElement[] getDescriptionElements() {
            return parts(false);
        }

        public PsiDocTag[] getTags() {
            return (PsiDocTag[]) parts(true);
        }
    }

    /** A piece of source text. */
    public class Text extends Element {
        final String text;

        Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /** A piece stands alone: the brackets of an array are in its type's text. */
        public PsiElement getNextSibling() {
            return null;
        }

        public String toString() {
            return text;
        }
    }

    /** The modifiers of a declaration (or of a parameter): each a keyword. */
    public class Modifiers extends Element {
        final Member owner;
        final int flags;

        Modifiers(Member owner) {
            this.owner = owner;
            this.flags = owner.declaration().getModifiers();
        }

        Modifiers(int flags) {
            this.owner = null;
            this.flags = flags;
        }

        public PsiElement[] getChildren() {
            List<PsiElement> result = new ArrayList<PsiElement>();
            for (Object each : Modifier.ModifierKeyword.class.getFields()) {
                try {
                    Object keyword = ((java.lang.reflect.Field) each).get(null);
                    if (keyword instanceof Modifier.ModifierKeyword && (flags & ((Modifier.ModifierKeyword) keyword).toFlagValue()) != 0) {
                        result.add(HostAdapter.as(PsiKeyword.class, new Keyword(keyword.toString())));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return result.toArray(new PsiElement[result.size()]);
        }

        /** Whether the declaration has the keyword (packageLocal: none of public, protected, private). */
        public boolean hasModifierProperty(String name) {
            int now = owner == null ? flags : owner.declaration().getModifiers();
            if ("packageLocal".equals(name)) {
                return (now & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) == 0;
            }
            return (now & Modifier.ModifierKeyword.toKeyword(name).toFlagValue()) != 0;
        }

        /**
         * Writes the keyword before the declaration's other modifiers, or takes it out; an access
         * keyword (or packageLocal) takes out the other access keywords.
         */
        public void setModifierProperty(String name, boolean value) {
            if (hasModifierProperty(name) == value) {
                return;
            }
            boolean access = "packageLocal".equals(name) || name.startsWith("p");
            for (int i = owner.declaration().modifiers().size() - 1; i >= 0; i--) {
                Object each = owner.declaration().modifiers().get(i);
                if (each instanceof Modifier && (((Modifier) each).getKeyword().toString().equals(name)
                        || value && access && (((Modifier) each).getKeyword().toFlagValue() & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) != 0)) {
                    int start = ((Modifier) each).getStartPosition();
                    int end = start + ((Modifier) each).getLength();
                    while (end < owner.file.getText().length() && Character.isWhitespace(owner.file.getText().charAt(end))) {
                        end++;
                    }
                    owner.file.edit(start, end, "");
                }
            }
            if (value && !"packageLocal".equals(name)) {
                BodyDeclaration declaration = owner.declaration();
                int start = declaration.getJavadoc() == null ? declaration.getStartPosition()
                        : declaration.getJavadoc().getStartPosition() + declaration.getJavadoc().getLength() + 1;
                while (Character.isWhitespace(owner.file.getText().charAt(start))) {
                    start++;
                }
                owner.file.edit(start, start, name + " ");
            }
        }
    }

    /** A keyword: its text, and its token type of JavaTokenType. */
    public class Keyword extends Text {
        Keyword(String text) {
            super(text);
        }

        public IElementType getTokenType() {
            try {
                return (IElementType) JavaTokenType.class.getField(text.toUpperCase() + "_KEYWORD").get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The types a class extends or implements, or a method throws, as its source writes them. */
    public class References extends Element {
        final JavaFile file;
        final List<?> types;

        References(JavaFile file, List<?> types) {
            this.file = file;
            this.types = types;
        }

        public PsiJavaCodeReferenceElement[] getReferenceElements() {
            PsiJavaCodeReferenceElement[] result = new PsiJavaCodeReferenceElement[types.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = HostAdapter.as(PsiJavaCodeReferenceElement.class, new Reference(file, types.get(i).toString()));
            }
            return result;
        }
    }

    /**
     * A type's name as the source writes it, qualified by the file's single-type imports, by its
     * package where a class of that name is there, or as java.lang's.
     */
    public class Reference extends Text {
        final JavaFile file;

        Reference(JavaFile file, String text) {
            super(text);
            this.file = file;
        }

        public String getQualifiedName() {
            String simple = text.split("[<\\[]", 2)[0];
            for (Object each : file.unit().imports()) {
                ImportDeclaration imported = (ImportDeclaration) each;
                String name = imported.getName().getFullyQualifiedName();
                if (!imported.isOnDemand() && name.endsWith("." + simple)) {
                    return name;
                }
            }
            String pkg = file.getPackageName();
            String local = pkg.isEmpty() ? simple : pkg + "." + simple;
            PsiPackage folder = findPackage(pkg);
            for (PsiClass each : folder == null ? new PsiClass[0] : folder.getClasses()) {
                if (local.equals(each.getQualifiedName())) {
                    return local;
                }
            }
            try {
                Class.forName("java.lang." + simple);
                return "java.lang." + simple;
            } catch (ClassNotFoundException e) {
                return simple;
            }
        }

        /** As a type element: the type, its name qualified, with its arguments and brackets. */
        public PsiType getType() {
            String simple = text.split("[<\\[]", 2)[0];
            return Type.of(getQualifiedName() + text.substring(simple.length()));
        }
    }

    /** A class, interface or enum of a file. */
    public class Clazz extends Member {
        final PsiClass outer;
        private PsiClass[] inner;
        private CompilationUnit innerOf;

        Clazz(JavaFile file, PsiClass outer, AbstractTypeDeclaration type) {
            super(file, type);
            this.outer = outer;
        }

        AbstractTypeDeclaration type() {
            return (AbstractTypeDeclaration) node();
        }

        public String getName() {
            return type().getName().getIdentifier();
        }

        public String getQualifiedName() {
            if (outer != null) {
                return outer.getQualifiedName() + "." + getName();
            }
            String pkg = file.getPackageName();
            return pkg.isEmpty() ? getName() : pkg + "." + getName();
        }

        public PsiElement getParent() {
            return outer != null ? outer : getContainingFile();
        }

        public boolean isInterface() {
            return type() instanceof TypeDeclaration && ((TypeDeclaration) type()).isInterface();
        }

        public PsiField[] getFields() {
            List<PsiField> result = new ArrayList<PsiField>();
            for (Object each : type().bodyDeclarations()) {
                if (each instanceof FieldDeclaration) {
                    FieldDeclaration field = (FieldDeclaration) each;
                    for (Object fragment : field.fragments()) {
                        result.add(HostAdapter.as(PsiField.class, new Field(this, (VariableDeclarationFragment) fragment)));
                    }
                }
            }
            return result.toArray(new PsiField[result.size()]);
        }

        public PsiMethod[] getMethods() {
            List<PsiMethod> result = new ArrayList<PsiMethod>();
            for (Object each : type().bodyDeclarations()) {
                if (each instanceof MethodDeclaration) {
                    result.add(HostAdapter.as(PsiMethod.class, new Method(this, (MethodDeclaration) each)));
                }
            }
            return result.toArray(new PsiMethod[result.size()]);
        }

        public PsiReferenceList getExtendsList() {
            List<?> types = type() instanceof TypeDeclaration ? (isInterface() ? ((TypeDeclaration) type()).superInterfaceTypes()
                    : ((TypeDeclaration) type()).getSuperclassType() == null ? Collections.emptyList()
                    : Collections.singletonList(((TypeDeclaration) type()).getSuperclassType())) : Collections.emptyList();
            return HostAdapter.as(PsiReferenceList.class, new References(file, types));
        }

        public PsiReferenceList getImplementsList() {
            List<?> types = type() instanceof TypeDeclaration && !isInterface() ? ((TypeDeclaration) type()).superInterfaceTypes()
                    : Collections.emptyList();
            return HostAdapter.as(PsiReferenceList.class, new References(file, types));
        }

        public PsiClass[] getInnerClasses() {
            if (inner == null || innerOf != file.unit()) {
                innerOf = file.unit();
                List<PsiClass> result = new ArrayList<PsiClass>();
                for (Object each : type().bodyDeclarations()) {
                    if (each instanceof AbstractTypeDeclaration) {
                        result.add(HostAdapter.as(PsiClass.class, new Clazz(file, HostAdapter.as(PsiClass.class, this), (AbstractTypeDeclaration) each)));
                    }
                }
                inner = result.toArray(new PsiClass[result.size()]);
            }
            return inner;
        }

        public String toString() {
            return "PsiClass:" + getName();
        }
    }

    /** A field of a class: one fragment of its declaration. */
    public class Field extends Member {
        final Clazz owner;

        Field(Clazz owner, VariableDeclarationFragment fragment) {
            super(owner.file, fragment);
            this.owner = owner;
        }

        VariableDeclarationFragment fragment() {
            return (VariableDeclarationFragment) node();
        }

        public String getName() {
            return fragment().getName().getIdentifier();
        }

        /** Its type, with the brackets written after its name. */
        public PsiTypeElement getTypeElement() {
            return HostAdapter.as(PsiTypeElement.class, new Reference(file, ((FieldDeclaration) declaration()).getType().toString() + "[]".repeat(fragment().getExtraDimensions())));
        }

        public PsiExpression getInitializer() {
            return fragment().getInitializer() == null ? null : HostAdapter.as(PsiExpression.class, new Text(fragment().getInitializer().toString()));
        }

        public String toString() {
            return "PsiField:" + getName();
        }
    }

    /** A method or constructor of a class. */
    public class Method extends Member {
        final Clazz owner;

        Method(Clazz owner, MethodDeclaration method) {
            super(owner.file, method);
            this.owner = owner;
        }

        MethodDeclaration method() {
            return (MethodDeclaration) node();
        }

        public String getName() {
            return method().getName().getIdentifier();
        }

        public boolean isConstructor() {
            return method().isConstructor();
        }

        public PsiTypeElement getReturnTypeElement() {
            return method().isConstructor() ? null : HostAdapter.as(PsiTypeElement.class, new Reference(file, method().getReturnType2().toString() + "[]".repeat(method().getExtraDimensions())));
        }

        public PsiReferenceList getThrowsList() {
            return HostAdapter.as(PsiReferenceList.class, new References(file, method().thrownExceptionTypes()));
        }

        /** Its body as the source writes it, braces included; none where it has no body. */
        public PsiCodeBlock getBody() {
            return method().getBody() == null ? null : HostAdapter.as(PsiCodeBlock.class, new Text(file.getText().substring(
                    method().getBody().getStartPosition(), method().getBody().getStartPosition() + method().getBody().getLength())));
        }

        public PsiParameterList getParameterList() {
            return HostAdapter.as(PsiParameterList.class, new Parameters(this));
        }

        public String toString() {
            return "PsiMethod:" + getName();
        }
    }

    /** The parameters of a method. */
    public class Parameters extends Element {
        final Method owner;

        Parameters(Method owner) {
            this.owner = owner;
        }

        public PsiParameter[] getParameters() {
            List<PsiParameter> result = new ArrayList<PsiParameter>();
            for (Object each : owner.method().parameters()) {
                result.add(HostAdapter.as(PsiParameter.class, new Parameter(owner.file, (SingleVariableDeclaration) each)));
            }
            return result.toArray(new PsiParameter[result.size()]);
        }

    }

    /** A parameter of a method. */
    public class Parameter extends Element {
        final JavaFile file;
        final SingleVariableDeclaration parameter;

        Parameter(JavaFile file, SingleVariableDeclaration parameter) {
            this.file = file;
            this.parameter = parameter;
        }

        public String getName() {
            return parameter.getName().getIdentifier();
        }

        public PsiTypeElement getTypeElement() {
            return HostAdapter.as(PsiTypeElement.class, new Reference(file, parameter.getType().toString() + "[]".repeat(parameter.getExtraDimensions()) + (parameter.isVarargs() ? "[]" : "")));
        }

        public PsiModifierList getModifierList() {
            return HostAdapter.as(PsiModifierList.class, new Modifiers(parameter.getModifiers()));
        }

        public PsiIdentifier getNameIdentifier() {
            return HostAdapter.as(PsiIdentifier.class, new Text(getName()));
        }

        public String toString() {
            return "PsiParameter:" + getName();
        }
    }

    /** A type as its source writes it. */
    public static class Type {
        final String text;

        Type(String text) {
            this.text = text;
        }

        static PsiType of(String text) {
            return HostAdapter.as(PsiType.class, new Type(text));
        }

        public String getCanonicalText() {
            return text;
        }

        public String toString() {
            return "PsiType:" + text;
        }
    }
}
