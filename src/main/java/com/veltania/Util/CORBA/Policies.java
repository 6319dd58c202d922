/*
 * Applies a timeout policy override to an object reference, using an ORB that the constructor
 * stores in a static field, so a Policies instance must be built before setTimeout is called.
 * setTimeout returns the overriding reference, or the original one unchanged when creating or
 * applying the policy fails.
 */
package com.veltania.Util.CORBA;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;

public final class Policies {

    private static ORB orb_;

    public Policies(org.omg.CORBA.ORB orb) {
        orb_ = orb;
    }

    public static org.omg.CORBA.Object setTimeout(org.omg.CORBA.Object obj,
            int timeout) {
        // The timeout travels as a CORBA long inside the Any passed to create_policy.
        Any any = orb_.create_any();
        any.insert_long(timeout);
        Policy[] policies = new Policy[1];
        try {
            // request timeout policy type
            policies[0] = ((com.veltania.CORBA.ORB) orb_).create_policy(
                    1330577413, any);
            // ADD_OVERRIDE keeps the reference's existing overrides and adds this one; the call
            // yields a new reference and leaves obj unchanged.
            return obj._set_policy_override(policies,
                    org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
        } catch (org.omg.CORBA.PolicyError e) {
            return obj;
        } catch (org.omg.CORBA.BAD_OPERATION e) {
            return obj;
        }
    }
}
