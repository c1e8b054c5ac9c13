/*
 * Builds model class elements for a set of classes read through Javassist. build() sets up a fresh
 * class pool from the system path and the given class paths, then asks ClassImporter for the
 * element of each named class and keeps the non-null ones. It runs AssociationLinker over them and
 * returns them as an array.
 */
package app.classimport;

import java.util.ArrayList;

import javassist.ClassPool;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model11.NamedRef;
import app.util.Logger;

public class ModelGenerator {
	private String[] classPaths = null;
	private String[] classNames = null;
	private NamedRef[] classNodes = null;
	private ModelRepository2 modelFactory = null;

	private ClassImporter generator;
	/**
	 * Collects the elements found by build.
	 */
	private ArrayList results;

	public ModelGenerator(String[] aClassPaths, String[] aClassNames,
			ModelRepository2 aFactory) {
		classPaths = aClassPaths;
		classNames = aClassNames;
		modelFactory = aFactory;
		results = new ArrayList();
	}

	public ModelGenerator(String[] aClassPaths, NamedRef[] classNodes,
			ModelRepository2 aFactory) {
		classPaths = aClassPaths;
		this.classNodes = classNodes;
		modelFactory = aFactory;
		results = new ArrayList();
	}

	public ModelElement3[] build() {
		ClassPool pool = new ClassPool();
		// appendSystemPath lets JDK and application classes resolve; insertClassPath puts each
		// given path ahead of it in the search order.
		pool.appendSystemPath();
		// a class path that cannot be added is logged and skipped
		for (int i = 0; i < classPaths.length; i++) {
			String item = classPaths[i];
			try {
				pool.insertClassPath(item);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
		if (classNodes == null) {
			generator = new ClassImporter(modelFactory, pool, classNames);
			for (int i = 0; i < classNames.length; i++) {
				String item = classNames[i];
				ModelElement3 cls = generator.findOrCreateClass(item);
				if (cls != null) {
					results.add(cls);
				}
			}
		} else {
			ArrayList paths = new ArrayList();
			for (int i = 0; i < classNodes.length; i++) {
				NamedRef item = classNodes[i];
			}
		}
		// Linking runs only when at least one class was found; the returned array holds just these
		// elements, not the extra classes the linker pulls into its own working set.
		if (results.size() != 0) {
			new AssociationLinker(results, modelFactory).link();
		}
		ModelElement3[] retval = new ModelElement3[results.size()];
		results.toArray(retval);
		return retval;
	}
}
