package v.model;

import app.model.ModelElement3;

public interface PortTypeReference extends ModelElement3 {
}
