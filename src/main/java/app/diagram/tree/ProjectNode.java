package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import app.ui.Labeled;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.link.Relation;
import app.link.RelationSet;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.registry.DiagramRegistry;
import app.config.ConfigManager;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.icons.IconSource;
import app.iconsource.ProjectIconSource;
import app.diagramsupport.SupportedDiagramTypes;
import app.restriction.DiagramRestrictions;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.model.DiagramListener;
import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.settings2.OptionsRegistry;
import app.diagram7.DiagramCategory;
import app.galriza.DiagramSettings;
import app.diagram.types.ElementFilter;

/**
 * Tree node representing a project and the diagrams it contains.
 */
public class ProjectNode extends ModelTreeNode implements Labeled {

   /** The model that this node is for */
   private DiagramModel2 model;
   /** Listens to changes in the diagram model */
   private DiagramListener modelListener;
   boolean grouped;

   private boolean showAll = true;
   private boolean filtered = false;
   private boolean filteredByType = false;
   private boolean filteredByOwner = false;
   private boolean embedded = false;
   private Project2 project;
   private ProjectAdapter projectListener;
   private final boolean recursive;

   /** The files of the projects whose linked projects are being added. */
   private static final Set<String> linksInProgress = new HashSet<String>();

   /** Listens to repository changes */
   ModelListener repoListener;
   
   ModelRepository2 repository;
   PropertyChangeListener linkListener;

   /**
    * Constructs the project node
    * 
    * @param project project it belongs to
    * @param model model to associate this node with
    * @param settings settings of the navigation panel
    * @param listener used for firing changes
    * @param all show all diagram types
    * @param embedded embedded
    * @param recursive recursive
    */
   public ProjectNode(Project2 project, DiagramModel2 model, DiagramSettings settings, 
         TreeNodeListener listener, boolean all, boolean embedded, boolean recursive) {
      super(settings);
      this.embedded = embedded;
      showAll = all;
      this.project = project;
      this.model = model;
      // Registered first so that diagram changes made while the children are being built below
      // already reach this node; release2() removes it again.
      this.model.addDiagramListener(modelListener = new ConnectorEventListener(this));
      this.recursive = recursive;
      setUserObject(this.model);
      settings.setLayoutFactory(this);
      // We also know if we are grouped based on the options.
      initChildList();
      setListener(listener);
      // The filter flag must be read before buildGrouped/buildFlat runs, because createNode and
      // createGroupedNode consult isFilteredValue() while building the children.
      filtered = OptionsRegistry.getInstance().getProjectTreeOptions().isHideEmptyDiagrams();
      
      // Only the options value decides the initial layout; the grouped field is set as a side
      // effect inside buildGrouped or buildFlat.
      if (OptionsRegistry.getInstance().getProjectTreeOptions().isGrouped()) {
         buildGrouped(model);
      } else {
         buildFlat(model);
      }
      
      // Listen to repositories changes for this diagram
      repository = project.getRepository();
      repository.addModelListener(repoListener = new NicknameListener(this));
      // Embedded nodes are linked projects shown under another project; they do not track link
      // changes themselves, so nested links are built once by addLinkedProjects and never
      // refreshed.
      if (!embedded) {
         project.addProjectListener(projectListener = new LinkProjectsListener(this));
         
         // When the project already has links at construction time, the listener is fed a
         // synthetic change event (old value null, new value the current set) so that the same
         // code path builds the linked project nodes.
         RelationSet rs = project.getLinkedProjects(false);
         if (rs != null) {
            // Mimic new link change in order to build the linked projects in the project tree
            projectListener.projectChanged(new PropertyChangeEvent(project, "linkProjectsInfo", null, rs));
         }
      }
   }

   /**
    * @return the diagram model
    */
   public DiagramModel2 getModel() {
      return model;
   }

   @Override
   public Object getUserObject() {
      return model;
   }

   /**
    * Frees up any resources held by this node it is being removed from the
    * model..
    */
   @Override
   protected void release2() {
      // Deregister from receiving model events
      if (modelListener != null) {
         model.removeDiagramListener(modelListener);
         modelListener = null;
      }
      // projectListener is still null for embedded nodes, so this call receives null in that case.
      project.removeProjectListener(projectListener);
      // The repository reference is cleared only together with its listener, so release2() can be
      // called twice without removing a listener twice.
      if (repository != null) {
         if (repoListener != null) {
            repository.removeModelListener(repoListener);
            repoListener = null;
            repository = null;
         }
      }
      // The link listener lives on the RelationSet, so the project's current set is fetched again
      // to deregister it; if the project has no set any more, only the reference is dropped.
      if (linkListener != null) {
         RelationSet rs = project.getLinkedProjects(false);
         if (rs != null) {
            rs.removePropertyChangeListener(linkListener);
         }
         linkListener = null;
      }
   }

   @Override
   public String getDisplayName2() {
      return model.getName();
   }

   public void updateUserObject(Object value) {
      // Do nothing
   }

   public String getNodeText() {
      return model.getName();
   }

   /**
    * Method isLeaf.
    * 
    * @return boolean if true then this node is a leaf/terminal node
    * @see javax.swing.tree.TreeNode#isLeaf()
    */
   @Override
   public boolean isLeaf() {
      // A project node always reports itself as a branch, even with no diagrams, so the tree shows
      // an expand handle for it.
      return false;
   }
   
