/*
 * Thin greenDAO open helper that passes context, database name and version unchanged to its
 * superclass.
 */
package com.d.greendao;

import android.content.Context;

public class GreenDaoOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

    public GreenDaoOpenHelper(Context context, String name, int version) {
        super(context, name, version);
    }
}
