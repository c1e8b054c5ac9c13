/*
 * Maps CentralBufferNode elements by handing that kind name to ParameterMapper.
 */
package app.uml.mapping2;

import app.mapping2.ParameterMapper;

public class CentralBufferNodeType extends ParameterMapper {
    public CentralBufferNodeType() {
        super("CentralBufferNode");
    }

}
