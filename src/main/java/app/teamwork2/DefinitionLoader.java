package app.teamwork2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.model.ModelDefinition;
import app.codesync5.ModelException;

/**
 * Provides cached definitions and diagram model loaders for model addresses
 * and writes definitions to the archive session.
 */
public class DefinitionLoader {
    
    /** The current archive session. */
    private final ArchiveWriter session;
    /** The loader creation mechanism. */
    private final ModelProvider loaderFactory;
    /** Container maintaining references to processed entries. */
    private final Map entries;
    /** A cache of all loaders referenced during the load. */
    private final Map loaderCache;
    /** A cache of the definitions already looked up. */
    private Map definitionCache = new HashMap();


    /**
     * Create a definition loader.
     * 
     * @param session The current archive session.
     * @param loaderFactory The loader object to use.
     * @param entries The entry store.
     */
    public DefinitionLoader(ArchiveWriter session, ModelProvider loaderFactory, Map entries) {
        this.session = session;
        this.loaderFactory = loaderFactory;
        this.entries = entries;
        loaderCache = new HashMap();
    }
    
    
    /**
     * Return the archive session.
     *
     * @return The session object.
     */
    public ArchiveWriter getSession() {
        return session;
    }
    
    
    /**
     * Writes the specified definition through the loader of the containing
     * element.
     * 
     * @param address The address of the entry.
     * @param type The entry type.
     * @param children True if the entry has children.
     * @param definition The definition to load.
     * @return The loader used, or null if the address has no ":" separator.
     */
    public DiagramModel loadModel(String address, char type, boolean children, ModelDefinition definition) throws IOException, ModelException {
        ArchiveWriter session = this.session;
        PathSegment[] path = PathUtil.splitPath(address);
        int segmentCount = path.length;
        if(segmentCount == 1) {
            // a single segment goes with the owning archive.
            DiagramModel reference = pickLoader(type, children);
            session.write(definition, reference);
            return reference;
        } else if(path[segmentCount - 1].separator.equals(":")) {
            // The prefix is the location of the containing relation.
            StringBuffer id = new StringBuffer(16 * segmentCount);
            for (int i = 0; i < segmentCount - 1; i++) {
                if (i > 0) {
                    // Add the separator.
                    id.append(path[i].separator);
                }
                id.append(path[i].name);
            }
            // Locate the parent for the target entry.
            String key = id.toString();
            DiagramModel loader = findLoader(type, key);
            // When no loader can be found, the parent chain is created under the plain root loader
            // of the type.
            if (loader == null) {
                loader = pickLoader(type, false);
                loader = createChildLoader(loader, key, type);
            }
            session.write(definition, loader);
            return loader;
        }
        return null;
    }


