/*
 * Carries the state of one build: its change set, project and definitions. Alongside these it
 * holds two-way maps of namespace prefixes and of named import definitions, which builders fill
 * and query as they run. AbstractWsdlBuilder creates one per build and first loads the
 * definitions' existing namespace declarations into it.
 */
package wsdl.generator;

import java.util.HashMap;

import app.project.Project2;
import app.model.DefinitionsModel;
import app.model.ImportDefinition;

public class WsdlContext extends WsdlBuilderSupport {

	private ModelChangeSet changes;
    private Project2 document;
    private DefinitionsModel definitions;
    private HashMap prefixByNamespace;
    private HashMap namespaceByPrefix;
    private HashMap elementByName;
    private HashMap nameByElement;

	public WsdlContext(ModelChangeSet changes, Project2 document, DefinitionsModel definitions) {
		super();
		this.prefixByNamespace = new HashMap();
		this.namespaceByPrefix = new HashMap();
		this.elementByName = new HashMap();
		this.nameByElement = new HashMap();
        
        this.changes = changes;
        this.document = document;
        this.definitions = definitions;
	}

    /**
     * Returns the model changes.
     * @return the model changes
     */
    public ModelChangeSet getChanges() {
        return this.changes;
    }

    /**
     * Returns the document.
     * @return the document
     */
    public Project2 getDocument() {
        return this.document;
    }

    /**
     * Returns the definitions.
     * @return the definitions
     */
    public DefinitionsModel getDefinitions() {
        return this.definitions;
    }
    
    /**
     * An empty prefix is ignored. Rebinding a prefix to a new namespace overwrites both forward
     * entries but leaves the old namespace still mapped to that prefix.
     */
    public void addNamespace(String prefix, String namespace) {
        if (!isEmpty(prefix)) {
            this.prefixByNamespace.put(namespace, prefix);
            this.namespaceByPrefix.put(prefix, namespace);
        }
    }
    
    public String getNamespace(String prefix) {
        return (String)this.namespaceByPrefix.get(prefix);
    }
    
    public String getPrefix(String namespace) {
        return (String)this.prefixByNamespace.get(namespace);
    }
    
    /**
     * A repeated name or element overwrites the earlier entry in its map; getElement returns null
     * for a name never registered.
     */
    public void registerElement(String name, ImportDefinition element) {
        this.nameByElement.put(element, name);
        this.elementByName.put(name, element);
    }
    
    public ImportDefinition getElement(String name) {
        return (ImportDefinition)this.elementByName.get(name);
    }
}
