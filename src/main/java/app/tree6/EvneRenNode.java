/*
 * Builds and trims a checkable project-tree node for one diagram model. setResource fills it with
 * diagram nodes, either flat or grouped into category folders. A set of remove and prune calls
 * then deletes unwanted diagram kinds, and each records a flag. loadDiagrams adds child
 * EvneRenNodes for related projects and replays those recorded flags on each child. Selection
 * queries combine the state of the children, and filterEntries prunes elements against a snapshot
 * that is taken once.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.config2.PlatformFlags;
import app.diagram.tree.ProjectNode;
import app.diagram7.DiagramCategory;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.model.Attribute2;
import app.model.ContentTypes;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.link.Relation;
import app.link.RelationSet;
import app.registry.DiagramRegistry;
import app.diagram.types.ElementFilter;
import app.charts.ChartSupport;
import app.restrict.RestrictedDiagrams;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;

public class EvneRenNode extends ResourceNode {

  private DiagramModel2 model;
  private String textualAnalysisType = "TextualAnalysis";
  /**
   * Diagram types kept by the last applyFilter; null until applyFilter runs, and replayed onto
   * child nodes by loadDiagrams.
   */
  private String[] filterNames;
  /**
   * Set by pruneLeaves and reset by setResource, so that loadDiagrams prunes leaves of child nodes
   * only after pruneLeaves has been called on this model.
   */
  protected boolean pruned=false;
  /**
   * Each flag records that the matching removal ran on this node, so that loadDiagrams can apply
   * the same removal to child nodes created later.
   */
  private boolean internalBlockFlag=false;
  private boolean parametricFlag=false;
  private boolean textualAnalysisFlag=false;
  private boolean useCaseDescriptionFlag=false;
  private boolean firstPlaceholderFlag=false;
  private boolean crcCardFlag=false;
  private boolean matrixFlag=false;
  private boolean analysisFlag=false;
  private boolean wsdlFlag=false;
  private boolean gridFlag=false;
  private boolean reportFlag=false;
  private boolean chartFlag=false;
  private boolean zachmanFlag=false;
  private boolean decisionTableFlag = false;
  private boolean removeRegisteredFlag=false;
  private boolean closeRegisteredFlag=false;
  private boolean userStoryFlag = false;
  private boolean enterpriseFlag = false;

  private boolean loaded;
  private boolean recursive;
  /**
   * When false, grouped listing skips the chart-support visibility check; createChild turns it off
   * for related-project nodes.
   */
  private boolean applyVisibility = true;

  public EvneRenNode() {
    this(true);
  }

  public EvneRenNode(boolean applyVisibility) {
    this.applyVisibility = applyVisibility;
    icon = FALLBACK_ICON;
  }

  /**
   * The names are the types to keep. Folders drop unlisted children and are removed once they
   * become leaves. A direct diagram node is removed when its type is not listed.
   */
  protected void applyFilter(String[] names) {
    filterNames = names;
    Enumeration en = children();
    ArrayList<ResourceNode> list = new ArrayList<ResourceNode>();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode) en.nextElement();
      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) node;
        folder.removeUnlisted(names);
        if (folder.isLeaf()) {
          list.add(node);
        }
      } else {
        Object userObject = node.getUserObject();
        if (userObject instanceof Diagram3) {
          Diagram3 dia = (Diagram3) userObject;
          if (!containsString(names, dia.getType())) {
            list.add(node);
          }
        }
      }
    }
    // Removal happens after the enumeration, so the child list is not changed while it is being
    // walked.
    for (int i = 0, size = list.size(); i < size; i++) {
      ResourceNode child = list.get(i);
      remove(child);
    }
  }

  /**
   * Drops the diagram kinds named, keeping every other kind found below this node: the kept kinds
   * are handed to applyFilter.
   */
  public void applyKindFilter(String[] hiddenKinds) {
    ArrayList<String> shown = new ArrayList<String>();
    collectShownKinds(this, hiddenKinds, shown);
    applyFilter(shown.toArray(new String[shown.size()]));
  }

  /**
   * Depth-first and recursive. Types are kept in first-seen order without duplicates: for child
   * types A, B, A, C with B hidden, shown becomes [A, C]. Nodes that are not ResourceNodes are
   * still descended into.
   */
  private void collectShownKinds(TreeNode node, String[] hiddenKinds, ArrayList<String> shown) {
    for (int i = 0; i < node.getChildCount(); i++) {
      TreeNode child = node.getChildAt(i);
      Object userObject = child instanceof ResourceNode ? ((ResourceNode) child).getUserObject() : null;
      if (userObject instanceof Diagram3) {
        String type = ((Diagram3) userObject).getType();
        if (!containsString(hiddenKinds, type) && !shown.contains(type)) {
          shown.add(type);
        }
      }
      collectShownKinds(child, hiddenKinds, shown);
    }
  }

  protected void removeTextualAnalysis() {
    textualAnalysisFlag = true;
    hideDiagram(textualAnalysisType);
  }

  protected void removeInternalBlock() {
    internalBlockFlag = true;
    hideDiagram("InternalBlockDiagram");
  }

  protected void removeParametric() {
    parametricFlag = true;
    hideDiagram("ParametricDiagram");
  }

  /**
   * Only the first match is removed. The loop stops at the first folder that reports a removal,
   * and that folder is removed as well if this left it empty.
   */
  private void hideDiagram(String type) {
    Enumeration en = children();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode) en.nextElement();
      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) node;
        boolean removed = folder.removeByName(type);
        if (removed) {
          if (node.getChildCount() == 0) {
            remove(node);
          }
          break;
        }
      } 
      else {
        Object userObject = node.getUserObject();
        if (userObject instanceof Diagram3) {
          Diagram3 dia = (Diagram3) userObject;
          if (dia.getType().equals(type)) {
            remove(node);
            break;
          }
        }
      }
    }
  }

  /**
   * Removes nothing: it refreshes the labels of the first ElementGroupNode of the given type,
   * found either inside a folder or as a direct child.
   */
  private void closeDiagram(String type) {
    Enumeration en = children();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode) en.nextElement();
      TreeNode c = null;

      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) node;
        c = folder.findChildByName(type);
        if (c instanceof ElementGroupNode) {
            ElementGroupNode egn = (ElementGroupNode) c; 
            egn.refreshLabels();
            break;
          }
      } 
      else {
        if (node instanceof ElementGroupNode) {
          Object userObject = node.getUserObject();
          if (userObject instanceof Diagram3) {
            Diagram3 dia = (Diagram3) userObject;
            if (dia.getType().equals(type)) {
              ElementGroupNode egn = (ElementGroupNode) node;
              egn.refreshLabels();
              break;
            }
          }
        }
      }
    }
  }

  
  public void removeUseCaseDescription() {
    useCaseDescriptionFlag = true;
    hideDiagram("UseCaseDescriptionDiagram");
  }
  
  public void removeFirstPlaceholder() {
    firstPlaceholderFlag = true;
    // Removes only one node: the first UseCaseFolderNode found inside any folder child, after
    // which both loops stop.
    Enumeration en = children();
    boolean deleted = false;
    while (en != null && !deleted && en.hasMoreElements()) {
      Object o = en.nextElement();
            
      if (o instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2)o;
        Enumeration en2 = folder.children();
        while (en2 != null && !deleted && en2.hasMoreElements()) {
          Object o2 = en2.nextElement();
          
          if (o2 instanceof UseCaseFolderNode) {
            UseCaseFolderNode ucNode = (UseCaseFolderNode)o2;
            folder.remove(ucNode);
            deleted = true;
          }
        }
      }
    }  // while
  }  // removeFirstPlaceholder
  
    
  public void removeCrcCard() {
    crcCardFlag = true;
    hideDiagram("CRCCardDiagram");
  }

  public void removeMatrix() {
    matrixFlag = true;
    hideDiagram("MatrixDiagram");
  }

  public void removeAnalysis() {
    analysisFlag = true;
    hideDiagram("AnalysisDiagram");
  }

  public void removeReport() {
    reportFlag = true;
    hideDiagram("ReportDiagram");
  }

  public void removeWsdl() {
    wsdlFlag = true;
    hideDiagram("WSDLDiagram");
  }

  public void removeGrid() {
    gridFlag = true;
    hideDiagram("GridDiagram");
  }

  public void removeChart() {
    chartFlag = true;
    hideDiagram("ChartDiagram");
  }

  public void removeZachman() {
    zachmanFlag = true;
    hideDiagram("ZachmanDiagram");
  }

  public void removeDecisionTable() {
    decisionTableFlag = true;
    hideDiagram("DTBDecisionTableEditorDiagram");
  }

  /**
   * Hides one diagram per registered content type; hideDiagram removes at most one node per call.
   */
  public void removeRegisteredDiagrams() {
    removeRegisteredFlag=true;
    Set<String> ss = ContentTypes.TYPES;
    for(String s: ss){
		  hideDiagram(s);
    }
  }
  
  public void closeRegisteredDiagrams() {
    closeRegisteredFlag = true;
    Set<String> ss = ContentTypes.TYPES;
    for(String s: ss){
      closeDiagram(s);
    }
  }

  
  public void pruneUserStories() {
    userStoryFlag = true;
    // Children are copied into a list and walked from the end, so removing nodes during recursion
    // cannot disturb the iteration.
    ArrayList<ResourceNode> list = childList(this);
    for (int i = list.size()-1; i >= 0; i--) {
      ResourceNode n = list.get(i);
      pruneUserStories(this,n);
    }
  }
  
  public void pruneEnterpriseArchitecture() {
    enterpriseFlag = true;
    ArrayList<ResourceNode> list = childList(this);
    for (int i = list.size()-1; i >= 0; i--) {
      ResourceNode n = list.get(i);
      pruneEnterpriseArchitecture(this, n);
    }
  }
    /**
     * Copies the current children so that callers can remove nodes while looping.
     */
    private ArrayList<ResourceNode> childList(ResourceNode parent) {
      ArrayList<ResourceNode> list = new ArrayList<ResourceNode>(); 
      Enumeration en = parent.children();
      while (en.hasMoreElements()) {
        list.add((ResourceNode)en.nextElement());
      }
      return list;
  }
  
  /**
   * A diagram node is removed when its model element, or any ancestor reached through
   * getParentProxy, has model type UserStory. Other nodes recurse; a container emptied this way is
   * removed too, and a partly pruned ElementGroupNode is notified. The result is true if anything
   * at or below node was removed.
   */
  private boolean pruneUserStories(ResourceNode parent, ResourceNode node) {
    Object userObject = node.getUserObject();
    if (userObject instanceof Diagram2) {
      ModelElement4 me = ((Diagram2)userObject).getModelElement();
      while (me != null) {
        if ("UserStory".equals(me.getModelType())) {
          parent.remove(node);
          return true;
        }
        me = me.getParentProxy();
      }
      return false;
    }
    boolean removed = false;
    ArrayList<ResourceNode> list = childList(node);
    for (int i = list.size()-1; i >= 0; i--) {
      ResourceNode n = list.get(i);
      if (pruneUserStories(node,n))
        removed = true;
    }
    if (removed) {
      if (childList(node).isEmpty()) {
        parent.remove(node);
      } else if (node instanceof ElementGroupNode) {
        node.notifyChanged();
      }
    }
    return removed;
  }

  /**
   * Same walk as pruneUserStories, matching the EnterpriseArchitecture model type instead. The
   * unbraced if/else chain below is the whole body of the if (removed) test.
   */
  private boolean pruneEnterpriseArchitecture(ResourceNode parent, ResourceNode node) {
    Object userObject = node.getUserObject();
    if (userObject instanceof Diagram2) {
      ModelElement4 me = ((Diagram2)userObject).getModelElement();
      while (me != null) {
        if ("EnterpriseArchitecture".equals(me.getModelType())) {
          parent.remove(node);
          return true;
        }
        me = me.getParentProxy();
      }
      return false;
    }
    boolean removed = false;
  
    ArrayList<ResourceNode> list = childList(node);
    for (int i = list.size()-1; i >= 0; i--) {
      ResourceNode n = list.get(i);
      if (pruneEnterpriseArchitecture(node,n))
        removed = true;
    }
    if (removed) 
      if (childList(node).isEmpty()) 
        parent.remove(node);
      else if (node instanceof ElementGroupNode)
        node.notifyChanged();
      
      return removed;
  }
  
  
  
  /**
   * Folders rebuild their children, and element groups drop deleted elements; other children are
   * left unchanged.
   */
  public void refreshChildren() {
    Enumeration en = children();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode)en.nextElement();
      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2)node;
        folder.updateChildren();
      } else if (node instanceof ElementGroupNode) { 
        ((ElementGroupNode)node).removeDeleted();
      }
    }
  }


  /**
   * Returns the first match, searching folders by child name and direct diagram nodes by type, or
   * null when nothing matches.
   */
  protected TreeNode findDiagram(String type) {
    TreeNode ret = null;
    Enumeration en = children();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode) en.nextElement();
      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) node;
        TreeNode tn = folder.findChildByName(type);
        if (tn == null) {
          continue;
        } else {
          ret = tn;
          break;
        }
      } 
      else {
        // diagram node
        Object o = node.getUserObject();
        if (o instanceof Diagram3) {
          Diagram3 dia = (Diagram3) o;
          if (dia.getType().equals(type)) {
            ret = node;
            break;
          }
        }
      }
    }
    return ret;
  }

  protected TreeNode findCrcCard() {
    return findDiagram("CRCCardDiagram");
  }

  protected TreeNode findTiming() {
    return findDiagram("TimingDiagram");
  }

  protected TreeNode findCompositeStructure() {
    return findDiagram("CompositeStructureDiagram");
  }

  /**
   * One level of children is checked; folders first drop their own empty children, so a folder
   * that becomes empty is removed as well.
   */
  public void pruneLeaves() {
    pruned = true;
    ArrayList<ResourceNode> list = new ArrayList<ResourceNode>();
    Enumeration en = children();
    while (en.hasMoreElements()) {
      ResourceNode node = (ResourceNode) en.nextElement();
      if (node instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) node;
        folder.removeEmptyChildren();
        if (folder.getChildCount() == 0) {
          list.add(folder);
        }
      } 
      else if (node.getChildCount() == 0) {
        list.add(node);
      }
    }
    // Nodes are collected first and removed afterwards, so the enumeration is not changed while it
    // runs.
    for (ResourceNode n : list) {
      remove(n);
    }
  }

  @Override
  public void setResource(Object o) {
    // Only a DiagramModel2 fills the node; any other object leaves it unchanged.
    if (o instanceof DiagramModel2) {
      super.setUserObject(o);
      model = (DiagramModel2) o;
      caption = model.getName();

      boolean useGrouping = OptionsRegistry.getInstance().getProjectTreeOptions().isGrouped();

      if (useGrouping) {
        addGroupedDiagrams(model);
      } 
      else {
        addModelDiagrams(model);
      }
      // A freshly built tree starts unpruned, so later loadDiagrams calls do not prune leaves
      // until pruneLeaves is called again.
      pruned = false;
    }
  }

  private void addModelDiagrams(DiagramModel2 model) {
    if (model != null) {
      Iterator en = model.getDiagramGroups();
      while (en.hasNext()) {
        Diagram3 dia = (Diagram3) en.next();
        // Project visibility is the default, but UseCaseDescriptionDiagram is always shown and the
        // four editor diagram types are always hidden.
        boolean v = ProjectNode.isDiagramVisible(dia);
        if ("UseCaseDescriptionDiagram".equals(dia.getType())) {
          v = true;
        }
        if ("TermEditorDiagram".equals(dia.getType()) || "FactTypeEditorDiagram".equals(dia.getType()) || "BusinessRuleEditorDiagram".equals(dia.getType()) || "ViewEditorDiagram".equals(dia.getType())) {
          v = false;
        }

        if (v) {
          ResourceNode node = TreeNodeFactory.getInstance().createDefaultNode(dia);
          if (node != null)
            add(node);
        }
      }
    }
  }

  private void addGroupedDiagrams(DiagramModel2 model) {
    if (model != null) {
      DiagramCategory[] categories = OptionsRegistry.getInstance().getUiOptions().getCategories();
      // Without categories the flat listing is used.
      if (categories == null) {
        addModelDiagrams(model);
      } else {
        for (int i = 0; i < categories.length; i++) {

          // the "All" category is skipped
          if ("All".equals(categories[i].getTitle())) {
            continue;
          }

          ArrayList<ResourceNode> list = new ArrayList<ResourceNode>();
          String[] diaTypes = categories[i].getDiagramTypes();
          // put ProfileDiagram under the Others category
          if ("Others".equals(categories[i].getTitle())) {
            // Others gets ProfileDiagram appended: types [X, Y] become [X, Y, ProfileDiagram].
            String[] newDiaTypes = new String[diaTypes.length + 1];
            System.arraycopy(diaTypes, 0, newDiaTypes, 0, diaTypes.length);
            newDiaTypes[newDiaTypes.length - 1] = "ProfileDiagram";
            diaTypes = newDiaTypes;
          }
          for (int j = 0; j < diaTypes.length; j++) {
            Diagram3 dia = model.findDiagramType(diaTypes[j]);
            if (dia != null) {
              if (applyVisibility) {
                // && binds tighter than ||, so a diagram is visible when its type is
                // chart-supported, or when it is a ChartDiagram and PlatformFlags.enabledDP is
                // set.
                boolean visible = ChartSupport.isSupported(dia.getType()) || "ChartDiagram".equals(dia.getType()) && PlatformFlags.enabledDP;

                if (!visible) {
                  continue;
                }
              }

              boolean add = true;

              if ("EJBDiagram".equals(dia.getType())) {
                boolean ejbSupport = OptionsRegistry.getInstance().getApplicationPersist().isEjbEnabled();
                // An EJB diagram is left out only when EJB support is off and it holds no
                // diagrams; restricted types depend on registry availability.
                if (!ejbSupport && dia.getCount() == 0) {
                  add = false;
                }
              } 
              else if (RestrictedDiagrams.isRestricted(dia.getType())) {
                DiagramRegistry registry = DiagramRegistry.getInstance();
                boolean b = registry.isAvailable(dia.getType());
                add = b;
              }

              if (add) {
                ResourceNode node = TreeNodeFactory.getInstance().createDefaultNode(dia);
                if (node != null)
                  list.add(node);
              }

              // The use case description diagram and a note list of every use case under the root
              // project are added after any UseCaseDiagram, even when the UseCaseDiagram node
              // itself was left out.
              if ("UseCaseDiagram".equals(dia.getType())) {
                Diagram3 dia2 = model.findDiagramType("UseCaseDescriptionDiagram");
                if (dia2 != null) {
                  ResourceNode node2 = TreeNodeFactory.getInstance().createDefaultNode(dia2);
                  if (node2 != null) {
                    list.add(node2);
                  }
                }
                Project2 proj = model.getProject();
                Project2 root = proj.getRootElement();
                ModelElement4[] allUcs = UseCase3.getUseCases(root);
                if (allUcs != null && allUcs.length > 0) {
                  ResourceNode node5 = TreeNodeFactory.getInstance().createDefaultNode(new UseCaseNoteList(allUcs));
                  if (node5 != null)
                    list.add(node5);
                }
              }
            }
          }

          // A category folder is created only when at least one node was collected, and it is
          // titled with the category title.
          if (!list.isEmpty()) {
            ResourceNode[] nodes = new ResourceNode[list.size()];
            list.toArray(nodes);
            FolderNode2 sub = new FolderNode2();
            sub.setResource(categories[i].getTitle());
            for (int j = 0; j < nodes.length; j++) {
              sub.add(nodes[j]);
            }
            add(sub);
          }
        }
      }
    }
  }

  public void updateFromElements(Diagram2[] ids) {
    updateFromElements(ids, null);
  }

  public void updateFromElements(Diagram2[] ids, ModelElement3[] attribs) {
    // When both arrays are null there is nothing to prune.
    if (ids == null && attribs == null)
      return;

    // Children are copied into an array first, because pruning may change the child list.
    int size = getChildCount();
    TreeNode[] nodes = new TreeNode[size];
    for (int i = 0; i < size; i++) {
      nodes[i] = getChildAt(i);
    }
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) nodes[i];
        folder.pruneChildren(ids, attribs);
      } 
      else if (nodes[i] instanceof ElementGroupNode) {
        ElementGroupNode egn = (ElementGroupNode) nodes[i];
        egn.removeElements(ids, attribs);
      } 
      else if (nodes[i] instanceof EvneRenNode) {
        EvneRenNode dtn = (EvneRenNode) nodes[i];
        dtn.updateFromElements(ids, attribs);
      }
    }
  }

  @Override
  public boolean isCheckable() {
    return true;
  }

  @Override
  public void setSelected(boolean b) {
  }

  @Override
  public boolean isSelected() {
    // True when any ResourceNode child is selected.
    boolean selected = false;
    int size = getChildCount();
    for (int i = 0; i < size; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) child;
        selected |= node.isSelected();
      }
    }
    return selected;
  }

  @Override
  public boolean isPartial() {
    // Each ResourceNode child must be both selected and partial; with no such children the result
    // stays true.
    boolean partial = true;
    int size = getChildCount();
    for (int i = 0; i < size; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) child;
        partial &= node.isSelected() && node.isPartial();
      }
    }
    return partial;
  }

  @Override
  public void setChecked(boolean b) {
    int size = getChildCount();
    for (int i = 0; i < size; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof ResourceNode) {
        ((ResourceNode) child).setChecked(b);
      }
    }
  }

  @Override
  public void setSelectedObjects(Object[] objects) {
    int size = getChildCount();
    for (int i = 0; i < size; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof ResourceNode) {
        ((ResourceNode) child).setSelectedObjects(objects);
      }
    }
  }

  @Override
  public Object[] getSelectedObjects() {
    int size = getChildCount();
    // Objects from selected children are concatenated in child order; the result is an empty array
    // when no child is selected.
    Vector<Object> v = new Vector<Object>();
    for (int i = 0; i < size; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) child;
        if (node.isSelected()) {
          Object[] values = node.getSelectedObjects();
          if (values != null) {
            for (int j = 0; j < values.length; j++) {
              v.addElement(values[j]);
            }
          }
        }
      }
    }
    return v.toArray();
  }

  @Override
  public TreePath[] getSelectedPaths() {
    Vector<TreePath> v = new Vector<TreePath>();
    boolean b = isSelected();
    // Null means nothing is selected; otherwise the children's paths are concatenated, skipping
    // any child that returns null.
    if (b) {
      Enumeration en = children();
      while (en.hasMoreElements()) {
        Object o = en.nextElement();
        if (o instanceof ResourceNode) {
          ResourceNode node = (ResourceNode) o;
          TreePath[] paths = node.getSelectedPaths();
          if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
              v.addElement(paths[i]);
            }
          }
        }
      }
    } else {
      return null;
    }

    TreePath[] ret = new TreePath[v.size()];
    for (int i = 0; i < ret.length; i++)
      ret[i] = v.elementAt(i);
    return ret;
  }

  @Override
  public String getTooltip() {
    return model.getName();
  }

  /**
   * Linear scan using equals; names and its elements must be non-null.
   */
  private boolean containsString(String[] names, String s) {
    boolean exists = false;
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(s)) {
        exists = true;
        break;
      }
    }
    return exists;
  }

  @Override
  public void notifyChanged() {
    if (!isLeaf()) {
      Enumeration en = children();
      while (en.hasMoreElements()) {
        Object o = en.nextElement();
        if (o instanceof ResourceNode) {
          ResourceNode node = (ResourceNode) o;
          node.setVisible(isVisible());
        }
      }
    }
  }

  /**
   * The filter is passed only to element groups and folders; other children are untouched.
   */
  public void setDisplayMode(NodeFilter2 filter) {
    Enumeration en = children();
    while (en.hasMoreElements()) {
      Object o = en.nextElement();
      if (o instanceof ElementGroupNode) {
        ElementGroupNode node = (ElementGroupNode) o;
        node.applyFilter(filter);
      } 
      else if (o instanceof FolderNode2) {
        FolderNode2 folder = (FolderNode2) o;
        folder.applyFilter(filter);
      }
    }
  }

  /**
   * b and r are recorded before any work. If b is true, one child node is built for each related
   * target project; the method returns early when the relation set or its array is null.
   */
  public void loadDiagrams(boolean b, boolean r) {
    loaded = b;
    recursive = r;
    if (b) {
      Project2 project = model.getProject();
      RelationSet relSet = project.getRelationSet(false);
      if (relSet == null)
        return;
      Relation[] rels = relSet.toArray();
      if (rels == null)
        return;

      for (int i = 0; i < rels.length; i++) {
        Relation rel = rels[i];
        Project2 childProject = rel.getTarget(project);
        if (childProject != null) {
          EvneRenNode childNode = createChild(childProject);
          // Every removal recorded on this node is replayed on the new child before it is added,
          // so related projects are trimmed the same way.
          if (analysisFlag) {
            childNode.removeAnalysis();
          }
          if (chartFlag) {
            childNode.removeChart();
          }
          if (crcCardFlag) {
            childNode.removeCrcCard();
          }
          if (decisionTableFlag) {
            childNode.removeDecisionTable();
          }
          if (matrixFlag) {
            childNode.removeMatrix();
          }
          if (textualAnalysisFlag) {
            childNode.removeTextualAnalysis();
          }
          if (internalBlockFlag) {
            childNode.removeInternalBlock();
          }
          if (parametricFlag) {
            childNode.removeParametric();
          }
          if (useCaseDescriptionFlag) {
            childNode.removeUseCaseDescription();
          }
          if (firstPlaceholderFlag) {
            childNode.removeFirstPlaceholder();
          }
          if (wsdlFlag) {
            childNode.removeWsdl();
          }
          if (zachmanFlag) {
            childNode.removeZachman();
          }
          if (gridFlag) {
            childNode.removeGrid();
          }
          if (reportFlag) {
            childNode.removeReport();
          }
          if (pruned) {
            childNode.pruneLeaves();
          }
          if (removeRegisteredFlag) {
            childNode.removeRegisteredDiagrams();
          }
          if (closeRegisteredFlag) {
            childNode.closeRegisteredDiagrams();
          }
          if (filterNames != null) {
            childNode.applyFilter(filterNames);
          }
          if (userStoryFlag) {
            childNode.pruneUserStories();
          }
          if (enterpriseFlag) {
            childNode.pruneEnterpriseArchitecture();
          }
          add(childNode);
          // With r false the child is loaded with false, which only removes EvneRenNode children.
          if (r) {
            childNode.loadDiagrams(true, true);
          } else {
            childNode.loadDiagrams(false, false);
          }
        }
      }

    } 
    else {
      // remove all EvneRenNodes
      List<MutableTreeNode> list = new ArrayList<MutableTreeNode>();
      Enumeration en = children();
      while (en.hasMoreElements()) {
        Object o = en.nextElement();
        if (o instanceof EvneRenNode) {
          list.add((MutableTreeNode) o);
        }
      }
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        MutableTreeNode node = (MutableTreeNode) iter.next();
        remove(node);
      }

    }
  }

  protected EvneRenNode createChild(Project2 prj) {
    // Children are built with applyVisibility off, so grouped listing does not apply the chart
    // check to them.
    EvneRenNode node = new EvneRenNode(false);
    node.setResource(prj.getName());
    return node;
  }

  public boolean isDiagramsLoaded() {
    return loaded;
  }

  /**
   * Both are captured lazily on the first filterEntries call and reused by every later call.
   */
  private TreeSnapshot entryCollector = null;
  private Attribute2[] entries = null;

  public void filterEntries(ElementFilter eff) {
    if (entryCollector == null) {
      entryCollector = new TreeSnapshot(this);
      entries = collectEntries(entryCollector);
    }
    // A null result from collectEntries means there were no diagrams or elements, so nothing is
    // pruned.
    if (entries != null && entries.length > 0) {
      ArrayList<Attribute2> addList = new ArrayList<Attribute2>(entries.length);
      for (Attribute2 entry : entries) {
        // Entries the filter rejects are the ones passed to updateFromElements for removal.
        if (!eff.accepts(entry.getElement())) {
          addList.add(entry);
        }
      }
      // The snapshot is attached to this node before the rejected entries are pruned.
      entryCollector.attachTo(this);
      Attribute2[] attribs = addList.toArray(new Attribute2[addList.size()]);
      updateFromElements(Attribute2.getElements(attribs), Attribute2.getModelElements(attribs));
    }
  }

  private static Attribute2[] collectEntries(TreeSnapshot snapshot) {
    // Returns null instead of an empty array when nothing is found.
    Attribute2[] result = null;
    ArrayList<Attribute2> list = new ArrayList<Attribute2>(100);
    collectEntries(list, snapshot.getChildren());
    if (!list.isEmpty()) {
      result = list.toArray(new Attribute2[list.size()]);
    }
    return result;
  }

  /**
   * Depth-first over the snapshot. Nodes whose user object is a Diagram2 or a DiagramElement are
   * wrapped with Attribute2.of; children are visited whatever the node's own type.
   */
  private static void collectEntries(ArrayList<Attribute2> list, SnapshotNode[] nodes) {
    if (nodes != null && nodes.length > 0) {
      for (SnapshotNode node : nodes) {
        javax.swing.tree.TreeNode tn = node.getNode();
        if (tn instanceof DefaultMutableTreeNode) {
          Object o = ((DefaultMutableTreeNode) tn).getUserObject();
          if (o instanceof Diagram2) {
            list.add(Attribute2.of(o));
          } 
          else if (o instanceof DiagramElement) {
            list.add(Attribute2.of(o));
          }
        }
        collectEntries(list, node.getChildren());
      }
    }
  }

}
