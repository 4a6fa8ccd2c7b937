/*
 * Parses a sample server config with a plain Gson and checks, through the model's getters, each
 * value that the login screens read. The keys left out of the JSON show what unset fields return.
 */
package com.valtavo.msdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ConfigModelTest {
    @Test
    public void parsesTheServersConfigAsTheLoginScreensReadIt() {
        // Only some keys are given; agreement_url, policy and fg_transmit_url are absent so that
        // the final asserts can check what unset fields return.
        String json = "{\"login_way\":{\"qq\":true,\"wechat\":false},\"agreement\":\"用户协议正文\","
                + "\"policy_url\":\"http://127.0.0.1/policy\",\"only_phone_login\":true,"
                + "\"quit_config\":{},\"status_interval\":30}";
        // A Gson with no custom adapters, so the model must parse with Gson's default field
        // mapping.
        ConfigModel config = new Gson().fromJson(json, ConfigModel.class);

        assertTrue(config.getLogin_way().isQq());
        assertFalse(config.getLogin_way().isWechat());
        assertEquals("用户协议正文", config.getAgreement());
        assertEquals("http://127.0.0.1/policy", config.getPolicy_url());
        assertTrue(config.isOnly_phone_login());
        assertEquals(30, config.getStatus_interval());
        // An empty {} for quit_config must still give an object, not null.
        assertTrue(config.getQuit_config() != null);
        // unset: retString getters give "", the raw getters null
        assertEquals("", config.getAgreement_url());
        assertNull(config.getPolicy());
        assertNull(config.getFg_transmit_url());
    }
}
