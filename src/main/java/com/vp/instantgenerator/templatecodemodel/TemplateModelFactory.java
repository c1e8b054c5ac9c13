package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Builds the template objects of one generation run from model elements. It keeps one object per
 * model element id: a mirror of an element already built, or an element that the language merges
 * into an object already built, is counted on that object instead of getting its own, so that the
 * progress of a run (two steps for each selected element) adds up. A cancelled factory throws
 * {@link CanceledException} from its next step. Each language supplies the objects and the
 * converter of a whole repository.
 */
public abstract class TemplateModelFactory {
	private final List listeners = new ArrayList();
	private final Map objectsById = new LinkedHashMap();
	private final Map mirrorCounts = new HashMap();
	private final Map mergeCounts = new HashMap();
	private final Set generated = new HashSet();
	private boolean canceled;

	/**
	 * The names of the element's packages, outermost first, and its own, joined by dots; "" for
	 * null. A model at the top stands for the repository root and is no part of it; any other
	 * element at the top, as the workbench's packages and classes stand, starts the name.
	 */
	public static String qualifiedName(ModelElement3 element) {
		ModelElement3 top = element;
		while (top != null && top.getParent() != null) {
			top = top.getParent();
		}
		String below = NameUtil.getQualifiedName(element);
		if (top == null || "Model".equals(top.getModelType())) {
			return below;
		}
		return below.length() == 0 ? top.getName() : top.getName() + "." + below;
	}

	/** The template object of a model element (not a mirror), or null when the language skips it. */
	protected abstract ITemplateObject createObject(ModelElement3 element);

	public abstract TemplateModelConverter getModelConverter();

	/**
	 * The object built before that the element merges into, or null; the language overrides this
	 * where several model elements make one object.
	 */
	protected ITemplateObject findMergeTarget(ModelElement3 element) {
		return null;
	}

	/** Resolves the text types of an object to the classes and data types built; a language hook. */
	protected void patchTextToClassOrDataType(ITemplateObject object) {
	}

	public void addFactoryListener(IFactoryListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeFactoryListener(IFactoryListener listener) {
		listeners.remove(listener);
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public boolean isCanceled() {
		return canceled;
	}

	protected void checkCanceled() {
		if (canceled) {
			throw new CanceledException();
		}
	}

	/** Starts a run over the selected elements, forgetting the objects of any run before. */
	public void prepareConstruct(ModelElement3[] selection) {
		checkCanceled();
		clear();
	}

	/** Ends a run: the objects built and their counts are let go. */
	public void prepareDispose() {
		clear();
	}

	private void clear() {
		objectsById.clear();
		mirrorCounts.clear();
		mergeCounts.clear();
		generated.clear();
	}

	/** The element a mirror-mode element mirrors; any other element itself. */
	public ModelElement3 getMirrorSource(ModelElement3 element) {
		if (element != null && element.isMirrorModeElement() && element.getMirrorSource() != null) {
			return element.getMirrorSource();
		}
		return element;
	}

	/**
	 * The object of the element: built once per element id, a mirror giving the object of the
	 * element it mirrors.
	 */
	public ITemplateObject construct(ModelElement3 element) {
		checkCanceled();
		if (element == null) {
			return null;
		}
		ModelElement3 source = getMirrorSource(element);
		ITemplateObject object = (ITemplateObject) objectsById.get(source.getId());
		if (object == null) {
			object = findMergeTarget(source);
			if (object != null) {
				increment(mergeCounts, object);
				objectsById.put(source.getId(), object);
			} else {
				object = createObject(source);
				if (object == null) {
					return null;
				}
				objectsById.put(source.getId(), object);
				fireConstructed(object);
			}
		}
		if (source != element) {
			increment(mirrorCounts, object);
		}
		return object;
	}

	private static void increment(Map counts, ITemplateObject object) {
		Integer count = (Integer) counts.get(object);
		counts.put(object, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
	}

	private static int count(Map counts, ITemplateObject object) {
		Integer count = (Integer) counts.get(object);
		return count == null ? 0 : count.intValue();
	}

	/** The object built in this run for the model element of the id, or null. */
	public ITemplateObject getConstructed(String id) {
		return (ITemplateObject) objectsById.get(id);
	}

	/** The objects built in this run, each once, in the order they were built. */
	public ITemplateObject[] getObjects() {
		return (ITemplateObject[]) new LinkedHashSet(objectsById.values()).toArray(new ITemplateObject[0]);
	}

	/** Whether the object was built from a model element of this run (not made up by a converter). */
	public boolean hasId(ITemplateObject object) {
		return object != null && objectsById.get(object.getId()) == object;
	}

	public int getMirrorCount(ITemplateObject object) {
		return count(mirrorCounts, object);
	}

	public int getMergeCount(ITemplateObject object) {
		return count(mergeCounts, object);
	}

	public void patchTextToClassOrDataType() {
		checkCanceled();
		for (Iterator it = new ArrayList(objectsById.values()).iterator(); it.hasNext();) {
			patchTextToClassOrDataType((ITemplateObject) it.next());
		}
	}

	/** Marks the object generated; the listeners hear of each object once. */
	public void setGenerated(ITemplateObject object) {
		if (generated.add(object)) {
			for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
				((IFactoryListener) it.next()).generated(object);
			}
		}
	}

	protected void fireConstructed(ITemplateObject object) {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((IFactoryListener) it.next()).constructed(object);
		}
	}

	protected void firePerformed(ITemplateObject object) {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((IFactoryListener) it.next()).performed(object);
		}
	}

	public void fireWarningOccurred(String message, Object source, Throwable cause) {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((IFactoryListener) it.next()).warningOccurred(message, source, cause);
		}
	}

	public void notifyWarningOccurred(String message, Object source, Throwable cause) {
		fireWarningOccurred(message, source, cause);
	}

	public void fireErrorOccurred(String message, Object source, Throwable cause) {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((IFactoryListener) it.next()).errorOccurred(message, source, cause);
		}
	}
}
