package app.imports2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import app.ast2.ChainNode;
import app.ast2.CompilationUnitNode;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.comment.CommentEditor;
import app.comment.TreeEditor;
import app.model11.ImportResolver;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.signature.EnumLiteralRef;
import app.signature.TypeReference;
import app.signature.TypeSpec;
import codegen.style.CodeStyle;
import codegen.style.Indenter;
import model.convert.ModelUtils;
import app.util.Logger;
import syntax.BeanRepository;

/**
 * Maintains the imports in a compilation unit.
 */
public
class ImportManager {
    /**
     * Resolver filled by attachUnit, either from the unit's own imports or from a package name;
     * ensureImported asks it which names are already covered.
     */
    private ImportResolver nameIndex;
    private Indenter namer;
    /**
     * Fully qualified names that ensureImported must never import in qualified mode; filled only
     * through excludeName.
     */
    private Set excluded;
    /**
     * Names imported one by one, kept so the same single-type import is not inserted twice.
     */
    private ArrayList addedImports;
    /**
     * Names covered by a wildcard import, with no trailing ".*"; addImportName and addImportClass
     * add to it without inserting any import.
     */
    private ArrayList wildcardImports;
    private CompilationUnitNode unit;
    private ModelRepository2 scope;

    public ImportManager(Indenter namer) {
        super();
        nameIndex = new ImportResolver();
        this.namer = namer;
        addedImports = new ArrayList(10);
        wildcardImports = new ArrayList(10);
        excluded = new HashSet();
    }

    /**
     * Returns what precedes the short name, e.g. "a.b.C" with short name "C" gives "a.b" after
     * cutting the length of "C" plus one for the dot. A name with no qualifier gives "".
     */
    private
    String enclosingName(EnumLiteralRef spec) {
        String fqname = spec.getQualifiedName();
        String sn = spec.getShortName();
        if (fqname.equals(sn)) {
            return "";
        }
        return stripTypeArguments(
            fqname.substring(0, fqname.length() - (sn.length() + 1)), spec);
    }

    /**
     * Blank or null package names are ignored; each package gets at most one wildcard import for
     * this manager's lifetime.
     */
    public void importPackage(String pkg) {
        if (pkg == null || pkg.trim().length() == 0) {
            return;
        }

        if (0 == 0 && !wildcardImports.contains(pkg)) {
            insertImport(pkg + ".*");
            wildcardImports.add(pkg);
        }
        return;
    }

    public void addImportName(String name) {
        if (!wildcardImports.contains(name)) {
            wildcardImports.add(name);
        }
    }

    public void addImportClass(String pkgName, String className) {
        String fqn = pkgName != null ? pkgName + "." + className : className;
        if (!wildcardImports.contains(fqn)) {
            wildcardImports.add(fqn);
        }
        if (!addedImports.contains(fqn)) {
            addedImports.add(fqn);
        }
    }

    /**
     * Makes sure that the given reference and its type arguments are imported.
     * Names that are already covered by the existing imports are skipped, and in
     * qualified mode so are names in the excluded list.
     * Returns true when the name matches a class under one of the imported names.
     */
    public boolean importType(EnumLiteralRef refSpec) {
        return ensureImported(refSpec);
    }

