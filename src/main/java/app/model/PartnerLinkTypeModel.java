package app.model;

public interface PartnerLinkTypeModel extends ModelElement3 {
}
