/*
 * Turns the diagram held by an editor context into deployable process artifacts, keeping every
 * intermediate object in one ProjectContext that the constructor seeds with the schema and the
 * deploy descriptor. deploy() runs its steps in a fixed order: build the view model, choose vendor
 * listeners by the model's label, build the diagram links, write the BPEL document, generate the
 * WSDL, then collect the listeners' files. Each step reads what an earlier step stored in the
 * context, so reordering breaks the chain: vendor setup and link building need the model, BPEL
 * export needs the links, and file collection needs the vendor listeners. All outputs end up on
 * the context's deploy properties.
 */
package app.deploy2;

import java.util.ArrayList;

import app.bpel.ActivityWriters;
import app.bpel.ExportContext;
import app.bpel2.AntBuildGenerator;
import app.bpel2.BpelBuilder;
import app.bpel2.ComponentTypeGenerator;
import app.bpel2.CompositeGenerator;
import app.bpel2.PropertiesGenerator;
import v.codegen.CodeGenerator;
import v.codegen.GenerationContext;
import v.codegen.GeneratedText;
import app.diagram.Diagram2;
import app.diagram.model.ViewElementBase;
import app.diagram.model.ViewRegistry;
import app.model.ContainerElement;
import app.model.DefinitionsModel;
import app.diagram.checks.GraphContext;
import app.diagram.checks.GraphAnalyzer;
import app.diagram.checks.LinkIndex;
import app.ide.EditorContext2;
import app.ide.ElementInfo;
import app.ide.InfoBuilder;
import app.ide.ModelUtil;
import listener2.CompositeListener;
import listener2.FileSource;
import app.ode.OdeBuilder;
import app.project.Project2;
import app.xml.XmlDocument2;

public class ProcessDeployer extends ModelUtil
{
  /* Контекст сборки процесса */
  private ProjectContext context = new ProjectContext();

  /**
   * The context field is initialised before this body runs, so getContext() already returns a
   * usable instance here.
   */
  public ProcessDeployer(InfoBuilder schema,
    EditorContext2 deployDescriptor)
  {
    ProjectContext context = getContext();
    context.setProcessBuilder(this);
    context.setSchema(schema);
    context.setDeployDescriptor(deployDescriptor);
  }

  public ProjectContext getContext() {
    return context;
  }

  /* Построение выполнимого процесса */
  public void deploy() {
    createModel();
    configureVendor();
    buildBindings();
    buildBpel();
    buildWsdl();
    attachDeployedComponents();
  }

  /**
   * The vendor is the model's label: "ODE" adds one listener, "Oracle" adds five generators, and
   * any other label adds none and leaves the export mode as it was. Calling equals on the literal
   * keeps a null label from throwing.
   */
  private void configureVendor() {
    ProjectContext context = getContext();
    String vendor = context.getModel().getLabel();
    ExportContext processContext = context.getProcessContext();
    CompositeListener processInfo = context.getProcessInfo();
    if ("ODE".equals(vendor)) {
      processContext.setMode((byte) 1);
      processInfo.addListener(new OdeBuilder());
    }
    else if ("Oracle".equals(vendor)) {
      processContext.setMode((byte) 0);
      processInfo.addListener(new BpelBuilder());
      processInfo.addListener(new ComponentTypeGenerator());
      processInfo.addListener(new CompositeGenerator());
      processInfo.addListener(new AntBuildGenerator());
      processInfo.addListener(new PropertiesGenerator());
    }
  }

  /* Создаёт инфо-модель процесса */
  private void createModel() {
    ProjectContext context = getContext();
    Diagram2 diagramSource =
      context.getDeployDescriptor().getDataSource();
    // A fresh registry replaces any earlier model, so each deploy() call starts from the current
    // data source.
    context.setModel(new ViewRegistry(diagramSource));
  }

