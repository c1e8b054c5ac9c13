/*
 * Base for the persisters that save into and load from a PersistenceNode; write and read only
 * forward to save and load, so subclasses implement just those two.
 */
package app.persistence;

public abstract class Persister {

  public Persister() {

  }

  abstract public void save(PersistenceNode aNode, TempImageStore aTempStroe);

  abstract public void load(PersistenceNode aNode, TempImageStore aTempStroe);

  public void write(PersistenceNode aNode, TempImageStore aTempStroe) {
    save(aNode, aTempStroe);
  }

  public void read(PersistenceNode aNode, TempImageStore aTempStroe) {
    load(aNode, aTempStroe);
  }

}
