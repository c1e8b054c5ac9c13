/*
 * Parses Java source texts into a tree of package and class entries under a top-level
 * PackageEntry, then links that tree to Package elements of the project model and to folders of a
 * generator's bytecode view. reverseSourceFiles must run first: it rebuilds the tree, records
 * files that fail to parse, and arms reverseModel, which then syncs the tree once. Other methods
 * look up classes by dotted name or through a class's imports, and map a class entry to a model
 * element, finding or creating Package and Class elements along its parents. createModel and the
 * buildModel methods give a class entry for one type node or model element, either by reparsing
 * into the shared tree or by building a separate small tree.
 */
package v.reversemodel;

import java.io.File;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import app.codegen5.GeneratorBase;
import app.talmeza.FileSource;
import app.talmeza.SourceList;
import app.core.FileTextSource;
import app.core.SourceFile;
import classtree.ChildLookup;
import classtree.ClassEntry;
import classtree.PackageEntry;
import classtree.TreeNode2;
import model.node.CodeFile;
import model.node.Entry;
import model.node.FolderNode;
import app.project.Project2;
import model.node.TypeNode;
import app.util.Logger;
import app.finder.Finder;
import app.model.ModelUtil;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.parser.ParseError;
import v.parser.ReverseParser;
import v.parser.SyntaxError;

public class ReverseModelBuilder {
    private static final String JAVA_EXT=".java";

    private final Project2 project;
    /**
     * Root of the class tree. It is set by reverseSourceFiles and cleared by close; null means no
     * sources were read, which several lookups check.
     */
    private PackageEntry rootPackage;
    /**
     * Source list from the last reverseSourceFiles; iterateSourceFiles needs it to be set.
     */
    private SourceList sourceSet;

    public ReverseModelBuilder(Project2 project) {
        this.project = project;
    }

    /**
     * A fresh root package is created and the failed-file list is dropped before parsing, so each
     * call replaces the previous tree instead of adding to it. Each FileSource's path serves as
     * the package path for all of its files.
     */
    public void reverseSourceFiles(SourceList fs) {
        sourceSet = fs;
        pendingFiles = null;

        PackageEntry pkgRoot = new PackageEntry();
        pkgRoot.setTopLevel(true);   
        setRootPackage(pkgRoot);

        Iterator iterator = fs.nodeIterator();
        while(iterator.hasNext()) {
            FileSource element = (FileSource)iterator.next();
            String packageName = element.getPath();
            SourceFile[] sfs = element.getArtifacts();
            for (SourceFile file : sfs) {
                reverseSourceFile(file, packageName);
            }
        }
        
        // Clearing the flag lets the next reverseModel call run, once.
        reversing = false;
    }

    /**
     * Starts true, so reverseModel does nothing until sources have been reversed. reverseModel
     * sets it back to true, so each reverseSourceFiles allows exactly one sync.
     */
    boolean reversing = true;
    
    public void reverseModel(GeneratorBase gen) {
        if(reversing)
            return;
        reversing = true;
        
        PackageEntry root = getRootPackage();
        syncPackage(root, gen);
    }

