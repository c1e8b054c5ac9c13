/*
 * Compares the Java-specific flags recorded on sync objects (namespaces, fields, methods,
 * parameters) with what the Java wrappers report for the linked model element, and returns true as
 * soon as one differs. Each check runs behind an if (!result) guard, so the first difference stops
 * all further comparisons. When a wrapper is not one of the Java wrapper types, the method logs a
 * warning and reports no difference. Class checks go from modifier flags to two name-set
 * comparisons: superinterface values against operation names, and supertype values against
 * attribute names.
 */
package app.lanviren;

import java.lang.reflect.Modifier;
import java.util.HashMap;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.session2.ModelConsistencyChecker;
import model.java.JavaClassCode;
import model.java.JavaFieldModifiers;
import model.java.JavaOperationCode;
import model.java.JavaParameterCode;
import app.util.Logger;

public final class ExistenceChecker extends ModelConsistencyChecker {

	public ExistenceChecker(final WrapperProvider wrapperProvider) {
		super(wrapperProvider);
	}

	/**
	 * The level comes straight from ModificationTracker.computeTicketNoCode for the given element.
	 */
	@Override
	protected int getModelLevel(final ModelElement3 codeObj) {
		return ModificationTracker.computeTicketNoCode(codeObj);
	}

	/**
	 * Returns true on the first difference. The argument is only type-tested; the flags are read
	 * through the class wrapper obtained from getFactory().
	 */
	@Override
	protected boolean matchesCodeClass(final Namespace parent2,
			final ClassWrapper classWrapper) {
		boolean result = false;
		if (classWrapper instanceof JavaClassCode) {
			final JavaClassCode clsWrapper = (JavaClassCode) getFactory()
					.getClassWrapper();
			final ModelElement3 objClsWr = parent2.getModelElement();
			final int clsAcc = parent2.getModifiers();
			if (!result) {
				result = Modifier.isFinal(clsAcc) != clsWrapper
						.isFinal(objClsWr);
			}
			if (!result) {
				result = Modifier.isInterface(clsAcc) != clsWrapper
						.isInterface(objClsWr);
			}
			if (!result) {
				// The static modifier is compared with isSpecializable, not with a static query.
				result = Modifier.isStatic(clsAcc) != clsWrapper
						.isSpecializable(objClsWr);
			}
			if (!result) {
				// check interface
				@SuppressWarnings("unused")
                int i;
				// Stays null when there are no superinterface values. The count check below then
				// either reports a difference or, when there are also no operations, skips the
				// loop, so the map is never read.
				HashMap<String, Object> interfaceMap = null;

				final Object[] interfaces = clsWrapper
						.getSuperinterfaceValues(objClsWr);
				final int objsN = interfaces != null ? interfaces.length : 0;

				if (objsN > 0) {
					interfaceMap = new HashMap<String, Object>(objsN);
					for (i = 0; i < objsN; i++) {
						String ifcName = null;
						Object ifcObj = null;

						// Superinterface values are either plain names or Relationship2 objects,
						// in which case the source element's qualified name is the key. A repeated
						// name overwrites the earlier entry.
						if (interfaces[i] instanceof String) {
							ifcName = (String) interfaces[i];
						} else {
							ifcName = ModelUtil.getQualifiedName(((Relationship2) interfaces[i])
									.getFromModelElement());
						}
						interfaceMap.put(ifcName, interfaces[i]);
					}
				}
				final NamespaceSynch[] operations = parent2.getOperationArray();

				final int ifcN = operations != null ? operations.length : 0;

				// A count difference alone is a mismatch. Example: interfaces [A, A] collapse to
				// map {A}; with operations [A, B] the counts match at 2, A is found and removed, B
				// is missing, so the result is true.
				if (objsN != ifcN) {
					result = true;
				} else {
					for (i = 0; !result && i < ifcN; i++) {
						final String ifcName = operations[i].getName();

						final Object ifcObj = interfaceMap.get(ifcName);

						if (ifcObj == null) {
							result = true;
						} else {
							String interfaceName = null;
							final Object itfcObj = null;

							if (ifcObj instanceof String) {
								interfaceName = (String) ifcObj;
							} else {
								interfaceName = ModelUtil
										.getQualifiedName(((Relationship2) ifcObj)
												.getFromModelElement());
							}
							// The name is rebuilt from the stored entry and compared with the
							// operation name. The entry is then removed, so a second operation
							// with the same name is not matched twice.
							result = !interfaceName.equals(ifcName);
							// remove the interface from the map.
							interfaceMap.remove(ifcName);
						}
					}
					// any entries left in the map have no counterpart, as
					// the counts are the same.
					if (!result && interfaceMap != null
							&& interfaceMap.size() > 0) {
						result = true;
					}
				}
			}
			// Same scheme as the interface check, pairing supertype values with the namespace's
			// attribute names.
			if (!result) {
				// check supertype
				@SuppressWarnings("unused")
                int i;
				HashMap<String, Object> extendsMap = null;

				final Object[] superclasses = clsWrapper
						.getSupertypeValues(objClsWr);
				final int objsN = superclasses != null ? superclasses.length
						: 0;

				// Keys are built as for interfaces. An empty supertype list leaves extendsMap
				// null; with zero attributes the loop never runs, and with any attributes the
				// count check has already set the result.
				if (objsN > 0) {
					extendsMap = new HashMap<String, Object>(objsN);
					for (i = 0; i < objsN; i++) {
						String extCls = null;
						Object extClsObj = null;

						if (superclasses[i] instanceof String) {
							extCls = (String) superclasses[i];
						} else {
							extCls = ModelUtil
									.getQualifiedName(((Relationship2) superclasses[i])
											.getFromModelElement());
						}
						extendsMap.put(extCls, superclasses[i]);
					}
				}

				final DataTypeSynch[] members = parent2.getAttributeArray();

				final int memN = members != null ? members.length : 0;

				if (objsN != memN) {
					result = true;
				} else {
					for (i = 0; !result && i < memN; i++) {
						final String extCls = members[i].getName();

						final Object extClsObj = extendsMap.get(extCls);

						if (extClsObj == null) {
							result = true;
						} else {
							String extendedCls = null;
							final Object extendsClsObj = null;

							if (extClsObj instanceof String) {
								extendedCls = (String) extClsObj;
							} else {
								extendedCls = ModelUtil
										.getQualifiedName(((Relationship2) extClsObj)
												.getFromModelElement());
							}
							result = !extendedCls.equals(extCls);
							// remove the supertype from the map.
							extendsMap.remove(extCls);
						}
					}
					// any entries left in the map have no counterpart, as
					// the counts are the same.
					if (!result && extendsMap != null && extendsMap.size() > 0) {
						result = true;
					}
				}
			}
		} else {
			Logger.warn("please override the check existence for specific language");
		}
		return result;
	}

