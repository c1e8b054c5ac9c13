package com.vp.instantgenerator.idl;

import java.util.HashMap;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;

import template.model.CompositeNode;

/** A sequence type of the IDL run: IdlArrayType.vm (as "array") defines it in a file of its own. */
public class IdlArrayType extends TemplateClass {
	private final String elementType;

	IdlArrayType(IdlModelFactory factory, String elementType) {
		super(factory, null, null, elementType.replaceAll("\\W", "_") + "Seq");
		this.elementType = elementType;
	}

	public String getElementType() {
		return elementType;
	}

	public void generate(Map context) {
		Map values = new HashMap();
		values.put("array", this);
		((IdlModelFactory) getFactory()).write(context, "IdlArrayType.vm", values, (CompositeNode) context.get("result"), getName() + ".idl", this);
		super.generate(context);
	}
}
