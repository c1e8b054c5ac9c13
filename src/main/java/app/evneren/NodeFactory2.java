/*
 * Chooses and builds the tree node for a model element or file by reflection. Node classes are
 * registered either by model type name or by Java type; findNodeClass tries a
 * folder-shown-as-diagram case, then the name table, then the element's class and its
 * superclasses, then any registered type the element is an instance of. createNode then finds a
 * constructor taking the element and the view mode and caches it per element class. The other
 * create methods build fixed node classes directly for diagrams and files.
 */
package app.evneren;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.WeakHashMap;

import app.browser3.FileTreeNode;
import app.browser3.PackageNode;
import app.galriza.DiagramModeSetting;
import app.galriza.DiagramModeSetting2;
import app.codesync4.FileNode2;
import app.settings2.OptionsRegistry;
import app.model.AssociationEnd2;
import v.model.Association2;
import v.model.ForeignKey;
import app.model.LifelineLink;
import app.model.ModelAssociation;
import app2.model.ModelConnector;
import app.model.ModelDependency;
import app.model.ModelElement3;
import app.model.ModelFolder;
import app.model.ModelLink2;
import app.model.ModelNote;
import app.model.ModelPort;
import app2.model.ModelTransition;
import app.model.Column2;
import app.model.CompositeElement;
import app.model.Relationship2;
import app.diagram.Diagram2;
import app.util.Logger;

public class NodeFactory2 implements TypeNames {
   /**
    * Single shared instance, built with all registrations when the class loads.
    */
   private static NodeFactory2 instance = new NodeFactory2();

   public static NodeFactory2 getInstance() {
      return instance;
   }

   /**
    * Keyed by Java type; lookups walk superclasses, and registeredInterfaceOf scans it with
    * isInstance so interfaces match too.
    */
   private Hashtable nodeClassByModel = new Hashtable();
   /**
    * Keyed by the string from getModelType and checked before the class table, so a name entry
    * wins: an element of type "Class" maps to DiagramNode3 even if its Java type is registered
    * too.
    */
   private Hashtable nodeClassByName = new Hashtable();

   private NodeFactory2() {
      this.registerCmmnTypes();
      this.registerModelName("SysMLBlock", RelationshipNode.class);
      this.registerModelName("SysMLConstraintBlock", RelationshipNode.class);
      this.registerModelName("SysMLActivityBlock", RelationshipNode.class);
      this.registerModelName("Class", DiagramNode3.class);
      this.registerModelName("Package", DiagramPackageNode.class);
      this.registerModelName("ZachmanDiagramContainer", ZachmanDiagramNode.class);
      this.registerModelName("ZachmanCell", ClassifierNode.class);
      this.registerModelName("ActivitySwimlane2", SyncedChildrenNode.class);
      this.registerModelName("ActivityPartition", EvneRenNode2.class);
      this.registerModelName("CombinedFragment", InteractionNode.class);
      this.registerModelName("DBView", ViewNode.class);
      this.registerModelName("DBColumn", ColumnNode.class);
      this.registerModelName("UserStory", ModelNode.class);
      this.registerModelClass(Column2.class, ElementTreeNode.class);
      this.registerModelClass(CompositeElement.class, ElementTreeNode.class);
      this.registerModelClass(ModelNote.class, ElementTreeNode.class);
      this.registerModelClass(ModelPort.class, ElementTreeNode.class);
      this.registerModelClass(Relationship2.class, ModelElementNode2.class);
      this.registerModelClass(ModelTransition.class, ModelElementNode2.class);
      this.registerModelClass(ModelAssociation.class, ModelElementNode2.class);
      this.registerModelClass(ModelConnector.class, ModelElementNode2.class);
      this.registerModelClass(Association2.class, ElementEdgeNode.class);
      this.registerModelClass(ModelLink2.class, ElementEdgeNode.class);
      this.registerModelClass(LifelineLink.class, ElementEdgeNode.class);
      this.registerModelClass(ModelDependency.class, ElementEdgeNode.class);
      this.registerModelClass(ForeignKey.class, ModelElementNode2.class);
      this.registerModelClass(AssociationEnd2.class, VisibilityNode.class);
   }

