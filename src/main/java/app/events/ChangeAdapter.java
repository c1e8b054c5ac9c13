package app.events;

import app2.teamwork.FeatureListener;

/**
 * The base of a story pane's listeners to a teamwork feature.
 */
public abstract class ChangeAdapter implements FeatureListener {
}
