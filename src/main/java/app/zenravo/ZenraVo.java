package app.zenravo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelTypes;

/**
 * Provides a simple object model of the EJB beans and associations of a model repository.
 *
 */
public class ZenraVo extends ModelDetailAccessor {

    private final ModelRepository2 repository;
    private BeanWrapper[] localBeans = null;
    private BeanWrapper[] remoteBeans = null;
    private BeanWrapper[] localRemoteBeans = null;

    public ZenraVo(ModelRepository2 repository) {
        this.repository = repository;
    }

    public BeanWrapper[] getLocalBeans() {
        if (localBeans != null)
            return localBeans;
        localBeans = loadBeans('\u0001');
        return localBeans;
    }

    public BeanWrapper[] getRemoteBeans() {
        if (remoteBeans != null)
            return remoteBeans;
        remoteBeans = loadBeans('\u0002');
        return remoteBeans;
    }

    public BeanWrapper[] getLocalRemoteBeans() {
        if (localRemoteBeans != null)
            return localRemoteBeans;
        localRemoteBeans = loadBeans('\u0003');
        return localRemoteBeans;
    }

    public AssociationWrapper[] getAssociations() {
        List assocList = new ArrayList();

        Iterator assocIt = repository.elementIterator("Association");
        if (assocIt != null) {
            while (assocIt.hasNext()) {
                Association2 association = (Association2) assocIt.next();

                // validate participants
                if (!isEjbClass(association.getFromModelElement()))
                    continue;
                if (!isEjbClass(association.getToModelElement()))
                    continue;

                assocList.add(new AssociationWrapper(association));
            }
        }

        return (AssociationWrapper[]) assocList.toArray(new AssociationWrapper[assocList.size()]);
    }

    private BeanWrapper[] loadBeans(char beanType) {
        List beanList = new ArrayList();

        Iterator beanIt = repository.elementIterator("Class");
        if (beanIt != null) {
            while (beanIt.hasNext()) {
                ModelElement3 bean = (ModelElement3) beanIt.next();

                // skip other types
                if (ModelTypes.getBeanType(bean) != beanType)
                    continue;

                beanList.add(new BeanWrapper(bean));
            }
        }

        return (BeanWrapper[]) beanList.toArray(new BeanWrapper[beanList.size()]);
    }

    public void clearCache() {
        localBeans = null;
        remoteBeans = null;
        localRemoteBeans = null;
    }
}
