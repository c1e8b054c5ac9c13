/*
 * Mirrors the IDE's Java PSI (packages, classes, fields, methods, parameters) into model nodes and
 * finds the model node matching a PSI element. Each convert method creates its node through the
 * parent's holder, copies the name, modifiers, doc text and type names, attaches the node, then
 * sets its state and refreshes signature and display text; convertClass recurses into fields,
 * methods and nested classes. findElementNode climbs from a PSI element to its package, then
 * descends the model, optionally creating nodes that are missing. The findUnique methods return
 * the single model child that no longer matches the PSI, or null. A failure on one member is
 * logged so the rest of a batch continues.
 */
package app.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.javadoc.PsiDocComment;

import java.util.HashMap;
import java.util.Stack;

import sync.apply.SyncBase;
import app.codesync.CodeElementHolder;
import app.teldato.PackageNode;
import jaltator.ideaapi.IdeBridge;
import app.util.Logger;
import app.codegen7.ModelLookup;
import app.model3.CodeMethod;
import app.model3.OperationSynch;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.ParameterSynch;
import app.model3.NamespaceSynch;
import app.lanrivel.ClassNode;
import app.lanrivel.FieldNode;
import app.lanrivel.MethodNode;
import app.names.Canvas2;
import app.lanrivel.ParameterNode;
import app.base3.Sink;
import app.sync.ClassWrapper;

public class PsiModelSynchronizer extends ModelLookup
{
  private static PsiModelSynchronizer instance;

  private PsiModelSynchronizer() {
  }

  /**
   * Created on the first call and returned on every later call.
   */
  public static PsiModelSynchronizer getInstance() {
    if (instance == null) {
      instance = new PsiModelSynchronizer();
    }
    return instance;
  }

