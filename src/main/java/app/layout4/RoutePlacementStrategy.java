package app.layout4;

import geometry.BoundingRect;
import geometry.Path2;
import geometry.Point2;
import geometry.PointIterator;
import geometry.Ray;
import geometry.Size;
import geometry.Vertex;
import app.graph.LinkedCollection;

/**
 * A label placement strategy that samples candidate label positions along the
 * routed path of an edge. Depending on the mode the labels are placed on the
 * edge line or offset to one side of it.
 */
public class RoutePlacementStrategy implements PlacementStrategy, RouteSampleLabelKind {
  /**
   * Model mode: labels are placed on the edge line.
   */
  public final static byte MODE_NONE = 0;
  /**
   * Model mode: labels are placed beside the edge line, using the directions
   * MODE_RIGHT and MODE_UP.
   */
  public final static byte MODE_SINGLE = 1;
  /**
   * Places the label on the edge line without offset.
   */
  public final static byte MODE_STRAIGHT = 0;
  /**
   * Offsets the label to the positive side of the edge line.
   */
  public final static byte MODE_ELBOW = MODE_SINGLE;
  /**
   * Offsets the label to the negative side of the edge line.
   */
  public final static byte MODE_LEFT = 2;
  /**
   * Offsets the label to a side that depends on the segment direction.
   */
  public final static byte MODE_RIGHT = 3;
  /**
   * Offsets the label to the side opposite to MODE_RIGHT.
   */
  public final static byte MODE_UP = 4;

  private double spacingX = 1.0;
  private double tolerance = 1.0;
  private double bendFactor = 1.0;
  /**
   * Either MODE_NONE or MODE_SINGLE. The constructor accepts any value, but any other makes
   * placeLabels throw IllegalArgumentException.
   */
  private byte mode;

  /**
   * @param mode MODE_NONE or MODE_SINGLE
   * @see #MODE_NONE
   * @see #MODE_SINGLE
   */
  public RoutePlacementStrategy(final byte mode) {
    this.mode = mode;
  }

  /**
   * @param factorX length of the first offset between the label and the edge
   * line.
   * @param tolerance while the accumulated offset stays shorter than this
   * value, further offsets are tried (at most five).
   */
  public void setSpacing(final double factorX, final double tolerance) {
    spacingX = factorX;
    this.tolerance = tolerance;
  }

  /**
   * @param bendFactor scales the number of sample positions per segment.
   */
  public void setBendFactor(final double bendFactor) {
    this.bendFactor = bendFactor;
  }

  /**
   * MODE_SINGLE starts at the very beginning of the first segment, on its negative side. Every
   * other mode uses the midpoint of the first segment, on the line. Both carry a zero offset and
   * cost 0.
   */
  public Object getDefaultPosition() {
    if (mode == MODE_SINGLE) {
      return new RouteSample(0, 0.0, new Ray(0, 0), MODE_LEFT, 0.0);
    } else {
      return new RouteSample(0, 0.5, new Ray(0, 0), MODE_STRAIGHT, 0.0);
    }
  }

  /**
   * data must be a RouteSample from placeLabels. The route is rebuilt with the same 9.125 argument
   * so the stored index still names the same segment. The result is the label's top-left corner:
   * clampToBox gives it relative to the segment start, then the stored offset and the segment
   * start are added. A missing segment yields the source box location.
   */
  public Point2 placeLabel(final Size size, final EdgePath edge,
      final NodeLayout source, final NodeLayout target, final Object data) {
    final RouteSample sample = (RouteSample) data;
    final int elbow = sample.getIndex();
    final byte mode = sample.getMode();

    final double t = sample.getT();
    final Ray offset = sample.getOffset();

    // compute label placement center point
    final Path2 path = LayoutUtil.route(edge, source, target, 9.125);
    final Vertex s = path.segment(elbow);
    if (s == null) {
      return new Point2(source.getX(), source.getY());
    }
    final Point2 origin = s.getStart();
    Point2 position = s.getEnd();

    // zero-length segment: derive a tiny direction from the node centers
    if (s.getLength() == 0.0) {
      // A zero-length segment gives clampToBox no direction. The end point is therefore moved 1e-6
      // from the target center towards the source center, both shifted by the edge's end points.
      // If the centers coincide it moves along +x.
      final double dx = source.getX() + source.getWidth() * 0.5
          + edge.getStart().x
          - (target.getX() + target.getWidth() * 0.5 + edge.getEnd().x);
      final double dy = source.getY() + source.getHeight() * 0.5
          + edge.getStart().y
          - (target.getY() + target.getHeight() * 0.5 + edge.getEnd().y);
      if (dx == 0 && dy == 0) {
        position = new Point2(origin.x + 1e-6, origin.y);
      } else {
        final double len = Math.sqrt(dx * dx + dy * dy);
        position = new Point2(origin.x + 1e-6 * dx / len, origin.y
            + 1e-6 * dy / len);
      }
    }
    // place label
    return Point2.add(Ray.translate(
        clampToBox(t, origin, position, size, mode), offset), origin);
  }

