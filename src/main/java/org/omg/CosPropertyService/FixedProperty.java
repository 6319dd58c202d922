/*
 * Memberless user exception; its message is the repository ID, or the ID, a space and the given
 * text.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class FixedProperty extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/FixedProperty:1.0";
    public FixedProperty() {
        super(_ob_id);
    }

    public FixedProperty(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
