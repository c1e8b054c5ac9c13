/*
 * Mutable holder for an option's name, value and index, together with a real path, port, URL and
 * include and exclude path arrays. Nothing is validated, and every field left unset keeps Java's
 * default of null or zero. WizardModel keeps one of these as its settings.
 */
package app.wizard;

public class Option {
   private String name;
   private String value;
   private int index;
   private String realPath;
   private int port;
   private String url;
   private String[] excludePaths;
   private String[] includePaths;

   public void setName(String v) {
      name = v;
   }
   public String getName() {
      return name;
   }
   public void setValue(String v) {
      value = v;
   }
   public String getValue() {
      return value;
   }
   public void setIndex(int v) {
      index = v;
   }
   public int getIndex() {
      return index;
   }
   public void setRealPath(String v) {
      realPath = v;
   }
   public void setPort(int v) {
      port = v;
   }
   public void setUrl(String v) {
      url = v;
   }
   /**
    * Returns the stored array itself, so a caller that changes its elements changes this option.
    */
   public String[] getExcludePaths() {
      return excludePaths;
   }
   public String[] getIncludePaths() {
      return includePaths;
   }
}