  /* Формирует связи диаграммы */
  private void buildBindings() {
    ProjectContext context = getContext();
    GraphAnalyzer bindingFactory = context.getBindingFactory();
    GraphContext bindingBuilder = context.getBindingBuilder();
    bindingBuilder.setModel(context.getModel());
    // The builder must hold the model before buildLinks runs; the LinkIndex it returns is what
    // buildBpel later hands to the export context as its document.
    context.setTransformer(bindingFactory.buildLinks(bindingBuilder));
  }

  /* Генерирует файл BPEL */
  private void buildBpel() {
    ProjectContext context = getContext();
    ViewRegistry model = context.getModel();
    EditorContext2 editorContext = context.getDeployDescriptor();
    ElementInfo properties = context.getDeployProps();
    LinkIndex transformer = context.getTransformer();
    ActivityWriters processDefinition =
      context.getProcessDefinition();
    ExportContext processContext = context.getProcessContext();
    CompositeListener processInfo = context.getProcessInfo();
    Diagram2 diagram = editorContext.getDataSource();
    String processName = getDiagramObjectName(diagram);
    // Model, links, name and the listener set are all placed on the export context before the
    // writer walk, so the writers can reach them during getOnlyChild.
    processContext.setProcess(model);
    processContext.setDocument(transformer);
    processContext.setNamespace(processName);
    processContext.setPartnerLinkRegistry(processInfo);
    processDefinition.getOnlyChild(processContext);
    // The output document is read only after the walk has filled it.
    XmlDocument2 xmlDocument = processContext.getOutput();
    // A diagram named "Order" gives the label "Order.bpel".
    String processLabel = processName + ".bpel";
    String processText = xmlDocument.serialize(true);
    // Name and title carry the BPEL file name and its text.
    properties.setName(processLabel);
    properties.setTitle(processText);
  }

  /* Генерирует файл WSDL */
  private void buildWsdl() {
    ProjectContext context = getContext();
    ViewRegistry model = context.getModel();
    EditorContext2 editorContext = context.getDeployDescriptor();
    ElementInfo deployProps = context.getDeployProps();
    Project2 sourceProject = editorContext.getDiagram();
    // The process name comes from the registry's model here, not from the editor's data source as
    // in buildBpel.
    String processName = getDiagramObjectName(model.getModel());
    // Both casts assume the boundary view resolves to a ContainerElement whose definitions are a
    // DefinitionsModel; anything else throws ClassCastException.
    ViewElementBase root = (ViewElementBase) model.findBoundaryView();
    ContainerElement container = (ContainerElement)
      resolveModelElement(root);
    DefinitionsModel processDef = (DefinitionsModel)
      container.getDefinitions();
    CodeGenerator wsdlGenerator = context.getWsdlGenerator();
    GenerationContext wsdlParams = context.getWsdlParams();
    // Unit and source are set on the shared parameter object before generate, together with the
    // editor's target.
    wsdlParams.setUnit(sourceProject);
    wsdlParams.setSource(processDef);
    GeneratedText wsdl =
      wsdlGenerator.generate(wsdlParams, editorContext.getTarget());
    // The generated text is also kept on the context so later code can read it without
    // regenerating.
    context.setWsdlResult(wsdl);
    String wsdlLabel = processName + ".wsdl";
    String wsdlText = wsdl.getText();
    deployProps.setCaption(wsdlLabel);
    deployProps.setSummary(wsdlText);
  }

  /* Добавляет сгенерированные элементы */
  private void attachDeployedComponents() {
    ProjectContext context = getContext();
    ElementInfo deployProps = context.getDeployProps();
    CompositeListener processInfo = context.getProcessInfo();
    // Each registered listener adds its items to this list through onItems.
    ArrayList deployedItems = new ArrayList<>();
    processInfo.onItems(deployedItems);
    // The array is sized from the list, and toArray throws ArrayStoreException if any collected
    // item is not a FileSource.
    FileSource[] items = new FileSource[deployedItems.size()];
    deployedItems.toArray(items);
    deployProps.setElements(items);
  }
}
