/*
 * Empty class; its only members come from implementing ServiceConstants.
 */
package licensing.service;

import app.client.comm.ServiceConstants;

public class LicenseServiceClient implements ServiceConstants 
{
}
