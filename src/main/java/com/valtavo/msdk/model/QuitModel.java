package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (the quit screen's settings), which this SDK only carries.
 */
public class QuitModel extends BaseModel implements Serializable {
}
