/*
 * Pushes pending changes from a model tree into the Java source of an Eclipse project through the
 * JDOM API. A full pass first updates the root's top-level types, then walks its packages
 * recursively, then creates the top-level types still in state 'c'; each element's state character
 * decides what is done to it. A selective pass instead turns chosen model elements into commands
 * on a CommandManager, and they run together at the end. Moves, type updates and deletions go
 * through the ClassMover, UmlSourceUpdater and ElementDeleter held in fields. After each type
 * update, the mover's pending moves are flushed.
 */
package app.source;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.codesync.AbstractCodeElement;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model15.JavaProjectContext;
import app.up.PackageNames;
import v.signature.NameSplitter;
import app.ui.eclipse.ProgressTaskManager;
import app.cleanup.ClassMover;
import app.cleanup.ElementDeleter;
import app.cleanup.TimestampCache;
import app.cleanup.UmlSourceUpdater;
import app.refactor2.CommandCreator;
import app.refactor2.CommandManager;
import app.refactor2.RenameQueue;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;

public class DomSynchronizer{

  /**
   * These helpers are kept for the object's lifetime and reused by every pass. The mover is asked
   * for hasPendingMoves after each type update, so its queue is state shared across calls.
   */
  private UmlSourceUpdater updater = new UmlSourceUpdater();
  private ClassMover mover = new ClassMover();
  private ElementDeleter deleter = new ElementDeleter();

  /**
   * Returns the same mover instance used internally, not a new one.
   */
  public ClassMover getMover(){
    return mover;
  }

  public UmlSourceUpdater getUpdater(){
    return updater;
  }

  /**
   * Walks owner links upward until an owner is a Namespace2 and returns it, skipping any enclosing
   * classes. For example, an inner type owned by a type that is owned by a package yields that
   * package. Callers must pass an element that has a Namespace2 ancestor.
   */
  private Namespace2 findEnclosingPackage(ModelElement2 element3){
    ModelElement2 element = element3;
    ModelElement2 parent = element.getOwnerElement();
    if(parent != null && parent instanceof Namespace2){
      return(Namespace2)parent;
    }
    return findEnclosingPackage(parent);
  }

