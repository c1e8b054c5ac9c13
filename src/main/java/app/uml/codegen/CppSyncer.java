/*
 * Extends the XML persistence of mappings with C++ values: attribute role bits and storage,
 * operation modifier bits and method kind, and parameter bits, stored under "cppModifier",
 * "storage" and "methodKind". Each read casts the base reader's result to AssociationSync,
 * OperationSync or ParameterSync, so those must be the types it produces. Reading an enum class
 * also adds an extra operation mapping for each attribute.
 */
package app.uml.codegen;

import app.mapping.impl.ModelXmlCodec;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.ParameterMapping;
import app.model.ModelRepository2;
import app.signature.ClassKind;
import app.xml.XmlElement;

import java.util.Arrays;
import java.util.Iterator;

public class CppSyncer extends ModelXmlCodec {

	public CppSyncer(String roleName) {
		super(roleName);
	}

	/*-extends*/
	@Override
	public AttributeMapping readAttribute(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 model, XmlElement element) {
		AttributeMapping result = super.readAttribute(factory, registry, model, element);
		if(result != null) {
			AssociationSync item = (AssociationSync)result;
			// Uses the same keys as writeAttribute. Storage is written as a short and narrowed
			// back to a byte here.
			item.setRoleIndex(element.getInt("cppModifier"));
			int n = element.getShort("storage");
			item.setNavigability((byte)n);
		}
		return result;
	}

	/*-extends*/
	@Override
	public AssociationMapping readOperation(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 model, XmlElement element) {
		AssociationMapping result = super.readOperation(factory, registry, model, element);
		if(result != null) {
			OperationSync item = (OperationSync)result;
			item.setModifiers(element.getInt("cppModifier"));
			// Method kind round-trips the same way, as a short narrowed to a byte.
			int n = element.getShort("methodKind");
			item.setMethodKind((byte)n);
		}
		return result;
	}

	/*-extends*/
	@Override
	public ParameterMapping readParameter(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 model, XmlElement element) {
		ParameterMapping result = super.readParameter(factory, registry, model, element);
		if(result != null) {
			ParameterSync item = (ParameterSync)result;
			item.setIndex(element.getInt("cppModifier"));
		}
		return result;
	}

	/*-extends*/
	@Override
	public void writeAttribute(XmlElement result, AttributeMapping item) {
		super.writeAttribute(result, item);
		AssociationSync attribute = (AssociationSync)item;
		result.setInt("cppModifier", attribute.getRoleIndex());
		// The navigability byte widens to a short, so NAV_ONE is stored as 1.
		result.setShort("storage", (short)attribute.isSingleValued());
	}

	/*-extends*/
	@Override
	public void writeOperation(XmlElement result, AssociationMapping item) {
		super.writeOperation(result, item);
		OperationSync operation = (OperationSync)item;
		result.setInt("cppModifier", operation.getModifiers());
		result.setShort("methodKind", (short)operation.getMethodKind());
	}

	/*-extends*/
	@Override
	public void writeParameter(XmlElement result, ParameterMapping item) {
		super.writeParameter(result, item);
		ParameterSync parameter = (ParameterSync)item;
		// Only the parameter's bit set is stored, under the same key used for attributes and
		// operations.
		result.setInt("cppModifier", parameter.getIndex());
	}

	/*-extends*/
	@Override
	public ClassMapping readClass(MappingFactory factory, ClassMappingRegistry registry, ModelRepository2 model, XmlElement element) {
		// For enums, each attribute gets a companion operation mapping holding its name,
		// qualifier, default value (as value) and model element. The attributes themselves stay in
		// place. The cast assumes factory.createOperation returns an ElementSync, as SyncFactory's
		// does.
		ClassMapping result = super.readClass(factory, registry, model, element);
		if(result != null) {
			ClassKind classKind = result.getModelInfo();
			if(ClassKind.ENUM.equals(classKind)) {
				Iterator it = Arrays.asList(result.getAttributes()).iterator();
				while(it.hasNext()) {
					AttributeMapping attribute = (AttributeMapping)it.next();
					ElementSync constant = (ElementSync)factory.createOperation(registry);
					constant.setName(attribute.getName());
					constant.setQualifier(attribute.getQualifier());
					constant.setValue(attribute.getDefaultValue());
					constant.setModelElement(attribute.getModelElement());
					result.addOperation(constant);
				}
			}
		}
		return result;
	}

}
