/*
 * Declares how one imported node is turned into model data for a single model type. Its setters
 * inject the options, the full node array, the requirement index, the import state and the element
 * callback; HandlerFactory calls each of them right after creating a configurer. The default
 * methods only forward: finish goes to createChildren and then to configure, merge to
 * configureWithContext, mergeProperty to configureByName and mergeConfig to configureProperty. An
 * implementation therefore needs to provide just the abstract methods.
 */
package app.converter;

import app.events4.ElementIndex;
import app.events4.Notifier;
import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelRepository2;

/**
 * Configures an imported element of one model type.
 */
public interface ElementConfigurer {
    void configure(Node2 element, ModelRepository2 modelItems);

    void configureWithContext(Node2 element, ModelRepository2 modelItems,
            Notifier context);
    
    void prepare(Node2 element, ModelRepository2 modelItems);
    
    default void finish(Node2 element, ModelRepository2 modelItems) {
        createChildren(element, modelItems);
    }

    void configureProperty(ModelTypeConfig mp, ModelRepository2 modelItems);

    void configureByName(String customProperty, Node2 node,
            ModelRepository2 modelItems);

    void setOptions(SystemDataSheet options);

    void setElements(Node2[] elements);

    void setContext(RequirementIndex context);

    void setState(ImportState importState);

    void setCallback(ElementIndex e);

    /** Creates the element of a node the sheet adds. */
    void createElement(Node2 element, ModelRepository2 modelItems);

    /** Creates the children the sheet adds to a node's element. */
    default void createChildren(Node2 element, ModelRepository2 modelItems) {
        configure(element, modelItems);
    }

    default void merge(Node2 element, ModelRepository2 modelItems, Notifier context) {
        configureWithContext(element, modelItems, context);
    }

    default void mergeProperty(String customProperty, Node2 node, ModelRepository2 modelItems) {
        configureByName(customProperty, node, modelItems);
    }

    default void mergeConfig(ModelTypeConfig mp, ModelRepository2 modelItems) {
        configureProperty(mp, modelItems);
    }
}
