/*
 * Empty abstract base that adds nothing to BasicMenuItemUI.
 */
package app.ui.laf;

import javax.swing.plaf.basic.BasicMenuItemUI;

public abstract class AbstractMenuItemUI extends BasicMenuItemUI
{
}