  /**
   * Runs a full synchronization of the default root in three ordered phases: update existing
   * top-level types, recurse into packages, then create types in state 'c'. The unit array is
   * fetched once up front, so files created during the pass are not in it. Any exception stops the
   * remaining phases and is only logged.
   */
  private void applyModelChanges(DefaultRoot defaultRoot, AbstractCodeElement context,
      IPackageFragmentRoot[] roots){
    try{
      IJavaProject javaProject = ((JavaProjectContext)context).getJavaProject();
      ICompilationUnit[] units = WriterUtil.getInstance().getCompilationUnits2(javaProject);

      // The root's children are handed to the deleter first, then cleared so a later pass does not
      // process them again.
      ModelElement2[] children = defaultRoot.getChildren();
      if(children != null && children.length > 0){
        deleter.deleteFromRoots(roots, children);
        defaultRoot.clearChildren();
      }

      Namespace[] namespaceList = defaultRoot.getNamespaceArray();
      if(namespaceList != null && namespaceList.length > 0){
        int len = namespaceList.length;
        for(int i = 0; i < len; i++){

          // element states: 'u' update, '2' synced, 'c' new
          if(namespaceList[i].getState() == 'u'
              || namespaceList[i].getState() == '2'
              || namespaceList[i].getState() == 'c'){
            namespaceList[i].getName();
            String packageName = null;


            // The last segment of the code signature is the simple type name. Together with the
            // package name from SyncUtils, it selects the type's unit from the prefetched list.
            String[] names = NameSplitter.getInstance().splitSegments(namespaceList[
                i].getCodeSignature());

            packageName = SyncUtils.getPackageName(namespaceList[i]);
            ICompilationUnit unit = JavaElementFinder.findUnit(units, names[names.length - 1],
                packageName);

            // The move runs before updateType, and moves still queued are flushed after it. This
            // way each type's moves are finished before the next type is handled.
            if(mover.needsMove(namespaceList[i])){
              mover.moveClassNow(namespaceList[i], unit, false);
            }
            ProgressTaskManager.getInstance().updateSubTask("Updating " + namespaceList[i].getName());
            updater.updateType(namespaceList[i], unit);

            if(mover.hasPendingMoves()){
              mover.flushPendingMoves();
            }

            // Top-level types are closed with finishUpdate here, not setState.
            namespaceList[i].finishUpdate();
          }
        }
        // Queued renames are applied once, after all top-level types, and only when the root had
        // any types.
        RenameQueue.getInstance().applyRenames();
      }

      // 2. Update inner code packages
      Namespace2[] subPackages = defaultRoot.getSubNamespaces();
      ErrorLog.log("----------cpa = " + ((subPackages != null) ? subPackages.length + "" : "null wo"));
      if(subPackages != null){
        for(int i = 0; i < subPackages.length; i++){
          if(subPackages[i].getState() == 'u'
              || subPackages[i].getState() == '2'
              || subPackages[i].getState() == 'c'){
            // For a moved package, every fragment found from its code signature is renamed to its
            // label. Its classes are then removed through deleteClasses before updatePackageTree
            // rebuilds the package.
            if(mover.needsMove(subPackages[i])){
              ErrorLog.log("-----------------------------------------update p moved");
              // Support moving packages
              IPackageFragment[] fragments = JavaElementFinder.findPackagesByParts(roots,
                  NameSplitter.getInstance().splitPackageName(subPackages[i]
                      .getCodeSignature()));
              if(fragments != null && fragments.length > 0){
                for(int j = 0; j < fragments.length; j++){
                  // With replace set to false, renaming onto an existing package name throws. That
                  // exception ends the whole pass through the outer catch.
                  fragments[j].rename(subPackages[i].getLabel(), false, null);
                }
              }
              WriterUtil.getInstance().deleteClasses(subPackages[i]);
            }
            updatePackageTree(subPackages[i], roots, units);
            subPackages[i].setState('2');
          }else{
            ErrorLog
                .log("----------cpa = skip no update or syn state");
          }

        }
      }
      // The type array is read again after the updates above. Each type still in state 'c' gets a
      // source file in the default package.
      Namespace[] namespaceArray = defaultRoot.getNamespaceArray();
      if(namespaceArray != null){
        for(int i = 0; i < namespaceArray.length; i++){
          if(namespaceArray[i].getState() == 'c'){
            // ----new type creation
            ProgressTaskManager.getInstance().updateSubTask("Creating " + namespaceArray[i].getName());

            // An empty package name looks for Name.java in the default package among the
            // prefetched units. Only when none is found is an empty file created, with force true,
            // in the first root.
            ICompilationUnit unit = WriterUtil.getInstance().findUnitInPackage("", namespaceArray[i].getName()
                + ".java", units);
            if(unit == null){
              // With no source roots no unit is created, yet the type is still marked '2' below.
              if(roots.length > 0){
                IPackageFragment fragment = roots[0].createPackageFragment("", true, null);
                if(fragment != null){
                  unit = fragment.createCompilationUnit(namespaceArray[i].getName() + ".java", "", true, null);
                  // New files are registered with the timestamp cache; a unit found in the list is
                  // not.
                  TimestampCache.getInstance().track(unit);
                }
              }
            }
            if(unit != null){
              // The file is parsed into a JDOM tree, the type built by DomBuilder is appended, and
              // the tree is saved back. No package declaration is added because the file sits in
              // the default package.
              IDOMCompilationUnit domUnit = EditorSupport.getInstance().parseDomUnit(unit);
              IDOMType type = DomBuilder.getInstance().createType(namespaceArray[i], unit, domUnit);
              if(domUnit != null){
                domUnit.addChild(type);
                EditorSupport.getInstance().saveDomUnit(unit, domUnit);
              }
            }
            // The type is marked synced even when no unit could be found or created.
            namespaceArray[i].setState('2');
          }
        }
      }
    }catch(Exception e){
      ErrorLog.log(e);
    }
  }

