/*
 * Drives a whole model root through the updaters. loadModel and unloadModel add or remove the
 * contents of every sub-namespace and class and then register or unregister the root. updateModel
 * brackets a full pass: it syncs the root, updates packages, then classes, then releases the root.
 * Each pass first collects deleted children, walking the child array from its end, then adds an
 * updater for every live package or class before applying them in that order. Classes tied to
 * enterprise beans are handed to bean handlers and left out of the class pass.
 */
package model.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.ejb2.BeanFactory;
import app.ejb2.BeanSet;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.sync.apply.ClassUpdater;
import app.sync.apply.PackageUpdater;
import ejb.action.EjbClassHandler;
import app.util.Logger;

public class ModelSynchronizer extends ElementUpdater {

  public ModelSynchronizer(UpdateContext context) {
    super(context);
  }

  /**
   * Packages are cleared before classes, and the root is unregistered only after both.
   */
  public void unloadModel(DefaultRoot root) {
    for (Namespace2 p : root.getSubNamespaces()) {
      getPackageUpdater().removePackageContents(p);
    }
    Namespace[] classes = root.getNamespaceArray();
    for (int i = 0; i < classes.length; i++) {
      Namespace clazz = classes[i];
      getClassUpdater().removeContents(clazz);
    }
    ListenerRegistry.getInstance().unregister(root);
  }

  public void loadModel(DefaultRoot root) {
    for (Namespace2 p : root.getSubNamespaces()) {
      // The returned name is discarded; the call is kept only for whatever side effect getName
      // has before the package is added.
      p.getName();
      this.getPackageUpdater().addPackageContents(p);
    }
    Namespace[] classes = root.getNamespaceArray();
    for (int i = 0; i < classes.length; i++) {
      Namespace clazz = classes[i];
      clazz.getName();
      this.getClassUpdater().addContents(clazz);
    }
    ListenerRegistry.getInstance().register(root);
  }

  /**
   * Protected factories, so a subclass can supply its own updaters for both passes.
   */
  protected PackageUpdater createPackageUpdater(Namespace2 namespace, ModelElement3 diagram, ModificationTracker tracker) {
    return new PackageUpdater(namespace, diagram, tracker, getContext());
  }

  protected ClassUpdater createClassUpdater(Namespace clazz, ModelElement3 diagram, ModificationTracker tracker) {
    return new ClassUpdater(clazz, diagram, tracker, getContext());
  }

  /**
   * Example: children [A(D), B, C(D)] give updaters for C, then A, then one per sub-namespace; a
   * null child array counts as empty.
   */
  private void updatePackages(DefaultRoot root, ModelRepository2 store, boolean storeModel, ModificationTracker tracker, Sink sink) {
    Vector packageList = new Vector();
    ModelElement2[] children = root.getChildren();
    // deleted packages are collected first, in reverse order
    for (int i = (children != null ? children.length : 0) - 1; i >= 0; --i) {
      ModelElement2 me = children[i];
      if (me instanceof Namespace2) {
        Namespace2 pkg = (Namespace2) me;
        if (pkg.getState() == 'D') {
          packageList.add(createPackageUpdater(pkg, pkg.getDiagram(), tracker));
        }
      }
    }
    for (Namespace2 pkg : root.getSubNamespaces()) {
      ModelElement3 diag = null;
      diag = pkg.getDiagram();
      // A package without a diagram is logged as an error but still gets an updater with a null
      // node.
      if (diag == null) {
        Logger.error(new RuntimeException("Why update package, " + pkg.getQualifiedName() + ", without model!?"));
      }
      packageList.add(createPackageUpdater(pkg, diag, tracker));
    }
    // Each package's label is shown on the sink when there is one, then the change is applied in
    // list order.
    for (Iterator pkgs = packageList.iterator(); pkgs.hasNext();) {
      PackageUpdater builder = (PackageUpdater) pkgs.next();
      Namespace2 pkg = builder.getElement();
      if (pkg != null && sink != null) {
        sink.setMessage("Update package: " + pkg.getLabel());
      }
      builder.applyDiagramChange(store, storeModel, sink);
    }
  }

  private void updateClasses(DefaultRoot root, ModelRepository2 store, boolean storeModel, ModificationTracker tracker, Sink sink) {
    Vector classList = new Vector();

    ArrayList pkgs = new ArrayList();
    ModelElement2[] children = root.getChildren();
    int length = children != null ? children.length : 0;
    int count = 0;
    // Walks children from the end, collecting deleted classes; count ends equal to the list size,
    // so toArray fills an exactly sized array.
    for (int i = length - 1; i >= 0; --i) {
      ModelElement2 me = children[i];
      if (me instanceof Namespace) {
        Namespace clazz = (Namespace) me;
        if (clazz.getState() == 'D') {
          pkgs.add(clazz);
          ++count;
        }
      }
    }
    Namespace[] deletedClasses = (Namespace[]) pkgs.toArray(new Namespace[count]);
    Namespace[] allClasses = root.getNamespaceArray();
    // Beans linked to either the deleted or the live classes are collected and each handler
    // applies its own change via the root with the same store, sink and tracker.
    BeanSet beanSet = BeanFactory.getInstance().collectLinkedBeans(deletedClasses, allClasses);
    EjbClassHandler[] beans = beanSet.toBeanArray();
    length = beans != null ? beans.length : 0;
    for (int i = 0; i < length; ++i) {
      beans[i].dalsaViaRoot(store, storeModel, sink, tracker, this.getContext());
    }

    // classes handled by the bean set are skipped below
    for (int i = 0; i < count; ++i) {
      Namespace clazz = deletedClasses[i];
      if (!beanSet.containsFeature(clazz)) {
        classList.add(createClassUpdater(clazz, clazz.getDiagram(), tracker));
      }
    }
    // Every live class not covered by a bean gets an updater, even without a diagram, where only
    // an error is logged.
    for (int i = 0, max = allClasses.length; i < max; ++i) {
      Namespace clazz = allClasses[i];
      if (!beanSet.containsFeature(clazz)) {
        ModelElement3 diagram = null;
        diagram = clazz.getDiagram();
        if (diagram == null) {
          Logger.error(new RuntimeException("Why update class, " + clazz.getQualifiedName() + ", without model!?"));
        }
        classList.add(createClassUpdater(clazz, diagram, tracker));
      }
    }
    // Deleted classes are applied before live ones, in the order they were added.
    for (Iterator classes = classList.iterator(); classes.hasNext();) {
      ClassUpdater builder = (ClassUpdater) classes.next();
      Namespace clazz = builder.getElement();
      if (clazz != null && sink != null) {
          // The message uses the qualified class name.
          sink.setMessage("Update class: " + clazz.getQualifiedName());
      }
      builder.applyDiagramChange(store, storeModel, sink);
    }
  }

  public void updateModel(DefaultRoot root, ModelRepository2 store, boolean storeModel, ModificationTracker tracker, Sink sink) {
    // The root is synced with no owner before both passes and released after them, so it stays
    // held throughout; registration happens only when storing.
    ModelSyncer updater = getContext().getModelUpdater();
    updater.syncOperation(null, root, tracker);
    this.updatePackages(root, store, storeModel, tracker, sink);
    this.updateClasses(root, store, storeModel, tracker, sink);
    updater.releaseOperation(root);
    if (storeModel) {
        ListenerRegistry.getInstance().register(root);
    }
  }

}
