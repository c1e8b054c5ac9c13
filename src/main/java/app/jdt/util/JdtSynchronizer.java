package app.jdt.util;

import javax.swing.JOptionPane;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.filter.ExcludeList;
import app.eclipse.integration.UpdateGuard;
import app.model15.ElementCache;
import app.model15.JdtUtil;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model.ModelMember;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.ParameterSynch;
import app.util.Logger;
import app.eclipse.sync.PackageScope;
import app.eclipse.sync.ParamLocation;
import app.sync7.SyncBase;
import app.model.tree2.ItemNameList;
import app.model.tree2.ModelElement2;
import app.model.tree2.ModelEntry;
import app.model.tree2.ModelList;
import app.model.tree2.ModelTerm;
import app.uml.sync.TypeNode;

/**
 * A class for synchronizing JDT elements
 * to the associated model elements.
 */
public class JdtSynchronizer extends ModelLookup {
	/**
	 * Static instance of the class.
	 */
	private static JdtSynchronizer instance = null;
	/**
	 * Class for synchronizing attributes.
	 */
	private ElementFiller attrSynchronizer = ElementFiller.getInstance();
	/**
	 * Creates an instance of the class.
	 */
	private JdtSynchronizer() {
	}
	/**
	 * Returns the instance of the class.
	 */
	public static JdtSynchronizer getInstance() {
		// Lazily creates the single instance without synchronization, so it relies on being first
		// called from one thread.
		if(instance == null)
			instance = new JdtSynchronizer();
		return instance;
	}
	/**
	 * Synchronizes the given package fragment under 
	 * the given source code root.
	 * @param pkg The package fragment.
	 * @param root The source code root.
	 * @param offset The offset for placing the synchronized elements.
	 * @param includeNestedPackages The flag indicating whether the
	 * types of the package should be included in the synchronization.
	 * @return A new entry for the package.
	 */
	public ModelEntry syncPackage(IPackageFragment pkg, DefaultRoot root,
																char offset,
																boolean includeNestedPackages,
																Sink sink) {
		// Only the first fragment with this name is used to build the entry; the other same-named
		// fragments are recorded on it but their units are not walked here.
		JavaModelLookup jLookup = JavaModelLookup.getInstance();
		// Find a (first) new entry representing the package.
		ModelEntry pkgEntry = (ModelEntry)ensurePath(pkg.getElementName(),root,offset);
		pkgEntry.setPath(jLookup.getFragmentPath(pkg));
		pkgEntry.setFragments(jLookup.getSameNamedFragments(pkg));
		// One unit is reported per package, before any classes, so progress counts packages and
		// classes together.
		if(sink != null)
			sink.report(1);		// count units.
		// Optionally, fill in remaining elements of the package.
		if(includeNestedPackages) {
			// Any failure while listing units or types is logged and ends the walk of the
			// remaining units, but the package entry is still returned.
			try {
				ICompilationUnit[] units = pkg.getCompilationUnits();
				// Fill in all classes of the package.
				for(ICompilationUnit unit : units) {
					IType[] types = jLookup.getUnitTypes(unit);
					// A null type array from the lookup is treated as an empty unit.
					int n = types != null ? types.length : 0;
					// Fill the model with the classes of the current package.
					for(int i = 0; i < n; i++) {
						IType type = types[i];
						if(sink != null)
							sink.report("Synchronize class: " + type.getFullyQualifiedName());
						// The package flag is passed on as the type flag, so including types also
						// includes their fields and methods.
						syncType(type,pkgEntry,offset,includeNestedPackages,sink);
					}
				}
			}
			catch(Throwable t) {
				Logger.logError(t);
			}
		}
		return pkgEntry;
	}
	/**
	 * Synchronizes the given <code>PackageScope</code> instance and places
	 * the synchronized elements under the given source code root.
	 * @param pkgScope The package scope to synchronize.
	 * @param root The source code root.
	 * @param offset The offset for placing the synchronized elements.
	 * @param includeNestedPackages The flag indicating whether the
	 * types of the package should be included.
	 * @param sink The underlying sink which handles the operation.
	 * @param tskSynch The class to handle the synchronization process.
	 * @return The created package entry. 
	 * @throws Exception if synchronization was in vain.
	 */
	public ModelEntry syncPackageBatch(PackageScope pkgScope, DefaultRoot root,
																char offset,
																boolean includeNestedPackages,
																Sink sink, SyncBase tskSynch) throws Exception {
		// Stays null when the scope has no fragments, and the method then returns null.
		ModelEntry pkgEntry = null;
		IPackageFragment[] frgs = pkgScope.fragmentArray();
		// Try to resolve each entry of the package scope.
		for(IPackageFragment frg : frgs) {
			// All fragments of the scope share one entry, created on the first fragment and reused
			// for the rest.
			if(pkgEntry == null) {
				// Create a (first) new entry representing the package.
				pkgEntry = (ModelEntry)ensurePath(pkgScope.name(),root,offset);
				pkgEntry.setPath(pkgScope.packageName());
				// Every fragment of the scope is recorded at once, not only the one being walked.
				pkgEntry.setFragments(pkgScope.fragmentArray());
				if(sink != null)
					sink.report(1);		// count units.
			}
			// Optionally, fill in remaining elements of the package.
			if(includeNestedPackages) {
				try {
					JavaModelLookup jLookup = JavaModelLookup.getInstance();
					ICompilationUnit[] units = frg.getCompilationUnits();
					// Fill in all classes of the package.
					for(ICompilationUnit unit : units) {
						IType[] types = jLookup.getUnitTypes(unit);
						int n = types != null ? types.length : 0;
						// Fill the model with the classes of the current package.
						for(int i = 0; i < n; i++) {
							IType type = types[i];
							if(sink != null)
								sink.report("Synchronize class: " + type.getFullyQualifiedName());
							// A failure in one type is logged and skipped, so the remaining types
							// of the unit are still synchronized.
							try {							
								TypeNode node = new TypeNode(type,null);
								tskSynch.synchronize(node,pkgEntry,sink);
							}
							catch(Throwable t) {
								Logger.logError(t);
							}
						}
					}
				}
				catch(Throwable t) {
					Logger.logError(t);
				}
			}
		}
		return pkgEntry;
	}
	
