/*
 * A user exception with no data members, identified to the ORB only by its repository id.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class ReadOnlyProperty extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/ReadOnlyProperty:1.0";
    public ReadOnlyProperty() {
        super(_ob_id);
    }

    /**
     * The message is appended after a space, e.g.
     * "IDL:omg.org/CosPropertyService/ReadOnlyProperty:1.0 name".
     */
    public ReadOnlyProperty(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
