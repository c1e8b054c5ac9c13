/*
 * Provider configuration type adding nothing beyond its ProviderConfig parent.
 */
package app.svn2;

import app.commit.ProviderConfig;

public class SvnProviderConfig extends ProviderConfig {

}
