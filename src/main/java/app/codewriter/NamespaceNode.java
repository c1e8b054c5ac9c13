package app.codewriter;

import app.model.ModelElement3;
import app.codegen7.ModelUtil;
import model.node.Context;
import model.node.FolderNode;
import app.project.Project2;
import model.node.TypeNode;

/**
 *
 * Editor for a namespace node (e.g. a Package): its name, description and the
 * packages and classes it holds, kept in step with the underlying model elements.
 *
 */
public class NamespaceNode extends app2.base.NamespaceBase
  implements EndpointFactory, NodeTextEditor
{
  /**
   * Sets the name of the model element behind the owner node.
   * @param name
   *        the new name
   */
  public void setName(String name) {
    NodeValueEditor.setNodeName(getOwnerNode(), name);
  }
    
  
  /**
   * Sets the description of the owner node.
   * @param description
   *        description string for the node
   */
  public void setDescription(String description) {
    NodeValueEditor.setNodeDescription(getOwnerNode(), description);
  }


  /**
   * Adds the FolderNode to this namespace's folders, unless it is already there or a folder
   * with the same value exists. The node is detached from its previous parent, and its model
   * element is added under the owner's element, or to the project's factory otherwise.
   * @param node
   *        FolderNode to be added to the namespace's folder list
   * @return
   *        true if the node was added, false otherwise
   */
  public boolean addPackage(FolderNode node) {
    // Membership is checked by identity of the node first, then by value, so two nodes for the
    // same package never coexist here.
    if(getFolders().contains(node))
      return(false);
    if(findFolder(node.getElementValue()) != null)
      return(false);
    // The parent link is only rewired when the list accepted the node, keeping the folder list and
    // parent pointers in step.
    boolean result = (getFolders().add(node));
    if(result) {
      FolderNode folder = node.getParentFolder();
      // The old parent's link is cleared only if it really listed the node; the new owner is set
      // either way.
      if(folder != null)
        if(folder.getFiles().remove(node)) node.setParentFolder(null);
      node.setParentFolder(getOwnerNode());
      ModelElement3 el = node.getModelElement();
      // Elements without a repository stay detached from the model; only the node lists change.
      if(el != null && el.getModelRepository() != null) {
        ModelElement3 parent = getOwnerNode().getModelElement();
        if(parent != null)
          parent.addChild(el);
        else
          ((Context)getOwnerNode()).getProject().getFactory().addElement(el);
      }
      }
    return(result);
  }

  
  /**
   * Removes the FolderNode from this namespace's folders, detaches it and deletes its model element.
   * @param node
   *        FolderNode to be removed from the folder list
   * @return
   *        true if the node was removed, false otherwise
   */
  public boolean deleteClass(FolderNode node) {
    // Unlike addPackage, the model element is deleted outright, not merely detached, so the
    // removal cannot be undone here.
    boolean result = (getFolders().remove(node));
    if(result) {
      node.setParentFolder(null);
      ModelElement3 el = node.getModelElement();
      if(el != null) {
        el.delete(null);
      }
      }
    return(result);
  }
  
  
/**
 * Removes the FolderNode stored in the folder list at the specified index.
 * @param id
 *        index of the FolderNode in the folder list
 * @return
 *        FolderNode that was removed from the folder list, or null if the index is out of range
 */
  public FolderNode removePackageAt(int id) {
    // Negative indexes are not guarded and reach the list's get, which throws.
    if(id < getFolderCount()) {
      FolderNode result = (FolderNode)getFolders().get(id);
      if(result != null) deleteClass(result);
      return(result);
      }
    return(null);
  }

  
  /**
   * Finds the FolderNode for elem. If none is found and flag is true, a FolderNode is created for elem.
   * @param elem
   *        model element of the FolderNode
   * @param flag
   *        boolean indicating whether a FolderNode should be created
   * @return
   *        the found or created FolderNode, or null
   */
  public FolderNode getOrAddPackage(ModelElement3 elem, boolean flag) {
    // The lookup is by model element, while the String overload looks up by value.
    FolderNode node = findPackage(elem);
    if(node == null && flag)
      node = createPackage(elem);
    return(node);
  }  

  
  /**
   * Creates a FolderNode for an element and adds it to this namespace's folder list.
   * @param elem
   *        model element for the created FolderNode 
   * @return
   *        the new FolderNode
   */
  public FolderNode createPackage(ModelElement3 elem) {
    FolderNode result = new FolderNode();
    result.setModelElement(elem);
    // The result of addPackage is ignored, so a node is returned even when a folder with the same
    // value was already present and this one was not added.
    addPackage(result);
    return(result);
  }

  
/**
 * Finds the FolderNode with the given value in this namespace. If none is found and flag is true, a package of that name is created.
 * @param value
 *        value of the FolderNode
 * @param flag
 *        boolean indicating whether a FolderNode should be created
 * @return
 *        the found or created FolderNode, or null
 */
  public FolderNode getOrAddPackage(String value, boolean flag) {
    FolderNode result = findFolder(value);
    if(result == null && flag)
      result = createPackageNamed(value);
    return(result);
  }

    
/**
 * Creates a FolderNode for a package named value. When the owner is a Context, the package is looked up in the project,
 * or created by the project's factory; otherwise it is looked up under the owner's model element, or created as its child.
 * @param value
 *        name of the package
 * @return
 *        the new FolderNode
 */
  public FolderNode createPackageNamed(String value) {
      FolderNode result = getOwnerNode();
      // Context owners search the whole project by name; other owners search only their own
      // element's children.
      if(result instanceof Context) {
        Project2 project = ((Context)result).getProject();
        ModelElement3 elem = project.findPackage(value);
        if(elem == null) {
          elem = project.getFactory().createElement("Package");
          elem.setName(value);
          }
        result = createPackage(elem);
        }
      else   {
        ModelElement3 elem = getOwnerNode().getModelElement();
        ModelElement3 pkg = ModelUtil.findNamespaceChild(elem, value);
        if(pkg == null) {
          // The owner's model element must be non-null here, or this throws.
          pkg = elem.createChild("Package");
          pkg.setName(value);
          }
        result = createPackage(pkg);
      }
      return(result);
    }

    
  /**
   * Adds the TypeNode to this namespace's classes, unless it is already there. The node is detached
   * from its previous declaration, and its model element is added under the owner's element,
   * or to the project's factory otherwise.
   * @param node
   *        TypeNode to be added
   * @return
   *        true if the node was added, false otherwise
   */
  public boolean isValidTarget(TypeNode node)
    {
    // No value check is made here, unlike addPackage, so two nodes for one class can be listed.
    if(getClasses().contains(node))
      return(false);
    boolean result = (getClasses().add(node));
    if(result) {
      FolderNode folder = node.getDeclaration();
      if(folder != null)
        if(folder.getMembers().remove(node)) node.setDeclaration(null);
      node.setDeclaration(getOwnerNode());
      ModelElement3 el = node.getModelElement();
      // Same attach rule as addPackage: no repository means the element is left where it is.
      if(el != null && el.getModelRepository() != null) {
        ModelElement3 parent = getOwnerNode().getModelElement();
        if(parent != null)
          parent.addChild(el);
        else
          ((Context)getOwnerNode()).getProject().getFactory().addElement(el);
      }
      }
    return(result);
    }

  /**
   * Removes the TypeNode from this namespace's classes and deletes its model element.
   * @param elem
   *        TypeNode to be removed
   * @return
   *        true if the node was removed, false otherwise
   */
  public boolean isValidSource(TypeNode elem)
    {
    // Always deletes the model element; use removeClassNode with false to keep it.
    return(removeClassNode(elem, true));
    }

  
  /**
   * Removes the TypeNode from this namespace's classes and detaches it.
   * @param node
   *        TypeNode to be removed
   * @param flag
   *        if true, the node's model element is deleted too
   * @return 
   *        true if the node was removed, false otherwise
   */
  public boolean removeClassNode(TypeNode node, boolean flag)
    {
    boolean result = (getClasses().remove(node));
    if(result) {
      node.setDeclaration(null);
      ModelElement3 el = node.getModelElement();
      // With flag false the element survives in the model, only the node is dropped.
      if(el != null && flag) {
        el.delete(null);
      }
      }
    return(result);
    }
  
  
/**
 * Removes the TypeNode at the specified index from this namespace's classes.
 * @param id
 *        index of the TypeNode in the class list
 * @param flag
 *        if true, the node's model element is deleted too
 * @return
 *        TypeNode that was removed, or null if the index is out of range
 */
  public TypeNode removeClassAt(int id, boolean flag)
    {
    // Negative indexes throw from the list rather than returning null.
    if(id < getClassCount()) {
      TypeNode result = (TypeNode)getClasses().get(id);
      if(result != null) removeClassNode(result, flag);
      return(result);
      }
    return(null);
    }

  
/**
 * Finds the TypeNode for elem. If none is found and flag is true, a TypeNode is created for elem.
 * @param elem
 *        model element of the TypeNode
 * @param flag
 *        boolean indicating whether a TypeNode should be created
 * @return the found or created TypeNode, or null
 */
  public TypeNode createAssociationEnd(ModelElement3 elem, boolean flag) {
    TypeNode result = findClassNode(elem);
    if(result == null && flag)
      result = createPropertyEnd(elem);
    return(result);
    }
  
  
/**
 * Creates a TypeNode for an element and adds it to this namespace's classes.
 * @param elem
 *        model element for the created TypeNode
 * @return
 *        the new TypeNode
 */
  public TypeNode createPropertyEnd(ModelElement3 elem) {
    TypeNode result = new TypeNode();
    result.setModelElement(elem);
    // The add result is ignored, so a node already listed still yields a fresh, unlisted node.
    isValidTarget(result);
    return(result);
  }

  
/**
 * Finds the TypeNode with the given name in this namespace. If none is found and flag is true, a class of that name is created.
 * @param str
 *        name of the class
 * @param flag
 *        boolean indicating whether a TypeNode should be created
 * @return
 *        the found or created TypeNode, or null
 */
  public TypeNode createNamedEnd(String str, boolean flag) {
    TypeNode result = findClass(str);
    if(result == null && flag)
      result = createNamedElement(str);
    return(result);
    }

  
/**
 * Creates a TypeNode for a class named value. When the owner is a Context, the class is looked up in the project,
 * or created by the project's factory; otherwise it is looked up under the owner's model element, or created as its child.
 * @param value
 *        name of the class
 * @return
 *        the new TypeNode
 */
  public TypeNode createNamedElement(String value)
    {
    FolderNode result = getOwnerNode();
    if(result instanceof Context) {
      Project2 project = ((Context)result).getProject();
      ModelElement3 elem = project.findClass(value);
      if(elem == null) {
        elem = project.getFactory().createElement("Class");
        elem.setName(value);
        }
      return(createPropertyEnd(elem));
      }
    else   {
      ModelElement3 elem = getOwnerNode().getModelElement();
      // Unlike createPackageNamed, only a direct child of kind "Class" is searched.
      ModelElement3 result2 = elem.getChildByName("Class", value);
      if(result2 == null) {
        result2 = elem.createChild("Class");
        result2.setName(value);
        }
      return(createPropertyEnd(result2));
      }
    }

  /** Adds the type to this namespace: isValidTarget. */
  public boolean addType(TypeNode node) {
    return(isValidTarget(node));
  }

  /** Removes the type, deleting its model element when asked: removeClassNode. */
  public boolean removeType(TypeNode node, boolean deleteModel) {
    return(removeClassNode(node, deleteModel));
  }

  /** Creates the sub-folder of a model package: createPackage. */
  public FolderNode createFolder(ModelElement3 elem) {
    return(createPackage(elem));
  }

  /** Removes the sub-folder and deletes its model element: deleteClass. */
  public boolean removeFolder(FolderNode node) {
    return(deleteClass(node));
  }
}
