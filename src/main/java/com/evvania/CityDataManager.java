/*
 * Reads province, city and district rows from a read-only SQLite city database shipped with the
 * app, for id lookups and selection lists. A single lazily created instance sets the parent
 * helper's context, file name and expected version, and the parent constructor then copies, opens
 * and version-checks the file before any query can run. Single-value lookups go through the
 * parent's queryInt and queryString, which give 0 or null when nothing matches or the query fails.
 * List methods map cursor columns by position into FBCitySelectedItem objects, keep whatever rows
 * were read before an exception, and sort search results by pinyin.
 */
package com.evvania;

import android.database.Cursor;

import com.garvaria.dataBase.FBCitySelectedItem;
import com.utils.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityDataManager extends CityDatabaseHelper {
    private static CityDataManager instance = null;

    @Override
    protected void configure() {
        // The context must be assigned before super.configure, which reads it to build dbDir; this
        // method runs from the parent constructor, so it cannot rely on this class's own field
        // initializers.
        context = AppConfig.appContext;
        super.configure();
        dbName = "cityInfo.db";
        dbVersion = "DB_CITY_4";
    }

    /**
     * The first call builds the instance, and construction copies and opens the database file, so
     * that call does file I/O.
     */
    public static CityDataManager getInstance() {
        if (instance == null) {
            instance = new CityDataManager();
        }
        return instance;
    }

    /**
     * Returns null when no province has this id or the query fails.
     */
    public String getProvinceName(int provinceID) {

        String[] columns = {"ProvinceName"};
        String where = "id = " + provinceID;
        return queryString("Province", columns, where);
    }

    /**
     * Returns the id of the city's province (its pID), otherwise 0.
     */
    public int getProvinceId(int cityid) {
        String[] columns = {"pID"};
        String where = "id = " + cityid;
        return queryInt("City", columns, where);
    }

    public int getCityIdByName(String cityName) {
        String[] columns = {"id"};
        // 转义单引号，防止SQL注入
        String where = "CityName = " + "'" + String.valueOf(cityName).replace("'", "''") + "'";
        return queryInt("City", columns, where);
    }

    public int findDistrictId(int cityid, String districtName) {
        String[] columns = {"id"};
        // The city id is concatenated into the clause, but the district name is passed as a bound
        // argument for the ? placeholder.
        String where = "cID = " + cityid + " and DistrictName = ?";
        // As in queryInt, a database that could not be opened gives 0.
        int districtId = 0;
        try {
            Cursor cursor = database.query(false, "District", columns, where, new String[]{String.valueOf(districtName)}, null, null, null, null);
            districtId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districtId;
    }

    //获取省
    public ArrayList<FBCitySelectedItem> getProvinces() {

        ArrayList<FBCitySelectedItem> lst = new ArrayList<>();
        try {
            // A null projection selects every column, so the indexes below depend on the Province
            // table's column order; column 3 is not read.
            Cursor provinces = database.query(false, "Province", null, null, null, null, null, null, null);
            while (provinces.moveToNext()) {
                FBCitySelectedItem citySelectedItem = new FBCitySelectedItem();
                citySelectedItem.id = provinces.getInt(0);
                citySelectedItem.name = provinces.getString(1);
                citySelectedItem.pinYin = provinces.getString(2);
                citySelectedItem.pType = provinces.getInt(4);
                citySelectedItem.code = provinces.getString(5);
                lst.add(citySelectedItem);
            }
            provinces.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lst;
    }


    public List<FBCitySelectedItem> searchCities(String key) {
        final List<FBCitySelectedItem> lst = new ArrayList<>();
        String where = "CityName like ? or pinYin like ?";
        // Each key is wrapped in % so it matches anywhere inside CityName or pinYin; for example,
        // "an" matches any city whose name or pinyin contains an.
        String[] whereArgs = {"%" + key + "%", "%" + key + "%"};
        try {
            Cursor Cities = database.query(false, "City", null, where, whereArgs, null, null, null, null);
            while (Cities.moveToNext()) {
                FBCitySelectedItem citySelectedItem = new FBCitySelectedItem();
                citySelectedItem.id = Cities.getInt(0);
                // City rows keep the name at column 2, pinyin at 3 and code at 5, which differs
                // from the Province layout above.
                citySelectedItem.name = Cities.getString(2);
                citySelectedItem.pinYin = Cities.getString(3);
                citySelectedItem.code = Cities.getString(5);
                lst.add(citySelectedItem);
            }
            Cities.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(lst, comparator);
        return lst;
    }


    public ArrayList<FBCitySelectedItem> getCitiesByProvince(int provinceId) {
        ArrayList<FBCitySelectedItem> lst = new ArrayList<>();
        String sql = "select * from City where pID = " + provinceId;
        try {
            // Items built here get no pinYin, unlike searchCities, so they are not suited to the
            // pinyin comparator.
            Cursor cities = this.database.query(false, "City", null, "pID = " + provinceId, null, null, null, null, null);
            while (cities.moveToNext()) {
                FBCitySelectedItem citySelectedItem = new FBCitySelectedItem();
                citySelectedItem.id = cities.getInt(0);
                citySelectedItem.name = cities.getString(2);
                citySelectedItem.code = cities.getString(5);
                lst.add(citySelectedItem);
            }
            cities.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public ArrayList<FBCitySelectedItem> getDistrictsByCity(int cityID) {
        ArrayList<FBCitySelectedItem> lst = new ArrayList<>();
        try {
            // Only the id and the name at column 2 are filled for each district.
            Cursor districts = database.query(false, "District", null, "cID = " + cityID, null, null, null, null, null);
            while (districts.moveToNext()) {
                FBCitySelectedItem citySelectedItem = new FBCitySelectedItem();
                citySelectedItem.id = districts.getInt(0);
                citySelectedItem.name = districts.getString(2);
                lst.add(citySelectedItem);
            }
            districts.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Orders by pinYin for FBCitySelectedItem, otherwise by the object's string form.
     */
    Comparator<Object> comparator = new Comparator<Object>() {
        @Override
        public int compare(Object city1, Object city2) {
            // String.compareTo compares UTF-16 code values, so "Beijing" sorts before "anqing"
            // because uppercase letters have lower codes.
            return ((city1.getClass().equals(FBCitySelectedItem.class) ? ((FBCitySelectedItem) city1).pinYin : "" + city1).compareTo(city2.getClass().equals(FBCitySelectedItem.class) ? ((FBCitySelectedItem) city2).pinYin : "" + city2));
        }
    };

} // end of clazz: CityDataManager
