/*
 * Imports project-based UML 1.x models, building on behaviored classifier import. preprocess
 * creates a ProjectScan for the file and hands it to the context's validator, which must be a
 * DiagramHolder. collectModelChildren and collectDiagrams then fall back on that scan's project
 * files and diagram entries. For this reason, preprocess must run before them. The class also
 * resolves the owned elements of state machine regions, and after related imports it resolves the
 * UML:Classifier.generalization children through a GeneralizationVisitor.
 */
package app.uml.diagram;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import v.fkconstraint.XmiContentLocator;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app2.mapping.DiagramHolder;
import app.layout3.ActivityShapeLayout;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.typeref.TypeReferenceHelper;
import netbeans.importer.DiagramEntry;
import netbeans.importer.ProjectScan;
import app.xmi.DiagramSpecMarker;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class UmlModelImporter extends BehavioredClassifierImporter implements DiagramSpecMarker {
  // this represents the project
  private ProjectScan model;

  public ProjectScan getModel() {
    return model;
  }

  @Override
  public String getElementLabel(XmlElement element) {
    // The layout key is used when it exists; otherwise the superclass label is used.
    String label = ActivityShapeLayout.buildKey(element);
    if (label == null)
      return super.getElementLabel(element);
    else
      return label;
  }

  @Override
  public XmlElement preprocess(XmlElement input, DiagramContext ctx, File file) {
    input = super.preprocess(input, ctx, file);
    model = new ProjectScan(file);
    ((DiagramHolder)ctx.getValidator()).setDiagram(model);
    return input;
  }

  /**
   * Gathers, in order: the stereotypes under XMI.content/UML:Profile/UML:Element.ownedElement in
   * each project file, then the project's owned elements, then the jaltatorModel entries of their
   * extension. Each project file is loaded again on every call. Returns null, never an empty
   * array, when there is no UML:Project or nothing was found.
   */
  private XmlElement[] collectProjectElements(XmlElement root) {
    XmlElement project = root.getChild("UML:Project", 0);
    if (project != null) {
      ArrayList result = new ArrayList();
      File[] files = this.getModel().projectFiles;
      int length = files == null ? 0 : files.length;
      for (int i = 0; i < length; i++) {
        XmlDocument2 profile = new XmlDocument2();
        XmlElement root2 = profile.load(files[i]).getRoot();
        XmlElement profileRoot = XmiContentLocator.locate(root2,
            new String[] {"XMI.content", "UML:Profile", "UML:Element.ownedElement"});
        if (profileRoot != null) {
          for (Iterator iter = profileRoot.getChildren("UML:Stereotype"); iter.hasNext(); )
            result.add(iter.next());
        }
      }
      
      XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(project);
      if (ownedElements != null) {
        for (Iterator iter = ownedElements.iterator(); iter.hasNext(); ) {
          result.add(iter.next());
        }
        
        // jaltator:
        XmlElement ext = TypeReferenceHelper.getExtension(ownedElements);
        if (ext != null) {
          XmlElement childModels = ext.getChild("jaltatorChildModels", 0);
          if (childModels != null) {
            for (Iterator iter = childModels.getChildren("jaltatorModel"); iter.hasNext(); ) {
              result.add(iter.next());
            }
          }
        }
      }
      
      length = result.size();
      if (length > 0) {
        XmlElement[] nodes = new XmlElement[length];
        result.toArray(nodes);
        return nodes;
      }
    }
    return null;
  }

  @Override
  public XmlElement[] collectModelChildren(XmlElement uml) {
    XmlElement[] result = super.collectModelChildren(uml);
    int length = result == null ? 0 : result.length;
    // fall back to the project's elements when nothing else was found
    if (length == 0 || length == 1 && result[0].getTagName().equals("UML:Project")) {
      result = collectProjectElements(uml);
      length = result == null ? 0 : result.length;
    }
    // The top-level state machine, the activity graph and the UML2: elements are appended again
    // after the project fallback, using the same steps as the superclass.
    XmlElement stateMachine = uml.getChild("UML:StateMachine", 0);
    XmlElement activityGraph = uml.getChild("UML:ActivityGraph", 0);
    if (stateMachine != null && activityGraph != null) {
      XmlElement[] newArray = new XmlElement[length + 2];
      System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = stateMachine;
      newArray[length + 1] = activityGraph;
      result = newArray;
    }
    else if (stateMachine != null) {
      XmlElement[] newArray = new XmlElement[length + 1];
      System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = stateMachine;
      result = newArray;
    }
    else if (activityGraph != null) {
      XmlElement[] newArray = new XmlElement[length + 1];
      System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = activityGraph;
      result = newArray;
    }
    Iterator iter = uml.iterator();
    if (iter != null && iter.hasNext()) {
      ArrayList temp = new ArrayList();
      length = result == null ? 0 : result.length;
      for (int i = 0; i < length; i++) {
        temp.add(result[i]);
      }
      while (iter.hasNext()) {
        XmlElement elem = (XmlElement)iter.next();
        if (elem.getTagName().startsWith("UML2:"))
          temp.add(elem);
      }
      result = new XmlElement[temp.size()];
      temp.toArray(result);
    }
    return result;
  }

  @Override
  public XmlElement[] collectDiagrams(XmlElement target, XmlElement root) {
    // The scan is consulted only when the superclass finds no diagrams. Its diagram entries' info
    // elements are preferred. When there are no entries, its diagrams array is returned as is,
    // which may be null.
    XmlElement[] result = super.collectDiagrams(target, root);
    if (result == null || result.length == 0) {
      ProjectScan model = getModel();
      DiagramEntry[] diagramEntries = model.diagramEntries;
      int length = diagramEntries == null ? 0 : diagramEntries.length;
      if (length > 0) {
        result = new XmlElement[length];
        for (int i = 0; i < length; i++) {
          result[i] = diagramEntries[i].getInfo();
        }
      }
      else {
        result = model.diagrams;
      }
    }
    return result;
  }

  @Override
  protected void visitStateMachine(XmlElement stateMachine, DiagramContext ctx) {
    super.visitStateMachine(stateMachine, ctx);
    // Each UML:Region's owned elements are resolved with no owner, after the superclass has
    // handled the state machine.
    XmlElement ownedElement = stateMachine.getChild("UML:Element.ownedElement", 0);
    if (ownedElement != null) {
      // resolve all owned elements of regions
      Iterator iter = ownedElement.getChildren("UML:Region");
      while (iter.hasNext()) {
        XmlElement owned = ((XmlElement)iter.next()).getChild("UML:Element.ownedElement", 0);
        if (owned != null) {
          for (Iterator iter2 = owned.iterator(); iter2.hasNext(); ) {
            XmlElement element = (XmlElement)iter2.next();
            ctx.getRepository().resolveElement(element, ctx);
          }
        }
      }
    }
  }
  
  @Override
  protected void visitStateMachineDefault(XmlElement stateMachine, DiagramContext ctx) {
    super.visitStateMachineDefault(stateMachine, ctx);
    // Unlike visitStateMachine, this goes through resolveOwnedElement with a null owner and a null
    // property.
    XmlElement ownedElement = stateMachine.getChild("UML:Element.ownedElement", 0);
    if (ownedElement != null) {
      // resolve all owned elements of regions
      Iterator iter = ownedElement.getChildren("UML:Region");
      while (iter.hasNext()) {
        XmlElement owned = ((XmlElement)iter.next()).getChild("UML:Element.ownedElement", 0);
        if (owned != null) {
          for (Iterator iter2 = owned.iterator(); iter2.hasNext(); ) {
            XmlElement element = (XmlElement)iter2.next();
            ctx.getRepository().resolveOwnedElement(element, (ModelElement3)null, (ModelProperty)null, ctx);
          }
        }
      }
    }
  }
  
  @Override
  public void importRelated(XmlElement input, ElementBuilder builder, DiagramContext ctx) {
    super.importRelated(input, builder, ctx);
    // Generalizations are resolved only after the behavior and superclass imports.
    visitGeneralizations(input, ctx, new GeneralizationAdder());
  }

  @Override
  public void importRelatedWith(XmlElement input, ModelElement3 owner, ElementBuilder builder, DiagramContext ctx) {
    super.importRelatedWith(input, owner, builder, ctx);
    visitGeneralizations(input, ctx, new OwnedGeneralizationVisitor(owner));
  }
  
  /**
   * Returns true when the UML:Classifier.generalization container exists, even if it is empty.
   * Each child of the container is handed to the visitor in order.
   */
  private boolean visitGeneralizations(XmlElement uml_per, DiagramContext ctx, GeneralizationVisitor visitor) {
    XmlElement n = uml_per.getChild("UML:Classifier.generalization", 0);
    if (n != null) {
      for (Iterator iter = n.iterator(); iter.hasNext(); ) {
        XmlElement element = (XmlElement)iter.next();
        visitor.visit(element, ctx);
      }      
      return true;
    }
    return false;
  }
}
