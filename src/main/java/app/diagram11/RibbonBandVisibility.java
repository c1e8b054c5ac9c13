package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

import app.actions.ActionRouter;
import app.menu8.MenuRegistry;
import app.project.ProjectState;

/**
 * Ribbon band visibility manager.
 */
public class RibbonBandVisibility
implements PropertyChangeListener {
    /** Managed ribbon. */
    private final JRibbon ribbon;

    /** Managed task. */
    private final RibbonTask task;

    /**
     * Creates a new ribbon band manager.
     * 
     * @param ribbon Ribbon
     * @param task Task
     */
    public RibbonBandVisibility(JRibbon ribbon, RibbonTask task) {
        this.ribbon = ribbon;
        this.task = task;

        // register for future notifications
        ActionRouter.getInstance().addListener("showingUeXceler", this);
    }

    /** Band storage. */
    private JRibbonBand[] bands = null;

    /** Band client storage tab identifier key. */
    private static final Object tabIdKey = "uxTabId";

    /** Band client property version key. */
    private static final Object versionKey = "uxVersion";

    /**
     * Adds a ribbon band to the list of available bands.
     * 
     * @param band Ribbon band
     * @param tabId Tab identifier
     * @param version Ribbon version
     */
    public void updateBand(int tabId, ProjectState version, JRibbonBand band) {
        if (band != null) {
            // add band to the list
            addBand(band);

            // update for current state
            tagBand(band, tabId, version);
            // A band for another tab, or tagged with a version other than the current one, starts
            // hidden; a null version matches any version.
            if (ActionRouter.getInstance().getTabIdFor(ribbon) != tabId ||
                (version != null && version !=ActionRouter.getInstance().getCurrentVersion())) {
                RibbonSupport.setHidden(band, true);
            }
        }
    }

    /**
     * Adds a new ribbon band to the internal bands map.
     * 
     * @param band Ribbon band
     */
    private void addBand(JRibbonBand band) {
        // The array grows by one per band, so adding n bands copies O(n squared) references in
        // total; duplicates are not checked.
        if (bands == null || bands.length == 0) {
            bands = new JRibbonBand[] { band };
        } else {
            int n = bands.length;
            JRibbonBand[] matrix = new JRibbonBand[n + 1];
            System.arraycopy(bands, 0, matrix, 0, n);
            matrix[n] = band;
            bands = matrix;
        }
    }

    /**
     * Tags a ribbon band with a tab identifier and a version.
     * 
     * @param band Ribbon band
     * @param tabId Tab identifier
     * @param version Version
     */
    private void tagBand(JRibbonBand band, int tabId, ProjectState version) {
        band.putClientProperty(tabIdKey, tabId);
        band.putClientProperty(versionKey, version);
    }

    /**
     * Returns the tab identifier associated with the specified band.
     * 
     * @param band Ribbon band
     * @return band tab identifier
     */
    private int getBandTabId(JRibbonBand band) {
        int id = ActionRouter.DEFAULT_TAB_ID;
        Object object = band.getClientProperty(tabIdKey);
        // A band with no tab tag or a non-Integer one counts as DEFAULT_TAB_ID.
        if (object instanceof Integer) {
            id = ((Integer) object).intValue();
        }
        return id;
    }

    /**
     * Returns the version associated with the specified band.
     * 
     * @param band Ribbon band
     * @return ribbon band version, which may be <code>null</code>
     */
    private ProjectState getBandVersion(JRibbonBand band) {
        ProjectState result = null;
        Object value = band.getClientProperty(versionKey);
        if (value instanceof ProjectState) {
            result = (ProjectState) value;
        }
        return result;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String key = event.getPropertyName();
        // Both tab and version changes trigger a full visibility pass over all bands.
        if ("showingTab".equals(key) || "version".equals(key)) {
            // tab or version changed, refresh the bands
            refreshBands();
        } else if ("showingUeXceler".equals(key) &&
            ((Boolean) event.getNewValue()).booleanValue() &&
            ActionRouter.getInstance().getActiveWindow() == SwingUtilities.getRoot(ribbon) &&
            !MenuRegistry.getInstance().hasVisibleItems()) {
            // select the task when the flag turns on for this window
            ribbon.setSelectedTask(task);
        }
    }

    /**
     * Refreshes the visibility of the currently known bands.
     */
    final void refreshBands() {
        // Calls off the event thread are re-posted, so band visibility is only ever changed on the
        // event dispatch thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new BandRefreshTask(this));
        } else if (bands != null && bands.length > 0) {
            int tid = ActionRouter.getInstance().getTabIdFor(ribbon);
            ProjectState version = ActionRouter.getInstance().getCurrentVersion();
            for (JRibbonBand sample : bands) {
                // A band is shown only if its tab matches and, when version-tagged, its version is
                // the current one by identity.
                boolean flag = (getBandTabId(sample) == tid);
                ProjectState tag = getBandVersion(sample);
                if (tag != null) {
                    flag &= (version == tag);
                }
                RibbonSupport.setHidden(sample, !flag);
            }
            // Relayout is needed once after all flags change rather than per band.
            RibbonSupport.refreshForBandVisibilityChanged(ribbon);
        }
    }
}
