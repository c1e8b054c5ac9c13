package bpel.model;

import app.model.ModelElement3;

/**
 * The container of a project's WSDL definitions (model type "WSDLContainer").
 */
public interface WsdlContainer extends ModelElement3 {
}
