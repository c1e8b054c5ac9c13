package app.codegen5;

import java.io.File;
import java.util.Stack;

import app.feature.RestrictedFeature;
import app.feature.ReversibleClassList;
import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.codegen7.ModelUtil;
import model.node.CodeFile;
import app.codemodel.CodeModelOptions;
import model.node.Context;
import model.node.FolderNode;
import model.node.TypeNode;
import app.codewriter.ClassCodeWriter;
import app.codewriter.NamespaceNode;
import app.diagram.DiagramElement;
import app.diagram.source.PanelFactory;
import uml.reader.ClassElement;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import codegen.engine.TalmeZa;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import codegen.engine.LanguageOption;
import app.project.Project2;
import app.task.Task;
import v.callback.ViewHandler;
import app.workspace.ModelSupport;

public abstract class GeneratorBase {
  protected GeneratorBase(final Project2 project, CodeModelOptions opt,
    final TalmeZa settings) {
    myRoot = project;
    myOpt = opt;
    mySettings = settings;
  }

  private final Project2 myRoot;
  private final CodeModelOptions myOpt;
  private final TalmeZa mySettings;
  private CodeGenerator myGenerator;

  abstract public String getTypeName();

  /**
   * Root model node
   */
  public ModelRepository2 getRootNode() {
    return myRoot.getModelRepository();
  }

  /**
   * सेटिंग्स and configuration
   */
  public CodeModelOptions getOptions() {
    return myOpt;
  }

  protected void setGenerator(CodeGenerator g) {
    myGenerator = g;
  }

  protected CodeGenerator getGenerator() {
    return myGenerator;
  }

  /**
   * Code model
   */
  public abstract Context getCodeModel();

  public TalmeZa getSettings() {
    return mySettings;
  }

  /**
   * Найти корневой реестр
   */
  public ClassCodeInterface getRegistry() {
    return findRegistry(false);
  }

  /**
   * Найти корневой реестр
   */
  public ClassCodeInterface findRegistry(boolean create) {
    TalmeZaSetBase cache = loadCache(create);
    return cache != null
        ? cache.getGenerateItems() : null;
  }

  public TalmeZaSetBase getCache() {
    return loadCache(false);
  }

  abstract public GenerateItem findUnit(ModelElement3 unit);

  abstract public TalmeZaSetBase loadCache(boolean create);

  public void addCacheEntry(String lang) {
    // Uses the cache without create, so it throws when no cache has been loaded yet.
    getCache().setLabel(lang);
  }

  /**
   * Get source root
   */
  abstract public Task getSourceRoot();

  /**
   * Find source root
   */
  abstract public Task findSourceRoot(ModelElement3 unit);

  /**
   * Load source roots for specified elements
   */
  abstract public Task loadSourceRoots(ModelElement3[] units);

  /**
   * Execute code generation
   */
  public RestrictedFeature generate(ViewHandler vh,
      CodeGenerateOptions opt,
      PanelFactory df, boolean partial) {
    // These overloads delegate to the generator set through setGenerator; calling them before a
    // generator is set throws.
    return getGenerator().generate(vh, opt, df, partial);
  }

  /**
   * Execute code generation
   */
  public RestrictedFeature generate(DiagramElement diag,
      ViewHandler vh,
      CodeGenerateOptions opt,
      PanelFactory df, boolean partial) {
    return getGenerator().generate(diag, vh, opt, df, partial);
  }

  /**
   * Execute code generation
   */
  public RestrictedFeature generate(DiagramElement[] diag,
      ViewHandler vh, CodeGenerateOptions opt,
      PanelFactory df, boolean partial) {

    return getGenerator().generate(diag, vh, opt, df, partial);
  }

  /**
   Generate code of the class node
   */
  public boolean generateClass(TypeNode node, DiagramElement unit,
      ViewHandler vh, CodeGenerateOptions opt) {
    // The whole tree of the outermost class is released before generating, not only this node, so
    // that nested types are rebuilt together.
    releaseTree(node.getOutermost());
    return doGenerateClass(node, unit, vh, opt);
  }