  /**
   * Produces candidates for every segment, side direction, offset step and sample t. Cost is the
   * fraction of route length before the sample: with segments of 30 and 70, t = 0.5 on the second
   * costs 30/100 + 0.5 * 0.7 = 0.65.
   */
  public LinkedCollection placeLabels(final LabelSpec spec, final EdgePath edge,
      final NodeLayout source, final NodeLayout target) {

    // MODE_NONE yields only the straight direction; MODE_SINGLE yields MODE_RIGHT and MODE_UP.
    final byte[] modes = modeDirections(mode);

    final Size s = spec.getSize();

    final double w = s.getWidth();
    final double h = s.getHeight();

    final LinkedCollection results = new LinkedCollection();

    // calc normalized lengths of the path segments
    final Path2 path = LayoutUtil.route(edge, source, target, 9.125);
    final PointIterator it = path.pathIterator();
    // A route without points yields an empty collection.
    if (!it.hasNext()) {
      final Point2 location = new Point2(source.getX(), source.getY());
      new PlacedLabel(location, s, spec, null);
      return results;
    }

    final double[] length = new double[path.size() - 1];
    final double[] startL = new double[path.size() - 1];
    final double overall = computeLengths(path, length, startL);

    // place labels
    int cursor = 0;
    Point2 p0 = it.currentPoint();
    it.advance();
    while (it.hasNext()) {
      final Point2 p = p0;
      p0 = it.currentPoint();

      final double dx = p0.getXCoord() - p.getXCoord();
      final double dy = p0.getYCoord() - p.getYCoord();

      final double[] samples = sampleParameters(dx, dy, w, h);

      for (int j = 0; j < modes.length; ++j) {
        boolean break_loops = false;
        if (modes[j] == MODE_STRAIGHT) {
          break_loops = true;
        }
        // pre is the full shift that just clears the line. offset starts in the same direction
        // with length spacingX and grows by pre each round.
        final Ray pre = offsetVector(dx, dy, w, h, modes[j]);
        final Ray offset = Ray.normalized(pre);

        offset.scale(spacingX);

        int k = 0;
        // Rounds repeat while offset plus pre stays shorter than tolerance, at most five, and only
        // once under MODE_NONE. With spacingX 1, |pre| 10 and tolerance 25, labels sit at offsets
        // 1 and 11; 31 then ends the loop.
        do {
          k++;
          for (int t = 0; t < samples.length; t++) {
            final double tcand = samples[t];
            final Point2 position = Point2.add(
                Ray.translate(clampToBox(tcand, p, p0, s, modes[j]), offset),
                p);

            final double cost = startL[cursor] / overall + tcand
                * length[cursor];

            // RouteSample builds its own Ray from offset, so the offset.add below leaves stored
            // samples unchanged.
            final RouteSample placementSpec = new RouteSample(cursor, tcand,
                offset, modes[j], cost);

            results.add(new PlacedLabel(position, s, placementSpec,
                spec, break_loops));
          }
          offset.add(pre);
        } while (Ray.sum(offset, pre).length() < tolerance && mode != MODE_NONE
            && k < 5);
      }

      it.advance();
      cursor++;
    }
    return results;
  }

  /**
   * The obstacle's bounds serve as the label size. The candidate nearest the obstacle's center y
   * is picked; with no candidates the default position is returned.
   */
  public Object findBestPosition(final BoundingRect obstacle,
      final EdgePath edge, final NodeLayout source,
      final NodeLayout target) {
    final DefaultLabelSpec spec = new DefaultLabelSpec();
    spec.setBounds(obstacle);
    final LinkedCollection labels = placeLabels(spec, edge, source, target);
    if (labels.isEmpty()) {
      return getDefaultPosition();
    } else {
      final Label l = NearestLabelFinder.findNearest(labels, obstacle
          .getCenterY());
      return l != null ? l.getWidth() : getDefaultPosition();
    }
  }