   /* 
    * (non-Javadoc)
    * @see app.diagram.tree.ModelTreeNode#applyFilter()
    */
   @Override
   protected void applyFilter() {
      // The child count is read once; the loop does not change the children, so the count stays
      // valid.
      int numChildren = getChildCount();
      for (int i = 0; i < numChildren; ++i) {
         TreeNode child = getChildAt(i);
         if (child instanceof ModelTreeNode) {
            ((ModelTreeNode) child).setFilter(getFilter());
         }
      }
   }

   /**
    * Removes the CrcCardDiagramNode
    */
   protected void removeCrcCardDiagram() {
      // Stops after the first match: either a top level CRC card group node is removed, or the
      // first DiagramNode that reports it removed a child ends the search.
      int numChildren = getChildCount();
      for (int i = 0; i < numChildren; ++i) {
         TreeNode child = getChildAt(i);
         if (child instanceof GroupNode) {
            GroupNode node = (GroupNode) child;
            // If we have a crc card diagram node, just remove it
            Diagram3 diagram = (Diagram3) node.getUserObject();
            String type = diagram.getType();
            if ("CRCCardDiagram".equals(type)) {
               remove(node);
               return;
            }
         } else if (child instanceof DiagramNode) {
            DiagramNode dn = (DiagramNode) child;
            if (dn.removeDiagramChild()) {
               return;
            }
         }
      }
   }

   /**
    * Refreshes the contents of this node, whether child nodes will also be
    * reloaded based on the parameter
    * 
    * @param reloadChildren
    */
   public void refresh(boolean reloadChildren) {
      // Without reloadChildren only this node fires a structure change; the children are left as
      // they are.
      if (reloadChildren) {
         int numChildren = getChildCount();
         for (int i = 0; i < numChildren; ++i) {
            TreeNode child = getChildAt(i);
            if (child instanceof GroupNode) {
               GroupNode grpNode = (GroupNode) child;
               // Groups whose children have never been created are not loaded here; only groups
               // that already hold a child list are reloaded and then reported as unloaded.
               if (grpNode.hasChildList()) {
                  grpNode.loadChildren();
                  grpNode.fireChildrenUnloaded();
               }
               grpNode.fireStructureChanged();
            } else if (child instanceof DiagramNode) {
               DiagramNode dn = (DiagramNode) child;
               // reloadChildren is always true inside this branch, so each DiagramNode is marked
               // completed.
               dn.setCompleted(reloadChildren);
            }
         }
      }
      fireStructureChanged();
   }

   @Override
   public void onCollapse() {
      // Do nothing
   }

   @Override
   public void onExpand() {
      // Do nothing
   }

   /*
    * (non-Javadoc)
    * 
    * @see app.diagram.tree.ModelTreeNode#disposeChildren()
    */
   @Override
   protected void disposeChildren() {
      // Intentionally empty; see dispose()
   }
   
   /**
    * Dispose of the model node and its children. But not the underlying model.
    */
   public void dispose() {
      // Clean up the model we set up
      release2();
      // Calls the base class disposal directly, because this class overrides disposeChildren()
      // with an empty body so that disposal only happens through dispose(), after the listeners
      // are released.
      super.disposeChildren();
   }

   /*
    * (non-Javadoc)
    * 
    * @see app.diagram.tree.ModelTreeNode#loadChildren()
    */
   @Override
   protected void loadChildren() {
      // Empty, children are built in the constructor
   }
   
   /*
    * (non-Javadoc)
    * @see app.diagram.tree.ModelTreeNode#refreshChildren()
    */
   @Override
   public void refreshChildren() {
      Enumeration e = children();
      while (e.hasMoreElements()) {
         Object o = e.nextElement();
         if (o instanceof ModelTreeNode) {
            ((ModelTreeNode) o).refreshChildren();
         }
      }
   }
   
