package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (a broadcast line), which this SDK only carries.
 */
public class BroadcastModel extends BaseModel implements Serializable {
}
