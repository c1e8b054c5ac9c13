/*
 * Generates or rewrites equals() and hashCode() for entity beans from the attribute names listed
 * in their bean settings. processBeans stores the whole batch so that findAttribute can climb into
 * superclasses that belong to the same batch. For each class, processBean finds the existing
 * methods by signature or creates new ones. It marks them as added or modified and replaces their
 * bodies with code built by EntityMappingProcessor.
 */
package app.binding2;

import java.util.ArrayList;
import java.util.List;

import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.EntityAdapter;
import app.association.EntityClassMapper;
import app.association.OperationElement;
import app.association.ParameterElement;
import app.codesync7.MessageLog;
import app.mapping4.ActionKind;
import app.mapping4.ClassMapping;
import app.model11.MethodNode;
import app.model11.NodeFactory;
import app.model11.TypeNode;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.signature.MemberList;
import app.signature.TypeReference;

public class EqualsHashCodeGenerator {
	/**
	 * The batch last passed to processBeans, searched by findAttribute to resolve superclasses;
	 * processBean needs it set before any superclass lookup.
	 */
	private ClassDeclaration[] beans;

	public void processBeans(ClassDeclaration[] classes) {
		beans = classes;
		for (ClassDeclaration cls : classes) {
			processBean(cls);
		}
	}

	/**
	 * Adds or updates equals() and hashCode() so that they compare the
	 * attributes configured in the bean settings.
	 */
	public void processBean(ClassDeclaration classDecl) {
		// Classes that are not type nodes with entity mappings are left unchanged.
		if (!(classDecl instanceof TypeNode)) {
			return;
		}
		ClassMapping mapping = ((TypeNode) classDecl).getMapping();
		if (!(mapping instanceof EntityClassMapper)) {
			return;
		}
		EjbBeanSettings settings = null;
		// The delegate's settings take precedence over the mapping's own whenever a delegate
		// exists.
		if (mapping.getDelegate() != null) {
			settings = ((EntityClassMapper) mapping.getDelegate())
					.getBeanSettings();
		} else {
			settings = ((EntityClassMapper) mapping).getBeanSettings();
		}
		if (settings == null) {
			return;
		}
		String[] attrNames = settings.getConfigNames();
		// Without configured attribute names, the class's methods are not touched.
		if (attrNames == null || attrNames.length <= 0) {
			return;
		}
		Attribute2[] attrs = findAttributes(classDecl, attrNames);
		// Now we find equals() and hashCode() method
		MethodDeclaration2[] methodDecls = classDecl.getMethods();
		MethodDeclaration2 m;
		MethodNode meq = null;
		MethodNode mhc = null;
		if (methodDecls != null) {
			// If several methods match a signature, the last one in declaration order is used.
			for (int i = 0; i < methodDecls.length; i++) {
				m = methodDecls[i];
				String sig = EntityMappingProcessor.methodSignature(m, true);
				if ("equals(Object):boolean".equals(sig)) {
					meq = (MethodNode) m;
				} else if ("hashCode():int".equals(sig)) {
					mhc = (MethodNode) m;
				}
			}
		}
		if (meq == null) {
			// A new equals is marked ADD and has the signature equals(Object obj) returning
			// boolean, so a later run finds it by the same signature.
			meq = (MethodNode) new NodeFactory().newMethodNode();
			OperationElement relMapping = new EntityAdapter(meq);
			relMapping.setKind(ActionKind.ADD);
			meq.setOperationElement(relMapping);
			meq.setName("equals");
			meq.setVisibility("public");
			FieldModel param = new NodeFactory().newPropertyNode();
			param.setName("obj");
			param.setType(new TypeReference("Object"));
			meq.addParameter(param);
			meq.setReturnType(new TypeReference("boolean"));
			classDecl.addMethod(meq);
		} else {
			// Existing methods are marked MODIFY so their bodies are rewritten in place.
			if (meq.getOperationElement() == null) {
				// Not a added method
				meq.setOperationElement(new EntityAdapter(meq));
			}
			// Add mapping to its parameter
			FieldModel prm = meq.getParameters()[0];
			// Index 0 exists because the matched signature has exactly one parameter.
			if (prm != null && prm.getElement() == null) {
				prm.setElement(new ParameterElement(null));
			}
			meq.getOperationElement().setKind(ActionKind.MODIFY);
		}
		// The body is rebuilt from the attributes that were found, so configured names missing
		// from the class and its supertypes are left out.
		String code = EntityMappingProcessor.buildEqualsBody(meq, attrs,
				classDecl.getName(), true);
		meq.setBodyText(code);
		if (mhc == null) {
			mhc = (MethodNode) new NodeFactory().newMethodNode();
			OperationElement relMapping = new EntityAdapter(mhc);
			relMapping.setKind(ActionKind.ADD);
			mhc.setOperationElement(relMapping);
			mhc.setName("hashCode");
			mhc.setVisibility("public");
			mhc.setReturnType(new TypeReference("int"));
			classDecl.addMethod(mhc);
		} else {
			if (mhc.getOperationElement() == null) {
				// Not a added method
				mhc.setOperationElement(new EntityAdapter(mhc));
			}
			mhc.getOperationElement().setKind(ActionKind.MODIFY);
		}
		// hashCode uses the same attribute list as equals, so the two stay consistent.
		code = EntityMappingProcessor.buildHashCodeBody(mhc, attrs, true);
		mhc.setBodyText(code);
	}

