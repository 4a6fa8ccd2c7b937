package com.valtavo.common.taptap.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's TapTap library (not served anywhere): the config's TapTap block, which
 * this SDK only carries.
 */
public class TAPTAPModel implements Serializable {
}
