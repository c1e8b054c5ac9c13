package v.diagram;

import app.diagram.Connector;
import app.shapes.LaneShape;

/**
 * A message flow of a business process diagram: a connector between pools or their elements, with
 * the flow that returns it, the pool it links as partner, and how its message and id are shown.
 */
public interface BpMessageFlowConnector extends Connector {

    BpMessageFlowConnector getReturnMessageFlow();
    void setReturnMessageFlow(BpMessageFlowConnector returnMessageFlow);
    LaneShape getPartnerLinkPool();
    void setPartnerLinkPool(LaneShape partnerLinkPool);
    int getShowIdOption();
    void setShowIdOption(int option);
    int getShowMessageOption();
    void setShowMessageOption(int option);
    void setMessageVisibility(int visibility);
    int getZIndex();
}