	/**
	 * Keeps the order of the configured names and drops names that resolve to no attribute.
	 */
	private Attribute2[] findAttributes(ClassDeclaration clsDecl,
			String[] usedAttrs) {
		List attrs = new ArrayList();
		Attribute2 attr;
		for (int i = 0; i < usedAttrs.length; i++) {
			attr = findAttribute(clsDecl, usedAttrs[i]);
			if (attr != null) {
				attrs.add(attr);
			}
		}
		return (Attribute2[]) attrs.toArray(new Attribute2[attrs.size()]);
	}

	/**
	 * Looks in the class's own attributes first, then recursively in supertypes found in the
	 * stored batch, and returns the first match. Each class searched without success logs its own
	 * message.
	 */
	private Attribute2 findAttribute(ClassDeclaration clsDecl,
			String attrName) {
		Attribute2 result = null;
		// Find from itself
		Attribute2[] attrs = clsDecl.getAttributes();
		Attribute2 attr;
		// The match is exact and case-sensitive on the attribute name.
		for (int i = 0; i < attrs.length; i++) {
			attr = attrs[i];
			if (attrName.equals(attr.getName())) {
				result = attr;
				break;
			}
		}
		if (result != null) {
			return result;
		}
		// Find from parent class
		if (result == null) {
			MemberList mList = clsDecl.getSupertypes();
			if (mList != null) {
				TypeReference tRef;
				TypeReference[] tRefs = mList.getTypes();
				String tName;
				for (int i = 0; i < tRefs.length; i++) {
					tRef = tRefs[i];
					tName = tRef.getName();
					ClassDeclaration clsTmp;
					for (int c = 0; c < beans.length; c++) {
						clsTmp = beans[c];
						String fqName = clsTmp.getName();
						String pkgName = clsTmp.getPackageName();
						if (pkgName != null && pkgName.length() > 0) {
							fqName = pkgName + "." + fqName;
						}
						// A supertype matches only when its reference name equals the batch
						// class's package-qualified name; supertypes outside the batch are never
						// searched.
						if (tName.equals(fqName)) {
							// Super class found!
							result = findAttribute(clsTmp, attrName);
							if (result != null) {
								break;
							}
						}
					}
					if (result != null) {
						break;
					}
				}
				if (result != null) {
					return result;
				}
			}
		}
		// A missing attribute is reported at level 3 with the class path and yields null, which
		// findAttributes skips.
		if (result == null) {
			MessageLog.getInstance().addMessage(
					3,
					"Cannot find attribute " + attrName + " in class "
							+ clsDecl.getName()
							+ " when generate equals()/hashCode(): ",
					clsDecl.getPath());
		}
		return result;
	}

}
