/*
 * Exports diagrams or model elements to a spreadsheet file. Each export picks an ExportWriter from
 * the options mode and builds a tree of StoryNodes, from per-diagram handlers or from element
 * processors fed a sorted, expanded element list. It then opens an .xlsx or other workbook
 * according to the file extension and lets the writer fill it. The formatter and context are
 * applied next, then the workbook is saved and closed. Success returns null; otherwise a
 * translated error message comes back, and any exception is logged and the workbook closed.
 * findDiagrams separately gathers name-sorted definitions from diagrams of the listed types.
 */
package app.export7;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import app.excel2.ExcelWorkbook;
import app.export.handler.ElementHandlerRegistry;
import app.export.handler.ElementProcessor;
import app.export.handler.ExportHandler;
import app.export.handler.HandlerRegistry;
import app.i18n.LanguageManager;
import app.markup.Definition;
import app.markup.DefinitionList;
import app.util.FileUtil2;
import app.project.Project2;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.diagram.Diagram2;
import app.util.Logger;
import sheet.api.WorkbookWriter;
import sheet.model.ModelWorkbookWriterAdapter;

public class DiagramExportService {
  
  /**
   * findDiagrams passes only diagrams whose type is listed here to their handlers; exportDiagrams
   * does not check this list.
   */
  public final static String[] DIAGRAM_TYPES = new String[] {
      "ERDiagram", "ORMDiagram", "RequirementDiagram", "ClassDiagram", "StateDiagram", "PackageDiagram",
      "ComponentDiagram", "DeploymentDiagram", "BusinessProcessDiagram", "UseCaseDiagram", "CommunicationDiagram",
      "ActivityDiagram", "CompositeStructureDiagram", "InteractionOverviewDiagram", "OrganizationChart",
      "MindMapDiagram", "DataFlowDiagram", "ProcessMapDiagram", "EPCDiagram", "FreehandDiagram", "CRCCardDiagram",
      "ObjectDiagram", "GridDiagram", "AlvoTorDiagram", 
      "FactDiagram",
      "BusinessMotivationModelDiagram",
      "InteractionDiagram", 
      "SoaMLServiceInterfaceDiagram",
      "SoaMLServiceParticipantDiagram",
      "SoaMLServiceContractDiagram",
      "SoaMLServicesArchitectureDiagram",
      "SoaMLServiceCategorizationDiagram",
  };

  public final static String[] CONTAINER_TYPES = new String[] {"Package", "Subsystem"};

  public final static String[] ELEMENT_TYPES = new String[] {"DBColumn", "DBIndex", "Procedure", "ProcedureParameter",
      "DBTrigger", "Attribute", "Operation", "Parameter", "TemplateParameter", "TypeInfo", "CRCResponsibility",
      "CRCAttribute", "BPLane", "Region", "Slot", "ValueSpecification", "CompositeValueSpecification",
      "GlossaryTermAttribute", };

  /**
   * Compared against ExportOptions.getMode in createExporter; ModeRegistry holds the names.
   */
  public static final int MODE_PARALLEL = 0;
  public static final int MODE_ITERATIVE = 1;
  public static final int MODE_STREAM = 2;
  public static final int MODE_COMPOSITE = 3;

