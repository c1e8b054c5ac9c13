package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.Iterator;

/**
 * The root of a project's model: the elements that have no parent, all of them or those of a type.
 */
public abstract class RootElement {

	public abstract Iterator modelIterator();

	public abstract Iterator modelIterator(String type);
}
