/*
 * Per-key state for ChartCache: registered events, all ranges in creation order, the open range
 * (null when none) and built activations.
 */
package chart.track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * helper class for cache.
 */
class Bucket {

    final Collection events;

    final List ranges;

    Range lastRangeRef;

    final Collection activations;

    Bucket() {
        this.events = new ArrayList();
        this.ranges = new ArrayList();
        this.lastRangeRef = null;
        this.activations = new ArrayList();
    }
}
