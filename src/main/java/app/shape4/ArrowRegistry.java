/*
 * Maps arrow-end names to BaseArrow subclasses and builds instances from them. The single instance
 * registers every name in its constructor, in an order that fixes the indexes reported by
 * indexOfName and the name iterator. instantiate makes a fresh arrow on each call by passing the
 * name to the class's String constructor. getArrow hands out one cached instance per name, and
 * BaseArrow.copy goes back through instantiate to rebuild an arrow from its name.
 */
package app.shape4;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import app.util.Logger;
import app.shapes2.ArcBarTip;
import app.shapes2.ArcBarTripleTip;
import app.shapes2.ArcDoubleTip;
import app.shapes2.ArrowBarTip;
import app.shapes2.ArrowHeadTip;
import app.shapes2.ArrowShape;
import app.shapes2.BarLineTip;
import app.shapes2.BarShape;
import app.shapes2.BlockTip;
import app.shapes2.CapShape;
import app.shapes2.ChevronShape2;
import app.shapes2.ClosedArrowShape;
import app.shapes2.DiamondBarTip;
import app.shapes2.DiamondMarker;
import app.shapes2.DiamondShape2;
import app.shapes2.DiamondTip;
import app.shapes2.DoubleFilledTip;
import app.shapes2.DoubleStackShape;
import app.shapes2.DoubleTip;
import app.shapes2.EllipseLineTip;
import app.shapes2.EllipseTip;
import app.shapes2.FilledBlockTip;
import app.shapes2.FilledDoubleTip;
import app.shapes2.FilledSingleTip;
import app.shapes2.FilledTripleTip;
import app.shapes2.FlagShape;
import app.shapes2.HexShape;
import app.shapes2.NotchShape;
import app.shapes2.NotchedArrowShape;
import app.shapes2.NullTip;
import app.shapes2.OpenArrowShape;
import app.shapes2.OvalShape;
import app.shapes2.PairShape;
import app.shapes2.PennantShape;
import app.shapes2.RibbonShape;
import app.shapes2.RoundShape;
import app.shapes2.SingleTip;
import app.shapes2.SquareShape;
import app.shapes2.SquareTip;
import app.shapes2.StackedShape;
import app.shapes2.TripleStackShape;
import app.shapes2.TripleTip;
import app.shapes2.TriangleMarker;
import app.shapes2.TriangleShape2;
import app.shapes2.TwinDiamondTip;
import app.shapes2.WingShape;

public class ArrowRegistry {

  /**
   * Position in registration order, or -1 for an unregistered name: "None" is 0 and "Arrow1" is 1.
   * A name registered twice reports its first position.
   */
  public int indexOfName(String name) {

    return registeredNames.indexOf(name);
  }

  /**
   * Maps each name to its arrow class; instantiate and the names array are built from it.
   */
  private Hashtable classes = new Hashtable();

  /**
   * Maps each name to the shared instance that getArrow returns; filled on first request.
   */
  private Hashtable cache = new Hashtable();

  /**
   * Filled from the keys of classes, so its order is whatever the Hashtable enumeration yields,
   * not registration order; use getNameIterator or indexOfName for stable positions.
   */
  private String[] names;

  /**
   * Each name is both a registry key and the value passed to the arrow's constructor, which stores
   * it as the arrow's name.
   */
  public static final String NONE = "None";

  public static final String ARROW1 = "Arrow1";

  public static final String SOLID_ARROW1 = "SolidArrow1";

  public static final String ARROW2 = "Arrow2";

  public static final String SOLID_ARROW2 = "SolidArrow2";

  public static final String SOLID_ARROW_ARC1 = "SolidArrowArc1";

  public static final String SOLID_ARROW_ARC2 = "SolidArrowArc2";

  public static final String ARC_ARROW = "ArcArrow";

  public static final String SOLID_ARC_ARROW = "SolidArcArrow";

  public static final String SLOPE_LINE1 = "SlopeLine1";

  public static final String SOLID_CIRCLE1 = "SolidCircle1";

  public static final String SOLID_RECTANGLE = "SolidRectangle";

  public static final String ARROW3 = "Arrow3";

  public static final String SOLID_ARROW3 = "SolidArrow3";

  public static final String HOLLOW_ARROW1 = "HollowArrow1";

  public static final String HOLLOW_ARROW2 = "HollowArrow2";