  public String exportDiagrams(Diagram2[] iaDiagrams, File iFile, ExportOptions iOptions, Project2 iProject) {
    String errorMessage;
    ExportWriter writer = createExporter(iOptions);
    if (writer == null) {
      return LanguageManager.getInstance().translate("Invalid Option");
    }
    if (iaDiagrams != null && iaDiagrams.length > 0) {
      ModelRepository2 modelRepo = iProject.getModelRepository();
      Collection dias = new ArrayList();
      // A diagram is dropped when it has no handler or its handler builds no node; if every
      // diagram is dropped, the result is "Export fail." and no file is written.
      for (Diagram2 dia : iaDiagrams){
        ExportHandler h = HandlerRegistry.createHandler(dia);
        if (h != null){
          DiagramNode di = h.buildView(dia, iOptions, modelRepo);
          if (di != null){
            dias.add(di);
          }
        }
      }
      if (!dias.isEmpty()){
        WorkbookWriter wb = null;
        try {
          File parent = iFile.getParentFile();
          // Creates missing folders so the workbook can be written to a new path; the result of
          // mkdirs is not checked.
          if (parent != null) parent.mkdirs();
          // The extension check ignores case, so "Out.XLSX" also gets the XSSF-backed
          // ExcelWorkbook, while any other name goes through FileUtil2.createWorkbook.
          if (iFile.getName().toLowerCase().endsWith(".xlsx")){
            wb = new ExcelWorkbook(new XSSFWorkbook(), iFile);
          }else{
            wb = new ModelWorkbookWriterAdapter(FileUtil2.createWorkbook(iFile));
          }
          // Order matters: the formatter and context work on sheets the writer has already filled,
          // and save comes before close.
          writer.writeDiagrams(wb, (DiagramNode[]) dias.toArray(new DiagramNode[dias.size()]), iOptions);
          iOptions.getFormatter().format(wb, iOptions, iaDiagrams, iProject);
          iOptions.getContext().apply(wb, iOptions);
          wb.save();
          wb.close();
          return null;
        } catch (Exception e) {
          Logger.error(e);
          closeAfterFailure(wb);
        }
      }
      errorMessage = LanguageManager.getInstance().translate("Export fail.");
    }else{
      errorMessage = LanguageManager.getInstance().translate("No diagram selected.");
    }
    return errorMessage;
  }

  /**
   * Returns null, not an empty array, when the input is null or no definitions are produced.
   */
  public Definition[] findDiagrams(Diagram2[] iDiagrams, ModelRepository2 iMr) {
    Definition[] models = null;
    if (iDiagrams != null) {
      Collection dias = Arrays.asList(DIAGRAM_TYPES);
      DefinitionList diagramDefinitions = new DefinitionList();
      for (Diagram2 diagram : iDiagrams){
        if (dias.contains(diagram.getDiagramType())){
          ExportHandler h = HandlerRegistry.createHandler(diagram);
          h.exportTo(diagram, diagramDefinitions, iMr);
        }
      }
      if (!diagramDefinitions.isEmpty()){
        models = diagramDefinitions.toArray();
        Arrays.sort(models, new ElementNameComparator(this));
      }
    }
    return models;
  }

  public String exportModels(ModelElement3[] iaModels, File iFile, ExportOptions iOptions, Project2 iProject) {
    String errorMessage;
    ExportWriter writer = createExporter(iOptions);
    
    if (writer == null) {
      return LanguageManager.getInstance().translate("Invalid Option");
    }

    if (iaModels != null && iaModels.length > 0) {
      ModelElement3[] models = expandRelatedModels(iaModels);
      // Sorting by address length puts shorter addresses first, which matters because the registry
      // below can only find a parent that has already been processed.
      Arrays.sort(models, new AddressLengthComparator(this));
      StoryNode root = new StoryNode();
      // Maps each element id to the node built for it, so that later elements can find the node of
      // their parent.
      Map registry = new HashMap();
      for (ModelElement3 me : models){
        ElementProcessor processor = ElementHandlerRegistry.getInstance().createHandler(me.getModelType()); 
        if (processor != null) {
          StoryNode parent = null;
          // Elements with a zero add-to-repository flag hang off the root. The others go under
          // their parent's node, and they are skipped silently when that parent has no registered
          // node yet.
          if (me.getAddToRepository() != 0) {
            ModelParent parentModel = me.getParent();
            if (parentModel == null){
              Logger.warn("Ignore model not allow add to reposiroty and no parent, model address: " + me.getAddress());
              parent = null;
            }else{
              parent = (StoryNode)registry.get(parentModel.getId());
            }
          }else{
            parent = root;
          }
          if (parent != null) {
            StoryNode me2 = processor.processModelElement(me, parent, iOptions);
            registry.put(me.getId(), me2);
          }
        }
      }
      
      // Only the root's direct children go to the writer; if no element found a processor, the
      // result is "Export fail.".
      StoryNode[] children = root.getChildren();
      if (children != null && children.length > 0) {
        WorkbookWriter wb = null;
        try {
          File parent = iFile.getParentFile();
          if (parent != null) parent.mkdirs();
          if (iFile.getName().toLowerCase().endsWith(".xlsx")){
            wb = new ExcelWorkbook(new XSSFWorkbook(), iFile);
          }else{
            wb = new ModelWorkbookWriterAdapter(FileUtil2.createWorkbook(iFile));
          }
          writer.writeModels(wb, children, iOptions);
          // There are no diagrams here, so the formatter receives null in their place.
          iOptions.getFormatter().format(wb, iOptions, null, iProject);
          iOptions.getContext().apply(wb, iOptions);
          wb.save();
          wb.close();
          return null;
        } catch (Exception e) {
          Logger.error(e);
          closeAfterFailure(wb);
        }
      } 
      errorMessage = LanguageManager.getInstance().translate("Export fail.");
    }else{
      errorMessage = LanguageManager.getInstance().translate("No model selected.");
    }
    return errorMessage;
  }