  /**
   * Entry point for a full pass. It returns silently on a null context or null roots. The context
   * must be a JavaProjectContext because applyModelChanges casts it.
   */
  public void updateProject(AbstractCodeElement context, IPackageFragmentRoot[] roots){
    try{
      if(context == null || roots == null)
        return;

      DefaultRoot defaultRoot = context.getRootElement();
      long t2 = 0;
      long t1 = System.currentTimeMillis();
      applyModelChanges(defaultRoot, context, roots);
      t2 = System.currentTimeMillis() - t1;
    }catch(Exception e){
      ErrorLog.log(e);
    }

  }

  /**
   * Synchronizes one package and then, depth first, all its sub-packages. The steps run in this
   * order: find or create the fragments, rename them to the label, delete removed children, create
   * or update each type, apply queued renames, then recurse. A package in state 'o' is skipped
   * together with its whole subtree. An error in one type is logged and the loop continues; any
   * other error ends this package's update.
   */
  public void updatePackageTree(Namespace2 codePackage, IPackageFragmentRoot[] roots, ICompilationUnit[] units){
    ErrorLog.log("updateInnerEclipsePackage");
    try{
      if(roots == null || roots.length < 0 || codePackage == null || units == null)
        return;
      if(codePackage.getState() != 'o'){

        // findPackagesByParts searches all roots, so one package can yield several fragments, and
        // each of them is handled.
        IPackageFragment[] fragments = JavaElementFinder.findPackagesByParts(roots,
            NameSplitter.getInstance().splitPackageName(codePackage.getCodeSignature()));
        // With no match, a single fragment is created in the first root from the label, and the
        // package is marked synced at once.
        if(fragments == null || fragments.length <= 0){
          fragments = new IPackageFragment[1]; // len one array
          ErrorLog.log("codepackage.getFullyQualify() " + codePackage.getLabel());
          fragments[0] = roots[0].createPackageFragment(codePackage.getLabel(), true, null);
          codePackage.setState('2');
        }


        if(fragments != null && fragments.length > 0){
          // change names
          for(int i = 0, len = fragments.length; i < len; i++){
            // A move to the same parent with a new name acts as a rename. Replace true overwrites
            // an existing package of that name.
            if(!fragments[i].getElementName().equals(codePackage.getLabel())){
              // rename
              ErrorLog.log("rename package from " + fragments[i].getElementName() + " to "
                  + codePackage.getName());
              fragments[i].move(fragments[i].getParent(), null, codePackage.getLabel(), true, null);
            }
          }
        }


        // The type array is read before deletions run. The deleter gets this package's fragments
        // as well as the roots.
        Namespace[] classProxyArray = codePackage.getNamespaceArray();
        {
          ModelElement2[] children = codePackage.getChildren();
          ErrorLog.log("init Delete trash element " + ((children != null) ? children.length + "" : "null"));
          if(children != null && children.length > 0){
            deleter.deleteFromRootsIn(null, roots, children, fragments);
            codePackage.clearChildren();

          }
        }
        // classProxyArray must be non-null here. Each type runs in its own try, so one failure
        // does not stop the others. States other than 'c', 'u' and '2' fall through the switch
        // untouched.
        for(int i = 0; i < classProxyArray.length; i++){
          try{
            Namespace cc = classProxyArray[i];
            char state = cc.getState();
            switch(state){

              case 'c':
                ErrorLog.log("\\\\\\\\\\\\\\\\\\\\creating element in package "
                    + fragments[0].getElementName());
                ErrorLog.log("\\\\\\\\\\\\\\\\\\\\cc " + cc.getCodeSignature());

                ICompilationUnit unit = null;

                // The file, for example Foo.java, is first looked for in every fragment. It is
                // created in the first fragment only if none has it.
                for(int j = 0; j < fragments.length; j++){
                  unit = WriterUtil.getInstance().findUnitInPackage(fragments[j]
                      .getElementName(), classProxyArray[i].getName() + ".java", units);
                  if(unit != null){
                    break;
                  }
                }
                if(unit == null){
                  unit = fragments[0].createCompilationUnit(classProxyArray[i].getName() + ".java", "", true, null);
                }


                if(unit != null){
                  ProgressTaskManager.getInstance().updateSubTask("Creating " + unit.getElementName());
                  // Unlike the top-level case, the unit is tracked whether it was found or newly
                  // created.
                  TimestampCache.getInstance().track(unit);

                  IDOMCompilationUnit domUnit = EditorSupport.getInstance().parseDomUnit(unit);
                  // The package declaration comes from the nearest Namespace2 ancestor, so a
                  // nested type still gets its package. It is appended before the type.
                  IDOMPackage p2 = DomBuilder.getInstance().createPackage(findEnclosingPackage(classProxyArray[i]));

                  if(p2 != null){
                    domUnit.addChild(p2);
                  }

                  IDOMType type = DomBuilder.getInstance().createType(classProxyArray[i], unit, domUnit);
                  if(type != null){
                    domUnit.addChild(type);
                  }
                  EditorSupport.getInstance().saveDomUnit(unit, domUnit);
                }
                cc.setState('2');
                break;

              case 'u':
              case '2':
                // Follows the same find, move, update and flush sequence as for top-level types,
                // but sets the state to '2' directly.
                String[] names = NameSplitter.getInstance().splitSegments(cc.getCodeSignature());

                ICompilationUnit unit2 = JavaElementFinder.findUnit(units, names[names.length - 1],
                    SyncUtils.getPackageName(cc));

                if(mover.needsMove(cc)){
                  mover.moveClassNow(cc, unit2, false);
                }
                ProgressTaskManager.getInstance().updateSubTask("Updating " + cc.getName());
                updater.updateType(cc, unit2);

                if(mover.hasPendingMoves()){
                  mover.flushPendingMoves();
                }
                cc.setState('2');
            }
          }catch(Exception e){
            ErrorLog.log(e);
          }
        }

        // Queued renames are applied once per package, after its types and before its
        // sub-packages.
        RenameQueue.getInstance().applyRenames();


        Namespace2[] cpa1 = codePackage.getSubNamespaces();
        if(cpa1 != null){
          for(int i = 0; i < cpa1.length; i++){
            updatePackageTree(cpa1[i], roots, units);
          }
        }
        // Calls finishUpdate and then sets state '2' explicitly, only after all sub-packages are
        // done.
        codePackage.finishUpdate();
        codePackage.setState('2');
      }
    }catch(Exception e){
      ErrorLog.log(e);
    }

  }

