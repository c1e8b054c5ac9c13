/*
 * Mutable holder of six wizard values: a title, text, key, required flag, hint and header. The
 * setters store values without any checks, so each string stays null and the flag stays false
 * until set. WizardModel keeps one of these as its options.
 */
package app.wizard;

public class Details {
   private String title;
   private String text;
   private String key;
   private boolean required;
   private String hint;
   private String header;

   public String getTitle() {
      return title;
   }
   public void setTitle(String value) {
      title = value;
   }
   public String getText() {
      return text;
   }
   public void setText(String value) {
      text = value;
   }
   public String getKey() {
      return key;
   }
   public void setKey(String v) {
      key = v;
   }
   public boolean isRequired() {
      return required;
   }
   public void setRequired(boolean v) {
      required = v;
   }
   public String getHint() {
      return hint;
   }
   public void setHint(String v) {
      hint = v;
   }
   public String getHeader() {
      return header;
   }
   public void setHeader(String v) {
      header = v;
   }
}
