/*
 * Pairs one partner link element with a flag saying whether its WSDL is local.
 */
package app.bpel2;

import app.model.ContainerElement;

/**
 * An entry for a particular partner link
 */
class PartnerLinkEntry {

  private ContainerElement link;
  /**
   * When true, BpelBuilder sets wsdlLocation to the process name plus ".wsdl"; when false, it uses
   * the definitions model's location.
   */
  private boolean localWsdl;
  final BpelBuilder owner;

  public PartnerLinkEntry(BpelBuilder bb,ContainerElement link,boolean localWsdl) {
    super();
    this.owner=bb;
    this.link=link;
    this.localWsdl=localWsdl;
  }

  public ContainerElement getLink() {
    return link;
  }

  public boolean isLocalWsdl() {
    return localWsdl;
  }





}
