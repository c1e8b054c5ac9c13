package app.model;

/** An element that stands for a cluster of others. */
public interface ElementCluster extends ModelElement3 {

    ModelElementCollection getElements();
}
