/*
 * Stores the objects registered while a model is read. Each entry holds the supplier, and the
 * model object is fetched from that supplier on every lookup. Most kinds are stored twice, once by
 * id and once by object id. A key missing from an id map can fall back through namedEntries, whose
 * supplier's name is then looked up in the by-object-id map. Each get* array method copies one
 * map's values into a new array, and the name holds the value the reader sets from the DBMS
 * shortcut.
 */
package app.report2;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.visio.events.AttributeSupplier;
import app.visio.events.ColumnSupplier;
import app.visio.events.DiagramSupplier;
import app.visio.events.DomainSupplier;
import app.visio.events.IndexSupplier;
import app.visio.events.KeySupplier;
import app.visio.events.ModelSupplier;
import app.visio.events.NameSupplier;
import app.visio.events.ProcedureSupplier;
import app.visio.events.ProcessSupplier;
import app.visio.events.RelationshipSupplier;
import app.visio.events.RoutineSupplier;
import app.visio.events.SequenceSupplier;
import app.visio.events.TableSupplier;
import app.visio.events.TriggerSupplier;
import app.visio.events.ViewSupplier;
import app.visio.model.Annotation2;
import app.visio.model.Bookmark;
import app.visio.model.Chapter2;
import app.visio.model.DefaultConnection;
import app.visio.model.Diagram2;
import app.visio.model.Frame2;
import app.visio.model.Lead;
import app.visio.model.Marker;
import app.visio.model.Note;
import app.visio.model.Path2;
import app.visio.model.SectionGroup;
import app.visio.model.Shape2;
import app.visio.model.Sheet;
import app.visio.model.Step;
import app.visio.model.Tag2;

public class ObjectIndex {

  private String name;
  /**
   * Keyed by the supplied object's getId(); a later add with the same id replaces the earlier one.
   * Most maps below follow the same rule with their own key.
   */
  private Map<String, IndexSupplier> tables = new HashMap<String, IndexSupplier>();
  private Map<String, ProcedureSupplier> views = new HashMap<String, ProcedureSupplier>();
  /**
   * Maps a key to a supplier whose getName() is used as the lookup key in a second map.
   * getIndexModel, getPackageModel, getSynonymModel, getProcedureModel, getRoleModel and
   * getGroupModel use it for their fallback.
   */
  private Map<String, NameSupplier> namedEntries = new HashMap<String, NameSupplier>();
  private Map<String, KeySupplier> indexes = new HashMap<String, KeySupplier>();
  /**
   * Keyed by getObjectId(). It is read through the namedEntries fallback and directly by
   * getIndexModelByCode.
   */
  private Map<String, KeySupplier> indexesByCode = new HashMap<String, KeySupplier>();
  private Map<String, ProcessSupplier> triggers = new HashMap<String, ProcessSupplier>();
  private Map<String, ProcessSupplier> triggersByCode = new HashMap<String, ProcessSupplier>();
  private Map<String, AttributeSupplier> synonyms = new HashMap<String, AttributeSupplier>();
  private Map<String, AttributeSupplier> synonymsByCode = new HashMap<String, AttributeSupplier>();
  /**
   * Codes registered with addIgnoredCode; because this is a set, adding the same code twice has no
   * further effect.
   */
  private Collection<String> ignoredCodes = new HashSet<String>();

  /**
   * Searched by findIndex only after indexes misses. getIndexes does not include these entries.
   */
  private Map<String, KeySupplier> localIndexes = new HashMap<String, KeySupplier>();

  private Map<String, RoutineSupplier> sequences = new HashMap<String, RoutineSupplier>();
  private Map<String, RoutineSupplier> sequencesByCode = new HashMap<String, RoutineSupplier>();
  private Map<String, SequenceSupplier> procedures = new HashMap<String, SequenceSupplier>();
  private Map<String, SequenceSupplier> proceduresByCode = new HashMap<String, SequenceSupplier>();
  private Map<String, ViewSupplier> roles = new HashMap<String, ViewSupplier>();
  private Map<String, ViewSupplier> rolesByCode = new HashMap<String, ViewSupplier>();
  private Map<String, ModelSupplier> packages = new HashMap<String, ModelSupplier>();
  private Map<String, ModelSupplier> packagesByCode = new HashMap<String, ModelSupplier>();
  private Map<String, ColumnSupplier> groups = new HashMap<String, ColumnSupplier>();
  private Map<String, ColumnSupplier> groupsByCode = new HashMap<String, ColumnSupplier>();
  /**
   * Keyed by the domain's name and read only by getGroupModel.
   */
  private Map<String, DomainSupplier> links = new HashMap<String, DomainSupplier>();
  private Map mappings = new HashMap();
  /**
   * Filled by addMapping, keyed by the trigger's name, and listed by getLinks; the raw type means
   * readers cast the values.
   */
  private Map routines = new HashMap();
  /**
   * Filled by addRoutine, keyed by the diagram's name, and read by getRoutineModel and
   * getRoutines.
   */
  private Map routinesByName = new HashMap();
  /**
   * Keyed by the table's owner, so when two tables share an owner only the last one added is kept.
   */
  private Map constraints = new HashMap();
  private Map domains = new HashMap();

