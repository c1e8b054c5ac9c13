/*
 * Walks a model tree of packages, types, fields, methods and parameters and matches each node
 * against the Java elements of one JDT project, looking each one up through JavaModelLookup by its
 * node name. Packages resolve to PackageScope groups. Types are found in a scope or across the
 * project, and nested types by their '$'-separated name segments. Fields, methods and parameters
 * are found inside the resolved IType or IMethod. When a node's Java element is missing,
 * markRemoved is called on it; a node in state 'c' whose element is found is set to 'u', marked
 * synced and descended into. The is...Changed methods compare stored names, flags, source keys and
 * type strings against the Java element one check at a time.
 */
package app.eclipse.sync;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

import app.base3.AbstractTreeBuilder;
import app.flags.BitFlags;
import app.jdt.util.ElementResolver;
import app.jdt.util.JavaModelLookup;
import app.jdt.util.SourceExtractor;
import app.jdt.util.TypeNameResolver;
import app.model15.JdtUtil;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.util.Logger;

public class ElementMapper extends AbstractTreeBuilder {
	
	/** Java project used to perform JDT type name resolution. */
	private IJavaProject project;
	
	/**
	 * Constructs an instance of <code>ElementMapper</code> from the 
	 * specified <code>IJavaProject</code> and 
	 * <code>DefaultRoot</code> objects.
	 * @param project the <code>org.eclipse.jdt.core.IJavaProject</code> 
	 *			object used to perform JDT type name resolution
	 * @param root the model root
	 */
	public ElementMapper (IJavaProject project, DefaultRoot root) {
		super(root);
		this.project = project;
		}
	
	/**
	 * Returns the <code>PackageScope</code> object representing the 
	 * <code>Java</code> package which corresponds to the specified
	 * <code>Namespace2</code> model object. 
	 * @param node the <code>Namespace2</code> 
	 *			object representing the model root or a <i>Java</i> package 
	 * @return the matching <code>PackageScope</code> object
	 */
	private PackageScope scopeOf (Namespace2 node) {
		// The model root resolves with an empty package path; every other node uses its own node
		// name as the package path.
		String path = "";
		if (!(node instanceof DefaultRoot)) {
			path = getNodeName((ModelElement2)node);
			}
		return JavaModelLookup.getInstance().findPackageGroup(path, project);
		}
	
	/**
	 * Returns the <code>PackageScope</code> object which represents 
	 * the <i>Java</i> package having the specified name.
	 * @param name the package name
	 * @return the matching <code>PackageScope</code> object
	 */
	private PackageScope scopeByName (String name) {
		return JavaModelLookup.getInstance().findPackageGroup(name, project);
		}
	
	/**
	 * Returns the <i>Java</i> data type having the specified name defined 
	 * within the Java project.
	 * @param name the data type name
	 * @return the matching <code>IType</code> object
	 */
	private IType findType (String name) {
		return JavaModelLookup.getInstance().findType(name, project);
		}
	
	/**
	 * Returns the <i>Java</i> data type having the specified name defined 
	 * within the given <code>PackageScope</code> object.
	 * @param name the data type name
	 * @param scope the <code>PackageScope</code> object
	 * @return the matching <code>IType</code> object
	 */
	private IType findTypeIn (
			String name, PackageScope scope) {
		return JavaModelLookup.getInstance().findTypeInGroupByName(name, scope);
	}
	
	/**
	 * Returns the <i>Java</i> inner-class having the specified name and defined 
	 * within the given <code>IType</code> object.
	 * @param ns the model representation of the inner data type
	 * @param type the <i>Java</i> data type
	 * @return the matching <code>IType</code> object
	 */
	private IType findNestedType (Namespace ns, IType type) {
		IType found = null;
		if (type != null) {
			try {
				String name = getNodeName((ModelElement2)ns);
				// For a name such as "Outer$Inner" the tokens are "Outer" and "Inner"; only the
				// tokens after the first are searched for.
				StringTokenizer tokenizer = new StringTokenizer(name, "$");
				IType currentType = type;
				tokenizer.nextToken(); // the first one should be skipped 
				// Each remaining token is compared with the element names of currentType's direct
				// member types, and the loop ends after the first token that finds a match; if
				// several members in one scan match, the last one is kept.
				while ((found == null) && tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					IType[] types = currentType.getTypes();
					int count = ((types != null) ? types.length : 0);
					for (int i = 0; i < count; i++) {
						if (types[i].getElementName().equals(token)) {
							found = types[i];
							}
						}
					}
			} catch (Throwable e) { Logger.logError(e); }
			}
		// Lookup errors are logged, not thrown, so a null result means either no match or a
		// failure before any match.
		return found;
		}
	
