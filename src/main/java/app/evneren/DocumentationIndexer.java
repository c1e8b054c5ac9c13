/*
 * Builds, for each related project, a DiagramModel of the elements and mirror connectors that the
 * current project points at, with an ItemData child for every place such a reference is made.
 * buildContainers runs the model check and then loadDocumentation, which opens all sessions and
 * walks stored element, diagram element and column definitions plus linked HTML text files,
 * sending each value through visitValue. visitValue resolves references through getReference or
 * getMirror, which create and cache nodes, and attaches descriptors made by
 * createReferenceDescriptor. The maps are replaced on each load that finds relations, and every
 * visit writes into them.
 */
package app.evneren;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import app.checker.ModelChecker;
import app.galriza.DiagramActionHandler;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.dependents.PaneFactory;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.loader.DefinitionLoader;
import app.util.ColorUtil;
import app.markup.LinkSpan;
import app.model.tree.ChildContainer;
import app.model.tree.ConnectorNode;
import app.model.tree.DiagramModel;
import app.model.tree.ItemData;
import app.model.tree.NamedNode;
import app.project.IconProvider;
import app.project.LinkUtil;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.util.Logger;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.storage.ElementRecord;
import app.project.ProjectFile;
import app.session.Session;
import app.session.TransactionHelper;

public class DocumentationIndexer {
   /**
    * Set by buildContainers before loading; every session and element-record lookup for the
    * current project goes through it.
    */
   private Project2 project;
   /**
    * Target project of each relation, keyed by relation name; getReference resolves elements in
    * the project found here.
    */
   private Map<String,Project2> projectsById;
   /**
    * One model per relation, keyed by relation name; a ModelReference counts as pointing into a
    * related project only when its model id is one of these keys.
    */
   private Map<String,DiagramModel> containersById;
   /**
    * Nodes for referenced elements in related projects, keyed by element id only, so an element
    * gets one node however many references reach it.
    */
   private Map<String,NamedNode> referencesById;
   /**
    * Connector nodes for local mirror elements, keyed by the mirror element's id.
    */
   private Map<String,ConnectorNode> mirrorsById;
   /**
    * Maps the id of a ReferenceContainer root definition to the node its reference resolved to;
    * linkReferenceContainers reads it after all visits.
    */
   private Map<String,ChildContainer> referenceContainers;
   /**
    * Return-type documentation HTML keyed by the id cut from the file name; visitValue reads it
    * when it meets an Operation's returnTypeDocumentation_plain.
    */
   private Map<String,String> returnTypeDocumentations;
   
   /**
    * Disposes the source handler's diagram, then checks and indexes the project. The result holds
    * only models that gained at least one element or connector; with no relations containersById
    * is left as the previous load left it, so a first call returns an empty array.
    */
   public DiagramModel[] buildContainers(Project2 p, DiagramActionHandler sourceHandler) {
      // Must be set before loadDocumentation, which reaches every session through it.
      project=p;
      if (sourceHandler != null) {
         Diagram2 diag=sourceHandler.getDiagram();
         if (diag != null) {
            diag.dispose();
         }
      }
      ModelChecker mc=new ModelChecker();
      mc.check(p, null, null);
      loadDocumentation();
      List<DiagramModel> result=new ArrayList();
      if (containersById!=null) {
         for (DiagramModel model : containersById.values()) {
            if (model.getElements().length>0 || model.getConnectors().length>0) {
               result.add(model);
            }
         }
      }
      return result.toArray(new DiagramModel[result.size()]);
   }
   