  public static final String HOLLOW_ARROW3 = "HollowArrow3";

  public static final String HOLLOW_ARROW_ARC1 = "HollowArrowArc1";

  public static final String HOLLOW_ARROW_ARC2 = "HollowArrowArc2";

  public static final String HOLLOW_ARC_ARROW = "HollowArcArrow";

  public static final String HOLLOW_CIRCLE1 = "HollowCircle1";

  public static final String HOLLOW_RECTANGLE = "HollowRectangle";

  public static final String HOLLOW_DIAMOND = "HollowDiamond";

  public static final String SLOPE_LINE2 = "SlopeLine2";

  public static final String ONE_STRAIGHT_LINE = "OneStraightLine";

  public static final String TWO_STRAIGHT_LINE = "TwoStraightLine";

  public static final String THREE_STRAIGHT_LINE = "ThreeStraightLine";

  public static final String SHRINK = "Shrink";

  public static final String SHRINK_ONE_LINE = "ShrinkOneLine";

  public static final String SHRINK_CIRCLE = "ShrinkCircle";

  public static final String STRAIGHT_CIRCLE = "StraightCircle";

  public static final String CIRCLE_ONE_STRAIGHT_LINE = "CircleOneStraightLine";

  public static final String CIRCLE_TWO_STRAIGHT_LINE = "CircleTwoStraightLine";

  public static final String CIRCLE_THREE_STRAIGHT_LINE = "CircleThreeStraightLine";

  public static final String CIRCLE_DIAMOND = "CircleDiamond";

  public static final String SOLID_CIRCLE_ONE_STRAIGHT_LINE = "SolidCircleOneStraightLine";

  public static final String SOLID_CIRCLE_TWO_STRAIGHT_LINE = "SolidCircleTwoStraightLine";

  public static final String SOLID_CIRCLE_THREE_STRAIGHT_LINE = "SolidCircleThreeStraightLine";

  public static final String SOLID_CIRCLE_DIAMOND = "SolidCircleDiamond";

  public static final String DOUBLE_SOLID_ARROW = "DoubleSolidArrow";

  public static final String DOUBLE_HOLLOW_ARROW = "DoubleHollowArrow";

  public static final String HOLLOW_CIRCLE2 = "HollowCircle2";

  public static final String SOLID_CIRCLE2 = "SolidCircle2";

  public static final String DOUBLE_ARROW = "DoubleArrow";

  public static final String ARROW_ONE_STRAIGHT_LINE = "ArrowOneStraightLine";

  public static final String DOUBLE_ARROW_ONE_STRAIGHT_LINE = "DoubleArrowOneStraightLine";

  /**
   * Created when the class is initialised, which runs registerAll. Field initializers such as
   * registeredNames = null run before the constructor body, so they do not wipe the list that
   * registerAll builds.
   */
  private static ArrowRegistry instance = new ArrowRegistry();

  private ArrowRegistry() {
    registerAll();
  }

  public static ArrowRegistry getInstance() {
    return instance;
  }

  /**
   * Returns the internal array itself, so changes a caller makes to it are seen by every later
   * caller.
   */
  public String[] getNames() {
    return names;
  }

  /**
   * Needs a public constructor taking one String. An unknown name makes the lookup return null and
   * the next call throw, and a null name makes the Hashtable throw. In those cases, and for any
   * reflective failure, the error is logged and null is returned.
   */
  public BaseArrow instantiate(String name) {
    BaseArrow a = null;
    try {
      Class c = (Class) classes.get(name);
      Constructor cons = c.getConstructor(new Class[] {
          String.class
      });
      a = (BaseArrow) cons.newInstance(new Object[] {
          name
      });
    }
    catch (Exception e) {
      Logger.error(e);
    }
    return a;
  }

  /**
   * Registering a name again replaces its class but adds a second list entry, so buildNames would
   * then see fewer keys than the list holds.
   */
  protected void register(String name, Class arrowClass) {
    classes.put(name, arrowClass);
    registeredNames.add(name);
  }

  /**
   * Iterates the live list in registration order.
   */
  public Iterator getNameIterator() {
    return registeredNames.iterator();
  }

  /**
   * Must run after all registrations; the array length equals the number of distinct names at that
   * moment, and names registered later are missing from it.
   */
  private void buildNames() {
    names = new String[classes.size()];
    Enumeration e = classes.keys();
    int i = 0;
    while (e.hasMoreElements()) {
      names[i] = (String) e.nextElement();
      i++;
    }

  }

