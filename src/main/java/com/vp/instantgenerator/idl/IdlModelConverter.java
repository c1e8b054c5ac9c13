package com.vp.instantgenerator.idl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.StructureConverter;

/**
 * The structure of an IDL run (the objects built, with the classes inside each selected package)
 * and the sequence types of the run: an array member of type "T[]" is of type "TSeq", which
 * IdlArrayType.vm defines once per element type.
 */
public class IdlModelConverter extends StructureConverter {
	private final IdlModelFactory factory;
	private final Map arrayTypes = new LinkedHashMap();

	IdlModelConverter(IdlModelFactory factory) {
		this.factory = factory;
	}

	void clearArrayTypes() {
		arrayTypes.clear();
	}

	/** The sequence type of the element type, made the first time it is asked for. */
	String arrayTypeOf(String elementType) {
		IdlArrayType type = (IdlArrayType) arrayTypes.get(elementType);
		if (type == null) {
			type = new IdlArrayType(factory, elementType);
			arrayTypes.put(elementType, type);
		}
		return type.getName();
	}

	/** The element types of the sequence types of the run, in the order they were asked for. */
	public Iterator arrayTypeKeyIterator() {
		return new ArrayList(arrayTypes.keySet()).iterator();
	}

	public ITemplateObject getArrayType(String key) {
		return (ITemplateObject) arrayTypes.get(key);
	}
}