   private void loadDocumentation() {
      RelationSet set=project.getRelationSet(false);
      Relation rels[]=(set==null?null:set.getRelations());
      // A missing relation set or an empty relation list leaves every map untouched and does
      // nothing.
      if (rels != null && rels.length!=0) {
         containersById=new HashMap();
         projectsById=new HashMap();
         referencesById=new HashMap();
         mirrorsById=new HashMap();
         referenceContainers=new HashMap();
         returnTypeDocumentations=new HashMap();
         for (Relation rel : rels) {
            Project2 rp=rel.getTarget(project);
            // A relation name repeated later replaces the earlier model and project for that key.
            DiagramModel m=new DiagramModel(rel.getName(), rp.getTitle());
            containersById.put(rel.getName(), m);
            projectsById.put(rel.getName(), rp);
         }
         Session session=project.getSession();
         try {
            try {
               // Index 0 holds the current project's session, followed by one per related project;
               // all transactions begin before any session is opened.
               Session sessions[]=new Session[projectsById.size()+1];
               sessions[0]=session;
               int i=1;
               for (Project2 rp : projectsById.values()) {
                  sessions[i++]=rp.getSession();
               }
               TransactionHelper.beginAll(sessions);
               for (Session s : sessions) {
                  s.open();
               }
            }
            catch (SQLException ex) {
               // A failure to begin or open is logged and the method returns; the outer finally
               // still closes the sessions.
               Logger.error(ex);
               return;
            }
            // Every element stored in the current project, keyed by id; references to these ids
            // are resolved through getMirror.
            Map<String,DiagramElement2> nonLibraryElementsById=new HashMap(); 
            DiagramElement2 ne[]=session.getElements().findAll();
            for (DiagramElement2 elem : ne) {
               nonLibraryElementsById.put(elem.getId(), elem);
            }
            ProjectFile files[]=session.getFiles().findFiles("HTMLStringProperties/", "_returnTypeDocumentation", true);
            if (files != null) {
               for (ProjectFile file : files) {
                  String fpath=file.getPath();
                  // Strips the fixed prefix and suffix to get the owning id, e.g.
                  // HTMLStringProperties/abc_returnTypeDocumentation gives abc.
                  String path=fpath.substring("HTMLStringProperties/".length(), fpath.length()-"_returnTypeDocumentation".length());
                  returnTypeDocumentations.put(path, file.readText());
               }
            }
            // Relation names are also used as element, diagram element and column ids in the
            // lookups below.
            String ids[]=containersById.keySet().toArray(new String[containersById.size()]);
            // Collects elements found by relation name, by local id and by return-type
            // documentation id; the map keeps one entry per id.
            Map<String,DiagramElement2> splitElementsById=new HashMap();
            for (DiagramElement2 elem : session.getElements().findByIds(ids)) {
               splitElementsById.put(elem.getId(), elem);
            }
            for (DiagramElement2 elem : session.getElements().findByIds(new ArrayList(nonLibraryElementsById.keySet()))) {
               splitElementsById.put(elem.getId(), elem);
            }
            for (DiagramElement2 elem : session.getElements().findByIds(new ArrayList(returnTypeDocumentations.keySet()))) {
               splitElementsById.put(elem.getId(), elem);
            }
            for (DiagramElement2 elem : splitElementsById.values()) {
               // Only elements whose id is not in the local element map are walked here, as kind 1
               // with an empty path.
               if (!nonLibraryElementsById.containsKey(elem.getId())) {
                  Stack<ModelDefinition> ds=new Stack();
                  visitElement(elem.getDefinition(), 1, ds, nonLibraryElementsById);// 1 - element
               }
            }
            // Diagram elements found by relation name or by local element id, one entry per id.
            Map<String,ElementRecord> diagramElementsById=new HashMap();
            for (ElementRecord elem : session.getDiagramElements().findByIds(ids)) {
               diagramElementsById.put(elem.getId(), elem);
            }
            for (ElementRecord elem : session.getDiagramElements().findByIds(new ArrayList(nonLibraryElementsById.keySet()))) {
               diagramElementsById.put(elem.getId(), elem);
            }
            HashMap<String,ModelDefinition> modelDefinitionsById=new HashMap();
            for (ElementRecord elem : diagramElementsById.values()) {
               Stack<ModelDefinition> ds=new Stack();
               // Index 0 of the path is the parsed model definition the diagram element belongs
               // to; for kind 2 createReferenceDescriptor reads the model at index 0 and the
               // element's own definition at index 1.
               ds.push(parseElement(elem.getModelId(), session, modelDefinitionsById));
               visitElement(elem.getDefinition(), 2, ds, nonLibraryElementsById);// 2 - diagram element
            }
            // Each htmlText file belongs to the diagram element whose id is in its name; files
            // with no matching diagram element are skipped.
            files=session.getFiles().findFiles("HTMLStringProperties/", "_htmlText", true);
            for (ProjectFile file : files) {
               String fpath=file.getPath();
               String path=fpath.substring("HTMLStringProperties/".length(), fpath.length()-"_htmlText".length());
               ElementRecord elem=session.getDiagramElements().findById(path);
               if (elem != null) {
                  ColorUtil cu=new ColorUtil();
                  LinkSpan links[]=cu.parseLinks(file.getContent());
                  // foundIds keeps one descriptor per target even when the text links to it
                  // several times.
                  Set<String> foundIds=new HashSet();
                  for (LinkSpan link : links) {
                     if (link.resolved) {
                        if (foundIds.add(link.targetId)) {
                           try {
                              Stack<ModelDefinition> ds=new Stack();
                              // Rebuilds the same two-level path as the walk above, so the
                              // descriptor gets the same name and description.
                              ds.push(parseElement(elem.getModelId(), session, modelDefinitionsById));
                              ds.push(DefinitionLoader.parse(elem.getDefinition()));
                              visitValue(ds, "htmlText", new ModelReference(link.targetId), 2, nonLibraryElementsById);
                           }
                           catch (RuntimeException ex) {
                              Logger.error(ex);
                           }
                        }
                     }
                  }
               }
            }
            // Columns found by relation name or local element id are walked as kind 3 with an
            // empty path.
            ColumnInfo cis[]=session.getColumns().findByIds(ids);
            Map<String,ColumnInfo> columnsById=new HashMap();
            for (ColumnInfo info : cis) {
               columnsById.put(info.getId(), info);
            }
            for (ColumnInfo info : session.getColumns().findByIds(new ArrayList(nonLibraryElementsById.keySet()))) {
               columnsById.put(info.getId(), info);
            }
            for (ColumnInfo info : columnsById.values()) {
               Stack<ModelDefinition> ds=new Stack();
               visitElement(info.getDefinition(), 3, ds, nonLibraryElementsById);// 3 - column
            }
            // Each documentation file belongs to the column whose id is in its name; only the
            // first column returned is used.
            files=session.getFiles().findFiles("HTMLStringProperties/", "_documentation", true);
            for (ProjectFile file : files) {
               String fpath=file.getPath();
               String path=fpath.substring("HTMLStringProperties/".length(), fpath.length()-"_documentation".length());
               cis=session.getColumns().findByIdArray(new String[]{path});
               if (cis.length>0) {
                  ColorUtil cu=new ColorUtil();
                  LinkSpan links[]=cu.parseLinks(file.getContent());
                  Set<String> foundIds=new HashSet();
                  for (LinkSpan link : links) {
                     if (link.resolved) {
                        if (foundIds.add(link.targetId)) {
                           try {
                              Stack<ModelDefinition> ds=new Stack();
                              // The column's own definition is the only path entry, so the
                              // descriptor is named after it.
                              ds.push(DefinitionLoader.parse(cis[0].getDefinition()));
                              visitValue(ds, "documentation", new ModelReference(link.targetId), 3, nonLibraryElementsById);
                           }
                           catch (RuntimeException ex) {
                              Logger.error(ex);
                           }
                        }
                     }
                  }
               }
            }
            // Runs last because referenceContainers is filled during all the visits above.
            linkReferenceContainers();
         }
         finally {
            // The current session is closed first, then each related project's; a runtime failure
            // here is logged.
            try {
               session.close();
               for (Project2 rp : projectsById.values()) {
                  rp.getSession().close();
               }
            }
            catch (RuntimeException ex) {
               Logger.error(ex);
            }
         }
      }
   }
   
