/*
 * User exception without fields; the second constructor makes the message the repository ID plus a
 * space and the supplied text.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class InvalidPropertyName extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/InvalidPropertyName:1.0";
    public InvalidPropertyName() {
        super(_ob_id);
    }

    public InvalidPropertyName(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
