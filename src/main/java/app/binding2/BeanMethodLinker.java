/*
 * Links EJB bean classes to their remote and local business interfaces within one batch of parsed
 * classes. linkBeans first sorts the batch, parking interfaces in pendingBeans under their
 * qualified names. It then resolves each bean's remote and local interface through
 * resolveClassName, removes the matched interfaces from the batch, and hands them to
 * linkInterfaces. linkInterfaces records the interfaces on the bean. It also pairs the bean's
 * attributes, methods and parameters with the interface members whose signatures, as built by
 * methodSignature, getterSignature and setterSignature, match exactly.
 */
package app.binding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ejb.mapping2.AnnotationTypes;
import app.ejb5.ElementInfo;
import app.ejb5.MemberInfo;
import app.ejb5.StereotypeChecker;
import app.ejb5.ValueHolder;
import app.model11.ImportResolver;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.PropertyNode;
import app.model11.TypeNode;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.model12.AttributeList;
import model.convert.TextUtil;
import app.util.Logger;
import syntax.BeanEntry;
import syntax.BeanRepository;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.TypeReference;
import app.signature.TypeSpec;

public class BeanMethodLinker {
	private StereotypeChecker helper = StereotypeChecker.getInstance();
	/**
	 * Used only by resolveClassName, as a fallback lookup for class literals that match none of
	 * the bean's declared interfaces; it may be null, in which case the fallback yields nothing.
	 */
	private BeanRepository beanContext;
	/** Interfaces by qualified name, waiting to be linked to their beans. */
	private HashMap pendingBeans = new HashMap();
	
	public BeanMethodLinker(BeanRepository browser) {
		beanContext = browser;
	}
	
	/**
	 * Returns null for a null array; otherwise returns the input classes in their original order,
	 * minus every interface that was linked to a bean. Interfaces no bean claims stay in the
	 * result.
	 */
	public ClassDeclaration[] linkBeans( ClassDeclaration[] beans ) {
		ClassDeclaration[] result = null;
		if (beans == null) {
			return result;
		}
		// Merge the interfaces with the bean classes
		List newBeans = new ArrayList();
		List theRest = new ArrayList();
		TypeNode bean;
		int clsLen = beans != null ? beans.length : 0;
		for (int ci = 0; ci < clsLen; ci++) {
			bean = (TypeNode) beans[ci];
			// Interfaces are removed again once linked to their bean
			theRest.add(bean);
			// The first matching branch wins. A class that passes none of the three checks is kept
			// in the result untouched and takes no part in linking.
			if ( helper.isSessionOrEntity(bean)  
					|| helper.isMessageDriven(bean) ) {
				newBeans.add(bean);
			} else if (helper.isEntityBean(bean)) {
				// These classes only get their simple name as EJB class name; they are not queued
				// for interface linking.
				bean.setEjbClassName(bean.getName());
			} else if (ClassKind.INTERFACE.equals( bean.getKind())) {
				// The key is "package.Name", or the bare name in the default package, the same
				// form resolveClassName returns. A later interface with the same qualified name
				// replaces an earlier one.
				String fqName = bean.getName();
				if (bean.getPackageName() != null
				&& bean.getPackageName().length() > 0) {
					fqName = bean.getPackageName() + "." + fqName;
				}
				pendingBeans.put(fqName, bean);
			}
		}
		TypeNode remote;
		TypeNode local;
		String fqName;
		// Runs only after every interface is pending, because resolveClassName's fallback consults
		// pendingBeans. An interface is removed once matched, so a later bean cannot claim it.
		// Because remote is resolved first, one interface cannot serve as both remote and local of
		// the same bean.
		for (Iterator iBean = newBeans.iterator(); iBean.hasNext();) {
			bean = (TypeNode) iBean.next();
			remote = null;
			local = null;
			// Remote Interface
			fqName = resolveClassName( bean, AnnotationTypes.remoteAnnotation );
			// When nothing resolves, fqName is null and the lookup returns null, so the bean is
			// linked with no remote interface.
			remote = (TypeNode) pendingBeans.get(fqName);
			if (remote != null) {
				pendingBeans.remove(fqName);
				theRest.remove(remote);
			}
			// Local Interface
			fqName = resolveClassName( bean, AnnotationTypes.localAnnotation );	
			local = (TypeNode) pendingBeans.get(fqName);
			if (local != null) {
				pendingBeans.remove(fqName);
				theRest.remove(local);
			}
			// Now link interfaces to bean
			linkInterfaces(bean, remote, local);
		}
		newBeans.clear();
		// Clearing the shared map keeps interfaces from one call out of the next call's lookups.
		pendingBeans.clear();
		result = (ClassDeclaration[]) theRest.toArray( 
			new ClassDeclaration[ theRest.size() ] );
		return result;
	}