  /**
   * Runs a selective synchronization: each given element becomes one or more queued commands, and
   * nothing runs until runCommands at the end. The PackageNames delegate must be a
   * JavaProjectContext. Roots and units are fetched once for all elements. Elements of any other
   * kind are ignored.
   */
  public void updateElements(ModelElement2[] elements){
    final CommandManager manager = new CommandManager(this);
    manager.flush();
    IJavaProject javaProject = ((JavaProjectContext)PackageNames.getInstance().getDelegate())
        .getJavaProject();
    IPackageFragmentRoot[] roots = JavaElementFinder.sourceRoots(javaProject);
    ICompilationUnit[] units = WriterUtil.getInstance().getCompilationUnits2(javaProject);

    int len = elements.length;
    ErrorLog.log("-----------------received elem len = " + len);
    for(int i = 0; i < len; i++){
      ErrorLog.log("---- i = " + i);
      ModelElement2 cc = elements[i];
      ProgressTaskManager.getInstance().updateSubTask("Updating " + cc.getName());

      if(cc instanceof Namespace2){
        updatePackageElement(javaProject, roots, units, cc, manager);
      }else if(cc instanceof Namespace){
        // type update
        if(!(cc.getOwnerElement() instanceof Namespace2)){
          cc = JavaElementFinder.rootClass((Namespace)cc);
        }

        ICompilationUnit unit = updateElementUnit(javaProject, roots, units, cc, manager);
        // The type's fields, methods and nested types are queued after the type itself, all
        // against the same unit.
        updateTypeMembers(javaProject, roots, units, (Namespace)cc, unit, manager);

      }else if(cc instanceof CodeMethod){
        updateMethodElement(javaProject, roots, units, cc, manager);
      }else if(cc instanceof SyncableField){
        updateFieldElement(javaProject, roots, units, cc, manager);
      }else if(cc instanceof Parameter2){
        updateParentMethod(javaProject, roots, units, cc, manager);
      }
    }
    manager.runCommands();
  }