    /**
     * Depth first, gives each non-root package entry a model Package element as its unit and a
     * folder as its root. A package directly under the top level is matched by name among the
     * generator's option elements, or else created on the generator root node. A deeper package is
     * found or created as a child of its parent's unit, so parents must be synced before their
     * children, which the recursion order ensures. The root package only gets the code model as
     * its root.
     */
    public void syncPackage(PackageEntry pkg, GeneratorBase gen) {

        {
            FolderNode folder=null;
            
            if(!pkg.isTopLevel()) {
                PackageEntry parent = (PackageEntry)pkg.getParent();

                ModelElement3 pkgNode=null;
                if(pkg.getUnit() == null){
                    if(parent.isTopLevel()) {
                        //从root开始。
                        //目标根目录为生成选项所指定。
                        Iterator iterator = gen.getOptions().elements();
                        // Stops at the first option element whose name equals the package name.
                        // Elements with a null name are skipped, and an error on one element is
                        // logged while the scan goes on.
                        while(iterator.hasNext() && pkgNode == null) {
                            try {
                                ModelElement3 me = (ModelElement3)iterator.next();
                                String pkgName = me.getName();
                                if(pkgName == null) {
                                    Logger.info("null name in package when reverse");
                                    continue;
                                }
                                if(pkgName.equals(pkg.getName())) {
                                    pkgNode = me;
                                }
                            } catch (Throwable e) {
                                Logger.error(e);
                                Logger.info("but not failure...");
                            }
                        }
                        if(pkgNode == null) {
                        
                            pkgNode = gen.getRootNode().createElement("Package");
                            pkgNode.setName(pkg.getName());
                        }
                        
                        // The folder is looked up first and created only when missing. An error is
                        // just logged and leaves folder null.
                        Finder finder = gen.getCodeModel().getBytecodeView();
                        try {
                            folder = finder.findFolder(pkgNode);
                            if(folder == null)
                                folder = finder.createFolder(pkgNode);
                        } catch (Throwable e) {
                            Logger.debug(e);
                        }
                        finder.setCurrentFolder((FolderNode)null);
                    } else {
                        //从Project的下层开始。
                        //添加子结点。
                        ModelElement3 pkgParent = parent.getUnit();
                        pkgNode = pkgParent.getChildByName("Package", pkg.getName());
                        if(pkgNode == null) {
                            pkgNode = pkgParent.createChild("Package");
                            pkgNode.setName(pkg.getName());
                        }         
                        
                        
                        Finder finder = ((FolderNode)parent.getRoot()).getBytecodeView();
                        try {
                            folder = finder.findFolder(pkgNode);
                            if(folder == null)
                                folder = finder.createFolder(pkgNode);
                        } catch (Throwable e) {
                            Logger.debug(e);
                        }
                        finder.setCurrentFolder((FolderNode)null);
                    }
                    pkg.setUnit(pkgNode);
                } else {
                    pkgNode = pkg.getUnit();
                    if(parent.isTopLevel()) {
                        Finder finder = gen.getCodeModel().getBytecodeView();
                        try {
                            folder = finder.createFolder(pkgNode);
                        } catch (Throwable e) {
                            Logger.debug(e);
                        }
                        finder.setCurrentFolder((FolderNode)null);
                    }else {
                        Finder finder = ((FolderNode)parent.getRoot()).getBytecodeView();
                        try {
                            folder = finder.createSubFolder(pkgNode, true);
                        } catch (Throwable e) {
                            Logger.debug(e);
                        }
                        finder.setCurrentFolder((FolderNode)null);                     
                    }
                }
                // folder is still null when the lookup or creation threw, so the entry's root can
                // be null.
                pkg.setRoot(folder);            
            } else
                pkg.setRoot(gen.getCodeModel());

            Iterator iterator = pkg.iterateSubPackages();
            while(iterator.hasNext()) {
                // A failure in one subpackage is logged, and its siblings are still synced.
                try{
                    syncPackage((PackageEntry)iterator.next(), gen);
                } catch (Throwable e) {
                    Logger.error(e);
                    Logger.info("but not failure...");
                }
            }
        }        
    }

    /**
     * With a tree present, the type node's text is parsed into the shared root package and the
     * named class is returned. With full set, a missing name falls back to the parser's first
     * class. A parse error marks the code file invalid, but whatever the parser collected is still
     * searched. Without a tree, a detached entry is built from the node's folder chain.
     */
    public ClassEntry createModel(TypeNode clsNode, String clsName, boolean full) {
        if(getRootPackage() != null) {
            CodeFile cf = clsNode.getTypeItemOrNull();

            String content = cf.getContent();
            StringReader sr = new StringReader(content);
            ReverseParser parser = new ReverseParser(sr);

            {
                try {
                    parser.parse(getRootPackage());
                } catch(Throwable e) {
                    Logger.warn("Create reverse model: " + e.getCause());
                    cf.setValid(false);
                }
            }
            ClassEntry ce = parser.findClass(clsName);
            if(ce == null & full)
                ce = parser.classAt(0); //第一个管用。             
            return ce;
        } else
            return buildModelFromTree(clsNode);
    }
    
    public ClassEntry createModel(TypeNode clsNode, String clsName) {
        return createModel(clsNode, clsName, false);
    }

