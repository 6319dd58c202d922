/*
 * User exception holding an array of PropertyException values; the no-argument constructor leaves
 * exceptions null.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UserException;

final public class MultipleExceptions extends UserException {
    private final static String _ob_id =
        "IDL:omg.org/CosPropertyService/MultipleExceptions:1.0";
    public PropertyException[] exceptions;

    public MultipleExceptions() {
        super(_ob_id);
    }

    public MultipleExceptions(PropertyException[] exceptions) {
        super(_ob_id);
        // The array is stored as given, not copied.
        this.exceptions = exceptions;
    }
}
