/*
 * Copies Java modifier flags and related sync data from sync objects onto model elements through
 * the Java and EJB wrappers. Each writing method casts its wrapper argument to the Java type, so a
 * different wrapper type fails with ClassCastException. The generalization, realization,
 * type-parameter, return and package hooks do nothing. Operations also write EJB method details,
 * and classes write EJB class details only for modes 'e', 's' and 'm'. Level, kind and priority
 * codes become small integer settings, and codes outside the handled cases leave the existing
 * setting as it was.
 */
package app.lanviren;

import java.lang.reflect.Modifier;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.GenericWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import ejb.codedetail.ClassCodeDetail;
import ejb.codedetail.EjbMethodCode;
import model.java.JavaClassCode;
import model.java.JavaFieldModifiers;
import model.java.JavaOperationCode;
import model.java.JavaParameterCode;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

/**
 * fills up the java model with the profiles
 * 
 */
public final class ModelFiller extends ModelSyncer {

	/**
	 * The context and factory go straight to ModelSyncer.
	 */
	public ModelFiller(final UpdateContext context, WrapperProvider factory) {
		super(context, factory);
	}

	@Override
	protected void syncGeneralizationDetails( final ModelElement3 objTarget,
			final NamespaceSynch nSpaceSynch,
			final VisibilityWrapper wrapper) {
		// nothing to sync
	}

	@Override
	protected void syncRealizationDetails(final ModelElement3 targetObj,
			final DataTypeSynch dataTypeSynch,
			final VisibilityHandler visibilityWrapper) {
		// nothing to sync

	}

	@Override
	protected void syncParameterDetails(final ModelElement3 targetObj,
			final TypeParameter2 typeParameterObj,
			final TypeInfoHandler typeInfoHandler) {
		// nothing to sync

	}

	@Override
	protected void syncReturnDetails(final ModelElement3 targetObj,
			final Variable collectionObj,
			final ReturnTypeHandler returnTypeHandler) {
		// nothing to sync
	}

	@Override
	protected void syncPackage( final ModelElement3 modelElement,
			final Namespace2 namespaceSync, final GenericWrapper genericWrapper) {

	}

	@Override
	protected void syncAttribute(final ModelElement3 memberObj,
			final SyncableField memberSync, final ModelElementAccessor memberAcc) {
		// Final, static, transient and volatile come from the Java modifier bits. setVolatile and
		// setSecondaryFlag take the sync object's primary and secondary flags.
		final int modifiers = memberSync.getModifiers();
		final JavaFieldModifiers memWr = (JavaFieldModifiers) memberAcc;
		memWr.setFinal(memberObj, Modifier.isFinal(modifiers));
		memWr.setStatic(memberObj, Modifier.isStatic(modifiers));
		memWr.setTransient(memberObj, Modifier.isTransient(modifiers));
		memWr.setVolatileFlag(memberObj, Modifier.isVolatile(modifiers));

		memWr.setVolatile(memberObj, memberSync.isPrimaryFlag());

		memWr.setSecondaryFlag(memberObj, memberSync.isSecondaryFlag());
	}

	@Override
	protected void syncOperation(final ModelElement3 methodObj,
			final CodeMethod methodSync, final FeatureWrapper methodAcc) {
		final int flags = methodSync.getModifiers();
		// The constructor setting comes from isStaticFlag, and the return type text comes from
		// getExceptionName.
		final JavaOperationCode methodWr = (JavaOperationCode) methodAcc;
		methodWr.setFinal(methodObj, Modifier.isFinal(flags));
		methodWr.setNative(methodObj, Modifier.isNative(flags));
		methodWr.setSynchronized(methodObj, Modifier.isSynchronized(flags));
		methodWr.setConstructor(methodObj, methodSync.isStaticFlag());
		methodWr.setReturnTypeText(methodObj, methodSync.getExceptionName());
		// sync for the EjbMethodCode
		final EjbMethodCode ejbCodeWr =  methodWr.getEjbMethodCode();
		ejbCodeWr.setFinderQuery(methodObj, methodSync.getReturnType());
		// Level 1 maps to result type mapping 0 and level 2 maps to 1; any other level leaves the
		// mapping unchanged.
		switch (methodSync.getLevelValue()) {
		case 1:
			ejbCodeWr.setResultTypeMapping(methodObj, 0);
			break;
		case 2:
			ejbCodeWr.setResultTypeMapping(methodObj, 1);
			break;
		}
		// Kind codes map to method types: local home 0, home 1, local 2, service endpoint 3, local
		// service endpoint 4. An unlisted kind leaves the type as it was.
		final char ticket = methodSync.getKind();
		if(ticket == CodeMethod.KIND_LOCAL_HOME) {
		    ejbCodeWr.setTypeOfMethod(methodObj, 0);
		} else if(ticket == CodeMethod.KIND_HOME) {
		    ejbCodeWr.setTypeOfMethod(methodObj, 1);
		} else if(ticket == CodeMethod.KIND_SERVICE_ENDPOINT) {
		    ejbCodeWr.setTypeOfMethod(methodObj, 3);
		} else if(ticket == CodeMethod.KIND_LOCAL_SERVICE_ENDPOINT) {
		    ejbCodeWr.setTypeOfMethod(methodObj, 4);
		} else if(ticket == CodeMethod.KIND_LOCAL) {
		    ejbCodeWr.setTypeOfMethod(methodObj, 2);
		}
	}

