package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (a notice), which this SDK only carries.
 */
public class NoticeModel extends BaseModel implements Serializable {
}