  /**
   * The class node is attached to its container, then fields and methods are converted only when
   * autoSync is set, while nested classes are always converted recursively with the same flags.
   * The monitor advances once per field, method and class: a class with two fields, one method and
   * one nested class without members advances it 2 + 1 + 1 + 1 = 5 times.
   */
  public ClassNode convertClass(PsiClass psiClass,
    ModelContainer blockRoot, char stereotype,
    boolean autoSync, Sink monitor) throws Exception
  {
    ClassNode node;
    String qualifiedName;
    PsiUtil ju = PsiUtil.getInstance();
    CodeElementHolder elementModel = blockRoot.getHolder();
    node = (ClassNode) elementModel.createClassElement();
    node.setName(psiClass.getName());
    PsiDocComment docComment = psiClass.getDocComment();
    String comment = ju.getDocCommentText(docComment);
    node.setComment(comment);
    int modifiers = ju.getModifierFlags(psiClass.getModifierList());
    if (psiClass.isInterface())
      modifiers |= 0x200; // interface modifier flag
    node.setModifiers(modifiers);
    String binaryName = ju.getQualifiedBinaryName(psiClass);
    node.setBinaryName(binaryName);
    String filePath = ju.getFilePath(psiClass);
    node.setFilePath(filePath);
    node.setVirtualFile(ju.getVirtualFile2(psiClass));
    PsiJavaCodeReferenceElement[] parentList = ju.getExtendsReferences(psiClass);
    // A null reference array is handled as an empty one; the index and count variables are reused
    // by every later loop.
    int index, count = parentList != null ? parentList.length : 0;
    for (index = 0; index < count; ++index) {
      PsiJavaCodeReferenceElement typeReference = parentList[index];
      // Supertypes get nodes from createTypeElement, while implemented interfaces below get theirs
      // from createEnumElement.
      NamespaceSynch typeElement = elementModel.createTypeElement();
      qualifiedName = typeReference.getQualifiedName();
      typeElement.setNames(typeReference.getText(), qualifiedName);
      node.addExtends(typeElement);
    }
    PsiJavaCodeReferenceElement[] interfaceList = ju.getImplementsReferences(psiClass);
    count = interfaceList != null ? interfaceList.length : 0;
    for (index = 0; index < count; ++index) {
      PsiJavaCodeReferenceElement interfaceReference = interfaceList[index];
      DataTypeSynch interfaceElement = elementModel.createEnumElement();
      qualifiedName = interfaceReference.getQualifiedName();
      interfaceElement.setNames(interfaceReference.getText(), qualifiedName);
      node.addImplements(interfaceElement);
    }
    // The node joins the tree before any member is converted, so fields, methods and nested
    // classes are added to a node that is already attached.
    blockRoot.attachNode(node);
    if (autoSync) {
      // The outer catch covers getFields itself failing; the inner one lets the remaining fields
      // run after one field fails.
      try {
        PsiField[] psiFields = psiClass.getFields();
        count = psiFields != null ? psiFields.length : 0;
        for (index = 0; index < count; ++index) {
          PsiField psiField = psiFields[index];
          try {
            convertField(psiField, node, stereotype, monitor);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      catch (Throwable ex) {
        Logger.log(ex);
      }
      try {
        PsiMethod[] psiMethods = psiClass.getMethods();
        count = psiMethods != null ? psiMethods.length : 0;
        for (index = 0; index < count; ++index) {
          PsiMethod psiMethod = psiMethods[index];
          try {
            convertMethod(psiMethod, node, stereotype, monitor);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      catch (Throwable ex) {
        Logger.log(ex);
      }
    }
    if (monitor != null) {
      monitor.advance(1);
    }
    try {
      // Nested classes are not gated by autoSync; each is converted with this node as its
      // container.
      PsiClass[] psiClasses = psiClass.getInnerClasses();
      count = psiClasses != null ? psiClasses.length : 0;
      for (index = 0; index < count; ++index) {
        PsiClass nestedClass = psiClasses[index];
        if (monitor != null) {
          String message = "Synchronize class: " + nestedClass.getQualifiedName();
          monitor.report(message);
        }
        try {
          convertClass(nestedClass, node, stereotype, autoSync, monitor);
        }
        catch (Throwable ex) {
          Logger.log(ex);
        }
      }
    }
    catch (Throwable ex) {
      Logger.log(ex);
    }
    // State, signature and display text are set only after every child has been added.
    node.setState(stereotype);
    node.updateSignature();
    node.updateDisplayText();
    return node;
  }

  /**
   * Ensures a parameter node exists for the package node's name and copies its package name and
   * folders onto it. With autoSync, each class is wrapped in a ClassWrapper and handed to
   * syncUtil.apply rather than to convertClass; the monitor advances only once here.
   */
  public ParameterNode convertModuleClass(
    PackageNode packageNode, DefaultRoot blockRoot,
    char stereotype, boolean autoSync, Sink monitor,
    SyncBase syncUtil) throws Exception
  {
    String parameterName = packageNode.getName();
    ParameterNode parameterBlock = (ParameterNode)
      ensurePath(parameterName, blockRoot, stereotype);
    String packageName = packageNode.getPackageName();
    parameterBlock.setPackageName(packageName);
    parameterBlock.setVirtualFiles(packageNode.getVirtualFiles());
    if (monitor != null) {
      monitor.advance(1);
    }
    if (autoSync) {
      try {
        PsiClass[] psiClasses = packageNode.getClasses();
        int classIndex, classQuantity = psiClasses != null ?
          psiClasses.length : 0;
        for (classIndex = 0; classIndex < classQuantity; ++classIndex) {
          PsiClass psiClass = psiClasses[classIndex];
          if (monitor != null) {
            String message = "Synchronize class: " + psiClass.getQualifiedName();
            monitor.report(message);
          }
          try {
            ClassWrapper classWrapper = new ClassWrapper(psiClass, null);
            syncUtil.apply(classWrapper, parameterBlock, monitor);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      catch (Throwable ex) {
        Logger.log(ex);
      }
    }
    return parameterBlock;
  }

  /**
   * Works like convertModuleClass but reads a PsiPackage: the qualified name picks the node
   * through ensurePath, and with autoSync each non-generated class goes through convertClass.
   */
  public ParameterNode convertPackage(PsiPackage psiPackage,
    DefaultRoot blockRoot, char stereotype, boolean autoSync,
    Sink monitor) throws Exception
  {
    PsiUtil ju = PsiUtil.getInstance();
    String parameterName = psiPackage.getQualifiedName();
    ParameterNode parameterBlock = (ParameterNode)
      ensurePath(parameterName, blockRoot, stereotype);
    String packageName = ju.getPackagePath(psiPackage);
    parameterBlock.setPackageName(packageName);
    parameterBlock.setVirtualFiles(ju.getVirtualFiles(psiPackage));
    if (monitor != null) {
      monitor.advance(1);
    }
    if (autoSync) {
      try {
        PsiClass[] psiClasses =
          ju.getNonGeneratedClasses(psiPackage);
        int classIndex, classQuantity = psiClasses != null ?
          psiClasses.length : 0;
        for (classIndex = 0; classIndex < classQuantity; ++classIndex) {
          PsiClass psiClass = psiClasses[classIndex];
          if (monitor != null) {
            String message = "Synchronize class: " + psiClass.getQualifiedName();
            monitor.report(message);
          }
          // Each class's failure is logged on its own, so the package's remaining classes still run.
          try {
            convertClass(psiClass, parameterBlock, stereotype, autoSync, monitor);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      catch (Throwable ex) {
        Logger.log(ex);
      }
    }
    return parameterBlock;
  }

  /**
   * Builds a field node under classNode and advances the monitor once. A field with no type
   * element gets no data type or array suffix.
   */
  public FieldNode convertField(PsiField psiField, Namespace classNode,
    char stereotype, Sink monitor) throws Exception
  {
    FieldNode node;
    PsiIdentifier varIdentifier;
    CodeElementHolder elementModel = classNode.getHolder();
    PsiUtil ju = PsiUtil.getInstance();
    node = (FieldNode) elementModel.createFieldElement();
    node.setName(psiField.getName());
    PsiModifierList modifierList = psiField.getModifierList();
    int modifiers = ju.getModifierFlags(modifierList);
    node.setModifiers(modifiers);
    PsiDocComment docComment = psiField.getDocComment();
    String comment = ju.getDocCommentText(docComment);
    node.setComment(comment);
    Object initializer = ju.getFieldInitializerText(psiField);
    node.setInitializer(initializer);
    PsiTypeElement psiTypeElement = psiField.getTypeElement();
    if (psiTypeElement != null) {
      // The type name pair and the array suffix are computed separately by PsiUtil from the same
      // type element and name identifier.
      app.model3.AttributeSynch typeElement = elementModel.createInterfaceElement();
      varIdentifier = psiField.getNameIdentifier();
      String rawType = ju.getTypeWithoutBrackets(psiTypeElement, varIdentifier);
      String qualifiedType = ju.getBaseCanonicalType(psiTypeElement, varIdentifier);
      typeElement.setNames(rawType, qualifiedType);
      node.setDataType(typeElement);
      String arraySuffix = ju.getArrayDimensionSuffix(psiTypeElement, varIdentifier);
      node.setArraySuffix(arraySuffix);
    }
    // The field is added to the class before its state and signature are refreshed.
    classNode.addElement(node);
    node.setState(stereotype);
    node.updateSignature();
    node.updateDisplayText();
    if (monitor != null) {
      monitor.advance(1);
    }
    return node;
  }

  /**
   * The method node comes from createPackageElement. A constructor gets a null return-type node;
   * any other method gets one only when its return type element is non-null.
   */
  public Canvas2 convertMethod(PsiMethod psiMethod, Namespace classNode,
    char stereotype, Sink monitor) throws Exception
  {
    CodeElementHolder elementModel = classNode.getHolder();
    PsiUtil ju = PsiUtil.getInstance();
    Canvas2 packageNode = (Canvas2) elementModel.createPackageElement();
    packageNode.setName(psiMethod.getName());
    PsiDocComment docComment = psiMethod.getDocComment();
    String comment = ju.getDocCommentText(docComment);
    packageNode.setComment(comment);
    PsiReferenceList throwsList = psiMethod.getThrowsList();
    String exceptions = ju.getReferenceListText(throwsList);
    packageNode.setExceptions(exceptions);
    PsiModifierList modifierList = psiMethod.getModifierList();
    int modifiers = ju.getModifierFlags(modifierList);
    packageNode.setModifiers(modifiers);
    boolean isConstructor = psiMethod.isConstructor();
    packageNode.setConstructor(isConstructor);
    if (!isConstructor) {
      OperationSynch returnTypeNode = elementModel.createConstructorElement();
      PsiTypeElement psiTypeElement = psiMethod.getReturnTypeElement();
      if (psiTypeElement != null) {
        PsiIdentifier varIdentifier = psiMethod.getNameIdentifier();
        String rawType = ju.getTypeWithoutBrackets(psiTypeElement, varIdentifier);
        String qualifiedType = ju.getBaseCanonicalType(psiTypeElement, varIdentifier);
        returnTypeNode.setNames(rawType, qualifiedType);
        packageNode.setOperationSynch(returnTypeNode);
        String arraySuffix = ju.getArrayDimensionSuffix(psiTypeElement, varIdentifier);
        packageNode.setReturnSuffix(arraySuffix);
      }
    }
    else {
      packageNode.setOperationSynch((OperationSynch) null);
    }
    // Parameters are converted in order and inserted at their own index; a failing parameter is
    // logged and the next one still runs.
    PsiParameter[] psiParameters = ju.getParameters(psiMethod);
    int index, count = psiParameters != null ? psiParameters.length : 0;
    for (index = 0; index < count; ++index) {
      PsiParameter psiParameter = psiParameters[index];
      try {
        convertParameter(psiParameter, index, packageNode, stereotype);
      }
      catch (Throwable ex) {
        Logger.log(ex);
      }
    }
    // The cast is needed to add the Canvas2 to the class through addElement.
    classNode.addElement((ModelElement2) packageNode);
    packageNode.setState(stereotype);
    packageNode.updateSignature();
    packageNode.updateDisplayText();
    if (monitor != null) {
      monitor.advance(1);
    }
    return packageNode;
  }

  /**
   * The parameter node comes from createEnumConstElement and its type node from
   * createMethodElement; it is inserted at index in the method's list. Unlike fields and methods,
   * this does not advance a monitor.
   */
  public MethodNode convertParameter(PsiParameter psiParameter, int index,
    CodeMethod methodNode, char stereotype) throws Exception
  {
    CodeElementHolder elementModel = methodNode.getHolder();
    PsiUtil ju = PsiUtil.getInstance();
    MethodNode parameterNode = (MethodNode) elementModel.createEnumConstElement();
    parameterNode.setName(psiParameter.getName());
    PsiTypeElement psiTypeElement = psiParameter.getTypeElement();
    if (psiTypeElement != null) {
      ParameterSynch typeElement = elementModel.createMethodElement();
      PsiIdentifier varIdentifier = psiParameter.getNameIdentifier();
      String rawType = ju.getTypeWithoutBrackets(psiTypeElement, varIdentifier);
      String qualifiedType = ju.getBaseCanonicalType(psiTypeElement, varIdentifier);
      typeElement.setNames(rawType, qualifiedType);
      parameterNode.setDataType(typeElement);
      String arraySuffix = ju.getArrayDimensionSuffix(psiTypeElement, varIdentifier);
      parameterNode.setArraySuffix(arraySuffix);
    }
    int modifiers = ju.getModifierFlags(psiParameter.getModifierList());
    parameterNode.setModifiers(modifiers);
    methodNode.insertParameter(index, parameterNode);
    parameterNode.setState(stereotype);
    parameterNode.updateSignature();
    parameterNode.updateDisplayText();
    return parameterNode;
  }

  /**
   * Collects the class names the PSI still has under the parent, maps the model's classes under
   * that parent by name, and removes every PSI name. With autoSync, exactly one leftover is
   * returned. Example: model A, B, C against PSI A, C, D leaves {B}, so B is returned; a leftover
   * of {B, E} gives null. Model children sharing a name collapse into one map key.
   */
  public Namespace findUniqueClassNode(PsiClass psiClass, DefaultRoot blockRoot,
    boolean autoSync)
  {
    Namespace uniqueNode = null;
    PsiUtil ju = PsiUtil.getInstance();
    String[] classAlternatives;
    PsiElement psiParent = psiClass.getParent();
    if (psiParent instanceof PsiClass) {
      classAlternatives = ju.getInnerClassNames((PsiClass) psiParent);
    }
    else {
      // Any parent that is neither a class nor a Java file throws ClassCastException here.
      PsiJavaFile psiFile = (PsiJavaFile) psiParent;
      PsiDirectory psiDirectory = psiFile.getParent();
      IdeBridge ide = IdeBridge.getInstance();
      // psiParent becomes the package, so the lookup below starts from the package node.
      psiParent = ide.getPackage2(psiDirectory);
      classAlternatives = ju.getClassNames((PsiPackage) psiParent);
    }
    HashMap storeMap = new HashMap<>();
    ModelContainer blockOwner = (ModelContainer)
      findElementNode(psiParent, blockRoot, false);
    if (blockOwner != null) {
      Namespace[] nodeArray = blockOwner.getNamespaceArray();
      int nodeIndex, nodeQuantity = nodeArray != null ? nodeArray.length : 0;
      for (nodeIndex = 0; nodeIndex < nodeQuantity; ++nodeIndex) {
        Namespace classNode = nodeArray[nodeIndex];
        String key = classNode.getName();
        storeMap.put(key, classNode);
      }
    }
    int classIndex, classQuantity = classAlternatives != null ?
      classAlternatives.length : 0;
    for (classIndex = 0; classIndex < classQuantity; ++classIndex) {
      String className = classAlternatives[classIndex];
      storeMap.remove(className);
    }
    if (storeMap.size() == 1 && autoSync) {
      Object[] values = storeMap.values().toArray();
      uniqueNode = (Namespace) values[0];
    }
    return uniqueNode;
  }

  /**
   * Returns the only child of the parent's model node whose qualified name no longer resolves to a
   * PSI class. A second such child stops the loop and yields null. Example: X resolves, Y and Z do
   * not, so null is returned at Z.
   */
  public Namespace findUniqueClassBinding(PsiClass psiClass, DefaultRoot blockRoot,
    Project project)
  {
    Namespace uniqueBinding = null;
    PsiElement psiParent = psiClass.getParent();
    boolean lostBinding = false;
    ModelContainer blockOwner = (ModelContainer)
      findElementNode(psiParent, blockRoot, false);
    if (blockOwner != null) {
      Namespace[] nodeArray = blockOwner.getNamespaceArray();
      int nodeIndex, nodeQuantity = nodeArray != null ? nodeArray.length : 0;
      for (nodeIndex = 0; !lostBinding && nodeIndex < nodeQuantity; ++nodeIndex) {
        Namespace classNode = nodeArray[nodeIndex];
        boolean hasClassBinding = !isClassNameTaken(classNode, project);
        if (hasClassBinding) {
          if (uniqueBinding == null) {
            uniqueBinding = classNode;
          }
          else {
            uniqueBinding = null;
            lostBinding = true;
          }
        }
      }
    }
    return uniqueBinding;
  }

  /**
   * Returns null when nothing along the parent chain is a class, field, method, package or Java
   * file, or when any step down the model finds no node and none is created.
   */
  public ModelElement2 findElementNode(PsiElement psiElement, DefaultRoot blockRoot,
    boolean autoSync)
  {
    int index, modelSnapshot = -1;
    Stack elementStack = new Stack<>();
    // The walk pushes the innermost element first, so the outermost element ends on top of the
    // stack. For field f in class Outer.Inner of package p.q, the stack holds f, Inner, Outer,
    // p.q.
    for (PsiElement psiNext = psiElement; psiNext != null;
      psiNext = psiNext.getParent())
    {
      if (psiNext instanceof PsiClass) {
        elementStack.push(psiNext);
      }
      else if (psiNext instanceof PsiField) {
        elementStack.push(psiNext);
      }
      else if (psiNext instanceof PsiMethod) {
        elementStack.push(psiNext);
      }
      else if (psiNext instanceof PsiPackage) {
        elementStack.push(psiNext);
      }
      else if (psiNext instanceof PsiJavaFile) {
        // A Java file is swapped for its directory's package, and the climb continues from that
        // package's own parents.
        PsiDirectory psiDirectory = (PsiDirectory) psiNext.getParent();
        IdeBridge ide = IdeBridge.getInstance();
        psiNext = ide.getPackage2(psiDirectory);
        elementStack.push(psiNext);
      }
    }
    modelSnapshot = elementStack.size() > 0 ? 0 : -1;
    ModelElement2 blockNext = modelSnapshot == 0 ? blockRoot : null;
    // The descent runs from the outermost entry and stops as soon as a lookup leaves blockNext
    // null.
    for (index = elementStack.size() - 1; blockNext != null && index >= 0; --index) {
      Object psiOwner = elementStack.get(index);
      if (psiOwner instanceof PsiClass) {
        PsiClass psiClass = (PsiClass) psiOwner;
        String name = psiClass.getName();
        ModelContainer blockOwner = (ModelContainer) blockNext;
        blockNext = (ClassNode) findChildBlockByName(name, blockOwner);
        if (blockNext == null && autoSync) {
          try {
            // Missing nodes are created with stereotype 'C' and autoSync false, so a class or
            // package created here gets none of its members.
            blockNext = convertClass(psiClass, blockOwner, 'C', false, null);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      else if (psiOwner instanceof PsiField) {
        PsiField psiField = (PsiField) psiOwner;
        String name = psiField.getName();
        Namespace classNode = (Namespace) blockNext;
        blockNext = (FieldNode) findLeafByName(name, classNode);
        if (blockNext == null && autoSync) {
          try {
            blockNext = convertField(psiField, classNode, 'C', null);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      else if (psiOwner instanceof PsiMethod) {
        PsiMethod psiMethod = (PsiMethod) psiOwner;
        String name = psiMethod.getName();
        PsiUtil ju = PsiUtil.getInstance();
        Namespace classNode = (Namespace) blockNext;
        blockNext = (Canvas2)
          findInstanceMethod(name, ju.getParameterTypes(psiMethod), classNode);
        if (blockNext == null && autoSync) {
          try {
            blockNext = convertMethod(psiMethod, classNode, 'C', null);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      else if (psiOwner instanceof PsiPackage) {
        PsiPackage psiPackage = (PsiPackage) psiOwner;
        String name = psiPackage.getQualifiedName();
        // Packages are searched from blockRoot by qualified name, not under the current node, so a
        // single package entry locates the package.
        blockNext = findPackageNode(name, blockRoot);
        if (blockNext == null && autoSync) {
          try {
            blockNext = convertPackage(psiPackage, blockRoot, 'C', false, null);
          }
          catch (Throwable ex) {
            Logger.log(ex);
          }
        }
      }
      else {
        Logger.log(new RuntimeException("Unhandled PsiElement..." + psiOwner));
      }
    }
    return blockNext;
  }

  /** The package node, at or under node, whose folders hold the IDE folder; null when none does. */
  public static Namespace2 findNamespace(Object folder, Namespace2 node) {
    com.intellij.openapi.vfs.VirtualFile[] files = node.getVirtualFiles();
    // The node's own folders are checked before any child, and a null folder array counts as
    // empty.
    for (int i = 0, count = files != null ? files.length : 0; i < count; i++) {
      if (files[i].equals(folder)) {
        return node;
      }
    }
    Namespace2 found = null;
    // Depth-first; the first match in child order is returned.
    for (int i = 0, count = node.countSubNamespaces(); found == null && i < count; i++) {
      found = findNamespace(folder, node.getSubNamespace(i));
    }
    return found;
  }

  /** Whether a folder of the package node is still in the IDE's file system. */
  public static boolean exists(Namespace2 node) {
    com.intellij.openapi.vfs.VirtualFile[] files = node.getVirtualFiles();
    for (int i = 0, count = files != null ? files.length : 0; i < count; i++) {
      // A null or empty folder array yields false.
      if (files[i].isValid()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The base name is everything before the last dot: "a.b.c" gives "a.b", and "a" keeps "". An
   * empty package name returns blockRoot directly, whatever autoSync is. Otherwise the base node's
   * child packages are keyed by label, each PSI child package name is removed, and with autoSync
   * exactly one leftover is returned.
   */
  public Namespace2 findPackageNodeIfUnique(PsiPackage psiPackage, DefaultRoot blockRoot,
    Project project, boolean autoSync)
  {
    Namespace2 uniqueNode = null;
    String baseName = "";
    String packageName = psiPackage.getQualifiedName();
    int dotIndex = packageName.lastIndexOf(".");
    if (dotIndex > 0) {
      baseName = packageName.substring(0, dotIndex);
    }
    else if (packageName.length() == 0) {
      uniqueNode = blockRoot;
    }
    if (uniqueNode == null) {
      PsiUtil ju = PsiUtil.getInstance();
      String[] packageAlternatives = ju.getChildPackageNames(baseName, project);
      HashMap storeMap = new HashMap<>();
      Namespace2 blockBase = findPackageNode(baseName, blockRoot);
      if (blockBase != null) {
        Namespace2[] nodeArray = blockBase.getSubNamespaces();
        int nodeIndex, nodeQuantity = nodeArray != null ? nodeArray.length : 0;
        for (nodeIndex = 0; nodeIndex < nodeQuantity; ++nodeIndex) {
          Namespace2 packageNode = nodeArray[nodeIndex];
          String key = packageNode.getLabel();
          storeMap.put(key, packageNode);
        }
      }
      int packageIndex, packageQuantity =
        packageAlternatives != null ? packageAlternatives.length : 0;
      for (packageIndex = 0; packageIndex < packageQuantity; ++packageIndex) {
        String packageName2 = packageAlternatives[packageIndex];
        storeMap.remove(packageName2);
      }
      if (storeMap.size() == 1 && autoSync) {
        Object[] values = storeMap.values().toArray();
        uniqueNode = (Namespace2) values[0];
      }
    }
    return uniqueNode;
  }

  /**
   * The base name stops at the first dot, so "a.b.c" gives "a", and a name without a dot keeps "".
   * Among the base node's child packages, it returns the only one whose qualified name no longer
   * resolves to a PSI package; a second match gives null.
   */
  public Namespace2 findUniquePackageNode(PsiPackage psiPackage, DefaultRoot blockRoot,
    Project project)
  {
    Namespace2 uniqueNode = null;
    String baseName = "";
    String packageName = psiPackage.getQualifiedName();
    int dotIndex = packageName.indexOf(".");
    if (dotIndex > 0) {
      baseName = packageName.substring(0, dotIndex);
    }
    boolean lostBinding = false;
    Namespace2 blockBase = findPackageNode(baseName, blockRoot);
    if (blockBase != null) {
      Namespace2[] nodeArray = blockBase.getSubNamespaces();
      int nodeIndex, nodeQuantity = nodeArray != null ? nodeArray.length : 0;
      for (nodeIndex = 0; !lostBinding && nodeIndex < nodeQuantity; ++nodeIndex) {
        Namespace2 packageNode = nodeArray[nodeIndex];
        boolean hasClassBinding = !isPackageNameTaken(packageNode, project);
        if (hasClassBinding) {
          if (uniqueNode == null) {
            uniqueNode = packageNode;
          }
          else {
            uniqueNode = null;
            lostBinding = true;
          }
        }
      }
    }
    return uniqueNode;
  }

  /**
   * True when the project has a PSI class with the node's qualified name.
   */
  public boolean isClassNameTaken(Namespace classNode, Project project) {
    String qualifiedName = classNode.getQualifiedName();
    PsiUtil ju = PsiUtil.getInstance();
    PsiClass foundClass = ju.findClassByQualifiedName(qualifiedName, project);
    return foundClass != null;
  }

  /**
   * True when the project has a PSI package with the node's qualified name.
   */
  public boolean isPackageNameTaken(Namespace2 packageNode, Project project) {
    String packageNameCandidate = packageNode.getQualifiedName();
    PsiUtil ju = PsiUtil.getInstance();
    PsiPackage psiPackage = ju.findPackage(packageNameCandidate, project);
    return psiPackage != null;
  }
}
