/*
 * User exception whose message is its repository id, followed by a space and any text given.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class PropertyNotFound extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/PropertyNotFound:1.0";
    public PropertyNotFound() {
        super(_ob_id);
    }

    public PropertyNotFound(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