  private final static byte[] modeDirections(final byte mode) {
    if (mode == MODE_STRAIGHT) {
      return new byte[] { 0 };
    }
    if (mode == MODE_SINGLE) {
      return new byte[] { MODE_RIGHT, MODE_UP };
    } else {
      throw new IllegalArgumentException("Unknown model mode " + mode);
    }
  }

  /**
   * Evenly spaced parameters in [0 .. 1] that are used to sample the label
   * positions along a segment.
   */
  private double[] sampleParameters(final double dx, final double dy,
      final double w, final double h) {
    // Counts how many label widths fit along a flat segment's x extent, or label heights along a
    // steep one's y extent, at least 2. Flat means the slope is below h / w.
    final double adx = Math.abs(dx);
    final double ady = Math.abs(dy);
    final double w2 = Math.max(0.01, w);
    int count;

    if (ady < adx * h / w2) {
      count = Math.max(2, (int) Math.floor(adx / w2));
    } else {
      count = Math.max(2, (int) Math.floor(ady / h));
    }

    // bendFactor scales the gaps, capped at 20 samples. Count 3 with bendFactor 2 gives 3 + 1 * 2
    // = 5 samples: 0, 0.25, 0.5, 0.75, 1. At n = 1 the only sample is 1.0.
    final int n = Math.min((int) (count + (bendFactor - 1.0) * (count - 1)),
        20);

    final double step = 1.0 / (n - 1);

    // generate parameters
    final double[] samples = new double[n];
    for (int i = n - 2; i > 0; --i) {
      samples[i] = step * i;
    }
    samples[n - 1] = 1.0;

    return samples;
  }

  /**
   * Returns the label's top-left corner relative to p0 at parameter t. The label center runs on a
   * line kept 1 + half the label width (or height) from each end. In side modes that line is
   * shifted just far enough for the box to touch the segment line.
   */
  private Point2 clampToBox(final double t, final Point2 p0, final Point2 p1,
      final Size size, final byte mode) {
    final double dx = p1.getXCoord() - p0.getXCoord();
    final double dy = p1.getYCoord() - p0.getYCoord();

    double start_x = 0.0;
    double start_y = 0.0;
    double end_x = 0.0;
    double end_y = 0.0;

    // compute corner points for parametrization of the offset line
    final double adx = Math.max(0.0000001, Math.abs(dx));
    final double ady = Math.abs(dy);
    // A vertical segment gives ±Infinity; only a zero-length segment gives NaN, which is replaced
    // by 1.
    double m = dy / dx;
    if (Double.isNaN(m)) {
      m = 1;
    }
    final double w = Math.max(0.01, size.getWidth());
    final double h = Math.max(0.01, size.getHeight());

    final double ratio = h / w;

    final double hw = w * 0.5;
    final double hh = h * 0.5;

    // dy == 0 always lands in this branch, so in the other branch m is never 0.
    if (ady < adx * ratio) {
      if (dx > 0) {
        start_x = 1.0 + hw;
      } else {
        start_x = -(1.0 + hw);
      }
      end_x = dx - start_x;
      start_y = m * start_x;
      end_y = dy - start_y;

      // adapt to mode
      if (mode != MODE_STRAIGHT) {
        // The segment line rises |m * hw| across half the label width, and hh more clears the box.
        // For example, m 0.5, w 20, h 10 gives 5 + 5 = 10.
        double yoffset = hh + Math.abs(hw * m);

        if (exitsNegativeX(mode, dx, dy)) {
          yoffset = -yoffset;
        }
        start_y += yoffset;
        end_y += yoffset;
      }
    } else {
      // For vertical segments invM is 0 and start_x becomes 0.
      final double invM = 1 / m;
      if (dy > 0) {
        start_y = 1.0 + hh;
      } else {
        start_y = -(1.0 + hh);
      }
      end_y = dy - start_y;
      start_x = start_y / m;
      end_x = dx - start_x;

      // adapt to mode
      if (mode != MODE_STRAIGHT) {
        double xoffset = hw + Math.abs(hh * invM);

        if (exitsNegativeY(mode, dx, dy)) {
          xoffset = -xoffset;
        }
        start_x += xoffset;
        end_x += xoffset;
      }
    }

    // use the midpoint if the parametrization runs contrary to the segment
    double len_x = end_x - start_x;
    double len_y = end_y - start_y;

    // On a segment too short for the label, start and end cross and the label is centered between
    // them. For example, dx 20, w 30 gives start_x 16, end_x 4 and a corner x of 10 - 15 = -5.
    if (len_x * dx < 0 || len_y * dy < 0) {
      return new Point2((start_x + end_x) * 0.5 - hw, (start_y + end_y) * 0.5
          - hh);
    } else {
      return new Point2(start_x + len_x * t - hw, start_y + len_y * t - hh);
    }
  }

