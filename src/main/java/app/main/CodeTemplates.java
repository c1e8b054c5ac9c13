package app.main;

/**
 * Template helpers for generated code; paired arrays are read index by index.
 */
public interface CodeTemplates {
  public abstract String wrapCode(String code);
  
  public abstract String formatTemplate(String template, String[] args);
  
  public abstract String renderTemplate(String template, String[] names, String[] values);
  
  public abstract String renderBlock(String block, String[] lines);
  
  public abstract String unwrapCode(String code);
  
  public abstract String joinLines(String[] lines, String separator);
  
  public abstract String joinItems(String[] items, String separator);
  
  public abstract String joinPairs(String[] names, String separator, String[] values);
  
  public abstract String joinNames(String[] names, String separator);
  
  public abstract String buildClass(String[] names, String[] types, String[] values, String[] modifiers);
}
