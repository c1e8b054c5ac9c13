/*
 * Default QueryBase whose generation and import entry points are all inert. Each generate,
 * createReverseActionForModel and query call returns a new DisabledFeature, and each
 * generateReport overload returns a new EmptyClassList, so those callers receive a placeholder
 * rather than null. The remaining members are fixed: onExport does nothing, getCodeFiles returns
 * null, isCanceled is false, isEnabled is true and the priority is a constant.
 */
package app.codegen5;

import app.diagram.DiagramElement;
import app.feature.DisabledFeature;
import app.feature.EmptyClassList;
import app.feature.RestrictedFeature;
import app.feature.ReversibleClassList;
import model.tree.Folder;
import app.model.ModelElement3;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import app.diagram.source.PanelFactory;
import app.query.QueryBase;
import v.callback.ViewHandler;

public class CodeReverseEngineFactory extends QueryBase {
  public RestrictedFeature generate(ViewHandler v, CodeGenerateOptions d, PanelFactory l, boolean isLaunchedBySinker) {
    return new DisabledFeature();
  }

  public RestrictedFeature generate(DiagramElement node, ViewHandler l, CodeGenerateOptions e, PanelFactory dlPanel,
                                    boolean isLaunchedBySinker) {
    return new DisabledFeature();
  }

  public RestrictedFeature generate(DiagramElement[] nodes, ViewHandler l,
                                    CodeGenerateOptions f, PanelFactory ll, boolean isLaunchedBySinker) {
    return new DisabledFeature();
  }

  public RestrictedFeature createReverseActionForModel(ModelElement3 rcrElement, ViewHandler v, CodeGenerateOptions e,
                                                       PanelFactory dlPanel, boolean isChainOperation) {
    return new DisabledFeature();
  }

  /**
   * query delegates to createReverseActionForModel, passing partial as the chain-operation flag,
   * so overriding that method also changes query.
   */
  public RestrictedFeature query(ModelElement3 element, ViewHandler v, CodeGenerateOptions e, PanelFactory dlPanel,
                                 boolean partial) {
    return createReverseActionForModel(element, v, e, dlPanel, partial);
  }

  // -- Code Import -----------------------------------------------------

  public ReversibleClassList generateReport(ViewHandler v, CodeReverseOptions le) {
    return new EmptyClassList();
  }
  
  public ReversibleClassList generateReport(String[] ss, ViewHandler v, CodeReverseOptions le) {
      return new EmptyClassList();
  }
  
  public ReversibleClassList generateReport(ModelElement3[] es, ViewHandler v, CodeReverseOptions k) {
      return new EmptyClassList();
  }  
  
  public ReversibleClassList generateReport(DiagramElement node, ViewHandler v, CodeReverseOptions e) {
    return new EmptyClassList();
  }

  public ReversibleClassList generateReport(DiagramElement[] nodes, ViewHandler v, CodeReverseOptions e) {
    return new EmptyClassList();
  }

  public void onExport(NodeHolder diagram, ElementNode node, boolean modelOnly) {
    // do nothing
  }

  /**
   * Returns null, not an empty folder, so callers must handle null.
   */
  public Folder getCodeFiles(ModelElement3[] models) {
    return null;
  }

  public boolean isCanceled() {
    return false;
  }
  
  public boolean isEnabled() {
      return true;
  }

  /**
   * The product evaluates to 10,240,000.
   */
  public int getPriority(){
	  return 10*1024*1000;
  }
}
