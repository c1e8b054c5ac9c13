package app.parse.model;

import app.report2.ErwinModelLoader;
import app.visio.events.DomainSupplier;
import app.visio.model.Tag2;
import app.xml.XmlElement;

/**
 * Parses one domain into a Tag2 keyed by the domain's id, whose value is the domain's name; the
 * loader's lookupString gives that name for an id.
 */
public class DomainLoader extends BaseLoader implements DomainSupplier {
	private Tag2 domain;

	public DomainLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Tag2 getDomain() {
		return domain;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		Tag2 domain = new Tag2();
		this.domain = domain;
		XmlElement props = getNode().getChild(domainPropsTag, 0);
		if (props != null) {
			domain.setName(readString(props, longIdTag));
			domain.setValue(readString(props, nameTag));
		}
		// A domain read without an id cannot be looked up.
		if (domain.getName() != null) {
			getContext().addCellItem(this);
		}
	}

	@Override
	public void release() {
	}
}
