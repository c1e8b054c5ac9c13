package app.editor2;

/**
 * Вкладка, реагирующая на активацию, деактивацию, обновление задач,
 * отсоединение и перезагрузку.
 */
public interface TaskPoolTab {
  
  /**
   * Each call passes to the activatable content if it has one.
   */
  public void onActivate();
  public void onDeactivate();
  public void onRefreshTasks();
  public void onDetach();
  public void onReload();
  
} // ~ interface
