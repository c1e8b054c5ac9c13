package v.cez;

import app.model.ModelElement3;
import v.model.Application;

/**
 * The web service implementation of an activity: the XPDL application it calls.
 */
public interface WebServiceTask extends ModelElement3 {
    Application getApplication();
}
