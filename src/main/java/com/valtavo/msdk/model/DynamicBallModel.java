package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (the floating ball's settings), which this SDK only carries.
 */
public class DynamicBallModel extends BaseModel implements Serializable {
}
