/*
 * Declares the operations of the IDL PolicyManager interface for reading, adding, removing and
 * replacing policy overrides; only the add and replace-all operations declare InvalidPolicies, so
 * callers of those must handle it.
 */
package org.omg.CORBA;

import org.omg.CORBA.PolicyManagerPackage.InvalidPolicies;

/**
 *  PolicyManagerOperations interface
 *  for the IDL interface "PolicyManager"
 */
public interface  PolicyManagerOperations {
    public Policy get_policy_override (int ts);
    public Policy[] get_specific_policy_overrides (int[] ts);
    public Policy[] get_all_policy_overrides ();
    public void add_policy_overrides (Policy[] policies)
		throws InvalidPolicies;
    public void remove_policy_overrides (int[] ts);
    public void replace_all_policy_overrides (Policy[] policies)
		throws InvalidPolicies;
}
