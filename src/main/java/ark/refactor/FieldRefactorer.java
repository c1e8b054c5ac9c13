/*
 * Keeps an IntelliJ PsiField in line with a SyncableField model, covering doc comment, name,
 * modifiers, initializer and type, and creates and deletes fields. Each update method writes
 * unconditionally when update is false and compares with the PSI first when it is true, and errors
 * are logged rather than thrown. Type changes and field creation call the owner ImportHelper with
 * the field type's package. processNormalizationFields runs over field update and delete actions,
 * finding each affected class and field and normalizing its declaration.
 */
package ark.refactor;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiTypeElement;

import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.arm.ClassLocator;
import app.arm.NameUtil;
import app.arm.PsiUtil;
import app.arm.SignatureUtil;
import ide.codesync.action.FieldSyncDeleteAction;
import ide.codesync.action.FieldSyncUpdateAction;
import ide.codesync.command.SyncContext;
import app.util.Logger;
import v.action.ActionBase;
import jaltator.ideaapi.IdeBridge;

public class FieldRefactorer {
	private ImportHelper owner = null;
	protected FieldRefactorer(ImportHelper owner){
		this.owner = owner;
	}
	public void updateDocComment(PsiField psiField, SyncableField field, boolean update) {
		try {
			if (psiField != null && field != null) {
				boolean requiredUpdate = true;
				// Update mode skips the write only when both comments are absent or the model text
				// equals the full doc comment text. Otherwise a model comment replaces the doc
				// comment or is inserted before the field's first child, and a null model comment
				// deletes it.
				if (update) {
					String comment = field.getComment();
					String docComment = psiField.getDocComment() != null ? psiField.getDocComment().getText() : null;

					if (comment == null && docComment == null)
						requiredUpdate = false;
					else if (comment != null && docComment != null) {
						if (comment.equals(docComment))
							requiredUpdate = false;
					}
				}

				if (requiredUpdate) {
					if (field.getComment() != null) {
						PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(psiField.getManager());
						if (psiField.getDocComment() != null) {
							psiField.getDocComment().replace(fac.createCommentFromText(toDocComment(field.getComment()), null));
						} else {
							PsiComment commentElement = fac.createCommentFromText(toDocComment(field.getComment()), null);
							PsiElement firstChild = psiField.getChildren()[0];
							PsiUtil.getInstance().insertElement(psiField, commentElement, firstChild, true);
						}
					} else if (psiField.getDocComment() != null) {
						psiField.getDocComment().delete();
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


	public void renameField(PsiField psiField, SyncableField field, boolean update) {
		try {
			if (psiField != null && field != null) {
				if (!update)
					psiField.setName(field.getName());
				else {

					// In update mode only, brackets after the name are stripped once any rename is
					// done.
					if (!field.getName().equals(psiField.getName()))
						psiField.setName(field.getName());
					removeArrayBrackets(psiField);
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	private void removeArrayBrackets(PsiField psiField) {
		try {
			// Walks the siblings after the name identifier, stopping at the first ",", "=", ";",
			// "{" or ")". For "a[] = 1" it deletes "[" and "]" and then stops at "=". The next
			// sibling is read before the delete, so the walk continues from an element still in
			// the tree.
			PsiElement element = psiField.getNameIdentifier().getNextSibling();
			for (; element != null; ) {
				String text = element.getText().trim();
				if (",".equals(text) || "=".equals(text) || ";".equals(text) || "{".equals(text) || ")".equals(text)) {
					break;
				}
				PsiElement deleteIt = null;
				if ("[".equals(text) || "]".equals(text)) {
					deleteIt = element;
				}

				element = element.getNextSibling();
				if (deleteIt != null) deleteIt.delete();
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void setFieldModifiers(PsiField psiField, SyncableField field, boolean update) {
		try {
			PsiUtil ark = PsiUtil.getInstance();

			if (psiField != null && field != null) {

				// The integer from getModifierFlags is compared with the model's modifier int, as
				// for classes.
				if (!update)
					ark.applyModifiers(psiField.getModifierList(), field.getModifiers());
				else if (ark.getModifierFlags(psiField.getModifierList()) != field.getModifiers())
					ark.applyModifiers(psiField.getModifierList(), field.getModifiers());
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updateInitializer(PsiField psiField, SyncableField field, boolean update) {
		try {
			if (psiField != null && field != null) {
				// A null value leaves the field unchanged, and an existing initializer is replaced
				// by the value's toString parsed as an expression.
				if (!update) {
					if (field.getValue() != null) {
						PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(psiField.getManager());
						if (psiField.getInitializer() == null) {
							// The expression goes before the field's last child. Then an "=" taken
							// from the throwaway field "int test=1" is inserted before that
							// expression. The child search picks the "="; findElementAt only gives
							// a starting value.
							PsiElement expression1 = psiField.addBefore(fac.createExpressionFromText(field.getValue().toString(), null), psiField.getChildren()[psiField.getChildren().length - 1]);
							PsiField fakePsiField = fac.createFieldFromText("int test=1", null);
							PsiElement equalSign = fakePsiField.findElementAt(fakePsiField.getChildren().length - 1);
							PsiElement[] elements = fakePsiField.getChildren();
							int count = elements.length;
							for (int i = 0; i < count; i++) {
								if (elements[i].getText().equals("=")) {
									equalSign = elements[i];
									break;
								}
							}
							psiField.addBefore(equalSign, expression1);
						} else {
							psiField.getInitializer().replace(fac.createExpressionFromText(field.getValue().toString(), null));
						}
					}
				} else {
					// A non-empty value replaces an existing initializer only if the texts differ,
					// and is inserted as above if none exists. A null or empty value deletes any
					// initializer, and a null value with no initializer changes nothing.
					PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(psiField.getManager());
					if (field.getValue() != null && !field.getValue().toString().equals("") && psiField.getInitializer() != null) {
						if (!field.getValue().toString().equals(psiField.getInitializer().getText()))
							psiField.getInitializer().replace(fac.createExpressionFromText(field.getValue().toString(), null));
					} else if (field.getValue() != null && psiField.getInitializer() == null) {
						if (!field.getValue().toString().equals("")) {
							PsiElement expression1 = psiField.addBefore(fac.createExpressionFromText(field.getValue().toString(), null), psiField.getChildren()[psiField.getChildren().length - 1]);
							PsiField fakePsiField = fac.createFieldFromText("int test=1", null);
							PsiElement equalSign = fakePsiField.findElementAt(fakePsiField.getChildren().length - 1);
							PsiElement[] elements = fakePsiField.getChildren();
							int count = elements.length;
							for (int i = 0; i < count; i++) {
								if (elements[i].getText().equals("=")) {
									equalSign = elements[i];
									break;
								}
							}
							psiField.addBefore(equalSign, expression1);
						}
					} else if (field.getValue() == null || field.getValue().toString().equals("")) {
						if (psiField.getInitializer() != null)
							psiField.getInitializer().delete();
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void updateType(PsiField psiField, SyncableField field, boolean update) {
		try {
			if (psiField != null && field != null) {
				PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(psiField.getManager());
				if (!update) {
					// The type text is the model type name with SignatureUtil's suffix for the
					// label. The old type is the anchor for addBefore, so it is deleted only after
					// the new one is in place.
					PsiTypeElement typeElement = fac.createTypeElement(
							fac.createTypeFromText(SignatureUtil.appendSuffix(field.getFieldType().getTypeName(), field.getLabel()), null)
					);
					PsiElement oldType = psiField.getTypeElement();
					psiField.addBefore(typeElement, oldType);
					oldType.delete();
					/** add import statement **/
					owner.addImport(psiField.getContainingFile(), field.getFieldType().getPackageName(), field.getFieldType());
				} else {
					// On a mismatch, the type element is taken from a throwaway field "<type>
					// test=1" by matching child text. The import is added in every branch.
					if (!SignatureUtil.appendSuffix(field.getFieldType().getTypeName(), field.getLabel()).equals(psiField.getTypeElement().getText())) {
						PsiField fakePsiField = fac.createFieldFromText(SignatureUtil.appendSuffix(field.getFieldType().getTypeName(), field.getLabel()) + " test=1", null);
						PsiElement typeElement = null;
						PsiElement[] elements = fakePsiField.getChildren();
						int count = elements.length;
						for (int i = 0; i < count; i++) {
							if (elements[i].getText().equals(
									SignatureUtil.appendSuffix(field.getFieldType().getTypeName(), field.getLabel()))) {
								typeElement = elements[i];
								break;
							}
						}
						PsiElement oldType = psiField.getTypeElement();
						psiField.addBefore(typeElement, oldType);
						oldType.delete();
						/** add import statement **/
						owner.addImport(psiField.getContainingFile(), field.getFieldType().getPackageName(), field.getFieldType());
					} else {
						/** add import statement **/
						owner.addImport(psiField.getContainingFile(), field.getFieldType().getPackageName(), field.getFieldType());
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * Returns true only when both arguments are non-null and the delete completes.
	 */
	public boolean removeField(PsiField psiField, SyncableField field) {
		try {
			if (psiField != null && field != null) {
				psiField.delete();
				return true;
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	public PsiField createField(PsiClass psiClass, SyncableField element) {
		try {
			PsiField field = null;
			if (psiClass != null && element != null) {
				PsiElementFactory fac = IdeBridge.getInstance().getElementFactory2(psiClass.getManager());
				// The type text is the type name with SignatureUtil's suffix for the label,
				// followed by the field name.
				field = fac.createFieldFromText(SignatureUtil.appendSuffix(element.getFieldType().getTypeName(), element.getLabel()) + " " + element.getName() + ";", null);

				/** add import statement **/
				owner.addImport(psiClass.getContainingFile(), element.getFieldType().getPackageName(), element.getFieldType());

				// Modifiers, comment and initializer are applied to the detached field, and the
				// caller gets the copy that add placed in the class.
				setFieldModifiers(field, element, false);
				updateDocComment(field, element, false);
				if (element.getValue() != null && !element.getValue().equals(""))
					updateInitializer(field, element, false);
				return (PsiField) psiClass.add(field);
			}

		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}

	/**
	 * Normalizes the declarations of the fields handled by field update and delete actions.
	 *
	 * @param actions
	 */
	public void processNormalizationFields(ActionBase[] actions, SyncContext context) {
		try {
			if (actions != null) {
				// Only FieldSyncUpdateAction and FieldSyncDeleteAction entries are handled, and a
				// null array is skipped.
				for (ActionBase action : actions) {
					if (action instanceof FieldSyncUpdateAction || action instanceof FieldSyncDeleteAction) {

						PsiClass psiClass = findContainingClass(action, context);

						if (psiClass != null) {
							PsiField field = findFieldByName(psiClass.getFields(), (SyncableField) action.getDiagram());
							if (field != null) {
								// normalizeDeclaration splits a combined declaration such as "int
								// a, b;" into separate ones and moves array brackets from the name
								// to the type.
								field.normalizeDeclaration();
								Logger.info("Normalization field " + field.getName() + " ----- [Completed]");
							}

						} else Logger.info("processNormalizationField ---- [Failed] cannot find correct psiclass ");
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	private PsiClass findContainingClass(ActionBase action, SyncContext context) {
		// The action's model element is the field, and its owner is the class to find. By default
		// the block is the outermost one above that class's owner when the owner is a Namespace,
		// otherwise the class's own class block.
		Namespace selectedElement = (Namespace) action.getDiagram().getOwnerElement();
		Namespace block = null;
		if (selectedElement.getOwnerElement() instanceof Namespace)
			block = NameUtil.getOutermostBlock((Namespace) selectedElement.getOwnerElement());
		else
			block = NameUtil.getClassBlock(selectedElement);

		// A Namespace2 parent with a Namespace owner makes the class its own block, so it is found
		// as a top-level class. A Namespace parent with a Namespace2 owner recomputes the default
		// block.
		if (selectedElement.getOwnerElement() != selectedElement.getParentElement()) {
			if (selectedElement.getParentElement() instanceof Namespace2 && selectedElement.getOwnerElement() instanceof Namespace) {
				block = selectedElement;
			} else if (selectedElement.getParentElement() instanceof Namespace && selectedElement.getOwnerElement() instanceof Namespace2) {
				if (selectedElement.getOwnerElement() instanceof Namespace)
					block = NameUtil.getOutermostBlock((Namespace) selectedElement.getOwnerElement());
				else
					block = NameUtil.getClassBlock(selectedElement);
			}
		}

		PsiClass psiClass = null;
		// Otherwise the outer class is found first and the inner class inside it, and null results
		// if either lookup fails.
		if (block == selectedElement) {
			psiClass = ClassLocator.getInstance().findClass(selectedElement, context.getPackages());
		} else {
			psiClass = ClassLocator.getInstance().findClass(block, context.getPackages());
			if (psiClass != null)
				psiClass = ClassLocator.getInstance().findInnerClass(psiClass, selectedElement);
		}
		return psiClass;
	}

	private PsiField findFieldByName(PsiField[] psiFields, SyncableField field) {
		// Returns the first field with the model field's name. On a miss, it logs the field and
		// its owner's name and returns null.
		int count = psiFields.length;
		for (int i = 0; i < count; i++) {
			// Fields are matched against the action field's own name. A null
			// name never matches.
			if (field.getName() != null) if (psiFields[i].getName().equals(field.getName())) return psiFields[i];
		}
		Logger.info("processNormalizationField ---- [Failed] cannot find correct psifield " + field.getName() + " in class " + field.getOwnerElement().getName());
		return null;
	}

	/** The class's field at the index of the model field among its owner's elements; null past the end. */
	public PsiField getFieldByIndex(int index, PsiClass psiClass) {
		PsiField[] fields = psiClass == null ? null : psiClass.getFields();
		// A null class, a negative index or an index at or past the field count gives null; index
		// 2 in a class with two fields returns null.
		return fields != null && index >= 0 && index < fields.length ? fields[index] : null;
	}
}