	/**
	 * Returns the <i>Java</i> field having the specified name and defined 
	 * within the given <code>IType</code> object.
	 * @param name the field name
	 * @param type the <i>Java</i> data type
	 * @return the matching <code>IField</code> object
	 */
	private IField findField (String name, IType type) {
		return JavaModelLookup.getInstance().findField(name, type);
		}
		
	/**
	 * Returns the <i>Java</i> method having the specified name and defined 
	 * within the given <code>IType</code> object.
	 * @param codeMethod the model representation of the method
	 * @param type the <i>Java</i> data type
	 * @return the matching <code>IMethod</code> object
	 */
	private IMethod findMethod (
			CodeMethod codeMethod, IType type) {
		String path = getNodeName((ModelElement2)codeMethod);
		// The split node name gives the method name first and the parameter type names after it,
		// e.g. a split of {"run", "int", "String"} gives name "run" and parameter types {"int",
		// "String"}.
		String[] parts = NameSplitter.getInstance().split(path);
		String name = parts[0];
		Vector vector = new Vector();
		int length = parts.length;
		for (int i = 1; i < length; i++) {
			vector.add(parts[i]);
			}
		// The target array is sized length - 1, the number of parameter types, so toArray fills it
		// in place.
		String[] paramTypes = (String[])vector.toArray(new String[length - 1]);
		return JavaModelLookup.getInstance().findMethod(name, paramTypes, readFlag(codeMethod), type);
		}
	
	/**
	 * Returns <code>true</code> if a <i>Java</i> method parameter 
	 * having the specified name exists within the given 
	 * <code>IMethod</code> object.
	 * @param name the parameter name
	 * @param method the <i>Java</i> method
	 * @return <code>true</code> if the parameter exists
	 */
	private boolean hasParameter (
			String name, IMethod method) {
		boolean found = false;
		// Names are scanned in declaration order and the scan stops at the first exact match; a
		// null name array, or an error that is logged, gives false.
		try {
			String[] parameterNames = method.getParameterNames();
			int count = (parameterNames == null ? 0 : parameterNames.length);
			int i = 0;
			while (!found && i < count) {
				found = parameterNames[i].equals(name);
				i++;
				}
		} catch (Throwable e) { Logger.logError(e); }
		return found;
		}
	
	/**
	 * Ensures that the model root has been mapped to the 
	 * current set of <i>Java</i> packages.
	 * @param root the model root
	 */
	@Override
	public void mapRoot (DefaultRoot root) {		
		// Only a root in state 'o' is walked; its state is set to '2' before the children are
		// mapped, so a repeated call does nothing while the state stays '2'.
		if (root.getState() == 'o') {
			root.setState('2');
			// The children are mapped against the scope for the empty package name, the same scope
			// that scopeOf gives the root.
			mapChildren(root, scopeByName(""));
			}
		}
	
	/**
	 * Adjusts the sub-model which represents 
	 * the specified <i>Java</i> package object.
	 * @param node the <code>Namespace2</code> package representation 
	 */
	@Override
	public void mapNode (Namespace2 node) {
		PackageScope scope = null;
		// The root is skipped here and is handled only through mapRoot.
		if (!(node instanceof DefaultRoot)) {
			// States other than 'o', 'u' and 'c' leave the node and its whole subtree untouched.
			switch (node.getState()) {
				case 'o' :
				case 'u' :
					scope = scopeOf(node);
					// A node in 'o' or 'u' whose package no longer resolves is passed to
					// markRemoved, and its children are not visited.
					if (scope != null) {
						mapChildren(node, scope);
					} else {
						markRemoved(node);
						}	
					break;
				case 'c' :
					// A node in 'c' is set to 'u' and marked synced only when its package
					// resolves; otherwise it keeps 'c' and nothing below it is visited.
					scope = scopeOf(node);
					if (scope != null) {
						node.setState('u');
						node.markSynced(); 
						mapChildren(node, scope);
						}
					break;
				default :
				} // end switch
			}
		}
	
