/*
 * Holds one app-wide, mutable list of CoinData that any class can read or fill.
 */
package com.mirinix.cashapp.makemoneycashapp;

import java.util.ArrayList;
import java.util.List;

public class Json {


   public static List<CoinData> coinDataList = new ArrayList<>();
}
