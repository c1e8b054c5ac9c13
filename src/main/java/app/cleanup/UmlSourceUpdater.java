/*
 * Writes a model of types, methods and fields back into Java source through the JDT DOM of a
 * compilation unit. Public entry points find the DOM type (IDOMType) and Java type (IType) for a
 * model element by binding or by index, then private update helpers compare each model property
 * with the DOM and set what differs, adding imports along the way. Element state characters steer
 * the work: 'c' builds a new DOM node, 'u' applies changes, and handled elements are set to '2'. A
 * removed supertype is first replaced by a marker and its unit queued; after the DOM unit is
 * saved, the SourceCleaner and CompilationUnitTrimmer queues are processed and then cleared.
 */
package app.cleanup;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.flags.DirtyAware;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.refactor2.ChangeQueue;
import app.refactor2.RenameQueue;
import app.source.DomBuilder;
import app.eclipse.integration.CommentConverter;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.NameUtil;
import app.eclipse.integration.WriterUtil;
import app.model15.JdtUtil;
import app.util.Logger;

/**
 * One instance holds three queues that live across calls, so units queued by one update are
 * processed by whichever later call runs the cleanup step.
 */
public class UmlSourceUpdater {
	/**
	 * Mode values choose the branches in the *WithMode methods: MODE_UPDATE applies changes only,
	 * MODE_ADD only creates missing members, MODE_SYNC hands supertype changes to the ChangeQueue,
	 * and MODE_REMOVE selects no branch in the methods below.
	 */
	public final static int MODE_UPDATE = 1;
	public final static int MODE_ADD = 2;
	public final static int MODE_REMOVE = 3;
	/**
	 * Instance field, not static, used as the full mode: it turns on both the add and the update
	 * branches and, for types, the recursive update of children plus the cleanup step.
	 */
	public final int defaultMode = 4;
	public final static int MODE_SYNC = 5;
	/**
	 * Receives the supertype updates that applyTypeWithMode defers in MODE_SYNC instead of writing
	 * them at once.
	 */
	private ChangeQueue memberUpdater = new ChangeQueue(this);
	/**
	 * Units whose super interfaces were replaced by SourceCleaner.MARKER wait here until
	 * removeMarkedText cuts the marker text out of the source.
	 */
	private SourceCleaner unitRemover = new SourceCleaner();
	/**
	 * Units whose superclass was replaced by CompilationUnitTrimmer.DEBUG_MESSAGE_MARKER wait here
	 * until trimUnits runs.
	 */
	private CompilationUnitTrimmer typeCache = new CompilationUnitTrimmer();

	public UmlSourceUpdater() {
	}

	public CompilationUnitTrimmer getTypeCache() {
		return typeCache;
	}

	public SourceCleaner getUnitRemover() {
		return unitRemover;
	};

	public ChangeQueue getMemberUpdater() {
		return memberUpdater;
	}

	/**
	 * Recursive walk over one model type: first the DOM nodes for the elements returned by
	 * getChildren are deleted and that list cleared, then nested types, methods and fields are
	 * created or updated. A null DOM or Java type returns at once, so a nested type missing from
	 * the DOM is skipped together with its whole subtree.
	 */
	private void updateTypeChildren(Namespace namespaceModel,
			IDOMType domType, ICompilationUnit compUnit, IType type,
			IDOMCompilationUnit domUnit) {
		try {
			if (namespaceModel == null || domType == null || compUnit == null
					|| type == null) {
				return;
			}

			ModelElement2[] elements = namespaceModel.getChildren();

			if (elements != null && elements.length > 0) {
				// The list is cleared right after, so a later pass over the same model type does
				// not hand the same elements to ElementDeleter again.
				new ElementDeleter().deleteElements(elements, domType);
			}

			namespaceModel.clearChildren();

			// state 'c': new element, 'u': changed element, '2': in sync
			Namespace[] types = namespaceModel.getNamespaceArray();
			if (types != null) {
				int typesLength = types.length;
				for (int i = 0; i < typesLength; i++) {
					// A nested type in state 'c' gets a freshly built DOM type; every other state
					// goes through applyTypeWithMode, which only writes when the state is 'u', and
					// then recurses into the nested type's own children.
					if (types[i].getState() == 'c') {
						domType.addChild(DomBuilder.getInstance().createType(
								types[i], compUnit, domUnit));
						types[i].setState('2');
					}else {
						IDOMType nestedType = WriterUtil.getInstance()
								.findTypeByName(domType, types[i]);
						IType nestedJavaType = JavaElementFinder.findNestedType(type,
								types[i]);

						applyTypeWithMode(types[i], nestedType, compUnit,
								nestedJavaType, domUnit, defaultMode);

						updateTypeChildren(types[i], nestedType, compUnit,
								nestedJavaType, domUnit);
						types[i].setState('2');	
					}
				}
			}

			CodeMethod[] methods = namespaceModel.getPropertyArray();
			SyncableField[] fields = namespaceModel.getLinkArray();

			if (methods != null && methods.length > 0) {
				int methodsLength = methods.length;
				for (int j = 0; j < methodsLength; j++) {
					// Unlike types and fields, any method not in state 'c' is passed to
					// applyMethodChanges, which does not check for 'u', so unchanged methods are
					// compared and rewritten too.
					if (methods[j].getState() == 'c') {
						domType.addChild(DomBuilder.getInstance().createMethod(
								methods[j], compUnit, methods[j].getModifiers(), domUnit));
						methods[j].setState('2');
					} else {
						IDOMMethod method = WriterUtil.getInstance().findMethod(
								domType, methods[j]);

						applyMethodChanges(methods[j], method, compUnit, type,
								domUnit);
						methods[j].setState('2');
					}
				}
			}

			if (fields != null && fields.length > 0) {
				int fieldsLength = fields.length;
				for (int k = 0; k < fieldsLength; k++) {
					// Only states 'u' and 'c' are handled for fields; a field already in state '2'
					// is left alone.
					if (fields[k].getState() == 'u') {
						IDOMField field = WriterUtil.getInstance().findField(
								domType, fields[k]);
						applyFieldChanges(fields[k], field, compUnit, type,
								domUnit);
						fields[k].setState('2');
					} else if (fields[k].getState() == 'c') {
						domType.addChild(DomBuilder.getInstance().createField(
								fields[k], compUnit, domUnit));
						fields[k].setState('2');
					}
				}
			}
		} catch (Exception e) {
			// An exception ends the walk; DOM changes made before it stay in place, and nothing is
			// saved here.
			ErrorLog.log(e);
		}

	}
	