  /**
   * True puts the label on the negative side. MODE_LEFT always does and value 1 never does.
   * MODE_RIGHT does on segments towards +x, MODE_UP on segments towards -x.
   */
  private static boolean exitsNegativeX(final byte mode, final double dx,
      final double dy) {
    if (mode == MODE_LEFT) {
      return true;
    } else if (mode == MODE_SINGLE) {
      return false;
    } else if (dx > 0 && mode == MODE_RIGHT) {
      return true;
    } else if (dx < 0 && mode == MODE_UP) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same rule for steep segments: MODE_UP is negative towards +y, MODE_RIGHT towards -y.
   */
  private static boolean exitsNegativeY(final byte mode, final double dx,
      final double dy) {
    if (mode == MODE_LEFT) {
      return true;
    } else if (mode == MODE_SINGLE) {
      return false;
    } else if (dy > 0 && mode == MODE_UP) {
      return true;
    } else if (dy < 0 && mode == MODE_RIGHT) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The same side shift clampToBox applies, as an axis-aligned vector: vertical for flat segments,
   * horizontal for steep ones.
   */
  public Ray offsetVector(final double dx, final double dy, final double w,
      final double h, final byte mode) {
    if (mode == MODE_STRAIGHT) {
      return new Ray(0, 0);
    }

    final double adx = Math.abs(dx);
    final double ady = Math.abs(dy);
    double m = dy / dx;
    if (Double.isNaN(m)) {
      m = 1;
    }
    final double w2 = Math.max(0.01, w);
    final double h2 = Math.max(0.01, h);

    final double ratio = h2 / w2;

    final double hw = w2 * 0.5;
    final double hh = h2 * 0.5;

    if (ady < adx * ratio) {
      double yoffset = hh + Math.abs(hw * m);

      if (exitsNegativeX(mode, dx, dy)) {
        yoffset = -yoffset;
      }
      return new Ray(0, yoffset);
    } else {
      double xoffset = hw + Math.abs(hh / m);

      if (exitsNegativeY(mode, dx, dy)) {
        xoffset = -xoffset;
      }

      return new Ray(xoffset, 0);
    }
  }

  // total path length, then per segment its start distance and its length
  // relative to the total
  private double computeLengths(final Path2 path, final double[] length,
      final double[] startL) {
    // startL receives absolute start distances and length receives fractions of the total. If all
    // points coincide the total is 0 and every fraction is NaN.
    Point2 prev = null;
    Point2 current = null;

    PointIterator it = path.pathIterator();
    if (!it.hasNext()) {
      return 0.0d;
    }
    double overall = 0.0;
    prev = it.currentPoint();
    it.advance();
    while (it.hasNext()) {
      current = it.currentPoint();
      final double dx = prev.getXCoord() - current.getXCoord();
      final double dy = prev.getYCoord() - current.getYCoord();

      overall += Math.sqrt(dx * dx + dy * dy);
      it.advance();
      prev = current;
    }

    it = path.pathIterator();
    prev = it.currentPoint();
    it.advance();
    double accu = 0.0;
    int cursor = 0;
    while (it.hasNext()) {
      current = it.currentPoint();
      final double dx = prev.getXCoord() - current.getXCoord();
      final double dy = prev.getYCoord() - current.getYCoord();

      final double l = Math.sqrt(dx * dx + dy * dy);
      startL[cursor] = accu;
      length[cursor] = l / overall;

      accu += l;
      it.advance();
      prev = current;
      cursor++;
    }
    return overall;
  }
}