   /*
    * (non-Javadoc)
    * @see app.diagram.tree.ModelTreeNode#stopAndDisposeChildren()
    */
   @Override
   protected synchronized void stopAndDisposeChildren() {
      Enumeration e = children();
      while (e.hasMoreElements()) {
         Object o = e.nextElement();
         if (o instanceof ModelTreeNode) {
            ((ModelTreeNode) o).stopAndDisposeChildren();
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see app.diagram.tree.ModelTreeNode#addLink(app.diagram.Connector)
    */
   @Override
   protected void addLink(Connector element) {
      // Do nothing
   }

   /** @return true if grouped, false otherwise. */
   public boolean isGrouped() {
      return grouped;
   }

   public void onSelect(boolean selected) {
      // Not used
   }

   /**
    * Removes the diagram from a flat tree. Fires change events.
    * 
    * @param diagram the diagram element to be removed
    * @param model model to remove from
    */
   void removeDiagram(Diagram2 diagram, DiagramModel2 model) {
      // The diagram is looked up by its type name, so there is at most one Diagram3 per type in
      // the model.
      String name = diagram.getDiagramType();
      Diagram3 d = model.findDiagramType(name);
      GroupNode child = findNode(d);
      // The node is removed only once the diagram of this type is empty; while it still contains
      // diagrams the tree entry stays.
      if (child != null && d.isEmpty()) {
         TreeNode node = child.getParent();
         if (node instanceof DiagramNode) {
            DiagramNode dn = (DiagramNode) node;
            dn.removeChildNamed(name);
            // A category node that loses its last child is removed as well, so empty groups never
            // stay in the tree.
            if (dn.getChildCount() == 0) {
               remove(dn);
            }
         } else {
            remove(child);
         }
      }
   }

   /**
    * Finds a child whose diagram userobject is equal to the specified diagram
    * 
    * @param diagram the diagram to search for
    * @return the node found or null none found
    */
   private GroupNode findNode(Diagram3 diagram) {
      // Searches two levels: first the diagrams inside category nodes (grouped layout), then group
      // nodes sitting directly under this node (flat layout). Matching is by type only.
      int numChildren = getChildCount();
      for (int i = 0; i < numChildren; ++i) {
         TreeNode child = getChildAt(i);
         if (child instanceof DiagramNode) {
            DiagramNode dn = (DiagramNode) child;
            int numDiagramChildren = dn.getChildCount();
            for (int j = 0; j < numDiagramChildren; ++j) {
               TreeNode childNode = dn.getChildAt(j);
               if (childNode instanceof GroupNode) {
                  GroupNode gn = (GroupNode) childNode;
                  Diagram3 childDiagram = (Diagram3) gn.getUserObject();
                  if (diagram.getType().equals(childDiagram.getType())) {
                     return gn;
                  }
               }
            }
         } else if (child instanceof GroupNode) {
            GroupNode gn = (GroupNode) child;
            Diagram3 childDiagram = (Diagram3) gn.getUserObject();
            if (diagram.getType().equals(childDiagram.getType())) {
               return gn;
            }
         }
      }
      return null;
   }

   /**
    * Adds a model representing a diagram into the tree structure.
    * 
    * @param diagram the diagram to add
    * @param diagramModel the model to add to
    */
   void addDiagram(Diagram2 diagram, DiagramModel2 diagramModel) {
      String name = diagram.getDiagramType();
      ModelTreeNode child = createNode(diagramModel.findDiagramType(name), diagramModel);
      if (child != null) {
         boolean found = false;
         // Maps each diagram type already shown at the top level to its child index, for choosing
         // the insert position below.
         HashMap ht = new HashMap();
         
         // Find the node in the tree that is a diagram node that matches the type specified
         int numChildren = getChildCount();
         // In the flat layout at most one node per type exists, so the search stops at the first
         // match.
         for (int i = 0; !found && i < numChildren; ++i) {
            TreeNode treeNode = getChildAt(i);
            
            if (treeNode instanceof GroupNode) {
               GroupNode gn = (GroupNode) treeNode;
               String type = ((Diagram3) gn.getUserObject()).getType();
               ht.put(type, new Integer(i));
               if (name.equals(type)) {
                  // Already there
                  found = true;
                  break;
               }
            }
         }
         if (!found) {
            // Try and add child immediately hopefully before the children that are not in use
            ArrayList existingDiagrams = new ArrayList();
            Iterator objects = diagramModel.diagramIterator();
            while (objects.hasNext()) {
               // We are only interested in diagrams
               Diagram3 diag = (Diagram3) objects.next();
               existingDiagrams.add(diag.getType());
            }
            // Example: the model order is [A, B, C, D], the new type is C, B is not shown and A
            // sits at index 2. The loop walks back from B to A and inserts at 3. When none of the
            // earlier types is shown, or C is first, the node goes to index 0.
            int index = existingDiagrams.indexOf(name);
            int insertIndex = 0;
            if (index > 0) {
               for (int i = index - 1; i >= 0; i--) {
                  Integer currentIndex = (Integer) ht.get(existingDiagrams.get(i));
                  if (currentIndex != null) {
                     insertIndex = currentIndex.intValue() + 1;
                     break;
                  }
               }
            }
            
            // We need to insert the new node
            addChildAt(insertIndex, child);
            fireChildAdded(child);
         }
      }
   }

   /**
    * Creates a node for a diagram in the flat tree.
    * 
    * @param d diagram for which we want to create a node
    * @param diagramModel model to which the diagram belongs
    * @return the model tree node created
    */
   private ModelTreeNode createNode(Diagram3 d, DiagramModel2 diagramModel) {
      // Profile and the editor diagram types listed below are never given a node, whatever the
      // filters say.
      ModelTreeNode node = null;
      if (d != null 
            && matchesVisible(d, isShowAll())
            && d.isInUse()
            && !"ProfileDiagram".equals(d.getType()) 
            && !"TermEditorDiagram".equals(d.getType())
            && !"FactTypeEditorDiagram".equals(d.getType()) 
            && !"BusinessRuleEditorDiagram".equals(d.getType())) {
         
         if (isEnabled(d, isFilteredValue(), isFilteredByType(), isFilteredByOwner())) {
            node = NodeFactory.getInstance().createNode(d, options);
            if (node != null) {
               boolean allowed = true;
               // Unsupported types, or any type in an embedded node, are shown only when the
               // created node has children; a leaf node for them is dropped.
               if ((!SupportedDiagramTypes.contains(d.getType()) || embedded) && node.isLeaf()) {
                  allowed = false;
               }
               // Decision model diagrams also need the diagram registry to report the type as
               // available.
               if (allowed && "DecisionModelDiagram".equals(d.getType())
                     && !DiagramRegistry.getInstance().isAvailable(d.getType())) {
                  allowed = false;
               }
               if (allowed && DiagramRestrictions.isRestricted(d.getType(), diagramModel.getOwner())) {
                  allowed = false;
               }
               if (allowed) {
                  return node;
               }
            }
         }
      }
      return null;
   }

   /**
    * Builds a list of diagrams of the different diagram types.
    */
   private void buildFlat(DiagramModel2 diagramModel) {
      if (diagramModel != null) {
         grouped = false;
         int index = 0;
         Iterator it = diagramModel.diagramIterator();
         while (it.hasNext()) {
            ModelTreeNode child = createNode((Diagram3) it.next(), diagramModel);
            if (child != null) {
               // Nodes are appended in the model's iteration order; skipped diagrams leave no gap.
               addChildAt(index++, child);
            }
         }
         // Linked projects are always appended after the diagrams, so they stay at the end of the
         // child list.
         addLinkedProjects();
      }
   }

   /**
    * @param diagram the diagram element to check
    * @return true if the diagram is enabled when no filter is applied
    */
   public static boolean isNavigable(Diagram3 diagram) {
      // All three filters are off, so the result depends only on the navigator visibility settings
      // and the EJB special case.
      return isEnabled(diagram, false, false, false);
   }
   
   /**
    * @param diagram the diagram element to check
    * @param filtered true if we are to apply a filter whereby only diagrams that contain elements
    *           will be displayed.
    * @return true if the diagram is enabled according to the ConfigManager
    */
   public static boolean isEnabled(Diagram3 diagram, boolean filtered, boolean filteredByType,
         boolean filteredByOwner) {
      // Each known type maps to a navigator setting key; unknown types get no key and are visible
      // unless a later filter hides them.
      String s = diagram.getType();
      String location = null;
      if ("ActivityDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Activity Diagram";
      } else if ("AnalysisDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Analysis Diagram";
      } else if ("BusinessProcessDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Business Process Diagram";
      } else if ("ClassDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Class Diagram";
      } else if ("CommunicationDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Communication Diagram";
      } else if ("ComponentDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Component Diagram";
      } else if ("CompositeStructureDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Composite Structure Diagram";
      } else if ("ConversationDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Conversation Diagram";
      } else if ("CRCCardDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/CRC Card Diagram";
      } else if ("DataFlowDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Data Flow Diagram";
      } else if ("DeploymentDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Deployment Diagram";
      } else if ("EPCDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/EPC Diagram";
      } else if ("ERDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Entity Relationship Diagram";
      } else if ("EJBDiagram".equals(s)) {
         // Not always shown
         location = "Pane/Diagram Navigator/EJB Diagram";
         // When EJB diagrams are globally hidden, the type is shown only if its navigator setting
         // is on and it contains diagrams; the filter flags below are then not applied.
         if (!OptionsRegistry.getInstance().getApplicationPersist().isShowEjbDiagrams()) {
            if (ConfigManager.getInstance().getBoolean(location, false)) {
               return ((diagram.getDiagramCount() > 0));
            }
            return false;
         }
      } else if ("FreehandDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Basic Diagram";
      } else if ("FreehandDiagram2".equals(s)) {
         location = "Pane/Diagram Navigator/Business Concept Diagram";
      } else if ("InteractionOverviewDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Interaction Overview Diagram";
      } else if ("MatrixDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Matrix Diagram";
      }else if ("MindMapDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Mind Mapping Diagram";
      } else if ("ObjectDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Object Diagram";
      } else if ("OrganizationChart".equals(s)) {
         location = "Pane/Diagram Navigator/Organization Chart";
      } else if ("BreakdownStructure".equals(s)) {
         location = "Pane/Diagram Navigator/Break Down Structure Diagram";
      } else if ("ORMDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/ORM Diagram";
      } else if ("OverviewDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Overview Diagram";
      } else if ("PackageDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Package Diagram";
      } else if ("ProcessMapDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Process Map Diagram";
      } else if ("RequirementDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Requirement Diagram";
      } else if ("WFWebDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Web Wireframe";
      } else if ("WFAndroidPhoneDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Android Phone Wireframe";
      } else if ("WFAndroidTabletDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Android Tablet Wireframe";
      } else if ("WFIPhoneDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/iPhone Wireframe";
      } else if ("WFIPadDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/iPad Wireframe";
      } else if ("WFDesktopDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Desktop Wireframe";
      } else if ("InteractionDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Sequence Diagram";
      } else if ("StateDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/State Machine Diagram";
      } else if ("TextualAnalysis".equals(s)) {
         location = "Pane/Diagram Navigator/Textual Analysis";
      } else if ("TimingDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Timing Diagram";
      } else if ("UseCaseDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Use Case Diagram";
      } else if ("UserInterfaceDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/User Interface Diagram";
      } else if ("WSDLDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/WSDL Diagram";
      } else if ("ZachmanDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Zachman Framework";
      } else if ("MaturityAnalysis".equals(s)) {
         location = "Pane/Diagram Navigator/Maturity Analysis";
      } else if ("FishboneDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Cause and Effect Diagram";
      } else if ("DataTableDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Data Table";
      } else if ("ArchitectureRoadmap".equals(s)) {
         location = "Pane/Diagram Navigator/Implementation Plan Diagram";
      } else if ("MigrationRoadmap".equals(s)) {
         location = "Pane/Diagram Navigator/Migration Roadmap";
      } else if ("JITProcess".equals(s)) {
         location = "Pane/Diagram Navigator/JIT Process Composer";
      } else if ("DTBDecisionTableEditorDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Decision Table";
      } else if ("FactDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Fact Diagram";

      } else if ("BlockDefinitionDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Block Definition Diagram";
      } else if ("InternalBlockDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Internal Block Diagram";
      } else if ("ParametricDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Parametric Diagram";
      } else if ("BusinessMotivationModelDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Business Motivation Model Diagram";
      } else if ("AlvoTorDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/AlvoTor Diagram";
      } else if ("CMMNDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/CMMN Diagram";
      } else if ("PERTChart".equals(s)) {
         location = "Pane/Diagram Navigator/Enhanced PERT Chart";
      } else if ("DocumentationCabinet".equals(s)) {
         location = "Pane/Diagram Navigator/Documentation Cabinet";
      } else if ("DecisionModelDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Decision Model Diagram";
      } else if ("SoaMLServiceInterfaceDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Service Interface Diagram";
      } else if ("SoaMLServiceParticipantDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Service Participant Diagram";
      } else if ("SoaMLServiceContractDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Service Contract Diagram";
      } else if ("SoaMLServicesArchitectureDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Services Architecture Diagram";
      } else if ("SoaMLServiceCategorizationDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Service Categorization Diagram";
      } else if ("ChartDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Chart Diagram";
      } else if ("GridDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Grid";
      } else if ("ReportDiagram".equals(s)) {
         location = "Pane/Diagram Navigator/Documentation";
      } else if ("Brainstorm".equals(s)) {
         location = "Pane/Diagram Navigator/Brainstorm";
      }
      boolean ret = true;
      // Visibility is decided by the configuration first; the filters below can only turn a
      // visible diagram off, never on.
      if (location != null) {
         ret = ConfigManager.getInstance().isVisible(location);
      }
      
      if (ret && filteredByType && "ReportDiagram".equals(s)) {
         ret = false;
      }
      
      if (ret && filteredByOwner && "JITProcess".equals(s)) {
         ret = false;
      }

      // The "hide empty" filter applies last: a diagram type with no diagrams is hidden.
      if (ret && filtered) {
         ret = (diagram.getDiagramCount() > 0);
      }

      return ret;
   }

   /**
    * Adds a model associated to a grouped node.
    * 
    * @param diagram the diagram to add
    * @param diagramModel
    */
   final void addGroupedDiagram(Diagram2 diagram, DiagramModel2 diagramModel) {
      String name = diagram.getDiagramType();
      // The new node is created with the grouped rules, which differ from createNode in flat mode.
      ModelTreeNode child = createGroupedNode(diagramModel.findDiagramType(name), diagramModel);
      if (child != null) {
         boolean found = false;
         // These maps are filled while scanning: category name to top level index, category name
         // to node, and diagram type to its index within its category. They are used to find the
         // insert position below.
         HashMap currentDiagramNodes = new HashMap();
         HashMap currentDiagrams = new HashMap();
         HashMap groups = new HashMap();
         int numChildren = getChildCount();
         // The scan stops once the type is found, so the maps may be incomplete; that only matters
         // when the node is not found, in which case all children were scanned.
         for (int i = 0; !found && i < numChildren; ++i) {
            TreeNode groupNode = getChildAt(i);
            if (groupNode instanceof DiagramNode) {
               DiagramNode dn = (DiagramNode) groupNode;
               String groupName = (String) dn.getUserObject();
               currentDiagramNodes.put(groupName, i);
               groups.put(groupName, dn);
               int numDiagrams = dn.getChildCount();
               for (int j = 0; !found && j < numDiagrams; ++j) {
                  TreeNode diagramNode = dn.getChildAt(j);
                  if (diagramNode instanceof GroupNode) {
                     GroupNode gn = (GroupNode) diagramNode;
                     String type = ((Diagram3) gn.getUserObject()).getType();
                     // This index is stored under the type for all categories together, so a type
                     // name appearing in two categories keeps the last index seen.
                     currentDiagrams.put(type, j);
                     if (name.equals(type)) {
                        found = true;
                        break;
                     }
                  }
               }
            }
         }
         if (!found) {
            // Try and add child immediately hopefully before the children that are not in use
            int insertIndex = 0;
            int index = 0;
            
            DiagramCategory cat = null;
            // Find diagram forms
            DiagramCategory[] cats = OptionsRegistry.getInstance().getUiOptions().getDiagramCategories();
            // The first category listing the type wins; insertIndex is that category's position
            // and index is the type's position within the category.
            for (int i = 0; i < cats.length; ++i) {
               DiagramCategory catNext = cats[i];
               index = Arrays.asList(catNext.getDiagramTypes()).indexOf(name);
               if (index >= 0) {
                  insertIndex = i;
                  cat = catNext;
                  break;
               }
            }
            // If no category lists the type, the new node is not added at all.
            if (cat != null) {
               DiagramNode dn = (DiagramNode) groups.get(cat.getName());
               if (dn == null) {
                  dn = new DiagramNode(options, cat.getName(), 
                        new ModelTreeNode[] {child}, getListener());

                  // Places a new category node after the nearest earlier category that is already
                  // present, by the configured category order, or at 0 if none is present.
                  if (insertIndex > 0) {
                     for (int i = insertIndex - 1; i >= 0; i--) {
                        Integer currentIndex = (Integer) currentDiagramNodes.get(cats[i].getName());
                        if (currentIndex != null) {
                           index = currentIndex.intValue() + 1;
                           break;
                        } else {
                           index = 0;
                        }
                     }
                  } else {
                     index = 0;
                  }

                  addChildAt(index, dn);
                  fireChildAdded(dn);
               } else if (dn != null) {
                  // Inside an existing category, the new node goes after the nearest earlier type
                  // in the category's list that is already shown, or at 0.
                  if (index > 0) {
                     // We only want to compare to indexes after this
                     String[] forms = cat.getDiagramTypes();
                     for (int i = index - 1; i >= 0; i--) {
                        Integer currentIndex = (Integer) currentDiagrams.get(forms[i]);
                        if (currentIndex != null) {
                           index = currentIndex.intValue() + 1;
                           break;
                        } else {
                           index = 0;
                        }
                     }
                  } else {
                     index = 0;
                  }
                  dn.addChildAt(index, child);
                  dn.fireChildAdded(child);
               }
            }
         }
      }
   }

   /**
    * Creates a new node for a diagram.
    * 
    * @param diagram the diagram to add
    * @param model model to add to
    * @return mode
    */
   private ModelTreeNode createGroupedNode(Diagram3 diagram, DiagramModel2 model) {
      if (diagram != null && matchesVisible(diagram, isShowAll()) && diagram.isInUse()) {
         if (isNavigable(diagram)) {
            
            boolean allowed = true;
            // Operator precedence: the empty check applies when the type is unsupported (Chart
            // diagrams are exempt only when PlatformFlags.enabledDP is set) or when the node is
            // embedded; an empty diagram is then rejected.
            if ((!SupportedDiagramTypes.contains(diagram.getType()) 
                  && (!"ChartDiagram".equals(diagram.getType()) || !PlatformFlags.enabledDP) 
                  || embedded) && diagram.getDiagramCount() == 0) {
               allowed = false;
            } else if ("EJBDiagram".equals(diagram.getType())) {
               // EJB diagrams not always shown
               if (!OptionsRegistry.getInstance().getApplicationPersist().isShowEjbDiagrams()
                     && diagram.getDiagramCount() == 0) {
                  allowed = false;
               }
            } else if ("DecisionModelDiagram".equals(diagram.getType())) {
               // Decision model diagrams only when available in the registry
               if (!embedded && !DiagramRegistry.getInstance().isAvailable(diagram.getType())) {
                  allowed = false;
               }
            } else if (DiagramRestrictions.isRestricted(diagram.getType(), model.getOwner())) {
               allowed = false;
            }
            // Applies the navigator settings and the user's filters on top of the type specific
            // rules above.
            allowed &= isEnabled(diagram, isFilteredValue(), isFilteredByType(), isFilteredByOwner());
            if (allowed) {
               return NodeFactory.getInstance().createNode(diagram, options);
            }
         }
      }
      return null;
   }

   /**
    * Builds a list of diagrams that have been grouped.
    */
   private void buildGrouped(DiagramModel2 diagramModel) {
      if (diagramModel != null) {
         grouped = true;
         
         DiagramCategory[] diagramTypes = OptionsRegistry.getInstance().getUiOptions().getDiagramCategories();
         // Without a category configuration the grouped layout falls back to the flat one, and
         // grouped ends up false.
         if (diagramTypes == null) {
            buildFlat(diagramModel);
         } else {
            int insertPos = 0;

            // For each diagram type for this type of model
            for (int i = 0; i < diagramTypes.length; i++) {
               // For the all group we do not add 
               if (!"All".equals(diagramTypes[i].getName())) {
                  ArrayList children = new ArrayList();
                  // For each diagram type
                  String[] forms = diagramTypes[i].getDiagramTypes();
                  for (int j = 0; j < forms.length; j++) {
                     ModelTreeNode child = createGroupedNode(
                           diagramModel.findDiagramType(forms[j]), diagramModel);
                     if (child != null) {
                        children.add(child);
                     }
                  }
                  // If no children do not add node
                  if (!children.isEmpty()) {
                     ModelTreeNode[] atn = new ModelTreeNode[children.size()];
                     children.toArray(atn);
                     DiagramNode child = new DiagramNode(options, diagramTypes[i].getName(), atn, getListener());
                     addChildAt(insertPos++, child);
                  }
               }
            }
         }
         addLinkedProjects();
      }
   }
   
   /**
    * Add linked projects
    */
   private void addLinkedProjects() {
      // Only recursive nodes expand their links. Every node created here is itself embedded and
      // recursive, so links are followed into further linked projects, but not again into a project
      // whose links are being added above it.
      String file = project.getFile() == null ? null
            : project.getFile().toPath().toAbsolutePath().normalize().toString();
      if (recursive && (file == null || linksInProgress.add(file))) {
         RelationSet rs = project.getLinkedProjects(false);
         if (rs != null) {
            Relation[] relations = rs.getRelations();
            if (relations != null) {
               for (int i = 0;  i < relations.length; i++) {
                  Project2 p = relations[i].getLinkedProject(project);
                  if (p != null) {
                     // Linked project nodes get no TreeNodeListener and always show every diagram
                     // type.
                     ProjectNode pn = new ProjectNode(p, p.getDiagramModel(),
                           options, null, true, true, true);
                     addChildAt(getChildCount(), pn);
                     // The nested node receives the filter through addChildSuper, because its own
                     // setFilter ignores filters while it is embedded.
                     pn.addChildSuper(new NoOpSelectionHandler(this));
                  }
               }
            }
         }
         linksInProgress.remove(file);
      }
   }
   
   /** @return true if this is an embedded ProjectNode - one linked to this Project, false otherwise */
   public boolean isEmbedded() {
      return embedded;
   }

   /**
    * @param filter the filter to set the children to
    */
   private void addChildSuper(ElementFilter filter) {
      super.setFilter(filter);
   }
   
   /**
    * @param filter the filter to set - we ignore this if we're an embedded node as gets
    * applied to external nodes.
    */
   @Override
   public void setFilter(ElementFilter filter) {
      // Embedded nodes keep the filter set through addChildSuper and ignore later filters passed
      // down by the parent.
      if (!embedded) {
         super.setFilter(filter);
      }
   }

   /**
    * Rebuilds all child diagram nodes, destroying all nodes that have been created already
    * Do not directly call buildFlat or buildGrouped methods
    * 
    * @param flag determines whether nodes are grouped or not
    */
   public void rebuild(boolean flag) {
      // All existing children go first, so the rebuild never adds a second copy of a node.
      removeChildNodes();
      if (flag) {
         buildGrouped(model);
      } else {
         buildFlat(model);
      }
      
      fireChildrenUnloaded();
   }
   
   /**
    * Flattens the nodes representation. Only works in the case where
    * the nodes are currently grouped.
    */
   private void flattenGroups() {
      // A null child array means there is nothing to flatten, so the tree is rebuilt in the flat
      // layout instead.
      ModelTreeNode[] children = toChildArray();
      if (children != null) {
         ArrayList grandChildren = new ArrayList();
         for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof DiagramNode) {
               DiagramNode dn = (DiagramNode) children[i];
               ModelTreeNode[] grandchildren = dn.toChildArray();
               if (grandchildren != null) {
                  for (int j = 0; j < grandchildren.length; j++) {
                     grandChildren.add(grandchildren[j]);
                  }
               }
               // The category node is removed after its children were collected; they are added
               // back at the top level in category order.
               remove(dn);
            }
         }
         for (int i = 0; i < grandChildren.size(); i++) {
            addChildAt(i, (ModelTreeNode) grandChildren.get(i));
            fireChildAdded((ModelTreeNode) grandChildren.get(i));
         }
      } else {
         buildFlat(model);
         fireChildrenUnloaded();
      }
   }
   
   /**
    * Groups the nodes. Only works in the case where
    * the nodes are currently not.
    */
   private void groupNodes() {
      ModelTreeNode[] children = toChildArray();
      if (children != null) {
         int childNum = 0;
         DiagramCategory[] diagramTypes = OptionsRegistry.getInstance().getUiOptions().getDiagramCategories();
         if (diagramTypes != null) {
            for (int i = 0; i < diagramTypes.length; i++) {
               // For the all group we do not add 
               if (!"All".equals(diagramTypes[i].getName())) {
                  ArrayList grandchildren = new ArrayList();
                  // For each diagram type
                  String[] forms = diagramTypes[i].getDiagramTypes();
                  for (int j = 0; j < forms.length; j++) {
                     GroupNode moveNode = null;
                     for (int k = 0; k < children.length; k++) {
                        // Only children carrying a Diagram3 take part; linked project nodes carry
                        // a DiagramModel2 and stay where they are. If several children match a
                        // type, the last one is moved.
                        if (children[k].getUserObject() instanceof Diagram3 
                              && forms[j].equals(((Diagram3) children[k].getUserObject()).getType())) {
                           moveNode = (GroupNode) children[k];
                        }
                     }
                     if (moveNode != null) {
                        grandchildren.add(moveNode);
                        remove(moveNode);
                     }
                  }
                  // If no children do not add node
                  if (!grandchildren.isEmpty()) {
                     ModelTreeNode[] atn = new ModelTreeNode[grandchildren.size()];
                     grandchildren.toArray(atn);
                     DiagramNode dn = new DiagramNode(options, diagramTypes[i].getName(), 
                           atn, getListener());
                     addChildAt(childNum++, dn);
                     fireChildAdded(dn);
                  }
               }
            }
         }
      } else {
         buildGrouped(model);
         fireChildrenUnloaded();
      }
   }

   /**
    * Does this diagram match what we are to show in the tree.
    * @param diagram the diagram to check
    * @param showAll true if all diagram types are to be shown
    * @return true if the diagram is to be shown
    */
   public static boolean matchesVisible(Diagram3 diagram, boolean showAll) {
      String s = diagram.getType();
      // With showAll false, only types listed in SupportedDiagramTypes are shown.
      return showAll || SupportedDiagramTypes.contains(s);
   }
   
   /**
    * @param diagram the diagram to check
    * @return true if the diagram is visible
    */
   public static boolean isDiagramVisible(Diagram3 diagram) {
      return matchesVisible(diagram, true);
   }

   /**
    * @return the showAll
    */
   public boolean isShowAll() {
      return showAll;
   }

   /**
    * @param f <code>true</code> if the UML Navigator is not to show empty diagrams
    */
   public void setFiltered(boolean f) {
      // Rebuilds only when the value actually changes, keeping the current grouping.
      if (filtered != f) {
         filtered = f;
         rebuild(isGrouped());
      }
   }
   
   /**
    * @return true if the user has requested to show only diagrams that contain elements
    */
   public boolean isFilteredValue() {
      return filtered;
   }
   
   
   /**
    * @param f <code>true</code> if the UML Navigator is not to show
    *           documentation diagrams
    */
   public void setFilteredByType(boolean f) {
      if (filteredByType != f) {
         filteredByType = f;
         rebuild(isGrouped());
      }
   }

   /**
    * @return true if the user has requested to not show documentation
    *           diagrams
    */
   public boolean isFilteredByType() {
      return filteredByType;
   }
   
   
   /**
    * @param f <code>true</code> if the UML Navigator is not to show
    *           JIT process diagrams
    */
   public void setFilteredByOwner(boolean f) {
      if (filteredByOwner != f) {
         filteredByOwner = f;
         rebuild(isGrouped());
      }
   }

   /**
    * @return true if the user has requested to not show 
    *           JIT process diagrams
    */
   public boolean isFilteredByOwner() {
      return filteredByOwner;
   }
   
   
   /* 
    * (non-Javadoc)
    * @see app.label.Labeled#getDisplayName()
    */
   public String getDisplayName() {
      String displayName = model.getName();
      String owner = null;
      // This value is never used.
      String user = "error";
      //If there is a owner, combine this as owner (name of file)
      if (model.getOwner() != null) {
         owner = ((Project2) model.getOwner()).getName();
         displayName = model.getName();
      }
      if (owner != null) {
         // The owner name and the model name are combined only when they differ, e.g. owner "Shop"
         // with model "Main" gives "Shop (Main)".
         if (!displayName.equals(owner)) {
            displayName = owner + " (" + displayName + ")";
         }
      }
      // With the option on, the navigator shows where the project is kept.
      if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowProjectPath() && model.getOwner() != null
            && ((Project2) model.getOwner()).getProjectFile() != null) {
         displayName = displayName + " [" + ((Project2) model.getOwner()).getProjectFile().getAbsolutePath() + "]";
      }
      if (AppSettings.getInstance().isShowModifiedMark()) {
         // The modified mark is added only when the setting is on and the model has an owner that
         // reports changes.
         if (model.getOwner() != null && ((Project2) model.getOwner()).isModified()) {
            displayName = displayName + "*";
         }
      }
      return displayName;
   }

