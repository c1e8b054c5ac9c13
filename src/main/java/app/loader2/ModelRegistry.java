/*
 * Collects the objects the row loaders create so that the resolve phase can find them. Each add
 * method indexes an object by id, by its getName() value used as a guid, or both, and appends the
 * calling loader to a shared list that getLoaders returns for the resolve phase. Map puts
 * overwrite on duplicate keys, while the operation and constraint lists keep duplicates. The array
 * getters return new arrays in HashMap order, except for operations and constraints, which keep
 * insertion order.
 */
package app.loader2;

import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.PackageNode;
import app.model14.Parameter2;
import app.model14.Tag2;
import app.model14.Taggable;
import app.model14.TaggedValue;
import app.model14.TaggedValue2;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ModelRegistry
{
    private Map<Integer, Element2> elementsById;
    private Map<String, Element2> elementsByGuid;
    /**
     * Keyed by the integer parsed from a package element's getStereotype(), not by its element id.
     */
    private Map<Integer, Element2> packagesById;
    private Map<Integer, ClassNode> relationshipsById;
    private Map<String, ClassNode> relationshipsByGuid;
    /**
     * Operations and constraints are kept in lists for their arrays and in guid maps for lookup;
     * they have no id index.
     */
    private Collection<PackageNode> operations;
    private Map<String, PackageNode> operationsByGuid;
    /**
     * Keyed by each attribute's getPosition(), not its id.
     */
    private Map<Integer, Operation2> attributesById;
    private Map<String, Operation2> attributesByGuid;
    private Collection<Parameter2> constraints;
    private Map<String, Parameter2> constraintsByGuid;
    private Map<Integer, DiagramObject> diagramObjectsById;
    /**
     * Keys are the diagram id, a '-', and the object's getName(), for example "5-abc". Connectors
     * look up their ends using the same format.
     */
    private Map<String, DiagramObject> diagramObjectsByKey;
    private Map<Integer, Connector> connectorsById;
    private Map<Integer, Diagram2> diagramsById;
    private Map<String, Diagram2> diagramsByGuid;
    /**
     * Keyed by getOrder(), which GlossaryLoader sets from GlossaryID.
     */
    private Map<Integer, TaggedValue> glossaryTermsById;
    /**
     * Loaders in registration order, with one entry per add call, including calls that index
     * nothing.
     */
    private Collection<RowLoader> loaders;

    public ModelRegistry() {
        this.elementsById = new HashMap<Integer, Element2>();
        this.elementsByGuid = new HashMap<String, Element2>();
        this.packagesById = new HashMap<Integer, Element2>();
        this.relationshipsById = new HashMap<Integer, ClassNode>();
        this.relationshipsByGuid = new HashMap<String, ClassNode>();
        this.operations = new ArrayList<PackageNode>();
        this.operationsByGuid = new HashMap<String, PackageNode>();
        this.attributesById = new HashMap<Integer, Operation2>();
        this.attributesByGuid = new HashMap<String, Operation2>();
        this.constraints = new ArrayList<Parameter2>();
        this.constraintsByGuid = new HashMap<String, Parameter2>();
        this.diagramObjectsById = new HashMap<Integer, DiagramObject>();
        this.diagramObjectsByKey = new HashMap<String, DiagramObject>();
        this.connectorsById = new HashMap<Integer, Connector>();
        this.diagramsById = new HashMap<Integer, Diagram2>();
        this.diagramsByGuid = new HashMap<String, Diagram2>();
        this.glossaryTermsById = new HashMap<Integer, TaggedValue>();
        this.loaders = new ArrayList<RowLoader>();
    }

    /**
     * Searches elements, then relationships, operations, attributes and constraints, and returns
     * the first hit. Diagrams, diagram objects and glossary terms are not searched. A null guid
     * matches an object stored under a null name.
     */
    public Taggable findByGuid(String guid) {
        Taggable taggable = elementByGuid(guid);
        if (taggable != null) {
            return taggable;
        }

        taggable = relationshipByGuid(guid);
        if (taggable != null) {
            return taggable;
        }

        taggable = operationByGuid(guid);
        if (taggable != null) {
            return taggable;
        }

        taggable = attributeByGuid(guid);
        if (taggable != null) {
            return taggable;
        }

        taggable = constraintByGuid(guid);
        if (taggable != null) {
            return taggable;
        }

        return null;
    }

    public void addElement(Element2 element, RowLoader loader) {
        this.elementsById.put(new Integer(element.getId()), element);
        // A null name is a valid HashMap key, so elements without a name share one entry and the
        // last one added wins.
        this.elementsByGuid.put(element.getName(), element);

        // Package elements are additionally indexed by their package id.
        try {
            // A null author, or a stereotype that is not a decimal int, throws here. The exception
            // is logged and the element stays only in the two element maps.
            if (element.getAuthor().equals("Package")) {
                this.packagesById.put(Integer.valueOf(element.getStereotype()), element);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        // The loader is still registered when the package check fails, so the element still gets
        // resolved.
        this.loaders.add(loader);
    }

    public Element2 elementById(int id) {
        return this.elementsById.get(new Integer(id));
    }

    public Element2 packageById(int id) {
        return this.packagesById.get(new Integer(id));
    }

    public Element2 elementByGuid(String guid) {
        return this.elementsByGuid.get(guid);
    }

    public Element2[] getElements() {
        Collection values = this.elementsById.values();
        Element2[] array = new Element2[values.size()];
        return (Element2[]) values.toArray(array);
    }

    public void addOperation(PackageNode operation, RowLoader loader) {
        this.operations.add(operation);
        this.operationsByGuid.put(operation.getName(), operation);

        this.loaders.add(loader);
    }

    public PackageNode operationByGuid(String guid) {
        return this.operationsByGuid.get(guid);
    }

    public PackageNode[] getOperations() {
        Collection values = this.operations;
        PackageNode[] array = new PackageNode[values.size()];
        return (PackageNode[]) values.toArray(array);
    }

    public void addRelationship(ClassNode relationship, RowLoader loader) {
        this.relationshipsById.put(new Integer(relationship.getId()), relationship);
        this.relationshipsByGuid.put(relationship.getName(), relationship);

        this.loaders.add(loader);
    }

    public ClassNode relationshipById(int id) {
        return this.relationshipsById.get(new Integer(id));
    }

    public ClassNode relationshipByGuid(String guid) {
        return this.relationshipsByGuid.get(guid);
    }

    public ClassNode[] getRelationships() {
        Collection values = this.relationshipsById.values();
        ClassNode[] array = new ClassNode[values.size()];
        return (ClassNode[]) values.toArray(array);
    }

    public void addAttribute(Operation2 attribute, RowLoader loader) {
        int position = attribute.getPosition();
        // Attributes that share a position overwrite each other here, but they stay apart in
        // attributesByGuid if their names differ.
        this.attributesById.put(new Integer(position), attribute);
        this.attributesByGuid.put(attribute.getName(), attribute);

        this.loaders.add(loader);
    }

    public Operation2 attributeById(int id) {
        return this.attributesById.get(new Integer(id));
    }

    public Operation2 attributeByGuid(String guid) {
        return this.attributesByGuid.get(guid);
    }

    public Operation2[] getAttributes() {
        Collection values = this.attributesById.values();
        Operation2[] array = new Operation2[values.size()];
        return (Operation2[]) values.toArray(array);
    }

    public void addConstraint(Parameter2 constraint, RowLoader loader) {
        this.constraints.add(constraint);
        this.constraintsByGuid.put(constraint.getName(), constraint);

        this.loaders.add(loader);
    }

    public Parameter2 constraintByGuid(String guid) {
        return this.constraintsByGuid.get(guid);
    }

    public Parameter2[] getConstraints() {
        Collection values = this.constraints;
        Parameter2[] array = new Parameter2[values.size()];
        return (Parameter2[]) values.toArray(array);
    }

    /**
     * The registry does not keep tagged values or element links; it records only their loader, so
     * they live on only through whatever resolve attaches them to.
     */
    public void addTaggedValue(TaggedValue2 taggedValue, RowLoader loader) {
        this.loaders.add(loader);
    }

    public void addElementLink(Tag2 tag, RowLoader loader) {
        this.loaders.add(loader);
    }

    /**
     * Connectors are indexed only by id; there is no guid map for them.
     */
    public void addConnector(Connector connector, RowLoader loader) {
        this.connectorsById.put(new Integer(connector.getId()), connector);

        this.loaders.add(loader);
    }

    public Connector connectorById(int id) {
        return this.connectorsById.get(new Integer(id));
    }

    public Connector[] getConnectors() {
        Collection values = this.connectorsById.values();
        Connector[] array = new Connector[values.size()];
        return (Connector[]) values.toArray(array);
    }

    public void addDiagramObject(int diagramId, DiagramObject diagramObject, RowLoader loader) {
        this.diagramObjectsById.put(new Integer(diagramObject.getId()), diagramObject);
        // Builds the same key format that diagramObjectByKey uses, so a null name gives a key
        // ending in "null".
        this.diagramObjectsByKey.put(diagramId + "-" + diagramObject.getName(), diagramObject);

        this.loaders.add(loader);
    }

    public DiagramObject diagramObjectById(int id) {
        return this.diagramObjectsById.get(new Integer(id));
    }

    public DiagramObject diagramObjectByKey(int diagramId, String name) {
        return this.diagramObjectsByKey.get(diagramId + "-" + name);
    }

    /**
     * Called from DiagramObjectLoader.resolve when the object's diagram or element is missing.
     */
    public void removeDiagramObject(DiagramObject diagramObject, RowLoader loader) {
        this.diagramObjectsById.remove(new Integer(diagramObject.getId()));
        // Keys carry the diagram id prefix, so remove the entry by its value.
        this.diagramObjectsByKey.values().remove(diagramObject);

        // Removes the first equal entry. Arrays already returned by getLoaders still contain the
        // loader, so a resolve loop over such an array is not disturbed.
        this.loaders.remove(loader);
    }

    public DiagramObject[] getDiagramObjects() {
        Collection values = this.diagramObjectsById.values();
        DiagramObject[] array = new DiagramObject[values.size()];
        return (DiagramObject[]) values.toArray(array);
    }

    /**
     * diagramsByGuid is keyed by getName(), which DiagramLoader sets from ea_guid.
     */
    public void addDiagram(Diagram2 diagram, RowLoader loader) {
        this.diagramsById.put(new Integer(diagram.getId()), diagram);
        this.diagramsByGuid.put(diagram.getName(), diagram);

        this.loaders.add(loader);
    }

    public Diagram2 diagramById(int id) {
        return this.diagramsById.get(new Integer(id));
    }

    public Diagram2 diagramByGuid(String guid) {
        return this.diagramsByGuid.get(guid);
    }

    public Diagram2[] getDiagrams() {
        Collection values = this.diagramsById.values();
        Diagram2[] array = new Diagram2[values.size()];
        return (Diagram2[]) values.toArray(array);
    }

    public void addGlossaryTerm(TaggedValue glossaryTerm, RowLoader loader) {
        this.glossaryTermsById.put(new Integer(glossaryTerm.getOrder()), glossaryTerm);

        this.loaders.add(loader);
    }

    public TaggedValue glossaryTermById(int id) {
        return this.glossaryTermsById.get(new Integer(id));
    }

    public TaggedValue[] getGlossaryTerms() {
        Collection values = this.glossaryTermsById.values();
        TaggedValue[] array = new TaggedValue[values.size()];
        return (TaggedValue[]) values.toArray(array);
    }

    /**
     * Returns a new array each time, so later removals do not change an array obtained earlier.
     */
    public RowLoader[] getLoaders() {
        RowLoader[] array = new RowLoader[this.loaders.size()];

        this.loaders.toArray(array);
        return array;
    }
}
