/*
 * Records ordered target and source string pairs as single keys joined with "#" in a HashSet, so a
 * later isRecorded call can tell whether a pair was seen. Recording happens only while the
 * configuration's compact mode is on.
 */
package app.diagram.state;

import java.util.HashSet;
import java.util.Set;

import app.diagram.sort.ReportOptionsBase;

public class PairSet {

    private static final String SEPARATOR = "#";

    private Set pairs = new HashSet();

    private ReportOptionsBase config;

    public PairSet(ReportOptionsBase config) {
        this.config = config;
    }

    /**
     * Returns whether compact mode was on. When it is off, nothing is stored and the result is
     * false. A pair with a null side still returns true but is not stored.
     */
    public boolean recordIfEnabled(String target, String source) {
        if (config.isCompact()) {
            record(target, source);
            return true;
        }
        return false;
    }

    public boolean isRecorded(String target, String source) {
        if (target == null || source == null) {
            return false;
        }
        else {
            // Pairs are ordered, so target a with source b and target b with source a give
            // different keys. With no escaping, target "a#b" with source "c" and target "a" with
            // source "b#c" share one key.
            String str = target + "#" + source;
            return pairs.contains(str);
        }
    }

    private void record(String target, String source) {
        if (target == null || source == null) {
            return;
        }
        else {
            String str = target + "#" + source;
            pairs.add(str);
        }
    }
}
