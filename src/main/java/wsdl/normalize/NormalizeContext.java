/*
 * Holds the shared state of one normalization pass: the repository, the recorder that is handed
 * changed elements, the root definitions, and the list of elements already walked. It also keeps
 * two-way maps between namespace prefixes and namespace URIs, and between import locations and
 * import definitions. WsdlNormalizer fills these maps from the root before its walk, then reads
 * and extends them while walking.
 */
package wsdl.normalize;

import java.util.ArrayList;
import java.util.HashMap;

import v.selection.SelectionBase;
import v.selection.SelectionSet;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.DefinitionsModel;
import app.model.ImportDefinition;

public class NormalizeContext extends SelectionBase {
  private ModelRepository2 repository;
  private SelectionSet recorder;
  private DefinitionsModel root;
  private HashMap namespaceToPrefix = new HashMap();
  private HashMap prefixToNamespace = new HashMap();
  private HashMap locationToImport = new HashMap();
  private HashMap importToLocation = new HashMap();
  private ArrayList visited = new ArrayList();

  public NormalizeContext (ModelRepository2 repository, SelectionSet recorder, DefinitionsModel root) {
    this.repository = repository;
    this.recorder = recorder;
    this.root = root;
  }

  // Accessors.
  public ModelRepository2 getRepository() { return this.repository; }
  public SelectionSet getRecorder() { return this.recorder; }
  public DefinitionsModel getRoot() { return this.root; }

  // Setup other content.
  public void putNamespace (String prefix, String namespace) {
    // Blank prefixes are dropped, so a default, unprefixed namespace is never returned by
    // getPrefix. A second prefix for the same namespace replaces the first one in
    // namespaceToPrefix.
    if (isBlank(prefix) == false) {
      this.namespaceToPrefix.put(namespace,prefix);
      this.prefixToNamespace.put(prefix,namespace);
    }
  }
  public String getNamespace (String prefix) {
    return (String) this.prefixToNamespace.get(prefix);
  }
  public String getPrefix (String namespace) {
    return (String) this.namespaceToPrefix.get(namespace);
  }

  /**
   * A null location is accepted as a HashMap key, so unresolved imports all share one entry.
   */
  public void putImport (String location, ImportDefinition importDef) {
    this.importToLocation.put(importDef,location);
    this.locationToImport.put(location,importDef);
  }
  public ImportDefinition getImport (String location) {
    return (ImportDefinition) this.locationToImport.get(location);
  }

  public void markVisited (ModelElement3 element) {
    if (this.visited.contains(element) == false) {
      this.visited.add(element);
    }
  }

  public boolean isVisited (ModelElement3 element) {
    return this.visited.contains(element);
  }

}
