/*
 * Declares the hooks an XMI import drives on a format-specific handler. These cover accepting and
 * preparing a file, reading ids, references and names from XML nodes, and locating the model, its
 * children and its diagrams. They also cover importing nodes, structures and diagrams, and
 * recording imported model elements, diagrams and diagram elements by id before registerDocument.
 * The default methods at the end are aliases that forward to readModelId or importNode.
 */
package app.uml.diagram;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.CanonicalFile;
import app.xmi.importer.FileRegistry;
import app.xmi.importer.XmiImporter;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.project.Project2;
import app.xml.XmlElement;

public interface XmiImportHandler {
  boolean acceptFile(File inFile, XmiImporter importer);
  void prepareImport(XmlElement inRootNode, XmiImporter importer, File inFile, CanonicalFile inModel, FileRegistry files, Collection<String> inFileSubitems, Project2 inProject, MessageLog inLogger, Component inDiagramPanel);
  XmlElement preprocess(XmlElement inRootNode, DiagramContext inContext, File inFile);
  ElementRef readModelId(XmlElement inNode);
  ElementRef readIdRef(XmlElement inNode);
  String getElementName(XmlElement inNode);
  String getElementLabel(XmlElement inNode);
  XmlElement findModel(XmlElement inRootNode);
  /**
   * UmlXmiImporter returns null rather than an empty array when it finds nothing, so callers must
   * handle null.
   */
  XmlElement[] collectModelChildren(XmlElement inRootNode);
  XmlElement[] collectDiagrams(XmlElement inRootNode, XmlElement inModelNode);
  void importNode(XmlElement inNode, DiagramContext inContext);
  void beginDiagram(XmlElement inNode, DiagramContext inContext);
  void importStructure(XmlElement inNode, DiagramContext inContext);
  void endDiagram(XmlElement inNode, DiagramContext inContext);
  void finishElement(XmlElement inNode, DiagramContext inContext);
  void importRelated(XmlElement inNode, ElementBuilder inElement, DiagramContext inContext);
  void importRelatedWith(XmlElement inNode, ModelElement3 inElement, ElementBuilder inBuilder, DiagramContext inContext);
  void ignoreBinding(XmlElement inNode, ModelElement3 inElement, DiagramContext inContext);
  /**
   * BaseXmiImporter makes this final; it records only a valid uml:Model id, and only under a named
   * VersionedProfile validator.
   */
  void registerModelId(Project2 project, XmlElement inModel, DiagramContext context);
  XmlElement findContainer(XmlElement inRootNode);
  String readName(XmlElement inNode, DiagramContext inContext);
  String defaultValue(XmlElement element, DiagramContext context);
  String defaultValueFor(XmlElement inElement, String inValue, DiagramContext context);
  /**
   * register, registerElement and registerNode feed the per-handler mapper in BaseXmiImporter;
   * accepts answers from that same mapper.
   */
  void register(ModelElement3 inElement, String inId);
  void registerElement(Diagram2 inElement, String inId);
  void registerNode(DiagramElement inNode, String inId);
  boolean accepts(ModelElement3 inElement);
  /**
   * In StateMachineXmiImporter this relies on collectModelChildren having run first on the same
   * instance.
   */
  void registerDocument(Project2 inProject, DiagramContext context);

  // The names the importer and the mappers call readModelId and importNode by.

  default ElementRef find(XmlElement inNode) {
    // find, findRef, refOf and findElement all return readModelId's result unchanged, so an
    // override such as the stereotype fallback in StateMachineXmiImporter applies through every
    // alias.
    return readModelId(inNode);
  }

  default ElementRef findRef(XmlElement inNode) {
    return readModelId(inNode);
  }

  default ElementRef refOf(XmlElement inNode) {
    return readModelId(inNode);
  }

  default ElementRef findElement(XmlElement inNode) {
    return readModelId(inNode);
  }

  default void importDiagram(XmlElement inNode, DiagramContext inContext) {
    // Because this forwards to importNode, a UML:StateMachine node passed here takes the same
    // route as it does through importNode.
    importNode(inNode, inContext);
  }
}