    /**
     * Return a model element definition loader for the specified model address. 
     * If the address has no parent part, the owning archive's DiagramModel is
     * returned. Otherwise a cached DiagramModel is returned if one has been
     * used already.
     * 
     * @param address The address to search for.
     * @param type The type of element being located.
     * @param children True if children are expected.
     * @return A Diagram model that will write changes to the archive.
     */
    public DiagramModel openLoader(String address, char type, boolean children) throws IOException, ModelException {
        // The hidden-model root is used as the starting point when children are expected.
        DiagramModel lParentLoader = pickLoader(type, children);
        lParentLoader = resolveChild(lParentLoader, address);
        return lParentLoader;
    }
    
    
    /**
     * Indicate that the specified diagram model can be discarded.
     *
     * @param loader The loader not longer needed.
     */
    public void releaseLoader(DiagramModel loader) {
        session.release(loader);
    }
    
    
    /**
     * Return the definition for the entry with the specified address and type.
     * The definition is taken from the cache, from the entries, or read from
     * the archive.
     *
     * @param address The address of the entry.
     * @param type The entry type.
     */
    protected ModelDefinition getDefinition(String address, char type) throws IOException, ModelException {
        // Lookups go by the normalized key, so equivalent addresses share one cache slot.
        String key = PathUtil.toKey(address);
        ModelDefinition definition = (ModelDefinition) definitionCache.get(key);
        if (definition == null) {
            // Not already loaded, look to see if there exists a candidate in 
            // the entries list.
            ModelEntry entry = (ModelEntry) entries.get(key);
            if (entry != null) {
                definition = entry.getDefinition();
            }
            if (definition == null) {
                // Read the definition from the stored archive.
                definition = readDefinition(address, type);
            }
            if (definition != null) {
                // Save the definition for future reference.
                definitionCache.put(key, definition);
            }
        }
        return definition;
    }
    
    
    /**
     * Construct a model definition from the diagram model specified by the 
     * address and type.
     *
     * @param address The model element address.
     * @param type The model element type.
     */
    protected ModelDefinition readDefinition(String address, char type) throws IOException, ModelException {
        DiagramModel loader;
        // Type 'a' reads from the model loader, every other type from the diagram loader.
        if (type == 'a') {
            loader = loaderFactory.getModel();
        } else {
            loader = loaderFactory.getDiagram();
        }
        return ProjectComparator.loadDefinition(address, session, loader);
    }
    
    
    /**
     * Search for a loader relating to the specified identifier. If no loader 
     * can be found then null is returned.
     * 
     * @param type The element type.
     * @param address The element address.
     * @return The loader object or null if it does not exist.
     */
    public DiagramModel findLoader(char type, String address) throws IOException, ModelException {
        // Checks the cache before loading; only found loaders are cached, so a miss is retried
        // each time.
        if (loaderCache.containsKey(PathUtil.toKey(address))) {
            return (DiagramModel) loaderCache.get(PathUtil.toKey(address));
        }
        DiagramModel startLoader = pickLoader(type, false);
        DiagramModel lChild = ProjectComparator.loadChild(address, session, startLoader);
        if (lChild != null) {
            loaderCache.put(PathUtil.toKey(address), lChild);
        }
        return lChild;
    }
    
    
    /**
     * Return the root DiagramModel for the type: the hidden model if children
     * are expected, otherwise the model or the diagram loader.
     * 
     * @param type The type of element being located.
     * @param children True if children are expected.
     * @return A Diagram model that will write changes to the archive.
     */
    private DiagramModel pickLoader(char type, boolean children) {
        DiagramModel loader;
        if (children) {
            loader = loaderFactory.getHiddenModel();
        } else if (type == 'a') {
            loader = loaderFactory.getModel();
        } else {
            loader = loaderFactory.getDiagram();
        }
        return loader;
    }
    
    
    /**
     * Return the DiagramModel of the enclosed model given a parent loader. If 
     * the address has no parent part, the parent loader is returned.
     * 
     * @param parent The parent loader.
     * @param address The child address.
     * @return The child loader or the parent.
     */
    public DiagramModel resolveChild(DiagramModel parent, String address) throws IOException, ModelException {
        String address0 = PathUtil.getParent(address);
        if (address0 == null) {
            return parent;
        }
        String key = PathUtil.toKey(address0);
        // The cache is keyed by the parent address, so sibling children share one parent loader.
        if (loaderCache.containsKey(key)) {
            return (DiagramModel) loaderCache.get(key);
        }
        DiagramModel lChild = ProjectComparator.loadChild(address0, session, parent);
        if (lChild != null) {
            loaderCache.put(key, lChild);
        }
        return lChild;
    }
    
    
    /**
     * Create a child definition loader, creating its parents first if they
     * cannot be resolved.
     * 
     * @param lParentLoader The loader to start from.
     * @param address The address of the entry.
     * @param lType The element type.
     * @return The loader object.
     */
    private DiagramModel createChildLoader(DiagramModel lParentLoader, String address, char lType) throws IOException, ModelException {
        // Check the parent exists to support create child requirement.
        DiagramModel loader = resolveChild(lParentLoader, address);
        // Recurses up the address until a parent resolves; an address with no resolvable ancestor
        // reaches a null parent address.
        if (loader == null) {
            // Try to create the parent.
            loader = createChildLoader(lParentLoader, PathUtil.getParent(address), lType);
        }
        // The parent now exists so create a loader that can be cached and 
        // returned.
        String key = PathUtil.toKey(address);
        // Throws if the definition cannot be found, since its kind and attributes are read
        // directly.
        ModelDefinition lDefinition = getDefinition(address, lType);
        DiagramModel child = new DiagramModel(loader, key, loader.createEntry(key, lDefinition.getKind(), lDefinition.getAttributes()), 30);
        loaderCache.put(key, child);
        // Both loaders are released after the new child is cached, and the cached object is still
        // returned.
        releaseLoader(child);
        releaseLoader(loader);
        
        return child;
    }
}
