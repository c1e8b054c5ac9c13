/*
 * Holds layout options, namely two spacing levels, two absolute spacing distances and two flags,
 * and reports changes to registered PropertyChangeListeners. Every setter compares with the
 * current value, stores the new one and fires an event named by the matching property constant
 * with old and new values; an unchanged value fires nothing. copyTo pushes all six values through
 * another instance's setters, so that instance's listeners hear only the values that differ.
 */
package app.diagram7;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class LayoutSettings {
	
	private boolean realTimeLayout = false;
	private boolean handleLabelsWhenLayout = true;

	/**
	 * Created with this object as the event source, so listeners get this instance from getSource.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	public void addChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	public void removeChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	/**
	 * Both spacing fields start at LEVEL_NONE; their setters store any int without checking it
	 * against these constants.
	 */
	public static final int LEVEL_NONE   = 0;
	public static final int LEVEL_LOW    = 1;
	public static final int LEVEL_MEDIUM = 2;

	public static final int DEFAULT_STEP = 5;
	public static final int LARGE_STEP = 10;
	public static final int MAX_DISTANCE = 1000;

	public static final String ABSOLUTE_LIFELINE_SPACING_DISTANCE_PROPERTY = "absoluteLifelineSpacingDistance";
	public static final String LIFELINE_SPACING_PROPERTY = "lifelineSpacing";
	public static final String MESSAGE_SPACING_PROPERTY = "messageSpacing";
	public static final String HANDLE_LABELS_WHEN_LAYOUT_PROPERTY = "handleLabelsWhenLayout";
	public static final String ABSOLUTE_MESSAGE_SPACING_DISTANCE_PROPERTY = "absoluteMessageSpacingDistance";
	public static final String REAL_TIME_LAYOUT_PROPERTY = "realTimeLayout";

	private int lifelineSpacing = LEVEL_NONE;
	private int messageSpacing = LEVEL_NONE;

	/**
	 * Starting distances; their setters store any int as given.
	 */
	private int absoluteLifelineSpacingDistance = 80;
	private int absoluteMessageSpacingDistance  = 30;
	
	public int getAbsoluteLifelineSpacingDistance() {
		return absoluteLifelineSpacingDistance;
	}
	public void setAbsoluteLifelineSpacingDistance(int distance) {
		// Comparing first keeps a no-op call silent, so a listener that sets the same value again
		// in response causes no further event.
		if(absoluteLifelineSpacingDistance != distance) {
			int oldValue = absoluteLifelineSpacingDistance;
			absoluteLifelineSpacingDistance = distance;
			changeSupport.firePropertyChange(ABSOLUTE_LIFELINE_SPACING_DISTANCE_PROPERTY, oldValue, absoluteLifelineSpacingDistance);
		}
	}
	
	public int getAbsoluteMessageSpacingDistance() {
		return absoluteMessageSpacingDistance;
	}
	public void setAbsoluteMessageSpacingDistance(int distance) {
		if(absoluteMessageSpacingDistance != distance) {
			int oldValue = absoluteMessageSpacingDistance;
			absoluteMessageSpacingDistance = distance;
			changeSupport.firePropertyChange(ABSOLUTE_MESSAGE_SPACING_DISTANCE_PROPERTY, oldValue, absoluteMessageSpacingDistance);
		}
	}

	public int getLifelineSpacing() {
		return lifelineSpacing;
	}
	public void setLifelineSpacing(int spacing) {
		if(lifelineSpacing != spacing) {
			int oldValue = lifelineSpacing;
			lifelineSpacing = spacing;
			changeSupport.firePropertyChange(LIFELINE_SPACING_PROPERTY, oldValue, lifelineSpacing);
		}
	}

	public int getMessageSpacing() {
		return messageSpacing;
	}
	public void setMessageSpacing(int spacing) {
		if(messageSpacing != spacing) {
			int oldValue = messageSpacing;
			messageSpacing = spacing;
			changeSupport.firePropertyChange(MESSAGE_SPACING_PROPERTY, oldValue, messageSpacing);
		}
	}

	public boolean isRealTimeLayout() {
		return realTimeLayout;
	}
	public void setRealTimeLayout(boolean realTimeLayout) {
		if (this.realTimeLayout != realTimeLayout) {
			boolean oldValue = this.realTimeLayout;
			this.realTimeLayout = realTimeLayout;
			changeSupport.firePropertyChange(REAL_TIME_LAYOUT_PROPERTY, oldValue, this.realTimeLayout);
		}
	}
	
	public boolean isHandleLabelsWhenLayout() {
		return handleLabelsWhenLayout;
	}
	public void setHandleLabelsWhenLayout(boolean bool) {
		if(handleLabelsWhenLayout != bool) {
			boolean oldValue = handleLabelsWhenLayout;
			handleLabelsWhenLayout = bool;
			changeSupport.firePropertyChange(HANDLE_LABELS_WHEN_LAYOUT_PROPERTY, oldValue, handleLabelsWhenLayout);
		}
	}

	
	public void copyTo(LayoutSettings other) {
		// Events on the other instance fire in this order, one per differing value, so a listener
		// may see a state where some values are copied and others not yet.
		other.setAbsoluteLifelineSpacingDistance(getAbsoluteLifelineSpacingDistance());
		other.setAbsoluteMessageSpacingDistance(getAbsoluteMessageSpacingDistance());
		other.setHandleLabelsWhenLayout(isHandleLabelsWhenLayout());
		other.setLifelineSpacing(getLifelineSpacing());
		other.setMessageSpacing(getMessageSpacing());
		other.setRealTimeLayout(isRealTimeLayout());
	}

}
