/*
 * Root of the serializable server models; its one helper lets subclass getters return "" where a
 * field stayed null.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Base of the server's models: string getters pass their field through retString, so an unset
 * value reads as "" rather than null.
 */
public class BaseModel implements Serializable {
    protected String retString(String value) {
        return value == null ? "" : value;
    }
}
