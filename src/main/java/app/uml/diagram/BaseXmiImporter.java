/*
 * Supplies the default behaviour for XMI import handlers. Most hooks do nothing or pass their
 * input through, and an element's name and label both come from the id that the subclass's
 * readModelId reads. A single ImportedIdMapper records the model elements, diagrams and diagram
 * elements passed to the register methods; accepts queries it, and registerDocument loads it into
 * the project. registerModelId and the two default-value methods read XMI attributes directly.
 * Subclasses supply readModelId, readIdRef, findModel and the other members this class leaves
 * abstract.
 */
package app.uml.diagram;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xmi2.AbstractXmiHandler;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.CanonicalFile;
import app.xmi.importer.FileRegistry;
import app.xmi.importer.ImportedIdMapper;
import app.xmi.importer.XmiImporter;
import app.message.MessageLog;
import app.model.ModelElement3;
import app2.profile.VersionedProfile;
import app.project.Project2;
import app.util.IdGenerator;
import app.util.Logger;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public abstract class BaseXmiImporter implements XmiImportHandler {
  /**
   * Owned by this handler instance. Every register call adds to it, and registerDocument hands its
   * contents to the project, so mappings made before that call are the ones loaded.
   */
  private ImportedIdMapper registry = new ImportedIdMapper();

  public boolean acceptFile(File inFile, XmiImporter importer) {
    return true;
  }

  public void prepareImport(XmlElement inRootNode, XmiImporter importer, File inFile, CanonicalFile inModel, FileRegistry files, Collection<String> inFileSubitems, Project2 inProject, MessageLog inLogger, Component inDiagramPanel) {
  }
  public XmlElement preprocess(XmlElement inRootNode, DiagramContext inContext, File inFile) {
    return inRootNode;
  }
  public String getElementName(XmlElement inNode) {
    // Name and label are both the text of the ElementRef from readModelId, so they equal whatever
    // id the subclass reads, including its fallbacks.
    return this.readModelId(inNode).text;
  }
  public String getElementLabel(XmlElement inNode) {
    return this.readModelId(inNode).text;
  }
  public XmlElement findContainer(XmlElement inRootNode) {
    return XmiUtil.getExtension(inRootNode);
  }
  public final void registerModelId(Project2 project, XmlElement inModel, DiagramContext context) {
    try {
      app.xmi2.AbstractXmiHandler validator = context.getValidator();
      // The model id is recorded only when the context's validator is a VersionedProfile whose
      // name is set; any other validator leaves the project unchanged.
      if(validator instanceof VersionedProfile && ((VersionedProfile) validator).isNameSet()) {
        // Accepts either the uml:Model node itself or a parent, whose first uml:Model child is
        // used; the null check below covers a parent with no such child.
        inModel = inModel.getTagName().equals("uml:Model") ? inModel : inModel.getChild("uml:Model", 0);
        if(inModel != null) {
          String modelID = inModel.getAttribute("xmi:id", (String) null);
          // A missing xmi:id, or one that IdGenerator.isValid rejects, is skipped silently.
          if(modelID != null && IdGenerator.isValid(modelID)) project.addModelId(modelID);
        }
      }
    }
    catch(Exception e) {
      // Any exception is logged and swallowed, so a malformed model node does not abort the
      // import.
      Logger.error(e);
    }
  }
  public String defaultValue(XmlElement inElement, DiagramContext context) {
    // Only an element whose xmi:type is uml:LiteralInteger gets "0"; a null element or any other
    // type gives null.
    if(inElement != null && "uml:LiteralInteger".equals(inElement.getAttribute("xmi:type", (String) null)))
      return "0";
    else
      return null;
  }
  public String defaultValueFor(XmlElement inElement, String inValue, DiagramContext context) {
    if(inElement != null && "uml:LiteralInteger".equals(inElement.getAttribute("xmi:type", (String) null))) {
      // For a LiteralInteger, a null inValue gives null and any other value, e.g. "5", gives "0";
      // the passed value itself is never returned.
      if(inValue == null)
        return null;
      else
        return "0";
    }
    else
      return null;
  }


  public boolean accepts(ModelElement3 inElement) {
    // True only for an element previously passed to register on this same handler.
    return registry.containsModel(inElement);
  }
  public void register(ModelElement3 inElement, String inId) {
    registry.putModel(inElement, inId);
  }

  public void registerElement(Diagram2 inDiagram, String inId) {
    registry.putDiagram(inDiagram, inId);
  }

  public void registerNode(DiagramElement inNode, String inId) {
    registry.putElement(inNode, inId);
  }
  public void registerDocument(Project2 inProject, DiagramContext context) {
    // Subclasses that override this call super, as StateMachineXmiImporter does, so the recorded
    // mappings still reach the project.
    registry.loadMappings(inProject);
  }
  public void finishElement(XmlElement inNode, DiagramContext inContext) {
  }
  public void importRelated(XmlElement inNode, ElementBuilder inElement, DiagramContext inContext) {
    // Both importRelated variants only forward to the builder, which does the actual loading.
    inElement.loadDiagram(inNode, inContext);
  }
  public void importRelatedWith(XmlElement inNode, ModelElement3 inElement, ElementBuilder inBuilder, DiagramContext inContext) {
    inBuilder.restore(inNode, inElement, inContext);
  }
}
