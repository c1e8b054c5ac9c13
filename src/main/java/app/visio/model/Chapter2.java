package app.visio.model;

/**
 * Group with no extra state.
 */
public class Chapter2 extends Group {

  public Chapter2() {
  }

  /** Attributes of an entity are its steps. */
  public void addAttribute(Element2 attribute) {
    addStep((Step) attribute);
  }

  public void setAttributes(Element2[] attributes) {
    Step[] steps = new Step[attributes.length];
    System.arraycopy(attributes, 0, steps, 0, attributes.length);
    setSteps(steps);
  }

  /** The column whose file Id is the given reference, or null. */
  public Step findColumn(String id) {
    Step[] steps = getSteps();
    int count = steps == null ? 0 : steps.length;
    for (int i = 0; i < count; i++) {
      if (steps[i].getId() != null && steps[i].getId().equals(id)) {
        return steps[i];
      }
    }
    return null;
  }

  /** The attribute whose file id is the given reference, or null. */
  public Step findAttribute(String id) {
    return findColumn(id);
  }
}