  /**
   * Both branches queue the package with no unit. A moved package also has its classes deleted
   * through deleteClasses right away, outside the queue.
   */
  private void updatePackageElement(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, final CommandManager manager){
    try{
      Namespace2 cp = (Namespace2)cc;
      if(mover.needsMove(cc)){
        manager.queueCommand(cc, null);
        WriterUtil.getInstance().deleteClasses(cp);
      }else{
        manager.queueCommand(cc, null);
      }
    }catch(Exception e){
      ErrorLog.log(e);
    }
  }

  /**
   * Recurses depth first, queuing each type's fields and then its methods. For each inner type it
   * then queues the type and its members, all sharing the outer unit. The three arrays must be
   * non-null, since the loops do not check them.
   */
  private void updateTypeMembers(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, Namespace namespace, ICompilationUnit unit,
      final CommandManager manager){
    if(namespace == null)
      return;
    SyncableField[] links = namespace.getLinkArray();
    CodeMethod[] properties = namespace.getPropertyArray();
    Namespace[] inner = namespace.getNamespaceArray();

    for(SyncableField f : links){
      updateFieldElement(javaProject, roots, units, f, manager);
    }
    for(CodeMethod m : properties){
      updateMethodElement(javaProject, roots, units, m, manager);
    }

    for(int i = 0, len = inner.length; i < len; i++){
      updateTypeElement(javaProject, roots, units, inner[i], unit, manager);

      updateTypeMembers(javaProject, roots, units, inner[i], unit, manager);

    }


  }

  /**
   * Passes a null unit so that updateTypeElement finds or creates the file itself.
   */
  private ICompilationUnit updateElementUnit(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, final CommandManager manager){
    return updateTypeElement(javaProject, roots, units, cc, null, manager);

  }

  /**
   * For a nested type the unit is looked up by the outermost class name, so an inner class maps to
   * its enclosing file. When no unit is given and none is found, a type in state 'c' gets a new
   * file; otherwise unit2 can stay null and is queued that way. Each child is then queued with
   * this type as the third argument.
   */
  private ICompilationUnit updateTypeElement(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, ICompilationUnit unit,
      final CommandManager manager){

    Namespace namespace = (Namespace)cc;

    String[] names = NameSplitter.getInstance().splitSegments(namespace.getCodeSignature());
    ErrorLog.log("------------------cc.getCodeSignature() " + namespace.getCodeSignature());

    if(!(cc.getOwnerElement() instanceof Namespace2)){
      ModelElement2 rootClass = JavaElementFinder.rootClass((Namespace)cc);
      names = NameSplitter.getInstance().splitSegments(rootClass.getCodeSignature());
    }
    ICompilationUnit unit2 = unit;
    if(unit == null){
      unit2 = JavaElementFinder.findUnit(units, names[names.length - 1],
        SyncUtils.getPackageName(namespace));
      if(unit2 == null && namespace.getState() == 'c'){
        // An empty roots array passes null, which makes createTypeUnit return null.
        unit2 = createTypeUnit(namespace, ((roots.length > 0) ? roots[0] : null));
        ErrorLog.log("------------------created class file");
      }
    }

    // A moved type gets a handler command and then an update command, both queued as existing
    // commands. Any other type gets one plain command.
    if(mover.needsMove(namespace)){
      manager.queueExisting(CommandCreator.getInstance().createHandler(manager, namespace, unit2),
          unit2);
      manager.queueExisting(CommandCreator.getInstance().createUpdate(manager, namespace, unit2),
          unit2);
      ErrorLog.log("----------------move");
    }else{
      ErrorLog.log("----------------add To manager cc= " + namespace + " comu=" + unit2);
      manager.queueCommand(namespace, unit2);
    }

    ModelElement2[] myChild = namespace.getChildren();

    if(myChild != null && myChild.length > 0){
      for(ModelElement2 delBelong : myChild){
        manager.queueCommand(delBelong, unit2, namespace);
      }
    }
    ErrorLog.log("----------------------end update c");
    return unit2;
  }