    /**
     * The type node is pushed first and then each enclosing folder, so pops yield folders
     * outermost first and the type last. Example: for T in folder b inside a, inside a top folder,
     * after the discard the pops give a, b, T, building root → a → b → class T. Each class gets a
     * file reference named after the type under its package name.
     */
    private ClassEntry buildModelFromTree(TypeNode nd) {
        Stack stack = new Stack();
        stack.push(nd);
        FolderNode pkgNode = nd.getDeclaration();
        while(pkgNode != null) {
            stack.push(pkgNode);
            pkgNode = pkgNode.getParentFolder();
        }

        stack.pop(); //丢弃最后一个Package，因为已经在Project级别。
        
        PackageEntry rootPkg = new PackageEntry();
        rootPkg.setTopLevel(true); 
        
        TreeNode2 currentPkg = rootPkg;
        
        while(!stack.isEmpty()) {
            Entry entry = (Entry)stack.pop();
            if(entry instanceof FolderNode) {
                if(currentPkg instanceof PackageEntry) {
                    PackageEntry pkg = (PackageEntry)currentPkg;
                    PackageEntry pkg2 = pkg.createSubPackage(entry.getEntryName()); 
                    currentPkg = pkg2;
                    // Each subpackage copies its parent's package name as is; it is not extended
                    // with its own name.
                    pkg2.setPackageName(pkg.getPackageName());
                    pkg2.setRoot(entry);
                    pkg2.setUnit(entry.getElement());
                }
                
            }else if(entry instanceof TypeNode) {
                if(currentPkg instanceof PackageEntry) {
                    PackageEntry pkg = (PackageEntry)currentPkg;
                    ClassEntry cls = pkg.createChild(entry.getEntryName());
                    currentPkg = cls;
                    cls.setTypeRef(new FileTextSource(new File(pkg.getPackageName(), entry.getEntryName())));
                    cls.setRoot(entry);
                    cls.setUnit(entry.getElement());
                } else if(currentPkg instanceof ClassEntry) {
                    //Not yet support inner class
                     Logger.info("Not yet support inner class");
                }
                
                
            }
                
        }
        
        return (ClassEntry)currentPkg;
    }

    /**
     * Walks model-element parents, with no top element discarded. Package elements become
     * subpackages, and Class elements become classes under the current package or class, so
     * nesting is kept. Each popped element is set as the current entry's unit. An element of any
     * other model type leaves the current entry unchanged, so it overwrites that entry's unit.
     */
    public ClassEntry buildModelFromElement(ModelElement3 ele) {
        Stack stack = new Stack();
        stack.push(ele);
        
        ModelElement3 parent = ele.getParent();
        while(parent != null) {
            stack.push(parent);
            parent = parent.getParent();
        }
        

        PackageEntry rootPkg = new PackageEntry();
        rootPkg.setTopLevel(true); 
        TreeNode2 currentPkg = rootPkg;
        
        while(!stack.isEmpty()) {
            ModelElement3 nodeEle = (ModelElement3)stack.pop();
            if(nodeEle.getModelType().equals("Package")) {
                if(currentPkg instanceof PackageEntry)
                    currentPkg = ((PackageEntry)currentPkg).createSubPackage(nodeEle.getName()); 
            }else if(nodeEle.getModelType().equals("Class")) {
                if(currentPkg instanceof PackageEntry)
                    currentPkg = ((PackageEntry)currentPkg).createChild(nodeEle.getName());
               else if(currentPkg instanceof ClassEntry)
                    currentPkg = ((ClassEntry)currentPkg).createChild(nodeEle.getName());
            }
            
            currentPkg.setUnit(nodeEle);
        }
        
        return (ClassEntry)currentPkg;
    }
    
    /**
     * Logs each class with a dotted path, joining names with dots and adding no leading dot at the
     * root.
     */
    private void logPackages(PackageEntry pkg, String base) {
        Iterator iterator = pkg.iterateSubPackages();
        while(iterator.hasNext()) {
            PackageEntry element = (PackageEntry)iterator.next();
            logPackages(element, base + (base.length()>0?".":"") + element.getName());
        }
        
        iterator = pkg.iterateChildren();
        while(iterator.hasNext()) {
            ClassEntry element = (ClassEntry)iterator.next();
            Logger.info(base + (base.length()>0?".":"") + element.getName());
        }
    }
    
    /**
     * Source files that failed to parse during the last reverseSourceFiles; null until the first
     * failure.
     */
    private Vector pendingFiles=null;
    
    private void addSourceFile(SourceFile arg) {
        if(pendingFiles == null)
            pendingFiles = new Vector();
        pendingFiles.add(arg);
    }

