package app.relationdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import app.model.ModelElement3;

/**
 * A row of the relation table shows the element's type icon (IconProvider) and its name; the
 * database sheets of the Excel export name the types by IconProvider's display names.
 */
public class RelationCellRendererTest {

	private static ModelElement3 element(String type, String nickname) {
		return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
				new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getModelType": return type;
					case "getNickname": return nickname;
					default: return null;
					}
				});
	}

	@Test
	public void rowShowsTheTypeIconAndTheNameOfTheElement() {
		JLabel row = (JLabel) new RelationCellRenderer().getTableCellRendererComponent(new JTable(),
				element("UseCase", "Pay bill"), false, false, 0, 0);
		assertEquals("Pay bill", row.getText());
		assertNotNull(row.getIcon());
		assertEquals(16, row.getIcon().getIconWidth());

		row = (JLabel) new RelationCellRenderer().getTableCellRendererComponent(new JTable(),
				element("UseCase", ""), false, false, 0, 0);
		assertEquals("(no name)", row.getText());
	}
}
