package app.model;

import java.util.ArrayList;

/**
 * A collection of class definitions; each element's toString() gives its fully qualified class
 * name.
 */
public class ClassCollection extends ArrayList {
}