	/**
	 * Copies the interfaces' declarations onto the bean as remote or local references, and adds
	 * each interface to the bean's implemented-interface list. It sets the EJB class name, and the
	 * EJB name when one is given. It then attaches interface getters, setters, methods and
	 * parameters to the matching bean members. Either interface may be null, and only the non-null
	 * ones are processed.
	 */
	private void linkInterfaces(final TypeNode bean,
			final TypeNode remote,	final TypeNode local) {
		Object result = null;
		ElementInfo e_wrapper;
		TypeReference tRef;
		String fqName;
		MemberList mList;
		if (remote != null) {
			e_wrapper = new ElementInfo();
			fqName = remote.getName();
			// The package prefix is added only when the interface lives in a different package
			// from the bean. For example, bean a.b.X with remote a.b.Foo gives "Foo", while remote
			// a.c.Foo gives "a.c.Foo".
			if (remote.getPackageName() != null 
					&& remote.getPackageName().length() > 0
					&& !TextUtil.namesEqual(bean.getPackageName(), 
							remote.getPackageName())) {
				fqName = remote.getPackageName() + "." + fqName;
			}
			e_wrapper.setQualifiedName( fqName );
			// Keep the interface's data on the bean
			e_wrapper.setValue( remote.getValue() );
			e_wrapper.setExtra( remote.getExtra() );
			e_wrapper.setSourceElement( remote.getAnnotations() );
			e_wrapper.setDocumentation( remote.getDocumentation() );
			bean.setRemoteRef( e_wrapper );
			String fqName2 = fqName;
			// fqName2 is always qualified when the interface has a package. In the same-package
			// example, fqName stays "Foo" while fqName2 becomes "a.b.Foo".
			if (remote.getPackageName() != null 
				&& remote.getPackageName().length() > 0
				&& fqName2.indexOf(".") < 0) 
				fqName2 = remote.getPackageName() + "." + fqName2;
			tRef = new TypeReference( fqName, fqName2 );
			mList = bean.getInterfaces();
			// With no interface list, the reference set above still stays on the bean; only the
			// type reference is skipped.
			if (mList == null) { 
				Logger.logMessage( "Bean class not realize remote interface...");
			} else {
				mList.add(tRef);
				bean.addInterfaceRef(tRef);
			}
		} // End if has remote interface
		if (local != null) {
			e_wrapper = new ElementInfo();
			fqName = local.getName();
			if (local.getPackageName() != null 
				&& local.getPackageName().length() > 0
				&& !TextUtil.namesEqual(bean.getPackageName(), 
						local.getPackageName())) {
				fqName = local.getPackageName() + "." + fqName;
			}
			e_wrapper.setQualifiedName(fqName);
			// Keep the interface's data on the bean
			e_wrapper.setValue( local.getValue() );
			e_wrapper.setExtra( local.getExtra() );
			e_wrapper.setSourceElement( local.getAnnotations() );
			e_wrapper.setDocumentation( local.getDocumentation() );
			bean.setLocalRef( e_wrapper );
			String fqName2 = fqName;
			if (local.getPackageName() != null 
				&& local.getPackageName().length() > 0
				&& fqName2.indexOf(".") < 0) 
				fqName2 = local.getPackageName() + "." + fqName2;
			tRef = new TypeReference( fqName, fqName2 );
			mList = bean.getInterfaces();
			if (mList == null) {
				Logger.logMessage( "Bean class not realize local interface...");
			} else {
				mList.add(tRef);
				bean.addInterfaceRef(tRef);
			}
		} // End if has local interface
		bean.setEjbClassName(bean.getName());
		AnnotationSet as = bean.getAnnotations();
		Annotation2 aj = as
				.findFirst(AnnotationTypes.statefulAnnotation);
		// A stateful annotation takes precedence; stateless is consulted only when no stateful
		// annotation exists.
		if (aj == null) {
			aj = as
					.findFirst(AnnotationTypes.statelessAnnotation);
		}
		if (aj instanceof AttributeList) {
			String name = ((AttributeList) aj).getValue("name", true);
			// Without a "name" attribute, the bean keeps whatever EJB name it already had.
			if (name != null) {
				bean.setEjbName(name);
			}
		}
		// Link the bean's attributes to the accessors of the interfaces
		Attribute2[] attrs = bean.getAttributes();
		int attrLen = attrs != null ? attrs.length : 0;
		for (int ai = 0; ai < attrLen; ai++) {
			// Each attribute is guarded separately, so a failing cast or lookup is logged and the
			// remaining attributes are still linked.
			try {
				ItemNode item = (ItemNode) attrs[ai];
				String getterSig = getterSignature(item);
				if (getterSig != null) {
					if (remote != null) {
						// A getter links only when the interface declares a method whose signature
						// string equals the one built for the attribute, for example "getFoo()".
						MethodNode method = (MethodNode) findMethod(remote, getterSig);
						if (method != null) {
							MemberInfo info = new MemberInfo();
							info.setExtra(method.getExtra());
							item.setRemoteGetter(info);
							info.setAnnotations(method.getAnnotations());
							info.setDocumentation(method.getDocumentation());
						}
					}
					if (local != null) {
						MethodNode method = (MethodNode) findMethod(local, getterSig);
						if (method != null) {
							MemberInfo info = new MemberInfo();
							info.setExtra(method.getExtra());
							item.setLocalGetter(info);
							info.setAnnotations(method.getAnnotations());
							info.setDocumentation(method.getDocumentation());
						}
					}
				}
				String setterSig = setterSignature(item);
				if (setterSig != null) {
					if (remote != null) {
						MethodNode method = (MethodNode) findMethod(remote, setterSig);
						if (method != null) {
							MemberInfo info = new MemberInfo();
							info.setExtra(method.getExtra());
							item.setRemoteSetter(info);
							info.setAnnotations(method.getAnnotations());
							info.setDocumentation(method.getDocumentation());
							ValueHolder holder = new ValueHolder();
							// The setter signature lists exactly one parameter type, so a matched
							// interface setter always has a parameter at index 0.
							holder.setValue(((PropertyNode) method.getParameters()[0]).getDeclarationNode());
							item.setRemoteSetterParameter(holder);
						}
					}
					if (local != null) {
						MethodNode method = (MethodNode) findMethod(local, setterSig);
						if (method != null) {
							MemberInfo info = new MemberInfo();
							info.setExtra(method.getExtra());
							item.setLocalSetter(info);
							info.setAnnotations(method.getAnnotations());
							info.setDocumentation(method.getDocumentation());
							ValueHolder holder = new ValueHolder();
							holder.setValue(((PropertyNode) method.getParameters()[0]).getDeclarationNode());
							item.setLocalSetterParameter(holder);
						}
					}
				}
			} catch (Throwable e) {
				Logger.logException(e);
			}
		}
		// Link the bean's methods and their parameters to the interface methods
		MethodDeclaration2[] methods = bean.getMethods();
		int methodLen = methods != null ? methods.length : 0;
		for (int mi = 0; mi < methodLen; mi++) {
			try {
				MethodNode method = (MethodNode) methods[mi];
				FieldModel[] remoteParams = null;
				FieldModel[] localParams = null;
				// Bean and interface methods are compared by name and parameter types only; return
				// types and parameter names play no part.
				String sig = methodSignature(method);
				if (remote != null) {
					MethodNode ifaceMethod = (MethodNode) findMethod(remote, sig);
					if (ifaceMethod != null) {
						MemberInfo info = new MemberInfo();
						info.setExtra(ifaceMethod.getExtra());
						method.setRemoteMethod(info);
						info.setAnnotations(ifaceMethod.getAnnotations());
						info.setDocumentation(ifaceMethod.getDocumentation());
						remoteParams = ifaceMethod.getParameters();
					}
				}
				if (local != null) {
					MethodNode ifaceMethod = (MethodNode) findMethod(local, sig);
					if (ifaceMethod != null) {
						MemberInfo info = new MemberInfo();
						info.setExtra(ifaceMethod.getExtra());
						method.setLocalMethod(info);
						info.setAnnotations(ifaceMethod.getAnnotations());
						info.setDocumentation(ifaceMethod.getDocumentation());
						localParams = ifaceMethod.getParameters();
					}
				}
				FieldModel[] params = method.getParameters();
				int paramLen = params != null ? params.length : 0;
				// Indexing the interface parameters by pi stays in range, because a matching
				// signature lists the same parameter types in the same order, so both arrays have
				// the same length.
				for (int pi = 0; pi < paramLen; pi++) {
					PropertyNode param = (PropertyNode) params[pi];
					if (remoteParams != null) {
						ValueHolder holder = new ValueHolder();
						holder.setValue(((PropertyNode) remoteParams[pi]).getDeclarationNode());
						param.setRemoteParameter(holder);
					}
					if (localParams != null) {
						ValueHolder holder = new ValueHolder();
						holder.setValue(((PropertyNode) localParams[pi]).getDeclarationNode());
						param.setLocalParameter(holder);
					}
				}
			} catch (Throwable e) {
				Logger.logException(e);
			}
		}
	}

