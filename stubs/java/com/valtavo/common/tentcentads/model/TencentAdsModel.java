package com.valtavo.common.tentcentads.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's Tencent ads library (not served anywhere): the config's ads block,
 * which this SDK only carries.
 */
public class TencentAdsModel implements Serializable {
}