	/**
	 * Compares transient, volatile and final in that order; static and the other field modifiers
	 * are not checked.
	 */
	@Override
	protected boolean matchesField(final SyncableField memberSynch,
			final ModelElementAccessor memberAcc) {
		boolean result = false;
		if (memberAcc instanceof JavaFieldModifiers) {
			final JavaFieldModifiers memberWrapper = (JavaFieldModifiers) memberAcc;
			final int modifiers = memberSynch.getModifiers();
			final ModelElement3 objMember = memberSynch.getModelElement();
			if (!result) {
				result = Modifier.isTransient(modifiers) != memberWrapper
						.isTransient(objMember);
			}
			if (!result) {
				result = Modifier.isVolatile(modifiers) != memberWrapper
						.isVolatile(objMember);
			}
			if (!result) {
				result = Modifier.isFinal(modifiers) != memberWrapper
						.isFinal(objMember);
			}
		} else {
			Logger.warn("please override the check existence for specific language");
		}
		return result;
	}

	/**
	 * After final, native and synchronized, the sync object's static flag is compared with the
	 * wrapper's inherited flag. Last, the throws clause text is compared with the exception name
	 * through the inherited isTextMismatch.
	 */
	@Override
	protected boolean matchesMethod(final CodeMethod methodSynch,
			final FeatureWrapper methodWrapper) {
		boolean result = false;
		if (methodWrapper instanceof JavaOperationCode) {
			final JavaOperationCode methodAcc = (JavaOperationCode) methodWrapper;
			final ModelElement3 objMethod = methodSynch.getModelElement();
			final int flags = methodSynch.getModifiers();
			if (!result) {
				result = Modifier.isFinal(flags) != methodAcc
						.isFinal(objMethod);
			}
			if (!result) {
				result = Modifier.isNative(flags) != methodAcc
						.isNative(objMethod);
			}
			if (!result) {
				result = Modifier.isSynchronized(flags) != methodAcc
						.isSynchronized(objMethod);
			}
			if (!result) {
				result = methodSynch.isStaticFlag() != methodAcc
						.isInherited(objMethod);
			}
			if (!result) {
				final String rsaExc = methodSynch.getExceptionName();
				result = super.isTextMismatch(methodAcc
						.getThrowsClause(objMethod), rsaExc);
			}
		} else {
			Logger.warn("please override the check existence for specific language");
		}
		return result;
	}

	/**
	 * Always reports no difference for return-type data.
	 */
	@Override
	protected boolean matchesOperation(final Variable variable,
			final ReturnTypeHandler returnTypeHandler) {
		return false;
	}

	/**
	 * Always reports no difference for type parameters.
	 */
	@Override
	protected boolean matchesEvent(final TypeParameter2 typeParameter,
			final TypeInfoHandler typeInfoHandler) {
		return false;
	}

	/**
	 * Only the final modifier of a parameter is compared.
	 */
	@Override
	protected boolean matchesProperty(final Parameter2 argObj,
			final ParameterTypeHandler methodObj) {
		boolean result = false;
		if (methodObj instanceof JavaParameterCode) {
			final JavaParameterCode methodAcc = (JavaParameterCode) methodObj;
			final ModelElement3 objMethod = argObj.getModelElement();
			final int flags = argObj.getModifiers();
			if (!result) {
				result = Modifier.isFinal(flags) != methodAcc
						.isFinal(objMethod);
			}
		} else {
			Logger.warn("please override the check existence for specific language");
		}
		return result;
	}

}