   private void registerCmmnTypes() {
      this.registerModelName("CMMNCase", CasePlanNode.class);
      this.registerModelName("CMMNCaseFile", CaseFileNode.class);
   }

   /**
    * Mirrors findNodeClass's lookups without the folder case and without building anything. A null
    * element passes the first checks, then fails on getClass inside the try and gives false.
    */
   public boolean isRegistered(Object element) {
      if (element instanceof ModelElement3 && this.isRegisteredName(((ModelElement3) element).getModelType())
            || this.registeredInterfaceOf(element) != null) {
         return true;
      }
      try {
         int depth = 0;
         Class type = element.getClass();

         boolean registered;
         Class superclass;
         // walk up the class hierarchy until a registered class is found
         for (registered = this.nodeClassByModel.get(type) != null; !registered
               && type.getSuperclass() != null; registered = this.nodeClassByModel.get(superclass) != null) {
            superclass = type.getSuperclass();
            type = superclass;
         }

         // True at the first class in the chain with an entry; reaching Object without one gives
         // false.
         return registered;
      } catch (Exception e) {
         Logger.debug(e);
         return false;
      }
   }

   /**
    * Hashtable rejects a null key, so a null type lands in the catch and reports false.
    */
   public boolean isRegisteredName(String modelType) {
      try {
         return this.nodeClassByName.get(modelType) != null;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * A later registration for the same key replaces the earlier one; Hashtable throws
    * NullPointerException for a null key or value.
    */
   public void registerModelClass(Class modelClass, Class nodeClass) {
      this.nodeClassByModel.put(modelClass, nodeClass);
   }

   public void registerModelName(String modelType, Class nodeClass) {
      this.nodeClassByName.put(modelType, nodeClass);
   }

   /**
    * Returns null when nothing matches or a lookup throws.
    */
   private Class findNodeClass(Object element, DiagramModeSetting2 mode) {
      try {
         Object nodeClass = null;
         if (element instanceof ModelElement3) {
            // Example: a folder named "Orders" holding one sub-diagram also named "Orders" becomes
            // a DiagramNode, provided both options are on and the mode is not a
            // DiagramModeSetting.
            ModelElement3 model = (ModelElement3) element;
            // a folder holding a single sub-diagram of the same name is shown as that diagram
            if (!(mode instanceof DiagramModeSetting)
                  && OptionsRegistry.getInstance().getProjectTreeOptions().isModelExplorerShowModelAsDiagram()
                  && OptionsRegistry.getInstance().getProjectTreeOptions().isShowSubDiagrams()
                  && model instanceof ModelFolder && model.subDiagramCount() == 1
                  && model.getSubDiagramAt(0).getDiagramName().equals(model.getName())) {
               nodeClass = DiagramNode.class;
            } else {
               nodeClass = this.nodeClassByName.get(model.getModelType());
            }
         }

         if (nodeClass == null) {
            Class type = element.getClass();

            Class superclass;
            // Same superclass walk as isRegistered, stopping at the first registered class.
            for (nodeClass = this.nodeClassByModel.get(type); nodeClass == null
                  && type.getSuperclass() != null; nodeClass = (Class) this.nodeClassByModel.get(superclass)) {
               superclass = type.getSuperclass();
               type = superclass;
            }
         }

         if (nodeClass == null) {
            nodeClass = this.registeredInterfaceOf(element);
         }
         return (Class) nodeClass;
      } catch (Exception e) {
         Logger.debug(e);
         return null;
      }
   }

   /**
    * Weak keys let an entry go once its element class is no longer referenced.
    */
   private WeakHashMap<Class<?>, Constructor<?>> constructorCache = new WeakHashMap();

   /**
    * A cached constructor is reused only if it belongs to the node class chosen now and its second
    * parameter accepts this mode; otherwise a new one is searched.
    */
   public BaseTreeNode createNode(Object element, DiagramModeSetting2 mode) {
      try {
         Class type = element.getClass();
         Constructor constructor = (Constructor) this.constructorCache.get(type);
         Class nodeClass = this.findNodeClass(element, mode);
         if (constructor == null || !constructor.getDeclaringClass().equals(nodeClass)
               || !constructor.getParameterTypes()[1].isInstance(mode)) {
            constructor = null;

            // Exact lookup: the element's class and then each superclass, paired with the mode's
            // exact runtime class.
            while (type != null && constructor == null) {
               try {
                  constructor = nodeClass.getConstructor(type, mode.getClass());
               } catch (NoSuchMethodException e) {
                  type = type.getSuperclass();
               }
            }

            // Next comes the most specific compatible constructor, and last a fixed (Column2,
            // DiagramModeSetting2) signature.
            if (constructor == null) {
               constructor = this.constructorFor(nodeClass, element, mode);
            }
            if (constructor == null) {
               constructor = nodeClass.getConstructor(Column2.class, DiagramModeSetting2.class);
            }

            // Constructors for DiagramNode and ElementTreeNode are not cached.
            if (!DiagramNode.class.equals(nodeClass) && !ElementTreeNode.class.equals(nodeClass)) {
               this.constructorCache.put(element.getClass(), constructor);
            }
         }

         return (BaseTreeNode) constructor.newInstance(element, mode);
      } catch (Exception e) {
         // Any failure, including a null node class or no usable constructor, is logged and yields
         // null instead of a node.
         Logger.errorMessage("cannot create tree node for: " + element.getClass().getName());
         Logger.debug(e);
         return null;
      }
   }

   /** The node class registered for a type (an interface) that the element implements; null when none is. */
   private Class registeredInterfaceOf(Object element) {
      // Hashtable iteration order is unspecified, so if the element matches several keys,
      // registration order does not decide which class is returned.
      for (Object key : this.nodeClassByModel.keySet()) {
         if (((Class) key).isInstance(element)) {
            return (Class) this.nodeClassByModel.get(key);
         }
      }
      return null;
   }

   /** The node class's most specific constructor taking the element and the mode. */
   private Constructor constructorFor(Class nodeClass, Object element, DiagramModeSetting2 mode) {
      // A candidate replaces the current best when its first parameter is the same type or a
      // subtype; with (Object, mode) and (ModelElement3, mode), a ModelElement3 element gets the
      // second whatever order getConstructors returns.
      Constructor best = null;
      for (Constructor candidate : nodeClass.getConstructors()) {
         Class[] types = candidate.getParameterTypes();
         if (types.length == 2 && types[0].isInstance(element) && types[1].isInstance(mode)
               && (best == null || best.getParameterTypes()[0].isAssignableFrom(types[0]))) {
            best = candidate;
         }
      }
      return best;
   }

   public BaseTreeNode createDiagramNode(Object element, DiagramModeSetting2 mode) {
      // Null for anything that is not a Diagram2.
      return element instanceof Diagram2 ? new DiagramNode2(element, mode) : null;
   }

   public BaseTreeNode createParsedUnitNode(Object element, DiagramModeSetting2 mode) {
      // Null for anything that is not a FileNode2.
      return (BaseTreeNode) (element instanceof FileNode2 ? new PackageNode((FileNode2) element, mode) : null);
   }

   /**
    * Same result as createParsedUnitNode.
    */
   public BaseTreeNode createBnaNode(FileNode2 resource, DiagramModeSetting2 mode) {
      return createParsedUnitNode(resource, mode);
   }

   /**
    * Delegates to createFileNode, so the resource shows as a file node rather than as parsed
    * packages.
    */
   public BaseTreeNode createResourceNode(FileNode2 resource, DiagramModeSetting2 mode) {
      return createFileNode(resource, mode);
   }

   /** A source root of the code sync (a project folder) shows as the packages parsed from it. */
   public BaseTreeNode createGeNode(FileNode2 resource, DiagramModeSetting2 mode) {
      return createParsedUnitNode(resource, mode);
   }

   /** A source read by the instant reverse shows as the packages parsed from it. */
   public BaseTreeNode createReverseNode(app.reverse.ReverseItem item, DiagramModeSetting2 mode) {
      // Wraps the node the reverse item holds; an item node that is not a FileNode2 yields null.
      return createParsedUnitNode(item.getNode(), mode);
   }

   public BaseTreeNode createFileNode(Object element, DiagramModeSetting2 mode) {
      // Null when the element is not a FileNode2.
      return (BaseTreeNode) (element instanceof FileNode2 ? new FileTreeNode((FileNode2) element, mode) : null);
   }
}