  private void updateMethodElement(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, final CommandManager manager){

    CodeMethod method = (CodeMethod)cc;
    // A synced method is set back to 'u'; methods in any other state keep theirs. Its owner must
    // be a Namespace, and the unit is found from that owner's outermost class.
    if(method.getState() == '2'){
      method.setState('u');
    }
    String[] names = NameSplitter.getInstance().splitSegments(method.getOwnerElement().getCodeSignature());

    Namespace rootClass = JavaElementFinder.rootClass((Namespace)method.getOwnerElement());
    names = NameSplitter.getInstance().splitSegments(rootClass.getCodeSignature());

    manager.queueCommand(method, JavaElementFinder.findUnit(units, names[names.length - 1],
      SyncUtils.getPackageName(rootClass)));
  }

  private void updateFieldElement(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, final CommandManager manager){

    // Uses the same lookup as for methods, but leaves the field's state unchanged.
    SyncableField field = (SyncableField)cc;
    String[] names = NameSplitter.getInstance().splitSegments(field.getOwnerElement()
        .getCodeSignature());

    Namespace rootClass = JavaElementFinder.rootClass((Namespace)field.getOwnerElement());
    names = NameSplitter.getInstance().splitSegments(rootClass.getCodeSignature());

    manager.queueCommand(field, JavaElementFinder.findUnit(units, names[names.length - 1],
      SyncUtils.getPackageName(rootClass)));
  }

  private void updateParentMethod(IJavaProject javaProject, IPackageFragmentRoot[] roots,
      ICompilationUnit[] units, ModelElement2 cc, final CommandManager manager){
    ErrorLog.log("-----------------------------------------update par");
    // A parameter is synced by updating its method. The owning CodeMethod is forced to 'u' and
    // queued against its outermost class's unit; the parameter itself is never queued.
    Parameter2 cp = (Parameter2)cc;
    CodeMethod method2 = (CodeMethod)cp.getOwnerElement();
    method2.setState('u');

    String[] names = NameSplitter.getInstance().splitSegments(method2.getOwnerElement()
        .getCodeSignature());

    Namespace rootClass = JavaElementFinder.rootClass((Namespace)method2.getOwnerElement());
    names = NameSplitter.getInstance().splitSegments(rootClass.getCodeSignature());

    manager.queueCommand(method2, JavaElementFinder.findUnit(units, names[names.length - 1],
      SyncUtils.getPackageName(rootClass)));
  }

