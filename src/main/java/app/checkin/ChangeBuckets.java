package app.checkin;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Results sorted by change group; addToBucket fills only modified, added and deleted.
 */
public class ChangeBuckets {
    public final Collection modified = new ArrayList();
    public final Collection added = new ArrayList();
    public final Collection deleted = new ArrayList();
    public final Collection fourthBucket = new ArrayList();
    public final Collection fifthBucket = new ArrayList();
    public final Collection sixthBucket = new ArrayList();
    public final Collection seventhBucket = new ArrayList();
    public final Collection eighthBucket = new ArrayList();
    public final Collection ninthBucket = new ArrayList();
}