	@Override
	protected void syncParameter(final ModelElement3 argObj,
			final Parameter2 argSync, final ParameterTypeHandler methodObj) {
		// Only the final modifier is copied to a parameter.
		final int modifiers = argSync.getModifiers();
		((JavaParameterCode) methodObj).setFinal(argObj,
				Modifier.isFinal(modifiers));
	}

	@Override
	public void syncClass(final ModelElement3 targetObj,
			final Namespace clsSync, final ClassWrapper clsWrapper) {
		// The name is set first, then interface and abstract are taken from the modifier bits;
		// finality and static are left to syncClassDetails.
		final int modifiers = clsSync.getModifiers();
		// first set the name
		targetObj.setName(clsSync.getName());
		((JavaClassCode) clsWrapper).setInterface(targetObj, Modifier
				.isInterface(modifiers));
		((JavaClassCode) clsWrapper).setAbstract(targetObj, Modifier
				.isAbstract(modifiers));
	}

	@Override
	protected void syncClassDetails( final ModelElement3 targetObj,
			final Namespace classSynch, final ClassWrapper clsWrapper,
			final ModificationTracker tracker) {
		// Sets final, interface and static from the modifier bits, so interface is written by both
		// this method and syncClass.
		final int modifiers = classSynch.getModifiers();
		JavaClassCode classWrapper = (JavaClassCode) clsWrapper;
		classWrapper.setFinal(targetObj, Modifier.isFinal(modifiers));
		classWrapper.setInterface(targetObj, Modifier.isInterface(modifiers));
		classWrapper.setStatic(targetObj, Modifier.isStatic(modifiers));
		// Only modes 'e', 's' and 'm' carry EJB class details; other modes stop after the modifier
		// flags.
		if(classSynch.getMode() == 'e' || classSynch.getMode() == 's' ||
				classSynch.getMode() == 'm') {
			// sync the ejb details
		    ClassCodeDetail codeDetail = classWrapper.getClassCodeDetail();
		    codeDetail.setDisplayName(targetObj, classSynch.getTitle());
		    // Priority 1 sets persistence management 0 and priority 2 sets 1; other priorities
		    // leave it unchanged.
		    switch (classSynch.getPriority()) {
			case 1:
				codeDetail.setPersistenceManagement(targetObj, 0);
				break;
			case 2:
				codeDetail.setPersistenceManagement(targetObj, 1);
				break;
			}
		    // The remaining EJB fields come from generic sync properties: path to primary key
		    // name, enabled to re-entrant, version to CMP version, release to abstract schema
		    // name, and note and summary to the two JNDI names.
		    codeDetail.setPrimaryKeyName(targetObj, classSynch.getPath());
		    codeDetail.setReEntrant(targetObj, classSynch.isEnabled());
		    codeDetail.setCmpVersion(targetObj, classSynch.getVersion());
		    codeDetail.setAbstractSchemaName(targetObj, classSynch.getRelease());
		    codeDetail.setJndiName(targetObj, classSynch.getNote());
		    codeDetail.setJndiLocalName(targetObj, classSynch.getSummary());
		}
	}
	
}
