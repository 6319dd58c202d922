/*
 * User exception carrying only its repository ID; the message constructor appends the given text
 * after the ID, separated by a space.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class ConflictingProperty extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/ConflictingProperty:1.0";
    public ConflictingProperty() {
        super(_ob_id);
    }

    public ConflictingProperty(String _ob_msg) {
        super(_ob_id + " " + _ob_msg);
    }
}