	/**
	 * Linear search that returns the first method with an equal signature, or null when none
	 * matches or the class has no methods.
	 */
	private MethodDeclaration2 findMethod(ClassDeclaration cls, String signature) {
		MethodDeclaration2 found = null;
		MethodDeclaration2[] methods = cls.getMethods();
		int len = methods != null ? methods.length : 0;
		for (int i = 0; i < len && found == null; i++) {
			if (methodSignature(methods[i]).equals(signature)) {
				found = methods[i];
			}
		}
		return found;
	}

	/** Builds a signature like name(Type1,Type2) from the parameter types. */
	private String methodSignature(MethodDeclaration2 method) {
		// For example, a method "find" whose parameter types are named "String" and "int", with no
		// type modifiers, gives "find(String,int)"; a method with no parameters gives "find()".
		StringBuffer buffer = new StringBuffer(method.getName());
		buffer.append("(");
		FieldModel[] params = method.getParameters();
		int len = params != null ? params.length : 0;
		for (int i = 0; i < len; i++) {
			TypeSpec type = params[i].getType();
			buffer.append(type.getName());
			if (type.getTypeModifier() != null) {
				buffer.append(type.getTypeModifier());
			}
			if (i + 1 < len) {
				buffer.append(",");
			}
		}
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Produces the same format as methodSignature for a no-argument method, so findMethod can
	 * compare the two directly; returns null when the attribute has no getter.
	 */
	private String getterSignature(ItemNode item) {
		if (!item.hasGetter()) {
			return null;
		}
		TypeReference type = item.getType();
		String name = item.getName();
		return AccessorNames.getterName(type, name) + "()";
	}

	/**
	 * Produces the methodSignature form for a one-parameter setter, using the attribute's own
	 * type; returns null when the attribute has no setter.
	 */
	private String setterSignature(ItemNode item) {
		if (!item.hasSetter()) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		TypeSpec type = item.getType();
		buffer.append(AccessorNames.setterName(item.getName()));
		buffer.append("(");
		buffer.append(type.getName());
		if (type.getTypeModifier() != null) {
			buffer.append(type.getTypeModifier());
		}
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Finds the name of the interface the given annotation of the bean
	 * refers to, or null.
	 */
	private String resolveClassName(TypeNode bean, TypeSpec annotationType) {
		String result = null;
		// The annotation value is read as raw text, so a class-literal argument looks like
		// "Foo.class".
		String value = bean.getAnnotations().getAnnotationValue(annotationType);
		if (value != null && value.endsWith(".class")) {
			// Drops the six characters of ".class", so "Foo.class" becomes "Foo", which is then
			// compared with both the qualified and the simple interface names.
			String className = value.substring(0, value.length() - 6);
			Iterator iterator = bean.getInterfaces().iterator();
			while (iterator.hasNext() && result == null) {
				TypeSpec type = (TypeSpec) iterator.next();
				if (!type.getQualifiedName().equals(className) && !type.getName().equals(className)) {
					continue;
				}
				result = type.getQualifiedName();
			}
			// Falls back to the bean repository, with the bean's owner as import context, for
			// literals that match none of the declared interfaces.
			if (result == null) {
				String lookupName = value.substring(0, value.length() - 6);
				ImportResolver imports = bean.getOwner();
				BeanEntry entry = beanContext != null ? beanContext.findBean(lookupName, imports) : null;
				if (entry != null) {
					result = entry.getSymbol().getFullName();
				}
			}
		} else {
			// With no class literal, the interface is found by its own annotation. Because this
			// loop does not stop early, the last declared interface that is pending and carries
			// the annotation wins. This relies on pendingBeans already holding the batch's
			// interfaces.
			Iterator iterator = bean.getInterfaces().iterator();
			while (iterator.hasNext()) {
				String name = ((TypeSpec) iterator.next()).getQualifiedName();
				TypeNode candidate = (TypeNode) pendingBeans.get(name);
				AnnotationSet annotations = candidate != null ? candidate.getAnnotations() : null;
				if (annotations != null && annotations.containsKey(annotationType)) {
					result = name;
				}
			}
		}
		return result;
	}
}