	private boolean hasOtherScope (
			Namespace2 node, PackageScope scope) {
		// True when the node's package name differs from the scope's name; getPackageName() must
		// not return null here.
		return !(node.getPackageName().equals(scope.name()));
		}
	
	private void mapChildren (
			Namespace2 node, PackageScope scope) {
		// Sub-packages are handled first, then the types directly in this package, and each list
		// is deduplicated by node name.
		Namespace2[] children = node.getSubNamespaces();
		int length = children.length;
		Vector mappings = new Vector(length);
		String name = "";
		for (int i = 0; i < length; i++) {
			Namespace2 child = children[i];
			name = getNodeName((ModelElement2)child);
			// Only the first child with a given node name is mapped recursively; any later child
			// with the same name is set to 'c', so one model node per name is matched in this
			// pass.
			if (!mappings.contains(name)) {
				mapNode(child);
				mappings.add(name);
			} else {
				child.setState('c');
				}
			}
		mappings.clear();
		Namespace[] namespaces = node.getNamespaceArray();
		length = namespaces.length;
		mappings = new Vector(length);
		for (int i = 0; i < length; i++) {
			Namespace ns = namespaces[i];
			name = getNodeName((ModelElement2)ns);
			if (!mappings.contains(name)) {
				// Types in 'o' or 'u' go through mapType, which may mark them removed. Types in
				// 'c' are looked up in this package's scope and, if found, set to 'u', marked
				// synced and have their members mapped. Other states are skipped but still reserve
				// the name.
				switch (ns.getState()) {
					case 'o' :
					case 'u' :
						mapType(ns, scope);
						break;
					case 'c' :
						IType type = findTypeIn(getNodeName((ModelElement2)ns), scope);
						if (type != null) {
							ns.setState('u');
							ns.markSynced();
							mapMembers(ns, type);
							}
						break;
					default :
					} // end switch
				mappings.add(name);
			} else {
				ns.setState('c');
				}
			}
		mappings.clear();
		}
	
	private void mapField (
			SyncableField syncField, IType type) {
		syncField.getState();
		String name = getNodeName((ModelElement2)syncField);
		// The field is looked up by node name inside the given type; a missing field is passed to
		// markRemoved, and a found field is left as it is.
		IField field = findField(name, type);
		if (field == null) {
			markRemoved(syncField);
			}
		}
	
