package app.uml.mapping2;

import app.mapping2.NodeMapper;

/**
 * Maps OutputPin elements through the generic node mapping.
 */
public class OutputPinMapper extends NodeMapper {
    public OutputPinMapper() {
        super("OutputPin");
    }
}
