package app.diagram.spec;

/**
 * A set of fixed parameters; subclasses decide what setValue does.
 */
public abstract class Slot {

  public Slot(ParamSpec[] items){
    this.items = items;
  }

  public final ParamSpec[] getItems(){
    return items;
  }

  private final ParamSpec[] items;

  public abstract void setValue(int value);

  /** Places the set at the y given, as its subclass's setValue does. */
  public void setY(int y) {
    setValue(y);
  }

}
