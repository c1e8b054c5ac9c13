/*
 * Gathers the events of every series on a chart's graphic nodes, sorts them by order and replays
 * them. Each event goes to its from series when forward and to its to series otherwise; request or
 * reply then picks apply, replace, insert or extend. Every other series not already extended then
 * updates its open range with the event.
 */
package chart.track;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.rhapsody.task.ImportContext;
import app.importer.NodeImporter;
import app.xml.DataNode;

public class Linker {

    /**
     * link elements of chart.
     */
    public static void link(DataNode chart, String key, ImportContext importer) {
        // collect items of chart
        Collection eventsW = new ArrayList();
        Collection seriesW = new ArrayList();
        DataNode graphicChart = chart.getChild("_graphicChart");
        // A chart without _graphicChart yields no nodes, so nothing is linked.
        DataNode[] nodes = graphicChart != null ? graphicChart.getChildren() : null;
        int nofNodes = nodes == null ? 0 : nodes.length;
        for (int i = 0; i < nofNodes; i++) {
            DataNode modelObject = nodes[i].getChild("m_pModelObject");
            if (modelObject != null) {
                NodeImporter entry = importer.findImporter(modelObject, key);
                // Only importers that are series contribute events for this key.
                if (entry instanceof Series) {
                    seriesW.add(entry);
                    Event2[] entries = ((Series) entry).itemsFor(key);
                    int nofEntries = entries == null ? 0 : entries.length;
                    for (int j = 0; j < nofEntries; j++) {
                        eventsW.add(entries[j]);
                    }
                }
            }
        }
        Series[] series = new Series[seriesW.size()];
        seriesW.toArray(series);
        Event2[] events = new Event2[eventsW.size()];
        eventsW.toArray(events);
        // sort items by order
        if (events.length > 1) {
            // Sorts through Event2.compareTo, and arrays of zero or one skip the sort.
            Arrays.sort(events);
        }
        Event2 previous = null;
        for (int i = 0; i < events.length; i++) {
            // Built fresh for each event, this holds the series whose ranges linkItem already
            // extended, so the sync loop skips them.
            Collection unchanged = new ArrayList();
            Event2 event = events[i];
            // link with previous event
            if (event.isForward()) {
                // Only forward events join the chain; backward events neither link nor become
                // previous.
                if (previous != null) {
                    event.setPrevious(previous);
                }
                previous = event;
            }
            linkItem(event, unchanged);
            // synchronize ranges
            for (int j = 0; j < series.length; j++) {
                // The event's own two series are skipped because linkItem already handled them.
                if (event.getFrom() != series[j] && event.getTo() != series[j] && !unchanged.contains(series[j])) {
                    series[j].updateItem(event);
                }
            }
        }
    }

    /**
     * link event.
     */
    private static Range linkItem(Event2 event, Collection unchanged) {
        Range rc;
        // link with range
        if (event.isForward()) {
            if (event.isNotReply()) {
                rc = event.getFrom().applyItem(event);
            } else {
                rc = event.getFrom().replaceItem(event);
            }
            boolean linked = false;
            Event2 previous = event.getPrevious();
            // The chain is followed only if the previous event's from series has an open range
            // accepting this command. Each series back along the chain then has its range end
            // moved to this order, until one has no open range. For example, with linked events at
            // orders 3 and 5, an event at 8 sets both ends to 8.
            if (previous != null) {
                Range rangeW = previous.getFrom().rangeFor(event.getKey());
                if (rangeW != null && rangeW.accepts(event.getCommand())) {
                    linked = true;
                }
            }
            if (linked) {
                while (previous != null) {
                    Series seriesW = previous.getFrom();
                    Range rangeW = seriesW.rangeFor(event.getKey());
                    if (rangeW != null) {
                        unchanged.add(seriesW);
                        rangeW.setEnd(event.getOrder());
                        previous = previous.getPrevious();
                    } else {
                        previous = null;
                    }
                }
            }
        } else {
            if (event.isNotReply()) {
                rc = event.getTo().insertItem(event);
            } else {
                rc = event.getTo().extendItem(event);
            }
        }
        return rc;
    }
}
