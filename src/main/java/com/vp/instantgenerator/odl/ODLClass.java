package com.vp.instantgenerator.odl;

import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.SourceClass;

import app.model.ModelElement3;

/**
 * A class as ODL writes it: its name, extent, attributes and operations. Performing it puts it
 * into the template context as "class".
 */
public class ODLClass extends SourceClass {
	private final String extent;

	ODLClass(ODLModelFactory factory, ModelElement3 element, String extent) {
		super(factory, element);
		this.extent = extent;
	}

	public String getExtent() {
		return extent;
	}

	public void perform(Map context) {
		context.put("class", this);
		super.perform(context);
	}
}
