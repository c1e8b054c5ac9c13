package bpmn.lane;

import app.bpmn.mapping.ElementConverter;

/**
 * Mapper that can take its type name from an element converter.
 */
public interface ModelNameProvider {

    /**
     * A null converter is allowed, and implementers then use their inherited naming.
     */
    void setNameProvider(ElementConverter nameProvider);

    ElementConverter getNameProvider();

}
