package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base of the template objects: the factory that built it, the id and name of its model element,
 * its parent and its tagged values. Performing and generating report to the factory's listeners
 * and stop with a {@link CanceledException} once the factory is cancelled.
 */
public abstract class TemplateObject implements ITemplateObject, Cloneable {
	private final TemplateModelFactory factory;
	private final String id;
	private final String name;
	private final ITemplateObject parent;
	private List taggedValues = new ArrayList();

	protected TemplateObject(TemplateModelFactory factory, ITemplateObject parent, String id, String name) {
		this.factory = factory;
		this.parent = parent;
		this.id = id;
		this.name = name;
	}

	public TemplateModelFactory getFactory() {
		return factory;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ITemplateObject getParent() {
		return parent;
	}

	public void addTaggedValue(TemplateTaggedValue taggedValue) {
		if (taggedValue != null && !taggedValues.contains(taggedValue)) {
			taggedValues.add(taggedValue);
		}
	}

	public Iterator taggedValueIterator() {
		return taggedValues.iterator();
	}

	public void perform(Map context) {
		factory.checkCanceled();
		factory.firePerformed(this);
	}

	public void generate(Map context) {
		factory.checkCanceled();
		factory.setGenerated(this);
	}

	/** Same kind, name and id. */
	public boolean equalsObject(ITemplateObject other) {
		return equalsObjectNameOnly(other) && Objects.equals(id, other.getId());
	}

	/** Same kind and name. */
	public boolean equalsObjectNameOnly(ITemplateObject other) {
		return other != null && other.getClass() == getClass() && Objects.equals(name, other.getName());
	}

	public ITemplateObject cloneObject(boolean deepCopy, Map copyResults) {
		TemplateObject copy;
		try {
			copy = (TemplateObject) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		if (copyResults == null) {
			copyResults = new HashMap();
		}
		copy.taggedValues = new ArrayList(taggedValues.size());
		for (Iterator it = taggedValues.iterator(); it.hasNext();) {
			ITemplateObject taggedValue = (ITemplateObject) it.next();
			if (deepCopy) {
				ITemplateObject done = (ITemplateObject) copyResults.get(taggedValue.getId());
				if (done == null) {
					done = taggedValue.cloneObject(true, copyResults);
					copyResults.put(done.getId(), done);
				}
				taggedValue = done;
			}
			copy.taggedValues.add(taggedValue);
		}
		return copy;
	}

	public String toString() {
		return name;
	}
}
