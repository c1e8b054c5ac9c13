/*
 * Creates a ModelController, hands itself to ModuleLoader.registerAll, and passes each call
 * straight to that controller. Lookups, element changes and the quiet mode setter all reach the
 * same controller instance.
 */
package app.model10;

/**
 * Owns the model controller and forwards model changes to it.
 */
public class ModelSession {
  public ModelController getController() {
    return controller;
  }

  private ModelController controller;

  public ModelSession() {
    controller = new ModelController();
    // Registration comes after the controller is assigned, so registered modules can use
    // getController or getLookup at once.
    ModuleLoader.getInstance().registerAll(this);
  }

  public ElementLookup getLookup() {
    return controller.getElementLookup();
  }

  public ProjectTree getView() {
    return controller.getView();
  }

  public boolean isKnown(String uid) {
    return controller.isKnown(uid);
  }

  public void addElement(TreeItem  n, String id) {
    controller.addElement(n, id);
  }

  public void relinkElement(String e, String g, char k) {
    controller.relinkElement(e, g, k);
  }

  public void deleteElement(String uid, char kd) {
    controller.deleteElement(uid, kd);
  }


  public void connectElements(String supid, String subid) {
    controller.connectElements(supid, subid);
  }

  public void setGroupChild(String cn, String cid) {
    controller.setGroupChild(cn, cid);
  }

  public void finishElement(String id) {
    controller.finishElement(id);
  }

  public void clearReference(String ut) {
    controller.clearReference(ut);
  }

  public void setMode(int a_mode) {
    // Uses setModeQuiet: the mode changes even while the controller is locked, and no
    // TranslationModeRequest is sent.
    controller.setModeQuiet(a_mode);
  }
}
