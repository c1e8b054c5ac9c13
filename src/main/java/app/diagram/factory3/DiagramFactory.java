/*
 * Maps a diagram type plus the type names of a source shape, a connector and a target shape to the
 * class name of a Creator, and hands connection creation to that creator. The constructor
 * registers the defaults: use case and activity diagrams each get a router class for any shapes
 * and any connector. lookup tries keys from most to least specific, builds the class by
 * reflection, and falls back to the shared ConnectorRouter when no key matches or the class cannot
 * be built. create reads the four type names off the figures and passes the same four objects on.
 */
package app.diagram.factory3;

import java.util.Hashtable;

import app.diagram.activity.ActivityConnectorRouter;
import app.diagram.connector.ConnectorRouter;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;
import app.diagram.usecase2.UseCaseConnectorRouter;
import app.util.Logger;

public class DiagramFactory {

  /**
   * Returns the instance built when the class loads; the null check builds one only if that field
   * is still null.
   */
  public static DiagramFactory getInstance(){
    if (_instance == null){
      _instance = new DiagramFactory();
    }
    return _instance;
  }

  private DiagramFactory(){
    registerDefaults();
  }

  private void registerDefaults(){

    registerUseCaseDiagrams();
    registerActivityDiagrams();
  }

  private void registerUseCaseDiagrams(){

    String diagramType = "UseCaseDiagram";
    String actorType = "Actor";
    String useCaseType =  "UseCase";
    String creatorClass = UseCaseConnectorRouter.class.getName();

    // All-null types store the router under the all-wildcard key, so it serves any shape and
    // connector pair on this diagram type.
    register(diagramType, null, null, null, creatorClass);

  }

  private void registerActivityDiagrams(){

    String diagramType = "ActivityDiagram";
    String creatorClass = ActivityConnectorRouter.class.getName();

    register(diagramType, null, null, null, creatorClass);

  }

  private void register(String diagramType,
                        String ownerType,
                        String connectorType,
                        String slaveType,
                        String creatorClass){
    // The key is the four parts joined with no separator, null parts replaced by the wildcards;
    // ActivityDiagram with three nulls gives
    // ActivityDiagramAnyShapeTypeAnyConnectorTypeAnyShapeType. A second register with the same key
    // replaces the first class name.
    String id = diagramType +
                (ownerType == null ? anyShapeType : ownerType) +
                (connectorType == null ? anyConnectorType : connectorType) +
                (slaveType == null ? anyShapeType : slaveType);
    _registry.put(id, creatorClass);
  }

  public Creator lookup(String diagramType,
                        String ownerType,
                        String connectorType,
                        String slaveType){
    // try the exact key first, then keys with wildcards for the remaining types
    String id = diagramType + ownerType + connectorType + slaveType;
    // A null argument becomes the text null inside the key. Example: UseCaseDiagram, Actor,
    // Association, UseCase misses the exact key and both partial fallbacks below, then matches the
    // all-wildcard key and yields UseCaseConnectorRouter's class name.
    String creatorClass = (String)_registry.get(id);
    if (creatorClass == null){
      id = diagramType + ownerType + connectorType + anyShapeType;
      creatorClass = (String)_registry.get(id);
    }
    if (creatorClass == null){
      id = diagramType + ownerType + anyConnectorType + slaveType;
      creatorClass = (String)_registry.get(id);
    }
    if (creatorClass == null){
      id = diagramType + anyShapeType + anyConnectorType + anyShapeType;
      creatorClass = (String)_registry.get(id);
    }
    Creator creator = null;
    if (creatorClass != null){
      try {
        // A new instance on every lookup; a class that fails to load, lacks a usable no-argument
        // constructor or is not a Creator ends up in the catch below.
        creator = (Creator)Class.forName(creatorClass).newInstance();
      }
      catch(Exception ex){
        // A failure logs the exception and returns the shared default router, so the result is
        // never null.
        creator = _connectorRouter;
        Logger.error(ex);
      }
    }
    else {
      creator = _connectorRouter;
    }
    return creator;
  }

  public void create(Diagram2 diagram,
                     Container2 source, Port connector,
                     Container2 target){
    // All four arguments must be non-null, because their type names are read before the creator is
    // chosen.
    Creator creator =
      lookup(diagram.getTypeName(),
             source.getTypeName(),
             connector.getTypeName(),
             target.getTypeName());
    creator.create(diagram, source, connector, target);
  }


  /**
   * The wildcard parts of a registry key: register puts them in place of null types, and lookup's
   * fallbacks use them.
   */
  private static String anyConnectorType = "AnyConnectorType";
  private static String anyShapeType = "AnyShapeType";

  /**
   * Static fields initialize in the order they are written, so this line must stay below
   * anyConnectorType and anyShapeType; otherwise the constructor would register keys holding the
   * text null.
   */
  private static DiagramFactory _instance = new DiagramFactory();

  private ConnectorRouter _connectorRouter = new ConnectorRouter();

  private Hashtable _registry = new Hashtable();

}
