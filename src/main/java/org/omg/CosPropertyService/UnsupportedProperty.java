/*
 * A user exception with no data members, identified to the ORB only by its repository id.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class UnsupportedProperty extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/UnsupportedProperty:1.0";
    public UnsupportedProperty() {
        super(_ob_id);
    }

    /**
     * The message is appended after a space, e.g.
     * "IDL:omg.org/CosPropertyService/UnsupportedProperty:1.0 color".
     */
    public UnsupportedProperty(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
