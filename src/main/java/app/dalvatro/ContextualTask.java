package app.dalvatro;

import app.diagram.file.EditorPlugin;

/***
 * This class makes a explicit link between a context and an action
 */
public abstract class ContextualTask
{
	/**
	 * Null until setContext is called; getContext returns whatever was set last.
	 */
	private EditorPlugin context = null;

	public abstract void start();
	public abstract void stop();

	/**
	 * Nothing here calls start or stop on a context change.
	 */
	public void setContext( EditorPlugin context )
	{
		this.context = context;
	}

	public EditorPlugin getContext()
	{
		return context;
	}
}
