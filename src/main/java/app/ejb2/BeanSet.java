/*
 * Holds the bean handlers found by BeanFactory, on top of the model and feature tracking inherited
 * from ModelCollector. add keeps handlers in insertion order and ignores one already present by
 * equals. toBeanArray copies them into a new array.
 */
package app.ejb2;

import java.util.ArrayList;

import app.ejb.naming.ModelCollector;
import ejb.action.EjbClassHandler;

/**
 * BeanSet
 */
public class BeanSet extends ModelCollector {
    private ArrayList items = new ArrayList();

    /** constructor */
    public BeanSet(BeanFactory owner) {
        super();

        this.owner = owner;
    }

    /** the owner */
    final BeanFactory owner;

    /**
     * add a new bean
     */
    public void add(EjbClassHandler bean) {
        if (!items.contains(bean)) {
            items.add(bean);
        }
    }

    public EjbClassHandler[] toBeanArray() {
        EjbClassHandler[] entries = new EjbClassHandler[items.size()];
        items.toArray(entries);
        return entries;
    }
}