	private boolean isFieldChanged (
			SyncableField syncField, IField field) {
		// Checks run in order, and each later one runs only while no difference has been found:
		// name, visibility flags, source key, initializer, base and resolved type, then array
		// suffix.
		boolean changed = !(syncField.getName().equals(field.getElementName()));
		try {
			if (!changed) {
				int flags = field.getFlags();
				int[] mask = BitFlags.VISIBLE_FLAGS;
				changed = !(BitFlags.matchesFlags(
					flags, syncField.getFlagIndex(), mask));
				}
			if (!changed) {
				String key = SourceExtractor.getInstance().getFieldKey(field);
				String mapping = syncField.getSourceKey();
				// Two optional strings count as equal only when both are null or both are non-null
				// and equal, so exactly one null means changed; every optional-string check below
				// uses the same rule.
				if ((key != null) && (mapping != null)) {
					changed = !(key.equals(mapping));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
			if (!changed) {
				String key = JdtUtil.getInstance().getFieldInitializer(field);
				String mapping = (String)syncField.getValue();
				if ((key != null) && (mapping != null)) {
					changed = !(key.equals(mapping));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
			if (!changed) {
				String type = TypeNameResolver.getInstance().fieldBaseType(field);
				// With no model field type, the field counts as changed only if JDT yields a base
				// type; otherwise both the type name and the resolved descriptor must match.
				if (syncField.getFieldType() == null) {
					changed = !(type == null);
				} else {
					changed = !(syncField.getFieldType().getTypeName().equals(type));
					if (!changed) {
						type = TypeNameResolver.getInstance().fieldResolvedType(field);
						changed = !(type.equals(syncField.getFieldType().getTypeDescriptor()));
						}
					}
				}
			if (!changed) {
				String key = syncField.getLabel();
				// The JDT array suffix is compared with the label held on the model field.
				String mapping = TypeNameResolver.getInstance().fieldArraySuffix(field);
				if ((key != null) && (mapping != null)) {
					changed = !(key.equals(mapping));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
		} catch (Throwable e) { 
			Logger.logError(e);
			// Any exception during the comparison is logged and reports the field as changed.
			changed = true;
			}
		return changed;
		}
	
	private void mapParam (
			Parameter2 param, IMethod method) {
		param.getState();
		String name = getNodeName((ModelElement2)param);
		// findParam returns null both for a missing parameter and for a null method, so in either
		// case the parameter is passed to markRemoved.
		ParamLocation loc = findParam(name, method);
		if (loc == null) {
			markRemoved(param);
			}
		}
	
	private boolean isParamChanged (
			Parameter2 param, ParamLocation loc) {
		// The checks follow the same order as for fields: name, then base and resolved type, then
		// the array suffix compared with the model's documentation string; no exceptions are
		// caught here.
		boolean changed = !(loc.name().equals(param.getName()));
		if (!changed) {
			String type = TypeNameResolver.getInstance().parameterBaseType(
				loc.typeName(), loc.method());
			// A missing model type counts as changed only when JDT reports a base type for the
			// parameter.
			if (param.getType() == null) {
				changed = !(type == null);
			} else {
				changed = !(param.getType().getTypeName().equals(type));
				if (!changed) {
					type = TypeNameResolver.getInstance().parameterResolvedType(
						loc.typeName(), loc.method());
					changed = !(type.equals(param.getType().getTypeDescriptor()));
					}
				}
			}
		if (!changed) {
			String key = param.getDocumentation();
			String mapping = TypeNameResolver.getInstance().parameterArraySuffix(
				loc.typeName(), loc.method());
			if ((key != null) && (mapping != null)) {
				changed = !(key.equals(mapping));
			} else if ((key != null) || (mapping != null)) {
				changed = true;
				}
			}
		return changed;
		}
	
	private ParamLocation findParam (String name, IMethod method) {
		if (method == null) {
			return null;
			}
		// count comes from getNumberOfParameters and the names from getParameterNames; the first
		// name equal to the argument gives the index.
		int count = method.getNumberOfParameters();
		int index = -1;
		try {
			int i = 0;
			String[] parameterNames = method.getParameterNames();
			while ((index == -1) && i < count) {
				String param = parameterNames[i];
				if (param.equals(name)) {
					index = i;
					}
				i++;
				} // end while
		} catch (Throwable e) { Logger.logError(e); }
		ParamLocation loc = null;
		// index stays -1 when no name matches or the name lookup throws, and then null is
		// returned; otherwise the type signature at the same index is turned into a type string in
		// the method's context.
		if (index >= 0) {
			String typeName = TypeNameResolver.getInstance().signatureToString(
				method.getParameterTypes()[index], method);
			loc = new ParamLocation(name, typeName, method);
			}
		return loc;
		}
	
	private void mapType (Namespace ns, PackageScope scope) {
		ns.getState();
		String name = getNodeName((ModelElement2)ns);
		IType type = null;		
		// A renamed type is searched across the whole project by node name; any other type is
		// searched only within the given scope.
		if (isRenamed(ns)) {
			type = findType(name);
		} else {
			type = findTypeIn(name, scope);
			}
		// A type that cannot be found is marked removed, and its members are not visited.
		if (type == null) { 
			markRemoved(ns);
		} else {
			mapMembers(ns, type);
			}
		}
	
	private boolean isTypeChanged (Namespace ns, IType type) {
		// Ordered checks, each run only while nothing differs: name, active flags, source key,
		// qualified name against the model comment, super types, then interfaces.
		boolean changed = !(ns.getName().equals(type.getElementName()));
		try {
			if (!changed) {
				int flags = type.getFlags();
				int[] mask = BitFlags.ACTIVE_FLAGS;
				changed = !(BitFlags.matchesFlags(
					flags, ns.getFlagIndex(), mask));
				}
			if (!changed) {
				String key = SourceExtractor.getInstance().getTypeKey(type);
				String mapping = ns.getSourceKey();
				if ((key != null) && (mapping != null)) {
					changed = !(key.equals(mapping));		
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
			if (!changed) {
				String key = null;
				// The qualified name is the package name, a dot and the type-qualified name, e.g.
				// "a.b" and "C" give "a.b.C"; in an unnamed package it is the type-qualified name
				// alone.
				if ((type.getPackageFragment().getElementName() != null) &&
						!type.getPackageFragment().getElementName().equals("")) {
					key = type.getPackageFragment().getElementName() + "." + 
						type.getTypeQualifiedName();			
				} else {
					key = type.getTypeQualifiedName();
					}
				changed = !(key.equals(ns.getComment()));
				}
			if (!changed) {
				int i = 0;
				HashMap map = null;
				String name = null;
				int count = -1;			
				// Model super-type entries come from the operation array and are indexed by name;
				// duplicate names collapse into one map entry.
				NamespaceSynch[] nsSynchs = ns.getOperationArray();
				count = ((nsSynchs == null ? 0 : nsSynchs.length));
				if (count > 0) {
					map = new HashMap(count);
					for (i = 0; i < count; i++) {
						map.put(nsSynchs[i].getName(),
							nsSynchs[i]);
						}
					}
				String[] names = 
					JavaModelLookup.getInstance().getSuperTypeNames(type);
				int count2 = ((names == null ? 0 : names.length));
				// Counts must match, every JDT super-type name needs an entry whose expected value
				// equals the resolved name, and each matched entry is removed. If the model holds
				// duplicates, the map has fewer entries than count, so some lookup fails and a
				// change is reported. If both sides are empty, map stays null and the loop never
				// runs.
				if (count != count2) {
					changed = true; 
				} else {
					i = 0;
					while (!changed && i < count2) {
						name = names[i];
						NamespaceSynch nsSynch = 
							(NamespaceSynch)map.get(name);
						if (nsSynch == null) {
							changed = true;
						} else {
							String typeName = 
								TypeNameResolver.getInstance().resolveTypeName(name, type);
							changed = !(typeName.equals(nsSynch.getExpectedValue()));
							map.remove(name);
							}
						i++;
						}
					if (!changed && (map != null) && (map.size() > 0)) {
						changed = true;
						}
					}
				} 
			if (!changed) {
				int i = 0;
				HashMap map = null;
				String name = null;
				int count = -1;			
				// Interfaces are checked the same way against the attribute array, but each name
				// is compared in its erased resolved form.
				DataTypeSynch[] dtSynchs = ns.getAttributeArray();
				count = ((dtSynchs == null ? 0 : dtSynchs.length));
				if (count > 0) {
					map = new HashMap(count);
					for (i = 0; i < count; i++) {
						map.put(dtSynchs[i].getName(),
							dtSynchs[i]);
						}
					}
				String[] names = 
					JavaModelLookup.getInstance().getInterfaceNames(type);
				int count2 = ((names == null ? 0 : names.length));
				if (count != count2) {
					changed = true; 
				} else {
					i = 0;
					while (!changed && i < count2) {
						name = names[i];
						DataTypeSynch dtSynch = 
							(DataTypeSynch)map.get(name);
						if (dtSynch == null) {
							changed = true;
						} else {
							String typeName = 
								TypeNameResolver.getInstance().resolveErasedName(name, type);
							changed = !(typeName.equals(dtSynch.getExpectedValue()));
							map.remove(name);
							}
						i++;
						}
					if (!changed && (map != null) && (map.size() > 0)) {
						changed = true;
						}
					}
				}			
		} catch (Throwable e) { 
			Logger.logError(e);
			// Unlike the other comparisons, an exception here is logged and reports the type as
			// unchanged.
			changed = false;
			}
		return changed;
		}

	private void mapInnerType (Namespace ns, IType type) {
		ns.getState();
		IType found = null;
		// A renamed nested type is looked up project-wide by its full node path; otherwise it is
		// searched among the member types of the enclosing IType by its '$' segments.
		if (isRenamed(ns)) {
			String path = getNodeName((ModelElement2)ns);
			found = findType(path);
		} else {
			found = findNestedType(ns, type);
			}
		if (found == null) { 
			markRemoved(ns);
		} else {
			mapMembers(ns, found);
			}
		}

	private IMethod mapMethod (
			CodeMethod codeMethod, IType type) {
		codeMethod.getState();
		// The found method is returned, or null when it was marked removed, so callers can map
		// parameters against its body method.
		IMethod method = findMethod(codeMethod, type);
		if (method == null) { 
			markRemoved(codeMethod);
		} else {
			mapParams(codeMethod, method);
			}
		return method;
		}
	
	private boolean isMethodChanged (CodeMethod codeMethod, IMethod method) {
		boolean changed = !(method.getElementName().equals(codeMethod.getName()));
		try {
			if (!changed) {
				// The model's isStaticFlag() is compared with the Java method's isConstructor(),
				// and the two must agree.
				changed = (codeMethod.isStaticFlag() != method.isConstructor());
				}
			if (!changed) {
				int flags = method.getFlags();
				int[] mask = BitFlags.DIRTY_FLAGS;
				changed = !(BitFlags.matchesFlags(
					flags, codeMethod.getFlagIndex(), mask));
				}
			if (!changed) {
				String key = SourceExtractor.getInstance().getMethodKey(method);
				String mapping = codeMethod.getSourceKey();
				if ((key != null) && (mapping != null)) {
					changed = !(mapping.equals(key));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
			if (!changed) {
				String key = JavaModelLookup.getInstance().getExceptionList(method);
				String mapping = codeMethod.getExceptionName();
				if ((key != null) && (mapping != null)) {
					changed = !(mapping.equals(key));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
			// While nothing differs, isStaticFlag() equals isConstructor(), so the return type is
			// compared only for non-constructors; with no getOwner3() entry the method counts as
			// changed only if JDT reports a return base type.
			if (!changed && !(codeMethod.isStaticFlag())) {
				String type = TypeNameResolver.getInstance().returnBaseType(method);
				OperationSynch operation = codeMethod.getOwner3();
				if (operation == null) {
					changed = !(type == null);
				} else {
					changed = !(operation.getName().equals(type));
					if (!changed) {
						type = TypeNameResolver.getInstance().returnResolvedType(method);
						changed = !(operation.getReturnType().equals(type));
						}					
					}
				}
			if (!changed) {
				String key = TypeNameResolver.getInstance().returnArraySuffix(method);
				// The JDT return array suffix is compared with the model's raw name.
				String mapping = codeMethod.getRawName();
				if ((key != null) && (mapping != null)) {
					changed = !(mapping.equals(key));
				} else if ((key != null) || (mapping != null)) {
					changed = true;
					}
				}
		} catch (Throwable e) { 
			Logger.logError(e);
			// Exceptions are logged and report the method as changed.
			changed = true;
			}
		return changed;
		}
	
	/**
	 * Ensures that the sub-model representing a <i>Java</i> data type, 
	 * either beneath a <i>Java</i> package or nested in another type, 
	 * has been mapped to the current set of <i>Java</i> packages.
	 * @param ns the data type representation
	 */
	@Override
	public void mapClass (Namespace ns) {
		Namespace2 parent = null;
		Namespace parent2 = null;
		String name = "";
		PackageScope scope = null;
		IType type = null;
		char state = ns.getState();
		// Only states 'u' and 'c' are handled; any other state leaves the type untouched.
		if (state == 'u') {
			ModelElement2 owner = ns.getOwnerElement();
			if (owner instanceof Namespace2) {
				name = getNodeName((ModelElement2)ns);
				String path = ""; 
				// The package path is everything before the last dot, e.g. "a.b.C" gives "a.b"; a
				// name with no dot, or with a dot only at index 0, uses the empty path.
				int index = name.lastIndexOf(".");
				if (index > 0) {
					path = name.substring(0, index);
					}
				mapType(ns, scopeByName(path));
			} else if (owner instanceof Namespace) {
				// The project-wide lookup uses the owner's path as the starting type.
				mapInnerType(ns, findType(getNodeName(owner)));
				} 
		} else if (state == 'c')  {
			// A type in 'c' is only looked up: when found, it is set to 'u', marked synced and its
			// members mapped; when missing, it keeps 'c' and is not marked removed.
			ModelElement2 owner = ns.getOwnerElement();
			if (owner instanceof Namespace2) {
				parent = (Namespace2)owner;
				name = getNodeName((ModelElement2)ns);
				String path = ""; 
				int index = name.lastIndexOf(".");
				if (index > 0) {
					path = name.substring(0, index);
					}
				scope = scopeByName(path);
				type = findTypeIn(getNodeName((ModelElement2)ns), scope);
				if (type != null) {
					ns.setState('u');
					ns.markSynced();
					mapMembers(ns, type);
					}	
			} else if (owner instanceof Namespace) {
				parent2 = (Namespace)owner;
				// A nested type is found by its '$' segments inside the owner's type, which is
				// itself looked up project-wide by the owner's node name.
				type = findNestedType(ns, findType(getNodeName(owner)));
				if (type != null) {
					ns.setState('u');
					ns.markSynced();
					mapMembers(ns, type);
					}
				}
			} // end if
		}

	@Override
	public void mapFieldDecl (SyncableField syncField) {
		IType type = null;
		IField field = null;
		switch (syncField.getState()) {
			case 'o' :
			case 'u' :
				// The owner must be a Namespace; its type is looked up project-wide by node name,
				// and mapField marks the field removed if it is not in that type.
				type = findType(getNodeName((ModelElement2)((Namespace)syncField.getOwnerElement()))); 
				mapField(syncField, type);
				break;
			case 'c' :
				type = findType(getNodeName((ModelElement2)((Namespace)syncField.getOwnerElement())));
				// A field in 'c' is set to 'u' only when the field exists in the owner's type;
				// otherwise it stays 'c'.
				field = findField(getNodeName((ModelElement2)syncField), type);
				if (field != null) {
					syncField.setState('u');
					syncField.markSynced();
					}
				break;
			default :
			}
		}
	
	@Override
	public void mapMethodDecl (CodeMethod codeMethod) {
		IType type = null;
		IMethod method = null;
		switch (codeMethod.getState()) {
			case 'o' :
			case 'u' :
				type = findType(getNodeName((ModelElement2)((Namespace)codeMethod.getOwnerElement())));
				method = mapMethod(codeMethod, type);
				break;
			case 'c' :
				type = findType(getNodeName((ModelElement2)((Namespace)codeMethod.getOwnerElement())));
				method = findMethod(codeMethod, type);
				if (method != null) {
					codeMethod.setState('u');
					codeMethod.markSynced();
					mapParams(codeMethod, method);
					}
				break;
			default :
			} // end switch
		// After the switch, parameters are mapped again against what getBodyMethod returns for the
		// found method; for states outside 'o', 'u' and 'c', null is passed in.
		method = JavaModelLookup.getInstance().getBodyMethod(method);
		mapParams(codeMethod, method);
		}

	@Override
	public void mapParamDecl (Parameter2 param) {
		CodeMethod codeMethod = null;
		IType type = null;
		IMethod method = null;
		switch (param.getState()) {
			case 'o' :
			case 'u' :
				// The parameter's owner is its CodeMethod, whose owner is the Namespace whose type
				// is looked up project-wide; the method is then found from the CodeMethod's split
				// name.
				codeMethod = (CodeMethod)param.getOwnerElement();
				type = findType(getNodeName((ModelElement2)((Namespace)codeMethod.getOwnerElement()))); 
				method = findMethod(codeMethod, type);
				mapParam(param, method);
				break;
			case 'c' :
				codeMethod = (CodeMethod)param.getOwnerElement();
				type = findType(getNodeName((ModelElement2)((Namespace)codeMethod.getOwnerElement())));
				method = findMethod(codeMethod, type);
				// A parameter in 'c' is set to 'u' only when the resolved method has a parameter
				// of that name.
				if (findParam(getNodeName((ModelElement2)param), method) != null) {
					param.setState('u');
					param.markSynced();
					}
				break;
			default :
			} // end switch
		}

	private void mapParams (
			CodeMethod codeMethod, IMethod method) {
		Parameter2[] params = codeMethod.getParameters();
		// Only parameters in 'u' or 'c' are handled: 'u' ones missing from the method are marked
		// removed, and 'c' ones present in it are set to 'u' and marked synced. A null method has
		// no parameters, so every 'u' parameter is then marked removed.
		for (Parameter2 param : params) {
			switch (param.getState()) {
				case 'u' :
					mapParam(param, method);
					break;
				case 'c' :
					if (findParam(getNodeName((ModelElement2)param), method) != null) {
						param.setState('u');
						param.markSynced();
						}
					break;
				default :
				} // end switch
			}
		}
	
	private void mapMembers (Namespace ns, IType type) {
		// Fields, then methods, then nested types are each deduplicated by node name in the same
		// way as mapChildren, so the first node per name is mapped and later same-named nodes are
		// set to 'c'.
		SyncableField[] fields = ns.getLinkArray();
		int length = fields.length;
		Vector mappings = new Vector(length);
		String name = "";
		for (int i = 0; i < length; i++) {
			SyncableField syncField = fields[i];
			name = getNodeName((ModelElement2)syncField);
			if (!mappings.contains(name)) {
				// Only the states 'u' and 'c' are handled for members; other states are left as
				// they are but still reserve their name.
				switch (syncField.getState()) {
					case 'u' :
						mapField(syncField, type);
						break;
					case 'c' :
						IField field = findField(getNodeName((ModelElement2)syncField), type);
						if (field != null) {
							syncField.setState('u');
							syncField.markSynced();
							}
						break;
					default :
					} // end switch
				mappings.add(name);
			} else {
				syncField.setState('c');
				}
			}
		mappings.clear();
		CodeMethod[] codeMethods = ns.getPropertyArray();
		length = codeMethods.length;
		mappings = new Vector(length);
		for (int i = 0; i < length; i++) {
			CodeMethod codeMethod = codeMethods[i];
			name = getNodeName((ModelElement2)codeMethod);
			if (!mappings.contains(name)) {
				IMethod method = null;
				switch (codeMethod.getState()) {
					case 'u' :
						method = mapMethod(codeMethod, type);
						break;
					case 'c' :
						method = findMethod(codeMethod, type);
						if (method != null) {
							codeMethod.setState('u');
							codeMethod.markSynced();
							mapParams(codeMethod, method);
							}
						break;
					default :
					} // end switch
				// Parameters are mapped a second time against the body method; getBodyMethod
				// receives null when the method was not found or its state was neither 'u' nor
				// 'c'.
				method = JavaModelLookup.getInstance().getBodyMethod(method);
				mapParams(codeMethod, method);
				mappings.add(name);
			} else {
				codeMethod.setState('c');
				}
			}
		mappings.clear();
		Namespace[] namespaces = ns.getNamespaceArray();
		length = namespaces.length;
		mappings = new Vector(length);
		for (int i = 0; i < length; i++) {
			Namespace namespace = namespaces[i];
			name = getNodeName((ModelElement2)namespace);
			if (!mappings.contains(name)) {
				IType nestedType = null;
				switch (namespace.getState()) {
					case 'u' :
						// Nested types in 'u' go through mapInnerType, which marks them removed
						// when missing; those in 'c' are set to 'u' and descended into only when
						// found among this type's member types.
						mapInnerType(namespace, type);
						break;
					case 'c' :
						nestedType = findNestedType(namespace, type);
						if (nestedType != null) {
							namespace.setState('u');
							namespace.markSynced();
							mapMembers(namespace, nestedType);
							}
						break;
					default :
					} // end switch
				mappings.add(name);
			} else {
				namespace.setState('c');
				}
			}
		mappings.clear();
		}
	
	/**
	 * Returns whether the <i>Java</i> package corresponding to the 
	 * specified model node can be resolved within the project.
	 * @param node the model node representation
	 * @return the result of the package resolution check
	 */
	@Override
	public boolean canMap (Namespace2 node) {
		return ElementResolver.isPackageResolvable(node, project);
		}
	
	/**
	 * Returns whether the <i>Java</i> type corresponding to the 
	 * specified model data type can be resolved within the project.
	 * @param ns the data type representation
	 * @return the result of the type resolution check
	 */
	@Override
	public boolean canMapClass (Namespace ns) {
		return ElementResolver.isTypeResolvable(ns, project);
		}
	
	}