    /**
     * Returns the first pending file whose canonical path equals path exactly. A file whose
     * canonical path cannot be resolved is logged and skipped.
     */
    public File findFile(String path) {
        if(pendingFiles == null)
            return null;
            
        Iterator pi = pendingFiles.iterator(); 
        while(pi.hasNext()) {
            File fi = (File)pi.next();
            
            try {
                String fs = fi.getCanonicalPath();
                if(fs.equals(path))
                    return fi;
            } catch (Throwable e) {
                Logger.debug(e);
            }
        }
        
        return null;
    }
    
    /**
     * Parses one .java text into the shared root package, then points every class it declared at
     * this source file and at the package path, and sets the enclosing package name from the file.
     * A file yielding no class is only logged. On any parse failure, the classes the parser had
     * already added are removed from the root package, the file is recorded in pendingFiles and a
     * log message is posted, so a bad file leaves no partial classes behind.
     */
    private void reverseSourceFile(SourceFile tf, String pkgPath) {
        if(!tf.getFileName().endsWith(JAVA_EXT))
            return;
        
        ReverseParser parser = null;
        boolean ignoreFile = false;
        try
        {
            parser = new ReverseParser(new StringReader(tf.getText()));  
            parser.setPackagePath(pkgPath);
            parser.setSourceName(tf.getFileName());
            
            parser.parse(getRootPackage());
            
            ClassEntry clsEntry = parser.firstClass();
            if(clsEntry == null) {
                Logger.info("Should have duplicated class in same package but in different file... Or the source of reverse don't have any class. Source exception when Parsing=" + FileTextSource.describe(tf));
                return;
            }
            
            Iterator iterator = parser.classIterator();
            if(iterator != null) {
                while(iterator.hasNext()) {
                    ClassEntry element = (ClassEntry)iterator.next();
                    element.setTypeRef(tf);
                    element.setFileName(pkgPath);
                }
            }
            
            ((PackageEntry)clsEntry.getParent()).setPackageName(FileTextSource.packageNameOf(tf));
        } catch(SyntaxError e){
            ignoreFile = true;
            Logger.info("Source exception when Parsing=" + tf.getFileName());
        } catch(ParseError e){
            ignoreFile = true;
            Logger.info("Source error when Parsing=" + tf.getFileName());
        } catch(Throwable e){
            ignoreFile = true;
            Logger.warn("Parsing Error: " + tf.getFileName());
            Logger.error(e);
        }
        
        if(ignoreFile) {
            //清除错误创建的结点。
            if(parser != null) {
                int clsCount = parser.classCount();
                for(int i=0;i<clsCount;i++) {
                    ClassEntry le = parser.classAt(i);
                    parser.getRootPackage().removeClass(le);
                }
            } 
            addSourceFile(tf);
            LogMessage log = new LogMessage();
            log.setText("Can not reverse the source file: " + tf.getFileName());
            LogDispatcher.getInstance().post(log);
            return;
        }
    }

    public ModelRepository2 getModel() {
        return getProject().getModelRepository();
    }
    
    public Project2 getProject() {
        return project;
    }

    public Iterator iterateSourceFiles() {
        return sourceSet.nodeIterator();
    }

    private void setRootPackage(PackageEntry pkgEntry) {
        rootPackage = pkgEntry;
    }

    public PackageEntry getRootPackage() {
        return rootPackage;
    }
    
    /**
     * Returns the class count of the whole tree, or -1 before any source was read.
     */
    public int getPackageCount() {
        PackageEntry pe = getRootPackage();
        if(pe == null)
            return -1;
        
        return pe.countClasses();
    }

    /** The class tree read from the sources: this builder, through its root package. */
    public ReverseModelBuilder getClassTree() {
        return this;
    }

    /** The number of classes in the tree; 0 before any source was read. */
    public int getClassCount() {
        return Math.max(getPackageCount(), 0);
    }

    /**
     * A source path that is a plain file is added whatever its extension; a directory is searched
     * recursively for .java files. Missing or unreadable paths are skipped.
     */
    private Vector findSourceFiles() {
        Vector result = new Vector();
        Iterator iterator = iterateSourceFiles();
        while(iterator.hasNext()) {
            FileSource element = (FileSource)iterator.next();
            File f = new File(element.getPath());
            Logger.info("f=" + f);
            if(f.exists() && f.canRead()){
                if(f.isFile()) {
                    result.add(f);
                    continue;
                }else if(f.isDirectory()) {
                    Vector files = listJavaFiles(f);
                    result.addAll(files);
                }                
            }
        }
        
        return result;
    }
    
