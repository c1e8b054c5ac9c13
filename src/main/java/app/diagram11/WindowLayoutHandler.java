/*
 * Saves the window's state when its settings are refreshed; the other settings callbacks do
 * nothing. It first leaves the locked, full-screen and overlay states, so that what it stores is
 * the normal layout. It then records the extended state and unscaled bounds, the docking and bar
 * layouts, the bar flags and ribbon minimization.
 */
package app.diagram11;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import app.config.Settings;
import app.config.SettingsListener;
import app.diagram7.PerspectiveStore;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;
import app.settings2.OptionsRegistry;

class WindowLayoutHandler implements SettingsListener {
    final MainWindow frame;

    WindowLayoutHandler(MainWindow frame2) {
        this.frame = frame2;
    }

    @Override
    public void onClose(Settings settings) {
    }

    @Override
    public void onBound(Settings settings) {
    }

    @Override
    public void onUnbound(Settings settings) {
    }

    @Override
    public void onComponentShown(Component comp) {
    }

    @Override
    public void onComponentHidden(Component comp) {
    }

    @Override
    public void onRefresh(Settings settings) {
        Rectangle bounds;
        if (this.frame.isDirty()) {
            this.frame.setLocked(false);
        }
        if (this.frame.fullScreenHolder != null) {
            this.frame.setPreviewMode(true);
        }
        // Each overlay restores its layout and is then dropped, so the saves below see the
        // restored layout and a second refresh does not restore it twice.
        if (this.frame.fullScreenOverlay != null) {
            this.frame.fullScreenOverlay.restoreLayout(this.frame, this.frame.getDockingManager(), this.frame.getFrameLayoutModel());
            this.frame.fullScreenOverlay = null;
        }
        if (this.frame.secondaryOverlay != null) {
            this.frame.secondaryOverlay.restoreLayout(this.frame, this.frame.getDockingManager(), this.frame.getFrameLayoutModel());
            this.frame.secondaryOverlay = null;
        }
        int state = this.frame.getExtendedState();
        // A maximized window that does not fill the usable screen area is stored as normal
        if (PlatformInfo.isMaximizeAdjustRequired() && state == 6) {
            try {
                Rectangle bounds2 = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
                if (bounds2 != null && !bounds2.equals(this.frame.getBounds())) {
                    state = 0;
                }
            } catch (Exception ex) {
                // If the screen bounds cannot be read, the state is kept as it was found.
                Logger.logWarning(ex);
            }
        }
        OptionsRegistry.getInstance().getUiOptions().setExtendedState(state);
        // Bounds are stored only for a window that is not maximized, converted back from UI scale,
        // so the stored normal bounds are not overwritten by the maximized size.
        if (!(state == 6 || (bounds = this.frame.getBounds()) == null)) {
            OptionsRegistry.getInstance().getUiOptions().setWindowBounds(UiScale.getInstance().unscale(bounds));
        }
        this.frame.saveLayout2();
        this.frame.getDockingManager().saveLayoutData();
        this.frame.getDockableBarManager().saveLayoutData();
        // The perspective store is initialized again once the layouts have been written.
        PerspectiveStore.getInstance().init();
        OptionsRegistry.getInstance().getUiOptions().setBarRearrangeable(this.frame.getDockableBarManager().isRearrangable());
        OptionsRegistry.getInstance().getUiOptions().setBarHidable(this.frame.getDockableBarManager().isHidable());
        OptionsRegistry.getInstance().getUiOptions().setBarFloatable(this.frame.getDockableBarManager().isFloatable());
        // Ribbon minimization is saved only when the window has a ribbon.
        if (this.frame.getRibbon() != null) {
            OptionsRegistry.getInstance().getGeneralOptions().setRibbonMinimized(this.frame.getRibbon().isMinimized());
        }
    }
}
