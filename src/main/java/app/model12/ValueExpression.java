/*
 * Holds an annotation value either as literal text or as an owner type plus a member name. When
 * both owner and member are set, that reference takes precedence over the text in every text
 * getter.
 */
package app.model12;

import app.signature.TypeSpec;

/**
* Text of a value, or a reference to a member of a type.
*/
public class ValueExpression implements Resettable {
  private String text;
  private TypeSpec owner;
  private String member;
  
  public ValueExpression(String text) {
    this.text = text;
  }
  
  public ValueExpression(TypeSpec owner, String member) {
    // Text stays null in this form; equals compares only text, and a null text on the argument
    // matches anything.
    this(null);
    setOwner(owner);
    setMember(member);
  }
  
  /**
   * Holds no state for reset to clear.
   */
  public void reset() {
  }
  
  public String getText() {
    return resolveText(false);
  }
  
  public String resolveText(boolean unquote) {
    if (owner != null && member != null) {
      // Example: an owner with short name "Color" and member "RED" give "Color.RED"; the qualified
      // form uses the owner's qualified name instead.
      return owner.getShortName() + "." + member;
    } else {
      if (unquote && isQuoted()) {
        // Strips only the outer quotes, so "\"abc\"" gives abc.
        return text.substring(1, text.length() - 1);
      } else {
        return text;
      }
    }
  }
  
  public String getQualifiedText() {
    return resolveQualifiedText(false);
  }
  
  public String resolveQualifiedText(boolean unquote) {
    if (owner != null && member != null) {
      return owner.getQualifiedName() + "." + member;
    } else {
      if (unquote && isQuoted()) {
        return text.substring(1, text.length() - 1);
      } else {
        return text;
      }
    }
  }
  
  public void setText(String text) {
    this.text = text;
  }
  
  public boolean isQuoted() {
    return text.startsWith("\"") && text.endsWith("\"");
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof ValueExpression)) {
      return false;
    }
    ValueExpression expr = (ValueExpression)obj;
    if (expr.text != null && !expr.text.equals(text)) {
      return false;
    }
    return true;
  }
  
  public String toString() {
    return describe();
  }
  
  public String describe() {
    return getText();
  }
  
  public TypeSpec getOwner() {
    return owner;
  }
  
  public void setOwner(TypeSpec owner) {
    this.owner = owner;
  }
  
  public String getMember() {
    return member;
  }
  
  public void setMember(String member) {
    this.member = member;
  }

  /** The text of a class literal value, such as "Foo.class". */
  public String getClassName() {
    // For a member reference this returns "Owner.member" rather than the stored text.
    return getText();
  }

  public void setClassName(String text) {
    setText(text);
  }
}
