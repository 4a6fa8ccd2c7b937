package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (the Pangle ads settings), which this SDK only carries.
 */
public class TTAdBaseModel extends BaseModel implements Serializable {
}
