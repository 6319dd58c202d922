/*
 * User exception with no members whose message starts with its repository ID, followed by a space
 * and any given text.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class ConstraintNotSupported extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/ConstraintNotSupported:1.0";
    public ConstraintNotSupported() {
        super(_ob_id);
    }

    public ConstraintNotSupported(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
