/*
 * Shared, lazily created classifier that gives interface models code 1 and all other elements 0.
 */
package source.model;

import app.codegen.java.ClassWriter;
import app.model.ModelElement3;
import model.node.NodeClassifier;

public class FileFilter2 implements NodeClassifier
{
	private static FileFilter2 instance;
	
	private FileFilter2()
	{
	}
	
	public static FileFilter2 getInstance()
	{
		if (instance == null) instance = new FileFilter2();
		return instance;
	}
	
	public int classify(ModelElement3 element)
	{
		int result = 0;
		if (ClassWriter.isInterfaceModel(element)) result = 1;
		return result;
	}
	
	/**
	 * Only code 1, the code classify gives interface models, counts as a single class.
	 */
	public boolean isSingleClass(int classtype)
	{
		return classtype == 1;
	}
}
