/*
 * Pairs a member name with its Resettable value, shown as name=value.
 */
package app.model12;

public class NameValuePair {
  private String name;
  private Resettable value;
  
  public NameValuePair(String name, Resettable value) {
    super();
    this.name = name;
    this.value = value;
  }
  
  public String getName() {
    return name;
  }
  
  public Resettable getValue() {
    return value;
  }
  
  public void setValue(Resettable value) {
    this.value = value;
  }
  
  public String toString() {
    return name + "=" + value.toString();
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof NameValuePair)) {
      return false;
    }
    NameValuePair pair = (NameValuePair)obj;
    // A null name or value on the argument acts as a wildcard and matches any name or value here.
    if (pair.name != null && !pair.name.equals(name)) {
      return false;
    }
    if (pair.value != null && !pair.value.equals(value)) {
      return false;
    }
    return true;
  }
}