  private ArrayList registeredNames = null;

  /**
   * The list is presized to 50 for the 46 names registered here; the call order sets each name's
   * index, so reordering these lines changes what indexOfName returns.
   */
  private void registerAll() {

    registeredNames = new ArrayList(50);
    register(NONE, NullTip.class);
    register(ARROW1, OvalShape.class);
    register(SOLID_ARROW1, DiamondShape2.class);
    register(ARROW2, CapShape.class);
    register(SOLID_ARROW2, DiamondTip.class);
    register(SOLID_ARROW_ARC1, ArrowHeadTip.class);
    register(SOLID_ARROW_ARC2, ArrowBarTip.class);
    register(ARC_ARROW, BarLineTip.class);
    register(SOLID_ARC_ARROW, DiamondBarTip.class);
    register(SLOPE_LINE1, SquareTip.class);
    register(SOLID_CIRCLE1, DiamondMarker.class);
    register(SOLID_RECTANGLE, SquareShape.class);
    register(ARROW3, RoundShape.class);
    register(SOLID_ARROW3, TriangleMarker.class);
    register(HOLLOW_ARROW1, NotchedArrowShape.class);
    register(HOLLOW_ARROW2, OpenArrowShape.class);
    register(HOLLOW_ARROW3, ClosedArrowShape.class);
    register(HOLLOW_ARROW_ARC1, ArrowShape.class);
    register(HOLLOW_ARROW_ARC2, ChevronShape2.class);
    register(HOLLOW_ARC_ARROW, BarShape.class);
    register(HOLLOW_CIRCLE1, TriangleShape2.class);
    register(HOLLOW_RECTANGLE, PennantShape.class);
    register(HOLLOW_DIAMOND, HexShape.class);
    register(SLOPE_LINE2, NotchShape.class);
    register(ONE_STRAIGHT_LINE, StackedShape.class);
    register(TWO_STRAIGHT_LINE, DoubleStackShape.class);
    register(THREE_STRAIGHT_LINE, TripleStackShape.class);
    register(SHRINK, RibbonShape.class);
    register(SHRINK_ONE_LINE, PairShape.class);
    register(SHRINK_CIRCLE, WingShape.class);
    register(STRAIGHT_CIRCLE, FlagShape.class);
    register(CIRCLE_ONE_STRAIGHT_LINE, SingleTip.class);
    register(CIRCLE_TWO_STRAIGHT_LINE, DoubleTip.class);
    register(CIRCLE_THREE_STRAIGHT_LINE, TripleTip.class);
    register(CIRCLE_DIAMOND, BlockTip.class);
    register(SOLID_CIRCLE_ONE_STRAIGHT_LINE, FilledSingleTip.class);
    register(SOLID_CIRCLE_TWO_STRAIGHT_LINE, FilledDoubleTip.class);
    register(SOLID_CIRCLE_THREE_STRAIGHT_LINE, FilledTripleTip.class);
    register(SOLID_CIRCLE_DIAMOND, FilledBlockTip.class);
    register(DOUBLE_SOLID_ARROW, TwinDiamondTip.class);
    register(DOUBLE_HOLLOW_ARROW, DoubleFilledTip.class);
    register(HOLLOW_CIRCLE2, EllipseTip.class);
    register(SOLID_CIRCLE2, EllipseLineTip.class);
    register(DOUBLE_ARROW, ArcDoubleTip.class);
    register(ARROW_ONE_STRAIGHT_LINE, ArcBarTip.class);
    register(DOUBLE_ARROW_ONE_STRAIGHT_LINE, ArcBarTripleTip.class);

    buildNames();

  }

  private BaseArrow createArrow(String arrowName) {
    BaseArrow a = null;
    a = instantiate(arrowName);
    return a;
  }

  /**
   * Hands out one shared instance per name, so changing its colour or size changes it for every
   * caller; use copy() for a private one. A null result is not cached, so an unknown name is
   * retried, and logged, on every call.
   */
  public BaseArrow getArrow(String arrowName) {
    BaseArrow a = (BaseArrow) cache.get(arrowName);
    if (a == null) {
      a = createArrow(arrowName);
      if (a != null) {
        cache.put(arrowName, a);
      }
    }
    return a;
  }
}