  /**
   * The result starts with the selected elements in their order. Next come relationships and
   * associations whose other end is also selected, then all parameters of selected operations. For
   * example, with A and B selected and an association A→B, A's from-end adds it, and B's to-end
   * finds it already present and skips it.
   */
  private ModelElement3[] expandRelatedModels(ModelElement3[] iaModels) {
    List models = Arrays.asList(iaModels);
    ArrayList totalModels = new ArrayList(models);// totalModels is more than iaModels
    for (ModelElement3 m : iaModels){
      if (m instanceof Classifier){
        Classifier classifier = (Classifier)m;
        addRelationships(classifier.toFromRelationshipArray(), true, models, totalModels);
        addRelationships(classifier.toToRelationshipArray(), false, models, totalModels);
        addRelationshipEnds(classifier.toFromRelationshipEndArray(), true, models, totalModels);
        addRelationshipEnds(classifier.toToRelationshipEndArray(), false, models, totalModels);
      }
      if (m instanceof OperationElement){
        if (m.childrenCount("Parameter") > 0){
          totalModels.addAll(Arrays.asList(m.toChildrenArray("Parameter")));
        }
      }
    }
    return (ModelElement3[])totalModels.toArray(new ModelElement3[totalModels.size()]);
  }

  /**
   * isFromRefer true means the classifier is the from end, so the to end must be among the
   * selected models for the relationship to be added.
   */
  private void addRelationships(app.model.Relationship2[] iaModelRelationships, boolean isFromRefer, List models, ArrayList totalModels) {
    if (iaModelRelationships != null){
      for (app.model.Relationship2 mr : iaModelRelationships) {
        if (totalModels.contains(mr)) {
          continue;
        }
        Classifier referModel = null;
        if (isFromRefer){
          referModel = mr.getToModelElement();
        }else{
          referModel = mr.getFromModelElement();
        }
        if (models.contains(referModel)) {
          totalModels.add(mr);
        }
      }
    }
  }

  /**
   * Works like addRelationships but reaches the association through each relationship end.
   */
  private void addRelationshipEnds(RelationshipEnd2[] iaModelRelationshipEnds, boolean isFromRefer, List models, ArrayList totalModels) {
    if (iaModelRelationshipEnds != null){
      for (RelationshipEnd2 mre : iaModelRelationshipEnds) {
        Association2 modelRelationship = mre.getAssociation();
        if (totalModels.contains(modelRelationship)) {
          continue;
        }
        Classifier refer = null;
        if (isFromRefer){
          refer = modelRelationship.getToModelElement();
        }else{
          refer = modelRelationship.getFromModelElement();
        }
        if (models.contains(refer)) {
          totalModels.add(modelRelationship);
        }
      }
    }
  }

  /**
   * An unknown mode yields null, which both export methods turn into "Invalid Option".
   */
  private ExportWriter createExporter(ExportOptions iOptions) {
    ExportWriter writer = null;
    switch (iOptions.getMode()) {
      case MODE_PARALLEL:
        writer = new ParallelExporter();
        break;
      case MODE_ITERATIVE:
        writer = new IterativeExporter();
        break;
      case MODE_STREAM:
        writer = new StoryTableExporter();
        break;
      case MODE_COMPOSITE:
        writer = new ModelTableExporter();
        break;
      default:
    }
    return writer;
  }

  /** Closes a workbook whose export failed; a failure to close is only logged. */
  private static void closeAfterFailure(WorkbookWriter wb) {
    if (wb != null) {
      try {
        wb.close();
      } catch (Exception e) {
        Logger.error(e);
      }
    }
  }
}