   /**
    * Returns the parsed definition of the column with the given id, caching it in the caller's
    * map; a missing column or a parse failure yields null, which is not cached, so a later call
    * retries the lookup.
    */
   private ModelDefinition parseElement(String id, Session session, Map<String,ModelDefinition> modelDefinitionsById) {
      ModelDefinition def=modelDefinitionsById.get(id);
      if (def == null) {
         ColumnInfo info=session.getColumns().findById(id);
         if (info != null) {
            try {
               def=DefinitionLoader.parse(info.getDefinition());
               modelDefinitionsById.put(id, def);
            }
            catch (RuntimeException ex) {
               Logger.error(ex);
            }
         }
      }
      return def;
   }
   
   /**
    * Looks up columns by the ReferenceContainer ids gathered during the visits; each whose string
    * referenceContainerId names a key here gets a kind 3 reference child added to that key's node.
    * A missing or non-string property, or an id with no node, is skipped, and parse errors are
    * logged per column.
    */
   private void linkReferenceContainers() {
      if (!referenceContainers.isEmpty()) {
         ColumnInfo elems[]=project.getSession().getColumns().findByIds(new ArrayList(referenceContainers.keySet()));
         for (ColumnInfo elem : elems) {
            try {
               ModelDefinition dfn=DefinitionLoader.parse(elem.getDefinition());
               ModelProperty prop=dfn.getProperty("referenceContainerId");
               if (prop != null && prop.isString()) {
                  String id=prop.getStringValue();
                  ChildContainer c=referenceContainers.get(id);
                  if (c != null) {
                     c.addChild(new ItemData(elem.getId(), elem.getId(), elem.getName(), elem.getName(), elem.getTypeName(), 3/*KIND_COLUMN*/, "reference"));
                  }
               }
            }
            catch (RuntimeException ex) {
               Logger.error(ex);
            }
         }
      }
   }
   