  abstract protected boolean doGenerateClass(TypeNode node,
      DiagramElement unit, ViewHandler vh, CodeGenerateOptions opt);

  /**
   Generate code of the class node if its model passes the syntax check
   */
  public boolean generateCheckedClass(TypeNode node, DiagramElement unit,
      CodeGenerateOptions opt) {
    boolean result = false;
    // Unlike generateClass, the tree is released only when the syntax check passes; on failure the
    // existing tree is left as it is and false is returned.
    if (isSupported(unit.getModel())) {
      releaseTree(node.getOutermost());
      result = doGenerateCheckedClass(node, unit, opt);
    }
    return result;
  }

  abstract protected boolean doGenerateCheckedClass(TypeNode node,
      DiagramElement unit, CodeGenerateOptions opt);

  abstract protected void prepareGeneration();

  abstract protected void generateClassCode(DiagramElement diag,
      ViewHandler vh, CodeGenerateOptions opt, ReverseOptions config,
      int mode, boolean force);

  abstract protected void generateClassCode(ModelElement3 fn,
      ViewHandler vh, CodeGenerateOptions opt, ReverseOptions config,
      int mode, boolean force);

  abstract protected void cleanupTemporaryModel();

  abstract public void synchronizePackages();

  abstract protected void reset();

  abstract protected boolean isSupported(ModelElement3 fn);

  abstract protected void endCheck();

  abstract protected boolean checkFile(File file);

  /**
   Execute reverse engineering
   */
  public ReversibleClassList generateReport(
      ViewHandler vh, CodeReverseOptions opt) {
    return getGenerator().generateReport(vh, opt);
  }

  /**
   Execute reverse engineering
   */
  public ReversibleClassList generateReport(String[] packagePath,
      ViewHandler vh, CodeReverseOptions opt) {
    return getGenerator().generateReport(packagePath, vh, opt);
  }

  /**
   Execute reverse engineering
   */
  public ReversibleClassList generateReport(ModelElement3[] mno,
      ViewHandler vh, CodeReverseOptions opt) {
    return getGenerator().generateReport(mno, vh, opt);
  }

  /**
   Execute reverse engineering
   */
  public ReversibleClassList generateReport(DiagramElement unit,
      ViewHandler vh, CodeReverseOptions opt) {
    return getGenerator().generateReport(unit, vh, opt);
  }

  /**
   Execute reverse engineering
   */
  public ReversibleClassList generateReport(DiagramElement[] unit,
      ViewHandler vh, CodeReverseOptions opt) {
    return getGenerator().generateReport(unit, vh, opt);
  }

  /**
   @param node Target node
   @param unit Diagram element of the node
   @param opt Report options
   */
  public boolean generateWithReport(TypeNode node,
    DiagramElement unit, CodeReverseOptions opt, boolean incremental) {
    releaseTree(node.getOutermost());
    return doGenerateWithReport(node, unit, opt, incremental);
  }

  /**
   @param node Target node
   @param unit Diagram element of the node
   @param opt Report options
   */
  abstract protected boolean doGenerateWithReport(TypeNode node,
    DiagramElement unit, CodeReverseOptions opt, boolean incremental);


  /**
   Prepare infrastucture to report
   */
  abstract protected void prepareReport(CodeReverseOptions opt);

  /**
   Prepare infrastucture to report
   */
  abstract protected void prepareReport(ModelElement3[] mn,
      CodeReverseOptions opt);

  /**
   Prepare infrastucture to report
   */
  abstract protected void prepareReport(GenerateItem[] items,
      CodeReverseOptions opt);

  abstract protected void doGenerateReport(DiagramElement unit,
      ViewHandler vh, CodeReverseOptions opt);

  /**
   @param fn Element to report
   @param vh Session handler
   @param opt Reporting options
   */
  abstract protected void generateNodeReport(ModelElement3 fn,
      ViewHandler vh, CodeReverseOptions opt);

  /**
   @param fn Element to report
   @param opt Reporting options
   */
  abstract protected void prepareUnitReport(GenerateItem fn,
      CodeReverseOptions opt);

