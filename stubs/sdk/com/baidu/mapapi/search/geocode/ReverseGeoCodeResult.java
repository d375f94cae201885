/*
 * Stand-in for the Baidu Search SDK (not served by any registry): com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (the app never asks for one).
 */
package com.baidu.mapapi.search.geocode;

/**
 * Has no members, unlike Baidu's, which carries the address found.
 */
public class ReverseGeoCodeResult {
}
