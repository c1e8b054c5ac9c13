/*
 * Imports EMF Notation diagrams and the UML models behind them into an XmiImporter. acceptFile
 * turns away .dnx files unless PlatformFlags.enabledAM is set. prepareImport imports the files
 * referenced by diagram children that have a kind resolver. For a notation:Diagram root with the
 * flag on, preprocess gathers the source folders named by the diagram's children and edges. It
 * loads models from those folders and registers each model element with the importer under a
 * "type~qualified name" key, once per key. collectDiagrams finds the diagrams. beginDiagram and
 * endDiagram hand each qualifying diagram to resolveDiagram and updateDiagram.
 */
package app.uml.diagram;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import bpmn.expression.EdgesFeatureResolver;
import app.message.MessageLog;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.uml.mapping3.ElementNameResolver;
import app.uml.mapping3.UmlElementMapper;
import app.uml.mapping3.UsageElementResolver;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.xmi.importer.CanonicalFile;
import app.xmi.importer.FileRegistry;
import app.xmi.importer.ModelLoader;
import app.xmi.importer.XmiImporter;
import app.comment.CommentHelper;
import app.project.Project2;
import app.xmi.NotationNames;
import app.xml.XmlElement;

/**
 * Importer for EMF Notation diagrams and their UML models.
 */
public class NotationImporter extends ProfileImporter implements NotationNames {

  public NotationImporter()
  {
    super();
  }


  /**
   * This can only narrow the superclass decision, and the warning is logged only for a file the
   * superclass accepted. The extension test ignores case, so "Model.DNX" is also refused.
   */
  @Override
  public boolean acceptFile(File file, XmiImporter repository) {
    boolean isOk = super.acceptFile(file, repository);
    if (isOk && file.getName().toLowerCase().endsWith(".dnx") && !PlatformFlags.enabledAM) {
      isOk = false;
      repository.logWarning(ProductEnvironment.getProductDisplayName()+ " does not support importing DNX file.");
    }
    return isOk;
  }
  
  @Override
  public void prepareImport(
      XmlElement input,
      XmiImporter xmiImporter,
      File file,
      CanonicalFile artifact,
      FileRegistry fileRegistry,
      Collection<String> importedElements,
      Project2 project,
      MessageLog messageLog,
      Component appFrame) {
    super.prepareImport(input, xmiImporter, file, artifact, fileRegistry, importedElements, project, messageLog, appFrame);
    // The same element is passed as both arguments, so a notation:Diagram root yields itself as
    // the single diagram.
    XmlElement[] diagrams = collectDiagrams(input, input);
    if (diagrams != null) {
      for (XmlElement diagram : diagrams) {
        XmlElement[] children = UmlElementMapper.getChildNodes(diagram);
        if (children != null) {
          for (int i = 0; i < children.length; i++) {
            XmlElement child = children[i].getChild("element", 0);
            if (child != null) {
              // A node is imported only when it has an "element" child and createKindResolver
              // returns a resolver for it.
              if (UsageElementResolver.createKindResolver(children[i]) != null) {
                importFile(xmiImporter, child, file, artifact, importedElements, messageLog, fileRegistry, project, appFrame);
              }
            }
          }
        }
      }
    }
  }




  /**
   * Relationship ends report their owning relationship instead of a parent. This lets qualified
   * names climb from an end through its relationship.
   */
  private ModelElement3 getOwnerOf(ModelElement3 e) {
    ModelElement3 result;
    if (e instanceof RelationshipEnd2)
      result = ((RelationshipEnd2)e).getOwnerElement();
    else
      result = e.getParent();
    return result;
  }

  /**
   * Builds the registration key. For example, a relationship from P.A to P.B yields
   * modelType~P.A~P.B, and an association end yields Property~M.C.end. A missing endpoint adds the
   * text null to the string.
   */
  private String describeElement(ModelElement3 e) {
    String name;
    if (e instanceof ModelRelationship) {
      ModelRelationship r = (ModelRelationship)e;
      name = getQualifiedName(r.getFromModelElement()) + '~' + getQualifiedName(r.getToModelElement());
    } else {
      name = getQualifiedName(e);
    }
    String mtype;
    if (e instanceof AssociationEnd3 || e instanceof AssociationEnd2) {
      mtype = "Property";
    } else
      mtype = e.getModelType();
    return mtype + '~' + name;
  }
  
  /**
   * Prepends each owner's name with a dot while climbing getOwnerOf. For example, C in P in M
   * gives "M.P.C". Returns null for a null element.
   */
  private String getQualifiedName(ModelElement3 e) {
    if (e == null)
      return null;
    StringBuffer name = new StringBuffer();
    name.append(CommentHelper.nameOf(e));
    for (ModelElement3 parent = getOwnerOf(e); parent != null; parent = getOwnerOf(parent)) {
      name.insert(0, CommentHelper.nameOf(parent) + ".");
    }
    return name.toString();
  }