  /**
   Doing actions after report generated
   */
  abstract protected void finishReport();


  /*
    Find source code for the specified classifier
*/
  public String getGeneratedSource(ModelElement3 unit) {
    // Assumes a registry already exists, since findRegistry is called without create; a missing
    // registry makes this throw instead of returning null.
    TypeNode type = (TypeNode) getRegistry().findCodeByModel(unit);
    // null means no code item for the element; a placeholder string means an item exists but has
    // no declaration yet.
    if (type == null)
      return null;

    CodeFile cd = type.getCodeFile();
    if (cd == null) {
      return "/** No any code is ready **/";
    }
    return cd.getContent();
  }


  /*
    Setup new source code to the specified code file
    @param fn Code model element
    @param payload New content of code file
*/
  abstract public void setSource(ModelElement3 fn, String payload,
    boolean notify);


  /*
    Get code tree for the model element
    @param fn Code model element
*/
  public FolderNode getCodeUnit(ModelElement3 fn) {
    return resolveCodeUnit(fn, false);
  }

  /*
    Resolve code tree for the model element
    and create it if neccessary
    @param fn Code model element
    @param create Resolve if unresolved
  */
  public FolderNode resolveCodeUnit(ModelElement3 fn,
      boolean create) {
    // A "Class" element has no code unit of its own, so this returns null at once instead of
    // walking the path; class code is reached through loadClassCode.
    if (fn != null && "Class".equals(fn.getModelType())) {
      return null;
    }

    // Проложить путь к элементу
    Stack way = new Stack();
    while (fn != null) {
      way.add(fn);
      fn = fn.getParent();
    }

    // Искать последовательно
    FolderNode obj = this.getCodeModel();
    if (!way.empty()) {
      // The walk stops as soon as a level is not found (obj becomes null), so a missing ancestor
      // makes the whole result null unless create lets each level be made on the way.
      while (!way.empty() && obj != null) {
        fn = (ModelElement3) way.pop();
        FolderNode sub = null;
        NamespaceNode fs = obj.getModelView();

        // Search for the unit by name
        try {
          sub = fs.findFolder(fn.getName());
          if (sub == null && create) {
            // Try to create the unit
            sub = fs.createPackage(fn);
          }
        }
        catch (Throwable e) {
          Logger.error(e);
        }

        // The parent link of each visited view is cleared after use, even when the lookup failed.
        fs.setNode((FolderNode) null);
        obj = sub;
      }
    }

    return obj;
  }


  public TypeNode getClassCode(ModelElement3 fn) {
    return lookupClassCode(fn, mySettings.
        getLanguageOption(getTypeName()), false);
  }

  public TypeNode resolveClassCode(DiagramElement uml, ViewHandler vh) {
    return resolveClassCode(uml, vh,
        mySettings.getLanguageOption(getTypeName()), false);
  }

  public TypeNode resolveClassCode(DiagramElement uml,
      ViewHandler vh, LanguageOption opt, boolean restore) {
    // Code that was found but never declared gets its declaration generated here; the result of
    // that update is ignored and the same node is returned.
    TypeNode code = lookupClassCode(uml.getModel(), opt, restore);
    // Если нашли код, но его не декларировали
    if (code != null && code.getDeclaration() == null) {
      // Сгенерировать объявление
      updateClassCode(code, uml, vh, opt);
    }
    return code;
  }

  /*
     * Retrieve code node for the element of model
     * @param fn Model element
     * @param opt Language option
     * @param restore Allow to create missing items
   */
  private TypeNode lookupClassCode(ModelElement3 fn,
    LanguageOption opt, boolean restore) {
    // Code is always loaded for the top-level class first, and the requested element is then
    // looked up inside it; this is how nested members are reached.
    GenerateItem cao = ClassCodeInterface
        .findCode(loadClassCode(ModelUtil.getTopLevelClass(fn), opt, restore), fn);
    return (cao != null) ? (TypeNode) cao.getGenerateOwner()
        : null;
  }


