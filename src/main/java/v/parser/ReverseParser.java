package v.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

import app.ast.ModelContext;
import app.ast2.JavaParser;
import classtree.ClassEntry;
import classtree.PackageEntry;

/**
 * Reads one Java source into the class tree of a reverse: its package (created under the root
 * where missing), each top-level and member type as a ClassEntry with the file's imports. The
 * Java grammar is Eclipse JDT's: the source is parsed to a JDT syntax tree and its declarations
 * are copied into the tree. A class that the package already holds is not added again; the
 * classes this parser added are the ones it lists.
 */
public class ReverseParser {

    private final Reader reader;
    private String packagePath;
    private String sourceName;
    private PackageEntry rootPackage;
    private final Vector classes = new Vector();

    public ReverseParser(Reader reader) {
        this.reader = reader;
    }

    public void setPackagePath(String path) {
        packagePath = path;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setSourceName(String name) {
        sourceName = name;
    }

    public String getSourceName() {
        return sourceName;
    }

    public PackageEntry getRootPackage() {
        return rootPackage;
    }

    /**
     * Parses the whole source and adds its package and classes under root.
     */
    public void parse(PackageEntry root) throws ParseError {
        rootPackage = root;
        CompilationUnit unit = JavaParser.parseUnit(readAll());
        for (IProblem problem : unit.getProblems()) {
            if (problem.isError() && (problem.getID() & IProblem.Syntax) != 0) {
                throw new SyntaxError((sourceName != null ? sourceName + ": " : "") + problem.getMessage(),
                        problem.getSourceLineNumber());
            }
        }
        PackageEntry pkg = root;
        PackageDeclaration pd = unit.getPackage();
        if (pd != null) {
            for (String segment : pd.getName().getFullyQualifiedName().split("\\.")) {
                pkg = pkg.findSubPackage(segment, true);
            }
        }
        List types = unit.types();
        for (Iterator it = types.iterator(); it.hasNext();) {
            AbstractTypeDeclaration type = (AbstractTypeDeclaration) it.next();
            if (pkg.findChild(type.getName().getIdentifier()) != null) {
                continue;
            }
            ClassEntry entry = pkg.findChild(type.getName().getIdentifier(), true);
            entry.setInterface(isInterface(type));
            addImports(entry, unit.imports());
            classes.add(entry);
            addMembers(entry, type);
        }
    }

    private void addImports(ClassEntry entry, List imports) {
        for (Iterator it = imports.iterator(); it.hasNext();) {
            ImportDeclaration imp = (ImportDeclaration) it.next();
            if (imp.isStatic()) {
                continue;
            }
            String name = imp.getName().getFullyQualifiedName();
            if (imp.isOnDemand()) {
                entry.importPackage(name);
            } else {
                entry.importClass(name);
            }
        }
    }

    private void addMembers(ClassEntry owner, AbstractTypeDeclaration type) {
        for (Iterator it = type.bodyDeclarations().iterator(); it.hasNext();) {
            BodyDeclaration member = (BodyDeclaration) it.next();
            if (member instanceof AbstractTypeDeclaration) {
                AbstractTypeDeclaration inner = (AbstractTypeDeclaration) member;
                ClassEntry child = owner.findChild(inner.getName().getIdentifier(), true);
                child.setInterface(isInterface(inner));
                addImports(child, ((CompilationUnit) inner.getRoot()).imports());
                addMembers(child, inner);
            }
        }
    }

    private static boolean isInterface(AbstractTypeDeclaration type) {
        return type instanceof TypeDeclaration && ((TypeDeclaration) type).isInterface();
    }

    private String readAll() throws ParseError {
        try {
            return new ModelContext(reader).getText();
        } catch (IOException e) {
            throw new ParseError("Cannot read " + sourceName, e);
        }
    }

    /** The first class this parser added, or null. */
    public ClassEntry firstClass() {
        return classCount() > 0 ? classAt(0) : null;
    }

    public Iterator classIterator() {
        return classes.iterator();
    }

    public int classCount() {
        return classes.size();
    }

    public ClassEntry classAt(int index) {
        return (ClassEntry) classes.get(index);
    }

    /**
     * The added class of that simple or qualified name, or null.
     */
    public ClassEntry findClass(String name) {
        for (Iterator it = classes.iterator(); it.hasNext();) {
            ClassEntry entry = (ClassEntry) it.next();
            if (name.equals(entry.getName()) || name.equals(entry.getQualifiedName())) {
                return entry;
            }
        }
        return null;
    }
}
