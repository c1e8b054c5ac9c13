package app.viewpoint;

import app.model.LayerNames;

/**
 * A class implementing a <code>NameFilter</code> used to match
 * specific viewpoints and aspects.
 */
class ViewpointMatcher implements NameFilter {
	final ViewpointFilterPanel panel;
	final String viewpoint, aspect;
	
	/**
	 * Constructs a matcher filter for the specified viewpoint and
	 * aspect.  If both <code>null</code> then all are allowed to
	 * match.
	 * @param filterPanel  the parent panel
	 * @param viewpoint  the viewpoint to match
	 * @param aspect   the aspect to match
	 */
	ViewpointMatcher(ViewpointFilterPanel filterPanel,
			String viewpoint, String aspect) {
		this.panel = filterPanel;
		this.viewpoint = viewpoint;
		this.aspect = aspect;
	}

	/**
	 * For example, with viewpoint "A" and aspect null, a label is accepted whenever layerOf(label)
	 * equals "A", whatever its aspect.
	 */
	public boolean accepts(String label) {
		if (this.viewpoint != null) {
			if (!this.viewpoint.equals(LayerNames.layerOf(label))) {
				return false;
			}
		}
		if (this.aspect != null) {
			if (!this.aspect.equals(LayerNames.aspectOf(label))) {
				return false;
			}
		}
		
		// no mismatches in the specified names, so accept this one
		return true;
	}
}
