package app.uml.mapping2;

import app.mapping2.ParameterMapper;

/**
 * Maps OutputPin elements through the generic node mapping.
 */
public class OutputPinMapper extends ParameterMapper {
    public OutputPinMapper() {
        super("OutputPin");
    }
}
