package app2.menus;

/** Marks a control that shows a menu of actions (the action menu buttons). */
public interface ActionMenuControl {
}
