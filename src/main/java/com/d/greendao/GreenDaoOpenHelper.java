package com.d.greendao;

/**
 * Adds nothing; all behaviour comes from the greenDAO base class.
 */
public class GreenDaoOpenHelper extends org.greenrobot.greendao.a_2 {
}