   /**
    * Parses one stored definition, pushes it as the next path level and visits each property under
    * its own name. The pop in finally restores the caller's path depth if a visit throws, and
    * runtime errors are logged so the caller's loop goes on; a definition with no properties is
    * neither pushed nor visited.
    */
   private void visitElement(String definition, int kind, Stack<ModelDefinition> path, Map<String,DiagramElement2> nonLibraryElementsById) {
      try {
         ModelDefinition d=DefinitionLoader.parse(definition);
         ModelProperty props[]=d.getProperties();
         if (props != null) {
            path.push(d);
            try {
               for (ModelProperty prop : props) {
                  Object value=prop.getValue();
                  visitValue(path, prop.getName(), value, kind, nonLibraryElementsById);
               }
            }
            finally {
               path.pop();
            }
         }
      }
      catch (RuntimeException ex) {
         Logger.error(ex);
      }
   }
   
   /**
    * Walks a value recursively: references become nodes with a descriptor for the current path,
    * arrays and nested definitions are walked item by item, and some string properties are scanned
    * for links that are then visited as references. Which strings are scanned depends on kind and
    * on the innermost definition's type; strings under kind 2 and values of other types are
    * ignored.
    */
   private void visitValue(Stack<ModelDefinition> path, String propertyName, Object value, int kind, Map<String,DiagramElement2> nonLibraryElementsById) {
      if (value instanceof ModelReference) {
         ModelReference ref=(ModelReference)value;
         String modelId=ref.getModelId();
         // A model id that names a relation means the target lives in that related project;
         // ref.getPath() is used as the element id there.
         if (modelId != null && containersById.containsKey(modelId)) {
            NamedNode n=getReference(modelId, ref.getPath());
            if (n != null) {
               // When the outermost definition is a ReferenceContainer, the node is recorded
               // against that container's id instead of getting a descriptor; a later reference
               // from the same container replaces it.
               if ("ReferenceContainer".equals(path.get(0).getTypeName())) {
                  referenceContainers.put(path.get(0).getId(), n);
               }
               else {
                  n.addChild(createReferenceDescriptor(path, kind, propertyName));
               }
            }
         }
         else {
            // Otherwise the reference counts only if it names a local element, and yields a node
            // only if that element mirrors something in a related project.
            DiagramElement2 elem=nonLibraryElementsById.get(ref.getElementId());
            if (elem != null) {
               ConnectorNode n=getMirror(ref.getElementId(), nonLibraryElementsById);
               if (n != null) {
                  if ("ReferenceContainer".equals(path.get(0).getTypeName())) {
                     referenceContainers.put(path.get(0).getId(), n);
                  }
                  else {
                     n.addChild(createReferenceDescriptor(path, kind, propertyName));
                  }
               }
            }
         }
      }
      else {
         if (value instanceof Object[]) {
            Object vals[]=(Object[])value;
            // Each array item is visited under the same property name.
            for (Object val : vals) {
               visitValue(path, propertyName, val, kind, nonLibraryElementsById);
            }
         }
         else {
            if (value instanceof ModelDefinition) {
               ModelDefinition md=(ModelDefinition)value;
               // For Step and Extension definitions the name itself is scanned for links; links in
               // an Extension are filed under extensions instead of the enclosing property name.
               if ("Step".equals(md.getTypeName())||"Extension".equals(md.getTypeName())) {
                  ColorUtil cu=new ColorUtil();
                  LinkSpan links[]=cu.parseLinks(md.getName());
                  Set<String> foundIds=new HashSet();
                  for (LinkSpan link : links) {
                     if (link.resolved) {
                        if (foundIds.add(link.targetId)) {
                           String p=propertyName;
                           if ("Extension".equals(md.getTypeName())) {
                              p="extensions";
                           }
                           visitValue(path, p, new ModelReference(link.targetId), kind, nonLibraryElementsById);
                        }
                     }
                  }
               }
               ModelProperty props[]=md.getProperties();
               if (props != null) {
                  // The nested definition is pushed so references inside it name it as the
                  // innermost level.
                  path.push((ModelDefinition)value);
                  try {
                     for (ModelProperty prop : props) {
                        Object v=prop.getValue();
                        visitValue(path, prop.getName(), v, kind, nonLibraryElementsById);
                     }
                  }
                  finally {
                     path.pop();
                  }
               }
            }
            else {
               if (value instanceof String) {
                  if (kind == 1) {
                     // A Reference's url string is taken whole as a target id and filed under
                     // reference.
                     if ("url".equals(propertyName) && "Reference".equals(path.peek().getTypeName())) {
                        visitValue(path, "reference", new ModelReference((String)value), kind, nonLibraryElementsById);
                     }
                     else {
                        if ("transitTo".equals(propertyName) || "transitFrom".equals(propertyName)) {
                           // Only the first field of each split entry is used as a target id;
                           // empty entries are skipped.
                           String entries[][]=LinkUtil.splitEntries((String)value);
                           for (String[] entry : entries) {
                              if (entry.length > 0) {
                                 visitValue(path, propertyName, new ModelReference(entry[0]), kind, nonLibraryElementsById);
                              }
                           }
                        }
                        else {
                           // Java binds && before ||, so documentation is scanned on any type
                           // while text is scanned only on a BPTextAnnotation.
                           if ("documentation".equals(propertyName) || 
                                 "text".equals(propertyName) && "BPTextAnnotation".equals(path.peek().getTypeName())) {
                              ColorUtil cu=new ColorUtil();
                              LinkSpan[] links=cu.parseLinks((String)value);
                              Set<String> foundIds=new HashSet();
                              for (LinkSpan link : links) {
                                 if (link.resolved) {
                                    if (foundIds.add(link.targetId)) {
                                       visitValue(path, propertyName, new ModelReference(link.targetId), kind, nonLibraryElementsById);
                                    }
                                 }
                              }
                           } else {
                              if (("procedure".equals(propertyName)||"expectedResults".equals(propertyName)) && 
                                 "TestingProcedure".equals(path.peek().getTypeName()) ) {
                                 ColorUtil cu=new ColorUtil();
                                 LinkSpan[] links=cu.parseLinks((String)value);
                                 Set<String> foundIds=new HashSet();
                                 for (LinkSpan link : links) {
                                    if (link.resolved) {
                                       if (foundIds.add(link.targetId)) {
                                          visitValue(path, propertyName, new ModelReference(link.targetId), kind, nonLibraryElementsById);
                                       }
                                    }
                                 }
                              } else {
                                 if ("returnTypeDocumentation_plain".equals(propertyName) && "Operation".equals(path.peek().getTypeName())) {
                                    // The HTML is looked up by the Operation's id rather than read
                                    // from the string value; with no file for that id nothing is
                                    // scanned.
                                    String html=returnTypeDocumentations.get(path.peek().getId());
                                    if (html != null) {
                                       ColorUtil cu=new ColorUtil();
                                       LinkSpan[] links=cu.parseLinks(html);
                                       Set<String> foundIds=new HashSet();
                                       for (LinkSpan link : links) {
                                          if (link.resolved) {
                                             if (foundIds.add(link.targetId)) {
                                                // Links found here are filed under
                                                // returnTypeDocumentation, not the _plain property
                                                // name.
                                                visitValue(path, "returnTypeDocumentation", new ModelReference(link.targetId), kind, nonLibraryElementsById);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
                  else if (kind == 3) {// column
                     // Columns scan only the textualAnalysisDocument of a TextualAnalysis.
                     if ("textualAnalysisDocument".equals(propertyName) && "TextualAnalysis".equals(path.peek().getTypeName())) {
                        ColorUtil cu=new ColorUtil();
                        LinkSpan[] links=cu.parseLinks((String)value);
                        Set<String> foundIds=new HashSet();
                        for (LinkSpan link : links) {
                           if (link.resolved) {
                              if (foundIds.add(link.targetId)) {
                                 visitValue(path, propertyName, new ModelReference(link.targetId), kind, nonLibraryElementsById);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
   
   /**
    * Builds the ItemData child describing where a reference was found: root definition id,
    * innermost definition id, a readable name path, a default alias, a type, the kind and the
    * property name. The name is formed per kind, and only kind 2 gets a description, the name of
    * the model at path index 0.
    */
   private ItemData createReferenceDescriptor(Stack<ModelDefinition> path, int kind, String propertyName) {
      ModelDefinition dfn=path.peek();
      StringBuffer namePath=new StringBuffer();
      StringBuffer defaultAlias=new StringBuffer();
      String type=dfn.getTypeName();
      if (kind == 1) {
         // Stack iterates from bottom to top, so names join from the outermost definition inward;
         // only definitions with a pane schema count, and type ends as the innermost such type, or
         // the innermost definition's type if none has one.
         for (ModelDefinition d : path) {
            if (PaneFactory.getInstance().hasPaneSchema(d.getTypeName())) {
               if (namePath.length()>0) {
                  namePath.append(".");
               }
               String s=d.getName();
               if (s==null || s.length()==0) {
                  // An empty or null name becomes the translated Unnamed prefix plus the type
                  // label.
                  s=LanguageManager.getInstance().translate("Unnamed ")+IconProvider.getInstance().getTypeLabel(d.getTypeName());
               }
               namePath.append(s);
               type=d.getTypeName();
            }
         }
         // The alias gets the root element's own record name and then each ancestor's name
         // prefixed, outermost first, each followed by a dot.
         ElementRecord r=project.getSession().getElements().findRecord(path.get(0).getId());
         defaultAlias.append(namePath.toString());
         // Walks up through each record's parent; the loop ends when a record has no parent or
         // findRecord returns null.
         while (r != null) {
            defaultAlias.insert(0, r.getName()+".");
            r=(r.getParentId() == null ? null : project.getSession().getElements().findRecord(r.getParentId()));
         }
      }
      else if (kind == 3/*column*/) {
         // Columns use only the root definition's name.
         namePath.append(path.get(0).getName());
         defaultAlias.append(namePath.toString());
      }
      else if (kind == 2) {
         // Index 1 is the diagram element's own definition; a TextBox is named by its plain text.
         if ("TextBox".equals(path.get(1).getTypeName())) {
            ModelProperty prop=path.get(1).getProperty("plainText");
            if (prop != null && prop.isString()) {
               String s=prop.getStringValue();
               // Example: Line1, a newline, then Line2xyz is cut to its first ten characters,
               // Line1, newline, Line, and becomes Line1¶Line...; the newline is replaced after
               // cutting.
               if (s != null && s.length() > 10) {
                  s=s.substring(0,10)+"...";
               }
               namePath.append(s == null ? "TextBox" : s.replaceAll("\n", "¶"));
            } else {
               namePath.append("TextBox");
            }
         }
         else {
            namePath.append(path.get(1).getName());
         }
         defaultAlias.append(namePath.toString());
      }
      ItemData res=new ItemData(path.get(0).getId(), dfn.getId(), namePath.toString(), defaultAlias.toString(), type, kind, propertyName);
      if (kind == 2) {
         res.setDescription(path.get(0).getName());
      }
      return res;
   }
   
   /**
    * Returns the node for an element of the related project named by modelId, creating it on first
    * request and adding it to that project's model; an element id absent from that project yields
    * null, which is not cached, so it is looked up again next time.
    */
   private NamedNode getReference(String modelId, String elementId) {
      NamedNode res=referencesById.get(elementId);
      if (res == null) {
         Project2 rp=projectsById.get(modelId);
         Session s=rp.getSession();
         DiagramElement2 elem=s.getElements().findElement(elementId);
         if (elem != null) {
            String name=elem.getName();
            if (name==null || name.length()==0) {
               name=LanguageManager.getInstance().translate("Unnamed ")+IconProvider.getInstance().getTypeLabel(elem.getTypeName());
            }
            StringBuffer fullName=new StringBuffer(name);
            // Prefixes each ancestor's name, e.g. total under Order under Sales gives
            // Sales.Order.total; the walk stops at a record with no parent id or when the parent
            // lookup does not return exactly one record.
            Object p=elem;
            while (p != null && ((ElementRecord)p).getParentId() != null) {
               ElementRecord records[]=s.getElements().findRecords(new String[]{((ElementRecord)p).getParentId()});
               if (records.length == 1) {
                  p=records[0];
                  fullName.insert(0, ((ElementRecord)p).getName()+".");
               }
               else {
                  // parent not found: stop walking up
                  p=null;
               }
            }
            res=new NamedNode(elementId, name, fullName.toString(), elem.getTypeName());
            DiagramModel m=containersById.get(modelId);
            m.addElement(res);
            referencesById.put(elementId, res);
         }
      }
      return res;
   }
   
   /**
    * Returns the connector node for a local element carrying a string _mirrorSource whose
    * reference names a related project, creating it on first request in that project's model. Any
    * other element, or a parse failure, gives null, which is not cached.
    */
   private ConnectorNode getMirror(String elementId, Map<String,DiagramElement2> nonLibraryElementsById) {
      ConnectorNode res=mirrorsById.get(elementId);
      if (res == null) {
         DiagramElement2 elem=nonLibraryElementsById.get(elementId);
         if (elem != null) {
            try {
               ModelDefinition dfn=DefinitionLoader.parse(elem.getDefinition());
               ModelProperty mirrorSource=dfn.getProperty("_mirrorSource");
               if (mirrorSource != null && mirrorSource.isString()) {
                  String rid=mirrorSource.getReference().getModelId();
                  if (rid != null) {
                     DiagramModel m=containersById.get(rid);
                     if (m != null) {
                        String name=elem.getName();
                        if (name==null || name.length()==0) {
                           name=LanguageManager.getInstance().translate("Unnamed ")+IconProvider.getInstance().getTypeLabel(elem.getTypeName());
                        }
                        // Built as in getReference, but ancestors are looked up in the current
                        // project's session, where the mirror element lives.
                        StringBuffer fullName=new StringBuffer(name);
                        ElementRecord p=elem;
                        while (p != null && p.getParentId() != null) {
                           Session session=project.getSession();
                           ElementRecord records[]=session.getElements().findRecords(new String[]{p.getParentId()});
                           if (records.length == 1) {
                              p=records[0];
                              fullName.insert(0, p.getName()+".");
                           }
                           else {
                              // parent not found: stop walking up
                              p=null;
                           }
                        }
                        res=new ConnectorNode(elementId, name, fullName.toString(), elem.getTypeName());
                        m.addConnector(res);
                        mirrorsById.put(elementId, res);
                     }
                  }
               }
            }
            catch (RuntimeException ex) {
               Logger.error(ex);
            }
         }
      }
      return res;
   }
}
