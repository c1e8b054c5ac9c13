package com.vp.instantgenerator.delphi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.SourcePackage;

import app.model.ModelElement3;
import app.model.NameUtil;
import template.model.CompositeNode;

/**
 * A Delphi unit: a package, or the unit of the classes outside packages. Generating it merges
 * DelphiPackage.vm with the unit (as "package") once, into the file named after the unit.
 */
public class DelphiPackage extends SourcePackage {
	private final String unitName;
	private final List classes = new ArrayList();
	private boolean written;

	DelphiPackage(DelphiModelFactory factory, ModelElement3 element) {
		super(factory, element);
		unitName = NameUtil.getQualifiedName(element);
	}

	DelphiPackage(DelphiModelFactory factory, String name) {
		super(factory, null, name, null);
		unitName = name;
	}

	/** The unit's name: the package's qualified name, dots between the names. */
	public String getUnitName() {
		return unitName;
	}

	/** The classes of the unit, in the order they were prepared. */
	public List getClasses() {
		return classes;
	}

	void add(DelphiClass c) {
		if (!classes.contains(c)) {
			classes.add(c);
		}
	}

	public void generate(Map context) {
		if (!written && !classes.isEmpty()) {
			written = true;
			Map values = new HashMap();
			values.put("package", this);
			((DelphiModelFactory) getFactory()).write(context, "DelphiPackage.vm", values, (CompositeNode) context.get("result"), unitName + ".pas", this);
		}
		super.generate(context);
	}
}