    public boolean ensureImported(EnumLiteralRef refSpec) {
        Iterator iter;
        boolean presentInCurrentContext = false;

        // Nothing is imported unless the style prefers imports over qualified names; primitive and
        // reserved short names never need an import.
        if (!CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()
            || refSpec == null || refSpec.getQualifiedName() == null) {
                    return false;
        }

        if (BeanRepository.isPrimitiveType(refSpec.getShortName())) {
            return false;
        }
        if (BeanRepository.isReservedName(refSpec.getShortName())) {
            return false;
        }

        String packName = null;

        // first check whether the name is already covered by the existing imports
        presentInCurrentContext = nameIndex.isSingleImport(refSpec.getQualifiedName());

        if (!presentInCurrentContext) {
            packName = enclosingName(refSpec);
            presentInCurrentContext = nameIndex.isOnDemandImport(packName);
        }

        if (!presentInCurrentContext) {
            // Qualified mode imports the single type; otherwise the enclosing package is imported
            // with a wildcard.
            if (CodeStyle.getInstance().getImportQualifiedNameForReferenceType()) {
                // add entire path, not just package portion
                String fqcn = refSpec.getQualifiedName();
                String name = stripTypeArguments(fqcn, refSpec);
                if (!addedImports.contains(name) && !excluded.contains(fqcn)) {
                    // Checked after the added and excluded tests, so a name already found under a
                    // wildcard-imported class returns true without adding an import.
                    if (matchesImportedName(refSpec.getShortName())) {
                        // if this is a member of any wildcard-imported class, skip
                        return true;
                    }

                    insertImport(name);
                    // The stripped name is recorded, and the test above uses the same stripped
                    // name.
                    addedImports.add(name);
                }
            } else {
                if (packName == null) {
                    packName = enclosingName(refSpec);
                }
                // A name with no enclosing package gets no wildcard import, since "import .*"
                // would be invalid.
                if (!packName.trim().equals("")) {
                    if (!wildcardImports.contains(packName)) {
                        if (matchesImportedName(refSpec.getShortName())) {
                            // if this is a member of any wildcard-imported class, skip
                            return true;
                        }

                        insertImport(packName + ".*");
                        wildcardImports.add(packName);
                    }
                }
            }
        }

        // Type arguments are handled after their owner, recursively, so "List<Foo>" also imports
        // Foo. Their results are ignored; the name reports whether the unit already covered it
        // (java.lang, its own package or its imports).
        if (refSpec instanceof TypeReference) {
            iter = ((TypeReference) refSpec).typeArguments();

            while (iter.hasNext()) {
                ensureImported((TypeSpec) iter.next());
            }
        }
        return presentInCurrentContext;
    }

    // removes type arguments from the name when the referenced element belongs to a class
    private
    String stripTypeArguments(String name, EnumLiteralRef refSpec) {
        // Names are left as given unless the target's parent has model type "Class".
        ModelElement3 tgt = refSpec.getTarget();
        if (tgt == null) {
            return name;
        }
        ModelElement3 subject = tgt.getParent();
        if (!"Class".equals(subject != null ? subject.getModelType() : null)) {
            return name;
        }
        StringBuffer names = new StringBuffer();
        // The tokenizer returns the dots as tokens so they can be copied back, e.g.
        // "Map<K,V>.Entry" becomes "Map.Entry".
        StringTokenizer tokens = new StringTokenizer(name, ".", true);
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            while (angleDepth(token) > 0 && tokens.hasMoreTokens()) {
                token += tokens.nextToken();
            }
            if (".".equals(token)) {
                names.append(token);
                continue;
            }
            int idx = token.indexOf("<");
            // Only a "<" after the first character counts; with no closing ">" the whole input
            // name is returned unchanged.
            if (idx > 0) {
                int idx2 = token.lastIndexOf(">");
                if (idx2 > 0) {
                    names.append(token.substring(0, idx));
                    names.append(token.substring(idx2 + 1));
                } else {
                    // the type should be invalid...
                    Logger.warning("the type should be invalid..." + name);
                    return name;
                }
                continue;
            }
            names.append(token);
        }