	/**
	 * Parses a fresh DOM unit for the compilation unit and runs the full default mode with saving,
	 * so this call also runs the marker cleanup step.
	 */
	public void updateType(Namespace namespace,
			ICompilationUnit compUnit) {
		if (namespace == null || compUnit == null) {
			return;
		}

		IDOMCompilationUnit domUnit = EditorSupport.getInstance()
				.parseDomUnit(compUnit);
		updateTypeWithMode(namespace, compUnit, domUnit, true,
				defaultMode);
	}
	/*
	 * Updates only the type itself: its name, super interfaces, superclass and
	 * flags, not its members.
	 */
	public void updateTypeInUnit(Namespace typeToUpdate,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit) {
		// Neither saves nor runs the cleanup step; units queued by the supertype updates stay
		// queued until a later call processes them.
		try {
			if (typeToUpdate == null || compilationUnit == null
					|| domUnit == null) {
				return;
			}

			IDOMType type = WriterUtil.getInstance().findNestedTypeByBinding(
					domUnit.getChildren(), typeToUpdate);
			IType javaType = JavaElementFinder.findTypeByCodeClass(
					compilationUnit.getTypes(), typeToUpdate);

			if (type == null || javaType == null) {
				return;
			}
			applyTypeChanges(typeToUpdate, type, compilationUnit, javaType,
					domUnit);
		} catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}

