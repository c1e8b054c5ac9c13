/*
 * Finds sync handlers by class or by name, and reports the enabled flag that BaseCodeSync uses
 * when choosing a loaded element's version.
 */
package codesync;

public interface SyncRegistry {
  public ElementSyncHandler getChildSync(Class handlerType);
  public ElementSyncHandler getNamedChildSync(String handlerName);
  public CodeElementSync getElementSync(String handlerName);
	public ParameterTypeSync getValueSync(Class handlerType);
	public CodeTypeSync getParameterSync(String handlerName);
  public boolean isEnabled();
}
