/*
 * Holds an annotation's type key and a changeable value, and defines identity by key alone: equals
 * compares only keys, so AnnotationSet.add and insert reject a second annotation with an equal
 * key.
 */
package app.model12;

import app.signature.TypeSpec;

public abstract class Annotation2 implements Resettable {
  private TypeSpec key;
  private Object value;
  /** The source node the annotation was read from (the value it was made with); null for a new one. */
  private final Object node;
  
  public TypeSpec getKey() {
    return key;
  }
  
  public Annotation2(TypeSpec key, Object value) {
    super();
    this.key = key;
    this.value = value;
    // node keeps the value given here; setValue and reset change only value.
    this.node = value;
  }

  public Object getNode() {
    return node;
  }
  
  public Object getValue() {
    return value;
  }
  
  public void setValue(Object value) {
    this.value = value;
  }
  
  public void reset() {
    value = null;
  }
  
  public String toString() {
    return "@" + key.getShortName();
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof Annotation2)) {
      return false;
    }
    if (!((Annotation2)obj).getKey().equals(getKey())) {
      return false;
    }
    return true;
  }
  
  public boolean isType(TypeSpec key) {
    return matchesKey(key);
  }

  public boolean isOfType(TypeSpec key) {
    return matchesKey(key);
  }

  public boolean matchesKey(TypeSpec key) {
    // Example: a key whose short and qualified names are both "Foo" matches any key with short
    // name Foo, while a key "a.Foo" matches only "a.Foo", so the result depends on which side is
    // unqualified.
    if (!this.key.getShortName().equals(key.getShortName())) {
      return false;
    }
    if (this.key.getShortName().equals(this.key.getQualifiedName())) {
      return true;
    }
    return this.key.getQualifiedName().equals(key.getQualifiedName());
  }
}