  /**
   * Creates an empty Name.java in the fragment for the type's root package, and only for a type in
   * state 'c'; otherwise it returns null. A package declaration is written only for a named
   * package whose file parsed, and no type body is added. Any failure is logged and yields null.
   */
  public ICompilationUnit createTypeUnit(Namespace classProxy, IPackageFragmentRoot root){
    ICompilationUnit unit = null;
    try{
      if(classProxy == null || root == null)
        return null;

      Namespace2 packages = JavaElementFinder.rootPackage(classProxy);

      IPackageFragment pack = WriterUtil.getInstance().createPackageFragment(packages, root);
      if(pack == null)
        return null;

      if(classProxy.getState() == 'c'){
        unit = pack.createCompilationUnit(classProxy.getName() + ".java", "", true, null);
        IDOMCompilationUnit domUnit = EditorSupport.getInstance().parseDomUnit(unit);

        if(unit == null || domUnit == null || pack == null || pack.getElementName().equals("")){
          // default package or no DOM: the unit stays without a package declaration
        }else{
          TimestampCache.getInstance().track(unit);
          IDOMPackage p = null;
          DOMFactory factory = new DOMFactory();
          // For example, for package a.b the text is "package a.b;" followed by two newlines.
          p = factory.createPackage("package " + pack.getElementName() + ";" + "\n\n");
          domUnit.addChild(p);
          EditorSupport.getInstance().saveDomUnit(unit, domUnit);
        }
      }
    }catch(Exception e){
      ErrorLog.log(e);
      return null;
    }
    return unit;
  }

  public ICompilationUnit createEmptyTypeUnit(Namespace classProxy, IPackageFragmentRoot roots){
    // Passes neither a method nor a field, so DomBuilder builds the full type.
    return createTypeUnitWithMethod(classProxy, roots, null);
  }

  public ICompilationUnit createTypeUnitWithMethod(Namespace classProxy, IPackageFragmentRoot root,
      CodeMethod method){
    return createTypeUnitWithMember(classProxy, root, method, null);
  }

  /**
   * Creates and fills the file for a type in state 'c': a package declaration for a named package,
   * then the type, wrapped in its enclosing classes if nested. Without a member, the full type
   * comes from createType. With a member, only a bare type from describeType is built, plus that
   * member if its state is 'c'. The type is marked '2' even when the unit was not created.
   */
  public ICompilationUnit createTypeUnitWithMember(Namespace classProxy, IPackageFragmentRoot root,
      CodeMethod method, SyncableField link){
    ICompilationUnit unit = null;
    try{
      if(classProxy == null || root == null)
        return null;

      Namespace2 packages = JavaElementFinder.rootPackage(classProxy);

      IPackageFragment pack = WriterUtil.getInstance().createPackageFragment(packages, root);
      if(pack == null)
        return null;

      if(classProxy.getState() == 'c'){
        unit = pack.createCompilationUnit(classProxy.getName() + ".java", "", true, null);

        if(unit != null){
          TimestampCache.getInstance().track(unit);
          IDOMCompilationUnit domUnit = EditorSupport.getInstance().parseDomUnit(unit);
          IDOMPackage p = null;
          DOMFactory factory = new DOMFactory();
          if(!pack.getElementName().equals("")){
            p = factory.createPackage("package " + pack.getElementName() + ";" + "\n\n");
            domUnit.addChild(p);
          }

          IDOMType type = null;
          if(method == null && link == null){
            type = DomBuilder.getInstance().createType(classProxy, unit, domUnit);
          }else{
            type = factory.createType(DomBuilder.getInstance().describeType(classProxy));
          }

          if(method != null && method.getState() == 'c'){
            IDOMMethod idomMethod = DomBuilder.getInstance().createMethod(method, unit,
              method.getFlagIndex(), domUnit);
            if(idomMethod != null){
              type.addChild(idomMethod);
            }
          }

          if(link != null && link.getState() == 'c'){
            IDOMField field = DomBuilder.getInstance().createField(link, unit, domUnit);
            if(field != null){
              type.addChild(field);
            }
          }

          // For a nested type, bare shells of the outer classes are built around it up to the
          // package, for example Outer containing Inner. A type owned directly by a package is
          // returned unchanged.
          type = new TypeNestingBuilder().wrapInEnclosingTypes(classProxy.getOwnerElement(), type);

          if(type != null){
            domUnit.addChild(type);
            EditorSupport.getInstance().saveDomUnit(unit, domUnit);
          }
        }
        classProxy.setState('2');
      }

    }catch(Exception e){
      ErrorLog.log(e);
      return null;
    }
    return unit;
  }

}
