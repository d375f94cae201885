/*
 * Holds integer resource id constants grouped in a nested holder class.
 */
package com.c.ids;

public final class ResourceIds {

    public static final class IdValues {

        public static final int number_or_letters = 2131886081;
        public static final int province_abbreviation = 2131886083;
    } // end of clazz: IdValues

}
