package app.windows;

import java.awt.Component;

import app.dependents.DiagramView2;

/**
 * How an element's specification view is to be shown: over which component, whether modal, and
 * on which page (its tab name; null for the first).
 */
public class ElementWindowOptions {

	public DiagramView2 view;

	public Component invoker;

	public boolean modal = true;

	public String tabName;
}