        name = names.toString();
        return name;
    }

    private
    int angleDepth(String s) {
        int depth = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            }
        }
        return depth;
    }

    private
    SimpleNode findImportNode() {
        // Finds the last child with id 2, so a new import goes after every existing import node.
        SimpleNode importsNode = null;
        int siblings = unit.getChildCount();
        for (int i = 0; i < siblings; i++) {
            SimpleNode nd = (SimpleNode) unit.getChild(i);
            if (nd.getId() == 2) {
                importsNode = nd;
            }
        }
        return importsNode;
    }

    /**
     * Creates a node containing the text for the import statement and adds it to the unit.
     * Comments and whitespace are dealt with independently.
     */
    private
    void insertImport(String name) {
        // Builds the token chain "import", name, ";". The name token is given a leading space, so
        // the text reads "import a.b.C;".
        ChainNode importNode = new ChainNode(2);

        // initialize the node
        Token impToken =
            CommentEditor.getInstance().createNodeWithChild("import", "");
        Token qname = CommentEditor.getInstance().createNodeWithChild(name, " ");
        Token semicol = CommentEditor.getInstance().createNode(";");

        // link the created nodes.
        CommentEditor.getInstance().linkNodes(impToken, qname);
        CommentEditor.getInstance().linkNodes(qname, semicol);

        importNode.setFirstToken(impToken);
        importNode.setLastToken(semicol);

        // append node to tree
        SimpleNode pos = findImportNode();
        // With imports present, the new node goes after the last of them and gets a line separator
        // in front. Otherwise it goes after the package declaration, or before the type, or at the
        // end of an empty unit.
        if (pos != null) {
            TreeEditor.getInstance().replaceChain(unit, pos, importNode);
            CommentEditor.getInstance().appendComment(impToken, CodeStyle.LINE_SEPARATOR);
        } else {
            SimpleNode typeDecl = unit.getNthChildOfType(4, 0);
            SimpleNode packageDecl = unit.getNthChildOfType(1, 0);

            if (packageDecl != null) {
                TreeEditor.getInstance().replaceChain(unit, packageDecl, importNode);
            } else if (typeDecl != null) {
                TreeEditor.getInstance().attachChain(unit, importNode);
            } else {
                TreeEditor.getInstance().concatChain(unit, importNode);
            }

            String ind = namer.indentForMember(packageDecl);

            if (ind.length() > 0) {
                CommentEditor.getInstance().appendComment(impToken, ind);
            }

            // Re-indents the token following the new import so the type declaration keeps its
            // leading indent.
            if (typeDecl != null) {
                String prevIndent = Indenter.getInstance().indentForEntity(typeDecl);
                if (prevIndent.length() > 0) {
                    Token t = importNode.getLastToken().getNext();
                    CommentEditor.getInstance().appendComment(t, prevIndent);
                }
            }
        }
    }

    /**
     * Must be called before any insert or remove, since both read unit. A null package name loads
     * the unit's imports; otherwise only the package is set.
     */
    public
    void attachUnit(CompilationUnitNode unit, String packageName) {
        this.unit = unit;
        if (packageName == null) {
            nameIndex.loadImports(unit);
        } else {
            nameIndex.setPackage(packageName);
        }
    }

    public
    boolean removeImportedPackage(String pkgName) {
        if (unit == null || pkgName == null || pkgName.trim().length() <= 0) {
            Logger.error(new RuntimeException("removeImportedPackage> " + pkgName));
            return false;
        }

        SimpleNode importNode = null;
        int siblings = unit.getChildCount();
        for (int i = 0; i < siblings && importNode == null; i++) {
            SimpleNode nd = (SimpleNode) unit.getChild(i);
            // The token before ";" being "*" marks a wildcard import.
            if (nd.getId() == 2 && nd.getLastToken().getPrevious().image.equals("*")) {
                SimpleNode ch = (SimpleNode) nd.getChild(0);
                if (pkgName.equals(CommentEditor.getInstance().getText(ch))) {
                    importNode = nd;
                }
            }
        }
        if (importNode != null) {
            // hand the comments in front of the removed import on to a following import
            Token prefix = importNode.getFirstToken().specialToken;
            Token suffix = importNode.getLastToken().getNext();
            // Comments in front of the removed import move to the next import only when one
            // follows directly and has only blanks of its own; otherwise they go with the node.
            if ("import".equals(suffix.image) && TreeWriter.nodeText(suffix).trim().length() == 0) {
                suffix.specialToken = prefix;
            }
            TreeEditor.getInstance().detachPair(unit, importNode);
        }
        return importNode != null;
    }

    public
    void excludeName(String name) {
        excluded.add(name);
    }

    // The names of the class being written are declared by the unit itself and never imported.
    public
    void registerName(String name) {
        excludeName(name);
    }

    public
    void unregisterName(String name) {
        excluded.remove(name);
    }

    public
    void registerOldName(String name) {
        if (name != null) {
            excludeName(name);
        }
    }

    public
    void registerAlias(String name, String sourceName) {
        if (sourceName != null && !sourceName.equals(name)) {
            excludeName(sourceName);
        }
    }

    public 
    void setScope(ModelRepository2 scope) {
        this.scope = scope;
    }

    // return true if the name is found as a class under one of the wildcard imported names
    public
    boolean matchesImportedName(String qname) {
        if (scope == null) {
            return false;
        }
        String[] path = new String[] {"Class"};
        // Looks up "pkg.qname" as a Class under each wildcard name in scope. Without a scope this
        // is always false.
        for (String name : (ArrayList<String>) wildcardImports) {
            if (ModelUtils.findElement(scope, path, name+"."+qname) != null) {
                return true;
            }
        }
        return false;
    }

    // the package steps of a class whose package changed, under the names the change applier
    // calls

}
