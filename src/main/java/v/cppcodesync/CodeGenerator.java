/*
 * Parses C++ headers into class declarations and writes declarations back through the wrapped file
 * access. loadAndGenerate loads a header, builds a ClassInfo for each class definition, and
 * returns only the classes whose simple and qualified names match. It gives those classes the file
 * path. Classes defined outside their enclosing class go to a DeferredRelations shared across all
 * loads. writeFiles translates declarations back to code, containsSymbol tokenizes a file to look
 * for a name, and saveModelChanges regenerates a class through the owner and saves its unit. The
 * parse cache and the rename resolver are both created lazily and reused until clearCache or the
 * generator's end.
 */
package v.cppcodesync;

import java.awt.Component;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.codesync4.ElementConsumer;
import app.codesync4.FileAccess;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.refactor.DocumentStore;
import app.refactor.TreeEditor;
import app.token.RenameContext;
import v.token.TokenFilter;
import v.token.TokenReader;
import builder.ClassBuilder;
import builder.ClassInfo;
import cpp.parser.StreamTransformer;
import cpp.settings.GeneratorSettings;
import syntax.nodes.Node2;
import app.syntax.DocumentNode;
import v.syntax.SyntaxError;
import app.util.Logger;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import app.signature.NameSet;
import app.dump.ImplSynchronizer;
import app.mapping4.ClassMapping;

public class CodeGenerator {

    private FileAccess context;
    private RenameContext resolver;
    /**
     * Parsed documents keyed by header path; created on first need and dropped by clearCache,
     * after which every header is parsed again.
     */
    private HashMap cache;
    private CppCodeSyncDevelopment owner;
    /**
     * Shared by every ClassBuilder this generator creates, so a class qualified by an enclosing
     * class found in one load can still be attached when that class turns up in a later load.
     */
    private DeferredRelations pendingRelations = new DeferredRelations();

    public CodeGenerator(FileAccess context) {
        this.context = context;
    }
    
    public String getProjectName(){
        return context.getPrimaryRoot();        
    }

    public String[] getSourcePaths(){
        return context.listFiles();
    }

    public void setOwner(CppCodeSyncDevelopment owner) {
        this.owner = owner;
    }
    
    public CppCodeSyncDevelopment getOwner(){
        return owner;
    }
    
    public void setListener(GeneratorSettings m){
        
    }

    public ClassDeclaration[] loadAndGenerate(String headerPath, String stereotype,
            String symbolName, NameSet nameSet, 
            boolean override, Component gui) throws DetailedModelException{
        ArrayList list = new ArrayList();
        try {
            DocumentStore store = new DocumentStore();
            DocumentNode cu = cache != null ? (DocumentNode)cache.get(headerPath) : null;
            if (cu == null){
                cu = store.loadDocument(context, headerPath);
                // only units that define more than one class are cached
                Iterator classes = store.findDefinitions(cu);
                // Definitions come in pairs, specifier then class node; after skipping the first
                // pair, a further element means a second class, so a unit with a single class is
                // parsed anew on every call.
                if (classes.hasNext()){
                    classes.next();
                    classes.next();
                    if (classes.hasNext()){
                        if (cache == null){
                            cache = new HashMap();
                        }
                        cache.put(headerPath, cu);
                    }
                }
            }
            ModelFactory factory = owner.getNodeFactory();
            if (symbolName == null) {
                for(Iterator it = store.findDefinitions(cu); it.hasNext();){
                    // Each class takes two iterator steps, the specifier first and then the class
                    // node, so the order of these two reads must match the store's.
                    Node2 classSpec = (Node2)it.next();
                    Node2 classNode = (Node2)it.next();
                    ClassBuilder builder = new ClassBuilder(factory, cu, pendingRelations);
                    ClassInfo info = builder.buildClass(classNode, classSpec, getResolver());
                    if (info != null) {
                        info.setFilePath(headerPath);
                        // A qualified name that differs from the simple name, such as
                        // "Outer.Inner" for "Inner", marks a class defined outside its enclosing
                        // class; it waits in pendingRelations for its parent and is left out of
                        // the result.
                        if (!info.getName().equals(info.getQualifiedName())){
                            pendingRelations.addPending(info);
                            continue;
                        }
                        info.setAttributeNode(cu);
                        // Only top-level classes receive the unit as attribute node; their nested
                        // classes get the path and enclosing name here.
                        propagateFileName(info, headerPath);
                        list.add(info);
                    }
                }
            } else {
                // With a symbol name, only the definitions the store matches against stereotype,
                // symbol and name set are built, in the same pair order.
                for(Iterator it = store.findOverloads(cu, stereotype, symbolName, nameSet); it.hasNext();){
                    Node2 classSpec = (Node2)it.next();
                    Node2 classNode = (Node2)it.next();
                    ClassBuilder builder = new ClassBuilder(factory, cu, pendingRelations);
                    ClassInfo info = builder.buildClass(classNode, classSpec, getResolver());
                    if (info != null) {
                        info.setFilePath(headerPath);
                        if (!info.getName().equals(info.getQualifiedName())){
                            pendingRelations.addPending(info);
                            continue;
                        }
                        info.setAttributeNode(cu);
                        propagateFileName(info, headerPath);
                        list.add(info);
                    }
                }
            }
            ClassDeclaration nodes[] = new ClassDeclaration[list.size()];
            list.toArray(nodes);
            return nodes;
        } catch (DetailedModelException dme) {
            // Rethrown unchanged; a SyntaxError is wrapped with the file path, and any other
            // failure is logged and yields null instead of an array.
            throw dme;
        } catch (SyntaxError e){
            throw new DetailedModelException("Syntax error in file: " + headerPath, e);
        }
        catch(Throwable th){
            Logger.logException(th);
            return null;
        }
    }

