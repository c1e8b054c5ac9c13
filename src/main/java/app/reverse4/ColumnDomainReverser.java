/*
 * Copies an Index's type, length, scale, nullability, default, pair value and documentation into a
 * DBColumnDomain element named after the index. reverseDomain first calls
 * getOrCreateDomainContainer, which finds or creates a top-level DomainContainer and, beneath it,
 * a DBColumnDomainContainer. Within that container the domain is looked up by exact name, and it
 * is created only when no element has that name. Each domain also keeps a list of user type
 * entries keyed by the database's dbType, and the entry for the index's database is updated in
 * place or added.
 */
package app.reverse4;

import java.util.Iterator;

import app.i18n.LanguageManager;
import app.model13.Index;
import app.model.ColumnElement;
import app.model.DBColumnUserTypeDomain;
import app.model.DBColumnUserTypeDomainContainer;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.defaults.DefaultNames;

public class ColumnDomainReverser extends ContainerReverser{
    public ColumnDomainReverser(ModelRepository2 repository)
    {
        super(repository, "DBColumnDomain");
    }

    public ModelElement3 reverseDomain( Index index, ModelContext context, ModelElement3 dbSchema ){   
        ModelElement3 dbDomainContainer = getOrCreateDomainContainer(context.getModelRepository());
        
        ColumnElement columnDomain = null;
        // Linear scan using case-sensitive equals on the name; the first match wins, so any later
        // element with the same name is not touched here.
        Iterator iterator = dbDomainContainer.childIterator("DBColumnDomain");
        while(iterator.hasNext()){
            ModelElement3 metaModelElement2 = (ModelElement3)iterator.next();
            if (metaModelElement2.getName().equals(index.getName())){
                columnDomain = (ColumnElement) metaModelElement2;
                break;
            }
        }
        
        
        // With no element of that name a new child is created under the container, so a second
        // call with the same index name updates this element instead of adding another.
        if (columnDomain == null){
            columnDomain = (ColumnElement)dbDomainContainer.createChild("DBColumnDomain", index.getName());
        }

        columnDomain.setType(index.getType());
        columnDomain.setLength(index.getLength());
        columnDomain.setScale(index.getScale());

        // A null or empty user type leaves all stored user type entries as they are.
        if (index.getUserType() != null && index.getUserType().length()>0){
            boolean foundUserType = false;
            DBColumnUserTypeDomainContainer userTypeContainer = columnDomain.getUserTypes();
            DBColumnUserTypeDomain[] userTypes = userTypeContainer.getUserTypes();
            DBColumnUserTypeDomain userType = null;
            for (int i = 0; i < userTypes.length; i++) {
                DBColumnUserTypeDomain userType1 = userTypes[i];
                // Entries are matched by integer dbType equality; for a database whose getDbType()
                // is 2, only the entry whose getDbType() is also 2 is updated.
                if (userType1.getDbType() == index.getDatabase().getDbType()){
                    foundUserType = true;
                    userType = userType1;
                    break;
                }
            }
            // The dbType is set on the new entry and the entry is added to the container, so the
            // next call for the same database finds it.
            if (!foundUserType){
                userType = (DBColumnUserTypeDomain) columnDomain.getModelRepository().createElement( "DBColumnUserTypeDomain" );
                userType.setDbType( index.getDatabase().getDbType() );
                userTypeContainer.addMetaModelElement((ModelElement3)userType);
            }
            userType.setType(index.getUserType());
        }

        columnDomain.setNullable(index.isNullable());
        columnDomain.setDefaultValue(index.getDefaultValue());
        // A null pair leaves the previously stored pair value in place rather than clearing it.
        if (index.getPair() != null){
            columnDomain.setPairValue(index.getPair().getValue());
        }
        columnDomain.setDocumentation(index.getDocumentation());
        return columnDomain;
    }

    /**
     * Takes the first DomainContainer the repository yields and the first DBColumnDomainContainer
     * beneath it; a null or exhausted iterator at either level leads to creation at that level.
     */
    public ModelElement3 getOrCreateDomainContainer(ModelRepository2 repository){
        ModelElement3 domainContainer = null;
        Iterator iterator = repository.elementIterator("DomainContainer");
        if (iterator != null && iterator.hasNext()){
            domainContainer = (ModelElement3)iterator.next();
        }else{
            domainContainer = repository.createTopLevelElement("DomainContainer", true);
            domainContainer.setNameForCreate(LanguageManager.getInstance().translate("Database Domains"));

        }

        ModelElement3 dbDomainContainer = null;
        iterator = domainContainer.childIterator("DBColumnDomainContainer");
        if (iterator != null && iterator.hasNext()){
            dbDomainContainer = (ModelElement3)iterator.next();
        }else{
            // The inner container is created through createTopLevelElement and then attached with
            // addChild, which lets later calls reach it through childIterator on the
            // DomainContainer.
            dbDomainContainer = repository.createTopLevelElement("DBColumnDomainContainer", true);
            dbDomainContainer.setNameForCreate(DefaultNames.getColumnDomainContainerName());
            domainContainer.addChild(dbDomainContainer);

        }
        return dbDomainContainer;

    }

}
