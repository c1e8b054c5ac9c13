package app2.teamwork;

import java.util.EventListener;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.events.EventBus;
import app.project.Project2;

/**
 * The story panes' side of the teamwork server: which features the server turned on, who listens
 * to them and to its updates, and the story view each pane publishes for the other members. The
 * features stay unknown until the server reports them (setFeature); no server runs on this machine.
 */
public final class TeamworkService {

	private static final TeamworkService INSTANCE = new TeamworkService();

	private final Map<TeamworkFeature, Boolean> features = new ConcurrentHashMap<TeamworkFeature, Boolean>();
	private final Map<TeamworkFeature, List<FeatureListener>> featureListeners = new ConcurrentHashMap<TeamworkFeature, List<FeatureListener>>();
	private final List<EventListener> updateListeners = new CopyOnWriteArrayList<EventListener>();
	private int updateDepth;
	private boolean initialized;
	private String published;

	private TeamworkService() {
	}

	public static TeamworkService getInstance() {
		return INSTANCE;
	}

	/** Prepares the service once, when the first story pane opens. */
	public synchronized void initialize() {
		if (!initialized) {
			initialized = true;
			features.clear();
		}
	}

	public boolean isFeatureKnown(TeamworkFeature feature) {
		return features.containsKey(feature);
	}

	public boolean isFeatureEnabled(TeamworkFeature feature) {
		return Boolean.TRUE.equals(features.get(feature));
	}

	/** What the server reports of a feature; the feature's listeners are told. */
	public void setFeature(TeamworkFeature feature, boolean enabled) {
		features.put(feature, enabled);
		List<FeatureListener> list = featureListeners.get(feature);
		if (list != null) {
			for (FeatureListener listener : list) {
				listener.changed();
			}
		}
	}

	/** The server withdraws what it reported of the feature, which becomes unknown again. */
	public void clearFeature(TeamworkFeature feature) {
		features.remove(feature);
		List<FeatureListener> list = featureListeners.get(feature);
		if (list != null) {
			for (FeatureListener listener : list) {
				listener.removed();
			}
		}
	}

	public void addFeatureListener(TeamworkFeature feature, FeatureListener listener) {
		featureListeners.computeIfAbsent(feature, f -> new CopyOnWriteArrayList<FeatureListener>()).add(listener);
	}

	public void removeFeatureListener(TeamworkFeature feature, FeatureListener listener) {
		List<FeatureListener> list = featureListeners.get(feature);
		if (list != null) {
			list.remove(listener);
		}
	}

	/** Adds a listener to the story changes, which the story bus (app.events.EventBus) hands on. */
	public void addListener(Object listener) {
		EventBus.getInstance().addListener(listener);
	}

	public void removeListener(Object listener) {
		EventBus.getInstance().removeListener(listener);
	}

	public void addUpdateListener(EventListener listener) {
		if (!updateListeners.contains(listener)) {
			updateListeners.add(listener);
		}
	}

	public void removeUpdateListener(EventListener listener) {
		updateListeners.remove(listener);
	}

	/** Groups the changes a pane makes while it activates; groups may nest. */
	public synchronized void beginUpdate() {
		updateDepth++;
	}

	public synchronized void endUpdate() {
		if (updateDepth > 0) {
			updateDepth--;
		}
	}

	public synchronized boolean isUpdating() {
		return updateDepth > 0;
	}

	/**
	 * Publishes which view of which story the user has open (kind: 1 conversation, 2 confirmation,
	 * 3 scenario, 4 storyboard, 5 design, 6 references, 7 description, 8 tasks; uid the scenario
	 * shown, or null), for a teamwork project's other members.
	 */
	public void publish(Project2 project, String storyId, short kind, String uid) {
		published = project.getName() + "/" + storyId + "/" + kind + (uid == null ? "" : "/" + uid);
	}

	/** The view last published, as "project/story/kind[/uid]"; null before any. */
	public String getPublished() {
		return published;
	}
}
