package app.dependents;

import javax.swing.JComponent;

import app.config2.AppConfig;

/**
 * The base of the labels that paint their own text: a plain component that measures and draws its
 * text with fractional font metrics where the display settings turn them on.
 */
public abstract class BaseLabel extends JComponent
{
    protected boolean isFractionalMetrics()
    {
        return AppConfig.getInstance().getDisplay().isFractionalMetrics();
    }
}