    /**
     * Returns null for a missing or unreadable path, which the recursion treats as nothing found.
     * A plain file not ending in .java goes to listFiles, which gives null for a file, so it adds
     * nothing.
     */
    private Vector listJavaFiles(File f) {
        if(!(f.exists() && f.canRead()))
            return null;
            
        Vector result = new Vector();
        if(f.isFile() && f.getName().endsWith(JAVA_EXT)) {
            result.add(f);
        }else {
            File[] files = f.listFiles();
            if(files != null) {
                for(int i=0;i<files.length;i++) {
                    Vector ch = listJavaFiles(files[i]);
                    if(ch != null && ch.size() > 0) {
                        result.addAll(ch);
                    }               
                }
            }
        }
        return result;
    } 

    /**
     * After this, lookups that check the root see no tree, and createModel builds entries from the
     * folder chain instead.
     */
    public void close() {
        setRootPackage((PackageEntry)null);
        sourceSet = null;
    }

    /**
     * Resolves the class, then returns its model element, creating Package and Class elements
     * along its path when it has none. The entry's enabled flag is copied onto that element.
     */
    public ModelElement3 getModelElement(String subClassName, ClassEntry context)  {
        ClassEntry entry = findClass(subClassName, context);
        if(entry == null)
            return null;
        
        ModelElement3 root = entry.getUnit();
        if(root == null) {
            root = createModelElement(entry);
        }
        
        ModelUtil.setEnabled(root, entry.isEnabled());
        return root;
    }

    /**
     * Tries the name as a full dotted path from the root, then inside each imported package from
     * last to first, then through each imported class from last to first. context is dereferenced
     * after the first step, so a null context works only when the name is found from the root.
     */
    public ClassEntry findClass(String name, ClassEntry context) {
        ClassEntry curClass;
        
        curClass = findClassByName(name);
        if(curClass != null)
            return curClass;
        
        String[] names = context.getImportedPackageNames();
        int i = names.length - 1;
        while(i >= 0 && curClass == null) {
            curClass = findClassInPackage(name, context.findPackage(names[i]));
            i --;
        }
        
        if(curClass != null)
            return curClass;
            
        names = context.getImportedClassNames();
        i = names.length - 1;
        while(i >= 0 && curClass == null) {
            curClass = matchClassSuffix(name, context.findClass(names[i]));
            i --;
        }
        
        return curClass;
    }
    
    /**
     * Walks one dot-separated part at a time. At a package, a subpackage wins over a class of the
     * same name; below a class, only nested classes are searched. Example: a.b.C descends root → a
     * → b and returns class C, while a name ending at a package returns null.
     */
    private ClassEntry findClassByName(String base) {
        TreeNode2 item = getRootPackage();
        
        StringTokenizer tokens = new StringTokenizer(base, ".");
        while(tokens.hasMoreTokens() && item != null) {
            String s = tokens.nextToken();
            
            if(item instanceof PackageEntry) {
                PackageEntry parentPkg = (PackageEntry)item;
                item = parentPkg.findSubPackage(s);
                if(item == null)
                    item = parentPkg.findChild(s);
            }else if(item instanceof ClassEntry) {
                ClassEntry parentClass = (ClassEntry)item;
                item = parentClass.findChild(s);
            }else {
                item = null;
            }
        }
        
        if(item instanceof ClassEntry)
            return (ClassEntry)item;
        else
            return null;
    }
    
    /**
     * Each part is looked up as a child of the previous result, starting at the package; a missing
     * part yields null.
     */
    private ClassEntry findClassInPackage(String base, PackageEntry pkg) {
        if(pkg == null)
            return null;
        ChildLookup item = pkg;
        
        StringTokenizer tokens = new StringTokenizer(base, ".");
        while(tokens.hasMoreTokens() && item != null) {
            String s = tokens.nextToken();
            item = item.findChild(s);
        }
        
        return (ClassEntry)item;    
    }
    
