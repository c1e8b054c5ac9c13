package app.persistence;

/**
 * Base for objects that write a model part into a node and read it back.
 */
public abstract class Persister {

  public Persister() {

  }

  abstract public void save(PersistenceNode aNode, TempImageStore aTempStroe);

  abstract public void load(PersistenceNode aNode, TempImageStore aTempStroe);

}