   /** The element of a project node is its diagram model; the node's listener moves to a new one. */
   @Override
   public void setElement(Object o) {
      if (o instanceof DiagramModel2 && modelListener != null) {
         model.removeDiagramListener(modelListener);
         model = (DiagramModel2) o;
         model.addDiagramListener(modelListener);
         setUserObject(model);
      }
   }

   @Override
   public String getDefaultLabel() {
      return getDisplayName();
   }

   /** The option to show the project's path changed: the node is shown again with its label. */
   public void refreshPathDisplay() {
      fireStructureChanged();
   }

   public Icon getIcon(boolean isModel) {
      if (!isEmbedded()) {
         return new IconWrapper(IconFactory.createIcon(
                  new ProjectIconSource()));
      }
      return new IconWrapper(IconFactory.createIcon(
            new IconSource()));
   }

   /* 
    * (non-Javadoc)
    * @see app.diagram.tree.ModelTreeNode#reloadChildren()
    */
   @Override
   public synchronized void reloadChildren() {
      // Children that were never loaded are not forced to load here.
      if (hasChildList()) {
         Enumeration e = children();
         while (e.hasMoreElements()) {
            // Every child is assumed to be a ModelTreeNode; any other node type fails this cast.
            ModelTreeNode node = (ModelTreeNode) e.nextElement();
            node.reloadChildren();
         }
      }
   }

   /**
    * Removes the matrix diagrams.
    */
   public void removeMatrixDiagrams() {
      removeDiagramType("MatrixDiagram");
   }

   private void removeDiagramType(String type) {
      Enumeration children = children();
      while (children.hasMoreElements()) {
         ModelTreeNode childNode = (ModelTreeNode) children.nextElement();
         if (childNode instanceof DiagramNode) {
            DiagramNode dn = (DiagramNode) childNode;
            // Stops at the first category node that removed a child of this type, or at the first
            // top level node with a matching type.
            if (dn.removeChildNamed(type)) {
               break;
            }
         } else {
            Object object = childNode.getUserObject();
            if (object instanceof Diagram3) {
               Diagram3 diagram = (Diagram3) object;
               if (diagram.getType().equals(type)) {
                  remove(childNode);
                  break;
               }
            }
         }
      }
   }
   
}