    /**
     * The first part must equal the imported class's name, and later parts select nested classes.
     * Example: Map.Entry against a class named Map returns its child Entry. Failing that, a class
     * whose name ends with a dot plus the whole name is accepted.
     */
    private ClassEntry matchClassSuffix(String base, ClassEntry cls) {
        if(cls == null)
            return null;
        
        ClassEntry item = null;
        StringTokenizer st = new StringTokenizer(base, ".");  //注意：处理内嵌类总是逐级引用。
        if(st.hasMoreTokens()) {
            String s0 = st.nextToken();
            if(cls.getName().equals(s0))
                item = cls;
        } 
        
        while(st.hasMoreTokens() && item != null) {
            String s1 = st.nextToken();
            item = item.findChild(s1);
        }
        
        if(item == null && cls.getName().endsWith("." + base))
            item = cls;
        return item;
    }
            
    /**
     * Returns the entry's unit when it is set. Otherwise it walks the parents from the top down,
     * below the root package. It reuses or creates a Package element for each package, searching
     * the project by name at the top level, and stores that element on the package entry. It does
     * the same with a Class element for each enclosing class. Finally it finds or creates rn's
     * Class element under the nearest enclosing class or package.
     */
    public ModelElement3 createModelElement(ClassEntry rn) {
        ModelElement3 tpkg=null, cpkg=null;

        ModelElement3 parent = rn.getUnit();
        if(parent != null)
            return parent;
        
        //获得所有包和类的节点，自顶向下。
        Stack stack = new Stack();
        
        TreeNode2 item = rn.getParent();
        while(item != null) {
            stack.push(item);
            item = item.getParent();
        }
        stack.pop(); //不要PackageEntry根。
        
        //遍历从顶至下。
        while(!stack.isEmpty()) {
            Object o = stack.pop();
             
            if(o instanceof PackageEntry) {
                PackageEntry pe = (PackageEntry)o;
                ModelElement3 ime = pe.getUnit();
                if(ime == null) {
                    if(tpkg != null)
                        ime = tpkg.getChildByName("Package", pe.getName());
                    else 
                        ime = getProject().findPackage(pe.getName());
                        
                    if(ime == null) {
                        //模型中无匹配包节点，则创建。
                        ime = getModel().createElement("Package");
                        ime.setName(pe.getName());
                        // A new top-level Package element is not attached to any parent.
                        if(tpkg != null)
                            tpkg.addChild(ime);
                    }   
                    
                    pe.setUnit(ime);
                } 
                
                // tpkg holds the innermost package element so far and cpkg the innermost class
                // element; later names are looked up under them.
                tpkg = ime;
            } else if(o instanceof ClassEntry) {
                ClassEntry ce = (ClassEntry)o;
                ModelElement3 ime = ce.getUnit();
                if(ime == null) {
                    if(cpkg != null)
                        ime = cpkg.getChildByName("Class", ce.getName());
                    else if(tpkg != null)
                        ime = tpkg.getChildByName("Class", ce.getName());
                    else 
                        ime = getProject().findClass(ce.getName());
                        
                    if(ime == null) {
                        //模型中无节点，则创建。
                        ime = getModel().createElement("Class");
                        ime.setName(ce.getName());
                        if(cpkg != null)
                            cpkg.addChild(ime);
                        else if(tpkg != null)
                            tpkg.addChild(ime);
                    }  
                    rn.setUnit(ime);
                }
                
                cpkg = ime;
            }
        
        }
        
        //最后为本身
        ModelElement3 ime=null;
        // The nearest enclosing class is preferred over the package. With neither, the class is
        // searched by name across the project.
        if(cpkg != null) 
            ime = cpkg.getChildByName("Class", rn.getName());
        else if(tpkg != null)
            ime = tpkg.getChildByName("Class", rn.getName());
        else
            ime = getProject().findClass(rn.getName());
        
        if(ime == null) {
            //模型中无匹配类节点，则创建。
            ime = getModel().createElement("Class");
            ime.setName(rn.getName());
            if(cpkg != null) 
                cpkg.addChild(ime);
            else if(tpkg != null)
                tpkg.addChild(ime);
        }  
        rn.setUnit(ime);

        return ime;
    }

    /**
     * Returns null before any source was read; otherwise the root package looks the class up by
     * source file and class name.
     */
    public ClassEntry getModelClass(SourceFile tf, String clsName) {
        if(getRootPackage() == null)
            return null;
        
        return getRootPackage().findClassByRef(tf, clsName);
    }

}