  /**
   * Elements are tracked by key, not identity, so two elements with equal keys are registered only
   * once. The key is stored before recursing, so relationships that lead back to a visited
   * classifier end the walk. With bottomUp false, only the element itself is registered.
   */
  private void addElementTree(ModelElement3 e, XmiImporter xmiImporter, DiagramContext ctx, Collection<String> processedElements, boolean bottomUp) {
    String elementName = describeElement(e);
    if (processedElements.contains(elementName)) {
    } else {
      // create element builder
      ElementBuilder builder;
      if (e instanceof AssociationEnd3) {
        builder = new EdgesFeatureResolver();
      } else {
        builder = new ElementImporter();
      }
      builder.setElement(e);
      xmiImporter.registerElement(elementName, builder, ctx);
      processedElements.add(elementName);
      if (bottomUp) {
        ModelElement3[] nodes = e.toChildrenArray();
        if (nodes != null) {
          for (int i = 0; i < nodes.length; i++) {
            addElementTree(nodes[i], xmiImporter, ctx, processedElements, true);
          }
        }
        // import all related elements
        if (e instanceof Classifier) {
          Classifier c = (Classifier)e;
          Relationship2[] senderArray = c.toFromRelationshipArray();
          if (senderArray != null) {
            for (int i = 0; i < senderArray.length; i++) {
              addElementTree(senderArray[i], xmiImporter, ctx, processedElements, true);
            }
          }
          Relationship2[] targetArray = c.toToRelationshipArray();
          if (targetArray != null) {
            for (int i = 0; i < targetArray.length; i++) {
              addElementTree(targetArray[i], xmiImporter, ctx, processedElements, true);
            }
          }
          RelationshipEnd2[] senderArray2 = c.toFromRelationshipEndArray();
          if (senderArray2 != null) {
            for (int i = 0; i < senderArray2.length; i++) {
              addElementTree(senderArray2[i].getOwnerElement(), xmiImporter, ctx, processedElements, true);
            }
          }
          RelationshipEnd2[] targetArray2 = c.toToRelationshipEndArray();
          if (targetArray2 != null) {
            for (int i = 0; i < targetArray2.length; i++) {
              addElementTree(targetArray2[i].getOwnerElement(), xmiImporter, ctx, processedElements, true);
            }
          }
        }
      }
    }
  }


  @Override
  public XmlElement preprocess(XmlElement input, DiagramContext ctx, File file) {
    input = super.preprocess(input, ctx, file);
    XmiImporter xmiImporter = ctx.getRepository();
    File modelFile = ctx.getFile();
    if (input.getTagName().equals("notation:Diagram")) {
      if (PlatformFlags.enabledAM) {
        // The set is shared across every loaded model and its owners, so an element reachable from
        // several models is registered once.
        HashSet processedElements = new HashSet();// each element is registered only once
        ModelElement3 model = null;
        ModelLoader modelLoader = xmiImporter.getOptions();
        // With no loader nothing is loaded and nothing is logged.
        if (modelLoader == null) {
          // no configuration
        }
        else {
          Collection sourceFolders = new ArrayList();
          Collection srcMissing = new ArrayList();
          // Pass 0 reads the diagram's "children" nodes, and pass 1 reads its "edges".
          for (int type = 0; type < 2; type++) {
            Iterator childIter = null;
            if (type == 0)
              childIter = input.getChildren("children");
            else
              childIter = input.getChildren("edges");
            //
            while (childIter.hasNext()) {
              XmlElement child = (XmlElement)childIter.next();
              ElementNameResolver nameResolver = UsageElementResolver.createKindResolver(child);
              if (nameResolver != null) {
                XmlElement element = child.getChild("element", 0);
                // sourceFolder is read only after the resolver has seen the node and its element.
                nameResolver.resolveName(child, element);
                String pathName = nameResolver.sourceFolder();
                if (pathName != null) {
                  // The path is taken relative to the diagram file's folder. If canonicalization
                  // fails, the uncanonical File is kept. Each missing folder is logged once.
                  File folder = new File(modelFile.getParentFile(), pathName);
                  try {
                    folder = folder.getCanonicalFile();
                  } catch (Exception e) { /* ignored */ }
                  if (folder.exists()) {
                    if (!sourceFolders.contains(folder))
                      sourceFolders.add(folder);
                  } else {
                    if (!srcMissing.contains(folder)) {
                      srcMissing.add(folder);
                      xmiImporter.logError("src folder not found: " + folder);
                    }
                  }
                }
              }
            }
          }
          // The diagram file's own folder is used only when no folder was named at all. If folders
          // were named but all are missing, an empty array goes to loadModels.
          if (sourceFolders.size() == 0) {
            if (srcMissing.size() > 0) {
            } else {
              // fall back to the diagram file's directory
              sourceFolders.add(modelFile.getParentFile());
            }
          }

          File[] folders = (File[])sourceFolders.toArray(new File[sourceFolders.size()]);
          ModelElement3[] models = modelLoader.loadModels(folders);
          if (models != null) {
            for (int i = 0; i < models.length; i++) {
              model = models[i];
              // resolve all elements in the model
              addElementTree(model, xmiImporter, ctx, processedElements, true);
              // register the owners of the model without their children
              for (ModelElement3 parent = model.getParent(); parent != null; parent = parent.getParent()) {
                addElementTree(parent, xmiImporter, ctx, processedElements, false);
              }
            }
          }
        }
      } else {
        // Logged for every notation:Diagram processed while the flag is off.
        xmiImporter.logWarning(ProductEnvironment.getProductDisplayName() + " does not support importing dnx's model from sources.");
      }
    }
    return input;
  }