  /**
   * Package-private, so instances can only be created from code in app.report2.
   */
  ObjectIndex() {
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void addTable(IndexSupplier loader) {
    tables.put(loader.getIndex().getId(), loader);
  }

  public void addView(ProcedureSupplier loader) {
    views.put(loader.getProcedure().getId(), loader);
  }

  public void addNamedEntry(NameSupplier loader, String key) {
    namedEntries.put(key, loader);
  }

  /**
   * Stores the same supplier under both the key's id and its object id, so either route reaches
   * it.
   */
  public void addIndex(KeySupplier loader) {
    indexes.put(loader.getKey().getId(), loader);
    indexesByCode.put(loader.getKey().getObjectId(), loader);
  }

  public void addTrigger(ProcessSupplier loader) {
    triggers.put(loader.getProcess().getId(), loader);
    triggersByCode.put(loader.getProcess().getObjectId(), loader);
  }

  public void addSynonym(AttributeSupplier loader) {
    synonyms.put(loader.getAttribute().getId(), loader);
    synonymsByCode.put(loader.getAttribute().getObjectId(), loader);
  }

  public void addSequence(RoutineSupplier loader) {
    sequences.put(loader.getRoutine().getId(), loader);
    sequencesByCode.put(loader.getRoutine().getObjectId(), loader);
  }

  public void addProcedure(SequenceSupplier loader) {
    procedures.put(loader.getSequence().getId(), loader);
    proceduresByCode.put(loader.getSequence().getObjectId(), loader);
  }

  public void addRole(ViewSupplier loader) {
    roles.put(loader.getView().getId(), loader);
    rolesByCode.put(loader.getView().getObjectId(), loader);
  }

  public void addPackage(ModelSupplier loader) {
    packages.put(loader.getModel().getId(), loader);
    packagesByCode.put(loader.getModel().getObjectId(), loader);
  }

  public void addGroup(ColumnSupplier loader) {
    groups.put(loader.getColumn().getId(), loader);
    groupsByCode.put(loader.getColumn().getObjectId(), loader);
  }

  public void addLink(DomainSupplier loader) {
    links.put(loader.getDomain().getName(), loader);
  }

  public void addMapping(TriggerSupplier loader) {
    routines.put(loader.getTrigger().getName(), loader);
  }

  public void addRoutine(DiagramSupplier loader) {
    routinesByName.put(loader.getDiagram().getName(), loader);
  }

  public void addConstraint(TableSupplier loader) {
    constraints.put(loader.getTable().getOwner(), loader);
  }

  public void addDomain(RelationshipSupplier loader) {
    domains.put(loader.getRelationship().getId(), loader);
  }

  public void addIgnoredCode(String code) {
    ignoredCodes.add(code);
  }

  public boolean isIgnoredCode(String code) {
    return ignoredCodes.contains(code);
  }

  /**
   * Stored under the given name, which does not have to match the key's id.
   */
  public void addLocalIndex(String name, KeySupplier loader) {
    localIndexes.put(name, loader);
  }

  private IndexSupplier findTable(String name) {
    return tables.get(name);
  }

  public Annotation2 getTableModel(String name) {
    IndexSupplier loader = findTable(name);
    return loader != null ? loader.getIndex() : null;
  }

  private ProcedureSupplier findView(String name) {
    return views.get(name);
  }

  public Marker getViewModel(String name) {
    ProcedureSupplier loader = findView(name);
    return loader != null ? loader.getProcedure() : null;
  }

  private NameSupplier findNamedEntry(String key) {
    return namedEntries.get(key);
  }

  public String getNamedEntryName(String key) {
    NameSupplier loader = findNamedEntry(key);
    return loader != null ? loader.getName() : null;
  }

  private KeySupplier findIndex(String name) {
    KeySupplier loader = indexes.get(name);
    if (loader == null) {
      loader = localIndexes.get(name);
    }
    return loader;
  }

  /**
   * Tries three lookups in order: indexes, then localIndexes, then namedEntries into
   * indexesByCode. For example, a key "k1" that is in neither id map but is mapped in namedEntries
   * to a supplier named "X" returns the key stored under object id "X", or null if there is none.
   */
  public Chapter2 getIndexModel(String key) {
    KeySupplier loader = findIndex(key);
    if (loader == null) {
      NameSupplier p = findNamedEntry(key);
      if (p != null) {
        String pk = p.getName();
        loader = indexesByCode.get(pk);
      }
    }
    return loader != null ? loader.getKey() : null;
  }

  public Chapter2 getIndexModelByCode(String key) {
    KeySupplier loader = indexesByCode.get(key);
    return loader != null ? loader.getKey() : null;
  }

  /**
   * Uses the same fallback as getIndexModel but has no local map: triggers by id first, then
   * namedEntries into triggersByCode.
   */
  private ProcessSupplier findTrigger(String name) {
    ProcessSupplier loader = triggers.get(name);
    if (loader == null) {
      NameSupplier p = findNamedEntry(name);
      if (p != null) {
        String pk = p.getName();
        loader = triggersByCode.get(pk);
      }
    }
    return loader;
  }

  public SectionGroup getPackageModel(String name) {
    ProcessSupplier loader = findTrigger(name);
    return loader != null ? loader.getProcess() : null;
  }

  private RoutineSupplier findSequence(String name) {
    return sequences.get(name);
  }

  /**
   * Sequences, procedures and roles below use the same id-then-named-entry fallback, each through
   * its own by-object-id map.
   */
  public Lead getSynonymModel(String name) {
    RoutineSupplier loader = findSequence(name);
    if (loader == null) {
      NameSupplier p = findNamedEntry(name);
      if (p != null) {
        String pk = p.getName();
        loader = sequencesByCode.get(pk);
      }
    }
    return loader != null ? loader.getRoutine() : null;
  }

  private SequenceSupplier findProcedure(String name) {
    return procedures.get(name);
  }

  public Bookmark getProcedureModel(String name) {
    SequenceSupplier loader = findProcedure(name);
    if (loader == null) {
      NameSupplier p = findNamedEntry(name);
      if (p != null) {
        String pk = p.getName();
        loader = proceduresByCode.get(pk);
      }
    }
    return loader != null ? loader.getSequence() : null;
  }

  private ViewSupplier findRole(String name) {
    return roles.get(name);
  }

  public Frame2 getRoleModel(String name) {
    ViewSupplier loader = findRole(name);
    if (loader == null) {
      NameSupplier p = findNamedEntry(name);
      if (p != null) {
        String pk = p.getName();
        loader = rolesByCode.get(pk);
      }
    }
    return loader != null ? loader.getView() : null;
  }

  /**
   * Looks up only by diagram name, with no named-entry fallback; the cast follows from the raw map
   * type.
   */
  public Diagram2 getRoutineModel(String name) {
    DiagramSupplier loader = (DiagramSupplier) routinesByName.get(name);
    return loader != null ? loader.getDiagram() : null;
  }

  public Shape2 getConstraintModel(String name) {
    TableSupplier loader = (TableSupplier) constraints.get(name);
    return loader != null ? loader.getTable() : null;
  }

  public Tag2 getGroupModel(String name) {
    DomainSupplier loader = links.get(name);
    NameSupplier p = findNamedEntry(name);
    if (p != null) {
      String pk = p.getName();
      loader = links.get(pk);
    }
    return loader != null ? loader.getDomain() : null;
  }

  /**
   * Returns the label of whatever getGroupModel resolves, or null when it finds nothing.
   */
  public String getGroupName(String name) {
    Tag2 m = getGroupModel(name);
    return m != null ? m.getLabel() : null;
  }

  /**
   * Copies the suppliers into an array sized to the map, then asks each one for its model, in
   * HashMap iteration order. An empty map gives an empty array. Every get* array method below
   * works the same way on its own map.
   */
  public Annotation2[] getTables() {
    Collection c = tables.values();
    int len = c.size();
    IndexSupplier[] pool = new IndexSupplier[len];
    c.toArray(pool);
    Annotation2[] models = new Annotation2[len];
    for (int k = 0; k < len; k++) {
      IndexSupplier loader = pool[k];
      models[k] = loader.getIndex();
    }
    return models;
  }

  public Marker[] getViews() {
    Collection c = views.values();
    int len = c.size();
    ProcedureSupplier[] pool = new ProcedureSupplier[len];
    c.toArray(pool);
    Marker[] models = new Marker[len];
    for (int k = 0; k < len; k++) {
      ProcedureSupplier loader = pool[k];
      models[k] = loader.getProcedure();
    }
    return models;
  }

  public Chapter2[] getIndexes() {
    Collection c = indexes.values();
    int len = c.size();
    KeySupplier[] pool = new KeySupplier[len];
    c.toArray(pool);
    Chapter2[] models = new Chapter2[len];
    for (int k = 0; k < len; k++) {
      KeySupplier loader = pool[k];
      models[k] = loader.getKey();
    }
    return models;
  }

  public SectionGroup[] getTriggers() {
    Collection c = triggers.values();
    int len = c.size();
    ProcessSupplier[] pool = new ProcessSupplier[len];
    c.toArray(pool);
    SectionGroup[] models = new SectionGroup[len];
    for (int k = 0; k < len; k++) {
      ProcessSupplier loader = pool[k];
      models[k] = loader.getProcess();
    }
    return models;
  }

  public Step[] getSynonyms() {
    Collection c = synonyms.values();
    int len = c.size();
    AttributeSupplier[] pool = new AttributeSupplier[len];
    c.toArray(pool);
    Step[] models = new Step[len];
    for (int k = 0; k < len; k++) {
      AttributeSupplier loader = pool[k];
      models[k] = loader.getAttribute();
    }
    return models;
  }

  public Lead[] getSequences() {
    Collection c = sequences.values();
    int len = c.size();
    RoutineSupplier[] pool = new RoutineSupplier[len];
    c.toArray(pool);
    Lead[] models = new Lead[len];
    for (int k = 0; k < len; k++) {
      RoutineSupplier loader = pool[k];
      models[k] = loader.getRoutine();
    }
    return models;
  }

  public Bookmark[] getProcedures() {
    Collection c = procedures.values();
    int len = c.size();
    SequenceSupplier[] pool = new SequenceSupplier[len];
    c.toArray(pool);
    Bookmark[] models = new Bookmark[len];
    for (int k = 0; k < len; k++) {
      SequenceSupplier loader = pool[k];
      models[k] = loader.getSequence();
    }
    return models;
  }

  public Frame2[] getRoles() {
    Collection c = roles.values();
    int len = c.size();
    ViewSupplier[] pool = new ViewSupplier[len];
    c.toArray(pool);
    Frame2[] models = new Frame2[len];
    for (int k = 0; k < len; k++) {
      ViewSupplier loader = pool[k];
      models[k] = loader.getView();
    }
    return models;
  }

  public DefaultConnection[] getPackages() {
    Collection c = packages.values();
    int len = c.size();
    ModelSupplier[] pool = new ModelSupplier[len];
    c.toArray(pool);
    DefaultConnection[] models = new DefaultConnection[len];
    for (int k = 0; k < len; k++) {
      ModelSupplier loader = pool[k];
      models[k] = loader.getModel();
    }
    return models;
  }

  public Note[] getGroups() {
    Collection c = groups.values();
    int len = c.size();
    ColumnSupplier[] pool = new ColumnSupplier[len];
    c.toArray(pool);
    Note[] models = new Note[len];
    for (int k = 0; k < len; k++) {
      ColumnSupplier loader = pool[k];
      models[k] = loader.getColumn();
    }
    return models;
  }

  /**
   * Lists the suppliers added through addMapping, not those added through addLink.
   */
  public Sheet[] getLinks() {
    Collection c = routines.values();
    int len = c.size();
    TriggerSupplier[] pool = new TriggerSupplier[len];
    c.toArray(pool);
    Sheet[] models = new Sheet[len];
    for (int k = 0; k < len; k++) {
      TriggerSupplier loader = pool[k];
      models[k] = loader.getTrigger();
    }
    return models;
  }

  public Diagram2[] getRoutines() {
    Collection c = routinesByName.values();
    int len = c.size();
    DiagramSupplier[] pool = new DiagramSupplier[len];
    c.toArray(pool);
    Diagram2[] models = new Diagram2[len];
    for (int k = 0; k < len; k++) {
      DiagramSupplier loader = pool[k];
      models[k] = loader.getDiagram();
    }
    return models;
  }

  /**
   * Holds at most one table per owner, because constraints is keyed by owner.
   */
  public Shape2[] getConstraints() {
    Collection c = constraints.values();
    int len = c.size();
    TableSupplier[] pool = new TableSupplier[len];
    c.toArray(pool);
    Shape2[] models = new Shape2[len];
    for (int k = 0; k < len; k++) {
      TableSupplier loader = pool[k];
      models[k] = loader.getTable();
    }
    return models;
  }

  public Path2[] getDomains() {
    Collection c = domains.values();
    int len = c.size();
    RelationshipSupplier[] pool = new RelationshipSupplier[len];
    c.toArray(pool);
    Path2[] models = new Path2[len];
    for (int k = 0; k < len; k++) {
      RelationshipSupplier loader = pool[k];
      models[k] = loader.getRelationship();
    }
    return models;
  }

}
