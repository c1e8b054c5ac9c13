/*
 * Applies a Namespace model element to IntelliJ PSI classes, covering name, modifiers, package,
 * doc comment, extends and implements lists, and creates, deletes, moves and converts whole
 * classes. Each update method takes an update flag: when false the model value is written
 * unconditionally, and when true the PSI state is compared first and written only on a difference.
 * Structural operations first run a CreateClassSyncAction to build a target class, locate it
 * through ClassLocator, then replace it with a copy of the selected class and remove the original.
 * Every public method logs exceptions through Logger instead of throwing.
 */
package ark.refactor;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiReferenceList;

import java.lang.reflect.Modifier;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.arm.ClassLocator;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.PsiUtil;
import ide.codesync.action.CreateClassSyncAction;
import ide.codesync.action.FieldSyncCreateAction;
import ide.codesync.action.MethodSyncCreateAction;
import ide.codesync.command.SyncContext;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class ClassRefactorer {

	/**
	 * Set once by the constructor and handed on to PsiUtil's reference and member methods.
	 */
	private ImportHelper owner = null;
	protected ClassRefactorer(ImportHelper owner){
		this.owner = owner;
	}
	/**
	 * Sets the modifiers of the passed class from the element.
	 * If update mode is not specified the modifiers are always applied.
	 * For update mode the modifiers are applied only if they are different.
	 */
	public void setModifiers(PsiClass cls, Namespace element, boolean update) {
		try {
			PsiUtil ark = PsiUtil.getInstance();

			// A null class or element makes this a no-op. In update mode the integer flags PsiUtil
			// reads from the modifier list are compared with the model's modifier int, and any
			// difference reapplies the model's full value.
			if (cls != null && element != null) {

				if (!update)
					ark.applyModifiers(cls.getModifierList(), element.getModifiers());
				else if (ark.getModifierFlags(cls.getModifierList()) != element.getModifiers())
					ark.applyModifiers(cls.getModifierList(), element.getModifiers());
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updateInterfaces(PsiClass cls, Namespace element, boolean update) {
		try {
			if (cls != null && element != null) {
				// Without update the implements list always gets addReferences and then
				// bindReferences, in that order.
				if (!update) {
					PsiReferenceList referenceList = cls.getImplementsList();
					PsiUtil.getInstance().addReferences(referenceList, element, owner);
					PsiUtil.getInstance().bindReferences(referenceList, element, owner);
				} else {
					PsiReferenceList referenceList = cls.getImplementsList();
					PsiJavaCodeReferenceElement[] referenceElements = referenceList.getReferenceElements();
					int length = referenceElements.length;
					// The written reference texts, joined with commas, are compared with the full
					// names from getAttributeArray, joined the same way, so order and exact text
					// matter. A mismatch adds and binds references, and a match only binds them.
					if (!joinElementTexts(referenceElements).equals(joinReferenceNames(element.getAttributeArray()))) {
						PsiUtil.getInstance().addReferences(referenceList, element, owner);
						PsiUtil.getInstance().bindReferences(referenceList, element, owner);
					} else { // bind references
						PsiUtil.getInstance().bindReferences(referenceList, element, owner);
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updateSuperclass(PsiClass cls, Namespace element, boolean update) {
		try {
			if (cls != null && element != null) {
				// Without update, bindMembers runs before addExtendsReferences writes the extends
				// list.
				if (!update) {
					PsiUtil.getInstance().bindMembers(cls, element, owner);
					PsiUtil.getInstance().addExtendsReferences(cls, element, owner);
				} else {
					PsiJavaCodeReferenceElement[] referenceElements = cls.getExtendsList().getReferenceElements();
					int length = referenceElements.length;
					// Extends reference texts are compared with the joined full names of
					// getOperationArray. A mismatch reruns bindMembers, and addExtendsReferences
					// runs in both branches.
					if (!joinElementTexts(referenceElements).equals(joinSupertypeNames(element.getOperationArray()))) {
						PsiUtil.getInstance().bindMembers(cls, element, owner);
						PsiUtil.getInstance().addExtendsReferences(cls, element, owner);
					} else {
						PsiUtil.getInstance().addExtendsReferences(cls, element, owner);
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void renameClass(PsiClass selectedClass, Namespace selectedElement, boolean update) {
		try {
			if (selectedClass != null && selectedElement != null) {
				// In update mode the class is renamed only when the model name differs. A null
				// model name throws in equals, and the exception is logged.
				if (!update)
					selectedClass.setName(selectedElement.getName());
				else if (!selectedElement.getName().equals(selectedClass.getName())) {
					selectedClass.setName(selectedElement.getName());
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updatePackage(PsiFile sourceFile, PsiClass cls, Namespace element, boolean update) {
		try {
			if (sourceFile instanceof PsiJavaFile) {
				PsiJavaFile sourcePsiFile = (PsiJavaFile) sourceFile;
				// The package name comes from NameUtil.getOwningClassName. If it is null or empty,
				// no package statement is written in either mode.
				String qualifiedPackageName = NameUtil.getOwningClassName(element);
				boolean requiredUpdate = true;
				if (update) {
					// When updating, the file is left alone only if it has a package statement
					// whose package name equals the model's qualified name. In every other case
					// requiredUpdate stays true.
					if ((sourcePsiFile.getPackageStatement() != null) || qualifiedPackageName == null) {
						if (sourcePsiFile.getPackageStatement() != null && qualifiedPackageName != null)
							if (qualifiedPackageName.equals(sourcePsiFile.getPackageStatement().getPackageName()))
								requiredUpdate = false;
					}
				}

				// Any existing package statement is deleted before the factory-made one is added,
				// so the file ends with a single statement naming qualifiedPackageName.
				if (requiredUpdate && qualifiedPackageName != null && !qualifiedPackageName.equals("")) {
					PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(sourcePsiFile.getManager());
					if (sourcePsiFile.getPackageStatement() != null) {
						sourcePsiFile.getPackageStatement().delete();
						sourcePsiFile.add(fac.createPackageStatement(qualifiedPackageName));
					} else {
						sourcePsiFile.add(fac.createPackageStatement(qualifiedPackageName));
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updateDocComment(PsiClass selectedClass, Namespace selectedElement, boolean update) {
		try {
			if (selectedClass != null && selectedElement != null) {
				boolean requiredUpdate = true;
				// Update mode skips the write only when both comments are absent or the model
				// comment equals the full text of the existing doc comment. If one is present and
				// the other absent, a write always follows.
				if (update) {
					String comment = selectedElement.getComment();
					String docComment = selectedClass.getDocComment() != null ? selectedClass.getDocComment().getText() : null;

					if (comment == null && docComment == null)
						requiredUpdate = false;
					else if (comment != null && docComment != null) {
						if (comment.equals(docComment)) {
							requiredUpdate = false;
						}
					}
				}
				if (requiredUpdate) {
					// A model comment replaces the existing doc comment or is inserted through
					// PsiUtil.insertElement, anchored on the class's first child. A null model
					// comment removes any existing doc comment instead.
					if (selectedElement.getComment() != null) {
						PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(selectedClass.getManager());
						if (selectedClass.getDocComment() != null) {
							selectedClass.getDocComment().replace(fac.createCommentFromText(toDocComment(selectedElement.getComment()), null));
						} else {
							PsiComment commentElement = fac.createCommentFromText(toDocComment(selectedElement.getComment()), null);
							PsiElement firstChild = selectedClass.getChildren()[0];
							PsiUtil.getInstance().insertElement(selectedClass, commentElement, firstChild, true);
						}
					} else if (selectedClass.getDocComment() != null) {
						selectedClass.getDocComment().delete();
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * Converts the text comment to proper doc comment
	 */
	public String toDocComment(String comment) {
		if (comment == null)
			return null;
		String docComment = "/**\n";
		int linePos = comment.indexOf('\n');
		int start = 0;
		String line = "";
		while (linePos != -1) {
			// linePos is searched from start, so it is never before start and the substring is
			// valid. Consecutive newlines give empty " * " lines.
			line = (start < comment.length()) ? comment.substring(start, linePos) : "";
			docComment = docComment + " * " + line + "\n";
			start = linePos + 1;
			linePos = comment.indexOf('\n', start);
		}

		line = "";
		if (start < comment.length()) {
			line = comment.substring(start, comment.length());
		}

		docComment = docComment + " * " + line + "\n";
		docComment = docComment + " */";

		return docComment;
	}

	/**
	 * After the PSI class is deleted, processMembers replays create actions for the model class,
	 * its methods and its fields. The result is false on every path.
	 */
	public boolean deleteClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			if (selectedClass != null && selectedElement != null) {
				selectedClass.delete();
				processMembers(selectedElement, context);
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	/**
	 * An interface is left in place, and its members are not replayed.
	 */
	public boolean deleteNonInterfaceClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			if (selectedClass != null && selectedElement != null) {
				if (!selectedClass.isInterface()) {
					selectedClass.delete();
					processMembers(selectedElement, context);
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	/**
	 * The create action builds the target class from the model first, so findInnerClass below has
	 * a class to locate.
	 */
	public boolean convertToInnerClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			selectedElement.prepare();
			CreateClassSyncAction action = new CreateClassSyncAction();
			action.setElement(selectedElement);
			action.setContext(context);
			action.execute(context);

			Namespace block = null;
			// The outer class is the outermost block above the owner when the owner is a
			// Namespace, otherwise the element's own class block.
			if (selectedElement.getOwnerElement() instanceof Namespace)
				block = NameUtil.getOutermostBlock((Namespace) selectedElement.getOwnerElement());
			else
				block = NameUtil.getClassBlock(selectedElement);

			PsiClass outerClass = ClassLocator.getInstance().findClass(block, context.getPackages());
			PsiClass psiClass = ClassLocator.getInstance().findInnerClass(outerClass, selectedElement);
			if (psiClass != null) {
				PsiFile sourceFile = selectedClass.getContainingFile();
				PsiFile targetFile = psiClass.getContainingFile();
				// A copy is used because the original is destroyed with its file below. replace
				// returns the element now in the tree, and that element is the one renamed.
				PsiClass copyClass = (PsiClass) psiClass.replace(selectedClass.copy());
				String sourcePath = sourceFile.getVirtualFile() != null ? sourceFile.getVirtualFile().getPath() : sourceFile.getName();
				sourceFile.delete();
				renameClass(copyClass, selectedElement, false);
				// This runs after the file has been deleted, so it logs the path that was read
				// before the delete.
				DebugLogger.log(sourcePath);
			} else
				DebugLogger.log("-----convertToInner failed");
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	public boolean convertToStandAloneClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			selectedElement.prepare();
			CreateClassSyncAction action = new CreateClassSyncAction();
			action.setElement(selectedElement);
			action.setContext(context);
			action.execute(context);

			// The class is found as a top-level class here, and only the selected class is deleted
			// afterwards, not its file.
			PsiClass psiClass = ClassLocator.getInstance().findClass(selectedElement, context.getPackages());
			if (psiClass != null) {
				PsiFile sourceFile = selectedClass.getContainingFile();
				PsiFile targetFile = psiClass.getContainingFile();
				PsiClass copyClass = (PsiClass) psiClass.replace(selectedClass.copy());
				selectedClass.delete();
				renameClass(copyClass, selectedElement, false);
			} else
				DebugLogger.log("-----convertToStandAloneClass failed");
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	public boolean moveInnerClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			selectedElement.prepare();
			CreateClassSyncAction action = new CreateClassSyncAction();
			action.setElement(selectedElement);
			action.setContext(context);
			action.execute(context);

			// This is the only structural method that returns true, and it does so only when the
			// inner class is found and replaced.
			Namespace block = NameUtil.getClassBlock(selectedElement);
			PsiClass outerClass = ClassLocator.getInstance().findClass(block, context.getPackages(), true);
			PsiClass psiClass = ClassLocator.getInstance().findInnerClass(outerClass, selectedElement);

			if (psiClass != null) {
				psiClass.replace(selectedClass.copy());
				selectedClass.delete();
				return true;
			} else
				Logger.info("Move inner class ----- [Failed]");

		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	public boolean moveClass(PsiClass selectedClass, Namespace selectedElement, SyncContext context) {
		try {
			selectedElement.prepare();
			CreateClassSyncAction action = new CreateClassSyncAction();
			action.setElement(selectedElement);
			action.setContext(context);
			action.execute(context);

			PsiClass psiClass = ClassLocator.getInstance().findClass(selectedElement, context.getPackages(), true);
			if (psiClass != null) {
				PsiFile sourceFile = selectedClass.getContainingFile();
				PsiFile targetFile = psiClass.getContainingFile();
				// The whole source file is deleted once the copy is in place.
				psiClass.replace(selectedClass.copy());
				sourceFile.delete();
			} else
				DebugLogger.log("-----moveClass failed");

		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	/**
	 * The model element is not consulted, and the result is false on every path.
	 */
	public boolean removeClass(PsiClass psiClass, Namespace umlClass) {
		try {
			if (psiClass != null) psiClass.delete();
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	public PsiClass createInnerClass(PsiFile sourceFile, PsiClass outerClass, Namespace element, Namespace ownerNamespace, PsiPackage[] packages) {
		try {
			PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(sourceFile.getManager());

			PsiClass psiClass = null;
			// Whether to build a class or an interface is decided by the interface bit of the
			// model modifiers, tested with java.lang.reflect.Modifier.
			if (!Modifier.isInterface(element.getModifiers())) {
				psiClass = fac.createClass(element.getName());
			} else {
				psiClass = fac.createInterface(element.getName());
			}
			// add inserts a copy, so the outer and inner classes are looked up again and the
			// updates below act on the class in the tree. updatePackage is not called here.
			outerClass.add(psiClass);
			outerClass = ClassLocator.getInstance().findClass(ownerNamespace, packages);
			psiClass = ClassLocator.getInstance().findInnerClass(outerClass, element);
			if (psiClass != null) {
				updateDocComment(psiClass, element, false);
				setModifiers(psiClass, element, false);
				updateSuperclass(psiClass, element, false);
				updateInterfaces(psiClass, element, false);

				element.getNamespaceArray();
				return psiClass;
			} else Logger.info("createInnerClass----[Failed]:: cannot find inner psi class ");
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}
	public PsiClass createClass(PsiFile sourceFile, Namespace element, Project project, PsiPackage[] roots) {
		try {
			// A null file or element, or a file IdeUtils reports as already having this class,
			// returns null with no edit.
			if (sourceFile == null || element == null || IdeUtils.getInstance().hasClassNamed(sourceFile, element)) {
				DebugLogger.log("createClass --- failed");
				return null;
			}
			PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(sourceFile.getManager());
			PsiClass psiClass = null;
			if (!Modifier.isInterface(element.getModifiers())) {
				psiClass = fac.createClass(element.getName());
			} else {
				psiClass = fac.createInterface(element.getName());
			}
			sourceFile.add(psiClass);
			// If this lookup returns null, the null-guarded updates do nothing and null is
			// returned, but updatePackage still edits the file.
			psiClass = ClassLocator.getInstance().findClass(element, roots, true);
			updateDocComment(psiClass, element, false);
			setModifiers(psiClass, element, false);
			updatePackage(sourceFile, psiClass, element, false);
			updateSuperclass(psiClass, element, false);
			updateInterfaces(psiClass, element, false);
			return psiClass;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}

	/**
	 * Joins the texts with commas and no spaces: elements "A" and "B" give "A,B". A null or empty
	 * array gives "".
	 */
	private String joinElementTexts(PsiElement[] elements) {
		if (elements == null) return "";
		int count = elements.length;
		String output = "";
		for (int i = 0; i < count; i++) {
			output = output + elements[i].getText();
			if (i != count - 1) output = output + ",";
		}
		return output;
	}

	/**
	 * Same joining over full names, compared with the extends list.
	 */
	private String joinSupertypeNames(NamespaceSynch[] namespaces) {
		if (namespaces == null) return "";
		int count = namespaces.length;
		String output = "";
		for (int i = 0; i < count; i++) {
			output = output + namespaces[i].getFullName();
			if (i != count - 1) output = output + ",";
		}
		return output;
	}

	/**
	 * Same joining over full names, compared with the implements list.
	 */
	private String joinReferenceNames(DataTypeSynch[] dataTypes) {
		if (dataTypes == null) return "";
		int count = dataTypes.length;
		String output = "";
		for (int i = 0; i < count; i++) {
			output = output + dataTypes[i].getFullName();
			if (i != count - 1)
				output = output + ",";
		}
		return output;
	}

	/**
	 * Runs one CreateClassSyncAction for the element, then one MethodSyncCreateAction per
	 * getPropertyArray entry, then one FieldSyncCreateAction per getLinkArray entry. Null arrays
	 * count as empty.
	 */
	private void processMembers(Namespace element, SyncContext context) {

		CreateClassSyncAction action0 = new CreateClassSyncAction();
		action0.setElement(element);
		action0.setContext(context);
		action0.execute(context);

		CodeMethod[] methods = element.getPropertyArray();
		int count = methods != null ? methods.length : 0;
		for (int i = 0; i < count; i++) {
			MethodSyncCreateAction action = new MethodSyncCreateAction();
			action.setElement(methods[i]);
			action.setContext(context);
			action.execute(context);
		}
		SyncableField[] fields = element.getLinkArray();
		int count1 = fields != null ? fields.length : 0;
		for (int i = 0; i < count1; i++) {
			FieldSyncCreateAction action = new FieldSyncCreateAction();
			action.setElement(fields[i]);
			action.setContext(context);
			action.execute(context);
		}
	}
}