    /**
     * Recursively gives every nested class the path of the top-level header, and its enclosing
     * class's full name, by which the synchronizer finds it ("Outer.Inner", as its mapping's).
     */
    private void propagateFileName(ClassDeclaration parent, String baseClassFileName) {
        ClassDeclaration nested[] = parent.getNestedClasses();
        if (nested != null) {
            for (int x = 0; x < nested.length; ++x) {
                ((ClassInfo) nested[x]).setFilePath(baseClassFileName);
                nested[x].setEnclosingName(parent.getFullName());
                propagateFileName(nested[x], baseClassFileName);
            }
        }
    }

    public boolean writeFiles(ClassDeclaration nodes[],
            ElementConsumer consumer, Component wnd)
            throws ModelException {
        boolean ok = true;
        // A null array counts as empty, so nothing is written and the result is true.
        int len = nodes != null ? nodes.length : 0;
        for (int x = 0; x < len; ++x) {
            ClassDeclaration node = nodes[x];
            if (consumer != null){
                // The consumer sees each node before translation, even when that translation then
                // fails.
                consumer.accept(node);
            }
            try{
                ImplSynchronizer sync = new ImplSynchronizer(context);
                sync.translate(node, getResolver());
            }
            catch(Throwable th){
                Logger.logException(th);
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Checks whether the given file declares the symbol.
     */
    public boolean containsSymbol(String filePath, String symbol) {
        try{
            InputStream in = context.openInput(filePath);
            if (in == null){
                return false;
            }
            InputStream in2 = null;
            try{
                // When the transformer returns null, the file is opened a second time and read
                // untransformed.
                in2 = StreamTransformer.transform(in);
                if (in2 == null){
                    in2 = context.openInput(filePath);
                }
                TokenReader reader = new TokenReader(in2);
                reader.setFilter(new TokenFilter());
                reader.parse();
                // Only an exact match among the tokens the filter lets through counts.
                return reader.getSymbols().contains(symbol);
            }
            catch(Throwable th){
                Logger.logError(th);
                return false;
            }
            finally{
                try{
                    // The transformed stream is closed only when it is a separate object; the
                    // original is closed in the inner finally even if that close throws.
                    if (in2 != null && in2 != in){
                        in2.close();
                    }
                }
                finally{
                    in.close();
                }
            }
        }
        catch(Throwable th){
            Logger.logError(th);
            return false;
        }
    }
        
    public RenameContext getResolver(){
        // Built once from the file list at first use, then reused for every class build and
        // translation.
        if (resolver == null){
            resolver = new RenameContext(context);
            resolver.setRoots(context.listFiles());
            resolver.init();
        }
        return resolver;
    }
    
    /**
     * Called from the owner's reset at the end of each run.
     */
    public void clearCache(){
        if (cache != null){
            cache.clear();
            cache = null;
        }
    }
    
    public void saveModelChanges(ClassMapping mapping, Component gui) {
        try {
            // Regenerates with override set to true. The class's declaration sits two parents above
            // the scope node (its specifier), and it is detached from the tree before the unit is
            // saved; its parent is the run of the file's declarations.
            ClassInfo node = (ClassInfo)owner.generateCodeFor(mapping, true);
            if (node != null){
                Node2 scope2 = (Node2)node.getScope();
                if (scope2 != null){
                    Node2 classNode = (Node2)scope2.getParent().getParent();
                    DocumentNode cu = (DocumentNode)node.getAttributeNode();
                    TreeEditor te = TreeEditor.getInstance();
                    te.detachNode(classNode);
                    DocumentStore store = new DocumentStore();
                    store.saveDocument(cu, context, mapping.getFileName());
                }
            }
        } catch (DetailedModelException e) {
            Logger.logError(e);
        }
    }

}
