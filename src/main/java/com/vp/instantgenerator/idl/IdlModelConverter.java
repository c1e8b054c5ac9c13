package com.vp.instantgenerator.idl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourcePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The structure of an IDL run (the objects built, with the classes inside each selected package)
 * and the sequence types of the run: an array member of type "T[]" is of type "TSeq", which
 * IdlArrayType.vm defines once per element type.
 */
public class IdlModelConverter implements TemplateModelConverter {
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

	public ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository) {
		List result = new ArrayList();
		ITemplateObject[] built = factory.getObjects();
		for (int i = 0; i < built.length; i++) {
			add(factory, built[i], result);
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}

	private void add(TemplateModelFactory factory, ITemplateObject object, List result) {
		if (object == null || result.contains(object)) {
			return;
		}
		result.add(object);
		if (object instanceof SourcePackage && ((SourcePackage) object).getElement() != null) {
			for (Iterator it = ((SourcePackage) object).getElement().childIterator(); it != null && it.hasNext();) {
				add(factory, factory.construct((ModelElement3) it.next()), result);
			}
		}
	}
}
