package app.dbmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model17.Entity;
import app.model17.EntityList;
import app.model17.Relationship2;
import app.model17.RelationshipList;
import app.plist.Dict;

public class EomModelReadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void readsEntitiesAndJoinsTheirRelationshipIntoOne() throws Exception {
		File customer = write("Customer.plist", "{\n name = Customer;\n className = EOGenericRecord;\n externalName = CUSTOMER;\n"
				+ " attributes = (\n  {columnName = ID; externalType = INTEGER; name = id; valueClassName = NSNumber; },\n"
				+ "  {columnName = NAME; externalType = VARCHAR; name = name; valueClassName = NSString; width = 40; allowsNull = Y; }\n );\n"
				+ " classProperties = (name, orders);\n"
				+ " relationships = (\n  {destination = Order; isToMany = Y; name = orders; deleteRule = EODeleteRuleCascade;\n"
				+ "   joins = ({destinationAttribute = customerId; sourceAttribute = id; }); }\n );\n}\n");
		File order = write("Order.plist", "{\n name = Order;\n externalName = ORDERS;\n"
				+ " attributes = (\n  {columnName = ID; name = id; },\n  {columnName = CUSTOMER_ID; name = customerId; }\n );\n"
				+ " relationships = (\n  {destination = Customer; name = customer; isMandatory = Y;\n"
				+ "   joins = ({destinationAttribute = id; sourceAttribute = customerId; }); }\n );\n}\n");

		PlistParser parser = new PlistParser();
		ModelSerializer serializer = new ModelSerializer();
		EntityList entities = new EntityList();
		RelationshipList relationships = new RelationshipList();
		MessageLog log = new MessageLog();
		serializer.readEntity(parser.parseFile(customer), entities, relationships, log);
		serializer.readEntity(parser.parseFile(order), entities, relationships, log);
		serializer.linkRelationships(entities, relationships);

		Entity c = entities.getEntityByName("Customer");
		assertEquals("CUSTOMER", c.getTableName());
		assertEquals(Entity.GENERIC_RECORD_CLASS, c.getClassName());
		assertEquals(40, c.getAttributeNamed("name").getWidth());
		assertEquals(1, c.getClassAttributes().length);

		assertEquals(1, relationships.getRelationships().length);
		Relationship2 r = relationships.getRelationships()[0];
		assertSame(entities.getEntityByName("Order"), r.getDestination());
		assertEquals("orders", r.getName());
		assertEquals("customer", r.getInverseName());
		assertEquals(Relationship2.CASCADE, r.getDeleteRule());
		assertSame(c.getAttributeNamed("id"), r.getJoins()[0].getSourceAttribute());
		assertSame(r, entities.getEntityByName("Order").getRelationships()[0]);
	}

	@Test
	public void keepsASemicolonInsideAQuotedValue() throws Exception {
		Dict dict = new PlistParser().parseFile(write("Quoted.plist", "{\n externalQuery = \"a;b\";\n name = Customer;\n}\n"));
		assertEquals("a;b", dict.getString("externalQuery"));
		assertEquals("Customer", dict.getString("name"));
	}
}
