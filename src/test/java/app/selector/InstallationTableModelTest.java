package app.selector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The installation selector lists a product's editions in the catalogue's edition order, whatever
 * order the licence servers reported them in.
 */
public class InstallationTableModelTest {

    @Test
    public void editionsAreListedInCatalogueOrder() {
        ProductInfo product = new ProductInfo("p", "..", "Product", null, "P", null);
        product.setEditions(new Edition[] { new Edition("Standard"), new Edition("Enterprise"), new Edition("Professional") });

        InstallationTableModel model = new InstallationTableModel();
        model.addProduct(product, null);

        assertEquals(3, model.getRowCount());
        assertEquals("Enterprise", model.getRow(0).edition.getName());
        assertEquals("Professional", model.getRow(1).edition.getName());
        assertEquals("Standard", model.getRow(2).edition.getName());
    }
}