  @Override
  public XmlElement[] collectModelChildren(XmlElement input) {
    XmlElement model = input;
    // An xmi:XMI root is narrowed to its first uml:Model, or, failing that, to its first
    // uml:Package. Any other root is passed on unchanged.
    if (model.getTagName().equals("xmi:XMI")) {
      if (model.countChildren("uml:Model") > 0) {
        model = model.getChild("uml:Model", 0);
      } else if (model.countChildren("uml:Package") > 0) {
        model = model.getChild("uml:Package", 0);
      }
    }
    return super.collectModelChildren(model);
  }


  @Override
  public XmlElement[] collectDiagrams(XmlElement input, XmlElement input2) {
    // There are three cases: a notation:Diagram input is the only diagram, notation:Diagram
    // children of input2 are taken in order, and otherwise the annotation contents of the narrowed
    // model are used, or the superclass diagrams when there are none.
    XmlElement[] result;
    if (input.getTagName().equals("notation:Diagram")) {
      result = new XmlElement[1];
      result[0] = input;
    } else if (input2.countChildren("notation:Diagram") > 0) {
      ArrayList list = new ArrayList();
      Iterator iter = input2.getChildren("notation:Diagram");
      while (iter.hasNext()) {
        list.add(iter.next());
      }
      result = (XmlElement[])list.toArray(new XmlElement[list.size()]);
    } else {
      XmlElement model = input2;
      if (model.getTagName().equals("xmi:XMI")) {
        if (model.countChildren("uml:Model") > 0) {
          model = model.getChild("uml:Model", 0);
        } else if (model.countChildren("uml:Package") > 0) {
          model = model.getChild("uml:Package", 0);
        }
      }
      ArrayList list = new ArrayList();
      collectAnnotations(model, list);
      if (list.size() > 0) {
        result = (XmlElement[])list.toArray(new XmlElement[list.size()]);
      } else {
        result = super.collectDiagrams(input, model);
      }
    }
    return result;
  }

  /**
   * Collects the "contents" of the element's own eAnnotations first, then recurses depth-first
   * into every other child. It does not descend into eAnnotations elements, so their contents are
   * gathered exactly once, from the parent.
   */
  private void collectAnnotations(XmlElement model, Collection result) {
    for (Iterator annotations = model.getChildren("eAnnotations"); annotations.hasNext(); ) {
      XmlElement child = (XmlElement)annotations.next();
      for (Iterator iter = child.getChildren("contents"); iter.hasNext(); ) {
        result.add(iter.next());
      }
    }
    for (Iterator iter = model.iterator(); iter.hasNext(); ) {
      XmlElement element = (XmlElement)iter.next();
      if (element.getTagName().equals("eAnnotations"))
        continue;//not a contents
      collectAnnotations(element, result);
    }
  }


  /**
   * start resolving a Notation diagram
   */
  @Override
  public void beginDiagram(XmlElement uml13Diagram, DiagramContext ctx) {
    // Only "contents" or notation:Diagram elements that carry a type attribute are resolved;
    // others are ignored.
    if (("contents".equals(uml13Diagram.getTagName())
        || "notation:Diagram".equals(uml13Diagram.getTagName()))
        && uml13Diagram.getAttribute("type", (String)null) != null) {
      XmiImporter xmiImporter = ctx.getRepository();
      xmiImporter.resolveDiagram(uml13Diagram, ctx);
    }
  }
  /**
   * end resolving a Notation diagram
   */
  @Override
  public void endDiagram(XmlElement uml13Diagram, DiagramContext ctx) {
    // Uses the same filter as beginDiagram, so only diagrams that were resolved get updated.
    if (("contents".equals(uml13Diagram.getTagName())
        || "notation:Diagram".equals(uml13Diagram.getTagName()))
        && uml13Diagram.getAttribute("type", (String)null) != null) {
      XmiImporter xmiImporter = ctx.getRepository();
      xmiImporter.updateDiagram(uml13Diagram, ctx);
    }
  }
  
  @Override
  public String defaultValueFor(XmlElement anyType_per, String mfName, DiagramContext ctx) {
    // Returns "1" unless the element is a uml:LiteralInteger. For a literal integer, "*" gives
    // null and any other mfName gives "0". A null element also gives "1".
    String result = "1";
    if (anyType_per != null) {
      String s = anyType_per.getAttribute("xmi:type", (String)null);
      if ("uml:LiteralInteger".equals(s)) {
        if ("*".equals(mfName))
          result = null;// unlimitedValue
        else
          result = "0";// integerValue
      }
    }
    return result;
  }

}
