package app.ui.bars;

import com.jidesoft.action.CommandBar;

/**
 * A bar of command buttons that docks in its window.
 */
public class BarComponent extends CommandBar {
}
