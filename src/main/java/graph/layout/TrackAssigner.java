package graph.layout;

import app.graph.Edge;
import geometry.Point2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out tracks to the horizontal segments of edges in the gap between two layers, so that
 * segments whose x ranges overlap lie on different tracks. The segments of one group share a track
 * and count as one segment over the union of their ranges. Track 0 is the first, nearest the upper
 * layer; the caller places track k k line spacings further.
 */
class TrackAssigner {

    private byte orientation;

    /** The segments in the order they were added: an edge, or the group id of grouped edges. */
    private final Map<Object, double[]> ranges = new LinkedHashMap<>();

    private final Map<Edge, Object> unitOfEdge = new LinkedHashMap<>();

    private final Map<Object, Integer> tracks = new HashMap<>();

    private final Map<Object, Object> groups = new HashMap<>();

    private int trackCount;

    TrackAssigner(double min, double max) {
        reset(min, max, (byte) 1);
    }

    /**
     * Drops all segments. Orientation 1 routes horizontal segments (ranges in x); 0 routes vertical
     * ones (ranges in y). min and max are the limits of the gap, which every segment spans whole,
     * so they leave the tracks as they are.
     */
    void reset(double min, double max, byte orientation) {
        this.orientation = orientation;
        ranges.clear();
        unitOfEdge.clear();
        tracks.clear();
        groups.clear();
        trackCount = 0;
    }

    void addSegment(Edge edge, Point2 from, Point2 to) {
        add(edge, edge, from, to);
    }

    void addGroupedSegment(Edge edge, Object group, Point2 from, Point2 to) {
        if (group == null) {
            addSegment(edge, from, to);
            return;
        }
        groups.put(group, group);
        add(edge, group, from, to);
    }

    private void add(Edge edge, Object unit, Point2 from, Point2 to) {
        double a = orientation == 1 ? from.x : from.y;
        double b = orientation == 1 ? to.x : to.y;
        double[] range = ranges.get(unit);
        if (range == null) {
            ranges.put(unit, new double[]{Math.min(a, b), Math.max(a, b)});
        } else {
            range[0] = Math.min(range[0], Math.min(a, b));
            range[1] = Math.max(range[1], Math.max(a, b));
        }
        unitOfEdge.put(edge, unit);
    }

    /**
     * Left-edge assignment: the segments in order of their left end each take the first track whose
     * last segment ends before them.
     */
    void assignTracks() {
        List<Map.Entry<Object, double[]>> units = new ArrayList<>(ranges.entrySet());
        Collections.sort(units, (u, v) -> Double.compare(u.getValue()[0], v.getValue()[0]));
        List<Double> trackEnds = new ArrayList<>();
        tracks.clear();
        for (Map.Entry<Object, double[]> unit : units) {
            double[] range = unit.getValue();
            int track = 0;
            while (track < trackEnds.size() && trackEnds.get(track) >= range[0]) {
                track++;
            }
            if (track == trackEnds.size()) {
                trackEnds.add(range[1]);
            } else {
                trackEnds.set(track, range[1]);
            }
            tracks.put(unit.getKey(), track);
        }
        trackCount = trackEnds.size();
    }

    int getTrackCount() {
        return trackCount;
    }

    /** The edges that have a segment, in the order they were added. */
    Iterator edges() {
        return unitOfEdge.keySet().iterator();
    }

    int getTrack(Edge edge) {
        Integer track = tracks.get(unitOfEdge.get(edge));
        return track == null ? 0 : track;
    }

    boolean hasGroup(Object group) {
        return group != null && groups.containsKey(group);
    }

    int getGroupTrack(Object group) {
        Integer track = tracks.get(group);
        return track == null ? 0 : track;
    }
}