  private TypeNode loadClassCode(ModelElement3 fn,
      LanguageOption opt, boolean restore) {
    TypeNode type = null;
    // Load registry
    ClassCodeInterface cirr = this.findRegistry(true);
    // Try to find code of model
    GenerateItem cao = cirr.findByModel(fn);
    if (cao != null) {
      type = (TypeNode) cao.getGenerateOwner();
    }
    else if (restore) {
      // Restore code of element
      cao = cirr.createClassItem(fn);
    }

    // Find type if unresolved already
    if (type == null && cao != null) {
      ModelElement3 parent = fn.getParent();
      // A nested element is resolved through its enclosing class's writer. Any other parent goes
      // through the folder path of code units.
      if (parent != null && "Class".equals(parent.getModelType())) {
        // Find codeItem of parent
        GenerateItem gii = this.findUnit(parent);
        // When the parent has no item, the parent is resolved recursively with restore forced on.
        // The returned node is used without a null check, so this path assumes the parent can be
        // created.
        if (gii == null) {
          //Resolve code
          TypeNode tn = this.lookupClassCode(parent,
              opt, true);
          gii = tn.getPayload();
          // Setup code to model state
          setClassCode(tn, opt);
        }
        TypeNode node = (TypeNode) gii.getGenerateOwner();
        ClassCodeWriter w = node.getClassWriter();
        try {
          type = w.findClassByElement(fn);
          // Realtime items are always restored
          if (!restore && cao.isRealtime()) {
            restore = true;
          }
          cao.setRealtime(false);
          // Check code of model
          if (type == null && restore) {
            // Restore code of element from model
            type = w.createPropertyEnd(fn);
          }
        }
        catch (Throwable e) {
          Logger.error(e);
        }
        // The writer's current class is reset even if the lookup threw.
        w.setNode((TypeNode) null);

        // Установить элемент реализации
        cao.setGenerateOwner(type);
      }
      else {
        // Resolve code node from codeUnit
        FolderNode fe = resolveCodeUnit(parent, restore);
        if (fe != null) {
          NamespaceNode cs = fe.getModelView();
          try {
            type = cs.findClassNode(fn);
            // Realtime items are always restored
            if (!restore && cao.isRealtime()) {
              restore = true;
            }
            cao.setRealtime(false);
            // Check code of model
            if (type == null && restore) {
              // Restore code of element from model
              type = cs.createPropertyEnd(fn);
            }
          }
          catch (Throwable e) {
            Logger.error(e);
          }
          // As in resolveCodeUnit, the folder's parent link is cleared after each use.
          cs.setNode((FolderNode) null);

          // Установить элемент реализации
          cao.setGenerateOwner(type);
        }
      }
    }
    return type;
  }

  abstract public boolean setClassCode(TypeNode node, LanguageOption opt);

  /*
  @param node - founded code node
  @param uml - diagram element of the node
  @param vh - interactive view handler
  @param opt - target language binding
 */
  abstract public boolean updateClassCode(TypeNode node,
    DiagramElement uml, ViewHandler vh, LanguageOption opt);


  abstract public TypeNode findClassCode(ModelElement3 fn, String typeName);


  /*
  Perform code report with delay
  */
  abstract public void generateTimed(long msec, ViewHandler vh,
      CodeReverseOptions opts);

  abstract public ModelSupport getWorkspace();

/** Execute code generation
    @param item Code item
    @return value of generated content
*/
  abstract public String generateSource(GenerateItem item,
    ViewHandler vh, CodeGenerateOptions opt) throws Throwable;


  /**
   * Marks this node's item to be skipped, detaches its class element from its owner, then recurses
   * into the children. The children are read before the owner is cleared.
   */
  private void releaseTree(TypeNode root) {
    GenerateItem core = root.getPayload();
    if(core!=null)
      core.setSkipFlag(true);

    TypeNode[] children=null;
    ClassElement ce=root.getClassElement();
    try {
      children=ce.getInnerTypes();
    }
    catch (Throwable e) {
      Logger.error(e);
    }
    ce.setOwner((TypeNode)null);

    int count=children!=null ? children.length : 0;
    for (int i = 0; i < count; i++) {
    releaseTree(children[i]);
    }

  }
}
