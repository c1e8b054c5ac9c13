package com.vp.instantgenerator.java;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceClass;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;

import template.model.CompositeNode;

/**
 * The Ant build file of a Java run: generating it merges JavaAntBuild.vm with the classes of the
 * run ("classes") and puts build.xml at the top of the result.
 */
public class JavaAntBuild extends TemplateObject {

	public JavaAntBuild(TemplateModelFactory factory) {
		super(factory, null, null, "build.xml");
	}

	public void generate(Map context) {
		List classes = new ArrayList();
		ITemplateObject[] objects = getFactory().getObjects();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof SourceClass && !(objects[i].getParent() instanceof SourceClass)) {
				classes.add(objects[i]);
			}
		}
		Map values = new HashMap();
		values.put("classes", classes);
		((SourceModelFactory) getFactory()).write(context, "JavaAntBuild.vm", values, (CompositeNode) context.get("result"), getName(), this);
		super.generate(context);
	}
}