	/**
	 * Synchronizes the given type and puts it as a member 
	 * into the given <code>ModelContainer</code> instance.
	 * @param type The type to synchronize.
	 * @param container The given model container.
	 * @param offset The offset for placing the synchronized elements.
	 * @param includeNestedTypes The flag indicating whether fields
	 * and methods should be included in the synchronization.
	 * @return A new entry for the type, or <code>null</code>
	 * if the synchronization was unsuccessful.
	 */
	public ModelElement2 syncType(IType type, ModelContainer container,
																char offset,
																boolean includeNestedTypes,
																Sink sink) {
		// Types synchronized through this entry point are never put into the element cache.
		return syncTypeInto(type,container,false,offset,includeNestedTypes,sink);
	}
	/**
	 * Synchronizes the given type and puts it as a member 
	 * into the given <code>ModelContainer</code> instance.
	 * @param type The type to synchronize.
	 * @param container The given model container.
	 * @param cacheIt The flag indicating whether the model
	 * element should be added to the element cache.
	 * @param offset The offset for placing the synchronized elements.
	 * @param includeNestedTypes The flag indicating whether fields
	 * and methods should be included in the synchronization.
	 * @return A new entry for the type, or <code>null</code>
	 * if the synchronization was unsuccessful.
	 */
	private ModelElement2 syncTypeInto(IType type, ModelContainer container,
																boolean cacheIt,
																char offset,
																boolean includeNestedTypes,
																Sink sink) {
		// Stays null on any exception, so callers get null and no partial entry.
		ModelElement2 typeEntry = null;
		JavaModelLookup jLookup = JavaModelLookup.getInstance();
		TypeNameResolver nLookup = TypeNameResolver.getInstance();
		try {
			// Fill in model data of the type.
			typeEntry = (ModelElement2)container.getFactory().createElement();
			// The element is attached before it is filled, so a failure part way leaves a partly
			// filled element in the container.
			container.attachElement(typeEntry);
			typeEntry.setAnonymous(type.isAnonymous());
			typeEntry.setName(type.getElementName());
			typeEntry.setTypePath(jLookup.getTypePath(type));
			typeEntry.setTypeUnit(jLookup.getTypeUnit(type));
			// Fill in superclasses of the type.
			String[] names = jLookup.getSuperTypeNames(type);
			int n = names != null ? names.length : 0;
			for(int i = 0; i < n; i++) {
				String name = names[i];
				// Superclass names fall back to the unresolved name when resolution yields
				// nothing.
				String qname = nLookup.resolveTypeName(name,type);
				NamespaceSynch synch = typeEntry.getFactory().createNamespaceSynch();
				synch.setNames(name,qname);
				typeEntry.addNamespaceSynch(synch);
			}
			// Fill in interfaces of the type.
			names = jLookup.getInterfaceNames(type);
			n = names != null ? names.length : 0;
			for(int i = 0; i < n; i++) {
				String name = names[i];
				// Interface names use the same fallback, leaving the name as written when
				// resolution fails.
				String qname = TypeNameResolver.getInstance().resolveErasedName(name,type);
				DataTypeSynch synch = typeEntry.getFactory().createDataTypeSynch();
				synch.setNames(name,qname);
				typeEntry.addDataType(synch);
			}
			// Set the modifier flags and the key of the type.
			typeEntry.setFlagIndex(type.getFlags());
			SourceExtractor srcExtractor = SourceExtractor.getInstance();
			typeEntry.setKey(srcExtractor.getTypeKey(type));
			// Fill in the type's qualified name.
			if(type.getPackageFragment().getElementName() != null && 
			   !type.getPackageFragment().getElementName().equals("")) {
				typeEntry.setQualifiedName(type.getPackageFragment().getElementName() + "."
						+ type.getTypeQualifiedName());
			}
			else {
				typeEntry.setQualifiedName(type.getTypeQualifiedName());
			}
			// Cache the element unless its container is a namespace.
			if(cacheIt && (container == null || !(container instanceof Namespace)))
				ElementCache.getInstance().put(typeEntry,type);
			// Optionally, fill in remaining elements of the type.
			if(includeNestedTypes) {
				// Fill in fields.
				attrSynchronizer.fillFields(typeEntry,type,offset,sink);
				// Fill in methods.
				attrSynchronizer.fillMethods(typeEntry,type,offset,sink);
			}
			// Each class is counted after its own members and before its nested types.
			if(sink != null)
				sink.report(1);	// count classes.
			// Fill in nested types.
			IType[] types = type.getTypes();
			// Nested types reuse the same cache flag, offset and member flag, and go into the type
			// entry rather than into the outer container.
			for(int i = 0; i < types.length; i++) {
				types[i].getPackageFragment().getElementName();
				IType tpe = types[i];
				if(sink != null)
					sink.report("Synchronize class: " + tpe.getFullyQualifiedName());
				// The result is not checked, so a failed nested type is dropped while its parent
				// still commits.
				syncTypeInto(tpe,typeEntry,cacheIt,offset,
						includeNestedTypes,sink);
			}
			// The kind is set only after all members and nested types are added, just before the
			// commit.
			typeEntry.setState(offset);
			// Commit changes and update the model element.
			typeEntry.commit();
			typeEntry.update();
		}
		catch(Exception exc) {
			// While an update is running, the error and its full stack trace go to a modal dialog
			// instead of the log.
			if(UpdateGuard.updating) {
				String msg = exc + "\n";
				for(int i = 0; i < exc.getStackTrace().length; i++) {
					msg += exc.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null," " + msg);
			}
			else {
				Logger.logError(exc);
			}
			typeEntry = null;
		}
		return typeEntry;
	}
	/**
	 * Synchronizes the given field and puts it as a member 
	 * into the given <code>Namespace</code> instance.
	 * @param field The field to synchronize.
	 * @param nspace The given namespace.
	 * @param offset The offset for placing the synchronized element.
	 * @return The new entry for the field, or <code>null</code>.
	 * in case of an exception.
	 */
	public ModelList syncField(IField field, Namespace nspace, char offset, Sink sink) {
		ModelList fieldEntry = null;
		try {
			// Fill in model data for the field.
			fieldEntry = (ModelList)nspace.getFactory().createList();
			nspace.addElement(fieldEntry);
			fieldEntry.setName(field.getElementName());
			// Fill in flags of the field.
			fieldEntry.setFlagIndex(field.getFlags());
			SourceExtractor srcExtractor = SourceExtractor.getInstance();
			fieldEntry.setKey(srcExtractor.getFieldKey(field));
			// Fill in signature of the field.
			TypeNameResolver nLookup = TypeNameResolver.getInstance();
			String typeName = nLookup.fieldBaseType(field);
			String qualifiedTypeName = nLookup.fieldResolvedType(field);
			AttributeSynch synch = fieldEntry.getSynch();
			// Reuses an existing attribute link when the new entry already has one, and otherwise
			// creates one.
			if(synch == null) {
				synch = fieldEntry.getFactory().createAttributeSynch();
				fieldEntry.setSynch(synch);
			}
			synch.setNames(typeName,qualifiedTypeName);
			// Null here means the field type is not an array.
			fieldEntry.setArraySuffix(nLookup.fieldArraySuffix(field));
			// Fill in initializer, if possible.
			fieldEntry.setInitializer(JdtUtil.getInstance().getFieldInitializer(field));
			fieldEntry.setState(offset);
			// Commit changes and update the model element.
			fieldEntry.commit();
			fieldEntry.update();
		}
		catch(Exception exc) {
			if(UpdateGuard.updating) {
				String msg = exc + "\n";
				for(int i = 0; i < exc.getStackTrace().length; i++) {
					msg += exc.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null," " + msg);
			}
			else {
				Logger.logError(exc);
			}
			fieldEntry = null;
		}
		// One unit is reported for every field, even when it failed.
		if(sink != null)
			sink.report(1);
		return fieldEntry;
	}
	/**
	 * Synchronizes the given method and puts it as a member 
	 * into the given namespace.
	 * @param method The method to synchronize.
	 * @param nspace The given namespace.
	 * @param offset The offset for placing the synchronized element.
	 * @return The new entry for the method, or <code>null</code>.
	 * in case of an exception.
	 */
	public ItemNameList syncMethod(IMethod method, Namespace nspace,
			char offset, Sink sink) {
		ItemNameList methodEntry = null;
		try {
			// Fill in model data for the method.
			methodEntry = (ItemNameList)nspace.getFactory().createNameList();
			// The name list is added as a model member, so the created element must also be a
			// ModelMember.
			nspace.addElement((ModelMember)methodEntry);
			methodEntry.setConstructor(method.isConstructor());
			methodEntry.setFlagIndex(method.getFlags());
			SourceExtractor srcExtractor = SourceExtractor.getInstance();
			methodEntry.setKey(srcExtractor.getMethodKey(method));
			methodEntry.setExceptions(JavaModelLookup.getInstance().getExceptionList(method));
			methodEntry.setName(method.getElementName());
			// Fill in signature of the method.
			TypeNameResolver nLookup = TypeNameResolver.getInstance();
			String returnType = nLookup.returnBaseType(method);
			String qualifiedReturnType = nLookup.returnResolvedType(method);
			OperationSynch operation = methodEntry.getOperationSynch();
			// An entry marked removed loses its operation link, and a live one gets or keeps one
			// with the return type names.
			if(methodEntry.isRemoved() && operation != null) {
				// Remove an existing operation, if applicable.
				methodEntry.setOperation((OperationSynch)null); 
			}
			else if(!methodEntry.isRemoved()) {
				if(operation == null) {
					operation = methodEntry.getFactory().createOperationSynch();
					methodEntry.setOperation(operation); 
				}
				// For constructors both names are null, because the resolver gives no return type
				// for them.
				operation.setNames(returnType,qualifiedReturnType);
			}
			methodEntry.setArraySuffix(nLookup.returnArraySuffix(method));
			// Synchronize parameters of the method.
			attrSynchronizer.fillParameters(methodEntry,method,offset);
			methodEntry.setState(offset);
			// Commit changes and update the model element.
			methodEntry.commit();
			methodEntry.update();
		}
		catch(Exception exc) {
			if(UpdateGuard.updating) {
				String msg = exc + "\n";
				for(int i = 0; i < exc.getStackTrace().length; i++) {
					msg += exc.getStackTrace()[i].toString() + "\n";
				}
				JOptionPane.showMessageDialog(null," " + msg);
			}
			else {
				Logger.logError(exc);
			}
			methodEntry = null;
		}
		// One unit is reported for every method, even when it failed.
		if(sink != null)
			sink.report(1);
		return methodEntry;
	}
	/**
	 * Synchronizes a parameter for the given method and puts it as a member 
	 * into the given entry.
	 * @param param The parameter to synchronize, as a <code>ParamLocation</code> instance.
	 * @param position The position in the parameter list.
	 * @param codeMethod The code method.
	 * @param offset The offset for placing the synchronized element.
	 * @return The new entry for the parameter.
	 */
	public ModelTerm syncMethodAt(ParamLocation param, int position, CodeMethod codeMethod, char offset) {
		// This is a parameter entry despite the variable name; the "return" names below hold the
		// parameter type.
		ModelTerm methodEntry = null;
		String paramName = param.name();
		TypeNameResolver nLookup = TypeNameResolver.getInstance();
		String paramSignature = param.typeName();
		IMethod method = param.method(); 
		String returnType = nLookup.parameterBaseType(paramSignature,method);
		String qualifiedReturnType = nLookup.parameterResolvedType(paramSignature,method);
		String arraySuffix = nLookup.parameterArraySuffix(paramSignature,method);
		methodEntry = (ModelTerm)codeMethod.getFactory().createTerm();
		methodEntry.setArraySuffix(arraySuffix);
		// The parameter is inserted at the given position before its name and type are set.
		codeMethod.insertParameter(position,methodEntry);
		methodEntry.setName(paramName);
		ParameterSynch synch = methodEntry.getSynch();
		if(synch == null) {
			synch = methodEntry.getFactory().createParameterSynch();
			methodEntry.setSynch(synch);
		}
		synch.setNames(returnType,qualifiedReturnType);
		methodEntry.setState(offset);
		// Unlike the other sync methods, exceptions here are not caught and reach the caller.
		methodEntry.commit();
		methodEntry.update();
		return methodEntry;
	}
	public static boolean isExcludedPackage(Namespace2 node) {
		ExcludeList.load();
		return ExcludeList.isExcluded(node.getPackageName());
	}