	/**
	 * Applies the type changes, saves the DOM unit and then runs both cleaners. The cleaners read
	 * the unit text, so they run after the save, letting the markers set above be found and cut.
	 */
	public void updateEnclosingType(Namespace typeToUpdate,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit) {
		try {
			if (typeToUpdate == null || compilationUnit == null
					|| domUnit == null
					|| !(typeToUpdate.getOwnerElement() instanceof Namespace)) {
				return;
			}

			Namespace ownerType = typeToUpdate;
			IDOMType type = WriterUtil.getInstance().findNestedTypeByBinding(
					domUnit.getChildren(), ownerType);
			IType javaType = JavaElementFinder.findTypeByCodeClass(
					compilationUnit.getTypes(), ownerType);
			if (type == null || javaType == null) {
				return;
			}

			applyTypeChanges(typeToUpdate, type, compilationUnit, javaType,
					domUnit);

			EditorSupport.getInstance().saveDomUnit(compilationUnit, domUnit);

			// removeMarkedText and clear go together: without clear, the next cleanup would scan
			// the same units again.
			unitRemover.removeMarkedText();
			unitRemover.clear();

			typeCache.trimUnits();
			typeCache.clearUnits();
			
		} catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
	
	/**
	 * Locates the type by its position among the nested types of its owner instead of by binding.
	 * Neither saves nor runs the cleanup step.
	 */
	public void updateTypeByIndex(Namespace typeToUpdate,
			ICompilationUnit compUnit, IDOMCompilationUnit domUnit) {
		try {
			if (typeToUpdate == null || compUnit == null || domUnit == null) {
				return;
			}

			if (!(typeToUpdate.getOwnerElement() instanceof Namespace)) {
				return;
			}
			Namespace ownerType = (Namespace) typeToUpdate.getOwnerElement();
			IDOMType type = WriterUtil.getInstance().findNestedTypeByBinding(
					domUnit.getChildren(), ownerType);

			IType javaType = JavaElementFinder.findTypeByCodeClass(
					compUnit.getTypes(), ownerType);
			// Position of the type among the nested types of its owner
			int foundIndex = 0, index = 0;
			boolean found = false;
			ModelElement2[] isv = ownerType.getElementArray();
			int isvLength = isv == null ? 0 : isv.length;

			for (index = 0; index < isvLength; index++) {
				if (isv[index] instanceof Namespace) {
					if (typeToUpdate.equals(isv[index])) {
						found = true;
						break;
					}
					foundIndex = foundIndex + 1;
				}
			}

			if (found == false) {
				foundIndex = -1;
			}

			// Both lookups use the same index, so the DOM and Java nested types must be in the
			// same order as the model's nested types.
			IDOMType domClass = WriterUtil.getInstance()
					.findTypeByIndex(type, foundIndex);
			IType typeJavaClass =
					JavaElementFinder.typeAtIndex(javaType, foundIndex);

			if (domClass == null || typeJavaClass == null) {
				Logger.debug("updateClassByIndex none " + foundIndex);
				return;
			}

			applyTypeChanges(typeToUpdate, domClass, compUnit, typeJavaClass,
					domUnit);
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}
	
	/**
	 * Mode table: the full mode applies type changes, updates children and cleans up; MODE_UPDATE
	 * applies type changes and cleans up; MODE_SYNC applies type changes but defers supertypes and
	 * skips cleanup; other modes only save (when asked) and set the state.
	 */
	public void updateTypeWithMode(Namespace typeToUpdate,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit,
			boolean saveAfterUpdate, int mode) {
		try {
			if (typeToUpdate == null || compilationUnit == null
					|| domUnit == null) {
				return;
			}

			IDOMType type = WriterUtil.getInstance().findNestedTypeByBinding(
					domUnit.getChildren(), typeToUpdate);

			IType javaType = JavaElementFinder.findTypeByCodeClass(
					compilationUnit.getTypes(), typeToUpdate);

			// When the DOM type is missing, type changes are skipped; in the full mode
			// updateTypeChildren is still called but returns at its null check.
			if (type != null) {
				if (mode == defaultMode || mode == MODE_UPDATE || mode == MODE_SYNC) {
					applyTypeWithMode(typeToUpdate, type, compilationUnit, javaType,
							domUnit, mode);
				}
			}

			if (mode == defaultMode) {
				updateTypeChildren(typeToUpdate, type, compilationUnit, javaType,
						domUnit);
			}

			if (saveAfterUpdate == true) {
				EditorSupport.getInstance().saveDomUnit(compilationUnit,
						domUnit);
			}

			// The state is set to '2' even when no DOM type was found or nothing was written.
			typeToUpdate.setState('2');

			if (mode == defaultMode || mode == MODE_UPDATE) {
				// Cleanup runs after the optional save so the cleaners work on text that already
				// holds the markers set during this update.
				unitRemover.removeMarkedText();
				unitRemover.clear();

				typeCache.trimUnits();
				typeCache.clearUnits();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Parses a fresh DOM unit and runs the full mode with saving, so a missing method is first
	 * added and then updated.
	 */
	public void updateMethod(CodeMethod method,
			ICompilationUnit update) {
		try {
			if (method != null && update != null) {
				updateMethodWithMode(method, update, EditorSupport
						.getInstance().parseDomUnit(update), true,
						defaultMode);
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	public void updateMethodWithMode(CodeMethod method,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit,
			boolean saveAfterUpdate, int mode) {
		try {
			if (method != null && compilationUnit != null && domUnit != null) {
				// The owner element is cast to Namespace, so a method whose owner is not a
				// Namespace throws ClassCastException, which the catch below logs.
				IType clazz = JavaElementFinder.findTypeByCodeClass(
						compilationUnit.getTypes(), (Namespace) method
								.getOwnerElement());
				IDOMType jClass = WriterUtil.getInstance().findNestedTypeByBinding(
						domUnit.getChildren(), (Namespace) method
								.getOwnerElement());
				IDOMMethod jMethod = WriterUtil.getInstance().findMethod(jClass,
						method);

				// In MODE_ADD the new method is added to the DOM but nothing is saved, since
				// saving happens only in the update branch.
				if (mode == defaultMode || mode == MODE_ADD) {
					/*
					 * Add the method to the DOM type if it is not there yet.
					 */
					if (clazz != null && domUnit != null && jClass != null) {
						if (jMethod == null) {
							jMethod = DomBuilder.getInstance().createMethod(
									method, compilationUnit,
									method.getModifiers(), domUnit);
							jClass.addChild(jMethod);
						}
					}
				}

				// In the full mode this branch also updates a method just created above, because
				// jMethod now holds the new node.
				if (mode == defaultMode || mode == MODE_UPDATE) {
					if (clazz == null || domUnit == null || jClass == null
							|| jMethod == null) {
						ErrorLog
								.log("sorry update method failed, cannot find all data");
					} else {
						applyMethodChanges(method, jMethod, compilationUnit,
								clazz, domUnit);
						if (saveAfterUpdate == true) {
							EditorSupport.getInstance().saveDomUnit(
									compilationUnit, domUnit);
						}
					}
				}
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Picks the DOM method by its position in the owner type rather than by matching the model
	 * method; no save follows.
	 */
	public void updateMethodByIndex(CodeMethod method,
			ICompilationUnit update, IDOMCompilationUnit domUnit, int index) {
		try {
			if (method != null && update != null && domUnit != null) {

				IType clazz = JavaElementFinder.findTypeByCodeClass(
						update.getTypes(), (Namespace) method
								.getOwnerElement());
				IDOMType jClass = WriterUtil.getInstance().findNestedTypeByBinding(
						domUnit.getChildren(), (Namespace) method
								.getOwnerElement());
				IDOMMethod jMethod = WriterUtil.getInstance()
						.findMethodByIndex(jClass, index);

				if (clazz == null || domUnit == null || jClass == null
						|| jMethod == null) {
					ErrorLog
							.log("sorry updateMethodByIndex failed, cannot find all data");
				} else {
					applyMethodChanges(method, jMethod, update, clazz, domUnit);
				}

			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Compares two string arrays as multisets, ignoring order. Equal lengths are required; then
	 * one occurrence of each entry of array1 is removed from a copy of array2, and anything left
	 * means they differ. Example: [A, B] vs [B, A] gives false; [A, A] vs [A, B] leaves [B], so
	 * true. Any exception yields false.
	 */
	private boolean differs(String[] array1, String[] array2) {
		try {

			if ((array1 == null && array2 == null)) {
				return false;
			}

			if (array1 == null && array2 != null) {
				return true;
			}

			if (array1 != null && array2 == null) {
				return true;
			}

			if (array1.length != array2.length) {
				return true;
			}

			int array1Length = array1.length;
			String[] duplicateArray1 = null;
			List list1 = Arrays.asList(array2);
			List resultList = new ArrayList(list1);

			for (int i = 0; i < array1Length; i++) {
				if (resultList.contains(array1[i])) {
					resultList.remove(array1[i]);
				}
			}

			if (resultList == null || resultList.size() <= 0) {
				return false;
			}

			return true;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}

	private void updateExceptions(CodeMethod method,
			IDOMMethod jMethod) {
		// The marker name "<<unknown_exception>>" means the exceptions are not known, so the
		// throws clause is left as it is.
		String[] exceptions = JavaElementFinder.splitByComma(method);
		String[] jMethodExceptions = jMethod.getExceptions();

		if ("<<unknown_exception>>".equals(method.getExceptionName())) {
			return;
		}

		if (differs(jMethodExceptions, exceptions) == true) {
			jMethod.setExceptions(exceptions);
		}
	}

	/**
	 * Writes the model's body text wrapped in braces into the DOM method. Interface members,
	 * abstract methods and methods whose isOverridable is false keep their body, and an empty or
	 * null text keeps it as well.
	 */
	private void updateBody(CodeMethod method,
			IDOMMethod jMethod) {
		try {
			if ((Modifier.isInterface(((Namespace) method.getOwnerElement())
					.getModifiers()) == true || Modifier.isAbstract(method
					.getModifiers()))
					|| method.isOverridable() != true) {
				return;
			}

			if (method.getName6() == null || method.getName6().length() <= 0) {
				return;
			}

			jMethod.setBody("{\n" + method.getName6() + "\n}");
			// The pending flag is cleared only after the body is written, so a method skipped
			// above keeps it set.
			method.setBodyPending(false);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Order matters: updateMethodFlags may replace the body with an empty block or ";" when the
	 * abstract bit changes, and updateBody runs after it so the model's body text overwrites that
	 * empty block. The name is set last and markUpdated is called only if no step threw.
	 */
	private void applyMethodChanges(CodeMethod method,
			IDOMMethod jMethod, ICompilationUnit compilationUnit,
			IType clazz, IDOMCompilationUnit domUnit) {
		try {
			if (method == null || jMethod == null) {
				return;
			}

			method.getChildren();
			method.clearChildren();
			updateParameters(method, jMethod, compilationUnit, domUnit, clazz);

			updateMethodFlags(method, jMethod);
			updateReturnType(method, jMethod, compilationUnit, domUnit, clazz);
			updateExceptions(method, jMethod);
			updateBody(method, jMethod);

			if (!method.getName().equals(jMethod.getName())) {
				jMethod.setName(method.getName());
			}
			method.markUpdated();

			Logger
					.debug("--------------------------------updateMethodParameter 6 "
							+ jMethod.getContents());

		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * The model's alias is the comment text: null removes the DOM comment, and any other differing
	 * text replaces it as is.
	 */
	private void updateMethodComment(CodeMethod method,
			IDOMMethod jMethod, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit) {
		try {
			String comment = method.getAlias();
			String commentFromMember = jMethod.getComment();

			if (comment == null && commentFromMember != null) {
				jMethod.setComment(null);
				return;
			}
			if (comment != null && !comment.equals(commentFromMember)) {
				jMethod.setComment(comment);
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * A null getOwner3 makes rawName null, and the DOM method becomes a constructor. Otherwise the
	 * DOM return type is resolved to a qualified name and compared with the model's qualified
	 * type; on a difference, or when the DOM has no return type, the import is added and the raw
	 * name written. Example: DOM "List" resolving to "java.util.List" against model
	 * "java.util.List" leaves it untouched.
	 */
	private void updateReturnType(CodeMethod method,
			IDOMMethod jMethod, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit, IType clazz) {
		String rawName = method.getOwner3() != null ? NameUtil
				.appendSuffix(method.getOwner3().getFullName(), method
						.getRawName()) : null;
		String returnType = method.getOwner3() != null ? method.getOwner3()
				.getQualifiedType() : null;
		String domReturnType = jMethod.getReturnType();
		String resolvedDomType = JdtUtil.getInstance().resolveQualifiedName(clazz,
				domReturnType);

		if (rawName == null) {
			jMethod.setConstructor(true);
			return;
		} else {
			jMethod.setConstructor(false);
		}

		if (domReturnType != null
				&& (resolvedDomType == null || !resolvedDomType
						.equals(returnType))) {

			WriterUtil.getInstance().addImport(compilationUnit,
					method.getOwner3(), domUnit);
			jMethod.setReturnType(rawName);
		} else if (domReturnType == null) {
			WriterUtil.getInstance().addImport(compilationUnit,
					method.getOwner3(), domUnit);
			jMethod.setReturnType(rawName);
		}
	}

	/**
	 * Only a change of the abstract bit touches the body: abstract to concrete gets an empty
	 * block, concrete to abstract gets ";". Other flag changes only rewrite the flags.
	 */
	private void updateMethodFlags(CodeMethod method,
			IDOMMethod jMethod) {
		int flags = method.getModifiers();
		int jMethodFlags = jMethod.getFlags();

		if (flags == jMethodFlags) {
			return;
		}

		if (Modifier.isAbstract(jMethodFlags)
				&& !Modifier.isAbstract(flags)) {
			jMethod.setBody("{\n}\n");
		} else if (!Modifier.isAbstract(jMethodFlags)
				&& Modifier.isAbstract(flags)) {
			jMethod.setBody(";");
		}

		jMethod.setFlags(flags);
	}

	/**
	 * Writes the model name when it differs from the DOM name; a null DOM name would throw here.
	 */
	private void updateMethodName(CodeMethod method,
			IDOMMethod jMethod) {
		String s = jMethod.getName();
		String s1 = method.getName();
		if (!s.equals(s1)) {
			jMethod.setName(s1);
		}
	}

	/**
	 * Compares types and names with Arrays.equals, so order matters here, unlike in differs. A
	 * null type or name array from the model removes all DOM parameters; otherwise both arrays are
	 * written and every parameter is set to '2'. Imports for the parameter types are added either
	 * way.
	 */
	private void updateParameters(CodeMethod method,
			IDOMMethod jMethod, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domy, IType clazz) {
		Parameter2[] parameters = method.getParameters();
		SynchBase[] types = JavaElementFinder.extractTypeArray(parameters);
		String[] paraTypes = JavaElementFinder
				.signaturesOf(types, parameters);
		String[] paraNames = JavaElementFinder
				.namesOf((ModelElement2[]) parameters);
		String[] jMethodParaTypes = jMethod.getParameterTypes();
		String[] jMethogParaNames = jMethod.getParameterNames();

		if (!Arrays.equals(paraTypes, jMethodParaTypes)
				|| !Arrays.equals(paraNames, jMethogParaNames)) {
			if (paraTypes == null || paraNames == null) {
				jMethod.setParameters(null, null);
			} else {
				// The loop bound comes from the model's parameters, so it assumes signaturesOf and
				// namesOf return one entry per parameter.
				int length = parameters.length;
				jMethod.setParameters(paraTypes, paraNames);
				WriterUtil.getInstance().addImports(compilationUnit, types,
						domy);
				for (int i = 0; i < length; i++) {
					parameters[i].setState('2');
				}
			}
		} else {
			WriterUtil.getInstance().addImports(compilationUnit, types, domy);
		}
	}

	/**
	 * Parses a fresh DOM unit and runs the full mode with saving.
	 */
	public void updateField(SyncableField fieldToUpdate,
			ICompilationUnit compilationUnit) {
		try {
			if (fieldToUpdate == null || compilationUnit == null) {
				return;
			}

			updateFieldWithMode(fieldToUpdate, compilationUnit, EditorSupport
					.getInstance().parseDomUnit(compilationUnit), true,
					defaultMode);
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Picks the DOM field by its position in the owner type; no save follows.
	 */
	public void updateFieldByIndex(SyncableField fieldToUpdate,
			ICompilationUnit update, IDOMCompilationUnit domUnit, int index) {
		try {
			if (fieldToUpdate != null && update != null && domUnit != null) {

				IType clazz = JavaElementFinder.findTypeByCodeClass(
						update.getTypes(), (Namespace) fieldToUpdate
								.getOwnerElement());
				IDOMType jClass = WriterUtil.getInstance().findNestedTypeByBinding(
						domUnit.getChildren(),
						(Namespace) fieldToUpdate.getOwnerElement());
				IDOMField jField = WriterUtil.getInstance().findFieldByIndex(
						jClass, index);

				if (clazz == null || domUnit == null || jClass == null
						|| jField == null) {
					ErrorLog
							.log("sorry updateFieldByIndex failed, cannot find all data");
				} else {
					applyFieldChanges(fieldToUpdate, jField, update, clazz,
							domUnit);
				}

			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Mirrors updateMethodWithMode: MODE_ADD creates a missing field, MODE_UPDATE applies changes
	 * and saves, and the full mode does both in that order.
	 */
	public void updateFieldWithMode(SyncableField field,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit,
			boolean saveAfterUpdate, int mode) {
		try {
			if (field == null || compilationUnit == null || domUnit == null) {
				return;
			}
			/*
			 * Find the DOM type of the field's owner and the field in it.
			 */
			IType clazz = JavaElementFinder.findTypeByCodeClass(
					compilationUnit.getTypes(), (Namespace) field
							.getOwnerElement());
			IDOMType jClass = WriterUtil.getInstance().findNestedTypeByBinding(
					domUnit.getChildren(), (Namespace) field.getOwnerElement());
			IDOMField jField = WriterUtil.getInstance().findField(jClass, field);

			if (mode == defaultMode || mode == MODE_ADD) {
				/*
				 * Add the field to the DOM type if it is not there yet.
				 */
				if (clazz != null && domUnit != null && jClass != null
						&& jField == null) {
					jField = DomBuilder.getInstance().createField(field,
							compilationUnit, domUnit);
					jClass.addChild(jField);
				}
			}

			if (mode == defaultMode || mode == MODE_UPDATE) {
				if (clazz != null && domUnit != null && jClass != null
						&& jField != null) {
					// applyFieldChanges writes only when the field's state is 'u', so a field just
					// created in state 'c' is saved without further changes.
					applyFieldChanges(field, jField, compilationUnit, clazz,
							domUnit);
					if (saveAfterUpdate == true) {
						EditorSupport.getInstance().saveDomUnit(
								compilationUnit, domUnit);
					}
				} else {
					ErrorLog
							.log("updateField:sorry update Field failed, cannot find all data");
				}
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Acts only in state 'u'. Steps run as initializer, flags, type, then name; markUpdated is
	 * reached only when none of them throws.
	 */
	private void applyFieldChanges(SyncableField fieldToUpdate,
			IDOMField jField, ICompilationUnit compilationUnit,
			IType clazz, IDOMCompilationUnit domy) {
		try {
			if (fieldToUpdate.getState() == 'u') {
				updateInitializer(fieldToUpdate, jField);
				updateFieldFlags(fieldToUpdate, jField);
				updateFieldType(fieldToUpdate, jField,
						compilationUnit, domy, clazz);

				if (!fieldToUpdate.getName().equals(jField.getName())) {
					jField.setName(fieldToUpdate.getName());
				}

				fieldToUpdate.markUpdated();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * A null alias removes the DOM comment. A different alias is written in the style that
	 * CommentConverter finds for the existing comment, falling back to kind 2 when classify
	 * returns -1, for example when there is no comment yet.
	 */
	private void updateFieldComment(SyncableField fieldToUpdate,
			IDOMField jField) {
		try {
			String comment = fieldToUpdate.getAlias();
			String commentFromMember = jField.getComment();

			if (comment == null && commentFromMember != null) {
				jField.setComment(null);
				return;
			}

			if (comment != null
					&& !CommentConverter.getInstance().isEquivalent(comment,
							commentFromMember)) {

				int commentType = CommentConverter.getInstance().classify(
						commentFromMember);

				if (commentType == -1) {
					commentType = 2;
				}

				jField.setComment(CommentConverter.getInstance().comment(
						commentType, comment));
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Always writes: a null or empty model value removes the initializer, any other value is
	 * written through toString.
	 */
	private void updateInitializer(SyncableField fieldToUpdate,
			IDOMField jField) {
		if (jField == null)
			return;

		if (fieldToUpdate.getValue() == null
				|| fieldToUpdate.getValue().equals("")) {
			jField.setInitializer(null);
		} else {
			jField.setInitializer(fieldToUpdate.getValue().toString());
		}

	}

	private void updateFieldFlags(SyncableField fieldToUpdate,
			IDOMField jField) {
		int flags = fieldToUpdate.getModifiers();

		if (flags != jField.getFlags()) {
			jField.setFlags(flags);
		}
	}

	/**
	 * Rewrites the type only when the raw name is non-empty and the resolved qualified DOM type
	 * differs from the model's qualified type; the import is added before the new name is written.
	 */
	private void updateFieldType(SyncableField fieldToUpdate,
			IDOMField jField, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit, IType clazz) {
		String rawName = NameUtil.appendSuffix(fieldToUpdate.getFieldType()
				.getFullName(), fieldToUpdate.getLabel());
		String qualifiedType = fieldToUpdate.getFieldType().getQualifiedType();

		String fieldType = jField.getType();
		String resolvedFieldType = JdtUtil.getInstance().resolveQualifiedName(clazz,
				fieldType);

		if (rawName != null && !rawName.equals("")) {
			if (resolvedFieldType == null
					|| !resolvedFieldType.equals(qualifiedType)) {
				WriterUtil.getInstance().addImport(compilationUnit,
						fieldToUpdate.getFieldType(), domUnit);

				jField.setType(rawName);
			}
		}
	}

	/**
	 * Unlike applyTypeWithMode, this runs whatever the model state is and writes supertypes at
	 * once. An element name shorter than five characters makes substring throw, so the remaining
	 * steps are skipped and the error is logged.
	 */
	private void applyTypeChanges(Namespace typeToUpdate,
			IDOMType type, ICompilationUnit compilationUnit,
			IType javaType, IDOMCompilationUnit domUnit) {
		try {

			if (!typeToUpdate.getName().equals(type.getName())) {
				// rename the file too when it is named after the type
				if (compilationUnit.getElementName().substring(
						0,
						compilationUnit.getElementName().length()
								- 5).equals(
						type.getName())) {
					RenameQueue.getInstance().addRename(compilationUnit,
							typeToUpdate.getName() + ".java");
				}
				type.setName(typeToUpdate.getName());
			}

			updateSuperInterfaces(typeToUpdate, type, compilationUnit, domUnit,
					javaType);
			updateSuperclass(typeToUpdate, type, compilationUnit, domUnit,
					javaType);
			updateTypeFlags(typeToUpdate, type);

		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Acts only when the model type is in state 'u'; in MODE_SYNC the supertypes go to
	 * memberUpdater, while name and flags are written at once.
	 */
	private void applyTypeWithMode(Namespace typeToUpdate,
			IDOMType type, ICompilationUnit compilationUnit, IType javaType,
			IDOMCompilationUnit domUnit, int mode) {
		try {
			if (typeToUpdate.getState() == 'u') {
			if (!typeToUpdate.getName().equals(type.getName())) {

				if (compilationUnit.getElementName().substring(
						0,
						compilationUnit.getElementName().length()
								- 5).equals(
						type.getName())) {
					RenameQueue.getInstance().addRename(compilationUnit,
							typeToUpdate.getName() + ".java");
				}
				type.setName(typeToUpdate.getName());
			}

			if (mode != MODE_SYNC) {
				updateSuperTypes(typeToUpdate, type, compilationUnit, domUnit, javaType);
			} else {
				memberUpdater.add(typeToUpdate, type, compilationUnit, domUnit,
						javaType);
			}

			updateTypeFlags(typeToUpdate, type);

			typeToUpdate.markUpdated();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * Same rule as the method comment: a null alias removes the comment, a differing one replaces
	 * it.
	 */
	private void updateTypeComment(Namespace typeToUpdate,
			IDOMType type, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit) {
		try {

			String comment = typeToUpdate.getAlias();
			String fromMember = type.getComment();

			if (comment == null && fromMember != null) {
				type.setComment(null);
				return;
			}
			if (comment != null && !comment.equals(fromMember)) {
				type.setComment(comment);
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/*
	 * Updates only the super interfaces and the superclass of the type.
	 */
	public void updateTypeDeclaration(Namespace typeToUpdate,
			IDOMType type, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit, IType javaType) {
		updateSuperInterfaces(typeToUpdate, type, compilationUnit, domUnit,
				javaType);
		updateSuperclass(typeToUpdate, type, compilationUnit, domUnit, javaType);
	}

	/** Writes the type's interfaces, then its superclass. */
	public void updateSuperTypes(Namespace typeToUpdate, IDOMType type, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit, IType javaType) {
		// For interface types updateSuperclass also writes super interfaces, from
		// getOperationArray, so when both steps make a change the second call decides the result.
		updateSuperInterfaces(typeToUpdate, type, compilationUnit, domUnit, javaType);
		updateSuperclass(typeToUpdate, type, compilationUnit, domUnit, javaType);
	}

	/**
	 * Sets the type's super interfaces from the model's getImports. A missing model list with
	 * existing DOM interfaces puts a single marker in their place, and the unit is queued for
	 * SourceCleaner, which later cuts from the preceding "implements" through the marker.
	 */
	private void updateSuperInterfaces(Namespace typeToUpdate,
			IDOMType type, ICompilationUnit compilationUnit,
			IDOMCompilationUnit domUnit, IType javaType) {
		/*
		 * Resolve the DOM's super interfaces to qualified names before
		 * comparing them with the model.
		 */
		String[] jSuperTypes = type.getSuperInterfaces();
		// A null DOM list resolves to an empty array, so the comparison below still works.
		String[] resolvedSuperTypes = new String[jSuperTypes != null ? jSuperTypes.length
				: 0];
		int jSuperTypeInArrayCount = resolvedSuperTypes.length;
		for (int x = 0; x < jSuperTypeInArrayCount; x++) {
			resolvedSuperTypes[x] = JdtUtil.getInstance().resolveQualifiedName(javaType,
					jSuperTypes[x]);
		}

		String[] models = JavaElementFinder
				.fullNames(typeToUpdate.getImports());
		String[] modeluml = JavaElementFinder.shortNames(typeToUpdate
				.getImports());

		// When the list differs, the DOM gets the full names and the imports are added; a model
		// list equal to the resolved names leaves the DOM untouched.
		if (models != null && !Arrays.equals(resolvedSuperTypes, modeluml)) {
			int modelLength = models.length;
			type.setSuperInterfaces(models);
			WriterUtil.getInstance().addImports(compilationUnit,
					typeToUpdate.getImports(), domUnit);
		} else if (models == null && jSuperTypes != null
				&& jSuperTypes.length > 0) {
			// the marker is cut out of the source later by the SourceCleaner
			type.setSuperInterfaces(new String[] { SourceCleaner.MARKER });
			// Queuing is what removes the clause: without it the marker text would stay in the
			// saved source.
			unitRemover.addUnit(compilationUnit);
		}
	}

	/**
	 * Sets the super interfaces of an interface, or the superclass of a class,
	 * from the model and adds the needed imports. A superclass that the model
	 * no longer has is replaced by a marker so that it is removed later.
	 */
	private void updateSuperclass(Namespace typeToUpdate, IDOMType type,
			ICompilationUnit compilationUnit, IDOMCompilationUnit domUnit,
			IType javaType) {
		// Interface types take their super interfaces from getOperationArray. An empty or null
		// list leaves the DOM unchanged here, and the comparison uses the unresolved DOM names, so
		// order and spelling must match.
		if (Modifier.isInterface(typeToUpdate.getModifiers())) {
			NamespaceSynch[] operations = typeToUpdate.getOperationArray();
			String[] superInterfaceOnJavaType = type.getSuperInterfaces();
			String[] uMLSuperInterfaces;

			if (operations != null && operations.length > 0) {
				int superInterfaceLength = operations.length;
				uMLSuperInterfaces = new String[superInterfaceLength];

				for (int x = 0; x < superInterfaceLength; x++) {
					uMLSuperInterfaces[x] = operations[x].getFullName();
				}

				if (!Arrays.equals(superInterfaceOnJavaType,
						uMLSuperInterfaces)) {

					for (int x = 0; x < superInterfaceLength; x++) {
						WriterUtil.getInstance().addImport(compilationUnit,
								operations[x], domUnit);
					}

					type.setSuperInterfaces(uMLSuperInterfaces);
				}
			}
		} else {
			// Class types treat the first operation entry as the superclass; any further entries
			// are ignored.
			NamespaceSynch[] operations = typeToUpdate.getOperationArray();
			String uMLSuperclass = (operations != null && operations.length > 0 && operations[0] != null) ? operations[0]
					.getFullName()
					: null;

			String qualifiedUMLSuperClass = (operations != null
					&& operations.length > 0 && operations[0] != null) ? operations[0]
					.getQualifiedType()
					: null;

			String domSuperClass = type.getSuperclass();
			String resolvedClassName = JdtUtil.getInstance()
					.resolveQualifiedName(javaType, domSuperClass);

			// The model has no superclass but the DOM does (neither "" nor "null"): the superclass
			// becomes the trimmer's marker and the unit is queued so trimUnits cuts it out later.
			if (uMLSuperclass == null && domSuperClass != null
					&& !domSuperClass.equals("")
					&& !domSuperClass.equals("null")) {
				type.setSuperclass(CompilationUnitTrimmer.DEBUG_MESSAGE_MARKER);
				typeCache.addUnit(compilationUnit);
			} else if (uMLSuperclass != null
					&& (qualifiedUMLSuperClass == null || !qualifiedUMLSuperClass
							.equals(resolvedClassName))) {
				// Written only when the qualified model name is missing or differs from the
				// resolved DOM name, followed by the import for that type.
				type.setSuperclass(uMLSuperclass);
				if (uMLSuperclass != null && operations != null
						&& operations.length > 0 && operations[0] != null) {
					WriterUtil.getInstance().addImport(compilationUnit,
							operations[0], domUnit);
				}
			}
		}
	}

	/**
	 * Copies the model flags when they differ. A switch between class and interface marks the
	 * model type dirty, which requires it to implement DirtyAware or the cast throws
	 * ClassCastException; setClass then follows the interface bit of the new flags.
	 */
	public void updateTypeFlags(Namespace typeToUpdate, IDOMType type) {

		int flags = typeToUpdate.getModifiers();
		int jFlags = type.getFlags();

		if (flags != jFlags) {
			if (Modifier.isInterface(flags) && !Modifier.isInterface(jFlags)) {
				((DirtyAware) typeToUpdate).setDirty(true);
			} else if (!Modifier.isInterface(flags)
					&& Modifier.isInterface(jFlags)) {
				((DirtyAware) typeToUpdate).setDirty(true);
			}

			type.setFlags(flags);
			type.setClass(!Modifier.isInterface(flags));
		}
	}
}
