package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Part of the platform config (the game's own settings), which this SDK only carries.
 */
public class GameConfigModel extends BaseModel implements Serializable {
}
