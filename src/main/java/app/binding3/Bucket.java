/*
 * Holds one diagram's state for Tracker: queued steps, ranges in creation order, the current head
 * range and bindings.
 */
package app.binding3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Bucket
{
  final Collection<Step> links = new ArrayList<Step>();
  final List<Range> ranges = new ArrayList<Range>();
  Range head = null;
  final Collection<Binding> bindings = new ArrayList<Binding>();
}
