/*
 * Holds every object the deployment steps share: the inputs set by the deployer's constructor,
 * helpers created eagerly with the context, and the results filled in during deploy. Eagerly
 * created helpers have only getters, so steps change them in place; fields with setters (model,
 * transformer, WSDL result) stay null until the step that sets them has run.
 */
package app.deploy2;

import app.bpel.ActivityWriters;
import app.bpel.ExportContext;
import v.codegen.CodeGenerator;
import v.codegen.GenerationContext;
import v.codegen.GeneratedText;
import app.diagram.model.ViewRegistry;
import app.diagram.checks.GraphContext;
import app.diagram.checks.GraphAnalyzer;
import app.diagram.checks.LinkIndex;
import app.ide.EditorContext2;
import app.ide.ElementInfo;
import app.ide.InfoBuilder;
import listener2.CompositeListener;

public class ProjectContext
{
  /* Построитель проекта */
  private ProcessDeployer processBuilder;
  /* Инфо-модель процесса */
  private ViewRegistry model;
  /**
   * Stored through its setter; the deploy steps shown do not read it.
   */
  private InfoBuilder schema;
  /**
   * Supplies the diagram, the data source and the WSDL target to the deploy steps.
   */
  private EditorContext2 deployDescriptor;
  /**
   * Receives the BPEL name and text, the WSDL caption and summary, and the collected file array.
   */
  private ElementInfo deployProps = new ElementInfo();
  /* Фабрика отношений на диаграмме */
  private GraphAnalyzer bindingFactory = new GraphAnalyzer();
  /**
   * Gets the model set on it before the binding factory builds links from it.
   */
  private GraphContext bindingBuilder = new GraphContext();
  /* Контейнер отношений на диаграмме */
  private LinkIndex transformer;
  /**
   * Its getOnlyChild call drives the writing of the BPEL document.
   */
  private ActivityWriters processDefinition = new ActivityWriters();
  /* Контекст экспорта структуры процесса */
  private ExportContext processContext = new ExportContext();
  /* Генератор WSDL-контрактов */
  private CodeGenerator wsdlGenerator = new CodeGenerator();
  /* Контекст генерации WSDL-контракта */
  private GenerationContext wsdlParams = new GenerationContext();
  /* Сгенерированный документ WSDL */
  private GeneratedText wsdlResult;
  /**
   * Collects the vendor listeners; it serves both as the partner-link registry during BPEL export
   * and as the source of deployed files.
   */
  private CompositeListener processInfo = new CompositeListener();

  /**
   * Back reference to the deployer that owns this context, set from its constructor.
   */
  public void setProcessBuilder(ProcessDeployer processBuilder) {
    this.processBuilder = processBuilder;
  }

  public ProcessDeployer getProcessBuilder() {
    return processBuilder;
  }

  public void setModel(ViewRegistry model) {
    this.model = model;
  }

  public ViewRegistry getModel() {
    return model;
  }

  public void setSchema(InfoBuilder schema) {
    this.schema = schema;
  }

  public InfoBuilder getSchema() {
    return schema;
  }

  public void setDeployDescriptor(EditorContext2 deployDescriptor) {
    this.deployDescriptor = deployDescriptor;
  }

  public EditorContext2 getDeployDescriptor() {
    return deployDescriptor;
  }

  public ElementInfo getDeployProps() {
    return deployProps;
  }

  public GraphAnalyzer getBindingFactory() {
    return bindingFactory;
  }

  public GraphContext getBindingBuilder() {
    return bindingBuilder;
  }

  public void setTransformer(LinkIndex transformer) {
    this.transformer = transformer;
  }

  public LinkIndex getTransformer() {
    return transformer;
  }

  public ActivityWriters getProcessDefinition() {
    return processDefinition;
  }

  public ExportContext getProcessContext() {
    return processContext;
  }

  public CodeGenerator getWsdlGenerator() {
    return wsdlGenerator;
  }

  public GenerationContext getWsdlParams() {
    return wsdlParams;
  }

  public void setWsdlResult(GeneratedText wsdlResult) {
    this.wsdlResult = wsdlResult;
  }

  public GeneratedText getWsdlResult() {
    return wsdlResult;
  }

  public CompositeListener getProcessInfo() {
    return processInfo;
  }
}
