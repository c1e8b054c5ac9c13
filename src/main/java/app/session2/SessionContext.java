/*
 * Holds the shared state for one model update run and hands out the updaters that work on it. A
 * ModelSyncer and an ElementSynchronizer are set from outside, while the WrapperProvider comes in
 * through the constructor. Each updater is created on first request with this context passed in,
 * then reused. commit drops the cached updaters, the model syncer and the wrapper, so a later
 * request builds a fresh updater.
 */
package app.session2;

import app.model.importer2.ElementSynchronizer;
import model.sync.ClassUpdater;
import model.sync.ArgumentUpdater;
import model.sync.AttributeUpdater;
import model.sync.InterfaceUpdater;
import model.sync.ModelSyncer;
import model.sync.ModelSynchronizer;
import model.sync.OperationUpdater;
import model.sync.PackageUpdater;
import model.sync.ParameterUpdater;
import model.sync.UpdateContext;
import app.model.wrapper.WrapperProvider;

public final class SessionContext implements UpdateContext {
  protected ModelSyncer modelProvider;

  protected ElementSynchronizer project;

  protected ModelSynchronizer treeProvider;

  /**
   * Each updater field is named differently from its type; go by the declared type, e.g. this one
   * backs getPackageUpdater.
   */
  protected PackageUpdater attributeProvider;

  protected ClassUpdater diagramProvider;

  protected OperationUpdater classProvider;

  protected InterfaceUpdater packageProvider;

  protected AttributeUpdater operationProvider;

  protected ArgumentUpdater relationProvider;

  protected ParameterUpdater viewProvider;

  private WrapperProvider context;

  public SessionContext(WrapperProvider wrapper) {
    this.context = wrapper;
  }

  protected WrapperProvider getContext() {
    return this.context;
  }

  /**
   * Leaves project untouched, so getRepository still returns it; getModelUpdater returns null
   * until setModelProvider is called again, and getContext stays null since context has no setter.
   */
  public void commit() {
    this.modelProvider = null;
    this.context = null;

    this.treeProvider = null;
    this.attributeProvider = null;
    this.diagramProvider = null;
    this.classProvider = null;
    this.packageProvider = null;
    this.operationProvider = null;
    this.relationProvider = null;
    this.viewProvider = null;
  }

  public ModelSyncer getModelUpdater() {
    return this.modelProvider;
  }

  public void setModelProvider(ModelSyncer p) {
    this.modelProvider = p;
  }

  public ElementSynchronizer getRepository() {
    return this.project;
  }

  public void setProject(ElementSynchronizer p) {
    this.project = p;
  }

  /**
   * Creates one ModelSynchronizer for this context on first call and caches it; the getters below
   * follow the same create-once pattern.
   */
  public ModelSynchronizer getClassifierUpdater() {
    if (this.treeProvider == null) {
      this.treeProvider = new ModelSynchronizer(this);
    }

    return this.treeProvider;
  }

  public OperationUpdater getOperationUpdater() {
    if (this.classProvider == null) {
      this.classProvider = new OperationUpdater(this);
    }

    return this.classProvider;
  }

  public ClassUpdater getClassUpdater() {
    if (this.diagramProvider == null) {
      this.diagramProvider = new ClassUpdater(this);
    }

    return this.diagramProvider;
  }

  public InterfaceUpdater getInterfaceUpdater() {
    if (this.packageProvider == null) {
      this.packageProvider = new InterfaceUpdater(this);
    }

    return this.packageProvider;
  }

  public PackageUpdater getPackageUpdater() {
    if (this.attributeProvider == null) {
      this.attributeProvider = new PackageUpdater(this);
    }

    return this.attributeProvider;
  }

  public AttributeUpdater getAttributeUpdater() {
    if (this.operationProvider == null) {
      this.operationProvider = new AttributeUpdater(this);
    }

    return this.operationProvider;
  }

  public ArgumentUpdater getArgumentUpdater() {
    if (this.relationProvider == null) {
      this.relationProvider = new ArgumentUpdater(this);
    }

    return this.relationProvider;
  }

  public ParameterUpdater getParameterUpdater() {
    if (this.viewProvider == null) {
      this.viewProvider = new ParameterUpdater(this);
    }

    return this.viewProvider;
  }
}
