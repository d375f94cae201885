/*
 * Serializable city entry holding id, pType, name, pinYin and code as public fields.
 */
package com.garvaria.dataBase;

import java.io.Serializable;

public class FBCitySelectedItem implements Serializable {

    public int id;
    public int pType = 0;
    public String name;
    public String pinYin = "";
    public String code = "";
}
