package com.veltania.LoadBalancing;

/**
 * Declares creating, fetching and listing groups by ID, and shutting down.
 */
public interface GroupFactoryOperations
{
    Group
    create(String objectGroupId)
	throws GroupExists;

    Group
    get(String objectGroupId)
	throws GroupNotFound;

    String[]
    list();
  
    void
    shutdown();
}
