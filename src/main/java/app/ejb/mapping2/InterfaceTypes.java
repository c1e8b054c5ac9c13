/*
 * Shared references to three library interfaces, each built from its simple and qualified name:
 * EJB SessionSynchronization, java.io.Serializable and the JPA EntityManager.
 */
package app.ejb.mapping2;

import app.signature.TypeReference;

public interface InterfaceTypes 
{
  /* Some Reference Constants */
  public final static TypeReference sessionSynchronizationInterface = new TypeReference("SessionSynchronization", "javax.ejb.SessionSynchronization");  
  public final static TypeReference serializableInterface = new TypeReference("Serializable", "java.io.Serializable");  
  public final static TypeReference entityManagerInterface = new TypeReference("EntityManager", "javax.persistence.EntityManager");  
}
