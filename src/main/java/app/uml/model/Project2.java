/*
 * A single project element that holds one RootNode, set through setRoot, and reports ModelFactory
 * as its parent holder. The other overrides return null or do nothing.
 */
package app.uml.model;

import java.io.File;

import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.model3.DefaultRoot;

public class Project2 extends AbstractCodeElement
{
	private RootNode root;


	private static Project2 instance;

	private Project2()
	{
	}

	public static Project2 getInstance()
	{
		if(instance == null)
		{
			instance = new Project2();
		}
		return instance;
	}

	@Override
	public void clearChildren()
	{

	}

	@Override
	public File[] getSourceFile()
	{
		return null;
	}

	@Override
	public String getDescription()
	{

		return null;
	}

	@Override
	public String getQualifiedName()
	{

		return null;
	}

	/**
	 * Returns null until setRoot has been called.
	 */
	@Override
	public DefaultRoot getRootElement()
	{
		return root;
	}

	/**
	 * Replaces the root outright; nothing is notified of the change.
	 */
	public void setRoot(RootNode root2)
	{
		root = root2;
	}

	@Override
	public CodeElementHolder getParentHolder()
	{
		return ModelFactory.getInstance();
	}

	@Override
	public String getPath2()
	{
		return null;
	}

	@Override
	public String getKindName()
	{
		return null;
	}

	@Override
	public String getKind()
	{
		return null;
	}

	@Override
	public void setSourceText(String text2)
	{
	}

}