	/**
	 * The package node of a package fragment in the model (the root for the default package, as
	 * findPackageNode gives it); null for any other element, or where the model has no node of the package.
	 */
	public static Namespace2 toModelElement(Object element, DefaultRoot root) {
		if (!(element instanceof IPackageFragment)) {
			return null;
		}
		return findPackageNode(((IPackageFragment) element).getElementName(), root);
	}

	/**
	 * Returns a result indicating whether the given package
	 * fragment should be excluded based on a Java filter list.
	 * @param fragment The package fragment to check.
	 * @return A value indicating the exclusion of the fragment.
	 */
	public boolean isExcludedPackage(IPackageFragment fragment) {
		// A fragment without a workspace resource, such as one from an archive, is always
		// excluded.
		boolean result = fragment.getResource() == null;
		if(!result) {
			// Check a list of elements to omit.
			String[] excluded = JdtUtil.SOURCE_FOLDERS;
			String name = fragment.getElementName();
			// Stops at the first match against the fixed folder names.
			for(int i = excluded.length-1; !result && i >= 0; i--)
				if(name.equals(excluded[i]))
					result = true;
			if(!result) {
				// The exclude list is loaded again on every call that gets past the folder-name
				// check.
				ExcludeList.load();
				result = ExcludeList.isExcluded(name);
			}
		}
		return result;
	}

}
